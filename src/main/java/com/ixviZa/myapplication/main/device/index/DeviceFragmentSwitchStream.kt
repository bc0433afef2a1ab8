/*
 * Stops pooled playback, calls play() again, then clears isSwitchingStream.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.IJKPlayerPool

fun DeviceFragment.switchStream(){
    IJKPlayerPool.stopPlay()

    play()

    isSwitchingStream = false
}
