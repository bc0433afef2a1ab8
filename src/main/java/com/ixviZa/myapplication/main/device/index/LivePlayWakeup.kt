/*
 * Handles a live-play wake-up result. When currentPower is 1 it only refreshes the sleep UI.
 * Otherwise it sets the play UI to START and shows a warning built from the response error code,
 * or a generic wake-up error when resp is null. Confirming the warning stops live play in
 * lifecycleScope.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBaseResponse
import kotlinx.coroutines.launch

fun DeviceFragment.livePlayWakeup(resp: CameraBaseResponse?) {
    if (currentPower == 1) {
        updateObjectAndSleepUI()
        return
    }
    currentPlayItem?.let { updatePlayUI(it, DeviceFragment.PlayState.START) }

    IOTApplication.showDialog(
        requireContext(),
        R.string.warn,
        resp?.run {
            IOTApplication.switchDevErrorcode(errcode.toString())
        } ?: getString(R.string.wakeup_err),
        R.string.xml_changembl_btnY,
        { _, _ ->
            lifecycleScope.launch {
                stopLivePlayProcess()
            }
        },
        null,
        null,
        Color.BLACK,
        Color.BLACK
    )

}
