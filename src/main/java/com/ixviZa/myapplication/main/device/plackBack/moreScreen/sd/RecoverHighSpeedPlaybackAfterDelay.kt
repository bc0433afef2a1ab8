/*
 * Waits 1.2 s, then resets the speed state and resumes at resumeAt, unless the generation changed
 * or the state left 1..2.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import kotlinx.coroutines.delay

/** 延迟后恢复高速播放；若播放世代已变或播放状态不在 1..2 内则不再恢复。 */
internal suspend fun recoverHighSpeedPlaybackAfterDelay(
    generation: Int,
    activity: MoreScreenSdActivity,
    resumeAt: Long,
) {
    delay(1200L)
    if (generation != activity.playbackGeneration) return
    if (activity.playState !in 1..2) return
    activity.lastAppliedSpeedIndex = 0
    activity.speedConfirmationDirty = true
    activity.resumePlaybackAt(resumeAt)
}
