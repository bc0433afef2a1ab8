/*
 * Turns motion detection on or off on the camera. When it is switched on, it passes the cached
 * motion settings to their setters. If the call fails, the OSD switch goes back to the camera's
 * last known state.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotion
import kotlin.jvm.internal.Ref

/**
 * 检测开关改变
 */
suspend fun MotionDetectionSettingActivity.onOsdAllSettingChanged(
    value: Ref.IntRef,
    motion: CameraMotion,
    isChecked: Boolean,
) {
    // value.element is the only non-null setting sent, and the ref is read here but never written.
    val response =
        CameraTools.cameraMotion(this, sn, value.element, null, null, null, null, null,null)
    if (response != null) {
        if (response.errcode == 0) {
            GlobalFlags.resetSetting = true
            IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
            // When the element is 1, the sensitivity, duration and timer from motion go to
            // setMotionSens, setMotionDuration and setMotionTimer, and any null field is skipped.
            if (value.element == 1) {
                motion.sens?.let { setMotionSens(it) }
                motion.duration?.let { setMotionDuration(it) }
                motion.timer?.let { setMotionTimer(it) }
            }
            ExtendTools.changeSwitch(this, binding.switchOSDAll, isChecked)
        } else {
            // Any nonzero motion.enable counts as on, so the switch falls back to the cached
            // state.
            binding.switchOSDAll.isChecked = motion.enable != 0
            ExtendTools.changeSwitch(this, binding.switchOSDAll, binding.switchOSDAll.isChecked)
            IOTApplication.showToast(1, this, response.errcode.toString())
        }
    } else {
        binding.switchOSDAll.isChecked = motion.enable != 0
        ExtendTools.changeSwitch(this, binding.switchOSDAll, binding.switchOSDAll.isChecked)
        IOTApplication.showToast(2, this, getString(R.string.modificationFail))
    }
}
