package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.IJKPlayerHelper02

fun DeviceFragment.switchStream(){
    // Stops the current playback before play() starts it again.
    IJKPlayerHelper02.stopPlay()

    play()

    isSwitchingStream = false
}
