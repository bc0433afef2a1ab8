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
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, Xp2pTools.Listener, LittleTimelineView.Listener {

    private var SDWarnState: Boolean = false
    private lateinit var adapter: SdAdapter
    private var audioManager: AudioManager? = null
    private var autoLoadLeftMillis: Long = 0
    private var autoLoadRightMillis: Long = 0
    private var beforeCurrentDay: String? = null
    private lateinit var binding: ActivitySdStorageBinding
    private lateinit var calendarDialog: Dialog
    private var configs: baseModelConfig? = null
    private var controllerShowStateJob: Job? = null
    private var currentDay: String? = null
    private var currentMonth: String? = null
    private var currentOffset: Long = 0
    private var currentSegment: Segment? = null
    private var dayEndMillis: Long = 0
    private var dayStartMillis: Long = 0
    private var firstLoad: Boolean = false
    private var isBanControl: Boolean = false
    private var isFullScreen: Boolean = false
    private var isInit: Boolean = false
    private var isMuted: Boolean = false
    private var isRecord: Boolean = false
    var isRenderList: Boolean = false
    private var istryConnect: Boolean = false
    private var liveSleepCountDownJob: Job? = null
    private var liveSleepJob: Job? = null
    private var loadingVideoJob: Job? = null
    private var noticeJob: Job? = null
    private var outputStream: OutputStream? = null
    private var playState: Int = 0
    private var progressTime: Long = 0
    private var recordJob: Job? = null
    private var recordPair: Pair<String?, String?>? = null
    private var resolver: ContentResolver? = null
    var restartRecord: Boolean = false
    private var saveEnterLiveData: JSONObject? = null
    var saveRecordEvent: Array<Record>? = null
    private var saveScrolledSegment: Segment? = null
    private var saveScrolledTime: Long? = null
    var scrollIndex: Int = 0
    private var seekBarJob: Job? = null
    private var sleepUsePlayState: Boolean = false
    private var starterJob: Job? = null
    private var surface: Surface? = null
    private var videoFileUri: Uri? = null
    private var wakeupJob: Job? = null
    private var saveNetwork: Boolean = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private val coroutineScope: CoroutineScope = MainScope()
    private var centerMillis: Long = System.currentTimeMillis()
    /**
     * 24 * 60 * 60 * 1000 milliseconds, one day.
     */
    private val dayTotalMillis: Int = 86400000
    private val monthMap: HashMap<String, Int> = HashMap()
    private val dayMap: TreeMap<String, ArrayList<Segment>> = TreeMap()
    private var dayActivityMap: TreeMap<String, ArrayList<Segment>> = TreeMap()
    private val currentPullList: ArrayList<String?> = ArrayList<String?>()
    private var newSn: String = ""
    private var storage: Int? = 0
    private var xp2pState: Xp2pTools.State = Xp2pTools.State.IDLE
    private var lastPlayPosition: Int = -1
    private var TAG: String = SdStorageActivity::class.java.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.SDWarnState = true
        this.isMuted = false
        this.sleepUsePlayState = false
        binding = ActivitySdStorageBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        binding.notice.setOnClickListener(this)
        binding.textureView.setListener(object : ZoomTextureView.Listener {
            override fun onSingleTouch(viewId: Int) {
                changeControllerShowState(false)
            }
        })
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

    override fun onDestroy() {
        super.onDestroy()
        // These jobs are cancelled after super.onDestroy(), so any callbacks they already posted
        // may still run.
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

    private fun redirectToTargetActivity() {
        // Outside enterLiveMode 1, back simply closes this screen.
        if (GlobalFlags.enterLiveMode == 1) {
            // 创建 Intent 对象
            val intent: Intent

            // 根据 cs 值选择要跳转的 Activity
            val cs: Int? = configs?.cameraConfig?.cs
            // A missing camera config or cs value counts as 0 and leads back to MainActivity.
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

    private fun loadSdSegment(sdTimeline: ArrayList<Segment>?, clear: Boolean = false, noMoreWarn: Boolean? = true) {
        if (beforeCurrentDay != currentDay) {
            beforeCurrentDay = currentDay
        }

        // Returning here leaves scrollIndex untouched, so a later call with a real list resumes
        // from the same index.
        if (sdTimeline == null) return // 如果为空，直接返回

        var p = scrollIndex

        // 没有可加载的段
        if (p == -1) {
            // With nothing left to load, the notice appears only if no rows were ever shown.
            // Otherwise the call returns silently.
            if (adapter.itemCount == 0) sdNoticeShow(R.string.no_people_sd, adapter.itemCount == 0)
            return
        }

        // Each call loads at most 10 segments, walking down from scrollIndex, so the list shows
        // the newest first. For example, scrollIndex 25 loads 25..16 and leaves 15; scrollIndex 4
        // loads 4..0 and leaves -1.
        val endP = if (p - 10 > -1) p - 10 else -1

        var loadList = ArrayList<SdItem>()
        var i = p
        while (i >= endP + 1) {
            loadList.add(SdItem(i, sdTimeline[i])) // 添加到智能加载的列表
            i--
        }

        // scrollIndex must point at the next unloaded index. -1 means index 0 has been loaded and
        // later calls only show the empty notice.
        scrollIndex = endP

        // The adapter and notice update in lifecycleScope, so this is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch {
            adapter.setDataAndNotify(loadList, clear)
            if (adapter.itemCount == 0) {
                sdNoticeShow(R.string.no_people_sd, true)
            } else {
                sdNoticeDismiss()
                // This warns only on the batch that reaches index 0. A null noMoreWarn counts as
                // no warning.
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

    private fun sdNoticeShow(int: Int, clean: Boolean) {
        // The previous notice job is cancelled so an earlier show or dismiss cannot override this
        // one.
        noticeJob?.cancel()
        noticeJob = lifecycleScope.launch {
            binding.notice.visibility = View.VISIBLE
            binding.notice.setText(int)
            // Clearing the activity map also resets row highlighting through updateActivityListUI
            // at the current time.
            if (clean) {
                dayActivityMap.clear()
                updateActivityListUI(System.currentTimeMillis())
            }
        }
    }

    private fun sdNoticeDismiss() {
        noticeJob?.cancel()
        noticeJob = lifecycleScope.launch { binding.notice.visibility = View.GONE }
    }

    private fun updateActivityListUI(progressTime: Long) {
        val currentDay = ExtendTools.formatTimestamp(progressTime)
        val timelineSegments: ArrayList<Segment>? = dayActivityMap.get(currentDay)
        val index: Int? = timelineSegments?.let { findSegmentIndex(it, progressTime) }
        val position = index ?: -1

        if (lastPlayPosition != -1) {
            // Posted so it runs after the pending layout pass. A null holder means the row is
            // off-screen, and it is skipped.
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
        // The adapter lists a day's segments in reverse order, so timeline index i maps to row
        // size - i - 1. For example, 8 segments and index 2 give row 5. When no segment covers the
        // time, position is -1 and the row becomes size, one past the last row.
        adapter.updateItemStyle(
            lastPlayPosition,
            (dayActivityMap.get(currentDay)?.size ?: 0) - position - 1
        )
        lastPlayPosition = (dayActivityMap.get(currentDay)?.size ?: 0) - position - 1
    }

    fun findSegmentIndex(segments: ArrayList<Segment>, timestamp: Long): Int? {
        for (i in segments.indices) {
            val segment = segments[i]
            // Ranges are half-open, so a timestamp equal to one segment's end matches the next
            // segment. The first match wins, and null means no segment covers the time.
            if (segment.start <= timestamp && timestamp < segment.end) {
                return i
            }
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on only between onStart and the activity leaving the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ExtendTools.getCurrentMobileBrand()
        startPlayBack()

        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    redirectToTargetActivity()
                }
            })

        // This only applies when already in fullscreen on HUAWEI devices. Bars are hidden and come
        // back briefly on a swipe.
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
}
