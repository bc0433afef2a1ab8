package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

/**
 * Resumes playback at the given timestamp.
 *
 * @param resumeAt the position to resume playback from.
 */
fun MoreScreenSdActivity.resumePlaybackFrom(resumeAt: Long) {
    // Passes resumeAt through unchanged, with no range check or unit conversion.
    resumePlaybackAt(resumeAt)
}
