package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级 mcu 部分]*/
public class mcu {
}
