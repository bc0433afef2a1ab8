/*
 * Makes the same updatePlayUI(4) call as playCsShowPlayUi, with a trailing-comma parameter list.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

private suspend fun playCsShowPlayUiAlt(
    activity: GoogleCloudStorageActivity,
) {
    activity.updatePlayUI(4)

}
