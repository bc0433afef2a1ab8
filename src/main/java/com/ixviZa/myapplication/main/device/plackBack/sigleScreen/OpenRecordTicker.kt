/*
 * Waits 500 ms, then adds one to a local counter after each further 1000 ms delay for as long as
 * the given scope stays active.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

suspend fun openRecordTicker(
    scope: CoroutineScope,
) {
    delay(500.milliseconds)
    var timeCount = 0
    while (scope.isActive) {
        delay(1000.milliseconds)
        timeCount++
    }
}
