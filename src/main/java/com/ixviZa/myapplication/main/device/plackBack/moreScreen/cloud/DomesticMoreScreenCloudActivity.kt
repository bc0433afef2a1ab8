package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity :
    AppCompatActivity(),
    View.OnClickListener,
    CalendarView.OnSelectorListener,
    TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    ZoomTextureView.Listener,
    OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener {

    lateinit var adapter: MoreScreenCsAdapter
    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var calendarDialog: Dialog? = null
    private var completeChannel = 0
    private var configs: baseModelConfig? = null
    private var controllerShowStateJob: Job? = null
    private var csURL: String? = null
    private var currentCS = 0
    lateinit var currentDate: String
    private lateinit var currentDayEvent: ArrayList<MoreScreenCloudItem>
    private var currentMobile = 0
    private var currentPir: Boolean = false
    private var currentPlayUrl: String? = null
    private var currentPower = 0
    private var currentStorage = 0
    private var currentSurface1: Surface? = null
    private var currentSurface2: Surface? = null
    private var eventContext: String? = null
    private var isExpire = false
    private var isFullScreen = false
    var isLoading = false
    private var isMuted = false
    private var isRecord:Boolean = false
    private lateinit var myToolbar: MyToolBar
    private var online = 0
    private var pauseState: Boolean = false
    private var playState = 0
    private var recordJob: Job? = null
    private var recordPair1: Pair<String, String>? = null
    private var recordPair2: Pair<String, String>? = null
    private var restartRecord: Boolean = false
    private var saveTcCsItem: MoreScreenCloudItem?= null
    private var seekBarJob: Job? = null
    lateinit var sn: String
    private var speedIndex = 0
    var timelineIndex = 0
    private var permission = 1
    private var playerHandelArray = ArrayList<Int>()
    private val playSpeeds = floatArrayOf(1.0f, 1.5f, 3.0f)
    private var currentChannel = 1
    var dateTimelineMap = HashMap<String, TcCsTimeResponse>()
    private var currentPullDates = ArrayList<String>()
    private var lazyLoadingNum = 10

    private fun applyPlaySpeed() {
        val speed = playSpeeds[speedIndex]
        // whole-number speeds are shown without a decimal part
        val label = (if (speed == speed.toInt().toFloat()) "${speed.toInt()}" else "$speed") + "x"
        binding.speed.text = label
        binding.speed2.text = label
        // Every open player gets the same speed, so both channels stay in step.
        for (handle in playerHandelArray) {
            IJKPlayerHelper02.setSpeed(handle, speed)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Density is stored before the text-size calls below, which are passed
        // GlobalFlags.density.
        GlobalFlags.density = this.resources.displayMetrics.density
        binding = ActivityDomesticMoreScreenCloudBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.playback))
        myToolbar.setOnBackClick { redirectToTargetActivity() }
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage, GlobalFlags.density, 16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage, GlobalFlags.density, 16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText, GlobalFlags.density, 18)
        //init date
        currentDate = ExtendTools.format(
            System.currentTimeMillis(),
            "yyyy-MM-dd"
        )
        binding.dateText.text = currentDate
        // player
        binding.textureView.surfaceTextureListener = this
        binding.textureView2.setListener(this)
        binding.textureView2.surfaceTextureListener = this

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // There is no return after finish, so redirectToTargetActivity runs in both the
                // full-screen and the normal case.
                if (isFullScreen) {
                    exitFullScreen()
                    finish()
                }
                redirectToTargetActivity()
            }
        })
        // currentDayEvent is lateinit and must be set before refresh(), or any access there
        // throws.
        currentDayEvent = ArrayList()
        refresh()

    }

    private fun redirectToTargetActivity() {
        // Live-mode globals are cleared before leaving, so MainActivity does not see stale entry
        // data.
        GlobalFlags.enterLiveMode = 0
        GlobalFlags.enterLiveData.clear()
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the activities
        // above it, including this one, instead of stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }



    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.timeLineBt -> {
                KeyboardUtils.hideSoftKeyboard(this)
                enterTimeline()
            }
            R.id.eventList -> {
                KeyboardUtils.hideSoftKeyboard(this)
                enterEvent()
            }

            R.id.back -> {
                // stopPlay finishes before the redirect, so playback stops before MainActivity
                // comes to the front.
                lifecycleScope.launch {
                    stopPlay()
                    redirectToTargetActivity()
                } }
            R.id.previous -> {
                // Previous only acts in single-channel mode; with two channels the click does
                // nothing.
                if (currentChannel == 1) {
                    adaptedClickpreviousFullScreen()
                    return
                } }
            R.id.playOrStop -> {
                togglePlayState()
            }

            R.id.switchChannel -> {
                lifecycleScope.launch {
                    KeyboardUtils.hideSoftKeyboard(this@DomesticMoreScreenCloudActivity)
                    previousCs()
                } }
            R.id.speed -> {
                // speedIndex cycles 0, 1, 2, 0, so it always stays inside playSpeeds.
                speedIndex = (speedIndex + 1) % playSpeeds.size
                applyPlaySpeed()
                showToast(binding.root, binding.speed, "${playSpeeds[speedIndex]}x")
            }
            R.id.speed2 -> {
                speedIndex = (speedIndex + 1) % playSpeeds.size
                applyPlaySpeed()
                showToast(binding.root, binding.speed2, "${playSpeeds[speedIndex]}x") }
            R.id.shot -> {
                ShotEffect.runEffect(this@DomesticMoreScreenCloudActivity, binding.itemDevice, binding.textureView)
            }
            R.id.volume -> {
                toggleMute()
            }

            R.id.volume2 -> {
                toggleMute()
            }
            R.id.record-> {}//线上不实现
            R.id.next -> {
                // In single-channel mode the handler returns early, so nextC only runs with two
                // channels.
                if (currentChannel == 1) {
                    adaptedClickNextFullScreen()
                    calculatorNextChannel()
                    return
                }
                lifecycleScope.launch {
                    nextC()
                }
            }
            R.id.star -> {
                if (!isFullScreen) {
                    adaptedClickFullScreen()
                    return
                }
                exitFullScreen()
            }
            R.id.timeLine -> {
                if (binding.timeLine.visibility == View.GONE) {
                    // Cancelling the pending job keeps the controller from auto-hiding while it is
                    // being shown again.
                    controllerShowStateJob?.cancel()
                    binding.videoBottomController.visibility = View.VISIBLE
                    binding.playBtn.visibility = View.VISIBLE
                }
                reStartController()
            }

        }
    }

    private fun toggleMute() {
        if (!isMuted) {
            // Only the first player handle gets the volume change; an empty handle list throws
            // here.
            IJKPlayerHelper02.setVolume(playerHandelArray[0], 0f)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            if (currentChannel == 2) {
                binding.volume2.setImageResource(R.drawable.volume_off_full)
            }
            isMuted = true
        } else {
            IJKPlayerHelper02.setVolume(playerHandelArray[0], 1f)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            if (currentChannel == 2) {
                binding.volume2.setImageResource(R.drawable.volume_up_full)
            }
            isMuted = false
        }
    }
    private fun showBottomSheet() {
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this)
        bottomSheet.show()
    }

    override fun onSubmitClick(action: String) {
        // Any other action string is ignored.
        if (action == "connect_net") {
            val intent = Intent(this, InitNetGuideActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("onlineStatus", 0)
            startActivity(intent)
        } else if (action == "more_help") {
            startActivity(Intent(this, OfflineDocumentActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All steps share one try, so the first failing call skips the rest. Index 1 is exited
        // only when two channels are in use.
        try {
            IJKPlayerHelper02.exit(playerHandelArray[0])
            if (currentChannel == 2) {
                IJKPlayerHelper02.exit(playerHandelArray[1])
            }
            binding.textureView.surfaceTextureListener = null
            binding.textureView2.surfaceTextureListener = null
            playerHandelArray.clear() } catch (e: Exception) { }
    }

    override fun onResume() {
        super.onResume()
        ExtendTools.getCurrentMobileBrand(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // In full screen, system bars are hidden again on resume for this manufacturer; they may
        // be shown briefly by a swipe.
        if (isFullScreen && GlobalFlags.manufacturer == "HUAWEI") {
            val h = WindowInsetsControllerCompat(window, window.decorView)
            h.hide(WindowInsetsCompat.Type.systemBars())
            h.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        if (GlobalFlags.resetBack && GlobalFlags.enterLiveBaseModel != null) {
            // The flag is cleared before reloading, so each set of resetBack triggers one
            // initTcCsData.
            GlobalFlags.resetBack = false
            this.initTcCsData() } }

    override fun onPause() { super.onPause()
        // This work runs in lifecycleScope and is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // playState is read before updatePlayUI(3) and stopPlay run, so restartRecord keeps
            // whether playback was in state 2 when the activity left the foreground.
            if (playState == 2) restartRecord = true
            updatePlayUI(3)
            pauseState = false
            stopPlay()
        }
    }

   override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (pauseState) updatePlayUI(2) else updatePlayUI(3)
        val progress = binding.timeLine.progress
        // The seek bar holds an offset from the start of the day, so the absolute timestamp is day
        // start plus progress; with a day start of D and progress 90, currentTS becomes the string
        // of D + 90.
        currentTS = (ThumbnailUtils.getBJTimestampOfDay0() + progress).toString()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The label also updates on programmatic progress changes, since fromUser is not checked.
        binding.timeText.text=ExtendTools.formatCS(progress) }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

}
