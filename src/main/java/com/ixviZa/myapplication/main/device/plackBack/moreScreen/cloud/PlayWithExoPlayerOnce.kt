/*
 * Passes the given string to playWithExoPlayer with the fixed second argument 1.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

fun GoogleMoreScreenCloudActivity.playWithExoPlayerOnce(it: String) {
    playWithExoPlayer(it, 1)
}
