/*
 * Manages a fixed set of ijkplayer slots: each slot is addressed by its list index, which callers
 * get back from startPlay as a handle. startPlay claims the first idle slot under the shared lock,
 * builds and configures a player for it, and starts asynchronous preparation. The control and
 * query methods check that the handle is in range and the slot is occupied before touching its
 * player. Completion, error and stop calls release the player and mark the slot idle again for
 * reuse.
 */
package com.ixviZa.myapplication.common

import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.ixviZa.myapplication.utils.LogUtil
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

//播放器接入-ijkplayer
object IJKPlayerPool {

    /**
     * One entry per slot; a slot's index is its handle, so removing entries renumbers nothing
     * below the new size.
     */
    private val players = ArrayList<PlayerAttr>(DEFAULT_CAPACITY)

    /**
     * Mirrors players.size after each resizePool call; the batch pause, start and stopRecord loops
     * iterate up to this value.
     */
    private var capacity: Int = DEFAULT_CAPACITY

    private const val DEFAULT_CAPACITY: Int = 4
    private const val TAG = "IJKPlayerHelper"

    /**
     * Guards slot claiming, resizing and release; stopSinglePlayer also locks it, which works from
     * inside other locked blocks because JVM monitors are reentrant.
     */
    private val lock = Any()

    /**
     * The list starts empty, so this fills it with DEFAULT_CAPACITY idle slots before first use.
     */
    init {
        resizePool(DEFAULT_CAPACITY)
    }


    /**
     * Shrinking from 4 to 2 stops slots 2 and 3 and then drops them, leaving size 2; growing from
     * 2 to 5 appends three idle slots. An equal size changes nothing but capacity.
     */
    fun resizePool(newCapacity: Int) {
        synchronized(lock) {
            val currentSize = players.size
            when {
                newCapacity < currentSize -> {
                    // 缩小容量，释放多余实例
                    for (i in newCapacity until currentSize) stopSinglePlayer(i)
                    // The bounds check keeps subList from throwing when newCapacity is negative.
                    if (newCapacity >= 0 && newCapacity <= players.size) {
                        players.subList(newCapacity, players.size).clear()
                    }
                }
                newCapacity > currentSize -> {
                    // 扩充容量（预创建实例）
                    repeat(newCapacity - currentSize) { players.add(PlayerAttr()) }
                }
            }
            capacity = newCapacity
        }
    }

    // 全局首帧回调
    var globalFirstFrameListener: ((Int) -> Unit)? = null

    /**
     * 获取可用播放器句柄并设置参数
     *
     * @param url 播放地址
     * @param mute 是否静音
     * @param surface 播放表面
     * @param onPreparedListener 准备完成监听
     * @param onCompletionListener 播放完毕监听
     * @param seekCompleteListener 拖动完成监听
     *
     * @return 播放句柄ID（-1表示无可用槽位）
     */
    fun startPlay(
        url: String?,
        surface: Surface?,
        onPreparedListener: IMediaPlayer.OnPreparedListener?,
        onCompletionListener: IMediaPlayer.OnCompletionListener?,
        seekCompleteListener: IMediaPlayer.OnSeekCompleteListener?,
        firstFrameListener: ((Int) -> Unit)? = null,
        mute: Boolean
    ): Int {
        // Stays -1 when every slot is busy, and that value is then returned unchanged.
        var handle = -1
        // Claiming inside the lock stops two callers from taking the same idle slot; player
        // creation then runs outside it.
        synchronized(lock) {
            val currentSize = players.size
            for (i in 0 until currentSize) {
                if (players[i].idle) {
                    handle = i
                    players[i].idle = false // 状态变更为占用
                    players[i].currentUrl = url
                    players[i].mute = mute
                    break
                }
            }
        }

        // The slot is already marked busy here, so any failure below must hand it back through
        // stopSinglePlayer.
        if (handle >= 0) {
            try {
                // 创建播放器实例
                val player = createPlayer(handle, url, surface).apply {

                    setOnPreparedListener(onPreparedListener) // 添加准备监听

                    // 配置播放结束回调
                    setOnCompletionListener {
                        LogUtil.d(TAG, "handle=$handle 视频播放完成")
                        // Detaching first means a repeated completion notification from this
                        // player does not run the caller's listener again.
                        it?.setOnCompletionListener(null)
                        // The caller's listener runs before release is posted to the main looper,
                        // so the player is still intact inside it.
                        onCompletionListener?.onCompletion(it)
                        // 切到主线程释放资源
                        Handler(Looper.getMainLooper()).post { stopSinglePlayer(handle) }
                    }


                    // On error the slot is released at once, so later calls with this handle see
                    // an idle slot and do nothing.
                    setOnErrorListener(IJKPlayerPool.errorListener(handle))


                    setOnInfoListener(IJKPlayerPool.infoListener(handle, firstFrameListener))

                    setOnSeekCompleteListener(seekCompleteListener)

                    // Volume comes from the slot's stored mute flag: 0 when muted, otherwise 1.
                    val volume = if (players[handle].mute) 0f else 1f
                    setVolume(volume, volume)

                    // 更新槽位引用
                    players[handle].player = this

                }.prepareAsync()  // 异步准备播放资源

            } catch (e: Exception) {
                LogUtil.e(TAG, "Player initialization failed:$e")
                // Releases the slot even when the exception came before the reference was stored;
                // then only the idle flag is reset.
                stopSinglePlayer(handle)
                return -1
            }
        }
        return handle
    }

    /**
     * Number of slots, busy or idle.
     */
    fun getCurrentCapacity() = players.size

    /**
     * True only for an in-range handle whose slot is free, e.g. false for -1 or for size.
     */
    fun isHandleAvailable(handle: Int): Boolean {
        return handle >= 0 && handle < players.size && players[handle].idle
    }


    class PlayerAttr {

        /**
         * Volatile because the control methods read it without holding the lock.
         */
        @Volatile
        var idle: Boolean = true

        var player: IjkMediaPlayer? = null

        var currentUrl: String? = null

        var mute: Boolean = false
    }

    /**
     * All options are set before the surface and data source. Because "start-on-prepared" is 1,
     * playback begins after prepareAsync finishes without a separate start call.
     */
    private fun createPlayer(handle: Int, url: String?, surface: Surface?) = IjkMediaPlayer().apply {
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR)
        setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "analyzeduration",
            10 * 1000
        ) // 减少分析视频流数据的时间
        setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "probesize",
            200 * 1000
        ) // 这个参数决定探测数据的最大字节数
        setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "packet-buffering",
            0
        ) // 要在加载视频时优先缓冲数据包,而不是等待视频的时间太长
        setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1) // 设置后，自动播放
        setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1) // 解码视频的线程数
        setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "sync-av-start",
            0
        ) // 音频视频同步启动，如果开启,则启动时同步播放音频与视频;否则优先加载视频
        setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "mediacodec-handle-resolution-change",
            1
        ) // 媒体解码器处理分辨率更变
        setSurface(surface)
        setDataSource(url)
    }

    /**
     * Returning true marks the error as handled by this listener after the slot is released.
     */
    private fun errorListener(handle: Int): IMediaPlayer.OnErrorListener {
        return IMediaPlayer.OnErrorListener { mp, what, extra ->
            /**
             * what
             * MEDIA_INFO_UNKNOWN = 1
             * MEDIA_INFO_VIDEO_RENDERING_START = 3
             * MEDIA_INFO_BUFFERING_START = 701
             * MEDIA_INFO_BUFFERING_END = 702
             * MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001
             * MEDIA_ERROR_IO = -1004;
             *
             * extra
             * MEDIA_ERROR_UNSUPPORTED
             * MEDIA_ERROR_UNKNOWN
             * MEDIA_ERROR_IO
             * MEDIA_ERROR_MALFORMED
             * MEDIA_ERROR_TIMED_OUT
             * MEDIA_INFO_STARTED_AS_NEXT
             */
            LogUtil.e(
                TAG,
                "转移播放器-Player error (handle=$handle): what=$what, extra=$extra"
            )
            stopSinglePlayer(handle)
            true
        }
    }

    // 信息回调接口
    private fun infoListener(
        handle: Int,
        firstFrameListener: ((Int) -> Unit)?
    ): IMediaPlayer.OnInfoListener {
        // Returning false from each callback lets other handling of these events continue.
        return object : IMediaPlayer.OnInfoListener {
            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    LogUtil.d(TAG, "播放器 handle=$handle 第一帧已渲染")
                    // 强制播放器重新应用音量设置
                    val vol = if (players[handle].mute) 0f else 1f
                    // Calls the pool's setVolume, not the player's; the handle is non-negative
                    // here, so that call never takes the stop-all branch.
                    setVolume(handle, vol)  // 重新设置音量触发内部更新

                    // The per-call listener runs before the global one, and both receive the
                    // handle.
                    firstFrameListener?.invoke(handle)
                    globalFirstFrameListener?.invoke(handle)
                }
                return false
            }

            override fun onInfoAudioPcmData(
                mp: IMediaPlayer?,
                arrPcm: ByteArray?,
                length: Int
            ) {
                // 空实现
            }

            override fun onInfoSEI(
                mp: IMediaPlayer?,
                what: Int,
                extra: Int,
                sei_content: String?
            ): Boolean {
                return false // 返回false表示不处理
            }
        }
    }

    /**
     * A null handle stops every slot while holding the lock; a given handle stops just that slot.
     */
    fun stopPlay(handle: Int? = null) {
        if (handle == null) {
            // 全局停止：使用同步块确保线程安全
            synchronized(lock) {
                val currentSize = players.size
                for (i in 0 until currentSize) {
                    LogUtil.d(TAG,"执行暂停")
                    stopSinglePlayer(i)
                }
            }
        } else {
            // 单个播放器停止
            stopSinglePlayer(handle)
        }
    }



    // 单个播放器停止逻辑
    private fun stopSinglePlayer(handle: Int) {
        // Out-of-range handles, including -1 from a failed startPlay, are ignored.
        if (handle < 0 || handle >= players.size) return

        synchronized(lock) {  // 同步保证多线程安全
            val attr = players[handle]
            // An already idle slot is left untouched, so stopping twice is harmless.
            if (!attr.idle) {
                attr.player?.run {
                    try {
                        // A failure in stop or release is only logged; the slot is still cleared
                        // below.
                        stop()
                        release()
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "转移播放器-Release player failed:$e")
                    }
                }
                attr.player = null  // 清除引用
                attr.idle = true // 释放槽位
            }
        }
    }

    fun setSurface(
        handle: Int,
        surface: Surface? = null,
    ) {
        // Same guard as the other control methods: in range and occupied, otherwise a silent
        // no-op.
        if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.setSurface(surface)
        }
    }
    // 通用播放控制方法
    fun pause(handle: Int? = null) {
        // A null handle applies the call to every occupied slot; a given handle applies it only to
        // that slot.
        if (handle != null) {
            // 单实例操作
            if (handle in players.indices && !players[handle].idle) {
                players[handle].player?.pause()
            }
        } else {
            // 批量操作
            for (i in 0 until capacity) {
                if (!players[i].idle) {
                    players[i].player?.pause()
                }
            }
        }
    }

    /**
     * Mirrors pause: a null handle starts every occupied slot; a given handle starts only that
     * one.
     */
    fun start(handle: Int? = null) {
        if (handle != null) {
            // 单实例操作
            if (handle in players.indices && !players[handle].idle) {
                players[handle].player?.start()
            }
        } else {
            // 批量操作
            for (i in 0 until capacity) {
                if (!players[i].idle) {
                    players[i].player?.start()
                }
            }
        }
    }

    fun resume(handle: Int) {
        // 单播放器操作
        if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.start()
        }
    }

    fun seekTo(handle: Int, timeMs: Long) {
        if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.seekTo(timeMs)
        }
    }

    /**
     * Returns 0 for an idle or out-of-range slot, or when no player is attached yet.
     */
    fun getDuration(handle: Int): Long {
        return if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.duration ?: 0
        } else {
            0
        }
    }

    fun startRecord(handle: Int, path: String) {
        if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.startRecord(path)  // 此方法在IJKPlayer中有实现
        }
    }

    /**
     * A null handle stops recording on every occupied slot.
     */
    fun stopRecord(handle: Int? = null) {
        if (handle == null) {
            // 全局停止录制
            for (i in 0 until capacity) {
                if (!players[i].idle) {
                    players[i].player?.stopRecord()
                }
            }
        } else if (handle in players.indices && !players[handle].idle) {
            players[handle].player?.stopRecord()
        }
    }

    /**
     * False for idle or out-of-range slots and while the player reference is still unset.
     */
    fun isPlaying(handle: Int): Boolean {
        // 播放状态查询
        return if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.isPlaying ?: false
        } else false
    }

    /**
     * Returns (0, 0) when there is no active player for the handle.
     */
    fun getVideoSize(handle: Int): Pair<Int, Int> {
        // 视频尺寸获取
        return if (handle >= 0 && handle < players.size && !players[handle].idle) {
            players[handle].player?.let {
                Pair(it.videoWidth, it.videoHeight)
            } ?: Pair(0, 0)
        } else Pair(0, 0)
    }

    fun setSpeed(handle: Int, speed: Float) {
        if (handle in players.indices && !players[handle].idle) {
            players[handle].player?.setFrameSpeed(speed)
        }
    }

    // 音量控制，句柄为负时停止全部播放
    fun setVolume(handle: Int, volume: Float) { // volume范围[0.0-1.0]
        // A negative handle stops and releases every player instead of changing volume.
        if (handle<0){
            stopPlay()
        } else {
            if (!players[handle].idle) {
                players[handle].player?.setVolume(volume, volume)
            }
        }
    }

    //全部暂停
    fun pauseAll() {
        // Holds the lock for the whole pass so slots are not claimed or released between the
        // per-slot calls.
        synchronized(lock) {
            for (i in 0 until players.size) {
                pause(i)
            }
        }
    }

    //全部恢复播放
    fun resumeAll(){
        // Calls resume per slot, which calls start only on occupied slots; idle slots are skipped.
        synchronized(lock){
            for (i in 0 until players.size) {
                resume(i)
            }
        }
    }
}
