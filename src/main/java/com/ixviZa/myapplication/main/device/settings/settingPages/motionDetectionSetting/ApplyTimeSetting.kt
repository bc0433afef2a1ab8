/*
 * Saves a new interval with ApiTools.deviceSubscribeModify; on success it stores totalSeconds in
 * intervalTimer and shows it formatted in settingTextCenter.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import android.widget.TextView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog

/**
 * Only totalSeconds is sent to the server; hour and minute are used only for
 * SelectedTimerDialog.newInstance.
 */
suspend fun MotionDetectionSettingActivity.applyTimeSetting(
    totalSeconds: Int,
    settingTextCenter: TextView,
    hour: Int,
    minute: Int
) {
    val response = ApiTools.deviceSubscribeModify(this, sn, null, totalSeconds)
    if (response != null && response.error == null){
        IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
        intervalTimer = totalSeconds
        settingTextCenter.text = ExtendTools.formatTime(totalSeconds)
        SelectedTimerDialog.newInstance(hour, minute)
    }else if (response?.error != null){
        IOTApplication.showToast(0, this, response.error.code.toString())
    }
}
