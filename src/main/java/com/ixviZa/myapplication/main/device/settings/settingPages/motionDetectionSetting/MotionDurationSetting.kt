/*
 * Sends a motion detection duration to the camera after a seek bar change. Success raises the
 * reset flag and shows a toast. An error code or a null result shows a toast and moves the seek
 * bar back to motionDuration, which the caller supplies as the value to restore.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import android.widget.SeekBar

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

///移动侦测持续时间
suspend fun setMotionDuration(
    activity:MotionDetectionSettingActivity,
    duration:Int,
    seekBar: SeekBar,
    motionDuration:Int
) {
    // duration is the third motion parameter; all the others are null.
    val dataSetting = CameraTools.cameraMotion(activity,
        activity.sn,
        null,null,duration, null, null, null, null)
    if (dataSetting != null) {
        if (dataSetting.errcode == 0 ) {
            GlobalFlags.resetSetting = true
            IOTApplication.showToast(2, activity, activity.getString(R.string.modificationSuccess))
        } else {
            IOTApplication.showToast(1, activity, dataSetting.errcode.toString())
            // With duration 30 and motionDuration 10, a rejected change puts the bar back at 10.
            seekBar.progress = motionDuration
        }
    } else {
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationFail))
        seekBar.progress = motionDuration
    }
}
