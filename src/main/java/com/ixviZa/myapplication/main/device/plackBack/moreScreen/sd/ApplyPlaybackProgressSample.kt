/*
 * Forwards a progress sample only while the same playback generation is in state 2, not buffering
 * and not changing speed.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

/** 在主线程应用本轮进度样本。 */
internal fun applyPlaybackProgressSample(
    activity: MoreScreenSdActivity,
    generation: Int,
    pb: Long?,
    requestMillis: Long,
    responseMillis: Long,
) {
    // Cleared before any early return, so every response resets the flag.
    activity.progressPollInFlight = false
    if (generation != activity.playbackGeneration || activity.playState != 2) return
    if (activity.isPlaybackBuffering || activity.speedChangePending || activity.speedSyncWaitingForStream) return
    activity.processPlaybackProgressSample(pb, requestMillis, responseMillis)
}
