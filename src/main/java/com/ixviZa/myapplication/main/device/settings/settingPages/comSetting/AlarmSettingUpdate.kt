/*
 * Sends a new alarm voice value to the camera identified by the activity's sn, then syncs the
 * alarm switch with the result. On errcode 0 it keeps the user's choice; otherwise it rolls the
 * switch back to the earlier settings and reports the failure.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse

suspend fun ComSettingsActivity.updateAlarmSetting(
    alarmValue: Int,
    isChecked: Boolean,
    settingData: CameraDevInfoResponse
) {
    // Only alarmValue is supplied by this caller; the four trailing voice parameters are passed as
    // null.
    val response = CameraTools.cameraSetVoice(
        this,
        sn,
        alarmValue,
        null,
        null,
        null,
        null
    )
    if (response?.errcode == 0) {
        changeSwitch(binding.alarmSwitch,isChecked)
        IOTApplication.showToast(2,this,getString(R.string.modificationSuccess))
    } else {
        // The rollback reads the settings fetched earlier: voice.alarm 0 unchecks the switch, and
        // any nonzero value, such as 1, checks it.
        binding.alarmSwitch.isChecked=settingData.voice.alarm!=0
        changeSwitch(binding.alarmSwitch,binding.alarmSwitch.isChecked)
        if (response != null) {
            IOTApplication.showToast(1,this,response.errcode.toString())
        } else {
            IOTApplication.showToast(2,this,getString(R.string.modificationFail))
        }
    }
}
