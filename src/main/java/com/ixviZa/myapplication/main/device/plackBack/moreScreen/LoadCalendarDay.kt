/*
 * Copies the date's segments from dayMap into dialogData on the main thread, setting isRenderList
 * so later calls do nothing.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.myview.TimelineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the recordings of the given date into the dialog data.
 */
internal suspend fun loadCalendarDay(activity: MoreScreenSdActivity, date: String) {
  if (!activity.isRenderList) {
    val list = activity.dayMap[date]
    // Only a present, non-empty list passes; a missing or empty one leaves isRenderList false.
    if ((list == null || list.size != 0) && activity.dayMap[date] != null) {
      withContext(Dispatchers.Main) {
        activity.isRenderList = true
        activity.dialogData = activity.dayMap[date] as ArrayList<TimelineView.Segment>
      }
    }
  }
}
