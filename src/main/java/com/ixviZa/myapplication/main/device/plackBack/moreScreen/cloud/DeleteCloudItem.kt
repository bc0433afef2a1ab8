/*
 * Deletes one cloud item's start-to-end range on the server, and only on success removes it from
 * the adapter and from the times cached for currentDate.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.ApiTools

internal suspend fun DomesticMoreScreenCloudActivity.deleteCloudItem(
    itemToDelete: MoreScreenCloudItem
) {
    val start = itemToDelete.csEvent.start
    val end = itemToDelete.csEvent.end
    val response = ApiTools.tcCsDelete(this, start, end, sn)
    showLoadingLayout2()

    // A null response ends here with no local change.
    if (response == null) {
        hideLoadingLayout2()
        return
    }
    if (response != null) {
        hideLoadingLayout2()
        // A server error is shown as its code in a toast, and local data stays unchanged.
        if (response.error != null) {
            val errorString = response.error.code.toString()
            IOTApplication.showToast(0, this@deleteCloudItem, errorString)
            return
        }
    }
    hideLoadingLayout2()
    adapter.removeItem(itemToDelete)
    val tcCsTimeResponse = dateTimelineMap[currentDate]
    if (tcCsTimeResponse != null) {
        val removeIndex = itemToDelete.index
        val timesList = tcCsTimeResponse.times.toMutableList()
        // Index 3 with three cached times fails this check, so nothing is removed.
        if (removeIndex >= 0 && removeIndex < timesList.size) {
            timesList.removeAt(itemToDelete.index)
            tcCsTimeResponse.times = timesList.toTypedArray()
        } else {
            println("索引超出范围，无法移除")
        }
    }
}
