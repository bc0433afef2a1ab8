/*
 * Checks the network, sets the network flags, starts wakeup and the seek bar job, then plays the
 * current segment.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import kotlinx.coroutines.delay

//连接并播放
suspend fun SdStorageActivity.connectAndPlay(){
    // Quits when istryConnect is false or the device is offline; only the offline case shows a
    // toast.
    if (!istryConnect || !ApiTools.isNetworkAvailable(this)) {
        if (!ApiTools.isNetworkAvailable(this))
            IOTApplication.showToast(2, this, this.getString(R.string.net_error))
        return
    }
    GlobalFlags.network = true
    saveNetwork = true
    isInit = false
    startWakeupProcess()
    initSeekBarJob()
    // Two-second pause before playing.
    delay(2000)
    hideLoadingLayout2()
    currentSegment?.let { startPlay(it, true) }
}
