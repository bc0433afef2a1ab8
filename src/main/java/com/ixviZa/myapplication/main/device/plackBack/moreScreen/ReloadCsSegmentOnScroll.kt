/*
 * Reloads the current date's segments unless timelineIndex is -10 while a load is running.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

suspend fun reloadCsSegmentOnScroll(activity: MoreScreenCloudActivity) {
    if (activity.timelineIndex != -10 || !activity.isLoading) {
        activity.loadCsSegment(activity.currentDate, false)
    }
}
