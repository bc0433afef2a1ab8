/*
 * Plays back a camera's SD-card recordings over an Xp2p connection and lets the user browse them
 * by month, day, timeline and event list. onStart runs startPlayBack, which resolves the device
 * sn, starts a background loop that wakes the device, starts the Xp2p service and queries the
 * month record, and starts a 500 ms progress poller; onStop tears these down again. Month bitmasks
 * seed dayMap with day keys, selectDate and queryByDay load each day, and timeline scrolls go
 * through the debounced controlLoadingVideo into startPlay, which opens an FLV playback URL in the
 * IJK player. playState (1 starting, 2 playing, 4 paused, 5 stopped) is shared by all of these
 * paths.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.myview.TimelineView.Segment
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.common.xp2p.models.Record
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import com.ixviZa.myapplication.main.MainActivity
import java.io.OutputStream
import java.util.HashMap
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Color.BLACK
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.IJKPlayerHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsInfoResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.TimelineView.SegmentType
import com.ixviZa.myapplication.utils.LogUtil
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The activity is its own listener for the event list, the buttons, the calendar, both timelines,
 * the texture view, the IJK player and the Xp2p service, so every callback below reads and writes
 * the same fields directly.
 */
@Suppress("NAME_SHADOWING")
class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, Xp2pTools.Listener, LittleTimelineView.Listener {

    /**
     * Set in onCreate and cleared by the first pass of the wakeup loop that reaches the SD check,
     * so the SD card status is checked only once per created activity.
     */
    private var SDWarnState: Boolean = false
    internal lateinit var adapter: SdAdapter
    private var audioManager: AudioManager? = null
    /**
     * autoLoadLeftMillis and autoLoadRightMillis are the timeline edges that autoLoadDay has
     * covered; each crossing moves the crossed bound by one day.
     */
    private var autoLoadLeftMillis: Long = 0
    private var autoLoadRightMillis: Long = 0
    /**
     * Compared with currentDay by the progress poller to detect that playback crossed into another
     * day; only loadSdSegment brings it back in line.
     */
    private var beforeCurrentDay: String? = null
    internal lateinit var binding: ActivitySdStorageBinding
    internal lateinit var calendarDialog: Dialog
    private var configs: baseModelConfig? = null
    private var controllerShowStateJob: Job? = null
    internal var currentDay: String? = null
    private lateinit var currentMonth: String
    /**
     * Milliseconds between the start of the playing segment and the point the user picked, used
     * only when storage is 0. Example: segment start 10:00:00 and pick 10:02:30 give 150000, and
     * onPrepared seeks the device to 149000.
     */
    private var currentOffset: Long = 0
    internal var currentSegment: Segment? = null
    /**
     * dayStartMillis and dayEndMillis bound the day shown on the timeline; onScroll shifts both by
     * dayTotalMillis when the center leaves them.
     */
    private var dayEndMillis: Long = 0
    private var dayStartMillis: Long = 0
    internal var firstLoad: Boolean = false
    private var isBanControl: Boolean = false
    private var isFullScreen: Boolean = false
    internal var isInit: Boolean = false
    private var isMuted: Boolean = false
    private var isRecord: Boolean = false
    var isRenderList: Boolean = false
    internal var istryConnect: Boolean = false
    private var liveSleepCountDownJob: Job? = null
    private var liveSleepJob: Job? = null
    private var loadingVideoJob: Job? = null
    private var noticeJob: Job? = null
    private var outputStream: OutputStream? = null
    /**
     * Values set in this class: 1 while startPlay waits for a first frame, 2 playing, 4 paused, 5
     * stopped; the initial 0 matches no branch of play().
     */
    private var playState: Int = 0
    private var progressTime: Long = 0
    private var recordJob: Job? = null
    /**
     * first is the folder and second the file name of the current recording, joined with the file
     * separator in openRecord and handed to the gallery in stopRecord.
     */
    private var recordPair: Pair<String, String>? = null
    private lateinit var resolver: ContentResolver
    var restartRecord: Boolean = false
    internal var saveEnterLiveData: JSONObject? = null
    var saveRecordEvent: Array<Record>? = null
    private var saveScrolledSegment: Segment? = null
    private var saveScrolledTime: Long? = null
    var scrollIndex: Int = 0
    internal var seekBarJob: Job? = null
    /**
     * Set by the resume branch of play() and cleared by the callers before they call play() and by
     * liveSleep when its timer fires; while it is true, another resume coroutine returns early.
     */
    private var sleepUsePlayState: Boolean = false
    private var starterJob: Job? = null
    private var surface: Surface? = null
    private var videoFileUri: Uri? = null
    private var wakeupJob: Job? = null
    /**
     * Turned false by controlLoadingVideo when the network is gone and back to true when it
     * returns. While true, the wakeup loop treats the last connection data as absent and always
     * restarts the Xp2p service.
     */
    internal var saveNetwork: Boolean = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private val coroutineScope: CoroutineScope = MainScope()
    /**
     * Timeline center in epoch milliseconds, starting at now; it is the start point for storage
     * other than 0 and the reference for currentOffset when storage is 0.
     */
    private var centerMillis: Long = System.currentTimeMillis()
    /**
     * One day in milliseconds (24 × 3600 × 1000), the step used for all day-window shifts.
     */
    private val dayTotalMillis: Int = 86400000
    /**
     * Month key "yyyy-MM" to the bitmask returned by the month-record query; a month already
     * present is not queried again.
     */
    private val monthMap: HashMap<String, Int> = HashMap()
    /**
     * Day key "yyyy-MM-dd" to that day's segments. A key mapped to null means the month bitmask
     * marked the day as having recordings but its segments are not loaded yet; TreeMap keeps the
     * days sorted.
     */
    internal val dayMap: TreeMap<String, ArrayList<Segment>?> = TreeMap()
    internal var dayActivityMap: TreeMap<String, ArrayList<Segment>> = TreeMap()
    /**
     * Months and days whose request is in flight, so that queryByMonth and queryByDay do not start
     * a second request for the same key.
     */
    internal val currentPullList: ArrayList<String?> = ArrayList<String?>()
    private var newSn: String = ""
    /**
     * 0 selects the per-segment playback URL, the delayed surface attach with seek and the
     * ordinary download; other values play from centerMillis with the surface set at start.
     */
    internal var storage: Int? = 0
    /**
     * Written by onStateChanged and polled by the wakeup loop while it waits for READY.
     */
    private var xp2pState: Xp2pTools.State = Xp2pTools.State.IDLE
    /**
     * Adapter position of the highlighted event row, -1 when none has been highlighted yet.
     */
    private var lastPlayPosition: Int = -1
    private var TAG: String = SdStorageActivity::class.java.toString()

    /**
     * Only wiring happens here; the device work starts in onStart so that every return to the
     * foreground reconnects after onStop tore the connection down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.SDWarnState = true
        this.isMuted = false
        this.sleepUsePlayState = false
        binding = ActivitySdStorageBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        binding.notice.setOnClickListener(this)
        // A single tap on the video toggles the small-timeline controls, which only has an effect
        // in full screen.
        binding.textureView.listener = (object : ZoomTextureView.Listener {
            override fun onSingleTouch(viewId: Int) {
                changeControllerShowState(false)
            }
        })
        // The sleep flag is cleared first because the resume branch of play() returns early while
        // it is set.
        binding.fullscreenSleepWarnScreenAgreen.setOnClickListener {
            closeLiveSleepWarnScreen()
            sleepUsePlayState = false
            play()
        }
        binding.fullscreenSleepWarnScreenCancel.setOnClickListener(View.OnClickListener {
            closeLiveSleepWarnScreen()
        })

        controlPress()

        var supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * wakeupJob runs in its own IO scope, not in lifecycleScope, so it is not cancelled with the
     * lifecycle and has to be cancelled here by hand.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!(wakeupJob == null)) {
            wakeupJob!!.cancel()
            wakeupJob = null
        }
        if (!(starterJob == null)) {
            starterJob!!.cancel()
            starterJob = null
        }
        if (!(controllerShowStateJob == null)) {
            controllerShowStateJob!!.cancel()
            controllerShowStateJob = null
        }
    }

    /**
     * With enterLiveMode 1 the back path goes to the cloud-storage screen when the config's cs is
     * above 0 and to MainActivity otherwise; CLEAR_TOP with SINGLE_TOP brings an instance already
     * on the back stack forward instead of stacking a new one. In any other mode the activity just
     * finishes.
     */
    private fun redirectToTargetActivity() {
        if (GlobalFlags.enterLiveMode == 1) {
            // 创建 Intent 对象
            val intent: Intent

            // 根据 cs 值选择要跳转的 Activity
            val cs: Int? = configs?.cameraConfig?.cs
            if ((cs ?: 0) > 0) {
                // 如果 cs 大于 0，设置跳转到 CloudStorageActivity
                intent = Intent(this, CloudStorageActivity::class.java)
            } else {
                // 如果 cs 小于或等于 0，设置跳转到 MainActivity
                intent = Intent(this, MainActivity::class.java)
            }

            // 添加额外的数据到 Intent
            intent.putExtra("sn", newSn)
            intent.putExtra("baseModel", GlobalFlags.enterLiveBaseModel)
            intent.putExtra("online", 1)

            // 设置 Intent 的标志，确保不创建新的实例
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // 启动目标 Activity
            startActivity(intent)

            // 自定义过渡动画
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else finish()
    }

    /**
     * Pages the event list backwards from scrollIndex, at most 10 segments per call, newest index
     * first. Example: scrollIndex 24 gives endP 14, adds indices 24 down to 15 and leaves
     * scrollIndex at 14; scrollIndex 5 gives endP -1, adds 5 down to 0 and leaves -1, which means
     * nothing is left. Callers set scrollIndex to size - 1 before the first page, and clear
     * replaces the adapter data.
     */
    internal fun loadSdSegment(sdTimeline: ArrayList<Segment>?, clear: Boolean = false, noMoreWarn: Boolean? = true) {
        if (beforeCurrentDay != currentDay) {
            beforeCurrentDay = currentDay
        }

        if (sdTimeline == null) return // 如果为空，直接返回

        var p = scrollIndex

        // 没有可加载的段
        if (p == -1) {
            // The no-events notice is shown only when the list is still empty; if earlier pages
            // were loaded they stay on screen.
            if (adapter.itemCount == 0) sdNoticeShow(R.string.no_people_sd, adapter.itemCount == 0)
            return
        }

        val endP = if (p - 10 > -1) p - 10 else -1

        var loadList = ArrayList<SdItem>()
        var i = p
        while (i >= endP + 1) {
            loadList.add(SdItem(i, sdTimeline[i])) // 添加到智能加载的列表
            i--
        }

        scrollIndex = endP

        // The adapter is changed inside a lifecycleScope coroutine because callers such as
        // selectDate run this on an IO thread and the adapter must be touched on the main thread.
        lifecycleScope.launch {
            adapter.setDataAndNotify(loadList, clear)
            if (adapter.itemCount == 0) {
                sdNoticeShow(R.string.no_people_sd, true)
            } else {
                sdNoticeDismiss()
                // noMoreWarn lets queryByDay rebuild a list without the end-of-data toast.
                if (scrollIndex == -1 && noMoreWarn == true) { // 到达底部
                    Toast.makeText(
                        this@SdStorageActivity,
                        R.string.no_more_data_please_reset_time,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Cancelling the previous notice job makes the last show or dismiss call win. With clean,
     * dayActivityMap is emptied and the highlight is recomputed for the current time, which then
     * finds no segment.
     */
    internal fun sdNoticeShow(int: Int, clean: Boolean) {
        noticeJob?.cancel()
        noticeJob = lifecycleScope.launch {
            binding.notice.visibility = View.VISIBLE
            binding.notice.setText(int)
            if (clean) {
                dayActivityMap.clear()
                updateActivityListUI(System.currentTimeMillis())
            }
        }
    }

    internal fun sdNoticeDismiss() {
        noticeJob?.cancel()
        noticeJob = lifecycleScope.launch { binding.notice.visibility = View.GONE }
    }

    /**
     * Finds which segment of the day contains progressTime and turns its index into an adapter
     * position with size - index - 1, because loadSdSegment adds rows from the highest index down.
     * Example: 8 segments with a match at index 2 give position 5; with no match the index is -1
     * and the position equals the list size.
     */
    private fun updateActivityListUI(progressTime: Long) {
        val currentDay = ExtendTools.formatTimestamp(progressTime)
        val timelineSegments: ArrayList<Segment>? = dayActivityMap.get(currentDay)
        val index: Int? = timelineSegments?.let { findSegmentIndex(it, progressTime) }
        val position = index ?: -1

        // The text of the row at the previous position is recolored after layout through post;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and those
        // are skipped.
        if (lastPlayPosition != -1) {
            binding.recyclerView.post(java.lang.Runnable {
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(lastPlayPosition)
                if (holder != null) { // 获取RecyclerView中的项视图
                    val timeText = holder.itemView.findViewById<TextView>(R.id.timeText)
                    val downloadText = holder.itemView.findViewById<TextView>(R.id.downLoad)
                    val playText = holder.itemView.findViewById<TextView>(R.id.playText)

                    // 修改文本颜色
                    timeText?.setTextColor(
                        ContextCompat.getColor(
                            this@SdStorageActivity,
                            R.color.my_red
                        )
                    )
                    downloadText?.setTextColor(
                        ContextCompat.getColor(
                            this@SdStorageActivity,
                            R.color.my_red
                        )
                    )
                    playText?.setTextColor(
                        ContextCompat.getColor(
                            this@SdStorageActivity,
                            R.color.my_red
                        )
                    )
                }
            })
        }
        adapter.updateItemStyle(
            lastPlayPosition,
            (dayActivityMap.get(currentDay)?.size ?: 0) - position - 1
        )
        // Stored so that the next call can restyle this row when the highlight moves.
        lastPlayPosition = (dayActivityMap.get(currentDay)?.size ?: 0) - position - 1
    }

    /**
     * Linear search for the first segment whose half-open range start <= timestamp < end contains
     * the time. Example: a segment 1000 to 2000 matches 1999 but not 2000. Returns null when none
     * matches or the list is empty.
     */
    fun findSegmentIndex(segments: ArrayList<Segment>, timestamp: Long): Int? {
        for (i in segments.indices) {
            val segment = segments[i]
            if (segment.start <= timestamp && timestamp < segment.end) {
                return i
            }
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on while the activity is visible; onStop clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ExtendTools.getCurrentMobileBrand()
        startPlayBack()

        // The callback is bound to this lifecycle owner and sends back presses through the same
        // redirect as the home button.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    redirectToTargetActivity()
                }
            })

        // isFullScreen is still true here when the activity comes back in full screen, so the bars
        // are hidden again on those devices.
        if (isFullScreen && GlobalFlags.manufacturer == "HUAWEI") {
            // 让内容延伸到虚拟键盘区域
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        val supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Resets the per-session state and starts the device session. Order matters: the sn must be
     * known before the timezone lookup, the wakeup loop and the device-info call, and configs and
     * storage must be set before initChildrenLayout reads them.
     */
    private fun startPlayBack() {
        lifecycleScope.launch(Dispatchers.Main) {
            firstLoad = true
            GlobalFlags.isNetwork = ApiTools.isNetworkAvailable(this@SdStorageActivity)
            // Without a network nothing else is started, and the activity stays on its loading
            // state until the user retries through loadingLayout.
            if (!GlobalFlags.isNetwork) {
                IOTApplication.showToast(
                    2,
                    this@SdStorageActivity,
                    getString(R.string.net_error)
                )
                return@launch
            }
            isInit = false
            monthMap.clear()
            currentPullList.clear()
            // Non-empty entry data means the screen was opened for a specific event; its start
            // value sets the first day and its sn names the device. Otherwise the sn comes from
            // the intent extra.
            val bundle = GlobalFlags.enterLiveData
            if (bundle.isNotEmpty()) {
                GlobalFlags.enterLiveUpdate = true
                saveEnterLiveData = bundle
                currentDay = ExtendTools.formatTimestamp(bundle["start"].toString().toLong())
                newSn = saveEnterLiveData?.getString("sn").toString()
                // Without an sn the device cannot be reached, so the user is sent back to
                // MainActivity.
                if (newSn == "") {
                    IOTApplication.showToast(
                        2,
                        this@SdStorageActivity,
                        getString(R.string.data_error) + "," + getString(R.string.limit_exceeded)
                    )
                    val intent = Intent(this@SdStorageActivity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    return@launch
                }
                // getDifferenceTime is not awaited; the rest of startPlayBack keeps running while
                // the timezone lookup is in flight.
                getDifferenceTime(newSn)
            } else {
                val intent = intent
                newSn = intent.getStringExtra("sn").toString()
                getDifferenceTime(newSn)
            }
            isRenderList = true
            startWakeupProcess()
            // The progress poller only acts while playState is 2, so starting it before any
            // playback does nothing until a stream plays.
            initSeekBarJob()

            // The device's base model is fetched only when no earlier screen cached it in
            // GlobalFlags.
            if (GlobalFlags.enterLiveBaseModel == null) {
                val deviceApi = ApiTools.deviceInfo(this@SdStorageActivity, newSn)
                GlobalFlags.enterLiveBaseModel = deviceApi?.baseModel
            }

            configs = GlobalFlags.enterLiveBaseModel?.let {
                CacheTools.checkSnAndPrintBaseModel(it, GlobalFlags.producetConfig)
            }
            // With no configs, storage falls back to 0.
            storage = if (configs != null) configs!!.cameraConfig.storage else 0
            initChildrenLayout()
        }
    }

    /**
     * dayStartMillis becomes the start of the center's day in the system zone. Example: a center
     * at 14:30:15.250 gives 52215000 ms elapsed, since getStartOfDayMillis drops the milliseconds,
     * so dayStartMillis lands on 00:00:00.250 of that day.
     */
    private fun initChildrenLayout() {
        dayStartMillis = centerMillis - getStartOfDayMillis(centerMillis)
        dayEndMillis = dayStartMillis + dayTotalMillis
        autoLoadLeftMillis = dayStartMillis
        autoLoadRightMillis = dayEndMillis
        currentMonth = ExtendTools.format(centerMillis, "yyyy-MM")
        runOnUiThread {
            binding.dateText.text = ExtendTools.format(centerMillis, "yyyy-MM-dd")
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText,GlobalFlags.density,16)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.count,GlobalFlags.density,16)
            binding.date.setOnClickListener(this@SdStorageActivity)
            binding.timeline.setListener(this@SdStorageActivity)
            binding.littleTimeline.setListener(this@SdStorageActivity)
            binding.textureView.surfaceTextureListener =
                this@SdStorageActivity
            binding.play.setOnClickListener(this@SdStorageActivity)
            binding.fullscreen.setOnClickListener(this@SdStorageActivity)
            binding.record.setOnClickListener(this@SdStorageActivity)
            binding.screenshot.setOnClickListener(this@SdStorageActivity)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage,GlobalFlags.density,18)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage,GlobalFlags.density,18)

            // The cloud-storage entry is shown when cs is non-zero and mobile is 0, hidden for
            // other configs, and shown when no configs are known.
            if (configs != null) {
                // 云存入口仅在 cs 不为 0 且 mobile 为 0 时显示
                if (configs!!.cameraConfig.cs != 0 && configs!!.cameraConfig.mobile == 0) {
                    binding.cloudStorage.visibility = View.VISIBLE
                    binding.cloudStorage.setOnClickListener {
                       redirectToTargetActivity()
                    }
                } else {
                    binding.cloudStorage.visibility = View.GONE
                }
            } else {
                binding.cloudStorage.visibility = View.VISIBLE
                binding.cloudStorage.setOnClickListener {
                    redirectToTargetActivity()
                }
            }

            // updatePlayUI receives -1 here, 0 before a stream starts, 1 when it plays, 2 when
            // paused, 3 when stopped and 4 after a disconnect.
            updatePlayUI(-1)
            // calendarDialog is lateinit and queryByMonth and selectDate read it, so it is built
            // here before those paths can touch it.
            initCalendarDialog()
            // Tapping the loading layout runs the whole startup sequence again.
            binding.loadingLayout.setOnClickListener {
                lifecycleScope.launch {
                    startPlayBack()
                }
            }
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            binding.volume.setOnClickListener {
                toggleMute()
            }

            // The adapter is created only here; loadSdSegment and updateActivityListUI use the
            // lateinit adapter and assume this block has run.
            runOnUiThread {
                adapter = SdAdapter(ArrayList(), this)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
        }
    }

    //终止直播
    override fun onStop() {
        // Teardown in this order: the sleep warning and its timers, the download stream service,
        // the keep-screen-on flag, the progress poller, the player, and finally the wakeup loop
        // together with the Xp2p service and the standby request.
        super.onStop()
        closeLiveSleepWarnScreen()  //待机判断
        Xp2pTools.stopAvRecvService()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        seekBarJob?.cancel()
        sleepUsePlayState = false
        stopPlay()
        stopWakeupProcess()
    }

    /**
     * Takes the device timezone from the device's system config when that call returns, otherwise
     * from the locally saved value, and publishes it in GlobalFlags.devTZ, which the day and month
     * range conversions read.
     */
    private fun getDifferenceTime(sn: String) {
        lifecycleScope.launch {
            val result = CameraTools.GetSysConfigs(this@SdStorageActivity, sn)
            // 取不到设备配置时使用本地保存的时区
            val deviceTz = if (result != null) result.tz
            else DeviceListSharedPreferenceHelper.loadDeviceTZ(this@SdStorageActivity, sn)
            // When neither the device config nor the saved value gives a zone, the current zone
            // is kept.
            if (deviceTz == null) return@launch
            GlobalFlags.devTZ = deviceTz
            ExtendTools.getTimeZone(deviceTz)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Mirrors the back callback: enterLiveMode 1 redirects, otherwise the normal back
                // dispatch runs.
                if (GlobalFlags.enterLiveMode == 1) {
                    redirectToTargetActivity()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With CoroutineStart.UNDISPATCHED and Dispatchers.Main.immediate, a call on the main thread
     * starts running the block before launch returns, which is what lets the next lines use
     * calendarDialog right away.
     */
    private fun initCalendarDialog() {
        lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            withContext(Dispatchers.Main.immediate) {
                createCalendarDialog(this@SdStorageActivity)
            }
        }
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
        calendarDialog.setContentView(inflate)
        // The dialog can only be closed through its cancel and ok buttons.
        calendarDialog.setCancelable(false)
        val calendarView: CalendarView = inflate.findViewById(R.id.calendar)
        calendarView.setOnSelectorListener(this)
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener {
            calendarDialog.dismiss()
            // Cancel lets timeline scrolls rebuild the event list again; onDaySelect turned that
            // off while the calendar was being browsed.
            isRenderList = true
        }
        // Choosing a new day stops playback, shows the day's activity count and moves both
        // timelines to the same time of day on the chosen day.
        inflate.findViewById<TextView>(R.id.ok).setOnClickListener {
            calendarDialog.dismiss()
            val selectDate = calendarView.getSelectDate()
            //选择的日期和当前日期一致就不做处理了
            if (selectDate == currentDay) return@setOnClickListener
            //获取当天的时间段记录
            lifecycleScope.launch(Dispatchers.IO) { showSelectedDayActivities(this@SdStorageActivity, selectDate) }
            //同一天了也不做处理(上面一个处理了)
            if (binding.dateText.text == selectDate) return@setOnClickListener
            stopPlay()
            binding.dateText.text = selectDate
            currentDay = selectDate
            // Counts only ACTIVITY segments of an already loaded day; a day still mapped to null
            // counts as 0.
            val segments = dayMap[selectDate]
            val size = segments?.size ?: 0
            if (size == 0)
                IOTApplication.showToast(2, this, R.string.no_local)
            var activityCount = 0
            segments?.forEach {
                if (it.type == SegmentType.ACTIVITY) activityCount++
            }
            binding.count.text = String.format(
                getString(R.string.sd_count_template), activityCount
            )
            lifecycleScope.launch(Dispatchers.Main) { updateNoPeopleNotice(activityCount, this@SdStorageActivity) }

            // The day start comes back in seconds for the device timezone and is turned into
            // milliseconds.
            dayStartMillis = ExtendTools.getCurrentDayTimeJson(selectDate,GlobalFlags.devTZ)
                .get("start").toString().toLong() * 1000

            // The old center's time of day is carried over to the chosen day, and coerceAtMost
            // keeps it from pointing into the future. Example: an old center at 14:30:15 becomes
            // 14:30:15 on the chosen day, or now if that time has not come yet.
            centerMillis = (dayStartMillis.toLong() + getStartOfDayMillis(
                centerMillis
            )).coerceAtMost(System.currentTimeMillis())

            dayEndMillis = dayStartMillis.toLong() + dayTotalMillis
            autoLoadLeftMillis = dayStartMillis.toLong()
            autoLoadRightMillis = dayEndMillis.toLong()
            binding.timeline.setCenterTime(centerMillis)
            binding.littleTimeline.setCenterTime(centerMillis)
        }
    }

    //获取时间戳在当天已经过去的毫秒数
    private fun getStartOfDayMillis(timestamp: Long): Long {
        // Uses the system default zone, not devTZ, and whole seconds only.
        val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        val secondsOfDay = time.hour * 3600 + time.minute * 60 + time.second
        return secondsOfDay * 1000L
    }

    private fun showLoadingLayout2() {
        // The view change runs on the main dispatcher of lifecycleScope, so the wakeup loop can
        // call these from its IO thread.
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
     * Background loop in its own IO scope. Each pass wakes the device when it needs it; the first
     * successful pass also finds the device online, (re)starts the Xp2p service and waits for
     * READY. Until isInit is set it checks the SD card once and queries the current month;
     * afterwards each pass only hides the loading layout. Passes repeat every 30 s until
     * stopWakeupProcess cancels the job.
     */
    internal fun startWakeupProcess() {
        showLoadingLayout2()
        wakeupJob = CoroutineScope(Dispatchers.IO).launch {
            var lastCameraOnlineResponse: TcCsInfoResponse? = null
            var cameraOnlineResponse: TcCsInfoResponse?
            //首次连接成功后不再重复连接
            var isConnected = false
            while (this.isActive) {//只要在协程生命周期内,就允许继续运行
                // A missing or zero power value sends a wakeup request unless the sn is listed in
                // GlobalFlags.onlinePowerDevArr; a failed wakeup is retried after 1 s.
                if (configs?.cameraConfig?.power
                        ?: 0 == 0 && !GlobalFlags.onlinePowerDevArr.contains(newSn)
                ) {
                    val whoResp = CameraTools.useWakeup(
                        this@SdStorageActivity,
                        newSn,
                        false,
                        false
                    )
                    if (!this.isActive) break
                    if (whoResp == null || whoResp.errcode != 0) {
                        delay(1000)
                        continue
                    }
                }
                if (!isConnected) {
                    var cameraOnlineResp: TcCsInfoResponse? = null
                    var retryCount = 0
                    // Up to 10 online checks, 500 ms apart, which is about 5 s per pass. A
                    // response counts when it has no error and its online field is null or not 0.
                    while (this.isActive && retryCount < 10) {
                        retryCount++
                        val resp = ApiTools.tcCsInfo(this@SdStorageActivity, newSn)
                        if (resp != null && resp.error == null) {
                            if (resp.online == null || resp.online != 0) {
                                cameraOnlineResp = resp
                                break
                            }
                        }
                        delay(500)
                    }
                    if (!this.isActive) break
                    // The pass starts over from the wakeup step when no usable response was found.
                    if (cameraOnlineResp == null || retryCount == 10) {
                        continue
                    }

                    // While saveNetwork is true the previous response is not used for comparison,
                    // so the service is always restarted. After a network loss the service is
                    // restarted only if productId, deviceName or xp2pInfo changed.
                    cameraOnlineResponse = if (saveNetwork) null else lastCameraOnlineResponse
                    if (cameraOnlineResponse == null ||
                        cameraOnlineResponse.productId != cameraOnlineResp.productId ||
                        cameraOnlineResponse.deviceName != cameraOnlineResp.deviceName ||
                        cameraOnlineResponse.xp2pInfo != cameraOnlineResp.xp2pInfo
                    ) {
                        Xp2pTools.stopService()
                        Xp2pTools.startService(
                            this@SdStorageActivity,
                            cameraOnlineResp.productId,
                            cameraOnlineResp.deviceName,
                            cameraOnlineResp.xp2pInfo,
                            this@SdStorageActivity
                        )
                    } else {
                        cameraOnlineResp = lastCameraOnlineResponse
                    }
                    lastCameraOnlineResponse = cameraOnlineResp

                    // Waits up to 40 × 50 ms = 2 s for onStateChanged to report READY, otherwise
                    // the pass starts over.
                    var waitCount = 0
                    while (this.isActive && xp2pState != Xp2pTools.State.READY && waitCount < 40) {
                        delay(50)
                        waitCount++
                    }
                    if (!this.isActive) break
                    if (waitCount == 40) {
                        continue
                    }
                }
                if (!this.isActive) break
                // From here on the connection steps are skipped on later passes.
                isConnected = true
                if (isInit) {
                    hideLoadingLayout2()
                } else {
                    if (storage != null && storage == 0) {
                        delay(500)
                        if (!this.isActive) break
                    }
                    if (SDWarnState) {
                        SDWarnState = false
                        // SD status 2 goes straight on to the month query. Status 0 is polled up
                        // to 6 more times, 1 s apart, for status 2. Status 0 that never turns 2,
                        // and status 3, end the loop for good after a message. Any other status
                        // only shows a message.
                        val sdRes = CameraTools.cameraSD(
                            this@SdStorageActivity,
                            newSn
                        )
                        val sdStatus = sdRes?.status
                        if (sdRes != null && this.isActive) {
                            when (sdStatus) {
                                0 -> {
                                    var tryCount = 6
                                    var sdStateOK = false
                                    while (tryCount > 0) {
                                        val sdCheck = CameraTools.cameraSD(
                                            this@SdStorageActivity,
                                            newSn
                                        )
                                        if (sdCheck != null && sdCheck.status == 2) {
                                            sdStateOK = true
                                            break
                                        }
                                        tryCount--
                                        delay(1000)
                                    }
                                    if (!sdStateOK) {
                                        IOTApplication.showToast(
                                            2,
                                            this@SdStorageActivity,
                                            getString(R.string.cardSDFragment5)
                                        )
                                        hideLoadingLayout2()
                                        break
                                    }
                                }
                                3 -> {
                                    IOTApplication.showToast(
                                        2,
                                        this@SdStorageActivity,
                                        getString(R.string.SD_error)
                                    )
                                    hideLoadingLayout2()
                                    break
                                }
                                2 -> {}
                                else -> {
                                    IOTApplication.showToast(
                                        2,
                                        this@SdStorageActivity,
                                        getString(R.string.data_error)
                                    )
                                }
                            }
                        }
                    }
                    // The month query also sets isInit and hides the loading layout once it
                    // succeeds.
                    queryByMonth(currentMonth)
                }
                delay(30000L)//每多少秒加载一次SD存储信息
            }
        }
    }

    /**
     * The work runs in a separate IO scope because join suspends. Joining wakeupJob first makes
     * sure the loop has ended before the service is stopped, so the loop cannot start the service
     * again after stopService.
     */
    internal fun stopWakeupProcess() {

        // 1. 启动协程处理耗时/异步操作
        CoroutineScope(Dispatchers.IO).launch {

            // ① 停止功耗唤醒
            wakeupJob?.cancel()
            wakeupJob?.join()

            // 取消启动任务
            starterJob?.cancel()
            starterJob = null

            // ② 关闭久息警告页面
            closeLiveSleepWarnScreen()

            // ④ 停止XP2P服务
            Xp2pTools.stopService()

            // ⑤ 通知设备恢复待机状态
            CameraTools.useStandby(this@SdStorageActivity, newSn, false)
        }
    }

    /**
     * Every 500 ms while playState is 2, the player position is turned into a timeline time and
     * pushed to both timelines and the event-list highlight. If playbackProgress returns null the
     * position falls back to centerMillis.
     */
    internal fun initSeekBarJob() {
        seekBarJob = lifecycleScope.launch {
            while (isActive) {
                delay(500L)

                if (!isActive) break

                // 仅在播放中时更新进度
                if (playState != 2) continue

                val playbackMillis =
                    Xp2pTools.playbackProgress()?.plus(centerMillis) ?: centerMillis

                // Example with storage 0: center 10:02:30 in a segment starting at 10:00:00 gives
                // currentOffset 150000, so progressTime = 10:00:00 + player progress.
                progressTime = playbackMillis - currentOffset

                //时间轴
                updateActivityListUI(progressTime)
                binding.timeline.setCenterTime(progressTime)
                binding.littleTimeline.setCenterTime(progressTime)

                //当日期变更，更新活动列表
                if (beforeCurrentDay != currentDay) {
                    val segList = dayMap[currentDay]

                    val activitySeg = segList
                        ?.filter { it.type == TimelineView.SegmentType.ACTIVITY }

                    // A day whose segments are not loaded yet is skipped on this tick and checked
                    // again on the next one.
                    if (activitySeg == null) {
                        println("No data found for the date: $currentDay")
                        continue
                    }
                    // isRenderList is false while the calendar is being browsed, which keeps the
                    // list from being rebuilt under it.
                    if (isRenderList) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            applySeekBarSegments(
                                activitySeg
                            )
                        }
                    }

                }

            }
        }
    }

    private fun updatePlayUI(state: Int) {
        lifecycleScope.launch {
            updatePlayUIState(state)
        }
    }

    /**
     * isBanControl, once set, makes the play button restart currentSegment from scratch and makes
     * the record button refuse with a message.
     */
    internal fun showControl() {
        isBanControl = false
    }

    internal fun hideRecordAndScreenshot() {
        isBanControl = true
    }

    /**
     * Works only in full screen. With force false it toggles: a visible box is hidden at once, a
     * hidden one is shown for 5 s. With force true the box is always shown for 5 s. Cancelling the
     * previous job restarts the 5 s timer.
     */
    private fun changeControllerShowState(force: Boolean) {
        if (!isFullScreen) return

        controllerShowStateJob?.cancel()
        controllerShowStateJob = lifecycleScope.launch(Dispatchers.Main) {
            if (binding.littleTimelineBox.visibility == View.VISIBLE && !force) {
                binding.littleTimelineBox.visibility = View.GONE
                return@launch
            }
            binding.littleTimelineBox.visibility = View.VISIBLE
            delay(5000)
            binding.littleTimelineBox.visibility = View.GONE
        }
    }

    /**
     * Runs once per month: cached or in-flight months are skipped. The month runs from its first
     * day to the first day of the next month in the device timezone; storage 0 uses the "yyyyMM"
     * month query, other values the range query in seconds. A null result is retried up to 10 more
     * times, 1 s apart.
     */
    private fun queryByMonth(month: String) {

        if (!monthMap.containsKey(month) && !currentPullList.contains(month)) {
            currentPullList.add(month)
            lifecycleScope.launch(Dispatchers.IO) {
                val startStamp = ExtendTools.dateToTimestamp(appendDayToMonth(month), null, GlobalFlags.devTZ)
                val endStamp = ExtendTools.dateToTimestamp(getNextMonthDate(appendDayToMonth(month)), null, GlobalFlags.devTZ)
                var monthInfo = if (storage == 0) Xp2pTools.getMonthRecord(0, month.replace("-","")) else Xp2pTools.getMonthRecordV2(0, startStamp/1000, endStamp/1000)
                if (monthInfo == null) {
                    for (i in 0 until 10) {
                        monthInfo = if (storage == 0) Xp2pTools.getMonthRecord(0, month.replace("-","")) else Xp2pTools.getMonthRecordV2(0, startStamp/1000, endStamp/1000)
                        if (monthInfo != null) break
                        delay(1000)
                    }
                }

                // The result is a bitmask where bit d marks day d + 1. Example: 5 is binary 101,
                // so days 01 and 03 of the month get keys. Each marked day is set to null, meaning
                // known but not loaded, which replaces a list already stored for that day.
                monthInfo?.let { monthInfo -> withContext(Dispatchers.Main) {
                    val activeDayList = mutableListOf<String>()
                    monthMap[month] = monthInfo
                    // Each set bit of the month record marks a day that has recordings
                    for(day in 0 until 31) {
                        val isActive = (monthInfo and (1 shl day)) != 0
                        if (isActive) {
                            activeDayList.add("${month}-%02d".format(day+1))
                        }
                    }
                    activeDayList.forEach {
                        dayMap[it] = null
                    }
                    // Only the month being shown re-selects the day on screen, which then starts
                    // the day query for it.
                    if (month == currentMonth) {
                        selectDate(binding.dateText.text.toString())
                    }
                    // A calendar that is already open is redrawn so the new days get their marks.
                    if (calendarDialog.isShowing) {
                        calendarDialog.findViewById<CalendarView>(R.id.calendar).postInvalidate()
                    }
                    if (!isInit) {
                        isInit = true
                        hideLoadingLayout2()
                    }
                    // If every attempt returned null this line is not reached, the month stays in
                    // currentPullList and later calls for it are skipped.
                    currentPullList.remove(month)
                } }
            }
        }
    }

    /**
     * Turns "yyyy-MM" into the first day of that month; any other shape, such as a one-digit
     * month, throws IllegalArgumentException.
     */
    private fun appendDayToMonth(yearMonth: String): String {
        // 验证输入是否符合yyyy-MM的格式
        if (!yearMonth.matches(Regex("\\d{4}-\\d{2}"))) {
            throw IllegalArgumentException("Invalid input format. Expected yyyy-MM.")
        }
        // 拼接"-01"
        return "$yearMonth-01"
    }

    /**
     * plusMonths on a first-of-month date always lands on the first of the next month, and
     * December rolls over into January of the next year.
     */
    fun getNextMonthDate(inputDate: String): String {
        // 定义输入的日期格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // 解析输入的日期
        val date = LocalDate.parse(inputDate, formatter)

        // 获取下一个月的日期
        val nextMonth = date.plusMonths(1)

        // 返回新日期的格式化字符串
        return nextMonth.format(formatter)
    }

    /**
     * Moves the screen to another day. When the day really changes, the event list is rebuilt on
     * IO from dayActivityMap or replaced by the no-events notice. The main-thread part updates the
     * date text, the calendar selection and the count, and starts the day query for a day that is
     * known but not loaded yet.
     */
    @SuppressLint("DefaultLocale")
    private fun selectDate(date: String) {
        //保证同一天不会多次触发事件
        if (currentDay != date && currentDay != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (dayActivityMap.get(date) != null) {
                    sdNoticeDismiss()
                    scrollIndex = dayActivityMap[date]!!.size - 1
                    loadSdSegment(dayActivityMap.get(date),true)
                } else {
                    sdNoticeShow(R.string.no_people_sd, true)
                }
            }
            hideLoadingLayout2()
        }
        lifecycleScope.launch {
            currentDay = date
            binding.dateText.setText(date)
            calendarDialog.findViewById<CalendarView>(R.id.calendar)?.setSelectDate(date)
            // Three cases: a known, unloaded day shows a loading text and is queried; a loaded day
            // shows its ACTIVITY count; a day the month bitmask did not mark shows 0 and the
            // notice.
            if (dayMap.containsKey(date)) {
                dayMap[date].let {
                    if (it == null) {
                        binding.count.setText(getString(R.string.loading))
                        queryByDay(date)
                    } else {
                        val size = it.filter { it.type == TimelineView.SegmentType.ACTIVITY }.size
                        binding.count.setText(String.format(getString(R.string.sd_count_template), size))
                    }
                }
            } else {
                binding.count.setText(String.format(getString(R.string.sd_count_template), 0))
                sdNoticeShow(R.string.no_people_sd, true)
            }
        }
    }

    /**
     * Entry point for loading one day. QueryByDayLoader is started with the day's start and end
     * values from the device timezone; the date stays in currentPullList while it is in flight.
     */
    private fun queryByDay(date: String) {
        // A known day without data that is not being pulled yet: fetch it for the day's time range
        if (dayMap.containsKey(date) && dayMap[date] == null && !currentPullList.contains(date)) {
            currentPullList.add(date)
            val time = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
            val start = time["start"].toString().toLong()
            val end = time["end"].toString().toLong()
            lifecycleScope.launch(Dispatchers.IO) {
                QueryByDayLoader(start, end, this@SdStorageActivity, date)()
            }
        } else {
            // A loaded day only rebuilds its event list, without the end-of-data toast, and only
            // while isRenderList is true.
            if (dayMap[date] != null) {
                if (isRenderList) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (dayActivityMap[date] != null) {
                            sdNoticeDismiss()
                            scrollIndex = dayActivityMap[date]!!.size - 1
                            loadSdSegment(dayActivityMap[date], true, false)
                        } else {
                            sdNoticeShow(R.string.no_people_sd, true)
                        }
                    }
                }
            } else {
                // Reached for an unmarked day or one still in flight: both timelines are redrawn
                // with the segments of every loaded day, and the count shows 0.
                binding.timeline.clearAllSegments()
                binding.littleTimeline.clearAllSegments()
                val allActivities =
                    dayMap.values.filterNotNull().filter { it.isNotEmpty() }.flatten()
                binding.timeline.setSegments(allActivities)
                binding.littleTimeline.setSegments(allActivities)
                binding.count.text = String.format(getString(R.string.sd_count_template), 0)
            }
        }
    }

    /**
     * lastTime is in seconds; the event counts as the current day when its formatted date equals
     * currentDay.
     */
    internal fun filterCSEvent(lastTime: String): Boolean {
        val s = ExtendTools.formatTimestamp(lastTime.toLong() * 1000)
        return currentDay == s
    }

    /**
     * Plays the record that contains the entry event's start. The containment test compares
     * strings, which follows numeric order only when both have the same number of digits. When no
     * record contains the start, or there are no records, the none-record layout is shown instead.
     */
    internal fun notificationPlay(records: Array<Record>?) {
        val filter = records?.filter { record ->
            val startTime = record.start_time
            val endTime = record.end_time
            val enterStart = saveEnterLiveData?.getString("start").toString()
            enterStart >= startTime && enterStart <= endTime
        }
        if (filter != null) {
            if (filter.isNotEmpty()) {
                // Record times are in seconds and become millisecond segments here.
                val eventList = ArrayList<Segment>(records.size)
                if (records.isNotEmpty()) {
                    for (index in records.indices) {
                        eventList.add(
                            Segment(
                                records[index].start_time.toLong() * 1000,
                                records[index].end_time.toLong() * 1000,
                                SegmentType.ACTIVITY
                            )
                        )
                    }
                }
                if (saveEnterLiveData?.getString("start") != null) {
                    val findSegmentIndex =
                        findSegmentIndex(eventList, saveEnterLiveData?.getString("start")!!.toLong())!!
                    clickEventPlay(
                        eventList[findSegmentIndex].start, eventList[findSegmentIndex].end
                    )
                }
            } else {
                runOnUiThread {
                    binding.loadingLayout.visibility = View.GONE
                    binding.noneRecordLayout.visibility = View.VISIBLE
                    saveScrolledTime?.let { onScrolled(it, saveScrolledSegment) }
                    saveScrolledTime?.let { onLittleScrolled(it, saveScrolledSegment) }
                }
            }
        } else {
            runOnUiThread {
                binding.loadingLayout.visibility = View.GONE
                binding.noneRecordLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the play UI, ends any recording and the zoom, then moves the view to the clicked
     * event off the main thread.
     */
    private fun clickEventPlay(startTime: Long, endTime: Long) {
        updatePlayUI(0)
        stopRecord()
        binding.textureView.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            scrollToClickedEvent(startTime, endTime, this@SdStorageActivity)
        }
    }

    /**
     * 显示日历弹窗
     */
    private fun showCalendarDialog() {
        // Every key of dayMap gets a red point, including days still mapped to null, so the marks
        // follow the month bitmasks.
        calendarDialog.findViewById<CalendarView>(R.id.calendar).apply {
            setRedPointDate(dayMap.keys)
        }
        calendarDialog.show()
    }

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
                httpFlvUrl + "ipc.flv?action=playback&channel=0&start_time=" + ExtendTools.convertToOriginalTimestamp(centerMillis, GlobalFlags.devTZ) / 1000
            } else {
                httpFlvUrl + "ipc.flv?action=playback&channel=0&start_time=" + ExtendTools.convertToOriginalTimestamp(segment.start, GlobalFlags.devTZ)/1000 +
                        "&end_time=" + ExtendTools.convertToOriginalTimestamp(segment.end, GlobalFlags.devTZ)/1000
            }

            // 初始化regetUrl标志
            var regetUrl = true

            // 判断是否重开标志位及停止状态
            while (playState == 1 && regetUrl) {
                restartRecord = false

                regetUrl = false
                // 初始化 拉流  显示画面

                // 提前注册的同步器置零
                val completableDeferred = CompletableDeferred<Unit>()

                // With storage 0 the player starts without a surface, and onPrepared attaches it
                // only after seeking to currentOffset.
                val playerSurface: Surface? = if (storage == null || storage != 0) surface
                else null

                IJKPlayerHelper.initPlay(playerSurface, return_url, this@SdStorageActivity, this@SdStorageActivity, null, object : IJKPlayerHelper.OnFirstFrameListener {
                    override fun onFirstFrameRendered() {
                        updatePlayUI(1)
                        completableDeferred.complete(Unit)
                    }
                }, isMuted)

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
                    regetUrl = true
                }
            }
        }

    }

    /**
     * 停止播放
     */
    internal fun stopPlay() {
        // Setting playState to 5 also ends a startPlay retry loop; the player is released off the
        // main thread.
        updatePlayUI(3)
        playState = 5
        stopRecord()
            lifecycleScope.launch(Dispatchers.IO) {
                IJKPlayerHelper.release()
            }
    }

    /**
     * 当前界面状态改变时回调   评估 旋转屏幕 视频区域大小改变
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape gives the video the whole screen; portrait keeps 16:9 from the width. Example:
        // width 1080 gives a height of 1080 × 9 / 16 = 607 with integer division.
        super.onConfigurationChanged(newConfig)
        val metrics = resources.displayMetrics
        val width: Int = metrics.widthPixels
        val height = metrics.heightPixels
        val params = binding.videoLayout.layoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = width
            params.height = height
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = width
            params.height = width * 9 / 16
        }
    }

    /**
     * 隐藏控制、状态栏图标、页面标题进入全屏模式
     */
    private fun enterFullScreen() {
        // Forces sensor landscape, hides the action bar and the portrait-only views, shows the
        // small timeline on a dark box and marks isFullScreen, which changeControllerShowState
        // requires.
        if (GlobalFlags.manufacturer == "HUAWEI")
            hideSystemBars(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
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
        // Cancelling the hide timer and showing the box first keeps the portrait controls from
        // being left hidden.
        controllerShowStateJob?.cancel()
        binding.littleTimelineBox.visibility = View.VISIBLE
        if (GlobalFlags.manufacturer == "HUAWEI")
            showSystemBars(this)
        binding.textureView.reset()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Each assignment to systemUiVisibility replaces the whole flag set, so the value set at
        // the end of this method is the one that stays.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        supportActionBar?.show()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Insets are passed on unchanged while the root padding is reset to 0.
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
                playState = 4
                // 使播放器暂停
                IJKPlayerHelper.pause()
                // 更新为暂停状态的UI
                updatePlayUI(2)
            }

            // The resume runs on IO, including playState = 2, and the sleep flag keeps a second
            // resume started while it is set from running.
            4 -> {  // 回放已暂停，恢复播放
                // 在后台线程恢复回放
                lifecycleScope.launch(Dispatchers.IO) {
                        if (sleepUsePlayState) return@launch
                        sleepUsePlayState = true
                        liveSleep()
                        Xp2pTools.playbackResume(0)
                    // 使播放器继续播放
                    IJKPlayerHelper.start()
                    playState = 2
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
                    playState = 4
                IJKPlayerHelper.pause()
                // 更新为暂停状态的UI
                updatePlayUI(2)
            }

        }

    }

    /**
     * Devices with mobile 0 and a non-zero power value get no sleep timer. Otherwise any earlier
     * timer is cancelled and a new one pauses playback after 180 × 1 s = 3 minutes and shows the
     * warning screen with a 60 s countdown.
     */
    internal fun liveSleep() {
        val mobile = configs?.cameraConfig?.mobile ?: 0
        val power = configs?.cameraConfig?.power ?: 0
        if (mobile == 0 && power != 0) {
            return
        }
        closeLiveSleepWarnScreen()
        liveSleepJob = lifecycleScope.launch(Dispatchers.Main) {
            (1..180).forEach {
                delay(1000)
            }
            // The pause is done inline instead of through play(), so reaching it does not start
            // another timer.
            sleepUsePlayState = false
            // Pauses playback directly, so the timer and warning are not restarted.
            stopRecord()
            lifecycleScope.launch(Dispatchers.IO) { Xp2pTools.playbackPause() }
            playState = 4
            IJKPlayerHelper.pause()
            updatePlayUI(2)
            binding.fullscreenSleepWarnScreen.visibility = View.VISIBLE
            // Countdown shown on the sleep warning screen
            liveSleepCountDownJob = launch {
                var remaining = 60
                binding.fullscreenSleepWarnScreenDownCount.text =
                    getString(R.string.please_note) + ExtendTools.secOfDayToTime(remaining)
                while (isActive && remaining > 0) {
                    delay(1000)
                    remaining--
                    binding.fullscreenSleepWarnScreenDownCount.text =
                        getString(R.string.please_note) + ExtendTools.secOfDayToTime(remaining)
                }
            }
        }
    }

    /**
     * The view is hidden with runOnUiThread because stopWakeupProcess calls this from an IO
     * thread.
     */
    private fun closeLiveSleepWarnScreen() {
        liveSleepJob?.cancel()
        liveSleepJob = null
        liveSleepCountDownJob?.cancel()

        liveSleepCountDownJob = null
        runOnUiThread { binding.fullscreenSleepWarnScreen.visibility = View.GONE }
    }

    /**
     * Only allowed while playing. Frames wider than 1920 are captured at 2880 × 1620, others at
     * the video size. Example: 2560 × 1440 is captured at 2880 × 1620; 1920 × 1080 stays as it is.
     */
    private fun screenshot() {
        if (playState != 2) {
            runOnUiThread {
                IOTApplication.showToast(
                    2, this, getString(R.string.require_play_operation)
                )
            }
            return
        }
        val size = IJKPlayerHelper.getVideoSize()
        val width: Int
        val height: Int
        if (size.first > 1920) {
            width = 2880
            height = 1620
        } else {
            width = size.first
            height = size.second
        }
        val bitmap = binding.textureView.getBitmap(width, height)
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this, bitmap)
        }
    }

    /**
     * Only allowed while playing. With media permissions missing, the permission request is made
     * and no recording starts; otherwise recording opens after 500 ms.
     */
    private fun startRecord() {
        if (playState != 2) {
            runOnUiThread {
                IOTApplication.showToast(
                    2, this, getString(R.string.require_play_operation)
                )
            }
            return
        }

        lifecycleScope.launch {
            if (checkFilePermission().isNotEmpty()) {
                ExtendTools.comFirstShowRequestPermissions(
                    this@SdStorageActivity,
                    this@SdStorageActivity, 1008
                )
            } else {
                delay(500)
                openRecord()
            }
        }
    }

    /**
     * Returns the permissions not yet granted: the three media permissions from API 33, storage
     * read below that. An empty list means everything is granted.
     */
    private fun checkFilePermission(): List<String> {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val unGrantList = mutableListOf<String>()
        permissions.forEach {
            val isGranted = ContextCompat.checkSelfPermission(
                this@SdStorageActivity, it
            ) == PackageManager.PERMISSION_GRANTED
            if (!isGranted) {
                unGrantList.add(it)
            }
        }
        return unGrantList
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        lifecycleScope.launch {
            ExtendTools.solvePermissionCallBack(this@SdStorageActivity, requestCode, grantResults)
        }
    }

    /**
     * Ignored when already recording or not playing. The elapsed-time label starts after 500 ms
     * and counts whole seconds until stopRecord cancels recordJob.
     */
    private fun openRecord() {
        if (isRecord) return
        if (playState != 2) return

        isRecord = true

        recordPair = ExtendTools.createRecordPair()
        IJKPlayerHelper.startRecord("${recordPair!!.first}${File.separator}${recordPair!!.second}")
        binding.record.setImageResource(R.drawable.stop_record)
        binding.recordTime.text = getString(R.string.time_start)
        binding.recordTime.visibility = View.VISIBLE
        recordJob = lifecycleScope.launch {
            var second = 0
            delay(500)
            while (isActive) {
                delay(1000)
                second++
                binding.recordTime.text = ExtendTools.secOfDayToTime(second)
            }
        }
    }

    private fun isWriteExternalStoragePermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first media permission that is not granted.
     */
    private fun hasMediaPermissions(context: Context): Boolean {
        val permList = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
        for (per in permList) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    per
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing unless a recording is running; otherwise the player file is handed to the
     * gallery and the recording state is cleared.
     */
    internal fun stopRecord() {
        if (!isRecord) return

        binding.recordTime.visibility = View.GONE
        recordJob?.cancel()
        binding.record.setImageResource(R.drawable.record_full)
        IJKPlayerHelper.stopRecord()
        ExtendTools.saveVideoToGallery(this, recordPair!!)
        recordPair = null
        isRecord = false
    }

    /**
     * Ignored while the sleep warning is shown. isMuted is also passed to initPlay, so a newly
     * created player starts with the same mute state.
     */
    private fun toggleMute() {
        if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) return
        if (isMuted) {
            IJKPlayerHelper.setVolume(1.0f)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted = false
        } else {
            IJKPlayerHelper.setVolume(0.0f)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // In full screen, back leaves full screen and is consumed; otherwise it goes on to the
            // normal handling.
            KeyEvent.KEYCODE_BACK -> {
                if (isFullScreen) {
                    exitFullScreen()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Play, record, screenshot and full screen are all ignored while the sleep warning is visible.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            binding.date.id -> {
                showCalendarDialog()
            }

            binding.play.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                closeLiveSleepWarnScreen()
                if (!ApiTools.isNetworkAvailable(this@SdStorageActivity)) {
                    IOTApplication.showToast(2, this,getString(R.string.net_error))
                    return
                }
                // In restart mode, playback starts again from currentSegment. With storage 0 a
                // center before the segment moves to its start and a center inside it becomes
                // currentOffset. Example: start 10:00:00 and center 10:02:30 give 150000.
                if (restartRecord || isBanControl) {
                    currentOffset = 0L
                    currentSegment?.let {
                        val segment = it
                        val isOrdinaryStorage = storage == 0
                        if (isOrdinaryStorage) {
                            if (segment.start > centerMillis) {
                                centerMillis = segment.start
                            } else if (segment.start < centerMillis) {
                                currentOffset = centerMillis - segment.start
                            }
                        }
                        startPlay(segment, true)
                    }
                } else {
                    sleepUsePlayState = false
                    play()
                }
            }

            binding.record.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                if (isBanControl) {
                    runOnUiThread { IOTApplication.showToast(2, this,getString(R.string.require_play_operation)) }
                    return
                }
                if (isRecord) {
                    stopRecord()
                } else {
                    startRecord()
                }
            }

            binding.screenshot.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                screenshot()
            }

            binding.fullscreen.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                if (!isFullScreen) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
            }

            binding.notice.id -> {}
        }
    }

    //--------- onSelectorListener
    override fun onMonthSelect(year: Int, month: Int) {
        // Zero-padded, so year 3 with month 7 gives "0003-07", matching the keys used by monthMap.
        val date = String.format("%04d-%02d", year, month)
        currentMonth = date
        queryByMonth(currentMonth)
    }

    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
        val date = String.format("%04d-%02d-%02d", year, month, dayOfMonth)
        // Browsing days in the calendar must not rebuild the event list; cancel or a timeline
        // scroll turns this back on.
        isRenderList = false
        queryByDay(date)
    }

    /**
     * Moves a bound by one day each time the visible edge passes it. A query is started only when
     * the day at that edge is currentDay.
     */
    private fun autoLoadDay(leftEnd: Long, rightStart: Long) {
        if (leftEnd < autoLoadLeftMillis) {
            autoLoadLeftMillis -= dayTotalMillis
            val searchLeftDate = ExtendTools.formatTimestamp(leftEnd)
            if (searchLeftDate == currentDay) {
                queryByDay(ExtendTools.format(leftEnd, "yyyy-MM-dd"))
            }
        }

        if (rightStart > autoLoadRightMillis) {
            autoLoadRightMillis += dayTotalMillis
            if (ExtendTools.formatTimestamp(rightStart) == currentDay) {
                queryByDay(ExtendTools.format(rightStart, "yyyy-MM-dd"))
            }
        }
    }

    override fun onPress(x: Float, y: Float) {
        controllerShowStateJob?.cancel()
    }

    override fun onRelease(x: Float, y: Float) {
        changeControllerShowState(true)
    }

    /**
     * Tracks the center. When it leaves the current day window, the window moves one day and that
     * day is selected. Example: scrolling to 23:59 of the previous day shifts both bounds back by
     * 86400000 and selects that day. Only one shift happens per call.
     */
    override fun onScroll(leftMillis: Long, centerMillis: Long, rightMillis: Long) {
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        isRenderList = true
        this.centerMillis = centerMillis
        if (centerMillis < dayStartMillis || centerMillis > dayEndMillis) {
            if (centerMillis < dayStartMillis) {
                dayStartMillis -= dayTotalMillis
                dayEndMillis -= dayTotalMillis
            } else {
                dayStartMillis += dayTotalMillis
                dayEndMillis += dayTotalMillis
            }
            selectDate(ExtendTools.format(centerMillis, "yyyy-MM-dd"))
        }
        autoLoadDay(leftMillis, rightMillis)
    }

    override fun onScale(leftMillis: Long, rightMillis: Long) {
        autoLoadDay(leftMillis, rightMillis)
    }

    /**
     * Both scroll callbacks cancel the pending load, so only the last scroll within 500 ms starts
     * a stream.
     */
    override fun onLittleScrolled(centerMillis: Long, segment: TimelineView.Segment?) {
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        controlLoadingVideo(centerMillis, segment)
    }

    override fun onScrolled(centerMillis: Long, segment: TimelineView.Segment?) {
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        controlLoadingVideo(centerMillis, segment)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Kept for startPlay and onPrepared, which attach this surface to the player.
        this.surface = Surface(surface)
    }

    /**
     * IMediaPlayer.OnCompletionListener
     *
     */
    override fun onCompletion(mp: IMediaPlayer) {
        // With storage other than 0 playback just ends. With storage 0 the segment starting at the
        // current segment's end is looked up on whichever timeline is visible and played from its
        // start; when none is found playback ends.
        playState = 5
        currentSegment?.let {
            val isOrdinaryStorage = storage == 0
            if (!isOrdinaryStorage) {
                updatePlayUI(3)
                return@let
            }
            val nextSegment =
                if (binding.littleTimeline.visibility == View.GONE) binding.timeline.findSegment(it.end) else binding.littleTimeline.findSegment(
                    it.end
                )
            if (nextSegment != null) {
                centerMillis = nextSegment.start
                currentOffset = 0L
                currentSegment = nextSegment
                startPlay(nextSegment, false)
            } else {
                updatePlayUI(3)
            }
        }
    }

    /**
     * With storage 0 and an offset above 1000 ms, the device is first sought to offset - 1000 and
     * the surface is attached 500 ms later. playState becomes 2 at once, before that background
     * seek has finished.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        updatePlayUI(1)
        if (storage == 0) {
            if (currentOffset > 1000) {
                // Seek to the saved offset inside the segment before attaching the surface
                lifecycleScope.launch(Dispatchers.IO) {
                    Xp2pTools.playbackSeekTo(0, currentOffset - 1000)
                    delay(500)
                    IJKPlayerHelper.setSurface(surface)
                }
            }else{
                IJKPlayerHelper.setSurface(surface)
            }
        }
        playState = 2
    }

    override fun onStateChanged(state: Xp2pTools.State) {
        xp2pState = state
        when (state) {
            // STREAM_END only marks playback as stopped; DISCONNECT also shows an error and the
            // error UI.
            Xp2pTools.State.STREAM_END -> {
                playState = 5
            }

            Xp2pTools.State.DISCONNECT -> {
                IOTApplication.showToast(2, this, R.string.play_error)
                playState = 5
                updatePlayUI(4)
                hideLoadingLayout2()
            }

            else -> {}
        }
    }

    /**
     * Gives the Xp2p listener this activity as its Activity.
     */
    override val activity: Activity get() {
        return this
    }

    /**
     * Tapping the type, time or play part of a row plays that event. Download pauses live playback
     * through play() when it is playing, checks permissions, then picks the download path by
     * storage; storage values other than 0 and 1 do nothing.
     */
    override fun onItemClick(item: SdItem, view: View, btnType: String) {
        when (btnType) {
            "typeBox" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "timeText" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "playText" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "downLoad" -> {
                if (playState == 2) {
                    sleepUsePlayState = false
                    play()
                }
                coroutineScope.launch {
                    val isGranted = checkFilePermission().isEmpty()
                    if (!isGranted) {
                        ExtendTools.comFirstShowRequestPermissions(
                            this@SdStorageActivity, this@SdStorageActivity,
                            1008
                        )
                        return@launch
                    }
                    when (storage) {
                        1 -> {
                            loadDownPrivateStorageFile(item.sdTime.start, item.sdTime.end)
                        }

                        0 -> {
                            loadDownOrdinaryStorageFile(item.sdTime.start, item.sdTime.end)
                        }
                    }
                }
            }
        }
    }

    /**
     * Debounced by 500 ms; a newer scroll cancels this job first. The controls are shown before
     * the network check.
     */
    private fun controlLoadingVideo(updatedCenterMillis: Long, updatedCurrentSegment: Segment?) {
        loadingVideoJob = lifecycleScope.launch {
            // 超过500毫秒延迟加载动画
            delay(500)
            changeControllerShowState(true)
            if (isActive) {
                // After a network loss, the first scroll that finds the network back only restores
                // the stream for the new segment; currentOffset and centerMillis keep their
                // previous values.
                GlobalFlags.isNetwork = ApiTools.isNetworkAvailable(this@SdStorageActivity)
                if (!GlobalFlags.isNetwork) {
                    //没有网络，记录
                    saveNetwork = false
                }
                //从有网络切没网络，或者有网络时加一个记录网络防打断恢复
                if (!saveNetwork && GlobalFlags.isNetwork) {
                    //有网了，记录网络状态
                    saveNetwork = true
                    //记录时刻
                    currentSegment = updatedCurrentSegment
                    lifecycleScope.launch {
                        if (updatedCurrentSegment != null) {
                            startPlay(updatedCurrentSegment, true)
                        } else {
                            stopPlay()
                        }
                    }
                    return@launch
                } else if (ApiTools.isNetworkAvailable(this@SdStorageActivity)) {
                    restartRecord=false
                    centerMillis = updatedCenterMillis
                    currentSegment = updatedCurrentSegment
                    currentOffset = 0
                    //加载视频
                    if (updatedCurrentSegment != null) {
                        if (storage != null && storage == 0) {
                            if (updatedCurrentSegment.start > updatedCenterMillis) {
                                centerMillis = updatedCurrentSegment.start
                            } else if (updatedCurrentSegment.start < updatedCenterMillis) {
                                currentOffset = updatedCenterMillis - updatedCurrentSegment.start
                            }
                        }
                        startPlay(updatedCurrentSegment, true)
                    } else {
                        stopPlay()
                    }
                } else {
                    IOTApplication.showToast(
                        2,
                        this@SdStorageActivity,
                        getString(R.string.net_error)
                    )
                }
                // The entry event's data is used only until the first scroll, so a later
                // startPlayBack takes the sn from the intent.
                GlobalFlags.enterLiveData.clear()
            }
        }
    }

    //显示下载模块
    private fun showDownLoadFileLayout() {
        binding.downLoadLayout.visibility = View.VISIBLE
    }

    //隐藏下载模块
    private fun hideDownLoadFileLayout(isSuccess: Boolean = true) {
            // A failed download closes outputStream; the file entry itself is deleted only by
            // completeActivityStream.
            lifecycleScope.launch {
                binding.downLoadLayout.visibility = View.GONE
                withContext(Dispatchers.Main) {
                    // 下载失败时关闭输出流
                    if (!isSuccess) {
                        finishWriting()
                    }
                }
            }
    }

    // 普通设备从服务器以流的形式获取文件
    private suspend fun loadDownOrdinaryStorageFile(updatedStartTime: Long, updatedEndTime: Long) {
        // Milliseconds become seconds for the device file list query.
        val startTime = updatedStartTime / 1000
        val endTime = updatedEndTime / 1000
        val result = Xp2pTools.getFileList(0, startTime, endTime)
        LogUtil.d(
            TAG, "loadDownOrdinaryStorageFile:获取得普通存储文件 "
        )
        if (result != null) {
            // 转换为JSON字符串
            val jsonString: String = JSON.toJSONString(result)

            // An object reply with a file_list downloads the first listed file; an empty list or a
            // missing key shows an alert. Any other reply is parsed as an array, and a first entry
            // with status "405" shows a dialog.
            if (Xp2pTools.checkP2pDataType(jsonString, "Object")) {
                //先获取整个大的jsonObject
                val jsonObject = JSON.parseObject(result)
                if (jsonObject != null) {
                    if (jsonObject.containsKey("file_list")) {
                        showDownLoadFileLayout()
                        //获取jsonArray
                        val jsonArray = jsonObject.getJSONArray("file_list")
                        if (jsonArray.size < 1) {
                            IOTApplication.showAlert(
                                this,
                                getString(R.string.cardSDFragment1),
                                getString(R.string.noFileData)
                            )
                            hideDownLoadFileLayout(false)
                        } else {
                            val jsonObjectInfo = JSON.parseObject(jsonArray[0].toString())
                            val fileName = jsonObjectInfo.getString("file_name")
                            DownloadFile(fileName)
                        }
                    } else {
                        hideDownLoadFileLayout(false)
                        IOTApplication.showAlert(
                            this,
                            getString(R.string.cardSDFragment1),
                            getString(R.string.retrieveFile)
                        )
                    }
                } else {
                    hideDownLoadFileLayout(false)
                    IOTApplication.showAlert(
                        this,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.retrieveFile)
                    )
                }
            } else {
                val jsonArray = JSON.parseArray(result)
                val jsonObjectInfo = JSON.parseObject(jsonArray[0].toString())
                if (jsonObjectInfo.get("status") == "405") {
                    IOTApplication.showDialog(
                        this,
                        R.string.operation_failed,
                        getString(R.string.online_look_error),
                        R.string.xml_changembl_btnY,
                        null,
                        null,
                        null,
                        BLACK,
                        BLACK
                    )
                }
            }
        } else {
            IOTApplication.showToast(2, this, getString(R.string.request_false))
        }
    }

    //从共享内存获取文件
    private fun loadDownPrivateStorageFile(updatedStartTime: Long, updatedEndTime: Long) {
        val startTime = updatedStartTime / 1000
        val endTime = updatedEndTime / 1000
        val url = Xp2pTools.delegateHttpFlv()
        if (url != null) {
            mainHandler.post {
                showDownLoadFileLayout()
            }
            //拿到文件方式与文件名
            val fileName = "${startTime}_${endTime}"
            val offset = 0
            val httpFLv =
                "${url}ipc.flv?action=download&channel=0&file_name=$fileName&offset=$offset&_crypto=off"
        }
    }

    //接收数据转文件
    private fun DownloadFile(fileName: String) {
        // Creates a video entry in the shared media store, opens it for writing and starts the
        // Xp2p receive service for fileName; writeActivityStream and completeActivityStream below
        // then write and close outputStream.
        resolver = contentResolver
        // 创建视频文件对象并获取 Uri
        val uri = createVideoFile(resolver, fileName)
        if (uri != null) {
            videoFileUri = uri
            // 打开视频文件的输出流
            outputStream = resolver.openOutputStream(videoFileUri)
            Xp2pTools.startAvRecvService(0, fileName)
        } else {
            hideDownLoadFileLayout(false)
        }
    }

    // 创建视频文件并返回 Uri
    private fun createVideoFile(resolver: ContentResolver, fileName: String): Uri? {
        // The entry is an mp4 under Movies/MyApp; insert returns null when it cannot be created,
        // which DownloadFile treats as a failure.
        val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val videoDetails = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + "/MyApp"
            ) // 设置视频保存的路径
        }

        return resolver.insert(videoCollection, videoDetails)
    }

    //写入数据流
    override fun writeActivityStream(data: ByteArray) {
        if (data != null) {
            // Writes are posted to the UI thread, the same thread finishWriting runs on, so a
            // write and the close never run at the same time.
            runOnUiThread {
                // 向视频文件写入数据
                outputStream?.write(data)
            }
        } else {
            hideDownLoadFileLayout(false)
            IOTApplication.showToast(2, this, R.string.downloading_view_fail)
        }
    }

    /**
     * On failure the partly written entry is deleted from the media store and its Uri is cleared.
     */
    override fun completeActivityStream(state: Boolean) {
        runOnUiThread {
            if (state) {
                finishWriting()
                hideDownLoadFileLayout(true)
            } else {
                finishWriting()
                videoFileUri?.let { contentResolver.delete(it, null, null) }
                videoFileUri = null
                hideDownLoadFileLayout(false)
            }
        }
    }

    /**
     * Clearing the reference makes any later write a no-op.
     */
    private fun finishWriting() {
        // 完成写入
        outputStream?.flush()
        outputStream?.close()
        outputStream = null
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    private fun controlPress() {
        // Pressing the little timeline box keeps it visible; releasing it starts a new 5 s hide
        // timer. Returning true consumes every touch on the box.
        binding.littleTimelineBox.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 当触摸按下时，取消隐藏控制器的计划任务
                    controllerShowStateJob?.cancel()
                }

                MotionEvent.ACTION_UP -> {
                    // 当触摸放开时，重新安排隐藏控制器的计划任务
                    changeControllerShowState(true)
                }
            }
            true // 返回 true 表示事件已被处理
        }
    }

    // SurfaceTexture销毁的回调
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }
}
