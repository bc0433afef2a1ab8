/*
 * Collects the main player's progress flow into a ProgressCollector; if the player or its flow is
 * null, it returns at once.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

suspend fun DomesticCloudStorageActivity.collectProgress() {
    imediaMainPlayer?.progress?.collect(ProgressCollector(this))
}
