/*
 * Deletes one cloud-storage recording after the user confirms, then updates the list and the
 * cached timeline. The request sends the item's event key, start, end and channel with the
 * activity's sn. A null response ends the method, and an error response shows its code in a toast
 * and ends it too. On success the adapter drops the item, the count refreshes, and the same index
 * is removed from the current date's cached times.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools

suspend fun DomesticCloudStorageActivity.refreshDeleteItem(
    item: CsItem
) {
    val isDelete = IOTApplication.permissiomPopup(
        this,
        getString(R.string.warn),
        getString(R.string.delete_cs_content),
        getString(R.string.xml_changembl_btnN),
        getString(R.string.xml_changembl_btnY),
        "center",
        false
    )
    // Declining the popup ends the method before any request is sent.
    if (!isDelete) {
        return
    }

    val csEvent = item.csEvent
    val resp = ApiTools.tcCsDeleteV2(
        this,
        csEvent.eventKey ?: "",
        csEvent.start,
        csEvent.end,
        sn,
        csEvent.channel
    )

    showLoadingLayout2()
    if (resp == null) {
        hideLoadingLayout2()
        return
    }
    if (resp != null) {
        hideLoadingLayout2()
        if (resp.error != null) {
            IOTApplication.showToast(0, this@refreshDeleteItem, resp.error.code.toString())
            return
        }
    }
    hideLoadingLayout2()
    // 1. 更新UI列表
    adapter.removeItem(item)
    refreshCsCount()

    // 2. 更新本地数据结构
    dateTimelineMap[currentDate]?.let { csTimelineResp ->
        // 将数组转为可变列表
        val mutableTimes = csTimelineResp.times.toMutableList()
        val currentSize = mutableTimes.size
        // 防止索引越界
        if (item.index in 0..<currentSize) {
            mutableTimes.removeAt(item.index)
            // Arrays cannot shrink, so a new array replaces times.
            csTimelineResp.times = mutableTimes.toTypedArray()
        } else {
            println("索引超出范围，无法移除")
        }
    }
}
