package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener,
    TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    ZoomTextureView.Listener, OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    internal lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var currentChannel = 1
    private var isFullScreen: Boolean = false
    /**
     * Counts how many players have finished in two-channel mode.
     */
    private var completeChannel = 0
    private var isMuted: Boolean = false

    private var currentSurface1: Surface? = null
    private var currentSurface2: Surface? = null

    private var playerHandelArray = arrayListOf<Int>()
    private var playState = 0 // 0:加载中 1:正在播放 2:暂停中 3:停止中 4：停止完毕
    private lateinit var seekBarJob: Job
    private var csURL: String? = null
    private var currentPlayUrl:String?=null

    /**
     * Switches to Main itself, so it can be called from the IO coroutine in playCs. Clearing the
     * global first-frame listener keeps a previous session from hiding the loading layout of the
     * next one.
     */
    private suspend fun stopPlay() {
        withContext(Dispatchers.Main) {
            seekBarJob.cancel()
            updatePlayUI(3)
            playState = 4
            stopRecord()

            IJKPlayerHelper02.stopPlay(null)
            IJKPlayerHelper02.setGlobalFirstFrameListener(null)
        }
    }

    private fun playCs(csItem: MoreScreenCloudItem){
        updatePlayUI(0)
        binding.textureView.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            // Playback is stopped before the signed URL is requested, so the old video does not
            // keep running during the request.
            stopPlay()

            if (csURL == null || csURL == "") {
                IOTApplication.showToast(
                    2, this@DomesticMoreScreenCloudActivity,
                    getString(R.string.data_error)
                )
                hideLoadingLayout2()
            } else {
                // Requests a signed URL covering only the selected event's start-to-end range.
                val urlObj = ApiTools.tcCsSignedVideoURL(
                    this@DomesticMoreScreenCloudActivity,
                    csURL!!,
                    csItem.csEvent.start,
                    csItem.csEvent.end
                )

                if (urlObj == null) {
                    withContext(Dispatchers.Main) {
                        hideLoadingLayout2()
                    }

                    IOTApplication.showToast(
                        2, this@DomesticMoreScreenCloudActivity,
                        getString(R.string.net_error)
                    )
                } else {
                    val replayURL = urlObj.url
                    if (replayURL != null) {
                        // startPlay runs on lifecycleScope's default Main dispatcher, not on IO.
                        lifecycleScope.launch {
                            startPlay(replayURL)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            hideLoadingLayout2()
                        }
                        IOTApplication.showToast(
                            2, this@DomesticMoreScreenCloudActivity,
                            getString(R.string.data_error)
                        )
                    }
                }
            }
        }
    }

    internal fun startPlay(url: String){
        lifecycleScope.launch {
            // Reset for every play so completions counted in an earlier session cannot end this
            // one early.
            completeChannel = 0
            currentPlayUrl=url
            if (!isFullScreen) {
                binding.textureView2.setEnableZoomAndDrag(false)
                binding.textureView.setEnableZoomAndDrag(false)
            }
            stopPlay()

            // 设置加载首帧完成
            fun onLoadingFirstFrame(syncState: Int) {
                hideLoadingLayout2()
            }

            // 播放监听
            fun onPlayCompletion(surface: Int) {
                if (currentChannel == 1) {
                    completionEvent()
                }

                // In two-channel mode each player's completion adds one, and completionEvent runs
                // only once completeChannel reaches 2. For example, the first player finishing
                // gives 1 (nothing happens), and the second finishing gives 2, which stops
                // playback.
                if (currentChannel == 2 && completeChannel < currentChannel) {
                    completeChannel++
                }

                if (currentChannel != 1 && completeChannel == currentChannel) {
                    completionEvent()
                }
            }

            // Completion of the second channel's player
            fun onSecondPlayCompletion(surface: Int) {
                if (currentChannel > 1 && completeChannel < currentChannel) {
                    completeChannel++
                }

                if (currentChannel > 1 && completeChannel == currentChannel) {
                    completionEvent()
                }
            }

            // 播放，不同之处就是要保存 playerHandel
            val playerHandel1 = IJKPlayerHelper02.startPlay(
                url, currentSurface1,
                this@DomesticMoreScreenCloudActivity,
                ::onPlayCompletion, null, null, isMuted,

                null
            )
            playerHandelArray.add(playerHandel1)
            if (currentChannel == 2) {
                // 播放，不同之处就是要保存 playerHandel
                val playerHandel2 = IJKPlayerHelper02.startPlay(
                    url, currentSurface2, this@DomesticMoreScreenCloudActivity,
                    ::onSecondPlayCompletion, null, null, true,
                    null
                )
                playerHandelArray.add(playerHandel2)
            }
            applyPlaySpeed()
            // Registered after the players are started; hideLoadingLayout2 runs on the first
            // frame.
            IJKPlayerHelper02.setGlobalFirstFrameListener(::onLoadingFirstFrame)
        }
    }

    private fun completionEvent(){
        lifecycleScope.launch {
            stopPlay()
        }
    }

    private fun screenshot(){
        // A screenshot is taken only when playState is 2; any other state shows a toast and
        // returns.
        if (playState != 2) {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this@DomesticMoreScreenCloudActivity,
                    getString(R.string.require_play_operation)
                )
            }
            return
        }

        // Index 0 holds the first channel's player, and its video size also sizes the capture of
        // textureView.
        val videoSize = IJKPlayerHelper02.getVideoSize(playerHandelArray[0])
        // Frames wider than 1920 are captured at 2880x1620 whatever their height, so 3840x2160
        // becomes 2880x1620. Smaller frames keep their size, so 1280x720 stays 1280x720.
        val bitmap = binding.textureView.getBitmap(
            if (videoSize.first > 1920) 2880 else videoSize.first,
            if (videoSize.first > 1920) 1620 else videoSize.second
        )
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this@DomesticMoreScreenCloudActivity, bitmap)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When enterLiveMode is 1, Home goes to redirectToTargetActivity instead of the normal
            // back navigation.
            if(GlobalFlags.enterLiveMode==1){
                redirectToTargetActivity()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
