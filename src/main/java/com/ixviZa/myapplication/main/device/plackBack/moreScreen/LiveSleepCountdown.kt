/*
 * Runs the live sleep timer for MoreScreenSdActivity. The counter belongs to the caller and is
 * ticked down here, so a change the caller makes while this waits is seen at the next check.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Waits until the shared countdown runs out, then stops playback and shows
 * the sleep warning with its own ten second countdown.
 */
suspend fun CoroutineScope.liveSleepCountdown(
    activity: MoreScreenSdActivity,
    countdown: Ref.IntRef
) {
    // The counter is checked before each one-second wait, so a value of 3 ends after about three
    // seconds, and zero or less ends at once.
    while (countdown.element > 0) {
        delay(1000)
        countdown.element--
    }
    activity.apply {
        sleepUsePlayState = false
        if (playState != 2) {
            playState = 2
        }
        play()
        if (isFullScreen) {
            binding.fullscreenSleepWarnScreen.visibility = View.VISIBLE
        } else {
            binding.sleepWarnScreen.visibility = View.VISIBLE
        }
        // The job is stored on the activity so it can be cancelled; ensureActive then stops the
        // label updates.
        liveSleepCountDownJob = launch {
            for (i in 10 downTo 1) {
                ensureActive()
                this@apply.binding.fullscreenSleepWarnScreenDownCount.text = i.toString()
                this@apply.binding.sleepWarnScreenDownCount.text = i.toString()
                delay(1000)
            }
            this@apply.binding.sleepWarnScreen.visibility = View.GONE
            this@apply.binding.fullscreenSleepWarnScreen.visibility = View.GONE
        }
    }
}
