package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.IJKPlayerHelper02

fun MoreScreenSdActivity.stopPlayAction() {
    // Stops playback through the shared IJKPlayerHelper02, passing null as its argument.
    IJKPlayerHelper02.stopPlay(null)
}
