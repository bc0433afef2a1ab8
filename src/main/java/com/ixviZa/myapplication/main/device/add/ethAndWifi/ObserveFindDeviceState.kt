/*
 * Listens to the device-search results for as long as this coroutine runs. Each successful result
 * is stored in lastFindStateData, which observeFindStatus reads when the search ends. Each failure
 * shows a warning with the throwable formatted into the message, and its button returns to the
 * main activity.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.main.device.add.FindDeviceStateManager

// 收集状态数据和错误信息
suspend fun observeFindDeviceState(
    activity: AddEthAndWifiStep3Activity,
) {
    // collect does not return until the flow completes or the coroutine is cancelled, so the
    // caller needs its own coroutine for this.
    FindDeviceStateManager.responses.collect { response ->
        response.onSuccess { data ->
            activity.lastFindStateData = data
        }.onFailure { throwable ->
            IOTApplication.showDialog(
                activity,
                R.string.warn,
                String.format(
                    activity.getString(R.string.listener_error_warn),
                    throwable
                ),
                R.string.xml_changembl_btnY,
                { _, _ ->
                    ExtendTools.returnMainActivity(activity)
                },
                null,
                null,
                Color.BLACK,
                Color.BLACK
            )
        }
    }
}
