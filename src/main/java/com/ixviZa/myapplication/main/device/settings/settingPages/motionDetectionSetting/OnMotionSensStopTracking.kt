/*
 * Pushes a new motion sensitivity to the camera and, if the call fails, puts the seek bar back on
 * the step that holds the old sensitivity.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import android.widget.SeekBar
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun MotionDetectionSettingActivity.onMotionSensStopTracking(
    value: Int,
    motionSens: Int,
    motionSensData: IntArray,
    seekBar: SeekBar,
) {
    // Only the new sensitivity is sent, and every other argument is null.
    val response = CameraTools.cameraMotion(this, sn, null, value, null, null, null, null, null, null)

    if (response != null
        && response.errcode == 0
    ) {
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
    } else { // restore the seek bar to the step matching the previous sensitivity
        for ((i, data) in motionSensData.withIndex()) {
            if (i < motionSensData.size - 1) {
                // Bounds run from high to low. With motionSensData [80, 60, 40] and motionSens 65,
                // only i = 0 matches (60 <= 65 < 80), so progress becomes 1.
                if (motionSens >= motionSensData[i + 1] && motionSens < data) {
                    runOnUiThread {
                        seekBar.progress = i + 1
                    }
                }
            } else if (i == motionSensData.size - 1) {
                // A value at or below the last bound gives the top step. A value at or above the
                // first bound matches no case, so the bar stays where it is.
                if (motionSens <= data) {
                    runOnUiThread {
                        seekBar.progress = motionSensData.size
                    }
                }
            }
        }
        IOTApplication.showToast(2, this, getString(R.string.modificationFail))
    }
}
