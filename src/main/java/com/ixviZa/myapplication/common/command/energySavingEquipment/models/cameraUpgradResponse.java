package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级返回 203]*/
public class cameraUpgradResponse extends BaseCommandResponse {
}
