package com.ixviZa.myapplication.main.device.plackBack

import android.app.Dialog

fun initCalendarDialogLambda(activity: SdStorageActivity) {
    // Replaces any existing calendar dialog with a new one bound to activity.
    activity.calendarDialog = Dialog(activity)
}
