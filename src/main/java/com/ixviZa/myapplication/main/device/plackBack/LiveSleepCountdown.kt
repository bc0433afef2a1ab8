/*
 * Runs a ten-second countdown on the sleep warning screen, updating the digit each second, then
 * hides the screen.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.view.View
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun SdStorageActivity.liveSleepCountdown(){
    // 静止提示倒计时，结束后隐藏提示
    var count = 10
    while (count > 0) {
        // Cancellation ends the loop here, so the warning stays visible.
        currentCoroutineContext().ensureActive()
        binding.fullscreenSleepWarnScreenDownCount.text = count.toString()
        delay(1000)
        count--
    }
    binding.fullscreenSleepWarnScreen.visibility = View.GONE
}
