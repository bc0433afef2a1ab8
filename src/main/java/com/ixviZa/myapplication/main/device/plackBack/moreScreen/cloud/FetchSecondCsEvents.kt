/*
 * Works like fetchFirstCsEvents, but with its own flag and context holders, and it passes 2
 * instead of 1 as the last argument.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsEventsResponse
import kotlin.jvm.internal.Ref

suspend fun fetchSecondCsEvents(
    secondFinished: Ref.BooleanRef,
    activity: GoogleMoreScreenCloudActivity,
    sn: String,
    start: Long,
    end: Long,
    secondContext: Ref.ObjectRef<String>,
): TcCsEventsResponse? {
    // Null means this stream has already finished, so no request is sent.
    if (secondFinished.element) {
        return null
    }
    return ApiTools.csEvents(
        activity,
        sn,
        start,
        end,
        secondContext.element,
        20L,
        2,
    )
}
