/*
 * Wraps a time range in an ACTIVITY segment and passes it, with its start, to onScrolled.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.common.myview.TimelineView

fun scrollToClickedEvent(startTime: Long, endTime: Long, activity: SdStorageActivity) {
    val segment = TimelineView.Segment(
        startTime,
        endTime,
        TimelineView.SegmentType.ACTIVITY
    )
    activity.onScrolled(startTime, segment)
}
