/*
 * Resets the current play item to the start state, then shows a warning dialog whose confirm
 * button stops live playback; the stop runs in lifecycleScope because the dialog listener cannot
 * suspend.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.launch

internal suspend fun DeviceFragment.showLivePlayWarning() {
    // 显示错误或者停止播放
    currentPlayItem?.let { updatePlayUI(it, PlayState.START) } // 重置为开始状态

    IOTApplication.showDialog(
        context = requireContext(),
        titleId = R.string.warn,
        msg = getString(R.string.getIOTCodeFail2),
        okId = R.string.xml_changembl_btnY,
        okListener = { _, _ ->
            // 在主线程安全调用stopLive
            lifecycleScope.launch {
                stopLivePlayProcess()
            }
        },
        null,
        null,
        Color.BLACK,
        Color.BLACK,
    )
}
