/*
 * Sends the person-detection value to the camera through CameraTools.cameraMotion, passing null
 * for every other motion field, then reports the result. On success it sets
 * GlobalFlags.resetSetting and updates the switch from isChecked; on an error code or a null
 * response it sets the switch from personValue instead.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

// 調用 api 設置人型感應設置
// 參數說明: personValue(1 == 開啟 0 == 關閉), isChecked(輸入switch--開 或 關)
suspend fun MotionDetectionSettingActivity.applyPersonSetting(personValue: Int, isChecked: Boolean) {
    val response = CameraTools.cameraMotion(this, sn, null, null, null, null, null, null, null, personValue)
    if (response != null) {
        if (response.errcode == 0) {
            GlobalFlags.resetSetting = true
            IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
            ExtendTools.changeSwitch(this, binding.personSettingSwitch, isChecked)
        } else {
            // revertingSwitch is true only while isChecked is being assigned on the next line.
            revertingSwitch = true
            binding.personSettingSwitch.isChecked = personValue != 0
            revertingSwitch = false
            // This reads the value just assigned, so it equals personValue != 0 (for example,
            // personValue 1 gives true).
            ExtendTools.changeSwitch(this, binding.personSettingSwitch, binding.personSettingSwitch.isChecked)
            // Only the numeric errcode is shown, not a localized message.
            IOTApplication.showToast(1, this, response.errcode.toString())
        }
    } else {
        revertingSwitch = true
        binding.personSettingSwitch.isChecked = personValue != 0
        revertingSwitch = false
        ExtendTools.changeSwitch(this, binding.personSettingSwitch, binding.personSettingSwitch.isChecked)
        // A null response shows the generic failure text, unlike the error-code toast above.
        IOTApplication.showToast(2, this, getString(R.string.modificationFail))
    }
}
