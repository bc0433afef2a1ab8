/*
 * Sends a new motion-detection sensitivity to the camera. If the change is not confirmed, it moves
 * the seek bar back to the step that matches the previous value, motionSens. The lookup reads
 * motionSensData as thresholds in descending order and counts seek bar positions from 1, and every
 * seek bar write goes through runOnUiThread.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.widget.SeekBar
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

/**
 * 动检细度
 */
suspend fun ComSettingsActivity.setMotionSens(sensValue: Int,motionSens: Int,motionSensData:IntArray,seekBar: SeekBar) {
    val cameraBaseResponse = CameraTools.cameraMotion(
        this,
        sn,
        null,
        sensValue,
        null,
        null,
        null,
        null,
        null
    )
    // A null response and a nonzero errcode are handled alike, and neither shows the errcode.
    if (cameraBaseResponse != null && cameraBaseResponse.errcode == 0) {
        IOTApplication.showToast(
            2,
            this,
            getString(R.string.modificationSuccess)
        )
    } else {
        // Restore the seek bar to the step that matches the previous sensitivity
        for ((index,value)in motionSensData.withIndex()) {
            when (index) {
                in motionSensData.indices.first..<motionSensData.lastIndex -> {
                    // Index i maps to position i+1 when data[i+1] <= motionSens < data[i]. With
                    // data [90, 60, 30] and motionSens 60, index 0 matches and progress becomes 1,
                    // while a motionSens of 90 or more matches no step.
                    if (motionSensData[index + 1] <= motionSens) {
                        if (motionSens < value) {
                            runOnUiThread {
                                seekBar.progress = index + 1
                            }
                        }
                    }
                }

                else -> {
                    // Values at or below the last threshold map to size, so motionSens 20 gives 3.
                    // With 30, index 1 matches too, but this later write leaves 3.
                    if (index == motionSensData.lastIndex && motionSens <= value) {
                        runOnUiThread {
                            seekBar.progress = motionSensData.size
                        }
                    }
                }
            }
        }
        IOTApplication.showToast(
            2,
            this,
            getString(R.string.modificationFail)
        )
    }
}
