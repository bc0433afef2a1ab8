/*
 * Turns the camera's mosaic on or off through CameraTools.cameraMosaic and keeps switch13 and the
 * cached CameraMosaic in step with the device's reply. The cached enable value is written only on
 * errcode 0, so on a null response it still holds the earlier state, and the alert branch restores
 * the switch from it.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMosaic

suspend fun ComSettingsActivity.setMosaicEnable(isMosaicEnable: Int, isChecked: Boolean,cameraMosaic: CameraMosaic) {

    val cameraBaseResponse = CameraTools.cameraMosaic(
        this,
        sn,
        isMosaicEnable,
        null,
        null,
        null,
        null
    )
    if (cameraBaseResponse != null) {
        // A nonzero errcode only shows the code, and neither cameraMosaic nor the switch is
        // touched.
        if (cameraBaseResponse.errcode != 0) {
            IOTApplication.showToast(
                1,
                this,
                cameraBaseResponse.errcode.toString()
            )
        } else {
            // The switch and the stored state follow only after the device answers with errcode 0.
            cameraMosaic.enable = isMosaicEnable
            changeSwitch(binding.switch13, isChecked)
        }
    } else {
        val result = IOTApplication.showAlertExt(
            this,
            getString(R.string.cardSDFragment1),
            getString(R.string.settingWarnFail)
        )

        // The switch is reset only when showAlertExt returns true.
        if (result) {
            // A stored enable of 0 gives unchecked, while 1, any other value or null gives
            // checked.
            binding.switch13.isChecked =
                !(cameraMosaic.enable != null && cameraMosaic.enable == 0)
            changeSwitch(binding.switch13, binding.switch13.isChecked)
        }
    }
}
