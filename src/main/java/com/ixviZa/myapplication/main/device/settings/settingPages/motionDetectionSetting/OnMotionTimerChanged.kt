/*
 * Sends a new motion delay to the camera and keeps the time-off detection switch and its
 * expandable panel in step with the result. On success it flags the settings for reset, then
 * expands or collapses the panel to match the switch. On a null response or a nonzero errcode it
 * flips the switch back instead.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

/**
 * 延时时间变化
 */
suspend fun MotionDetectionSettingActivity.onMotionTimerChanged(timer: Int) {
    // Only the timer argument is set, and the rest are null.
    val response =
        CameraTools.cameraMotion(this, sn, null, null, null, timer, null, null,null)

    if (response != null) {
        if (response.errcode == 0) {
            GlobalFlags.resetSetting = true
            // Once the camera accepts the change, the switch's current state is re-applied through
            // ExtendTools.
            ExtendTools.changeSwitch(
                this,
                binding.timeOffDetectionSwitch,
                binding.timeOffDetectionSwitch.isChecked
            )
            IOTApplication.showToast(2, this, getString(R.string.settingWarnSuccess))
            if (binding.timeOffDetectionSwitch.isChecked)
                binding.expandableMotionExpandable.expand()
            else binding.expandableMotionExpandable.collapse()
        } else {
            ExtendTools.changeSwitch(
                this,
                binding.timeOffDetectionSwitch,
                binding.timeOffDetectionSwitch.isChecked.not()
            )
            // changeSwitch gets the flipped value first, and then the switch itself is flipped so
            // that both agree.
            binding.timeOffDetectionSwitch.isChecked =
                binding.timeOffDetectionSwitch.isChecked.not()
            // Shows the raw errcode rather than a string resource.
            IOTApplication.showToast(1, this, response.errcode.toString())
        }
    } else {
        ExtendTools.changeSwitch(
            this,
            binding.timeOffDetectionSwitch,
            binding.timeOffDetectionSwitch.isChecked.not()
        )
        binding.timeOffDetectionSwitch.isChecked = binding.timeOffDetectionSwitch.isChecked.not()
        IOTApplication.showToast(2, this, getString(R.string.modificationFail))
    }
}
