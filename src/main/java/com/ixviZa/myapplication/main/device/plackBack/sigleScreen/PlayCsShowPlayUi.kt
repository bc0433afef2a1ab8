/*
 * Private suspend helper that asks the activity to show play UI state 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

private suspend fun playCsShowPlayUi(activity: GoogleCloudStorageActivity) {
    activity.updatePlayUI(4)
}
