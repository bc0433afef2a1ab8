package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView
import kotlinx.coroutines.delay

/**
 * Retry playback when network is available.
 */
internal suspend fun controlLoadingVideo(activity: MoreScreenSdActivity, segment: TimelineView.Segment?) {
  // The retry path runs only when a reconnect is wanted and the network is up; the network flag is
  // set before wakeup and seek bar setup.
  if (activity.istryConnect && ApiTools.isNetworkAvailable(activity)) {
    GlobalFlags.setNetwork(true)
    activity.startWakeupProcess()
    activity.initSeekBarJob()
    if (segment != null) {
      activity.startPlay(segment, true)
      return
    }
    val currentSegment = activity.currentSegment
    if (currentSegment != null) {
      val retryPlay: () -> Unit = {
        activity.startPlay(currentSegment, true)
      }
    }
  }
  // A non-null segment is started after 2 seconds, unless the retry branch already started it.
  delay(2000)
  if (segment != null) {
    activity.startPlay(segment, true)
  }
}
