/*
 * Keeps one shared IjkMediaPlayer in a process-wide object so playback screens can play a URL,
 * control it and follow its progress on a seek bar. initPlay tears down any earlier player, builds
 * a new one with short probing, hardware decoding and immediate start, wires the caller's
 * listeners and starts preparing. Most control methods do nothing while no player exists. The
 * progress methods map positions onto a 0..100 scale and hold a pending seek target so the
 * reported value stays put until the seek-complete callback clears it; only initPlay and release
 * are synchronized.
 */
package com.ixviZa.myapplication.common

import android.view.Surface
import com.ixviZa.myapplication.utils.LogUtil
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_CODEC
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER

object IJKPlayerHelper {
    private var player: IjkMediaPlayer? = null
    private var TAG = "IjkMediaPlayer"

    @Synchronized
    fun initPlay(
        surface: Surface?, url: String,
        preparedListener: IMediaPlayer.OnPreparedListener?,
        completionListener: IMediaPlayer.OnCompletionListener?,
        seekCompleteListener: IMediaPlayer.OnSeekCompleteListener?,
        firstFrameListener: OnFirstFrameListener? = null,
        mute: Boolean
    ) {
        // Releasing first means a second initPlay replaces the old native player instead of
        // leaving two running.
        release()
        player = IjkMediaPlayer()
        IjkMediaPlayer.native_setLogLevel(6)
        player?.run {
            // Both limits keep the format probe short so a stream can start sooner; probesize is
            // 200 * 1024 = 204800 bytes.
            setOption(OPT_CATEGORY_FORMAT, "analyzeduration", 10000L)
            setOption(OPT_CATEGORY_FORMAT, "probesize", 200*1024L)
            //自动开始
            setOption(OPT_CATEGORY_PLAYER, "packet-buffering", 0L)
            // With start-on-prepared set, playback begins as soon as preparation ends, even though
            // the start() below runs before that.
            setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)
            //解码线程数
            setOption(OPT_CATEGORY_CODEC, "threads", 1L)
            //设置实时性
            setOption(OPT_CATEGORY_PLAYER, "sync-av-start", 0L)
            // 硬件解码打开
            setOption(OPT_CATEGORY_PLAYER, "mediacodec", 1L)
            setOption(OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
            setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L)
            setSurface(surface)
            dataSource = url
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setOnSeekCompleteListener(seekCompleteListener)
            // Muting sets both channels to zero; otherwise both play at full volume.
            if (mute) setVolume(0f, 0f)
            else setVolume(1f, 1f)
            // Only MEDIA_INFO_VIDEO_RENDERING_START is acted on, so firstFrameListener hears about
            // the first drawn frame and nothing else.
            setOnInfoListener(object : IMediaPlayer.OnInfoListener {
                override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                    when (what) {
                        MEDIA_INFO_VIDEO_RENDERING_START -> {
                            LogUtil.d("IJKPlayerHelper","第一帧视频已渲染")
                            firstFrameListener?.onFirstFrameRendered()
                        }
                    }
                    return true
                }
                override fun onInfoSEI(mp: IMediaPlayer?, what: Int, extra: Int, seiContent: String?): Boolean {
                    return false
                }
                override fun onInfoAudioPcmData(mp: IMediaPlayer?, arrPcm: ByteArray?, length: Int) {

                }

            })
            // prepareAsync returns at once; preparedListener is called later, once the source is
            // ready.
            prepareAsync()
            start()
        }
    }

    fun setSurface(surface: Surface?) {
        player?.setSurface(surface)
    }

    fun getVideoSize(): Pair<Int, Int> {
        player?.run {
            return Pair(videoWidth, videoHeight)
        }
        // With no player the size reads as 0 by 0.
        return Pair(0, 0)
    }

    interface OnFirstFrameListener {
        fun onFirstFrameRendered()
    }

    fun startRecord(path: String) {
        player?.startRecord(path)
    }

    fun stopRecord() {
        player?.stopRecord()
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    fun pause() {
        player?.pause()
    }

    fun start() {
        player?.start()
    }

    fun seek(millis: Long) {
        player?.seekTo(millis)
    }

    fun duration() {
        player?.duration
    }

    // Seek bar scale used by the playback screens (SeekBar's default max).
    private const val PROGRESS_MAX = 100
    // Progress the last playAtProgress asked for; reported while that seek is still running so the
    // bar does not jump back to the old position.
    private var seekTargetProgress = -1
    private var seeking = false

    /**
     * Current position on the 0..100 seek bar scale, or -1 when there is no player or its
     * duration is not known yet.
     */
    fun startTrackingProgress(): Int {
        val p = player ?: return -1
        // During a user seek the target is reported, so the bar does not snap back before the seek
        // lands.
        if (seeking && seekTargetProgress != -1) return seekTargetProgress
        val total = p.duration
        // Duration is not positive until the source is prepared, so the caller gets -1 rather than
        // a division by zero.
        if (total <= 0) return -1
        // For example, position 30000 ms of 120000 ms gives 30000 * 100 / 120000 = 25.
        return (p.currentPosition * PROGRESS_MAX / total).toInt().coerceIn(0, PROGRESS_MAX)
    }

    /** Seeks to the given point of the 0..100 scale and (re)starts playback. */
    fun playAtProgress(progress: Int) {
        player?.run {
            if (duration > 0) {
                seekTargetProgress = progress.coerceIn(0, PROGRESS_MAX)
                // For example, duration 200000 ms and progress 40 seek to 80000 ms; a progress of
                // 150 is clamped to 100 first.
                seekTo(duration * seekTargetProgress / PROGRESS_MAX)
            }
            start()
        }
    }

    /** Marks a user seek as running until the player reports the seek complete. */
    fun onUserSeek() {
        // seeking turns true only if playAtProgress has set a target.
        seeking = seekTargetProgress != -1
    }

    /** Clears the seek state of the previous clip and listens for seek completion. */
    fun setUpPlayerListener() {
        seeking = false
        seekTargetProgress = -1
        // The listener is set on the current player, so this must run after initPlay to take
        // effect.
        player?.setOnSeekCompleteListener {
            seeking = false
            seekTargetProgress = -1
        }
    }

    @Synchronized
    fun release() {
        player?.release()
        // Clearing the field makes later control calls no-ops until initPlay runs again.
        player = null
    }

}
