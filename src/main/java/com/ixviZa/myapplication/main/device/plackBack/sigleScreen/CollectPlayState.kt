/*
 * Collects the main player's play-state flow into a PlayStateCollector; if the player or its flow
 * is null, it returns at once.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

suspend fun DomesticCloudStorageActivity.collectPlayState() {
    imediaMainPlayer?.playState?.collect(PlayStateCollector(this))
}
