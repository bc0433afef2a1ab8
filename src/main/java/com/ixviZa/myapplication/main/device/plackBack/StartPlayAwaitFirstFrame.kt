/*
 * Suspends the caller until the shared deferred completes, which StartPlayFirstFrameListener does
 * on the first frame.
 */
package com.ixviZa.myapplication.main.device.plackBack

import kotlinx.coroutines.CompletableDeferred

class StartPlayAwaitFirstFrame(private val firstFrameRendered: CompletableDeferred<Unit>) {
    suspend operator fun invoke() {
        firstFrameRendered.await()
    }

}
