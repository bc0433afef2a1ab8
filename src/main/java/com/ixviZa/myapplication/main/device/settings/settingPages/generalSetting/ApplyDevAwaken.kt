/*
 * Turns the camera's wakeup or standby mode on or off to match the switch. A response with errcode
 * 0 updates the cached device, syncs the switch and shows a success toast. A null response or any
 * other errcode sets the switch back to its previous state and reports the failure.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun applyDevAwaken(
    activity: GeneralSettingActivity,
    isChecked: Boolean,
    currentDevAwaken: Int?
) {
    // The flag is set before the request is sent, so it stays set even when the change fails.
    GlobalFlags.resetSetting = true

    val cameraBaseResponse = if (isChecked) {
        CameraTools.useWakeup(activity, activity.sn, false, true)
    } else {
        CameraTools.useStandby(activity, activity.sn, false, true)
    }

    if (cameraBaseResponse != null && cameraBaseResponse.errcode == 0) {
        cameraBaseResponse.errcode.let { err ->
            if (err == 0) {
                // Copies every other field from activity.device and changes only the value after
                // subState: 1 when the switch is turned on, 0 when it is turned off.
                CacheTools.updateDevice(
                    activity, activity.device.sn, activity.device.baseModel, activity.device.model,
                    activity.device.name, activity.device.charge, activity.device.battery,
                    activity.device.strength, activity.device.online, activity.device.mac,
                    activity.device.permission, activity.device.sysVer, activity.device.mcuVer,
                    null, activity.device.subState,
                    if (isChecked) 1 else 0,
                    activity.device.channel, 1
                )

                ExtendTools.changeSwitch(
                    activity, activity.binding.openCameraSwitch, isChecked
                )
                IOTApplication.showToast(2, activity, activity.getString(R.string.modificationSuccess))
            }
        }
    } else {
        // Sets the switch back to its earlier state. A null or nonzero value shows it on, and only
        // 0 shows it off.
        activity.binding.openCameraSwitch.isChecked = currentDevAwaken == null || currentDevAwaken != 0
        ExtendTools.changeSwitch(activity, activity.binding.openCameraSwitch, activity.binding.openCameraSwitch.isChecked)
        // The errcode toast appears only when a response came back, but the failure toast is shown
        // in both cases.
        if (cameraBaseResponse != null) {
            IOTApplication.showToast(1, activity, cameraBaseResponse.errcode.toString())
        }
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationFail))
    }
}
