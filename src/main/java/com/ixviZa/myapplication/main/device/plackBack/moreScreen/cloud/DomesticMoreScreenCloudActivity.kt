/*
 * Shows one device's cloud-stored event clips for a chosen day and plays them on one or two video
 * views. onCreate sets up the screen and calls refresh, which reads the device config and cache,
 * wires the listeners and list adapter, and starts initTcCsData. initTcCsData checks the storage
 * package, then seeds dateTimelineMap with recorded dates and loads the first page of events
 * through loadCsSegment and fetchEventsForDay. A tapped item goes through playCs, which signs the
 * clip URL, and then startPlay, which stops earlier playback and starts players on the surfaces
 * captured by onSurfaceTextureAvailable. playState, isFullScreen, currentChannel and saveTcCsItem
 * are shared by the playback, full-screen and navigation code, and stopPlay runs before every new
 * start.
 */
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
import com.ixviZa.myapplication.common.IJKPlayerPool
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
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.SysPermissionTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import java.io.File
import java.util.HashMap
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Acts as its own listener for clicks, calendar picks, texture surfaces, player callbacks, zoom
 * touches, the offline bottom sheet, list items and the seek bar, so all these events arrive in
 * the methods below.
 */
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

    /**
     * Created in refresh with an empty list. It holds the same items as currentDayEvent, and
     * methods that touch it need refresh to have got past its early return.
     */
    lateinit var adapter: MoreScreenCsAdapter
    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var calendarDialog: Dialog? = null
    /**
     * Counts how many started players have reported completion for the current URL; startPlay
     * resets it to 0.
     */
    private var completeChannel = 0
    private var configs: baseModelConfig? = null
    private var controllerShowStateJob: Job? = null
    /**
     * Base clip URL taken from the latest events page. loadCsSegment sets it to "" when it clears,
     * and playCs refuses to play while it is null or empty.
     */
    private var csURL: String? = null
    /**
     * Taken from the camera config (0 when missing); the gift dialog in initTcCsData only shows
     * when it is non-zero.
     */
    private var currentCS = 0
    /**
     * Day shown and loaded, in yyyy-MM-dd form.
     */
    lateinit var currentDate: String
    /**
     * Loaded events of currentDate in list order; playNeighbourCs finds neighbours here and
     * fetchEventsForDay numbers new items from its size.
     */
    private lateinit var currentDayEvent: ArrayList<MoreScreenCloudItem>
    private var currentMobile = 0
    private var currentPir: Boolean = false
    private var currentPlayUrl: String? = null
    private var currentPower = 0
    private var currentStorage = 0
    private var currentSurface1: Surface? = null
    private var currentSurface2: Surface? = null
    /**
     * Paging cursor returned by the events API; null asks for the first page.
     */
    private var eventContext: String? = null
    /**
     * Set once the package has expired or never existed; after that loadCsView does nothing.
     */
    private var isExpire = false
    private var isFullScreen = false
    /**
     * True while a page request is in flight, so that scrolling does not start a second one.
     */
    var isLoading = false
    private var isMuted = false
    private var isRecord:Boolean = false
    private lateinit var myToolbar: MyToolBar
    private var online = 0
    private var pauseState: Boolean = false
    /**
     * Playback state: 2 means playing (screenshot, recording and playPause check for it), 3 means
     * paused (set through updatePlayUI(2)) and 4 means stopped (set by stopPlay). LOADED in the
     * companion also equals 2.
     */
    private var playState = 0
    private var recordJob: Job? = null
    private var recordPair1: Pair<String, String>? = null
    private var recordPair2: Pair<String, String>? = null
    /**
     * Set by onPause when it stops a playing clip; playPause then calls resumeAll, and
     * updatePlayUI(0) clears it.
     */
    private var restartRecord: Boolean = false
    /**
     * Clip started last by a tap or by neighbour navigation; it anchors previous/next and is
     * replayed by playPause after a stop.
     */
    private var saveTcCsItem: MoreScreenCloudItem?= null
    private var seekBarJob: Job? = null
    lateinit var sn: String
    /**
     * Index into playSpeeds that wraps around with each speed tap.
     */
    private var speedIndex = 0
    /**
     * 0 while more events may exist for the day; fetchEventsForDay sets -10 when the server
     * reports the end, which stops loadCsSegment until the next clearing load.
     */
    var timelineIndex = 0
    /**
     * From the cached device entry, defaulting to 1. It is passed to the adapter, and 0 lets
     * initTcCsData consider the gift dialog.
     */
    private var permission = 1
    /**
     * Handles returned by IJKPlayerPool.startPlay, appended in start order, so index 0 is the
     * first channel's player. toggleMute, screenshot and openRecord read index 0 and need a player
     * to have been started.
     */
    private var playerHandelArray = ArrayList<Int>()
    private val playSpeeds = floatArrayOf(1.0f, 1.5f, 3.0f)
    /**
     * 1 or 2 video channels, from the camera config (1 when missing); it decides whether the
     * second view, second player and second recording are used.
     */
    private var currentChannel = 1
    /**
     * Keys are the days the server reports recordings for; loadCsSegment only fetches a day whose
     * key exists and whose value is still null.
     */
    var dateTimelineMap = HashMap<String, TcCsTimeResponse?>()
    /**
     * Days with an events request in flight, guarded by synchronized in loadCsSegment so the same
     * day is not pulled twice at once.
     */
    private var currentPullDates = ArrayList<String>()
    /**
     * Page size that ends the paging loop in fetchEventsForDay: a page with at least this many
     * events stops it.
     */
    private var lazyLoadingNum = 10

    /**
     * Writes the speed label on both speed buttons and sends the speed to every handle in
     * playerHandelArray; startPlay calls it so new players keep the chosen speed.
     */
    private fun applyPlaySpeed() {
        val speed = playSpeeds[speedIndex]
        // whole-number speeds are shown without a decimal part
        val label = (if (speed == speed.toInt().toFloat()) "${speed.toInt()}" else "$speed") + "x"
        binding.speed.text = label
        binding.speed2.text = label
        for (handle in playerHandelArray) {
            IJKPlayerPool.setSpeed(handle, speed)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before the text sizes below, which scale by this density.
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
        // The zoom listener's single-touch callback is empty, so only the texture listeners do
        // work here.
        binding.textureView2.listener = this
        binding.textureView2.surfaceTextureListener = this

        // In full screen the callback leaves full screen and finishes; in every case it then
        // starts MainActivity through redirectToTargetActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    exitFullScreen()
                    finish()
                }
                redirectToTargetActivity()
            }
        })
        currentDayEvent = ArrayList()
        refresh()

    }

    /**
     * Resets the global live-mode flag and data, then brings MainActivity forward. CLEAR_TOP with
     * SINGLE_TOP reuses an existing MainActivity in the task and closes the activities above it,
     * this one included.
     */
    private fun redirectToTargetActivity() {
        GlobalFlags.enterLiveMode = 0
        GlobalFlags.enterLiveData.clear()
        val intent = Intent(this, MainActivity::class.java)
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
                // stopPlay suspends, so it runs in a coroutine, and navigation follows only after
                // playback has been stopped.
                lifecycleScope.launch {
                    stopPlay()
                    redirectToTargetActivity()
                } }
            R.id.previous -> {
                // Only single-channel mode steps back from here; with two channels this branch
                // does nothing.
                if (currentChannel == 1) {
                    adaptedClickpreviousFullScreen()
                    return
                } }
            R.id.playOrStop -> {
                playPause()
            }

            R.id.switchChannel -> {
                // Steps to the previous clip in the loaded list.
                lifecycleScope.launch {
                    KeyboardUtils.hideSoftKeyboard(this@DomesticMoreScreenCloudActivity)
                    previousCs()
                } }
            R.id.speed -> {
                // Cycles 0, 1, 2, 0, so the speed goes 1x, 1.5x, 3x and back to 1x.
                speedIndex = (speedIndex + 1) % playSpeeds.size
                applyPlaySpeed()
                // The snackbar prints the raw float, for example "1.0x", while the buttons show
                // "1x".
                showToast(binding.root, binding.speed, "${playSpeeds[speedIndex]}x")
            }
            R.id.speed2 -> {
                speedIndex = (speedIndex + 1) % playSpeeds.size
                applyPlaySpeed()
                showToast(binding.root, binding.speed2, "${playSpeeds[speedIndex]}x") }
            R.id.shot -> {
                // Plays the shot effect over the main video layout and texture.
                ShotEffect.runEffect(this@DomesticMoreScreenCloudActivity, binding.videoLayout, binding.textureView)
            }
            R.id.volume -> {
                toggleMute()
            }

            R.id.volume2 -> {
                toggleMute()
            }
            R.id.record-> {}//线上不实现
            R.id.next -> {
                // In single-channel mode the handler returns early, so nextCs only runs with two
                // channels.
                if (currentChannel == 1) {
                    adaptedClickNextFullScreen()
                    scrollToPlayingCs()
                    return
                }
                lifecycleScope.launch {
                    nextCs()
                }
            }
            // Toggles full screen; the early return keeps one tap from entering and leaving again.
            R.id.star -> {
                if (!isFullScreen) {
                    enterFullScreen()
                    return
                }
                exitFullScreen()
            }
            R.id.timeLine -> {
                // Shows the controller and play button only while the seek bar is hidden; the
                // auto-hide timer restarts on every tap.
                if (binding.progress.visibility == View.GONE) {
                    controllerShowStateJob?.cancel()
                    binding.controllerLayout.visibility = View.VISIBLE
                    binding.play.visibility = View.VISIBLE
                }
                reStartController()
            }

        }
    }

    // Day timestamp (seconds) of the last seek on the time line.
    private var currentTS = ""

    /**
     * Short snackbar on the root view, anchored above the tapped control so it does not cover it.
     */
    private fun showToast(root: View, anchor: View, text: String) {
        Snackbar.make(root, text, Snackbar.LENGTH_SHORT).setAnchorView(anchor).show()
    }

    /**
     * Switches from the event list to the seek bar.
     */
    private fun enterTimeline() {
        binding.listBox.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Shows the event list again; the seek bar's visibility is left unchanged.
     */
    private fun enterEvent() {
        binding.listBox.visibility = View.VISIBLE
    }

    // Plays the clip step places from the one last started (-1 previous, 1 next); nothing happens
    // at either end of the loaded list.
    private fun playNeighbourCs(step: Int) {
        // indexOf compares by equality. With no saved clip the method returns at once; if the
        // saved clip is no longer in the list, indexOf gives -1, so step 1 plays the first item.
        val index = currentDayEvent.indexOf(saveTcCsItem ?: return) + step
        // With 5 items and the saved clip at index 4, step 1 gives 5, which is out of range, so
        // nothing plays.
        if (index !in currentDayEvent.indices) return
        saveTcCsItem = currentDayEvent[index]
        playCs(currentDayEvent[index])
    }

    /**
     * These four wrappers all delegate to playNeighbourCs and differ only in which click branch
     * calls them.
     */
    private fun adaptedClickpreviousFullScreen() = playNeighbourCs(-1)

    private fun adaptedClickNextFullScreen() = playNeighbourCs(1)

    private fun previousCs() = playNeighbourCs(-1)

    private fun nextCs() = playNeighbourCs(1)

    // Keeps the event list on the clip now playing.
    private fun scrollToPlayingCs() {
        // Does nothing when the playing clip is not in the list.
        val index = currentDayEvent.indexOf(saveTcCsItem)
        if (index >= 0) binding.recyclerView.scrollToPosition(index)
    }

    // Shows the controller again and hides it after 5 s without another tap.
    private fun reStartController() {
        // Cancelling the previous job means only the most recent tap's 5-second countdown hides
        // the controls.
        controllerShowStateJob?.cancel()
        controllerShowStateJob = lifecycleScope.launch {
            delay(5000.milliseconds)
            binding.controllerLayout.visibility = View.GONE
            binding.play.visibility = View.GONE
        }
    }

    /**
     * Only the first player's volume is changed. The second channel's player is started muted in
     * startPlay, so its icon follows the first. This needs at least one handle in
     * playerHandelArray.
     */
    private fun toggleMute() {
        if (!isMuted) {
            IJKPlayerPool.setVolume(playerHandelArray[0], 0f)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            if (currentChannel == 2) {
                binding.volume2.setImageResource(R.drawable.volume_off_full)
            }
            isMuted = true
        } else {
            IJKPlayerPool.setVolume(playerHandelArray[0], 1f)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            if (currentChannel == 2) {
                binding.volume2.setImageResource(R.drawable.volume_up_full)
            }
            isMuted = false
        }
    }
    /**
     * The sheet reports its choice to onSubmitClick through this activity.
     */
    private fun showBottomSheet() {
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this)
        bottomSheet.show()
    }

    /**
     * "connect_net" opens the network setup guide for this sn with online status 0, "more_help"
     * opens the offline help page, and any other action is ignored.
     */
    override fun onSubmitClick(action: String) {
        if (action == "connect_net") {
            val intent = Intent(this, InitNetGuideActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("onlineStatus", 0)
            startActivity(intent)
        } else if (action == "more_help") {
            startActivity(Intent(this, OfflineDocumentActivity::class.java))
        }
    }

    /**
     * If no player was ever started, index 0 throws IndexOutOfBoundsException and the catch
     * swallows it, which also skips the cleanup after it. Removing the texture listeners stops
     * surface callbacks from reaching this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            IJKPlayerPool.stopPlay(playerHandelArray[0])
            if (currentChannel == 2) {
                IJKPlayerPool.stopPlay(playerHandelArray[1])
            }
            binding.textureView.surfaceTextureListener = null
            binding.textureView2.surfaceTextureListener = null
            playerHandelArray.clear() } catch (e: Exception) { }
    }

    /**
     * Keeps the screen on while the activity is visible.
     */
    override fun onResume() {
        super.onResume()
        ExtendTools.getCurrentMobileBrand(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // In full screen on this manufacturer the system bars are hidden again after returning,
        // because hideSystemBars is only called when full screen is entered.
        if (isFullScreen && GlobalFlags.manufacturer == "HUAWEI") {
            val h = WindowInsetsControllerCompat(window, window.decorView)
            h.hide(WindowInsetsCompat.Type.systemBars())
            h.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // The flag is cleared before reloading, so each set of resetBack triggers one reload of
        // the package and event data.
        if (GlobalFlags.resetBack && GlobalFlags.enterLiveBaseModel != null) {
            GlobalFlags.resetBack = false
            this.initTcCsData() } }

    /**
     * Lets the screen sleep, marks a playing clip for resumeAll in playPause, shows the end state
     * and stops every player. updatePlayUI(3) already sets pauseState to false.
     */
    override fun onPause() { super.onPause()
        lifecycleScope.launch {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (playState == 2) restartRecord = true
            updatePlayUI(3)
            pauseState = false
            stopPlay()
        }
    }

   /**
    * The seek bar holds seconds into the day: progress 3600 gives the day-start timestamp plus
    * 3600, one hour into the day.
    */
   override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (pauseState) updatePlayUI(2) else updatePlayUI(3)
        val progress = binding.progress.progress
        currentTS = (ThumbnailUtils.getBJTimestampOfDay0() + progress).toString()
    }

    /**
     * Also runs for programmatic setProgress(0), so the label follows the ticker in initPlayer.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.timeText.text=ExtendTools.secOfDayToTime(progress) }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Without enterLiveBaseModel it only shows an error toast, and nothing is wired. Otherwise it
     * sizes the player pool, starts the progress ticker, reads the device settings, wires the
     * views and adapter, and loads data last, because initTcCsData needs sn, permission and the
     * adapter.
     */
    private fun refresh() {
        if (GlobalFlags.enterLiveBaseModel==null){
            lifecycleScope.launch(Dispatchers.Main) {
                IOTApplication.showToast(2,this@DomesticMoreScreenCloudActivity,
                    String.format(getString(R.string.data_error_warn),"BaseModel"))
            }
            return
        }
        // Two pooled players, one per possible channel.
        IJKPlayerPool.resizePool(2)

        //预初始化播放器
        initPlayer()

        // A missing extra becomes the text "null", because toString is called on a nullable
        // String.
        sn = intent.getStringExtra("sn").toString()
        val cacheTools=CacheTools.getDevice(sn)
        online = intent.getIntExtra("online", 0)
        configs = GlobalFlags.enterLiveBaseModel?.let {
            CacheTools.checkSnAndPrintBaseModel(
                this, it,
                GlobalFlags.producetConfig)
        }
        // Missing config values fall back to 0, false or 1 channel.
        currentMobile = configs?.cameraConfig?.mobile?:0
        currentPower = configs?.cameraConfig?.power?:0
        currentChannel = configs?.cameraConfig?.channel?:1
        currentCS = configs?.cameraConfig?.cs?:0
        currentPir = configs?.cameraConfig?.pir?:false
        currentStorage = configs?.cameraConfig?.storage?:0
        // A cached device entry overrides the intent's online value and sets permission; otherwise
        // online keeps the intent extra and permission stays 1.
        cacheTools?.let { permissioncache->
            permission=permissioncache.permission
            online = permissioncache.online
            when(permissioncache.online){
                1->{
                    binding.sdStorage.setOnClickListener(this)
                }
                else->{
                    binding.sdStorage.visibility = View.GONE
                    val params =  binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                    // Zero dp converts to 0 px at any density, so the cloud button loses its right
                    // margin once the SD entry is hidden.
                    val rightDp = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics
                    ).toInt()
                    params.rightMargin = rightDp

                }
            }
        }


        // An offline device (0) gets the bottom sheet with network setup and help choices.
        if (online==0){
            showBottomSheet()
        }

        // Two channels show the second video layout and hide the small timeline box.
        if (currentChannel != 1){
            binding.littleTimelineBox.visibility = View.GONE
            binding.videoLayout2.visibility = View.VISIBLE
        }

        // For example, with 8 rows on screen starting at position 12 out of 20, 8 + 12 >= 20
        // triggers a load. The check runs on every scroll event that reaches the end.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleCount = layoutManager.childCount         // 屏幕上可见的item数量
                val totalItemCount = layoutManager.itemCount        // 总的item数量
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                if (visibleCount + firstVisiblePosition >= totalItemCount) {
                    // 滑到底部了
                    lifecycleScope.launch (Dispatchers.IO){
                        loadCurrentCsSegment(this@DomesticMoreScreenCloudActivity)
                    }

                }
            }
        })
        // A view keeps one click listener, so this replaces the listener set for online devices,
        // and the SD entry always opens the SD playback screen.
        binding.sdStorage.setOnClickListener {
            val intent =Intent(this, MoreScreenSdActivity::class.java)
            intent.putExtra("sn",sn)
            startActivity(intent)
        }
        binding.date.setOnClickListener(this)
        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.play1.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.speed.setOnClickListener(this)
        binding.speed2.setOnClickListener(this)
        binding.progress.setOnSeekBarChangeListener(this)
        // Starts with the loading text, controller and notice hidden.
        updatePlayUI(-1)

        // 初始化适配器
        adapter= MoreScreenCsAdapter(
            ArrayList(),
            object : MoreScreenCloudItem.OnItemClickListener {
                // This is the listener the adapter uses: a thumbnail tap opens a full-screen photo
                // dialog, and any other view in the row plays the clip.
                override fun onItemClick(item: MoreScreenCloudItem,view:View) {
                    if (view is ImageView){
                        val dialog= Dialog(this@DomesticMoreScreenCloudActivity)
                        dialog.setContentView(R.layout.dialog_photo_view)

                        dialog.findViewById<Button>(R.id.btnClosePhotoView).setOnClickListener {
                            dialog.dismiss()
                        }

                        val photo = dialog.findViewById<PhotoView>(R.id.photo_view)
                        // Rotates the photo by 90 degrees once, widens it to 700 dp and disables
                        // the button so the rotation is not applied twice.
                        dialog.findViewById<Button>(R.id.button2).setOnClickListener {
                            photo.rotation = 90f
                            val params = photo.layoutParams
                            params.width = ExtendTools.dpToPx(this@DomesticMoreScreenCloudActivity, 700)//设置固定尺寸（像素）
                            photo.layoutParams = params
                            dialog.findViewById<Button>(R.id.button2).isEnabled = false

                        }

                        // Glide rejects a finishing or destroyed activity, so the image load is
                        // skipped then.
                        if (!this@DomesticMoreScreenCloudActivity.isFinishing && !this@DomesticMoreScreenCloudActivity.isDestroyed) {
                            Glide.with(this@DomesticMoreScreenCloudActivity)
                                .load(item.csEvent.thumbnailURL)
                                .into(photo)
                        }

                        // 全屏显示
                        dialog.window?.apply {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
                            setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                        dialog.show()

                    }else{
                        // Saved before playing so previous/next and playPause can find this clip.
                        saveTcCsItem=item
                        // 回放当前点击的视频
                        playCs(item)
                    }
                }

            },permission, { item ->
                lifecycleScope.launch {
                    confirmDeleteCloudItem(item)
                }
            }
        )
        binding.recyclerView.adapter = adapter


        initTcCsData()

    }

    /**
     * Starts a loop that, every second while playState is 2, puts both progress bars back to 0;
     * the second bar is only touched when visible. stopPlay cancels the job and onPrepared calls
     * this again.
     */
    private fun initPlayer() {
        seekBarJob = lifecycleScope.launch {   //CoroutineScope tied to this LifecycleOwner's Lifecycle.
            // Every second, keep the progress bars at zero while playState is 2
            while (isActive) {
                delay(1000.milliseconds)
                if (playState == 2) {
                    binding.progress.setProgress(0)
                    if (binding.progressSecone.visibility == View.VISIBLE) {
                        binding.progressSecone.setProgress(0)
                    }
                }
            }
        }
    }

    /**
     * Sets the overlay and buttons for a state: 0 loading, 1 playing, 2 paused, 3 ended, 4 error
     * and -1 idle. Only state 2 changes playState; callers set it for the other states.
     */
    fun updatePlayUI(state: Int) {
        when (state) {
            0 -> {  //loading
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.controllerLayout.visibility = View.GONE
                restartRecord = false
            }

            1 -> {  //start
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
                binding.play1.setImageResource(R.drawable.pause)
            }

            2 -> {  //pause
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_pause)
                pauseState = true
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)
                // Paused maps to playState 3, which playPause resumes with resumeAll.
                playState =3
            }

            3 -> {  //recordEnd
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)
                binding.progress.setProgress(0)
                pauseState = false
            }

            4 -> {  //error
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE
            }

            -1 ->{ //hide loading text, controller and notice
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
                binding.controllerLayout.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }


        }
    }

    /**
     * Runs on the IO dispatcher. A null package response shows a network error and an error field
     * shows a failure toast. Otherwise an unexpired package starts the expiry display, sets the
     * device time zone, records the days with recordings and loads the first page. After one
     * second it may offer the gift dialog, and an expired or absent package shows a notice.
     */
    private fun initTcCsData() {
        lifecycleScope.launch(Dispatchers.IO) {
            showLoadingLayout2()
            // Snapshot of the day at the start, used for the first page once the dates arrive.
            val date = currentDate
            val response = ApiTools.tcCsPackageInfo(this@DomesticMoreScreenCloudActivity,sn)
            if (response == null) {
                // lifecycleScope runs on the main thread, so the toasts are shown from there
                // rather than from this IO coroutine.
                lifecycleScope.launch{
                    showNetErrorToast(this@DomesticMoreScreenCloudActivity)
                }

                hideLoadingLayout2()
            } else if (response.error != null && !isFinishing && isActive) {
                lifecycleScope.launch{
                    showOperationFailedToast(this@DomesticMoreScreenCloudActivity,response)
                }
                hideLoadingLayout2()
            } else {
                // expire is a Unix timestamp in seconds
                if (response.expire > (System.currentTimeMillis() / 1000)) {
                    // For example, with expire 1000 seconds ahead of now, the display starts with
                    // 1000 seconds remaining.
                    val remainingTime = response.expire - (System.currentTimeMillis() / 1000)
                    withContext(Dispatchers.Main) {
                        startCsFlipper(this@DomesticMoreScreenCloudActivity, remainingTime)
                    }
                    val info = CameraTools.GetSysConfigs(this@DomesticMoreScreenCloudActivity,sn)
                    // The time zone reported by the device is preferred; the saved value is used
                    // when the query returns nothing.
                    val tz = info?.tz?:DeviceListSharedPreferenceHelper.loadDeviceTZ(this@DomesticMoreScreenCloudActivity,sn)
                    ExtendTools.getTimeZone(tz)
                    // Stored before loadCsSegment, which computes the day's start and end in this
                    // zone.
                    GlobalFlags.devTZ = tz
                    val packageInfo = ApiTools.tcCsDate(this@DomesticMoreScreenCloudActivity,sn,0)
                    if (packageInfo!=null){
                        val startDate :Array<String> = packageInfo.date
                        // Each day gets a null value, which is what loadCsSegment needs to allow
                        // its first fetch.
                        for (day in startDate){
                            dateTimelineMap[day] = null
                        }
                        loadCsSegment(date,true)
                    }

                }
                delay(1000.toDuration(DurationUnit.MILLISECONDS))

                // The gift dialog needs permission 0, giftState 0, a non-zero cs config, and a
                // live, unfinished activity.
                if(permission == 0){
                    if(response.giftState==0){
                        if (!isFinishing && isActive && currentCS!=0) {
                            val csBenefitsFragment =
                                CloudStorageBenefitsFragment.newInstance(
                                    sn
                                )
                            withContext(Dispatchers.Main) {
                                showBenefitsDialog(this@DomesticMoreScreenCloudActivity, csBenefitsFragment)
                            }
                        }
                    }
                }
                if (response.expire < 0L) {
                    hideLoadingLayout2()
                }
                // A package whose expiry is already past, or which has none, locks the screen into
                // the notice state. expire 0 gives cs_never_create, and an expiry after 1 that has
                // passed gives cs_expired.
                if (response.expire < (System.currentTimeMillis() / 1000) && !isFinishing && isActive) {
                    isExpire = true
                    val message = if (response.expire > 1) {
                        R.string.cs_expired
                    } else {
                        R.string.cs_never_create
                    }
                    csNoticeShow(message)
                    hideLoadingLayout2()

                } else {
                    hideLoadingLayout2()
                }
            }
        }
    }

    /**
     * Both loading helpers post to lifecycleScope so that IO coroutines can call them; the view
     * change happens on the main thread.
     */
    fun showLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.VISIBLE
        }

    }

    fun hideLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.GONE
        }
    }

    /**
     * Empties the list and shows the given message in place of events.
     */
    private fun csNoticeShow(string: Int) {
        lifecycleScope.launch {
            adapter.update(null)
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(string)
        }

    }

    private fun csNoticeDismiss() {
        lifecycleScope.launch {
            binding.notice.visibility = View.GONE
        }
    }

    /**
     * currentDate changes before the checks, even when the package has expired or the day has no
     * recordings. A day never loaded, or a different day, is loaded from scratch; the same day
     * appends the next page.
     */
    suspend fun loadCsView(date: String) {
        // 保存之前的数据
        val lastDate = currentDate
        currentDate = date
        // 已经过期后，停止其他所有action
        if (isExpire) return

        // 检查当前日期是否在有效的时间线中
        if (!dateTimelineMap.containsKey(date)) {
            // A day without recordings shows no_cs and loads nothing.
            withContext(Dispatchers.Main) {
                csNoticeShow(R.string.no_cs)
            }
            return
        }
        // 事件Layout的关闭
        csNoticeDismiss()
        // 加载指定日期的事件列表
        if (dateTimelineMap[date] == null)
            loadCsSegment(date, true)
        else
            if (lastDate != date)
                loadCsSegment(currentDate, true)
            else
                loadCsSegment(currentDate, false)
    }

    /**
     * A clearing call resets the cursor, end marker, list and clip URL before the guards. It
     * returns early while a load runs, when the day is exhausted (-10), when the day is unknown or
     * already filled, or when the same day is being pulled.
     */
    fun loadCsSegment(date: String = currentDate, clear: Boolean) {
        if (clear) {
            eventContext = null
            timelineIndex = 0
            currentDayEvent.clear()
            csURL = ""
            isLoading = false
        }
        if (isLoading || timelineIndex == -10) return
        // The check and the add happen under one lock because loads start from both the main
        // thread and IO coroutines.
        synchronized(currentPullDates) {
            if (!dateTimelineMap.containsKey(date) || dateTimelineMap[date] != null) {
                hideLoadingLayout2()
                return
            }
            if (!currentPullDates.contains(date)) currentPullDates.add(date)
            else {
                hideLoadingLayout2()
                return
            }
        }
        // Set only after the guards pass and cleared when the coroutine has stored the results.
        isLoading = true
        val currentJson = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
        lifecycleScope.launch {
            // Day bounds come back as JSON values and are parsed to Long timestamps for the events
            // query.
            val begin = currentJson.get("start").toString().toLong()
            val end = currentJson.get("end").toString().toLong()
            val events = fetchEventsForDay(begin, end, sn)
            // A clearing load replaces the adapter list and a paging load appends to it;
            // currentDayEvent follows both.
            if (clear) adapter.update(events) else adapter.addItems(events)
            currentDayEvent.addAll(events)
            // Removing the day lets the next page of it be requested.
            currentPullDates.remove(date)
            isLoading = false
        }
    }

    /**
     * Requests pages of up to 20 events from the saved cursor, storing the clip URL and new cursor
     * after each page. Items are numbered from the current list size: with 0 loaded, a 4-event
     * page that is not over requests again, and a following 12-event page stops the loop with 16
     * items numbered 0 to 15.
     */
    private suspend fun fetchEventsForDay(begin: Long, end: Long, sn: String): List<MoreScreenCloudItem> {
        val events = mutableListOf<MoreScreenCloudItem>()
        val context = eventContext
        var curNum = currentDayEvent.size
        var con: String? = context
        while (true) {
            val response = ApiTools.tcCsEvents(this@DomesticMoreScreenCloudActivity, sn, begin,
                end, con, 20, 0)
            // A null response ends the loop and keeps whatever was gathered.
            if (response == null) break else {
                // Refreshed from every page; playCs needs it to sign clip URLs.
                csURL = response.url
                con = response.context// 获取当前缓存下来的context
                eventContext = con
            }
            for (item in response.events) {
                events.add(MoreScreenCloudItem(curNum, item))
                curNum++
            }
            // This check runs before the over check, so a page of 10 or more events leaves
            // timelineIndex unchanged even when over is set.
            if (response.events.size >= lazyLoadingNum) break
            // The server reports no more events: the user is told and the day is marked exhausted.
            if (response.over) {
                IOTApplication.showToast(2, this@DomesticMoreScreenCloudActivity,
                    getString(R.string.no_more))
                timelineIndex = -10// 标记当天已没有更多事件
                break
            }
        }
        return events
    }

    /**
     * Always switches to the main thread, so any dispatcher may call it. It stops the progress
     * ticker, shows the ended state, marks playState 4, ends any recording and stops every pooled
     * player.
     */
    private suspend fun stopPlay() {
        withContext(Dispatchers.Main) {
            seekBarJob?.cancel()
            updatePlayUI(3)
            playState = 4
            stopRecord()

            IJKPlayerPool.stopPlay(null)
            IJKPlayerPool.globalFirstFrameListener = null
        }
    }

    /**
     * Shows loading and resets the zoom, then on IO stops playback, signs the clip's start and end
     * against csURL and hands the URL to startPlay. Each failure hides the loading overlay and
     * shows a toast.
     */
    private fun playCs(csItem: MoreScreenCloudItem){
        updatePlayUI(0)
        binding.textureView.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            stopPlay()

            // csURL is only set by fetchEventsForDay, so a clip cannot play before an events page
            // has loaded.
            if (csURL == null || csURL == "") {
                IOTApplication.showToast(
                    2, this@DomesticMoreScreenCloudActivity,
                    getString(R.string.data_error)
                )
                hideLoadingLayout2()
            } else {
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
                        // Launched on lifecycleScope, so startPlay is entered from the main
                        // thread.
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

    /**
     * Stops earlier playback first, then starts the first player on currentSurface1 with the
     * current mute state and, with two channels, a second player on currentSurface2. It reapplies
     * the speed and registers the first-frame listener.
     */
    internal fun startPlay(url: String){
        lifecycleScope.launch {
            completeChannel = 0
            currentPlayUrl=url
            // Outside full screen both views lose zoom and drag for the new clip.
            if (!isFullScreen) {
                binding.textureView2.enableZoomAndDrag = false
                binding.textureView.enableZoomAndDrag = false
            }
            stopPlay()

            // 设置加载首帧完成
            fun onLoadingFirstFrame(syncState: Int) {
                // The sync state is ignored; the first frame only hides the overlay loader.
                hideLoadingLayout2()
            }

            // 播放监听
            fun onPlayCompletion(surface: Int) {
                // With one channel, the first completion ends playback. With two, for example, the
                // first completion makes the count 1 of 2 and the second makes it 2, which ends
                // playback once.
                if (currentChannel == 1) {
                    completionEvent()
                }

                if (currentChannel == 2 && completeChannel < currentChannel) {
                    completeChannel++
                }

                if (currentChannel != 1 && completeChannel == currentChannel) {
                    completionEvent()
                }
            }

            // Completion of the second channel's player
            fun onSecondPlayCompletion(surface: Int) {
                // Shares the counter with the first player, so whichever player finishes second
                // ends playback.
                if (currentChannel > 1 && completeChannel < currentChannel) {
                    completeChannel++
                }

                if (currentChannel > 1 && completeChannel == currentChannel) {
                    completionEvent()
                }
            }

            // 播放，不同之处就是要保存 playerHandel
            val playerHandel1 = IJKPlayerPool.startPlay(
                url, currentSurface1,
                this@DomesticMoreScreenCloudActivity,
                { onPlayCompletion(0) }, null, null, isMuted
            )
            // Appended, so handles from earlier starts stay ahead of this one in the array.
            playerHandelArray.add(playerHandel1)
            if (currentChannel == 2) {
                // 播放，不同之处就是要保存 playerHandel
                val playerHandel2 = IJKPlayerPool.startPlay(
                    url, currentSurface2, this@DomesticMoreScreenCloudActivity,
                    { onSecondPlayCompletion(1) }, null, null, true
                )
                playerHandelArray.add(playerHandel2)
            }
            // Called after the handles are added, so the new players get the chosen speed.
            applyPlaySpeed()
            IJKPlayerPool.globalFirstFrameListener = ::onLoadingFirstFrame
        }
    }

    /**
     * Stops playback once the completion rules above are met.
     */
    private fun completionEvent(){
        lifecycleScope.launch {
            stopPlay()
        }
    }

    /**
     * Only captures while playing (playState 2), otherwise it shows a hint. Wide video is captured
     * at 2880x1620 and anything up to 1920 wide at its own size: 2560x1440 gives 2880x1620, and
     * 1280x720 stays 1280x720. A null bitmap saves nothing.
     */
    private fun screenshot(){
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

        val videoSize = IJKPlayerPool.getVideoSize(playerHandelArray[0])
        val bitmap = binding.textureView.getBitmap(
            if (videoSize.first > 1920) 2880 else videoSize.first,
            if (videoSize.first > 1920) 1620 else videoSize.second
        )
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this@DomesticMoreScreenCloudActivity, bitmap)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // In live mode 1 the home button goes straight to MainActivity; otherwise it follows the
        // back callback registered in onCreate.
        if (item.itemId == android.R.id.home) {
            if(GlobalFlags.enterLiveMode==1){
                redirectToTargetActivity()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Raises GlobalFlags.flag2 before opening cloud management for this sn.
     */
    private fun toSettingListActivity() {
        GlobalFlags.flag2 = true
        val intent = Intent(this,CloudManageActivity::class.java)
        intent.putExtra("sn",sn)
        startActivity(intent)
    }

    /**
     * Playing (2) pauses every player and shows the paused state. Otherwise a clip stopped by
     * onPause, or a paused clip (3), resumes every player, and any other state replays the saved
     * clip from its start. The paused branch also sets playState back to 2.
     */
    private fun playPause(){
        if(playState == 2){
            IJKPlayerPool.pause()
            updatePlayUI(2)
        }else{
            if(restartRecord){
                IJKPlayerPool.resumeAll()
            }else{
                if(playState == 3){
                    IJKPlayerPool.resumeAll()
                    playState = 2
                }else{
                    saveTcCsItem?.let{
                        playCs(it)
                    }
                }
            }
            updatePlayUI(1)
        }
    }

    /**
     * Landscape gives the video the full screen size; portrait gives it full width at 16:9. A 1080
     * px width gives 1080 * 9 / 16 = 607 px after integer division.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val mWidthPixels: Int = displayMetrics.widthPixels
        val mHeightPixels: Int = displayMetrics.heightPixels
        val layoutParams = binding.videoLayout.layoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = mWidthPixels
            layoutParams.height = mHeightPixels
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            layoutParams.width = mWidthPixels
            layoutParams.height = mWidthPixels * 9 / 16
        }
    }

    /**
     * Pins the video to the top, hides the toolbar, locks landscape and sets immersive flags. Only
     * the main view may zoom. isFullScreen is set before controlPlayBtn and switchScreen because
     * both branch on it; two channels also shrink the second view into a corner.
     */
    private fun enterFullScreen() {
        val set = ConstraintSet()
        binding.myToolbar.visibility = View.INVISIBLE
        set.clone(binding.moreScreenCloudRoot)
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
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Sticky immersive lets a swipe bring the bars back for a while before they hide again.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val bgColor = ContextCompat.getColor(this, R.color.black_alpha_75)
        binding.littleTimelineBox.setBackgroundColor(bgColor)
        binding.textureView.enableZoomAndDrag = true
        binding.textureView2.enableZoomAndDrag = false//全屏锁定分屏
        controlPlayBtn()
        if(currentChannel == 2) switchScreen()
    }

    /**
     * Undoes full screen: the video sits below the toolbar again, portrait is locked, the system
     * bars return and zoom is reset and disabled. isFullScreen turns false before switchScreen so
     * two channels return to the stacked layout.
     */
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
        // This assignment replaces the earlier SYSTEM_UI_FLAG_VISIBLE value, so only the light
        // status bar flag stays.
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
        binding.textureView.reset()
        binding.textureView2.reset()
        banDrag()
        // With one channel the second view is hidden again after being shown above.
        if (currentChannel != 2) binding.textureView2.visibility = View.GONE
        binding.littleTimelineBox.setBackgroundColor(Color.TRANSPARENT)
        binding.id1.visibility = View.VISIBLE
        binding.fullscreen.setImageResource(R.drawable.fullscreen)
        if(currentChannel == 2) binding.controllerLayout.visibility = View.GONE
        isFullScreen = false
        if(currentChannel == 2) switchScreen()
        binding.moreScreenCloudRoot.requestLayout() // 刷新布局
    }

    /**
     * Rearranges the two video views: in full screen the second view is halved and placed in the
     * top-right corner with 50 px margins over the main view; otherwise both views are stacked at
     * 16:9. It does nothing until the second view has a measured size.
     */
    private fun switchScreen() {
        showControl()

        val cons = binding.moreScreenCloudRoot
        val constraintSet = ConstraintSet().apply { clone(cons) }
        //就百分比進行調整
        val percent =
            if (isFullScreen) 0.5f else 2f

        val view = binding.videoLayout2
        // View width and height are in pixels and are 0 before the first layout pass, which is
        // what the size check below guards against.
        val widthDp = view.width
        val heightDp = view.height

        if (widthDp > 0 && heightDp > 0) {

            val newWidth = (widthDp * percent).toInt()
            val newHeight = (heightDp * percent).toInt()

            val colorId: Int

            if (isFullScreen) {
                colorId = R.color.black

                //處理view自身參數
                constraintSet.constrainWidth(R.id.video_layout2, newWidth)
                constraintSet.constrainHeight(R.id.video_layout2, newHeight)
                constraintSet.clear(R.id.video_layout2, ConstraintSet.START)
                //處理View靠右上
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    50
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    50
                )

                //輔助: 旋转=====================
                val metrics = Resources.getSystem().displayMetrics
                val phoneHeight = metrics.heightPixels
                val phoneWidth = metrics.widthPixels

                constraintSet.constrainWidth(R.id.video_layout, phoneHeight)
                constraintSet.constrainHeight(R.id.video_layout, phoneWidth)
                constraintSet.constrainWidth(R.id.texture_view, phoneWidth)
                constraintSet.constrainHeight(R.id.texture_view, phoneHeight)

                constraintSet.connect(
                    R.id.id1, ConstraintSet.TOP, R.id.video_layout, ConstraintSet.BOTTOM
                )

            } else {
                colorId = R.color.white

                constraintSet.constrainWidth(R.id.video_layout2, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.video_layout2, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainWidth(R.id.video_layout, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.video_layout, ConstraintSet.MATCH_CONSTRAINT)


                // With both sides set to match constraints, the ratio makes the second view's
                // height follow its width.
                constraintSet.setDimensionRatio(R.id.video_layout2, "16:9")


                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.TOP,
                    R.id.video_layout,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.START,
                    R.id.video_layout,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.END,
                    R.id.video_layout,
                    ConstraintSet.END,
                    0
                )
                constraintSet.connect(
                    R.id.id1,
                    ConstraintSet.TOP,
                    R.id.video_layout2,
                    ConstraintSet.BOTTOM,
                    0
                )

            }

            // 應用顏色
            cons.setBackgroundColor(ContextCompat.getColor(this, colorId))
            // 應用變更
            cons.post { constraintSet.applyTo(cons) }
        }
    }

    /**
     * 隱藏系統列
     * @param activity Activity
     */
    fun hideSystemBars(activity: Activity) {
        // 启用 edge-to-edge 模式
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        // 获取 Window 对应的 Insets Controller
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // 隐藏状态栏和导航栏
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // 设置系统栏的粘性模式，允许用户通过滑动屏幕边缘重新显示它们
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 顯示系統列
     * @param activity Activity
     */
    fun showSystemBars(activity: Activity) {
        // 获取 Window 对应的 Insets Controller
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // 显示状态栏和导航栏
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Only two-channel mode changes anything: full screen shows the small timeline box and hides
     * the second controller, and portrait does the opposite.
     */
    private fun showControl() {
        if (isFullScreen) {
            if (currentChannel == 2) {
                binding.littleTimelineBox.visibility = View.VISIBLE
                binding.controllerLayout2.visibility = View.GONE
            }
        } else {
            if (currentChannel == 2) {
                binding.littleTimelineBox.visibility = View.GONE
                binding.controllerLayout2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full screen uses play1 and hides play. Portrait shows play, and hides play1 only when there
     * are two channels.
     */
    private fun controlPlayBtn() {
        if (isFullScreen) {
            binding.play.visibility = View.GONE
            binding.play1.visibility = View.VISIBLE
        } else {
            if (currentChannel == 2)
                binding.play1.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
        }
    }

    //雙屏禁止拖曳
    private fun banDrag() {
        // Turns off zoom and drag on both views; exitFullScreen calls it after resetting them.
        binding.textureView2.enableZoomAndDrag = false
        binding.textureView.enableZoomAndDrag = false
    }

    /**
     * Checks file permission before recording; without it, permission is requested with request
     * code 1008 and no recording starts.
     */
    private fun startRecord() {
        lifecycleScope.launch {
            if (SysPermissionTools.checkFilePermission(this@DomesticMoreScreenCloudActivity)) {
                openRecord()
            } else {
                ExtendTools.comFirstShowRequestPermissions(
                    this@DomesticMoreScreenCloudActivity,
                    this@DomesticMoreScreenCloudActivity, 1008
                )
            }
        }
    }

    /**
     * Records only while playing and not already recording. Each channel writes to the folder and
     * file name from createRecordPair joined by the path separator. The timer shows 1 after 0.5 s
     * and then adds one second per second, so after 3.5 s it shows 3.
     */
    private fun openRecord() {
        if (!isRecord && playState == 2) {
            isRecord = true

            recordPair1 = ExtendTools.createRecordPair()

            IJKPlayerPool.startRecord(
                playerHandelArray[0],
                "${recordPair1?.first}${File.separator}${recordPair1?.second}"
            )

            binding.record.setImageResource(R.drawable.stop_record)
            binding.recordTime.text = getString(R.string.default_text)
            binding.recordTime.visibility = View.VISIBLE

            if (currentChannel == 2) {
                recordPair2 = ExtendTools.createRecordPair()
                IJKPlayerPool.startRecord(
                    playerHandelArray[1],
                    "${recordPair2?.first}${File.separator}${recordPair2?.second}"
                )
                binding.record2.setImageResource(R.drawable.stop_record)
            }

            recordJob = lifecycleScope.launch {
                delay(500.milliseconds)
                var time = 0
                while (isActive) {
                    // secOfDayToTime turns the elapsed seconds into the label text.
                    binding.recordTime.text = ExtendTools.secOfDayToTime(++time)
                    delay(1000.milliseconds)
                }
            }
        } else {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this,
                    getString(R.string.require_play_operation)
                )
            }
        }
    }

    /**
     * Does nothing when not recording. Otherwise it stops the pool recording, hides the timer and
     * saves each channel's file to the gallery. isRecord stays true until the launched coroutine
     * has finished.
     */
    private fun stopRecord() {

        if (!isRecord) return

        lifecycleScope.launch {

            IJKPlayerPool.stopRecord()

            binding.recordTime.visibility = View.GONE

            recordJob?.cancel()

            binding.record.setImageResource(R.drawable.record_full)

            recordPair1?.let { ExtendTools.saveVideoToGallery(
                this@DomesticMoreScreenCloudActivity,
                it
            ) }

            recordPair1 = null

            if (currentChannel == 2) {
                binding.record2.setImageResource(R.drawable.record_full)
                recordPair2?.let { ExtendTools.saveVideoToGallery(
                    this@DomesticMoreScreenCloudActivity,
                    it
                ) }
                recordPair2 = null
            }

            isRecord = false

        }
    }

    /**
     * LOADED has the same value 2 that the code treats as playing, and onPrepared assigns it to
     * playState.
     */
    companion object {
        private const val UNLOAD = 0
        const val LOADING = 1
        const val LOADED = 2
    }

    /**
     * The dialog is built once and reused; it cannot be cancelled from outside, only with its own
     * buttons. OK shows the chosen date and loads it on IO, and every opening marks the days in
     * dateTimelineMap on the calendar.
     */
    private fun showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val calendarDialogView =
                LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
            calendarDialog?.apply {
                setContentView(calendarDialogView)
                setCancelable(false)

                val calendarView: CalendarView = calendarDialogView.findViewById(R.id.calendar)
                calendarView.setOnSelectorListener(this@DomesticMoreScreenCloudActivity)

                val cancelButton: TextView = calendarDialogView.findViewById(R.id.cancel)
                cancelButton.setOnClickListener {
                    dismiss()
                }

                val okButton: TextView = calendarDialogView.findViewById(R.id.ok)
                okButton.setOnClickListener {
                    dismiss()
                    val date = calendarView.getSelectDate()
                    binding.dateText.text = date
                    lifecycleScope.launch(Dispatchers.IO) {
                        this@DomesticMoreScreenCloudActivity.loadCsViewForDate(date)
                    }
                }
            }
        }
        calendarDialog?.apply {
            val calendarView: CalendarView =
                findViewById(R.id.calendar)
            calendarView.setRedPointDate(dateTimelineMap.keys)
            show()
        }
    }

    /**
     * A thumbnail opens the full-screen photo dialog with a one-shot rotate button. The delete
     * button asks for confirmation in a yes/no dialog, and any other view saves the item and plays
     * it.
     */
    override fun onItemClick(item: MoreScreenCloudItem, view: View) {
        if (view is ImageView) {
            Dialog(this).apply {
                setContentView(R.layout.dialog_photo_view)
                val closeBtn = findViewById<Button>(R.id.btnClosePhotoView)
                closeBtn.setOnClickListener {
                    dismiss()
                }
                val photoView = findViewById<PhotoView>(R.id.photo_view)

                val rotateBtn = findViewById<Button>(R.id.button2)
                rotateBtn.setOnClickListener {
                    photoView.rotation = 90f

                    val layoutParams: ViewGroup.LayoutParams = photoView.layoutParams
                    layoutParams.width = ExtendTools.dpToPx(this@DomesticMoreScreenCloudActivity, 700)
                    photoView.layoutParams = layoutParams

                    rotateBtn.isEnabled = false
                }
                if (!isFinishing && !isDestroyed) {
                    Glide.with(this@DomesticMoreScreenCloudActivity).load(item.csEvent.thumbnailURL)
                        .into(photoView)
                }
                // Color value 0 is fully transparent, so only the photo and buttons are visible.
                window?.setBackgroundDrawable(ColorDrawable(0))
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                show()
            }
            return
        }
        when (view.id) {
            R.id.delete_btn -> {
                lifecycleScope.launch {
                    IOTApplication.showDialog(
                        this@DomesticMoreScreenCloudActivity,
                        R.string.warn,
                        R.string.delete_cs_content,
                        R.string.xml_changembl_btnY,
                        { _, _ ->

                        },
                        R.string.xml_changembl_btnN,
                        null,
                        Color.BLACK,
                        Color.BLACK,
                    )
                }
            }

            else -> {
                saveTcCsItem = item
                playCs(item)
            }
        }
    }

    override fun onSingleTouch(viewId: Int) {

    }

    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
    }

    override fun onMonthSelect(year: Int, month: Int) {
    }

    /**
     * The view is identified by comparing texture instances; the Surface wrapper is what startPlay
     * hands to the player.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        if (surfaceTexture == binding.textureView.surfaceTexture) {
            currentSurface1 = Surface(surfaceTexture)
        } else if (surfaceTexture == binding.textureView2.surfaceTexture) {
            currentSurface2 = Surface(surfaceTexture)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Releases the wrapper of whichever view lost its texture and stops playback. Returning true
     * tells the TextureView to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (surface == binding.textureView.surfaceTexture) {
            currentSurface1?.release()
            currentSurface1 = null
        } else if (surface == binding.textureView2.surfaceTexture) {
            currentSurface2?.release()
            currentSurface2 = null
        }
        lifecycleScope.launch {
            stopPlay()
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Shows the playing state, marks playState as playing and restarts the progress ticker that
     * stopPlay cancelled.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        updatePlayUI(1)
        playState = LOADED
        initPlayer()
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        TODO("Not yet implemented")
    }
}
