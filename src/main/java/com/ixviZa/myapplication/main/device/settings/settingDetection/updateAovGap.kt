/*
 * Sends a new AOV gap for the device identified by sn through CameraTools.detectionUPDATE and
 * shows a toast with the result. On success it sets GlobalFlags.isResetSetting. On any failure it
 * puts the previous gap back on the seek bar and its label.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import android.widget.SeekBar

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

internal suspend fun DetectionActivity.updateAovGap(aovGapVal: Int, seekBar: SeekBar, aovGap: Int) {
    val aovUPDATEResponse = CameraTools.detectionUPDATE(
        this, sn, aovGap = aovGapVal
    )
    if (aovUPDATEResponse != null && aovUPDATEResponse.errcode == 0) {
        GlobalFlags.isResetSetting = true
        IOTApplication.showToast(
            2,
            this, this.getString(R.string.modificationSuccess)
        )
    } else {
        if (aovUPDATEResponse != null) IOTApplication.showToast(
            1, this, aovUPDATEResponse.errcode.toString()
        ) else IOTApplication.showToast(
            2, this, this.getString(R.string.modificationFail)
        )
        seekBar.progress = aovGap
        // The label is rebuilt from the old value, so with aovGap 30 it shows 30 followed by the
        // seconds string.
        binding.aovSenseAovGapSettingTextRight.text =
            aovGap.toString() + this.getString(R.string.seconds)
    }
}
