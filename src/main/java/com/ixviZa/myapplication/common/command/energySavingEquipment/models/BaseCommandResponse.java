/*
 * Empty abstract base that the reply payload classes here extend; it declares no members.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public abstract class BaseCommandResponse {

}
