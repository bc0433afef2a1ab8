/*
 * Plays back cloud-stored event recordings for one camera, chosen by the "sn" intent extra, and
 * offers screenshots, playback speed, muting, full screen and per-event downloads. onCreate sets
 * up the player and view binding, and refresh wires the listeners and adapter, then calls
 * initTcCsData. That method checks the cloud package, loads the device time zone and the dates
 * that have recordings into dateTimelineMap, and loads the current day through loadCsSegment.
 * loadCsSegment pages events from fetchEventsForDay into the adapter; eventContext, timelineIndex,
 * isLoading, currentPullDates and csURL carry the paging state between those calls. Tapping an
 * event asks for a signed URL built from csURL and starts playback, and calendar picks go through
 * loadCsView.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerPool
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.imediaPlayer.IMediaPlayerWrapper
import com.ixviZa.myapplication.common.imediaPlayer.PlayState
import com.ixviZa.myapplication.common.imediaPlayer.downLoad.M3u8DownloadListener
import com.ixviZa.myapplication.common.imediaPlayer.downLoad.M3u8ToMp4Downloader
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityCloudStorageBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the listener for item clicks, view clicks, seek bar changes, the offline sheet and the
 * calendar. The adapter built in refresh gets its own anonymous item listener instead of this
 * activity.
 */
@Suppress("DEPRECATION", "INLINED_API", "DEPRECATION")
class DomesticCloudStorageActivity : AppCompatActivity(), CsItem.OnItemClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, OfflineBottomSheet.OnSubmitClickListener, CalendarView.OnSelectorListener {
    /**
     * Log tag taken from the runtime class's simple name.
     */
    val TAG: String = this.javaClass.simpleName
    /**
     * Created in refresh; refreshCsCount checks isInitialized because notice and count updates can
     * run before it exists.
     */
    lateinit var adapter: CsAdapter
    lateinit var binding: ActivityCloudStorageBinding

    /**
     * Paging sentinel: reset to 0 when a day is reloaded, and set to -10 by fetchEventsForDay once
     * the server reports no more events, which stops loadCsSegment from paging further.
     */
    var timelineIndex: Int = 0
    /**
     * Paging cursor returned by each events response. Null asks the server for the day's events
     * from the start, and a clearing load resets it to null.
     */
    private var eventContext: String? = null
    /**
     * Read by screenshot, openRecord, resumePlay and onStopTrackingTouch to decide which player
     * action is allowed.
     */
    var playState: PlayState = PlayState.Idle
    private lateinit var myToolbar: MyToolBar
    private var calendarDialog: Dialog? = null
    var imediaMainPlayer: IMediaPlayerWrapper? = null
    private lateinit var audioManager: AudioManager
    private var isFullScreen: Boolean = false
    /**
     * Snapshot of the layout constraints taken by enterFullScreen before it applies the landscape
     * sizes. exitFullScreen restores it, so it holds nothing useful until full screen has been
     * entered once.
     */
    private val portraitSet = ConstraintSet()
    /**
     * Set once the cloud package is found expired or missing. It blocks loadCsView, and it makes a
     * tap on the notice open the cloud management screen.
     */
    private var isExpire: Boolean = false
    /**
     * Base URL from the latest events page. Playback and download need it to request signed video
     * URLs; a clearing load sets it to an empty string, which makes both of them fail with a
     * toast.
     */
    private var csURL: String? = null
    /**
     * Holds the event the user last tapped for playback.
     */
    private var saveTcCsItem: CsItem? = null
    private var recordJob: Job? = null
    /**
     * A page holding at least this many events ends one fetch round. Each request asks for 20, so
     * a full page stops the loop, and a short page that is not the last makes it request the next
     * page at once.
     */
    private var lazyLoadingNum: Int = 10
    /**
     * Events loaded so far for the shown day. Its size is the index that fetchEventsForDay gives
     * the next event, so indices keep counting across pages.
     */
    private lateinit var currentDayEvent: ArrayList<CsItem>

    private var baseModel: String = ""

    /**
     * Keys are the dates that tcCsDate reports as having recordings, and the calendar marks them
     * with red points. loadCsSegment only fetches a date whose key exists and whose value is still
     * null.
     */
    val dateTimelineMap = HashMap<String, TcCsTimeResponse?>()

    /**
     * Day shown, in yyyy-MM-dd form. It must equal a key of dateTimelineMap for that day's events
     * to load.
     */
    lateinit var currentDate: String

    /**
     * Guards against overlapping page loads. It is set before the load coroutine starts and
     * cleared when that coroutine has added the page.
     */
    var isLoading = false

    /**
     * While true, downloadCsItem refuses a new download and shows a toast.
     */
    var isDownloadingCs = false

    /**
     * The play button only resumes or pauses when this is not empty; otherwise it shows a warning
     * toast.
     */
    var currentPlayUrl = ""

    /**
     * Defaults to 1 and is replaced by the cached device's value. At 0, initTcCsData may show the
     * benefits dialog. It is also passed to the adapter.
     */
    private var permission = 1

    /**
     * Taken from the intent, then from the cached device if one exists; a value of 0 opens the
     * offline bottom sheet.
     */
    private var online: Int = 0

    /**
     * Index into playSpeeds; each tap on the speed button moves it forward and wraps to the start.
     */
    private var speedIndex = 0
    private val playSpeeds = floatArrayOf(1.0f, 1.5f, 3.0f)

    /**
     * Set by a seek so that the next paused-state UI shows the loading text instead of the paused
     * text. updatePlayUI(2), onStop and refresh reset it.
     */
    private var changeSeekBarOrPause = false

    private var isMuted = false

    private var seekBarJob: Job? = null

    private lateinit var m3u8ToMp4Downloader: M3u8ToMp4Downloader

    /**
     * Dates with a fetch in flight. It is locked because scroll-triggered loads run on IO threads
     * while other loads run on the main thread.
     */
    private val currentPullDates = ArrayList<String>()

    /**
     * Serial number of the device, read from the intent in refresh and sent with every API
     * request.
     */
    lateinit var sn: String

    /**
     * Clears the live-mode globals and brings the existing MainActivity to the front. With
     * CLEAR_TOP and SINGLE_TOP, the activities above it, this one included, are finished instead
     * of a new MainActivity being created.
     */
    private fun redirectToTargetActivity() {
        GlobalFlags.enterLiveMode = 0
        GlobalFlags.enterLiveData.clear()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }

    /**
     * Mutes or unmutes the system music stream rather than the player alone; flag 0 shows no
     * volume UI. isMuted starts false, so the first tap always sends a mute request, whatever the
     * stream's state.
     */
    private fun toggleMute() {
        if (isMuted) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted = false
        } else {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted = true
        }
    }

    /**
     * The activity receives the sheet's action through onSubmitClick.
     */
    private fun showBottomSheet() {
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this) // 设置回调
        bottomSheet.show()

    }

    /**
     * Only the two known action strings open a screen; any other action is ignored.
     */
    override fun onSubmitClick(action: String) {
        if (action == "connect_net") {
            val intent = Intent(
                this@DomesticCloudStorageActivity,
                com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity::class.java
            )
            intent.putExtra("sn", sn)
            intent.putExtra("onlineStatus", 0)
            startActivity(intent)
        } else if (action == "more_help") {
            val intent = Intent(
                this@DomesticCloudStorageActivity,
                com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity::class.java
            )
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    exitFullScreen()
                    finish()
                }
            }
        })
        // 获取屏幕尺寸和密度
        val metrics = resources.displayMetrics
        // Stored globally so other screens can scale text the same way.
        val density = metrics.density// 屏幕密度, 1.0为 160 dpi
        GlobalFlags.density = density
        // The binding must be inflated before the player binds its texture view to it.
        binding = ActivityCloudStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imediaMainPlayer = IMediaPlayerWrapper(this)
        imediaMainPlayer!!.bindTextureView(binding.textureView)
        // Mode -1 shows the initializing overlay until playback state changes arrive.
        updatePlayUI(-1)
        listenerPlayer()
        m3u8ToMp4Downloader = M3u8ToMp4Downloader(this)

        IJKPlayerPool.resizePool(2)

        supportActionBar?.hide()
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.playback))
        myToolbar.setOnBackClick { redirectToTargetActivity() }

        binding.testBtn.setOnClickListener {
        }

        // Scales the two storage tabs' text by screen density.
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage, density, 16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage, density, 16)

        // Today in the phone's clock. The first load only finds recordings if this string matches
        // a key that tcCsDate returns.
        this.currentDate = ExtendTools.format(System.currentTimeMillis(), "yyyy-MM-dd")
        binding.dateText.text = this.currentDate
        binding.count.visibility = View.GONE

        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText, density, 18)
        // Back presses return to MainActivity instead of simply finishing this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                redirectToTargetActivity()
            }
        })
        // Must exist before refresh, because loading clears it and reads its size.
        currentDayEvent = ArrayList()
        refresh()
    }

    override fun onResume() {
        super.onResume()
        ExtendTools.getCurrentMobileBrand(this)
        // Keeps the screen on while visible; onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On Huawei phones in full screen, the system bars are hidden again on resume, and a swipe
        // from the edge shows them only for a moment.
        if (isFullScreen && GlobalFlags.manufacturer == "HUAWEI") {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

            // 使系统栏可以通过滑动屏幕边缘临时显示，然后自动隐藏
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Another screen can set resetBack to ask for a reload of the package data on return. It
        // is consumed here and is skipped while baseModel is still empty.
        if (GlobalFlags.resetBack && baseModel != "") {
            GlobalFlags.resetBack = false
            initTcCsData(baseModel)
        }
    }

    @SuppressLint("Lifecycle")
    override fun onDestroy() {
        super.onDestroy()
        // Stops the seek-bar job and frees the player.
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Resetting the flag first makes the paused state caused by this pause show the paused
        // text, not the loading text.
        changeSeekBarOrPause = false
        imediaMainPlayer?.pause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * Reads the device from the intent and the cache, wires every listener, builds the adapter and
     * starts the first data load.
     */
    private fun refresh() {
        changeSeekBarOrPause = false
        // toString() on a missing extra gives the text "null", not a null value.
        sn = intent.getStringExtra("sn").toString()
        val device = CacheTools.getDevice(sn)
        online = intent.getIntExtra("online", 0)
        baseModel = intent.getStringExtra("baseModel").toString()

        // Cached device data overrides the intent's online flag and baseModel.
        if (device != null) {
            permission = device.permission
            baseModel = device.baseModel
            baseModel = device.baseModel
            online = device.online
            // An offline device loses the SD storage tab, and the cloud tab's right margin is set
            // to 0 dp.
            if (device.online != 1) {
                binding.sdStorage.visibility = View.GONE
                val layoutSd =
                    binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                layoutSd.rightMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f, resources.displayMetrics
                ).toInt()
            } else {
                binding.sdStorage.setOnClickListener(this)
            }
        }

        if (online == 0) showBottomSheet()

        // Loads the next page when the last item comes into view. For example, 5 visible children
        // starting at position 15 of 20 gives 20 >= 20, so a page is requested. This fires on
        // every scroll event near the end, and isLoading and currentPullDates stop duplicate
        // requests.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val visibleItemCount = layoutManager!!.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadCsSegment(clear = false)
                    }
                }
            }
        })
        val cs = this
        // Replaces any listener set above, so a tap on the SD tab always opens the SD playback
        // screen with the serial.
        binding.sdStorage.setOnClickListener {
            val intent = Intent(cs, MoreScreenSdActivity::class.java)
            intent.putExtra("sn", sn)
            cs.startActivity(intent)
        }
        binding.date.setOnClickListener(this)
        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.speed.setOnClickListener(this)
        // The record button stays hidden, and its click branch does nothing.
        binding.record.visibility = View.GONE
        binding.record.setOnClickListener(this)
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.progress.setOnSeekBarChangeListener(this)
        // Starts empty. Taps on an image open a thumbnail preview, other taps play the event, and
        // deletes go to refreshDeleteItem on the main thread.
        adapter =
            CsAdapter(
                ArrayList(),
                object : CsItem.OnItemClickListener {
                    override fun onItemClick(csItem: CsItem, view: View) {
                        if (view is ImageView) {
                            val imagePreviewDialog = Dialog(cs)
                            imagePreviewDialog.setContentView(R.layout.dialog_photo_view)

                            val closeButton =
                                imagePreviewDialog.findViewById<Button>(R.id.btnClosePhotoView)
                            closeButton.setOnClickListener { imagePreviewDialog.dismiss() }
                            val imageReview =
                                imagePreviewDialog.findViewById<PhotoView>(R.id.photo_view)
                            imagePreviewDialog.findViewById<Button>(R.id.button2)
                                .setOnClickListener {
                                    // Rotates the preview 90 degrees and widens it to 700 dp, then
                                    // disables the button so that the rotation is applied once.
                                    imageReview.rotation = 90f
                                    val layoutParams: ViewGroup.LayoutParams =
                                        imageReview.layoutParams
                                    layoutParams.width = ExtendTools.dpToPx(cs, 700)
                                    imageReview.layoutParams = layoutParams
                                    imagePreviewDialog.findViewById<Button>(R.id.button2).isEnabled = false
                                }

                            // Glide throws when a load starts for a destroyed activity, so the
                            // load is skipped while finishing.
                            if (!isFinishing && !isDestroyed) {
                                Glide.with(this@DomesticCloudStorageActivity)
                                    .load(csItem.csEvent.thumbnailURL).into(imageReview)
                            }
                            // Transparent full-window dialog, so the photo view covers the screen.
                            val window: Window? = imagePreviewDialog.window
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                            imagePreviewDialog.show()
                        } else {
                            saveTcCsItem = csItem
                            playCs(csItem)
                        }
                    }
                }, permission, { item ->
                    lifecycleScope.launch {
                        refreshDeleteItem(item)
                    }
                }
            )

        binding.recyclerView.adapter = adapter
        adapter.onDownloadClick = { csItem ->
            downloadCsItem(csItem)
        }
        // Runs after the adapter is attached, because the data it loads goes into the adapter.
        initTcCsData(baseModel)
        // Assigned after the adapter; toggleMute only runs from a click, so the lateinit is set by
        // then.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        binding.volume.setOnClickListener {
            toggleMute()
        }
    }

    private fun releasePlayer() {
        // Cancels the seek-bar job before the player is released.
        seekBarJob?.cancel()
        imediaMainPlayer?.release(this)
    }

    /**
     * Maps a player mode to overlay and controller visibility: -1 initializing, 0 loading, 1
     * playing with the pause icon, 2 paused, 3 ended with progress reset to 0, 4 error with the
     * controls hidden.
     */
    @SuppressLint("SetTextI18n")
    fun updatePlayUI(mode: Int) {
        when (mode) {
            -1 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.controllerLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.initializationPlayer)
                binding.notice.visibility = View.GONE
            }
            0 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.loadingPb.visibility = View.VISIBLE
                binding.controllerLayout.visibility = View.GONE
            }
            1 -> {
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.play.setImageResource(R.drawable.pause)
            }
            2 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                // After a seek the player pauses briefly, so loading text is shown instead of
                // paused text. The flag is then consumed.
                if (changeSeekBarOrPause) {
                    binding.loadingText.setText(R.string.loading)
                } else {
                    binding.loadingText.setText(R.string.play_pause)
                }
                changeSeekBarOrPause = false
                binding.play.setImageResource(R.drawable.play_arrow)
            }
            3 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.progress.progress = 0
            }
            4 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on IO. Each exit path hides the second loading overlay. Toasts and dialogs are posted
     * to the main thread.
     */
    private fun initTcCsData(baseModel: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            showLoadingLayout2()
            val date = currentDate
            // No package info at all counts as a network error and stops the load.
            val tcCsPackageInfo = ApiTools.tcCsPackageInfo(this@DomesticCloudStorageActivity, sn) ?: run {
                lifecycleScope.launch {
                    showNetErrorToast()
                }
                hideLoadingLayout2()
                return@launch
            }

            // Handle error from package info
            if (tcCsPackageInfo.error != null && !this@DomesticCloudStorageActivity.isFinishing && isActive) {
                lifecycleScope.launch {
                    showTcCsFailureToast(tcCsPackageInfo)
                }
                hideLoadingLayout2()
                return@launch
            }

            // Expiry is in epoch seconds and missing counts as -1. For example, expiry at now plus
            // 86400 gives a difference of 86400 for showTcCsTips. Dates and events are only loaded
            // while the package is still valid.
            val originalExpire = tcCsPackageInfo.expire ?: -1
            var difference = -1L
            if (originalExpire > System.currentTimeMillis() / 1000) {
                difference = originalExpire - System.currentTimeMillis() / 1000
                withContext(Dispatchers.Main) { showTcCsTips(difference) }

                // Uses the device's live time zone, falling back to the saved one, and stores it
                // globally because day bounds are computed in it.
                val timeZone = CameraTools.GetSysConfigs(this@DomesticCloudStorageActivity, sn)?.tz
                    ?: DeviceListSharedPreferenceHelper.loadDeviceTZ(this@DomesticCloudStorageActivity, sn)
                ExtendTools.getTimeZone(timeZone)
                GlobalFlags.devTZ = timeZone

                // Marks each reported date as present with a null value, which is what
                // loadCsSegment needs before it will fetch that date.
                ApiTools.tcCsDate(this@DomesticCloudStorageActivity, sn, 0)?.let { tcCsDateResponse ->
                    tcCsDateResponse.date?.forEach { date ->
                        dateTimelineMap[date] = null
                    }
                    loadCsSegment(date, true)
                }
            }

            // Check if user should see benefits fragment
            delay(1000)
            // Elvis binds tighter than ==, so a null giftState counts as 0.
            if (permission == 0 &&
                tcCsPackageInfo.giftState?: 0 == 0 &&
                !this@DomesticCloudStorageActivity.isFinishing && isActive
            ) {
                val probe =
                    CacheTools.checkSnAndPrintBaseModel(this@DomesticCloudStorageActivity, baseModel,
                        GlobalFlags.producetConfig
                    )
                // The dialog is skipped only when the product config says cs is 0; a missing
                // config still shows it.
                if (probe?.cameraConfig?.cs == 0) {}
                else {
                    val benefitsFragment = CloudStorageBenefitsFragment.newInstance(sn)
                    withContext(Dispatchers.Main) { showBenefitsDialog(benefitsFragment)
                    }
                }
            }

            if (originalExpire < 0) {
                hideLoadingLayout2()
            }
            // Check if service has expired
            val expire = tcCsPackageInfo.expire ?: -1
            // Missing or past expiry marks the service expired. An expiry above 1 picks the
            // expired text; -1, 0 or 1 pick the never-created text. The notice also clears the
            // list.
            if (expire < System.currentTimeMillis() / 1000 && !this@DomesticCloudStorageActivity.isFinishing && isActive) {
                isExpire = true
                val noticeText =
                    if (expire > 1) R.string.cs_expired else R.string.cs_never_create
                csNoticeShow(noticeText)
                hideLoadingLayout2()
                return@launch
            }

            hideLoadingLayout2()
        }
    }

    /**
     * lifecycleScope runs on the main thread, so both overlay helpers can be called from IO code.
     */
    fun showLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.VISIBLE }
    }

    fun hideLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.GONE }
    }

    /**
     * Shows the adapter's item count in the count view.
     */
    fun refreshCsCount() {
        if (this::adapter.isInitialized) binding.count.text = adapter.itemCount.toString()
    }

    /**
     * Empties the list, updates the count and shows the given text in the notice view.
     */
    private fun csNoticeShow(noticeText: Int) {
        lifecycleScope.launch {
            this@DomesticCloudStorageActivity.adapter.update(null)
            refreshCsCount()
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(noticeText)
            return@launch
        }
    }

    private fun csNoticeDismiss() {
        lifecycleScope.launch {
            binding.notice.visibility = View.GONE
        }
    }

    /**
     * Called for a calendar pick. currentDate changes even when nothing loads. A date with no key
     * shows the no-recordings notice. A null value loads the day from scratch. For a cached day, a
     * different date reloads with clearing, and the same date appends the next page.
     */
    suspend fun loadCsView(date: String) {
        val tempDate = currentDate
        this.currentDate = date
        if (isExpire) return
        if (!this.dateTimelineMap.containsKey(date)) {
            withContext(Dispatchers.Main) {
                csNoticeShow(R.string.no_cs)
            }
            return
        }
        csNoticeDismiss()
        val segment = this.dateTimelineMap[date]
        if (segment == null) {
            loadCsSegment(date, true)
        } else {
            if (date != tempDate) {
                this.loadCsSegment(currentDate, true)
            } else
                this.loadCsSegment(currentDate, false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadCsSegment(date: String = currentDate, clear: Boolean) {

        // Clearing resets the cursor, index, accumulated events and base URL, so the day is paged
        // again from its start.
        if (clear) {
            eventContext = null
            timelineIndex = 0
            currentDayEvent.clear()
            csURL = ""
            isLoading = false
        }

        // Stops while a page is in flight or after the last page was reached.
        if (isLoading || timelineIndex == -10) return

        // Check and add happen under one lock so that two threads cannot both start the same date.
        synchronized(currentPullDates) {
            if (!dateTimelineMap.containsKey(date) || dateTimelineMap[date] != null || currentPullDates.contains(
                    date
                )
            ) {
                hideLoadingLayout2()
                return
            }
            currentPullDates.add(date)
        }

        isLoading = true
        // Start and end of the day in the device's time zone, not the phone's.
        val currentDayTimeJson =
            ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
        // lifecycleScope runs on the main thread, so the adapter update happens there. A clearing
        // load replaces the items, and any other load appends them.
        lifecycleScope.launch {
            // The values are parsed from their text form; a non-numeric value throws.
            val start: Long = currentDayTimeJson["start"].toString().toLong()
            val end: Long = currentDayTimeJson["end"].toString().toLong()
            val eventsForDay = fetchEventsForDay(start, end, sn)
            if (clear) adapter.update(eventsForDay) else adapter.addItems(eventsForDay)
            refreshCsCount()
            currentDayEvent.addAll(eventsForDay)
            currentPullDates.remove(date)
            isLoading = false
        }

    }

    /**
     * Requests pages of 20 from the saved cursor until one response ends the round. A null
     * response or a page of at least lazyLoadingNum events stops the loop, and so does the over
     * flag, which also shows a toast and marks paging finished. Events are numbered from
     * currentDayEvent.size: with 20 already loaded, a full page gets indices 20 to 39. The cursor
     * and base URL are stored after each page so that the next load continues from there.
     */
    private suspend fun fetchEventsForDay(start: Long, end: Long, sn: String): List<CsItem> {
        val events = mutableListOf<CsItem>()
        var initContext = eventContext
        var index = currentDayEvent.size
        while (true) {
            val tcCsEventsResp = ApiTools.tcCsEvents(
                this@DomesticCloudStorageActivity, sn, start, end, initContext, 20L, 0
            ) ?: break
            csURL = tcCsEventsResp.url
            eventContext = tcCsEventsResp.context
            initContext = tcCsEventsResp.context

            // 添加事件并更新索引
            tcCsEventsResp.events?.forEachIndexed { relIndex, csEvent ->
                events.add(CsItem(index + relIndex, csEvent))
            }
            index += tcCsEventsResp.events?.size ?: 0

            // 检查是否有更多事件需要加载
            if ((tcCsEventsResp.events?.size ?: 0) >= lazyLoadingNum) {
                break
            }

            // 检查是否还有更多事件
            if (tcCsEventsResp.over == true) {
                IOTApplication.showToast(2, this@DomesticCloudStorageActivity, getString(R.string.no_more))
                timelineIndex = -10
                break
            }
        }
        return events
    }

    /**
     * Resets zoom, then requests a signed URL for the event's start and end. A null response shows
     * a network error, and a missing base URL or play URL shows a data error. start and end must
     * be non-null or the call throws.
     */
    private fun playCs(csItem: CsItem) {
        binding.textureView.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            if (csURL != null && csURL != "") {
                val tcCsSignedVideoURL = ApiTools.tcCsSignedVideoURL(
                    this@DomesticCloudStorageActivity,
                    csURL!!, csItem.csEvent.start!!, csItem.csEvent.end!!, null, 0, null
                )
                if (tcCsSignedVideoURL == null) {
                    IOTApplication.showToast(
                        2,
                        this@DomesticCloudStorageActivity,
                        getString(R.string.net_error)
                    )
                    hideLoadingLayout2()
                    return@launch
                }
                val playUrl = tcCsSignedVideoURL.url
                if (playUrl != null) {
                    // Playback is started from the main thread.
                    lifecycleScope.launch {
                        playCsAction(playUrl)
                    }
                    return@launch
                }
            }

            IOTApplication.showToast(
                2,
                this@DomesticCloudStorageActivity,
                getString(R.string.data_error)
            )
            hideLoadingLayout2()
            return@launch
        }
    }

    /**
     * Refuses while a download runs. It gets a signed URL the same way playback does, and only
     * sets isDownloadingCs once a non-empty URL is known. DownloadCsListener receives the
     * progress.
     */
    private fun downloadCsItem(csItem: CsItem) {
        if (isDownloadingCs) {
            IOTApplication.showToast(2, this, getString(R.string.downloading))
            return
        }
        lifecycleScope.launch (Dispatchers.IO){
            val tcCsEventsResp = if (csURL == null || csURL == "") null else ApiTools.tcCsSignedVideoURL(
                this@DomesticCloudStorageActivity,
                csURL!!, csItem.csEvent.start!!, csItem.csEvent.end!!, null, 0, null
            )
            val playUrl = tcCsEventsResp?.url
            if (playUrl.isNullOrEmpty())
                IOTApplication.showToast(
                    2,
                    this@DomesticCloudStorageActivity,
                    getString(R.string.net_error)
                )
            else {
                isDownloadingCs = true
                m3u8ToMp4Downloader.download(playUrl, null, DownloadCsListener(this@DomesticCloudStorageActivity))
            }
        }
    }

    /**
     * repeatOnLifecycle restarts the player listener on each start and cancels it on stop, so
     * state updates only arrive while the screen is visible.
     */
    private fun listenerPlayer() {
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                listenerPlayerStarter(this)
            }
        }
    }

    /**
     * Requires Playing and a known video size. Videos wider than 1920 are captured at 2880x1620,
     * so 2560x1440 becomes 2880x1620, and 1920x1080 keeps its size. A null bitmap is silently
     * skipped.
     */
    private fun screenshot() {
        if (playState != PlayState.Playing) {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this@DomesticCloudStorageActivity,
                    getString(R.string.require_play_operation)
                )
            }
            return
        }
        val videoSize = imediaMainPlayer?.videoSize
        if (videoSize == null) {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this@DomesticCloudStorageActivity,
                    String.format(getString(R.string.data_error_warn), getString(R.string.video_text))
                )
            }
            return
        }
        val bitmap = binding.textureView.getBitmap(
            if (videoSize.width > 1920) 2880 else videoSize.width,
            if (videoSize.width > 1920) 1620 else videoSize.height
        )
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this, bitmap)
        }
    }



    /**
     * The toolbar home button goes to MainActivity in live mode and otherwise acts like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (GlobalFlags.enterLiveMode == 1) {
                redirectToTargetActivity()
            } else
                onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.date.id -> showCalendarDialog()
            binding.speed.id -> {
                // Cycles 1.0, 1.5, 3.0. Whole speeds drop the decimal, giving "1x", "1.5x" and
                // "3x".
                speedIndex = (speedIndex + 1) % playSpeeds.size
                val speed = playSpeeds[speedIndex]
                binding.speed.text =
                    "${if (speed == speed.toInt().toFloat()) speed.toInt() else speed}x"
                imediaMainPlayer?.setSpeed(speed)
            }
            binding.notice.id -> {
                // The notice only opens cloud management once the service is known to be expired.
                if (isExpire) toSettingListActivity()
            }
            // Without a current URL, a warning toast is posted instead of resuming.
            binding.play.id -> if (currentPlayUrl != "") resumePlay() else lifecycleScope.launch {IOTApplication.showToast(2, this@DomesticCloudStorageActivity, getString(R.string.none_record_warn))}
            binding.record.id -> {}
            binding.screenshot.id -> screenshot()
            binding.fullscreen.id -> {
                if (!isFullScreen) {
                    enterFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
                } else {
                    exitFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen)
                }
            }
        }
    }

    /**
     * Only starts while Playing. The recording timer runs in recordJob on the activity's scope.
     */
    private fun openRecord() {
        if (playState != PlayState.Playing) {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this@DomesticCloudStorageActivity,
                    getString(R.string.require_play_operation)
                )
            }
            return
        } else {
            runOnUiThread {
                IOTApplication.showToast(2, this@DomesticCloudStorageActivity, "开启录制")
            }
            binding.record.setImageResource(R.drawable.stop_record)
            imediaMainPlayer?.startRecord(this)
            recordJob = lifecycleScope.launch {
                imediaMainPlayer?.runRecordTimer()
            }
        }
    }

    /**
     * Downloads the current play URL, with a listener that only logs progress and results.
     */
    private fun startRecord() {
        m3u8ToMp4Downloader.download(
            currentPlayUrl,
            null,
            object : M3u8DownloadListener {
                override fun onStart() {
                    LogUtil.d(TAG, " downLoad Files: onStart")
                }

                override fun onProgress(progress: Float) {
                    LogUtil.d(TAG, " downLoad Files:onProgress  $progress")
                }

                override fun onSuccess(uri: Uri) {
                    LogUtil.d(TAG, " downLoad Files:onSuccess  $uri")
                }

                override fun onError(error: String) {
                    LogUtil.d(TAG, " downLoad Files:onError  $error")
                }
            }
        )
    }

    /**
     * Sets a global flag before opening the cloud management screen for this serial.
     */
    private fun toSettingListActivity() {
        GlobalFlags.flag2 = true
        val intent = Intent(this, CloudManageActivity::class.java)
        intent.putExtra("sn", sn)
        startActivity(intent)
    }


    /**
     * The play button acts as a toggle: Playing pauses, Paused plays, Completed replays, and the
     * other states only log.
     */
    private fun resumePlay() {
        when (playState) {
            is PlayState.Idle -> LogUtil.d(TAG, "resumePlay: Idle")
            is PlayState.Preparing -> LogUtil.d(TAG, "resumePlay: Preparing")
            is PlayState.Buffering -> {}
            is PlayState.Playing -> {
                LogUtil.d(TAG, "resumePlay: Playing")
                imediaMainPlayer?.let { it.pause() }
            }
            is PlayState.Completed -> {
                LogUtil.d(TAG, "resumePlay: Completed")
                imediaMainPlayer?.let { it.replay() }
            }
            is PlayState.Paused -> {
                LogUtil.d(TAG, "resumePlay: Paused")
                imediaMainPlayer?.let { it.play() }
            }
            is PlayState.Error -> LogUtil.d(TAG, "resumePlay: Error  ${(playState as PlayState.Error).throwable} ")

        }
    }

    /**
     * Hides the toolbar and list, forces landscape and immersive mode, and resizes the video. The
     * constraints are saved first so that exitFullScreen can restore them.
     */
    private fun enterFullScreen() {
        isFullScreen = true
        myToolbar.visibility = View.GONE
        binding.id1.visibility = View.GONE
        binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
        binding.controllerLayout.visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        binding.textureView.requestLayout()
        val constraintLayout = binding.cloudStorageRoot
        val set = ConstraintSet()
        set.clone(constraintLayout)
        portraitSet.clone(constraintLayout)
        // The video layout gets heightPixels as its width and widthPixels as its height, while the
        // texture view keeps width by height. For metrics of 1080x2400, the layout becomes 2400
        // wide by 1080 high.
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        set.constrainWidth(binding.videoLayout.id, screenHeight)
        set.constrainHeight(binding.videoLayout.id, screenWidth)
        set.constrainWidth(binding.textureView.id, screenWidth)
        set.constrainHeight(binding.textureView.id, screenHeight)
        set.applyTo(constraintLayout)
        // Zoom and drag are only enabled in full screen; exitFullScreen resets the view.
        binding.textureView.enableZoomAndDrag = true
    }

    /**
     * Restores the saved portrait constraints, so it relies on enterFullScreen having filled
     * portraitSet. The last line replaces the visible flag set earlier with a light status bar.
     */
    private fun exitFullScreen() {
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
        myToolbar.visibility = View.VISIBLE
        binding.textureView.reset()
        portraitSet.applyTo(binding.cloudStorageRoot)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding.id1.visibility = View.VISIBLE
        isFullScreen = false
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    /**
     * Opens the same thumbnail preview as the adapter's listener for images. A tap on the delete
     * button shows a confirmation dialog.
     */
    override fun onItemClick(item: CsItem, view: View) {
        if (view is ImageView) {
            val imagePreviewDialog = Dialog(this)
            imagePreviewDialog.setContentView(R.layout.dialog_photo_view)

            val closeButton = imagePreviewDialog.findViewById<Button>(R.id.btnClosePhotoView)
            closeButton.setOnClickListener { imagePreviewDialog.dismiss() }
            val imageReview = imagePreviewDialog.findViewById<PhotoView>(R.id.photo_view)
            imagePreviewDialog.findViewById<Button>(R.id.button2)
                .setOnClickListener {
                    imageReview.rotation = 90F
                    val layoutParams: ViewGroup.LayoutParams = imageReview.layoutParams
                    layoutParams.width = ExtendTools.dpToPx(this, 700)
                    imageReview.layoutParams = layoutParams
                    imagePreviewDialog.findViewById<Button>(R.id.button2).isEnabled = false
                }

            if (!isFinishing && !isDestroyed) {
                Glide.with(this).load(item.csEvent.thumbnailURL).into(imageReview)
            }
            val window: Window? = imagePreviewDialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            imagePreviewDialog.show()
        } else {
            if (view.id == R.id.delete_btn) {
                lifecycleScope.launch {
                    IOTApplication.showDialog(
                        this@DomesticCloudStorageActivity,
                        R.string.warn, R.string.delete_cs_content,
                        R.string.xml_changembl_btnY,  { dialog, which -> }, R.string.xml_changembl_btnN, null,
                        Color.BLACK, Color.BLACK
                    )
                }
            }
        }
    }


    /**
     * Builds the dialog once and reuses it. It cannot be cancelled, so only the cancel and ok
     * buttons close it. Ok shows the picked date and loads it on IO.
     */
    private fun showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val calendarView =
                LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
            calendarDialog!!.setContentView(calendarView)
            calendarDialog!!.setCancelable(false)
            val calendar = calendarView.findViewById<CalendarView>(R.id.calendar)
            calendar.setOnSelectorListener(this)
            calendarView.findViewById<TextView>(R.id.cancel)
                .setOnClickListener { calendarDialog!!.dismiss() }
            calendarView.findViewById<TextView>(R.id.ok).setOnClickListener {
                calendarDialog!!.dismiss()
                val selectDate = calendar.getSelectDate()
                binding.dateText.text = selectDate
                lifecycleScope.launch (Dispatchers.IO){
                    loadCsView(selectDate)
                }
            }
        }
        if (calendarDialog != null) {
            // Red points are refreshed from the known dates on every show.
            val calendar = calendarDialog!!.findViewById<CalendarView>(R.id.calendar)
            calendar.setRedPointDate(dateTimelineMap.keys)
            calendarDialog!!.show()
        }
    }

    override fun onMonthSelect(year: Int, month: Int) {
    }

    override fun onDaySelect(year: Int, month: Int, day: Int) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Seeks only in Playing, Paused or Completed states. The bar's progress is read as a
     * percentage: a duration of 60000 at progress 25 seeks to 15000. A paused or ended player is
     * started before the seek, and the flag makes the UI show loading text instead of paused text.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            if (playState == PlayState.Playing || playState == PlayState.Completed || playState == PlayState.Paused) {
                val duration = imediaMainPlayer?.duration ?: return
                changeSeekBarOrPause = true
                val seekPosition = ((duration * seekBar.progress / 100f)).toLong()
                if (playState == PlayState.Paused || playState == PlayState.Completed) {
                    imediaMainPlayer?.play()
                }
                imediaMainPlayer?.seekTo(seekPosition)
            }
        }
    }
}
