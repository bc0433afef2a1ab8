/*
 * Sends a new mdSens value through CameraTools.detectionUPDATE. On success it sets
 * GlobalFlags.isResetSetting and shows the success toast.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import android.widget.SeekBar

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

internal suspend fun DetectionActivity.updateDetectMdSens(
    duration: Int, seekBar: SeekBar, detectMdSens: Int
) {
    // The value is sent as mdSens. detectMdSens is used only to put the seek bar back.
    val aovUPDATEResponse = CameraTools.detectionUPDATE(
        this, sn, mdSens = duration
    )
    if (aovUPDATEResponse != null && aovUPDATEResponse.errcode == 0) {
        GlobalFlags.isResetSetting = true
        IOTApplication.showToast(
            2,
            this, this.getString(R.string.modificationSuccess)
        )
    } else {
        // An error response only shows its errcode and leaves the seek bar where it is, while a
        // null response puts detectMdSens back on the bar without any toast.
        if (aovUPDATEResponse != null) IOTApplication.showToast(
            1, this, aovUPDATEResponse.errcode.toString()
        ) else seekBar.progress = detectMdSens
    }
}
