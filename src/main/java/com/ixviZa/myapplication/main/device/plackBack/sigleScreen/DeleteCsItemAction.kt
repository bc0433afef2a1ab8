/*
 * Deletes one event's time range on the server, then mirrors the result locally. On success it
 * removes the item from the activity's adapter and from the cached times for the current date. An
 * error response only shows its code as a toast.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.ApiTools

class DeleteCsItemAction(
    private val activity: GoogleCloudStorageActivity,
    private val itemToDelete: CsItem
) {
    suspend operator fun invoke() {
        val start = itemToDelete.csEvent.start
        val end = itemToDelete.csEvent.end
        // The server deletion is keyed by the event's start and end plus the activity's sn.
        val res = ApiTools.csDelete(activity, start, end, activity.sn)
        // A null response leaves the item listed.
        if (res == null) return
        if (res.error != null) {
            // 删除失败的逻辑...
            IOTApplication.showToast(0, activity, res.error.code.toString())
        } else {
            // 1. 删除列表中的 Item
            activity.adapter.removeItem(itemToDelete)

            // 2. 删除内存中的Time数据
            val cache = activity.dateTimelineMap[activity.currentDate]
            cache?.let { response ->
                val timesList = response.times.toMutableList()

                // 为了安全，检查索引有效性
                if (itemToDelete.index >= 0 && itemToDelete.index < timesList.size) {
                    timesList.removeAt(itemToDelete.index)
                    // toMutableList works on a copy, so the shortened list must be assigned back
                    // before the cached response loses the entry.
                    response.times = timesList.toTypedArray()
                } else {
                    println("索引超出范围，无法移除")
                }
            }
        }
    }
}
