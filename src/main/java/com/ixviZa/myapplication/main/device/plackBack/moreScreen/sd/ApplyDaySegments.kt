/*
 * Pushes the rebuilt segment lists into both timelines, then picks the current segment for the
 * shown day, moving the center only when the old match lies on another date.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerPool

internal fun MoreScreenSdActivity.applyDaySegments(fromPrefetch: Boolean, date: String) {
    rebuildMergedLists()
    binding.timeline.setSegments(allSegmentList)
    binding.littleTimeline.setSegments(allSegmentList)
    // Prefetches, playState 2, or a date other than the shown day stop right after the timeline
    // refresh.
    if (fromPrefetch || playState == 2 || currentDay != date) return
    var target = IJKPlayerPool.findTagetEventSegment(showSegments, centerMillis, selectedEventType)
    var keepCenter = target != null && ExtendTools.format(target.start, "yyyy-MM-dd") == date
    if (!keepCenter) {
        target = showSegments.firstOrNull { seg ->
            ExtendTools.format(seg.start, "yyyy-MM-dd") == date
        }
    }
    if (target != null && !keepCenter) {
        centerMillis = target.start
        binding.timeline.setCenterTime(centerMillis)
        binding.littleTimeline.setCenterTime(centerMillis)
        binding.dateText.text = date
    }
    // Null when neither lookup found a segment.
    currentSegment = target
}
