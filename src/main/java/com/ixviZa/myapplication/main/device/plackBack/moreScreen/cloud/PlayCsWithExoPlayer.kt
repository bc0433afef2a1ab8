/*
 * Hands playUrl to the activity's ExoPlayer playback, passing 0 as the second argument.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

suspend fun playCsWithExoPlayer(
    activity: GoogleMoreScreenCloudActivity,
    playUrl: String,
) {
    activity.playWithExoPlayer(
        playUrl,
        0
    )
}
