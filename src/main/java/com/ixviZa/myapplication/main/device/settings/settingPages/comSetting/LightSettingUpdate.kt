/*
 * Applies a pilot lamp status to the camera identified by sn and keeps the pilot lamp switch in
 * step with the result. Errcode 0 confirms the user's toggle. Any other outcome shows either the
 * errcode or a generic warning, then restores the switch from the light settings passed in.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight

suspend fun ComSettingsActivity.updateLightSetting(
    lightStatus: Int,
    isChecked: Boolean,
    light: CameraLight
) {
    // Only lightStatus is supplied here; the other three light parameters are passed as null.
    val response = CameraTools.cameraSetLight(
        this,
        sn,
        lightStatus,
        null,
        null,
        null
    )
    if (response?.errcode == 0) {
        changeSwitch(binding.pilotLampSwitch,isChecked)
        IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
    } else {
        if (response != null) {
            IOTApplication.showToast(1, this, response.errcode.toString())
        } else {
            IOTApplication.showToast(
                2,
                this,
                getString(R.string.settingWarnFail)
            )
        }
        // The rollback runs after the toast and reads light.status: status 0 unchecks the switch,
        // and any other value, such as 1, checks it again.
        binding.pilotLampSwitch.isChecked = light.status != 0
        changeSwitch(binding.pilotLampSwitch,binding.pilotLampSwitch.isChecked)
    }
}
