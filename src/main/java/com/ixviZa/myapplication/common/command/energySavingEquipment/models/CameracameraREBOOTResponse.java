/*
 * Subclass of BaseCommandResponse with an empty body, adding nothing.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameracameraREBOOTResponse extends BaseCommandResponse {
}
