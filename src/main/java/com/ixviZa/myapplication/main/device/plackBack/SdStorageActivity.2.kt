package com.ixviZa.myapplication.main.device.plackBack

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener,View.OnClickListener, CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,  IMediaPlayer.OnPreparedListener,IMediaPlayer.OnCompletionListener, Xp2pTools.Listener,
    LittleTimelineView.Listener {
    lateinit var binding: ActivitySdStorageBinding
    private var centerMillis = System.currentTimeMillis() // 中心时间
    /**
     * Despite the name this is half a day: 24*60*60*1000/2 = 43,200,000 ms, or 12 hours. The
     * full-day product, 86,400,000, still fits in an Int.
     */
    private val dayTotalMillis = 24 * 60 * 60 * 1000 / 2
    private var dayStartMillis = 0L
    private var dayEndMillis = 0L
    private var autoLoadLeftMillis = 0L //自动加载数据最左侧触发
    private var autoLoadRightMillis = 0L // 自动加载数据最右侧触发
    private val monthMap = HashMap<String, Int>() // 用来存储月度的数据
    private var currentMonth: String? = null
    var currentDay: String? = null
    lateinit var adapter: SdAdapter
    private var newSn = ""
    var isInit = false
    var isRenderList = false
    private var configs: baseModelConfig? = null
    val currentPullList =
        ArrayList<String>()
    var firstLoad = false
    private var audioManager: AudioManager? = null
    var saveEnterLiveData: JSONObject? = null
    var seekBarJob: Job? = null
    private var sleepUsePlayState = false


    var storage: Int? = null
    private fun startPlayBack() {
        lifecycleScope.launch(Dispatchers.Main) {
            firstLoad = true
            GlobalFlags.isNetwork = ApiTools.isNetworkAvailable(this@SdStorageActivity)
            if (!GlobalFlags.isNetwork) {
                IOTApplication.showToast(
                    2,
                    this@SdStorageActivity,
                    getString(R.string.net_error)
                )
                return@launch
            }
            // Month and pull state is cleared because a tap on loadingLayout runs this whole
            // method again.
            isInit = false
            monthMap.clear()
            currentPullList.clear()
            val bundle = GlobalFlags.enterLiveData
            // Data saved in GlobalFlags.enterLiveData takes precedence over the launching intent's
            // "sn" extra.
            if (bundle.isNotEmpty()) {
                GlobalFlags.enterLiveUpdate = true
                saveEnterLiveData = bundle
                // bundle["start"] must hold a numeric timestamp; anything else makes toLong()
                // throw.
                currentDay = ExtendTools.formatTimestamp(bundle["start"].toString().toLong())
                newSn = saveEnterLiveData?.getString("sn").toString()
                if (newSn == "") {
                    IOTApplication.showToast(
                        2,
                        this@SdStorageActivity,
                        getString(R.string.data_error) + "," + getString(R.string.limit_exceeded)
                    )
                    val intent = Intent(this@SdStorageActivity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and finishes
                    // the activities above it, rather than stacking a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    return@launch
                }
                getDifferenceTime(newSn)
            } else {
                val intent = intent
                newSn = intent.getStringExtra("sn").toString()
                getDifferenceTime(newSn)
            }
            isRenderList = true
            startWakeupProcess()
            initSeekBarJob()

            // The base model is fetched only when GlobalFlags has none cached, so a value from an
            // earlier screen is reused as is.
            if (GlobalFlags.enterLiveBaseModel == null) {
                val deviceApi = ApiTools.deviceInfo(this@SdStorageActivity, newSn)
                GlobalFlags.enterLiveBaseModel = deviceApi?.baseModel
            }

            configs = GlobalFlags.enterLiveBaseModel?.let {
                CacheTools.checkSnAndPrintBaseModel(it, GlobalFlags.producetConfig)
            }
            // Without a config, storage falls back to 0.
            storage = if (configs != null) configs!!.cameraConfig.storage else 0
            initChildrenLayout()
        }
    }

    private fun initChildrenLayout() {
        // dayStartMillis, dayEndMillis and currentMonth are all derived from centerMillis, so
        // centerMillis must be set before this runs.
        dayStartMillis = centerMillis - getStartOfDayMillis(centerMillis)
        // The visible window spans dayTotalMillis from dayStartMillis, so it is 12 hours wide. A
        // dayStartMillis of 0 gives a dayEndMillis of 43,200,000.
        dayEndMillis = dayStartMillis + dayTotalMillis
        // Auto-load triggers start at the window edges, so data is requested once the timeline
        // scrolls past either edge.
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
                // With no config at all, the cloud storage entry is shown by default, unlike the
                // config-based rule above.
                binding.cloudStorage.visibility = View.VISIBLE
                binding.cloudStorage.setOnClickListener {
                    redirectToTargetActivity()
                }
            }

            updatePlayUI(-1)
            initCalendarDialog()
            // A tap here restarts the full startup path, including the network check and
            // re-registering these listeners.
            binding.loadingLayout.setOnClickListener {
                lifecycleScope.launch {
                    startPlayBack()
                }
            }
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            binding.volume.setOnClickListener {
                toggleMute()
            }

            // This block is already on the UI thread, so runOnUiThread runs it immediately rather
            // than posting it.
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
        super.onStop()
        closeLiveSleepWarnScreen()  //待机判断
        Xp2pTools.stopAvRecvService()
        // This lets the screen sleep again once the activity is no longer visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The seek bar job is cancelled before stopPlay so it stops updating while playback is
        // torn down.
        seekBarJob?.cancel()
        sleepUsePlayState = false
        stopPlay()
        stopWakeupProcess()
    }




}
