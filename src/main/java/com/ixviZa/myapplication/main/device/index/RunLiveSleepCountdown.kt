/*
 * Waits out a shared countdown, then shows the sleep warning overlay if live playback is still
 * running, and starts a ten-second job that updates both overlays' counters before hiding them and
 * stopping playback.
 */
package com.ixviZa.myapplication.main.device.index

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal suspend fun DeviceFragment.runLiveSleepCountdown(countdown: Ref.IntRef) {
    // coroutineScope makes this function return only after the warning job launched below
    // completes or is cancelled.
    coroutineScope {
        // 基础倒计时逻辑
        while (countdown.element > 0) {
            // The caller's IntRef is decremented in place, so other code holding it sees the
            // remaining seconds; a start of 3 takes three one-second waits.
            delay(1000)
            countdown.element--
        }
        // 主逻辑完成后检查播放状态
        if (playState == PlayState.PLAYING){
            if (isFullscreen){
                currentPlayItem?.holder?.fullScreenSleepWarnScreen?.visibility = View.VISIBLE
            }else{
                currentPlayItem?.holder?.sleepWarnScreen?.visibility = View.VISIBLE
            }
        }
        // 开始新的倒计时
        liveSleepCountDownJob = launch {
            // Shows 10 down to 1, one second each.
            var counter = 10
            while (counter > 0) {
                // 关键点：定期检查协程状态
                ensureActive()
                currentPlayItem?.holder?.sleepWarnScreenDownCount?.text = "${counter}"
                currentPlayItem?.holder?.fullScreenSleepWarnScreenDownCount?.text = "${counter}"

                delay(1000)
                counter--
            }

            currentPlayItem?.holder?.sleepWarnScreen?.visibility = View.GONE
            currentPlayItem?.holder?.fullScreenSleepWarnScreen?.visibility = View.GONE
            // Reached only if the job was not cancelled during the ten seconds.
            stopLivePlayProcess()
        }
    }
}
