/*
 * Reacts to the player's first rendered frame by calling liveSleep, then completes the deferred
 * that StartPlayAwaitFirstFrame waits on.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.common.IJKPlayerHelper
import kotlinx.coroutines.CompletableDeferred

class StartPlayFirstFrameListener(private val activity: SdStorageActivity, private val firstFrameRendered: CompletableDeferred<Unit>) : IJKPlayerHelper.OnFirstFrameListener {
    override fun onFirstFrameRendered() {
        activity.liveSleep()
        firstFrameRendered.complete(Unit)
    }
}
