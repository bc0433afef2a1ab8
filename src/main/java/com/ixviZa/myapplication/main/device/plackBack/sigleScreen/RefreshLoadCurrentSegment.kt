/*
 * Reloads the segment for the activity's currentDate, passing false as the flag.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

private suspend fun refreshLoadCurrentSegment(activity: GoogleCloudStorageActivity) {
    activity.loadCsSegment(activity.currentDate, false)

}
