/*
 * Private suspend wrapper that passes the URL to the activity's initPlayer.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

private suspend fun playCsInitPlayer(
    activity: GoogleCloudStorageActivity,
    url: String
) {
    activity.initPlayer(url)

}
