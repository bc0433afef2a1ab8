package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.app.Dialog

/**
 * Initializes the calendar Dialog object.
 */
internal suspend fun initCalendarDialog(activity: MoreScreenSdActivity) {
  // Each call replaces any earlier dialog; it is not shown here.
  activity.calendarDialog = Dialog(activity)
}
