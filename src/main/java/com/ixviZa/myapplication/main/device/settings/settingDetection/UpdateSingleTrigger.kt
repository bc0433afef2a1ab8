/*
 * Extends DetectionActivity with a suspending call that sends a new sensitivity value for sn and
 * reports the outcome by toast. Success also sets GlobalFlags.resetSetting; on failure the seek
 * bar is moved back to the earlier value.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import android.widget.SeekBar
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun DetectionActivity.updateSingleTrigger(newSens: Int, seekBar1: SeekBar, singleTrigger: Int){
    // Only the sensitivity is sent; the other settings are passed as null
    val response = CameraTools.detectionUPDATE(this@updateSingleTrigger, sn, null, null, null, null, newSens, null, null, null)
    if (response?.errcode == 0) {
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(requestType = 2, context = this@updateSingleTrigger, message = getString(R.string.modificationSuccess))
    } else {
        if (response!=null) IOTApplication.showToast(requestType = 1, context = this@updateSingleTrigger, message = response.errcode.toString())
        else IOTApplication.showToast(requestType = 2, context = this@updateSingleTrigger, message = getString(R.string.modificationFail))
        // Restores the previous sensitivity, e.g. a move from 3 to 5 that fails puts the bar back
        // on 3.
        seekBar1.progress = singleTrigger
    }
}
