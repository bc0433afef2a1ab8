/*
 * Passes the chosen date straight to loadCsView and suspends until it finishes.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

suspend fun DomesticCloudStorageActivity.calendarDateLoader(
    date: String
) {
    loadCsView(date)
}
