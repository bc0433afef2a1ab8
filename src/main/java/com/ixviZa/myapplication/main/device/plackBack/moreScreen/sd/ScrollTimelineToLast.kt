/*
 * Scrolls only the main timeline to its last segment; littleTimeline stays where it is.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

internal fun MoreScreenSdActivity.scrollTimelineToLast() {
    binding.timeline.scrollToLastSegment(true)
}
