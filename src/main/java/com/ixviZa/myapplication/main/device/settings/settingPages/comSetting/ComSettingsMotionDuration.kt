/*
 * Sends a new motion duration to the camera. When the change is not accepted, it puts the seek bar
 * back to motionDuration, the value held before the change.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.widget.SeekBar
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun ComSettingsActivity.setMotionDuration(duration: Int,seekBar: SeekBar, motionDuration: Int) {
    // Only the duration slot of the motion command is filled, and every other slot is null.
    val cameraBaseResponse = CameraTools.cameraMotion(
        this,
        sn,
        null,
        null,
        duration,
        null,
        null,
        null,
        null
    )
    if (cameraBaseResponse != null) {
        if (cameraBaseResponse.errcode == 0) {
            IOTApplication.showToast(
                2,
                this,
                getString(R.string.modificationSuccess)
            )
        }else{
            IOTApplication.showToast(
                1,
                this,
                cameraBaseResponse.errcode.toString()
            )
            // Rolling back keeps the slider from showing a duration the device rejected.
            seekBar.progress = motionDuration
        }
    }else{
        // A null response uses toast type 2, the same type as the success toast, and only the
        // message differs.
        IOTApplication.showToast(
            2,
            this,
            getString(R.string.modificationFail)
        )
        seekBar.progress = motionDuration
    }
}
