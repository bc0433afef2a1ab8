/*
 * Advances the timeline for the given player and device, then posts itself again on handlerSeekBar
 * every 1000 ms, so it keeps looping once started.
 */
package com.ixviZa.myapplication

import tv.danmaku.ijk.media.player.IjkMediaPlayer

// 每秒更新时间轴
class SetPlayerUrlRunnable(private val activity: BackPlayerActivity, private val ijkMediaPlayer:IjkMediaPlayer, private val deviceId: String): Runnable {

    override fun run() {
        activity.toTimeline(ijkMediaPlayer, deviceId)
        activity.handlerSeekBar.postDelayed(this,1000)
    }
}
