/*
 * Shows a camera's cloud-stored recordings for one day, plays a chosen clip and handles
 * screenshots, muting and full-screen viewing. onCreate and refresh read the device serial and
 * state, wire the views and call initTcCsData. initTcCsData checks the storage package, loads the
 * device time zone and the list of dates that have recordings, then pages in the current day's
 * events through loadCsSegment and fetchEventsForDay. A tapped event goes through playCs, which
 * needs the csURL left by the last event page, and the ExoPlayer is built in onStart and released
 * in onStop. The flags isLoading, timelineIndex, restartRecord and pauseState pass state between
 * these steps.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityCloudStorageBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.device.settings.SettingListActivity
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as the listener for clicks, list items, player events, calendar selection, seek
 * bar drags and the offline sheet's buttons, so most user input lands in the overrides below.
 */
class CloudStorageActivity : AppCompatActivity() , View.OnClickListener, CsItem.OnItemClickListener,
    Player.Listener, CalendarView.OnSelectorListener, SeekBar.OnSeekBarChangeListener,
    OfflineBottomSheet.OnSubmitClickListener {
    lateinit var binding: ActivityCloudStorageBinding
    lateinit var adapter: CsAdapter
    /**
     * Rebuilt in every onStart and released in every onStop, so it must only be used between those
     * two calls.
     */
    private lateinit var player: ExoPlayer
    lateinit var currentDate: String
    /**
     * Events already loaded for the shown date; its size is the starting position for the next
     * page's item indexes.
     */
    private lateinit var currentDayEvent:ArrayList<CsItem>
    /**
     * Base URL returned with each event page; playCs needs it to request a signed video URL, and
     * an empty value blocks playback.
     */
    private var csURL: String? = null
    /**
     * Last item started from the list; playPause replays it when there is no paused session to
     * resume.
     */
    private var saveTcCsItem:CsItem? = null
    /**
     * Paging cursor returned by the events API; reset to null whenever a date's list is cleared so
     * the next request starts from the first page.
     */
    private var eventContext: String? = null
    private var calendarDialog: Dialog? = null
    /**
     * Starts as 1 and is replaced by the cached device's value; 0 is the case that can trigger the
     * cloud storage benefits dialog, and the value is passed to the adapter.
     */
    private var permission = 1;
    private var isMuted = false
    private lateinit var audioManager:AudioManager
    private lateinit var seekBarJob:Job
    /**
     * Paging marker: loadCsSegment refuses to load more while it is -10, which fetchEventsForDay
     * sets once the server reports no more events.
     */
    var timelineIndex = 0
    lateinit var sn:String
    private var currentPlayUrl:String? = null
    /**
     * Set in onStop when a clip was playing, so the next play tap replays currentPlayUrl from the
     * start instead of resuming a released player.
     */
    private var restartRecord = false
    /**
     * True only between a pause (state 2) and the next end, stop or load; it tells playPause to
     * resume instead of reloading the clip.
     */
    private var pauseState = false
    var isLoading = false
    /**
     * Set once the storage package has expired or never existed; loadCsView then stops loading any
     * date.
     */
    private var isExpire = false
    private var baseModel = ""
    /**
     * Keys are the dates that have recordings, seeded with null values by initTcCsData; they also
     * drive the calendar's red points.
     */
    var dateTimelineMap = HashMap<String,TcCsTimeResponse?>()
    private lateinit var myToolbar: MyToolBar
    /**
     * Dates whose events are being fetched right now; also used as the lock that keeps two fetches
     * for the same date from starting.
     */
    private var currentPullDates = ArrayList<String>()
    /**
     * A page with at least this many events ends the fetch loop in fetchEventsForDay; smaller
     * pages make it keep requesting.
     */
    private var lazyLoadingNum = 10
    private var isFullScreen = false
    /**
     * Snapshot of the portrait constraints taken in enterFullScreen and restored in
     * exitFullScreen.
     */
    private val portraitSet = ConstraintSet()
    private var online = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Stores the screen density globally before the text-size helpers below read it with a
        // non-null assertion.
        GlobalFlags.density = resources.displayMetrics.density
        binding = ActivityCloudStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()


        ExtendTools.controllWindow(this,this,findViewById(R.id.cloud_storage_root))
        myToolbar=binding.myToolbar
        myToolbar.setTitle(this.getString(R.string.playback))
        // The toolbar back button and the system back callback below both return to MainActivity
        // instead of just finishing this screen.
        myToolbar.setOnBackClick {
                redirectToTargetActivity()
            }
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage,GlobalFlags.density!!,16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage,GlobalFlags.density!!,16)
        currentDate = ExtendTools.format(System.currentTimeMillis(), "yyyy-MM-dd")
        binding.dateText.text = currentDate
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText,GlobalFlags.density!!,18)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                redirectToTargetActivity()
            }
        })

        // Must exist before refresh, because refresh starts the first load, which clears and fills
        // this list.
        currentDayEvent = ArrayList<CsItem>()
        refresh()
    }
    /**
     * Resets the live-mode flag, then brings the existing MainActivity to the front; CLEAR_TOP
     * removes this activity if it sits above it in the task.
     */
    private fun redirectToTargetActivity() {
        GlobalFlags.enterLiveMode = 0
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
    /**
     * Mutes or unmutes the device's whole music stream through AudioManager, not just this player;
     * a flags value of 0 shows no volume UI, and isMuted only tracks this screen's own toggles.
     */
    private fun toggleMute() {
        if (isMuted) { // 恢复音量
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted = false
        } else { // 静音
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted = true
        }
    }

    private fun showBottomSheet() {
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this)
        bottomSheet.show()
    }

    /**
     * Handles the offline sheet's buttons: "connect_net" opens the network setup guide for this
     * serial with an offline status of 0, "more_help" opens the help document, and any other
     * action is ignored.
     */
    override fun onSubmitClick(action: String) {
        if (action == "connect_net"){
            val intent = Intent(this, InitNetGuideActivity::class.java).apply {
                putExtra("sn", sn)
                putExtra("onlineStatus",0)
            }
            startActivity(intent)
        }else if (action == "more_help"){
            val intent = Intent(this, OfflineDocumentActivity::class.java)
            startActivity(intent)
        }
    }
    /**
     * Creates a new player each time the screen becomes visible, since onStop released the
     * previous one.
     */
    override fun onStart() {
        super.onStart()
        ExtendTools.getCurrentMobileBrand()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPlayer()

        // Hides the system bars again after returning in full screen, but only on devices whose
        // manufacturer is recorded as HUAWEI.
        if (isFullScreen) {
            if (GlobalFlags.manufacturer == "HUAWEI") {
                val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                // 设置系统栏自动显示的行为
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // A global flag set elsewhere asks for the package data to be reloaded when this screen
        // becomes visible again, provided a base model is known.
        if (GlobalFlags.resetBack) {
            if (baseModel != ""){
                GlobalFlags.resetBack = false
                initTcCsData(baseModel)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        //取消屏幕单亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Remembers that a clip was playing so the play button replays it, then shows the "ended"
        // state; state 3 clears pauseState but leaves restartRecord set.
        if (player.isPlaying) {
            restartRecord = true
        }
        updatePlayUI(3)
        pauseState = false
        releasePlayer()

    }
    private fun refresh() {
        // String templates turn a missing extra into the text "null" rather than a null value; the
        // cached device, when found, then replaces baseModel, permission and online.
        sn = "${intent.getStringExtra("sn")}"
        val device = CacheTools.getDevice(sn)
        online = intent.getIntExtra("online", 0)
        baseModel = "${intent.getStringExtra("baseModel")}"
        if (device != null) {
            permission = device.permission
            baseModel = device.baseModel
            baseModel = device.baseModel
            online = device.online
            // An offline device hides the SD-card button and sets the cloud button's right margin
            // to 0dp so it can take the row alone.
            if (device.online != 1){//离线
                binding.sdStorage.visibility = View.GONE
                val layoutParams = binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                layoutParams.rightMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    this.resources.displayMetrics
                ).toInt()
            }

            else {
                binding.sdStorage.setOnClickListener(this)
            }
        }
        // Uses the cached online value when the device is cached, otherwise the intent extra,
        // which defaults to 0 and therefore shows the offline sheet.
        if (online == 0) {
            showBottomSheet()
        }

        // Asks for more events once the last item is on screen; e.g. 20 items with the first
        // visible at 12 and 8 visible gives 20 >= 20, and this can fire on many consecutive scroll
        // callbacks.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        reloadCsIfIdle()
                    }
                }
            }
        })
        // Replaces the click listener set on sdStorage above, so a tap always opens the SD-card
        // playback screen for this serial.
        binding.sdStorage.setOnClickListener {
            val intent = Intent(this, MoreScreenSdActivity::class.java)
            intent.putExtra("sn",sn)
            startActivity(intent)
        }
        binding.date.setOnClickListener(this)
        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        // The record button stays hidden, and its branch in onClick does nothing.
        binding.record.visibility = View.GONE
        binding.record.setOnClickListener(this)
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.progress.setOnSeekBarChangeListener(this)
        updatePlayUI(-1)
        // The adapter takes its own listener: a tap on an image opens a zoomable thumbnail, any
        // other tap plays the event, and the trailing lambda handles delete requests in a
        // coroutine.
        adapter = CsAdapter(ArrayList<CsItem>(), object : CsItem.OnItemClickListener {
            override fun onItemClick(item: CsItem, view: View) {
                if (view is ImageView) {
                    val dialog = Dialog(this@CloudStorageActivity)
                    dialog.setContentView(R.layout.dialog_photo_view)
                    val closeButton = dialog.findViewById<Button>(R.id.btnClosePhotoView)
                    closeButton.setOnClickListener {
                        dialog.dismiss()
                    }
                    val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)
                    val rotateButton = dialog.findViewById<Button>(R.id.button2)
                    // Rotation is applied once, widening the view to 700dp to fit the turned
                    // picture, and the button is disabled afterwards.
                    rotateButton.setOnClickListener{
                        photoView.setRotation(90F)
                        val layoutParams = photoView.layoutParams
                        layoutParams.width = ExtendTools.dpToPx(this@CloudStorageActivity,700);
                        photoView.layoutParams = layoutParams
                        dialog.findViewById<Button>(R.id.button2).isEnabled = false;
                    }
                    // Glide is only started while the activity is alive, since loading into a
                    // destroyed activity's context fails.
                    if (!isFinishing && !isDestroyed) {
                        Glide.with(this@CloudStorageActivity)
                            .load(item.csEvent.thumbnailURL)
                            .into(photoView)
                    }
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    dialog.show()
                }
                else {
                    saveTcCsItem = item
                    playCs(item)
                }
            }
        },permission){
            lifecycleScope.launch {
                deleteCsItem(it)
            }
        }
        binding.recyclerView.adapter = adapter
        // The load starts before audioManager is assigned; nothing on this path uses it, so the
        // order is harmless as long as that stays true.
        initTcCsData(baseModel)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.volume.setOnClickListener {
            toggleMute()
        }
        // Records globally that the current page is this playback screen.
        GlobalFlags.notifitionPage = 1
    }
    /**
     * Looks up the product config for baseModel and opens MoreScreenSdActivity with the serial for
     * any channel value; without a config it shows a data error toast.
     */
    private  fun retryGetConfigs(sn:String) {
        lifecycleScope.launch {
            val config = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)
            if (config != null) {
                val intent = if (config.cameraConfig.channel == 2) {
                    Intent(this@CloudStorageActivity, MoreScreenSdActivity::class.java)
                } else {
                    Intent(this@CloudStorageActivity, MoreScreenSdActivity::class.java)
                }
                intent.putExtra("sn",sn)
                startActivity(intent)
            } else {
                lifecycleScope.launch {
                    showDataErrorToast()
                }
            }
        }
    }
    /**
     * Attaches the texture view and this activity as listener, then polls every second to move the
     * seek bar to the playback position in milliseconds; the job is canceled in releasePlayer.
     */
    private fun initPlayer() {
        //获取播放器并且添加当前类为监听
        this.player = ExoPlayer.Builder(this).build()
        player.setVideoTextureView(binding.textureView)
        player.addListener(this)

        seekBarJob=lifecycleScope.launch {
            while (isActive){
                //每秒设置当前播放到哪
                delay(1000)
                if (player.isPlaying) {
                    binding.progress.progress = player.currentPosition.toInt()
                }
            }
        }


    }
    /**
     * Cancels the polling job before releasing, so the loop never reads a released player.
     */
    private fun releasePlayer() {
        seekBarJob.cancel()
        this.player.release()
    }
    /**
     * Maps a status code to the overlay and control views: 0 loading, 1 playing, 2 paused, 3
     * ended, 4 error, -1 initial. Codes 0, 2 and 3 also reset the restartRecord or pauseState
     * flags that playPause reads.
     */
    private fun updatePlayUI(status: Int) {
        when (status) {
            //loading
            0 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.controllerLayout.visibility = View.GONE
                restartRecord = false
            }

            //正在播放
            1 -> {
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
            }

            //暂停
            2 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_pause)
                pauseState = true;
                binding.play.setImageResource(R.drawable.play_arrow)
            }

            //播放结束
            3 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.progress.progress = 0;
                pauseState = false;
            }
            //播放错误
            4 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE

            }
            //初始状态
            -1 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
                binding.controllerLayout.visibility = View.GONE
                binding.notice.visibility = View.GONE

            }
        }
    }

    /**
     * Runs on the IO dispatcher: fetches the package info, and only a positive remaining time
     * leads to loading the time zone, the dates with recordings and the first page for the date
     * shown at launch. It then may offer the benefits dialog and finally marks the package as
     * expired or never created.
     */
    private fun initTcCsData(baseModel: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            showLoadingLayout2()
            // Captures the date before any network call, so the first page loads for the date
            // shown when loading began.
            val shownDate = currentDate;
            val tcCsPackageInfo = ApiTools.tcCsPackageInfo(this@CloudStorageActivity, sn)
            if (tcCsPackageInfo == null) {
                hideLoadingLayout2()
                return@launch
            }

            // An error reply stops the flow after the error is shown on the main thread.
            if (tcCsPackageInfo.error != null&&!isFinishing&&isActive) {
                    lifecycleScope.launch {
                        showTcCsError(tcCsPackageInfo)
                    }
                    hideLoadingLayout2()
                    return@launch
            }

            // Expiry is in seconds; e.g. expire 1,700,003,600 with now 1,700,000,000 gives 3,600
            // seconds left, which starts the countdown display on the main thread.
            val tcCsPackageInfoTimestemp = tcCsPackageInfo.expire - System.currentTimeMillis() / 1000
            if(tcCsPackageInfoTimestemp > 0){
                withContext(Dispatchers.Main) {
                    startCsTimeFlipper(tcCsPackageInfoTimestemp);
                }
                // The device's own config supplies the time zone when reachable, otherwise the
                // last saved one; GlobalFlags.devTZ is later used to compute each day's start and
                // end.
                var devTz : String = ""
                val sysConfig = CameraTools.GetSysConfigs(this@CloudStorageActivity, sn)
                if (sysConfig != null) {
                    devTz = sysConfig.tz
                }else{
                    devTz = DeviceListSharedPreferenceHelper.loadDeviceTZ(this@CloudStorageActivity,sn)
                }
                ExtendTools.getTimeZone(devTz)
                GlobalFlags.devTZ = devTz
                val tcCsDate = ApiTools.tcCsDate(this@CloudStorageActivity, sn,0)
                if (tcCsDate != null) {
                    // Every date with recordings becomes a key with a null value, meaning "known
                    // but not yet loaded", which loadCsSegment requires before it fetches.
                    for (date in tcCsDate.date) {
                        dateTimelineMap[date] = null
                    }
                    loadCsSegment(shownDate, true)
                }
            }
            // Waits a second, then offers the benefits dialog only for permission 0, gift state 0,
            // and a product whose cs setting is missing or non-zero.
            delay(1000)
            if (permission==0){
                if(tcCsPackageInfo.giftState==0){
                    if(!isFinishing&&isActive){
                        val config = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)
                        val tbase = config?.cameraConfig?.cs
                        if (tbase == null || tbase != 0) {
                            withContext(Dispatchers.Main) {
                                CloudStorageBenefitsFragment.newInstance(sn)
                                    .show(
                                        this@CloudStorageActivity.supportFragmentManager,
                                        "CustomDialogFragment"
                                    )
                            }
                        }
                    }
                }
            }
            if (tcCsPackageInfo.expire < 0) {
                hideLoadingLayout2()
            }
            // A past expiry marks the package as expired: a value above 1 shows the "expired"
            // notice, anything else shows the "never created" notice, and further date loads stop.
            if (tcCsPackageInfo.expire < System.currentTimeMillis() / 1000) {
                if (!isFinishing&&isActive) {
                    isExpire = true
                    if (tcCsPackageInfo.expire > 1) {
                        csNoticeShow(R.string.cs_expired);
                    }else{
                        csNoticeShow(R.string.cs_never_create);
                    }
                    hideLoadingLayout2()
                    return@launch
                }
            }
            hideLoadingLayout2()
        }
    }
    /**
     * Both loading helpers post to lifecycleScope, whose default dispatcher is the main thread, so
     * they can be called from IO coroutines.
     */
    internal fun showLoadingLayout2(){
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.VISIBLE
        }
    }

    internal fun hideLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.GONE
        }
    }

    /**
     * Empties the event list before showing the notice text, so no stale events remain under it.
     */
    private fun csNoticeShow(showStringId: Int) {
        lifecycleScope.launch {
            adapter.update(null)
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(showStringId)
        }
    }

    private fun csNoticeDismiss() {
        lifecycleScope.launch {
            binding.notice.visibility = View.GONE
        }
    }

    /**
     * Entry point for a date picked in the calendar: it always updates currentDate, stops if the
     * package expired, shows "no recordings" for a date without a key, and otherwise reloads. A
     * new date reloads from scratch; the same date again asks for the next page.
     */
    internal suspend fun loadCsView(date: String) {
        val lastDate = currentDate
        currentDate = date
        if (isExpire) {
            return
        }
        if (!dateTimelineMap.containsKey(date)) {
            withContext(Dispatchers.Main){
                csNoticeShow(R.string.no_cs)
            }
            return
        }
        csNoticeDismiss()
        if (dateTimelineMap[date] == null) {
            loadCsSegment(date,clear = true)
        }else {
            if (lastDate != date) {
                loadCsSegment(currentDate,clear = true)
            }else {
                loadCsSegment(currentDate,clear = false)
            }
        }
    }
    /**
     * Loads one batch of events for a date. With clear set it first resets the cursor, paging
     * marker, list and URL. It stops when a load is running, paging has ended, the date has no
     * key, the date already has a stored timeline, or another fetch for it is in progress. The
     * date stays in currentPullDates until the batch arrives.
     */
    internal fun loadCsSegment(date:String = currentDate,clear: Boolean) {
        if (clear) {
            eventContext = null
            timelineIndex = 0
            currentDayEvent.clear()
            csURL = ""
            isLoading = false
        }
        if (isLoading || timelineIndex == -10) {
            return
        }
        // The date is checked and registered in one synchronized block, so two callers on
        // different threads cannot both start pulling the same date.
        synchronized(currentPullDates) {
            if (!dateTimelineMap.containsKey(date) || (dateTimelineMap.get(date) != null) || currentPullDates.contains(date)) {
                hideLoadingLayout2()
                return
            }
            currentPullDates.add(date)
        }
        // Set outside the lock; it blocks further calls until the coroutine below clears it.
        isLoading = true
        // Day bounds are computed in the device's time zone; the coroutine below parses the
        // "start" and "end" values it returns as Long.
        val currentDayTimeJson = ExtendTools.getCurrentDayTimeJson(date,GlobalFlags.devTZ)
        lifecycleScope.launch {
            val start = currentDayTimeJson["start"].toString().toLong()
            val end = currentDayTimeJson["end"].toString().toLong()
            val fetchedEvents = fetchEventsForDay(start, end, sn)
            // A cleared load replaces the adapter's list, while a follow-up load appends to it.
            if (clear) {
                adapter.update(fetchedEvents)
            }
            else {
                adapter.addItems(fetchedEvents)
            }
            currentDayEvent.addAll(fetchedEvents)
            currentPullDates.remove(date)
            isLoading = false

        }
    }

    /**
     * Pulls event pages for one day from the cursor in eventContext, numbering items from the
     * current list size. A page of 10 or more events ends the call; smaller pages trigger another
     * request. E.g. pages of 4, 3 and 12 events starting from 0 give 19 items indexed 0 to 18, and
     * an "over" reply or a null reply also ends the loop.
     */
    private suspend fun fetchEventsForDay(
        start: Long,
        end: Long,
        sn: String
    ): List<CsItem> {
        var index = currentDayEvent.size
        val resultList = mutableListOf<CsItem>()
        var tcCsEvents = ApiTools.tcCsEvents(this, sn, start, end, eventContext, 20, 0)
        while (true) {
            if (tcCsEvents == null) {
                break
            }
            // Each page refreshes the base video URL and the cursor, so playback and the next page
            // both use the latest reply.
            csURL = tcCsEvents.url
            eventContext = tcCsEvents.context
            val events = tcCsEvents.events
            events.forEachIndexed { i, event ->
                resultList.add(CsItem(index + i, event))
            }
            index += events.size
            if (events.size >= lazyLoadingNum) {
                break
            }
            // When the server reports the end, this shows "no more" and sets the -10 marker that
            // stops later page loads until the next clear.
            if (tcCsEvents.over) {
                IOTApplication.showToast(
                    2,
                    this@CloudStorageActivity,
                    R.string.no_more
                )
                timelineIndex = -10
                break
            }
            tcCsEvents = ApiTools.tcCsEvents(this, sn, start, end, eventContext, 20, 0)
        }
        return resultList
    }

    /**
     * Shows the loading state and stops the current clip first, then requests a signed URL for the
     * event's start and end on IO, and plays it on the main thread.
     */
    private fun playCs(csItem: CsItem) {
        updatePlayUI(0)
        binding.textureView.reset()
        player.stop()
        lifecycleScope.launch(Dispatchers.IO) {
            // Without a base URL from an event page there is nothing to sign; a toast reports the
            // data error.
            if (csURL == null || csURL == "") {
                IOTApplication.showToast(
                    2,
                    this@CloudStorageActivity,
                    getString(R.string.data_error)
                )
                hideLoadingLayout2()
                return@launch
            }
            val tcCsSignedVideoURL = ApiTools.tcCsSignedVideoURL(
                this@CloudStorageActivity,
                csURL!!, csItem.csEvent.start, csItem.csEvent.end, null, 0, null
            )
            if (tcCsSignedVideoURL == null) {
                return@launch
            }
            if (tcCsSignedVideoURL.url != null) {
                lifecycleScope.launch {
                    playCsFromUrl(tcCsSignedVideoURL.url!!)
                }
            }
        }
    }

    /**
     * Keeps the URL so the play button can restart the same clip after onStop, and clears
     * restartRecord because playback is starting fresh.
     */
    internal fun playWithExoPlayer(url: String) {
        currentPlayUrl = url
        restartRecord = false
        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        //开始准备资源
        player.prepare()
        //开始播放
        player.play()
    }
    /**
     * Only a playing clip can be captured. Frames wider than 1920 pixels are grabbed at 2880x1620
     * and others at their own size; e.g. 3840x2160 becomes 2880x1620 while 1920x1080 stays as is.
     * The bitmap is saved to the gallery.
     */
    private fun screenshot() {
        if (!player.isPlaying) {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this@CloudStorageActivity,
                    getString(R.string.require_play_operation)
                )
            }
            return
        }
        // 4K：(3328x1872 ~ 3840x2160]
        // 2K：(2560x1440 ~ 3328x1872]
        //1080p：(1920x1080 ~ 2560x1440]
        val videoSize = player.videoSize
        var w = videoSize.width;
        var h = videoSize.height;
        if (w > 1920) {
            w = 2880;
            h = 1620;
        }
        val bitmap: Bitmap? = binding.textureView.getBitmap(w, h)
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this@CloudStorageActivity, bitmap)
        }
    }
    /**
     * The home button returns to MainActivity when live mode was entered, otherwise it goes
     * through the normal back dispatcher.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (GlobalFlags.enterLiveMode == 1) {
                    redirectToTargetActivity()
                }else{
                    onBackPressedDispatcher.onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onClick(v: View) {
        if (v.id == binding.date.id) {
            showCalendarDialog()
        }
        else if (v.id == binding.notice.id) {
            // The notice is only actionable after expiry, when it opens the storage purchase
            // settings.
            if (isExpire) {
                toSettingListActivity();
            }
        }
        else if (v.id == binding.play.id) {
            // After onStop the old player is gone, so the play button reloads the saved URL
            // instead of toggling.
            if (!restartRecord) {
                playPause()
            }else {
                currentPlayUrl?.let {
                    playWithExoPlayer(it)
                }
            }
        }
        else if (v.id == binding.record.id) {
            //录播
        }
        else if (v.id == binding.screenshot.id) {
            screenshot()
        }
        else if (v.id == binding.fullscreen.id) {
            if (!isFullScreen) {
                enterFullScreen()
                binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
            }else {
                exitFullScreen()
                binding.fullscreen.setImageResource(R.drawable.fullscreen)
            }
        }
    }
    /**
     * Sets a global flag and opens settings with type "payYunSave" for this serial.
     */
    private fun toSettingListActivity() {
        GlobalFlags.flag2=true
        val intent = Intent(this, SettingListActivity::class.java).apply {
            putExtra("sn", sn)
            putExtra("type","payYunSave")
        }
        startActivity(intent)
    }
    /**
     * Pauses a playing clip. Otherwise it resumes after a pause, replays the last chosen item when
     * there was no pause, or just plays when restartRecord is set, and it shows the playing state
     * in every path that reaches the end.
     */
    private fun playPause() {
        if(player.isPlaying){
            player.pause()
            updatePlayUI(2)
        } else {
            if (player.playbackState == Player.STATE_IDLE && player.playbackState == Player.STATE_ENDED) {
                currentPlayUrl?.let {
                    playWithExoPlayer(it)
                    updatePlayUI(0)
                }
                return
            }
            if (!restartRecord) {
                if (pauseState) {
                    player.play()
                } else {
                    saveTcCsItem?.let {
                        playCs(it)
                    }
                }
            } else {
                updatePlayUI(1)
                player.play()
            }
            updatePlayUI(1)
        }
    }
    /**
     * Hides the toolbar and the view under id1, requests landscape and immersive mode, then swaps
     * the video area's size. The current constraints are cloned into portraitSet first so
     * exitFullScreen can restore them; a 1080x2400 screen gives a 2400x1080 video area, and zoom
     * and drag are switched on.
     */
    private fun enterFullScreen() {
        isFullScreen = true
        myToolbar.visibility = View.GONE
        binding.id1.visibility = View.GONE
        binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
        binding.controllerLayout.visibility = View.VISIBLE
        // 设置为横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                );
        binding.textureView.requestLayout()
        val cloudStorageRoot = binding.cloudStorageRoot
        val constraintSet = ConstraintSet()
        constraintSet.clone(cloudStorageRoot)
        portraitSet.clone(cloudStorageRoot)
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val screenHeight: Int = displayMetrics.heightPixels
        val screenWidth: Int = displayMetrics.widthPixels
        constraintSet.constrainWidth(binding.videoLayout.id, screenHeight)
        constraintSet.constrainHeight(binding.videoLayout.id, screenWidth)
        constraintSet.constrainWidth(binding.textureView.id, screenWidth)
        constraintSet.constrainHeight(binding.textureView.id, screenHeight)
        constraintSet.applyTo(cloudStorageRoot)
        binding.textureView.enableZoomAndDrag = true

    }

    /**
     * Undoes enterFullScreen: shows the status bar, resets zoom, restores the saved portrait
     * constraints and orientation, and ends with a light status bar flag that replaces the visible
     * flag set just before.
     */
    private fun exitFullScreen() {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        myToolbar.visibility = View.VISIBLE;
        binding.textureView.reset();
        portraitSet.applyTo(binding.cloudStorageRoot)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_VISIBLE
                );
        binding.id1.visibility = View.VISIBLE;
        isFullScreen = false
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    /**
     * Sets immersive flags on this activity's window, then lets the given activity's window draw
     * behind the bars, hides them and lets a swipe show them for a moment.
     */
    fun hideSystemBars(activity: Activity) {
        //设置全屏
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        activity.window.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            //设置从上滑下的状态栏显示出来之后自动隐藏
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun showSystemBars(activity: Activity) {
        activity.window.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        }
    }
    /**
     * Builds the calendar dialog once and reuses it; it cannot be canceled by touching outside, so
     * only Cancel or OK closes it. OK shows the picked date and loads it on IO.
     */
    private fun showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val view: View = LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
            calendarDialog!!.setContentView(view)
            calendarDialog!!.setCancelable(false)
            val calendarView = view.findViewById<CalendarView>(R.id.calendar)
            calendarView.setOnSelectorListener(this)
            view.findViewById<TextView>(R.id.cancel).setOnClickListener { calendarDialog!!.dismiss() }

            view.findViewById<TextView>(R.id.ok).setOnClickListener {
                calendarDialog!!.dismiss()
                val selectDate = calendarView.getSelectDate()
                binding.dateText.text = selectDate
                lifecycleScope.launch(Dispatchers.IO) {
                    loadCsView(selectDate)
                }
            }
        }
        // Each show refreshes the red points from the dates known to have recordings.
        calendarDialog?.let {dialog->
            val calendarView = dialog.findViewById<CalendarView>(R.id.calendar)
            calendarView.setRedPointDate(this.dateTimelineMap.keys)
            dialog.show()
        }
    }
    override fun onDaySelect(year: Int, month: Int, day: Int) {

    }
    override fun onMonthSelect(year: Int, month: Int) {

    }
    /**
     * Listener for CsItem clicks: image taps open the thumbnail viewer, a tap on delete_btn opens
     * a confirmation dialog, and any other tap plays the event.
     */
    override fun onItemClick(item: CsItem, view: View) {
        if (view is ImageView) {
            val dialog = Dialog(this@CloudStorageActivity)
            dialog.setContentView(R.layout.dialog_photo_view)
            val closeButton = dialog.findViewById<Button>(R.id.btnClosePhotoView)
            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)
            val rotateButton = dialog.findViewById<Button>(R.id.button2)
            rotateButton.setOnClickListener{
                // 旋转 90 度
                photoView.setRotation(90F)
                val layoutParams = photoView.layoutParams
                layoutParams.width = ExtendTools.dpToPx(this,700);
                photoView.layoutParams = layoutParams
                dialog.findViewById<Button>(R.id.button2).isEnabled = false;
            }
            if (!isFinishing && !isDestroyed) {
                Glide.with(this)
                    .load(item.csEvent.thumbnailURL)
                    .into(photoView)
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.show()
        }
        else {
            if(view.id== R.id.delete_btn){
                lifecycleScope.launch {
                    IOTApplication.showDialog(
                        this@CloudStorageActivity,R.string.warn, R.string.delete_cs_content,
                        R.string.xml_changembl_btnY,
                        okListener = { dialog,which ->

                        },
                        R.string.xml_changembl_btnN,
                        cancelListener = null,
                        Color.BLACK, Color.BLACK
                    )

                }
            }
            else{
                saveTcCsItem = item
                playCs(item)
            }

        }
    }
    //改变时间
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * A seek only takes effect while playing; a drag during a pause moves the thumb without moving
     * the player.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            if (this.player.isPlaying) {
                player.seekTo(it.progress.toLong())
            }
        }
    }

    //播放状态改变监听
    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_READY sets the bar's maximum to the clip length in milliseconds, matching the
        // positions written by the polling job.
        when (playbackState) {
            Player.STATE_IDLE -> {
                binding.progress.progress = 0
            }

            Player.STATE_READY -> {
                binding.progress.max = this.player.duration.toInt()
                updatePlayUI(1)
            }

            Player.STATE_ENDED -> {
                updatePlayUI(3)
            }
        }
    }

    //播放出错监听
    override fun onPlayerError(error: PlaybackException) {
        updatePlayUI(4)
    }
    /**
     * In full screen the back key leaves full screen and is consumed; otherwise it goes through
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            // 处理全屏模式下的返回事件
            exitFullScreen()
            return true // 表示事件已经被处理，不会被进一步传递
        }
        return super.onKeyDown(keyCode, event)
    }
}
