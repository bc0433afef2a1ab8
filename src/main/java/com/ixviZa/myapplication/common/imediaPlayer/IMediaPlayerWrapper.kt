/*
 * Wraps one ExoPlayer and turns its listener callbacks into two StateFlows. playState is set by
 * setMedia, onPlaybackStateChanged, onIsPlayingChanged and onPlayerError, while progress is polled
 * every 500 ms by a main-thread coroutine that setMedia starts. startRecord depends on setMedia
 * having stored a uri, and runRecordTimer polls the isRecording flag that the download callbacks
 * clear. release cancels the scope and frees the player, and neither is rebuilt, so the wrapper
 * cannot be used after release.
 */
package com.ixviZa.myapplication.common.imediaPlayer

import android.content.Context
import android.net.Uri
import android.view.TextureView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.ixviZa.myapplication.common.imediaPlayer.downLoad.M3u8DownloadListener
import com.ixviZa.myapplication.common.imediaPlayer.downLoad.M3u8ToMp4Downloader
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ExoPlayer (media3) wrapper: publishes the play state and the progress as a 0..100 percentage
 * of the duration, and records the playing HLS stream to an mp4 in the gallery.
 */
class IMediaPlayerWrapper(context: Context) : Player.Listener {
    private val TAG = "IMediaPlayerWrapper"
    private val appContext = context.applicationContext
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the Main dispatcher
     * makes the progress loop read the player on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var progressJob: Job? = null
    /**
     * Holds the uri of the last item passed to setMedia. It is null before that, or when the item
     * has no local configuration, and in both cases startRecord returns without recording.
     */
    private var currentUri: Uri? = null

    /**
     * Volatile, so a write from whatever thread the download callbacks run on is seen by the loop
     * in runRecordTimer.
     */
    @Volatile
    private var isRecording = false

    private val _playState = MutableStateFlow<PlayState>(PlayState.Idle)
    val playState: StateFlow<PlayState> = _playState.asStateFlow()

    /**
     * Holds a percentage in 0..100. setMedia resets it to 0, and STATE_ENDED forces it to 100.
     */
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    /** Null until the first frame size is known. */
    val videoSize: VideoSize?
        get() = player.videoSize.takeIf { it.width > 0 && it.height > 0 }

    /** Duration in milliseconds, null while unknown. */
    val duration: Long?
        get() = player.duration.takeIf { it != C.TIME_UNSET && it > 0 }

    /**
     * Registers the listener before any media is set, so no state callback is missed.
     */
    init {
        player.addListener(this)
    }

    fun bindTextureView(textureView: TextureView) {
        player.setVideoTextureView(textureView)
    }

    /**
     * Resets progress and publishes Preparing before the player is prepared, so collectors never
     * see the previous item's values. startProgressUpdates does nothing if its loop is already
     * running.
     */
    fun setMedia(mediaItem: MediaItem, playWhenReady: Boolean) {
        currentUri = mediaItem.localConfiguration?.uri
        _progress.value = 0
        _playState.value = PlayState.Preparing
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = playWhenReady
        startProgressUpdates()
    }

    fun play() {
        player.play()
    }

    fun pause() {
        player.pause()
    }

    /**
     * Seeks before play, so a Completed stream starts again from the beginning.
     */
    fun replay() {
        player.seekTo(0)
        player.play()
    }

    /**
     * Position is in milliseconds, the same unit as duration and currentPosition.
     */
    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    fun setSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    /**
     * Saves the stream that is playing (an m3u8 url) as an mp4 in the gallery.
     */
    fun startRecord(context: Context) {
        // Returns at once when no media uri is known. A call made while a download is running is
        // dropped by the flag check.
        val url = currentUri?.toString() ?: return
        if (isRecording) return
        isRecording = true
        // isRecording is cleared only in onSuccess and onError. Until one of them runs,
        // startRecord ignores further calls and runRecordTimer keeps counting.
        M3u8ToMp4Downloader(context).download(url, null, object : M3u8DownloadListener {
            override fun onStart() {
                LogUtil.d(TAG, "startRecord: onStart")
            }

            override fun onProgress(progress: Float) {
                LogUtil.d(TAG, "startRecord: onProgress $progress")
            }

            override fun onSuccess(uri: Uri) {
                isRecording = false
                LogUtil.d(TAG, "startRecord: onSuccess $uri")
            }

            override fun onError(error: String) {
                isRecording = false
                LogUtil.e(TAG, "startRecord: onError $error")
            }
        })
    }

    /**
     * Counts the seconds of the running record; returns when the record ends or the caller's
     * coroutine is cancelled.
     */
    suspend fun runRecordTimer() {
        // Counts loop passes, and the flag is checked only between delays. For example, a record
        // that ends 2.5 s in stops the loop after the third delay with seconds = 3. If nothing is
        // recording when this is called, it returns without delaying.
        var seconds = 0
        while (isRecording) {
            delay(1000)
            seconds++
            LogUtil.d(TAG, "runRecordTimer: ${seconds}s")
        }
    }

    /**
     * owner is used only in the log line. Cancelling the scope first stops the progress loop
     * before the player it polls is released. Removing the listener before release keeps
     * release-time callbacks out of the flows, and Idle is then set directly.
     */
    fun release(owner: LifecycleOwner) {
        LogUtil.d(TAG, "release by ${owner.javaClass.simpleName}")
        scope.cancel()
        player.removeListener(this)
        player.release()
        _playState.value = PlayState.Idle
    }

    /**
     * The guard keeps a single polling loop per wrapper across repeated setMedia calls.
     */
    private fun startProgressUpdates() {
        if (progressJob?.isActive == true) return
        progressJob = scope.launch {
            while (isActive) {
                // Read on every pass because it stays null until the player knows the duration.
                // While it is null, or while playback is paused, progress keeps its last value.
                val total = duration
                if (player.isPlaying && total != null) {
                    // For example, 45 000 ms of 180 000 ms gives 4 500 000 / 180 000 = 25.
                    // coerceIn keeps a position past the reported duration from going above 100.
                    _progress.value = (player.currentPosition * 100 / total).toInt().coerceIn(0, 100)
                }
                delay(500)
            }
        }
    }

    /**
     * Maps player states onto playState. STATE_READY picks Playing or Paused from playWhenReady,
     * and STATE_ENDED also pins progress at 100.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // After an error the player drops to STATE_IDLE, and this check keeps Error visible
            // instead of overwriting it with Idle.
            Player.STATE_IDLE -> if (_playState.value !is PlayState.Error) _playState.value = PlayState.Idle
            // The first load after setMedia stays shown as Preparing instead of Buffering.
            Player.STATE_BUFFERING -> if (_playState.value != PlayState.Preparing) _playState.value = PlayState.Buffering
            Player.STATE_READY -> _playState.value = if (player.playWhenReady) PlayState.Playing else PlayState.Paused
            Player.STATE_ENDED -> {
                _progress.value = 100
                _playState.value = PlayState.Completed
            }
        }
    }

    /**
     * Covers play and pause while READY, which do not trigger onPlaybackStateChanged again. A stop
     * while buffering or ended is left to that callback.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            _playState.value = PlayState.Playing
        } else if (player.playbackState == Player.STATE_READY) {
            _playState.value = PlayState.Paused
        }
    }

    /**
     * Error carries the exception so collectors can read it, and a later STATE_IDLE does not
     * replace it.
     */
    override fun onPlayerError(error: PlaybackException) {
        LogUtil.e(TAG, "onPlayerError: ${error.message}")
        _playState.value = PlayState.Error(error)
    }
}
