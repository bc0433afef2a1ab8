package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView

import kotlinx.coroutines.delay

/**
 * Only a flagged retry with network available restarts wakeup, seek bar and playback.
 */
suspend fun retryLoadingVideo(activity: SdStorageActivity, segment: TimelineView.Segment?) {
    if (activity.istryConnect) {
        if (ApiTools.isNetworkAvailable(activity)) {
            GlobalFlags.setNetwork(true)
            activity.startWakeupProcess()
            activity.initSeekBarJob()
            segment?.let { activity.startPlay(it, showLoad = true); return }
            activity.currentSegment?.let {
                // The replay callback is built but never run
                val replay: () -> Unit = {
                    activity.startPlay(it, showLoad = true)
                }
            }
        }
    }
    // The given segment is replayed after two seconds, unless the retry branch already started it.
    delay(2000)
    segment?.let { activity.startPlay(it, showLoad = true) }
}
