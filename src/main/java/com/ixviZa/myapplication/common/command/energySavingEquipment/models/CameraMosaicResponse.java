/*
 * Subclass of BaseCommandResponse that adds no fields or methods.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraMosaicResponse extends BaseCommandResponse {
}
