package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级 sys 部分]*/
public class sys {
}
