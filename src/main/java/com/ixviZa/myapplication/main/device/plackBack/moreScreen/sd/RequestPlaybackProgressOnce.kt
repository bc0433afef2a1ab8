/*
 * Sends one playback-progress request, logs it when it fails or takes at least 1 s, and hands the
 * result to applyPlaybackProgressSample on the main thread.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestPlaybackProgressOnce(
    activity: MoreScreenSdActivity,
    generation: Int,
    requestMillis: Long,
) {
    // A thrown error becomes a null sample instead of propagating.
    val result = runCatching { Xp2pTools.playbackProgress() }
    val pb = result.getOrNull()
    val responseMillis = System.currentTimeMillis()
    val elapsedMs = responseMillis - requestMillis
    if (elapsedMs >= 1000L || result.isFailure) {
        LogUtil.w(
            activity.tag,
            "playback_progress 信令耗时=${elapsedMs}ms, result=${pb ?: "null"}, " +
                    "error=${result.exceptionOrNull()?.javaClass?.simpleName ?: "none"}, " +
                    "sn=${activity.newSn}, storage=${activity.storageDisplayLabel()}, " +
                    "protocol=${activity.currentProtocolLabel()}"
        )
    }
    // A null sample is still delivered, so the in-flight flag gets cleared.
    withContext(Dispatchers.Main) {
        applyPlaybackProgressSample(activity, generation, pb, requestMillis, responseMillis)
    }
}
