/*
 * Pairs a list position with a TcCsEvent and exposes the event's start, end and thumbnail URL.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.api.models.TcCsEvent

data class MoreScreenCloudItem(val index: Int, val event: TcCsEvent) {
    val startTime: Long
        get() = event.start

    val endTime: Long
        get() = event.end

    /**
     * A null thumbnail URL becomes an empty string.
     */
    val thumbnailURL: String
        get() = event.thumbnailURL ?: ""
}
