/*
 * Pushes the alarm sound value to the camera and updates the alarm switch and the alarm type row
 * to match. Success raises the reset flag, shows the alarm type row only for a non-zero value,
 * sets the switch to isChecked and shows a success toast. An error code or a null result resets
 * the switch from the cached voice.alarm and shows the code or a generic failure toast.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import android.view.View

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

//报警声音设置
suspend fun setAlarmVoice(activity: MotionDetectionSettingActivity,alarmValue:Int,isChecked:Boolean){
    // alarmValue fills the first voice slot; the other four are null.
    val dataSetting = CameraTools.cameraSetVoice(
        activity,
        activity.sn, alarmValue, null, null, null, null)
    if (dataSetting != null) {
        if (dataSetting.errcode == 0) {
            GlobalFlags.resetSetting = true
            // For example, alarmValue 0 hides alarmType and 1 shows it; this runs only on success,
            // so a failed change leaves visibility as it was.
            activity.binding.alarmType.visibility = if (alarmValue == 0) View.GONE else View.VISIBLE
            ExtendTools.changeSwitch(activity, activity.binding.alarmSwitch, isChecked)
            IOTApplication.showToast(2, activity, activity.getString(R.string.modificationSuccess))
        } else {
            // Switch goes on when the cached alarm is non-zero; a null allDev or voice also gives
            // on, because null != 0.
            activity.binding.alarmSwitch.isChecked = activity.allDev?.voice?.alarm != 0
            ExtendTools.changeSwitch(activity, activity.binding.alarmSwitch, activity.binding.alarmSwitch.isChecked)
            IOTApplication.showToast(1, activity, dataSetting.errcode.toString())
        }
    } else {
        // Same rollback as the error-code branch; only the toast differs.
        activity.binding.alarmSwitch.isChecked = activity.allDev?.voice?.alarm != 0
        ExtendTools.changeSwitch(activity, activity.binding.alarmSwitch, activity.binding.alarmSwitch.isChecked)
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationFail))
    }
}
