/*
 * Counts recording seconds for one item as an extension on a CoroutineScope, and stops once that
 * scope is no longer active.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.ExtendTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class DeviceFragmentRecordTimer(private val item: ItemData) {
    // Shows the elapsed recording seconds on the item's record time label
    suspend fun CoroutineScope.run() {
        var time = 0
        // The first update comes about 1.5 s after the start (500 ms, an active check, then 1000
        // ms) and shows 1 second; each later tick adds one.
        delay(500)
        if (!isActive) return
        delay(1000)
        while (true) {
            time += 1
            item.holder?.recordTime?.text = ExtendTools.secOfDayToTime(time)
            // delay also ends the loop by throwing when the job is cancelled.
            if (!isActive) break
            delay(1000)
        }
    }
}
