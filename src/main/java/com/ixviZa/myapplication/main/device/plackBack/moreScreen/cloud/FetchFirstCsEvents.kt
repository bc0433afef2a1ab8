/*
 * Requests one page of cloud events for serial sn between start and end, reading the stop flag and
 * the paging context from Ref holders that the caller updates between calls.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsEventsResponse
import kotlin.jvm.internal.Ref

suspend fun fetchFirstCsEvents(
    firstFinished: Ref.BooleanRef,
    activity: GoogleMoreScreenCloudActivity,
    sn: String,
    start: Long,
    end: Long,
    firstContext: Ref.ObjectRef<String>,
): TcCsEventsResponse? {
    // A finished stream yields null and sends no request.
    if (firstFinished.element) {
        return null
    }
    return ApiTools.csEvents(
        activity,
        sn,
        start,
        end,
        firstContext.element,
        20L,
        1,
    )
}
