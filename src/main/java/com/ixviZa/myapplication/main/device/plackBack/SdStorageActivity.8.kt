package com.ixviZa.myapplication.main.device.plackBack

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, Xp2pTools.Listener,
    LittleTimelineView.Listener {
    internal lateinit var binding: ActivitySdStorageBinding
    private var TAG:String?=null

    private var isFullScreen: Boolean = false            //是否是全屏状态
    private var playState: Int = 0                       //1:开始播放  4:回放暂停  5:已停止播放
    internal var storage: Int?=null
    private var centerMillis: Long = System.currentTimeMillis() /*回放起始时间点*/
    private var sleepUsePlayState: Boolean = false       //唤醒 避免重复调用
    private var isMuted: Boolean = false  // 是否静音

    private var controllerShowStateJob: Job? = null
     internal var restartRecord: Boolean = false

    private var starterJob: Job? = null     //拉流协程
    private lateinit var surface: Surface     //渲染用surface

    /**
     * 开启播放
     */
    internal fun startPlay(segment: TimelineView.Segment, showLoad: Boolean) {
            if (showLoad) updatePlayUI(0)
            playState = 1
            stopRecord()
        binding.textureView.reset()

        // 取消之前的拉流协程任务
        starterJob?.cancel()

        // 开启新的拉流协程任务
        starterJob = lifecycleScope.launch(Dispatchers.Default) {
            // 获取url链接
            val httpFlvUrl = Xp2pTools.delegateHttpFlv() ?: run {
                LogUtil.e(TAG, "拉流 URL 为空")
                return@launch
            }

            // 拼接本次拉流的URL
            val return_url = if (storage == null || storage != 0) {
                // Dividing by 1000 turns milliseconds into whole seconds, e.g. 1234567 ms becomes
                // start_time=1234.
                httpFlvUrl + "ipc.flv?action=playback&channel=0&start_time=" + ExtendTools.convertToOriginalTimestamp(centerMillis, GlobalFlags.devTZ) / 1000
            } else {
                httpFlvUrl + "ipc.flv?action=playback&channel=0&start_time=" + ExtendTools.convertToOriginalTimestamp(segment.start, GlobalFlags.devTZ)/1000 +
                        "&end_time=" + ExtendTools.convertToOriginalTimestamp(segment.end, GlobalFlags.devTZ)/1000
            }

            // 初始化regetUrl标志
            var regetUrl = true

            // 判断是否重开标志位及停止状态
            while (playState == 1 && regetUrl) {
                // Cleared on every attempt so each new stream starts without a pending restart.
                restartRecord = false

                regetUrl = false
                // 初始化 拉流  显示画面

                // 提前注册的同步器置零
                val completableDeferred = CompletableDeferred<Unit>()

                // When storage is 0, the player gets no surface.
                val playerSurface: Surface? = if (storage == null || storage != 0) surface
                else null

                IJKPlayerHelper.initPlay(playerSurface, return_url, this@SdStorageActivity, this@SdStorageActivity, null, object : IJKPlayerHelper.OnFirstFrameListener {
                    override fun onFirstFrame() {
                        updatePlayUI(1)
                        // A second completion is ignored, so repeated first-frame callbacks are
                        // harmless.
                        completableDeferred.complete(Unit)
                    }
                }, isMuted)

                // Only the timeout is caught. Cancelling starterJob throws a plain
                // CancellationException, which ends the coroutine instead of retrying.
                try {
                    // 这里指定超时时间，单位是毫秒
                    withTimeout(30000) {
                        completableDeferred.await()
                    }
                    // 成功解码
                    regetUrl = false
                } catch (e: TimeoutCancellationException) {
                    // 超时时抛出异常，处理超时情况　播放失败
                    IJKPlayerHelper.release()
                    // The player was released above, so the next pass starts from a fresh
                    // initPlay.
                    regetUrl = true
                }
            }
        }

    }

    /**
     * 停止播放
     */
    internal fun stopPlay() {
        updatePlayUI(3)
        // Setting 5 ends the pull loop at its next condition check.
        playState = 5
        stopRecord()
            // Releasing the player runs on the IO dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                IJKPlayerHelper.release()
            }
    }

    /**
     * 当前界面状态改变时回调   评估 旋转屏幕 视频区域大小改变
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val metrics = resources.displayMetrics
        val width: Int = metrics.widthPixels
        val height = metrics.heightPixels
        val params = binding.videoLayout.layoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape lets the video fill the whole display.
            params.width = width
            params.height = height
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = width
            // Portrait keeps a 16:9 box, e.g. width 1080 gives height 1080*9/16 = 607 after
            // integer division.
            params.height = width * 9 / 16
        }
    }


    /**
     * 隐藏控制、状态栏图标、页面标题进入全屏模式
     */
    private fun enterFullScreen() {
        // On this manufacturer, the insets controller hides the bars in addition to the legacy
        // flags below.
        if (GlobalFlags.manufacturer == "HUAWEI")
            hideSystemBars(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Immersive sticky mode lets the bars reappear briefly on a swipe and then hide again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        supportActionBar?.hide()
        binding.id1.visibility = View.INVISIBLE
        binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
        binding.littleTimeline.visibility = View.VISIBLE
        val color = ContextCompat.getColor(this, R.color.black_alpha_75)
        binding.littleTimelineBox.setBackgroundColor(color)


        isFullScreen = true
    }

    /**
     * 退出全屏模式显示控制等UI
     */
    private fun exitFullScreen() {
        controllerShowStateJob?.cancel()
        binding.littleTimelineBox.visibility = View.VISIBLE
        if (GlobalFlags.manufacturer == "HUAWEI")
            showSystemBars(this)
        binding.textureView.reset()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        supportActionBar?.show()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Zeroing the padding stops system insets from shifting the layout after leaving full
        // screen.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
        binding.littleTimeline.visibility = View.GONE
        binding.littleTimelineBox.setBackgroundColor(Color.TRANSPARENT)
        binding.id1.visibility = View.VISIBLE
        binding.fullscreen.setImageResource(R.drawable.fullscreen)
        isFullScreen = false
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding.root.requestLayout()
    }


    /**
     * 隐藏状态栏
     */
    fun hideSystemBars(activity: Activity) {
        // 设置窗口全屏标志
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // 启用窗口内部结构的全屏模式
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)

        // 使用 WindowInsetsController 隐藏状态栏和导航栏
        windowInsetsController.apply {
            hide(WindowInsetsCompat.Type.systemBars())
            // 设置窗口内部结构在用户触摸屏幕时临时显示状态栏和导航栏
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    // 显示系统栏的方法
    fun showSystemBars(activity: Activity) {
        val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        windowInsetsController.apply {
            show(WindowInsetsCompat.Type.systemBars())
        }
    }


    /**
     * 回放的播放/暂停切换
     */
    private fun play() {
        // 处理视频播放或暂停
        when (playState) {
            2 -> {  // 视频正在播放，暂停播放
                // 在后台线程暂停回放
                stopRecord()
                lifecycleScope.launch(Dispatchers.IO) {
                        liveSleep()
                        Xp2pTools.playbackPause()
                    }
                // The state changes on the main thread right away, without waiting for the
                // background pause, so a quick second tap goes to the resume branch.
                playState = 4
                // 使播放器暂停
                IJKPlayerHelper.pause()
                // 更新为暂停状态的UI
                updatePlayUI(2)
            }

            4 -> {  // 回放已暂停，恢复播放
                // 在后台线程恢复回放
                lifecycleScope.launch(Dispatchers.IO) {
                        // This guard stops repeated taps from queuing several resume calls.
                        if (sleepUsePlayState) return@launch
                        sleepUsePlayState = true
                        liveSleep()
                        // The device is resumed before the local player is restarted, so the
                        // player has data to read.
                        Xp2pTools.playbackResume(0)
                    // 使播放器继续播放
                    IJKPlayerHelper.start()
                    // 更新为播放状态的UI
                    updatePlayUI(1)
                }
            }

            5 -> {  // 已停止播放的空闲状态
                stopRecord()
                lifecycleScope.launch(Dispatchers.IO) {
                        liveSleep()
                        Xp2pTools.playbackPause()
                    }
                    // From the stopped state, playback is paused rather than restarted, so the
                    // next tap takes the resume branch.
                    playState = 4
                IJKPlayerHelper.pause()
                // 更新为暂停状态的UI
                updatePlayUI(2)
            }

        }

    }




}
