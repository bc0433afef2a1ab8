/*
 * Extends DetectionActivity with a suspending call that sends a new tracking state for sn, toasts
 * the result and, when the update does not succeed, sets the tracking switch back.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun DetectionActivity.updateTrack(trackState: Int, isChecked: Boolean) {
    // Only the tracking state is sent; the other settings are passed as null
    val response = CameraTools.detectionUPDATE(this@updateTrack, sn, null, trackState, null, null, null, null)
    if (response?.errcode == 0) {
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(requestType = 2, context = this@updateTrack,  message = getString(R.string.modificationSuccess))
    } else {
        if (response!=null) IOTApplication.showToast(requestType = 1, context = this@updateTrack,  message = response.errcode.toString())
        else IOTApplication.showToast(requestType = 2, context = this@updateTrack, message = getString(R.string.modificationFail))
        // Passes the inverse of isChecked, e.g. a switch just turned on is set to off after a
        // failed update.
        changeSwitch(binding.trackSwitch, !isChecked)
    }
}
