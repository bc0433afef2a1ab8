/*
 * Stops playback through the shared IJKPlayerPool, with no activity receiver needed.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.IJKPlayerPool

internal fun stopPlayTask() {
    IJKPlayerPool.stopPlay()
}
