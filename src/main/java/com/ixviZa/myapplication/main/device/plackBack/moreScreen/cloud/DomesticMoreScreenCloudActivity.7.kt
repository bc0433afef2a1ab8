package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * One onClick serves both copies of each control, such as play and play1 or speed and speed2.
 */
class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, ZoomTextureView.Listener, OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var saveTcCsItem: MoreScreenCloudItem? = null
    private var controllerShowStateJob: Job? = null
    private var isFullScreen = false
    private var currentChannel = 1 //2:画面2; 1:画面1
    private var playState: Int = 0
    private var csURL: String? = null
    private var speedIndex = 0
    private val playSpeeds = floatArrayOf(1.0f, 1.5f, 3.0f)
    private var isRecord = false
    private var isExpire = false
    private var restartRecord = false
    lateinit var sn: String

    override fun onClick(v: View) {
        with(binding){
            when (v.id) {
                date.id -> {
                    showCalendarDialog()
                    return
                }
                notice.id->{
                    // Only an expired state reacts to the notice tap; otherwise the tap falls
                    // through with no effect.
                    if(isExpire){
                        toSettingListActivity()
                        return
                    }
                }
                play.id,play1.id->{
                    // After a restart is flagged, playback starts again from csURL rather than
                    // toggling; if csURL is null, the tap does nothing.
                    if(!restartRecord){
                        playPause()
                    }else{
                        csURL?.let {
                            startPlay(it)
                        }
                    }
                }
                speed.id,speed2.id->{
                    // Cycles through playSpeeds as 1.0x, 1.5x, 3.0x and then back to 1.0x;
                    // speedIndex always stays a valid index.
                    speedIndex = (speedIndex + 1) % playSpeeds.size
                    applyPlaySpeed()
                }
                record.id,record2.id->{
                    // Record taps are ignored while the sleep warning covers the fullscreen view.
                    if(fullscreenSleepWarnScreen.visibility == View.VISIBLE){
                        return
                    }
                    // Recording is only allowed while playing (state 2, the same state playPause
                    // pauses from); otherwise a warning dialog is shown instead.
                    if(playState!=2){
                        lifecycleScope.launch(Dispatchers.Main) {
                            IOTApplication.showDialog(
                                this@DomesticMoreScreenCloudActivity,
                                R.string.warn, R.string.require_play_operation,
                                R.string.xml_changembl_btnY,
                                null, null, null, Color.BLACK, Color.BLACK
                            )
                        }
                        return
                    }else{
                        if(isRecord){
                            stopRecord()
                        }else{
                            startRecord()
                        }
                    }
                }
                screenshot.id,screenshot2.id -> {
                    screenshot()
                }
                volume.id,volume2.id->{
                    toggleMute()
                }
                fullscreen2.id,fullscreen.id -> {
                    if (!isFullScreen) {
                        enterFullScreen()
                        fullscreen.setImageResource(R.drawable.fullscreen_exit)
                    } else {
                        exitFullScreen()
                        fullscreen.setImageResource(R.drawable.fullscreen)
                    }
                }
            }
        }
    }
    private fun toSettingListActivity() {
        GlobalFlags.flag2 = true
        val intent = Intent(this,CloudManageActivity::class.java)
        intent.putExtra("sn",sn)
        startActivity(intent)
    }
    private fun playPause(){
        // State 2 pauses; state 3 or a flagged restart resumes; any other state replays the saved
        // item, if there is one.
        if(playState == 2){
            IJKPlayerHelper02.pause()
            updatePlayUI(2)
        }else{
            if(restartRecord){
                IJKPlayerHelper02.resumeAll()
            }else{
                if(playState == 3){
                    IJKPlayerHelper02.resumeAll()
                }else{
                    saveTcCsItem?.let{
                        playCs(it)
                    }
                }
            }
            updatePlayUI(1)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The metrics are read after super so they already reflect the new orientation, which is
        // why landscape can take the full width and height.
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val mWidthPixels: Int = displayMetrics.widthPixels
        val mHeightPixels: Int = displayMetrics.heightPixels
        val layoutParams = binding.videoLayout.layoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = mWidthPixels
            layoutParams.height = mHeightPixels
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            layoutParams.width = mWidthPixels
            // Keeps a 16:9 box in portrait; integer division rounds down, so a 1080 px wide screen
            // gives 1080 * 9 / 16 = 607 px.
            layoutParams.height = mWidthPixels * 9 / 16
        }
    }
    private fun enterFullScreen() {
        val set = ConstraintSet()
        binding.myToolbar.visibility = View.INVISIBLE
        set.clone(binding.moreScreenCloudRoot)
        // The video's top moves from below the toolbar to the parent top; exitFullScreen reverses
        // this exact constraint.
        set.clear(binding.videoLayout.id, ConstraintSet.TOP)
        set.connect(binding.videoLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.applyTo(binding.moreScreenCloudRoot)
        isFullScreen = true
        binding.videoLayout2.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border_shape_black))
        binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
        // 检查是否需要隐藏状态栏和导航栏
        if (GlobalFlags.manufacturer == "HUAWEI") {
            hideSystemBars(this)
        }
        // Landscape is requested before the immersive flags are applied to the decor view.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val bgColor = ContextCompat.getColor(this, R.color.black_alpha_75)
        binding.littleTimelineBox.setBackgroundColor(bgColor)
        binding.textureView.setEnableZoomAndDrag(true)
        binding.textureView2.setEnableZoomAndDrag(false)//全屏锁定分屏
        controlPlayBtn()
        // switchScreen runs only when channel 2 is current, both on entry and on exit.
        if(currentChannel == 2) switchScreen()
    }
    private fun exitFullScreen() {
        val set = ConstraintSet()
        binding.myToolbar.visibility = View.VISIBLE
        binding.textureView2.visibility = View.VISIBLE
        set.clone(binding.moreScreenCloudRoot)
        set.clear(binding.videoLayout.id, ConstraintSet.TOP)
        set.connect(binding.videoLayout.id, ConstraintSet.TOP, binding.myToolbar.id, ConstraintSet.BOTTOM)
        set.applyTo(binding.moreScreenCloudRoot)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 恢复为竖屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // 恢复状态栏和导航栏
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        // This assignment replaces the VISIBLE flags set above, so the final state is dark
        // status-bar icons over the dark_white status bar colour.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.dark_white)
        if(currentChannel == 2) binding.videoLayout2.visibility = View.VISIBLE
        binding.littleShowLittleWindow.visibility = View.GONE
        // 显示状态栏和导航栏
        if (GlobalFlags.manufacturer == "HUAWEI") {
            showSystemBars(this)
        }
        binding.videoLayout2.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

        // 取消协程
        controllerShowStateJob?.cancel()
        // Clears any zoom and drag left over from fullscreen, where zoom was enabled on the first
        // view.
        binding.textureView.reset()
        binding.textureView2.reset()
        banDrag()
        binding.textureView2.visibility = View.GONE
        binding.littleTimelineBox.setBackgroundColor(Color.TRANSPARENT)
        binding.id1.visibility = View.VISIBLE
        binding.fullscreen.setImageResource(R.drawable.fullscreen)
        // In portrait with channel 2 current, the controller is hidden.
        if(currentChannel == 2) binding.controllerLayout.visibility = View.GONE
        isFullScreen = false
        if(currentChannel == 2) switchScreen()
        // Forces a pass so the constraint and visibility changes above take effect together.
        binding.moreScreenCloudRoot.requestLayout() // 刷新布局
    }
}
