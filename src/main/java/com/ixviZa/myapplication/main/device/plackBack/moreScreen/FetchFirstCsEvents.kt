/*
 * Fetches a page of cloud-storage events through ApiTools.tcCsEvents, passing the caller-held
 * paging token, which this function only reads.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsEventsResponse
import kotlin.jvm.internal.Ref

// 获取第一个云存储事件
suspend fun fetchFirstCsEvents(
    activity: MoreScreenCloudActivity,
    csEventsFirstFinished: Ref.BooleanRef,
    deviceSN: String,
    start: Long,
    end: Long,
    nextContextValue: Ref.ObjectRef<String?>
): TcCsEventsResponse? {
    // A set finished flag skips the request and returns null, without touching either Ref.
    return if (!csEventsFirstFinished.element) {
        ApiTools.tcCsEvents(activity, deviceSN, start, end, nextContextValue.element, 20L, 1)
    } else {
        null
    }
}
