/*
 * Request model pairing a command code with a switch value, built on BaseCommandRequest.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models

data class CameraLightPreviewRequest(
    val cmd: Int,
    val switch: Int
): BaseCommandRequest()
