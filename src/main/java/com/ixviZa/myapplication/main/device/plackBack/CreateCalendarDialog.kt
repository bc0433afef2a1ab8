/*
 * Creates a dialog on the activity, replacing any earlier calendarDialog.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.app.Dialog

fun createCalendarDialog(activity: SdStorageActivity) {
    activity.calendarDialog = Dialog(activity)
}
