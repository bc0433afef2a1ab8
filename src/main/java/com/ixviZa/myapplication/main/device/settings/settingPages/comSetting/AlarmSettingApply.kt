/*
 * Sends the requested alarm flash value to the camera and sets the alarm flash switch from the
 * result: the requested state on success, or the alarmFlash stored in settingData on any failure.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse

internal suspend fun ComSettingsActivity.applyAlarmSetting(
    alarmFlashValue: Int,
    isChecked: Boolean,
    settingData: CameraDevInfoResponse
) {
    val response = CameraTools.cameraSetLight(this, sn, null, null, null, alarmFlashValue)
    // A null response and a nonzero errcode both count as failure.
    if (null != response && response.errcode == 0) {
        changeSwitch(binding.alarmFlashLampSwitch, isChecked)
        IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
    } else {
        if (null != response) {
            IOTApplication.showToast(1, this, response.errcode.toString())
        } else {
            IOTApplication.showToast(2, this, getString(R.string.modificationFail))
        }
        // Restore the switch to the previously stored state
        val alarmFlash = settingData.light.alarmFlash
        // Any nonzero alarmFlash, such as 1, means on; 0 means off.
        binding.alarmFlashLampSwitch.isChecked = alarmFlash != 0
        changeSwitch(binding.alarmFlashLampSwitch, binding.alarmFlashLampSwitch.isChecked)
    }
}
