/*
 * Subclass of BaseCommandResponse that declares no members of its own.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraRecordResponse extends BaseCommandResponse {

}
