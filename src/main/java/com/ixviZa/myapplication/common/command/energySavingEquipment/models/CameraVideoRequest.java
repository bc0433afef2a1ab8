/*
 * Subclass of BaseCommandRequest that declares no members of its own.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraVideoRequest extends BaseCommandRequest {
}
