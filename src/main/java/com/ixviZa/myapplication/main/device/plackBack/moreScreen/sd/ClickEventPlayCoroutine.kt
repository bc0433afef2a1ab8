/*
 * Scrolls the activity's timeline to a new segment copied from the tapped item's start, end and
 * type.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.myview.TimelineView

internal fun clickEventPlayScroll(item: TimelineView.Segment, activity: MoreScreenSdActivity) {
    val seg = TimelineView.Segment(item.start, item.end, item.type)
    activity.binding.timeline.scrollToSegment(seg)
}
