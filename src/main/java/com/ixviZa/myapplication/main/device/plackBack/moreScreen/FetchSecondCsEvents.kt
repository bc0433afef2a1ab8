/*
 * Same as fetchFirstCsEvents, except that it passes 2 instead of 1 as the last tcCsEvents argument
 * and uses its own finished flag and token Ref.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsEventsResponse
import kotlin.jvm.internal.Ref

// 获取第二个云存储事件
suspend fun fetchSecondCsEvents(
    activity: MoreScreenCloudActivity,
    csEventsSecondFinished: Ref.BooleanRef,
    deviceSN: String,
    start: Long,
    end: Long,
    nextContextValue: Ref.ObjectRef<String?>
): TcCsEventsResponse? {
    // Once the flag is set, no request is made and null is returned.
    return if (!csEventsSecondFinished.element) {
        ApiTools.tcCsEvents(activity, deviceSN, start, end, nextContextValue.element, 20L, 2)
    } else {
        null
    }
}
