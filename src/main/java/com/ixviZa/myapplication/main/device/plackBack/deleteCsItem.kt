/*
 * Deletes a clip's time range on the server for this device's sn, then removes it from the list
 * adapter and from the cached timeline for currentDate. A null response, or one that carries an
 * error, stops early and leaves both lists unchanged.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse

suspend fun CloudStorageActivity.deleteCsItem(itemToDelete: CsItem) {
    val start = itemToDelete.csEvent.start
    val end = itemToDelete.csEvent.end

    val deleteResponse = ApiTools.TcCsDelete(this, start, end, sn)
    showLoadingLayout2()
    if (deleteResponse == null) {
        hideLoadingLayout2()
        return
    }
    // 处理响应结果
    if (deleteResponse != null) {
        hideLoadingLayout2()
        deleteResponse.error?.let { error ->
            IOTApplication.showToast(0, this, error.code.toString())
            return
        }
    }
    hideLoadingLayout2()
    //从当前列表中移除这个timeItem
    adapter.removeItem(itemToDelete)
    //获取这一天的Item
    val tcCsTimeResponse: TcCsTimeResponse? = dateTimelineMap.get(currentDate)
    tcCsTimeResponse?.let {
        val timesList = it.times.toMutableList()
        val size = timesList.size
        val index = itemToDelete.index
        // The removal is guarded by the item's stored index. For example, index 3 with 3 times is
        // out of range, so nothing is removed and only a message is logged.
        if (index >= 0 && index < size) {
            timesList.removeAt(itemToDelete.index)
            it.times = timesList.toTypedArray()
        } else {
            println("索引超出范围，无法移除")
        }
    }

}
