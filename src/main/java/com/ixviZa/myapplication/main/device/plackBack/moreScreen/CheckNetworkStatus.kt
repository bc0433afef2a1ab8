/*
 * Resumes playback when the activity is flagged to retry and the network is up, restarting wake-up
 * and the seek-bar job before replaying the current segment.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

/**
 * Checks and retries connection if network is available.
 */
internal suspend fun checkNetworkStatus(activity: MoreScreenSdActivity) {
  if (activity.istryConnect && ApiTools.isNetworkAvailable(activity)) {
    GlobalFlags.setNetwork(true)
    activity.saveNetwork = true
    activity.startWakeupProcess()
    activity.initSeekBarJob()
    val segment = activity.currentSegment
    if (segment != null) {
      activity.startPlay(segment, true)
    }
  } else {
    // Network state is checked again here, so a false retry flag alone shows no toast.
    if (!ApiTools.isNetworkAvailable(activity)) {
      IOTApplication.showToast(
        2,
        activity,
        activity.getString(R.string.net_error)
      )
    }
  }
}
