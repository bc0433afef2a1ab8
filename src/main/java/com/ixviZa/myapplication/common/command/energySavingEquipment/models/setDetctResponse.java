package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[侦测设置返回 107]*/
public class setDetctResponse extends BaseCommandResponse {
}
