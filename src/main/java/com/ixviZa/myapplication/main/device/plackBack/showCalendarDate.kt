/*
 * Suspends while loadCsView draws the cloud storage view for the given date.
 */
package com.ixviZa.myapplication.main.device.plackBack

suspend fun CloudStorageActivity.showCalendarDate(date: String) {
    loadCsView(date)
}
