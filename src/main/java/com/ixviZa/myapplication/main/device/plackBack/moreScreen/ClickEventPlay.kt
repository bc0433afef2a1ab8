package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.myview.TimelineView

/**
 * Handles clicking an event item to jump the player to its time.
 */
internal suspend fun clickEventPlay(item: TimelineView.Segment, activity: MoreScreenSdActivity) {
  // A new Segment is built from the item's start, end and type, so onScrolled never receives the
  // item itself.
  val segment = TimelineView.Segment(item.start, item.end, item.type)
  activity.onScrolled(item.start, segment)
}
