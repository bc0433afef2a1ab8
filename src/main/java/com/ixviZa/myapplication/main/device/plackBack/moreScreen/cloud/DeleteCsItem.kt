/*
 * Deletes one cloud item on the server. On success, it removes the item from the adapter and from
 * the cached timeline of the current date.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.main.device.plackBack.sigleScreen.CsItem

suspend fun GoogleMoreScreenCloudActivity.deleteCsItem(itemToDelete: CsItem) {
    val start = itemToDelete.csEvent.start
    val end = itemToDelete.csEvent.end
    // The event's start and end, together with the activity's sn, identify the recording to
    // delete.
    val response = ApiTools.csDelete(this, start, end, sn)
    // A null response leaves the item listed.
    if (response == null) return
    if (response.error != null) {
        val errorCode = response.error.code

        IOTApplication.showToast(0, this, errorCode.toString())
    } else {
        adapter.removeItem(itemToDelete)
        // Keep the cached timeline of the current date in sync with the list
        val csPloadData = dateTimelineMap[currentDate]
        if (csPloadData != null) {
            val mutableTimes = csPloadData.times.toMutableList()
            val times = mutableTimes.size
            // The item's index is a position in the cached times array. For example, with 3 times,
            // index 1 drops the second entry and leaves 2, while index 3 only logs a message.
            if (itemToDelete.index in 0..<times) {
                mutableTimes.removeAt(itemToDelete.index)
                csPloadData.times = mutableTimes.toTypedArray()
            } else {
                println("索引超出范围，无法移除")
            }
        }
    }
}
