/*
 * Invoking this calls IJKPlayerHelper.release to end playback.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.common.IJKPlayerHelper

class StopPlayRelease {
    operator fun invoke() {
        IJKPlayerHelper.release()
    }
}
