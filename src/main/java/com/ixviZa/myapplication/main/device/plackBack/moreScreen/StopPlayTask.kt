package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.common.IJKPlayerHelper02

/**
 * Top-level, needs no activity; stops the shared player helper.
 */
internal fun stopPlayTask() {
    IJKPlayerHelper02.stopPlay()
}
