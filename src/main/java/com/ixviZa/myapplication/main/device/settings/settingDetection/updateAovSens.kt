/*
 * Sends a new AOV sensitivity through CameraTools.detectionUPDATE and shows a toast with the
 * result. On success it sets GlobalFlags.isResetSetting, and on failure it moves the seek bar back
 * to the old sensitivity.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import android.widget.SeekBar

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

internal suspend fun DetectionActivity.updateAovSens(newSens: Int, seekBar: SeekBar, sens: Int) {
    val aovUPDATEResponse = CameraTools.detectionUPDATE(
        this, sn, sens = newSens
    )
    if (aovUPDATEResponse != null && aovUPDATEResponse.errcode == 0) {
        GlobalFlags.isResetSetting = true
        IOTApplication.showToast(
            2,
            this, this.getString(R.string.modificationSuccess)
        )
    } else {
        // In both failure cases the bar is restored as aovMaxSens minus sens, so with aovMaxSens
        // 10 and sens 3 it returns to 7; no label is rewritten.
        if (aovUPDATEResponse != null) IOTApplication.showToast(
            1, this, aovUPDATEResponse.errcode.toString()
        ) else IOTApplication.showToast(
            2, this, this.getString(R.string.modificationFail)
        )
        // 进度条方向与灵敏度相反
        seekBar.progress = aovMaxSens - sens
    }
}
