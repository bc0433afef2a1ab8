package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerPool
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.common.xp2p.models.Record
import com.ixviZa.myapplication.databinding.ActivityMoreScreenSdBinding
import com.ixviZa.myapplication.main.MainActivity
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Multi-screen SD card playback: wakes the camera, opens the XP2P link, marks the month's record
 * days, loads a day's records onto the timeline and plays the picked time on one view per channel.
 */
class MoreScreenSdActivity : AppCompatActivity(), View.OnClickListener, CalendarView.OnSelectorListener,
    TimelineView.Listener, LittleTimelineView.Listener, Xp2pTools.Listener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {

    lateinit var binding: ActivityMoreScreenSdBinding
    lateinit var calendarDialog: Dialog
    private var sn = ""
    private var configs: baseModelConfig? = null
    var storage: Int? = null
    var currentChannel = 1

    /**
     * A key with a null value is a day the month query marked as having records, not loaded yet.
     */
    val dayMap = TreeMap<String, ArrayList<TimelineView.Segment>?>()
    var dialogData: ArrayList<TimelineView.Segment>? = null
    val currentPullList = ArrayList<String>()
    private val monthMap = HashMap<String, Int>()
    var currentMonth = ""
    var saveRecordEvent: Array<Record>? = null
    var currentSegment: TimelineView.Segment? = null
    private var centerMillis = System.currentTimeMillis()
    private var playStartMillis = 0L

    var isInit = false
    var isRenderList = false
    var hasRefresh = true
    var firstAutoPlay = true
    var changeRouteTC = false
    var istryConnect = false
    var saveNetwork = true
    var restartRecord = false
    var isFullScreen = false

    /**
     * 1 starting, 2 playing, 4 paused, 5 stopped.
     */
    var playState = 0
    var sleepUsePlayState = false

    var seekBarJob: Job? = null
    var liveSleepCountDownJob: Job? = null
    private var liveSleepJob: Job? = null
    private var wakeupJob: Job? = null
    private var starterJob: Job? = null
    private var loadingVideoJob: Job? = null
    private var xp2pState = Xp2pTools.State.IDLE

    override val activity: Activity?
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreScreenSdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, binding.moreScreenSdRoot)
        binding.myToolBar.setTitle(getString(R.string.playback))
        binding.myToolBar.setOnBackClick { back() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) toggleFullScreen() else back()
            }
        })
        sn = "${intent.getStringExtra("sn")}"
        val baseModel = CacheTools.getDevice(sn)?.baseModel ?: GlobalFlags.enterLiveBaseModel
        configs = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)
        currentChannel = configs?.cameraConfig?.channel ?: 1
        storage = configs?.cameraConfig?.storage ?: 0
        // Opened from a notification, the timeline starts at the event's time.
        if (GlobalFlags.enterLiveMode == 1) {
            GlobalFlags.enterLiveData.getLong("start")?.let { centerMillis = it }
        }
        currentMonth = ExtendTools.format(centerMillis, "yyyy-MM")
        binding.dateText.text = ExtendTools.format(centerMillis, "yyyy-MM-dd")
        binding.timeline.setCenterTime(centerMillis)
        binding.littleTimeline.setCenterTime(centerMillis)
        binding.timeline.setListener(this)
        binding.littleTimeline.setListener(this)
        binding.videoLayout2.visibility = if (currentChannel == 2) View.VISIBLE else View.GONE
        binding.date.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.play1.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.fullscreen2.setOnClickListener(this)
        binding.sleepWarnScreenAgreen.setOnClickListener(this)
        binding.fullscreenSleepWarnScreenAgreen.setOnClickListener(this)
        binding.sleepWarnScreenCancel.setOnClickListener(this)
        binding.fullscreenSleepWarnScreenCancel.setOnClickListener(this)
        // The loading layout reads "retry click" after a lost link; a tap reconnects.
        binding.loadingLayout.setOnClickListener {
            lifecycleScope.launch { checkNetworkStatus(this@MoreScreenSdActivity) }
        }
        updatePlayUi(-1)
        lifecycleScope.launch {
            initCalendarDialog(this@MoreScreenSdActivity)
            val view = LayoutInflater.from(this@MoreScreenSdActivity).inflate(R.layout.layout_calendar, null)
            calendarDialog.setContentView(view)
            calendarDialog.setCancelable(false)
            val calendarView = view.findViewById<CalendarView>(R.id.calendar)
            calendarView.setOnSelectorListener(this@MoreScreenSdActivity)
            view.findViewById<TextView>(R.id.cancel).setOnClickListener { calendarDialog.dismiss() }
            view.findViewById<TextView>(R.id.ok).setOnClickListener {
                calendarDialog.dismiss()
                val date = calendarView.getSelectDate()
                // The playing record stops, so its progress no longer moves the timelines and the
                // date back; the picked day's first record plays once the day is loaded.
                stopPlay()
                selectDate(date)
                binding.timeline.setCenterTime(ExtendTools.dateToTimestamp(date))
                binding.littleTimeline.setCenterTime(ExtendTools.dateToTimestamp(date))
                lifecycleScope.launch {
                    while (currentPullList.contains(date)) delay(100)
                    dayMap[date]?.firstOrNull()?.let { binding.timeline.scrollToSegment(it) }
                }
            }
            // Record times are in the device's zone, so it is needed before any query.
            val tz = CameraTools.GetSysConfigs(this@MoreScreenSdActivity, sn)?.tz
                ?: DeviceListSharedPreferenceHelper.loadDeviceTZ(this@MoreScreenSdActivity, sn)
            GlobalFlags.devTZ = tz
            ExtendTools.getTimeZone(tz)
            startWakeupProcess()
            initSeekBarJob()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        seekBarJob?.cancel()
        loadingVideoJob?.cancel()
        stopPlayTask()
        stopWakeupProcess()
        saveAppState()
    }

    private fun back() {
        // Opened from a notification there is no screen below, so the main screen is brought up.
        if (GlobalFlags.enterLiveMode == 1) {
            GlobalFlags.enterLiveMode = 0
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        finish()
    }

    /**
     * Wakes the camera, starts the XP2P service and waits for READY, then loads the month; repeats
     * every 30 seconds to keep the camera awake.
     */
    internal fun startWakeupProcess() {
        showLoadingLayout2()
        wakeupJob?.cancel()
        wakeupJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                if ((configs?.cameraConfig?.power ?: 0) == 0 && !GlobalFlags.onlinePowerDevArr.contains(sn)) {
                    val wakeup = CameraTools.useWakeup(this@MoreScreenSdActivity, sn, false, false)
                    if (wakeup == null || wakeup.errcode != 0) {
                        delay(1000)
                        continue
                    }
                }
                if (xp2pState != Xp2pTools.State.READY) {
                    val info = ApiTools.tcCsInfo(this@MoreScreenSdActivity, sn)
                    if (info == null || info.error != null || info.online == 0) {
                        delay(500)
                        continue
                    }
                    Xp2pTools.stopService()
                    Xp2pTools.startService(this@MoreScreenSdActivity, info.productId, info.deviceName, info.xp2pInfo, this@MoreScreenSdActivity)
                    var waitCount = 0
                    while (isActive && xp2pState != Xp2pTools.State.READY && waitCount < 40) {
                        delay(50)
                        waitCount++
                    }
                    if (xp2pState != Xp2pTools.State.READY) continue
                }
                if (isInit) hideLoadingLayout2() else queryByMonth(currentMonth)
                delay(30000L)
            }
        }
    }

    internal fun stopWakeupProcess() {
        wakeupJob?.cancel()
        starterJob?.cancel()
        closeLiveSleepWarnScreen()
        CoroutineScope(Dispatchers.IO).launch {
            Xp2pTools.stopService()
            CameraTools.useStandby(this@MoreScreenSdActivity, sn, false)
        }
    }

    /**
     * Moves both timelines and the date with the playback progress.
     */
    internal fun initSeekBarJob() {
        seekBarJob?.cancel()
        seekBarJob = lifecycleScope.launch {
            while (isActive) {
                delay(1000)
                if (playState != 2) continue
                val progressTime = playStartMillis + (Xp2pTools.playbackProgress() ?: continue)
                binding.timeline.setCenterTime(progressTime)
                binding.littleTimeline.setCenterTime(progressTime)
                val day = ExtendTools.format(progressTime, "yyyy-MM-dd")
                if (day != binding.dateText.text.toString()) updateSeekBarDate(day)
            }
        }
    }

    private fun queryByMonth(month: String) {
        if (monthMap.containsKey(month) || currentPullList.contains(month)) return
        currentPullList.add(month)
        lifecycleScope.launch {
            val startStamp = ExtendTools.dateToTimestamp("$month-01", null, GlobalFlags.devTZ)
            val endStamp = ExtendTools.dateToTimestamp(java.time.LocalDate.parse("$month-01").plusMonths(1).toString(), null, GlobalFlags.devTZ)
            var monthInfo: Int? = null
            for (i in 0 until 10) {
                monthInfo = if (storage == 0) Xp2pTools.getMonthRecord(0, month.replace("-", ""))
                else Xp2pTools.getMonthRecordV2(0, startStamp / 1000, endStamp / 1000)
                if (monthInfo != null) break
                delay(1000)
            }
            currentPullList.remove(month)
            if (monthInfo == null) return@launch
            monthMap[month] = monthInfo
            // Bit n of the month record marks day n+1 as having records.
            for (day in 0 until 31) {
                val date = "$month-%02d".format(day + 1)
                if ((monthInfo and (1 shl day)) != 0 && !dayMap.containsKey(date)) dayMap[date] = null
            }
            queryByMonthUpdate(month)
        }
    }

    internal fun selectDate(date: String) {
        updateSeekBarDate(date)
        calendarDialog.findViewById<CalendarView>(R.id.calendar)?.setSelectDate(date)
        queryByDay(date)
    }

    private fun queryByDay(date: String) {
        if (!dayMap.containsKey(date) || dayMap[date] != null || currentPullList.contains(date)) return
        currentPullList.add(date)
        val time = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
        lifecycleScope.launch {
            queryByDayUpdate(time["start"].toString().toLong(), time["end"].toString().toLong(), date)
        }
    }

    /**
     * Keeps the day's last record only when it starts on the same day the first record ends.
     */
    internal fun filterCSEvent(firstEndTime: String, lastStartTime: String): Boolean {
        return ExtendTools.formatTimestamp(firstEndTime.toLong() * 1000) ==
                ExtendTools.formatTimestamp(lastStartTime.toLong() * 1000)
    }

    /**
     * Opened from a notification: plays the record holding the event's time, or shows that there
     * is none.
     */
    internal fun notificationPlay(records: Array<Record>?) {
        val start = GlobalFlags.enterLiveData.getLong("start")
        val segment = records?.map {
            TimelineView.Segment(
                ExtendTools.convertToSystemTimestamp(it.start_time.toLong() * 1000, GlobalFlags.devTZ),
                ExtendTools.convertToSystemTimestamp(it.end_time.toLong() * 1000, GlobalFlags.devTZ),
                TimelineView.SegmentType.ACTIVITY
            )
        }?.firstOrNull { start != null && it.start <= start && start < it.end }
        if (segment == null) {
            binding.loadingLayout.visibility = View.GONE
            binding.noneRecordLayout.visibility = View.VISIBLE
            return
        }
        GlobalFlags.enterLiveData.clear()
        lifecycleScope.launch { clickEventPlay(segment, this@MoreScreenSdActivity) }
    }

    /**
     * Plays from the timeline cursor (or the segment for storage 0), channel n on the n-th view.
     */
    internal fun startPlay(segment: TimelineView.Segment, showLoad: Boolean) {
        if (showLoad) updatePlayUi(0)
        playState = 1
        restartRecord = false
        stopRecord()
        stopPlayTask()
        starterJob?.cancel()
        starterJob = lifecycleScope.launch {
            val httpFlvUrl = Xp2pTools.delegateHttpFlv() ?: return@launch
            playStartMillis = if (storage == 0) segment.start else maxOf(centerMillis, segment.start)
            val range = if (storage == 0) {
                "&start_time=" + ExtendTools.convertToOriginalTimestamp(segment.start, GlobalFlags.devTZ) / 1000 +
                        "&end_time=" + ExtendTools.convertToOriginalTimestamp(segment.end, GlobalFlags.devTZ) / 1000
            } else {
                "&start_time=" + ExtendTools.convertToOriginalTimestamp(playStartMillis, GlobalFlags.devTZ) / 1000
            }
            val firstFrameRendered = Ref.BooleanRef()
            val views = if (currentChannel == 2) listOf(binding.textureView, binding.textureView2) else listOf(binding.textureView)
            views.forEachIndexed { channel, view ->
                IJKPlayerPool.startPlay(
                    httpFlvUrl + "ipc.flv?action=playback&channel=$channel" + range,
                    view.surfaceTexture?.let { Surface(it) },
                    this@MoreScreenSdActivity,
                    this@MoreScreenSdActivity,
                    null,
                    FirstFrameListener(firstFrameRendered, this@MoreScreenSdActivity),
                    false
                )
            }
        }
    }

    private fun stopPlay() {
        playState = 5
        starterJob?.cancel()
        stopRecord()
        stopPlayTask()
        updatePlayUi(3)
    }

    /**
     * Pauses a playing stream, resumes a paused one.
     */
    internal fun play() {
        when (playState) {
            2 -> {
                stopRecord()
                lifecycleScope.launch(Dispatchers.IO) { for (channel in 0 until currentChannel) Xp2pTools.playbackPause(channel) }
                playState = 4
                IJKPlayerPool.pause()
                updatePlayUi(2)
            }

            4 -> {
                if (sleepUsePlayState) return
                sleepUsePlayState = true
                lifecycleScope.launch {
                    liveSleep()
                    for (channel in 0 until currentChannel) Xp2pTools.playbackResume(channel)
                    IJKPlayerPool.start()
                    playState = 2
                    updatePlayUi(1)
                }
            }
        }
    }

    internal fun stopRecord() {
        IJKPlayerPool.stopRecord()
        binding.recordTime.visibility = View.GONE
        binding.record.setImageResource(R.drawable.record_full)
    }

    /**
     * Starts the idle countdown after which playback pauses and the sleep warning shows; cameras
     * on mains power (mobile 0, power set) skip it.
     */
    internal fun liveSleep() {
        val mobile = configs?.cameraConfig?.mobile ?: 0
        val power = configs?.cameraConfig?.power ?: 0
        if (mobile == 0 && power != 0) return
        closeLiveSleepWarnScreen()
        liveSleepJob = lifecycleScope.launch {
            liveSleepCountdown(this@MoreScreenSdActivity, Ref.IntRef().apply { element = 180 })
        }
    }

    private fun closeLiveSleepWarnScreen() {
        liveSleepJob?.cancel()
        liveSleepJob = null
        liveSleepCountDownJob?.cancel()
        liveSleepCountDownJob = null
        binding.sleepWarnScreen.visibility = View.GONE
        binding.fullscreenSleepWarnScreen.visibility = View.GONE
    }

    internal fun controlPlayBtn() {
        if (isFullScreen) {
            binding.play.visibility = View.GONE
            binding.play1.visibility = View.VISIBLE
        } else {
            if (currentChannel == 2)
                binding.play1.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
        }
    }

    internal fun showControl() {
        if (currentChannel != 2) return
        binding.littleTimelineBox.visibility = if (isFullScreen) View.VISIBLE else View.GONE
        binding.controllerLayout2.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    private fun toggleFullScreen() {
        isFullScreen = !isFullScreen
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.id1.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        binding.fullscreen.setImageResource(if (isFullScreen) R.drawable.fullscreen_exit else R.drawable.fullscreen)
        controlPlayBtn()
        showControl()
    }

    internal fun hideLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.GONE }
    }

    private fun showLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.VISIBLE }
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.date.id -> {
                calendarDialog.findViewById<CalendarView>(R.id.calendar)?.setRedPointDate(dayMap.keys)
                calendarDialog.show()
            }

            binding.play.id, binding.play1.id -> {
                if (restartRecord) {
                    currentSegment?.let { startPlay(it, true) }
                } else {
                    sleepUsePlayState = false
                    play()
                }
            }

            binding.fullscreen.id, binding.fullscreen2.id -> toggleFullScreen()

            binding.sleepWarnScreenAgreen.id, binding.fullscreenSleepWarnScreenAgreen.id -> {
                closeLiveSleepWarnScreen()
                sleepUsePlayState = false
                play()
            }

            binding.sleepWarnScreenCancel.id, binding.fullscreenSleepWarnScreenCancel.id -> closeLiveSleepWarnScreen()
        }
    }

    override fun onMonthSelect(year: Int, month: Int) {
        currentMonth = String.format("%04d-%02d", year, month)
        queryByMonth(currentMonth)
    }

    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
        isRenderList = false
        val date = String.format("%04d-%02d-%02d", year, month, dayOfMonth)
        lifecycleScope.launch { loadCalendarDay(this@MoreScreenSdActivity, date) }
    }

    override fun onPress(x: Float, y: Float) {
    }

    override fun onRelease(x: Float, y: Float) {
    }

    /**
     * The date follows the cursor, loading the new day's records and its month's record days.
     */
    override fun onScroll(leftMillis: Long, centerMillis: Long, rightMillis: Long) {
        loadingVideoJob?.cancel()
        this.centerMillis = centerMillis
        val day = ExtendTools.format(centerMillis, "yyyy-MM-dd")
        if (day == binding.dateText.text.toString()) return
        currentMonth = day.substring(0, 7)
        queryByMonth(currentMonth)
        selectDate(day)
    }

    override fun onScale(leftMillis: Long, rightMillis: Long) {
    }

    /**
     * A scroll that stops on a record plays it after a short delay; only the last stop plays.
     */
    override fun onScrolled(centerMillis: Long, segment: TimelineView.Segment?) {
        this.centerMillis = centerMillis
        currentSegment = segment
        loadingVideoJob?.cancel()
        if (segment == null) {
            stopPlay()
            return
        }
        loadingVideoJob = lifecycleScope.launch { controlLoadingVideo(this@MoreScreenSdActivity, segment) }
    }

    override fun onLittleScrolled(centerMillis: Long, segment: TimelineView.Segment?) {
        onScrolled(centerMillis, segment)
    }

    override fun onPrepared(mp: IMediaPlayer) {
        playState = 2
        updatePlayUi(1)
    }

    override fun onCompletion(mp: IMediaPlayer) {
        playState = 5
        updatePlayUi(3)
    }

    override fun onStateChanged(state: Xp2pTools.State) {
        xp2pState = state
        when (state) {
            Xp2pTools.State.STREAM_END -> playState = 5
            Xp2pTools.State.DISCONNECT -> lifecycleScope.launch {
                playState = 5
                updatePlayUi(4)
            }

            else -> {}
        }
    }

    // This screen downloads no files, so no stream data arrives here.
    override fun writeActivityStream(data: ByteArray) {
    }

    override fun completeActivityStream(state: Boolean) {
    }
}
