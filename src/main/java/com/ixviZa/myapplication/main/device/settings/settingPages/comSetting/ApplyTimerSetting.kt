/*
 * Sends the chosen interval in seconds to the device subscription API. On success it shows a
 * toast, stores the interval and shows it on the label. On failure it shows the error code, or a
 * generic failure message when there is no response.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.widget.TextView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog

suspend fun ComSettingsActivity.applyTimerSetting(totalSeconds: Int,settingTextCenter: TextView,selectedHours: Int,selectedMinutes: Int) {
    val retData = ApiTools.deviceSubscribeModify(this,this.sn,null,totalSeconds)
    // A null response counts as failure, the same as a non-null error.
    if (retData != null && retData.error == null){
        IOTApplication.showToast(2, this, this.getString(R.string.modificationSuccess))
        // The stored interval changes only after the server accepts the request, so a failed call
        // keeps the old value.
        intervalTimer = totalSeconds
        settingTextCenter.setText(ExtendTools.formatTime(totalSeconds))
        val dialog =  SelectedTimerDialog.newInstance(selectedHours,selectedMinutes)
    }else{
        IOTApplication.showToast(0, this, retData?.error?.code?.toString() ?: this.getString(R.string.modificationFail))
    }
}
