/*
 * Hands the URL to the main player as a media item if a player exists, and records it as
 * currentPlayUrl even when the player is null.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import androidx.media3.common.MediaItem

fun DomesticCloudStorageActivity.playCsAction(
    url: String
) {
    imediaMainPlayer?.setMedia(
        MediaItem.fromUri(url),
        true
    )
    currentPlayUrl = url
}
