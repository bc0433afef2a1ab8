package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[ptz 旋转设置]*/
public class CameraPTZ extends BaseCommandRequest {
}
