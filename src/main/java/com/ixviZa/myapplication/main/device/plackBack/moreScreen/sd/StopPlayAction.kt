package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.IJKPlayerPool

fun MoreScreenSdActivity.stopPlayAction() {
    // Stops playback through the shared IJKPlayerPool, passing null as its argument.
    IJKPlayerPool.stopPlay(null)
}
