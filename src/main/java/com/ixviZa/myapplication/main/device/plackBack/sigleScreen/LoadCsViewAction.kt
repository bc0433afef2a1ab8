/*
 * Wraps activity.loadCsView for one date as an invokable action object.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

class LoadCsViewAction(
    private val activity: GoogleCloudStorageActivity,
    private val date: String
) {
    operator fun invoke() {
        activity.loadCsView(date)
    }
}
