/*
 * Sends an alarm flash value to the camera and syncs the alarm flash switch with the result. On
 * success it raises the reset flag, sets the switch to isChecked and shows a success toast. On any
 * failure it shows the error code or a generic failure message and restores the switch from the
 * cached device light state.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun setAlarmFlashLamp(activity:MotionDetectionSettingActivity,alarmFlashValue:Int,isChecked:Boolean){
    // Only alarmFlashValue is passed; the three preceding light parameters are null.
    val  dataSetting =  CameraTools.cameraSetLight(activity,activity.sn,null,null,null,alarmFlashValue)
    // Success needs both a non-null result and errcode 0; a null result falls to the generic
    // failure toast.
    if (dataSetting != null && dataSetting.errcode == 0 ) {
        GlobalFlags.resetSetting = true
        ExtendTools.changeSwitch(activity, activity.binding.alarmFlashLampSwitch, isChecked)
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationSuccess))
    } else {
        if (dataSetting != null) {
            IOTApplication.showToast(1, activity, dataSetting.errcode.toString())
        } else {
            IOTApplication.showToast(2, activity, activity.getString(R.string.modificationFail))
        }
        // Rollback sets the switch on when the cached alarmFlash is non-zero. If allDev or light
        // is null, null != 0 is true, so the switch shows on.
        activity.binding.alarmFlashLampSwitch.isChecked = activity.allDev?.light?.alarmFlash != 0
        ExtendTools.changeSwitch(activity, activity.binding.alarmFlashLampSwitch, activity.binding.alarmFlashLampSwitch.isChecked)
    }
}
