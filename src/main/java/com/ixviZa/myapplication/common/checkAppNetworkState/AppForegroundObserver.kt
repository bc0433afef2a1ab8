/*
 * Ties NetworkMonitor to the app's foreground lifecycle, starting it on start and stopping it on
 * stop, and starts the transcode worker on each start.
 */
package com.ixviZa.myapplication.common.checkAppNetworkState

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixviZa.myapplication.IOTApplication
import unnamed.VideoTranscodeManagerV2

class AppForegroundObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        NetworkMonitor.start()   // Application 级
        VideoTranscodeManagerV2.startWorker(IOTApplication.appContext)
    }

    /**
     * The transcode worker is not stopped here.
     */
    override fun onStop(owner: LifecycleOwner) {
        NetworkMonitor.stop()    // Application 级
    }
}
