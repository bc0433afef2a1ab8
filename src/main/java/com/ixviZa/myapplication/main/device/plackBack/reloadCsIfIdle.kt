/*
 * Reloads the segments for currentDate unless timelineIndex is -10 while a load runs.
 */
package com.ixviZa.myapplication.main.device.plackBack

fun CloudStorageActivity.reloadCsIfIdle() {
    if(timelineIndex != -10 || !isLoading){
        loadCsSegment(currentDate, false)
    }
}
