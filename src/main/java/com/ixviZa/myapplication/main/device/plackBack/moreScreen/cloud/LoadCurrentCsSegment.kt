/*
 * Asks the activity to reload segments for its current date.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

internal fun loadCurrentCsSegment(activity: DomesticMoreScreenCloudActivity) {
    // Skipped only when timelineIndex is -10 and loading is active.
    if (activity.timelineIndex != -10 || !activity.isLoading) {
        val currentDate: String = activity.currentDate
        activity.loadCsSegment(currentDate, false)
    }
}
