/*
 * Extends DetectionActivity with a suspending call that sends a new motion-detection state for sn
 * and updates the screen from the reply. Errcode 0 counts as success; any other code is shown as
 * text, and a null reply shows a generic failure.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun DetectionActivity.updateMotionDetection(mdState: Int, isChecked: Boolean){
    // Only the motion-detection state is sent; the other settings are passed as null
    val response = CameraTools.detectionUPDATE(this@updateMotionDetection, sn, null, null, null, null, null, null, mdState)
    if (response?.errcode == 0) {
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(requestType = 2, context = this@updateMotionDetection, message = getString(R.string.modificationSuccess))
        // mdState 1 expands the detail panel; any other value collapses it.
        if (mdState==1) binding.expandableMoveDetection.expand() else binding.expandableMoveDetection.collapse()
        changeSwitch(binding.mdSwitch, isChecked)
    } else {
        if (response!=null) IOTApplication.showToast(requestType = 1, context = this@updateMotionDetection, message = response.errcode.toString())
        else IOTApplication.showToast(requestType = 2, context = this@updateMotionDetection, message = getString(R.string.modificationFail))
        // Reverts to the opposite state: isChecked true passes 0.
        setMD(if (isChecked) 0 else 1)
    }
}
