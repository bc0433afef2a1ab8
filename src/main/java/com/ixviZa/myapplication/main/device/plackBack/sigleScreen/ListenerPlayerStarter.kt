/*
 * Launches two separate coroutines in the given scope, so collecting play state and collecting
 * progress run side by side without blocking each other.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun DomesticCloudStorageActivity.listenerPlayerStarter(
    scope: CoroutineScope,
) {
    scope.launch {
        collectPlayState()
    }
    scope.launch {
        collectProgress()
    }
}
