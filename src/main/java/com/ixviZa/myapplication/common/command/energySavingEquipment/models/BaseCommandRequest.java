/*
 * Empty abstract base that the request payload classes here extend; it declares no members.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public abstract class BaseCommandRequest {
}
