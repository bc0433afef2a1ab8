/*
 * Each run passes toTimeline the player currently held in the ref, plus the device ID, then
 * reposts itself on handlerSeekBar after 1000 ms, so it repeats until removed.
 */
package com.ixviZa.myapplication

import kotlin.jvm.internal.Ref
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class SeekBarRunnable(
    private val activity: PlayBackActivity,
    private val ijkMediaPlayer: Ref.ObjectRef<IjkMediaPlayer>,
    private val deviceID:String
) : Runnable {
    override fun run() {
        activity.toTimeline(ijkMediaPlayer.element, deviceID)
        activity.handlerSeekBar.postDelayed(this, 1000)
    }
}
