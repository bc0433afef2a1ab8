/*
 * Asks the server to delete one CsItem's event using its start time, its end time and the
 * activity's sn. It then mirrors a successful delete locally: the item leaves the adapter, and its
 * entry leaves the current date's cached times.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.main.device.plackBack.CsItem

internal class DeleteCsItemAction (private val activity: MoreScreenCloudActivity, private val itemToDelete: CsItem) {
    suspend operator fun invoke() {
        val response = ApiTools.TcCsDelete(activity, itemToDelete.csEvent.start, itemToDelete.csEvent.end, activity.sn)
        // A null response leaves the item listed.
        if (response == null) return
        // An error response shows its code as a toast and leaves both local lists unchanged.
        if (response.error != null) {
            IOTApplication.showToast(0, activity, response.error.code.toString())
            return
        } else {
            activity.adapter.removeItem(itemToDelete)
            activity.dateTimelineMap[activity.currentDate]?.let { response ->
                val index = itemToDelete.index
                val times = response.times.toMutableList()
                // The item's index must point inside the cached times; e.g. index 2 with 5 times
                // drops the third entry, leaving 4.
                if (index >= 0 && index < times.size) {
                    times.removeAt(index)
                    response.times = times.toTypedArray()
                } else {
                    println("索引超出范围，无法移除")
                }
            }
        }
    }
}
