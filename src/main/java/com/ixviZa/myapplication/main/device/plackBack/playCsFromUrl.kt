/*
 * Plays a cloud storage clip by passing its URL to playWithExoPlayer.
 */
package com.ixviZa.myapplication.main.device.plackBack

fun CloudStorageActivity.playCsFromUrl(url: String) {
    playWithExoPlayer(url)
}
