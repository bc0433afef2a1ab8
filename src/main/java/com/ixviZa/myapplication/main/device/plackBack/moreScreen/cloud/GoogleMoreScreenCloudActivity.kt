/*
 * Lists cloud-recorded events for the device whose sn arrives in the intent and plays each
 * selected event on two ExoPlayers at once, one per channel. onCreate calls refresh, which wires
 * the views and the list adapter and then starts initTcCsData; that checks the package expiry,
 * stores the device timezone, seeds dateTimelineMap with the dates that have records and loads the
 * first page through loadCsSegment and fetchEventsForDay. A tapped item goes to playCs, which
 * requests a signed URL per channel and hands each one to playWithExoPlayer, while the
 * Player.Listener callbacks drive updatePlayUI. The players exist only between onStart, which
 * builds them, and onStop, which releases them. Paging state is shared by the load methods: the
 * channel contexts, the two remainder lists, csURL, isLoading, currentPullDates and timelineIndex.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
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
import com.ixviZa.myapplication.common.api.models.TcCsEvent
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.databinding.ActivityGoogleMoreScreenCloudBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.device.plackBack.sigleScreen.CsAdapter
import com.ixviZa.myapplication.main.device.plackBack.sigleScreen.CsItem
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity

import java.util.ArrayList
import java.util.HashMap

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener, CsItem.OnItemClickListener,
    Player.Listener, CalendarView.OnSelectorListener, SeekBar.OnSeekBarChangeListener,
    OfflineBottomSheet.OnSubmitClickListener {

    /**
     * Log tag used by the expiry and fetch warnings.
     */
    private val TAG: String = GoogleMoreScreenCloudActivity::class.java.simpleName

    /**
     * Inflated in onCreate before any other view access; every widget is reached through it.
     */
    internal lateinit var binding: ActivityGoogleMoreScreenCloudBinding

    /**
     * Set in refresh from the "sn" extra; toString on a missing extra yields the text "null", not
     * a Kotlin null.
     */
    internal lateinit var sn: String

    /**
     * Held as "yyyy-MM-dd". It starts as today and is replaced by loadCsView, and it is the
     * default day for loadCsSegment.
     */
    internal lateinit var currentDate: String

    /**
     * Written only by the SD-storage click handler.
     */
    private var configs: baseModelConfig? = null

    /**
     * Mirrors the last action of toggleMute rather than reading AudioManager, so a volume change
     * made elsewhere is not reflected here.
     */
    private var isMuted = false //是否静音

    /**
     * Renders into binding.textureView. Because onStart rebuilds it and onStop releases it, it
     * must not be touched between onStop and the next onStart.
     */
    private lateinit var mainPlayer: ExoPlayer

    /**
     * Renders into binding.littleTextureView and follows the same lifecycle as mainPlayer.
     */
    private lateinit var secondPlayer: ExoPlayer

    /**
     * Holds the URL of the most recent playWithExoPlayer call, whichever channel that call was
     * for.
     */
    private var currentMainPlayUrl: String? = null

    private var currentSecondPlayUrl: String? = null

    /**
     * Set and cleared by enterFullScreen and exitFullScreen; read by the back handler and by
     * onStart.
     */
    private var isFullScreen = false

    /**
     * Becomes true once initTcCsData sees a past expiry. After that loadCsView returns immediately
     * and tapping the notice opens CloudManageActivity.
     */
    private var isExpire = false

    /**
     * Defaults to 1 and is overwritten from the cached device. It is passed to CsAdapter and, when
     * 0, lets the benefits fragment appear.
     */
    private var permission = 1

    /**
     * Comes from the "online" intent extra, not from the cached device; 0 makes refresh show the
     * offline bottom sheet.
     */
    private var online: Int = 0

    /**
     * Set first from the intent extra and then replaced by the cached device value when one
     * exists; onStart refetches only when it is non-empty.
     */
    private var baseModel = ""

    // 各通道待合并的剩余事件
    private val channel1Remainder = mutableListOf<CsItem>()

    /**
     * Channel-2 events left unmatched by the last fetchEventsForDay call. They are fed into the
     * next call and cleared on a flush.
     */
    private val channel2Remainder = mutableListOf<CsItem>()

    /**
     * The last item played from the list; playPause replays it when there is no paused session to
     * resume.
     */
    private var saveMainTcCsItem: CsItem? = null

    /**
     * Set in onStop when either player was playing, and cleared by updatePlayUI(0) and
     * playWithExoPlayer. While it is true, onClick ignores the play button.
     */
    private var restartRecord = false//录像是否可以重新播放

    /**
     * Set by updatePlayUI(2) and cleared by state 3 and by onStop; playPause uses it to choose
     * between resuming and replaying.
     */
    private var pauseState = false  // 录像是否已经暂停

    /**
     * Built lazily on first use and reused for every later showing.
     */
    private var calendarDialog: Dialog? = null

    internal lateinit var adapter: CsAdapter

    /**
     * Base URLs returned by csEventURLPull, appended channel 1 first and then channel 2 in each
     * round. playCs signs index 0 for stream 1 and index 1 for stream 2, so after a first round
     * where both channels answer the list is [ch1, ch2], and later rounds only append behind
     * those.
     */
    private var csURL: MutableList<String> = mutableListOf<String>()

    /**
     * Keys are the dates csDate reported as having records. They drive the calendar's red points
     * and the no_cs notice, and a missing key means the date has no cloud records.
     */
    val dateTimelineMap = HashMap<String, TcCsTimeResponse?>()

    /**
     * Days whose fetch is in flight. It is locked in loadCsSegment because callers run on both the
     * IO dispatcher and the main thread.
     */
    private val currentPullDates = arrayListOf<String>()

    /**
     * Launched in initPlayer and cancelled first thing in releasePlayer.
     */
    private lateinit var seekBarJob: Job

    /**
     * Paging context for channel 1. It is passed back to csEventURLPull so the next page continues
     * where the last one stopped, and it is reset to null on a flush.
     */
    private var firstChannelEventContext: String? = null

    /**
     * Paging context for channel 2, handled the same way as the channel 1 context.
     */
    private var secondChannelEventContext: String? = null

    /**
     * Blocks a second loadCsSegment while a page is loading. It is set after the day is reserved,
     * cleared when the adapter has been updated, and forced false by a flush.
     */
    internal var isLoading = false

    /**
     * Assigned near the end of refresh; toggleMute uses it, and that method is reachable only
     * through the volume click registered right after.
     */
    private lateinit var audioManager: AudioManager

    /**
     * Ordering matters in this method: the density is stored before the text-size helpers read it,
     * and currentDayEvent is created before refresh, because refresh eventually calls
     * loadCsSegment, which clears it.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = resources.displayMetrics

        GlobalFlags.density = displayMetrics.density

        binding = ActivityGoogleMoreScreenCloudBinding.inflate(layoutInflater)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage, GlobalFlags.density, 16)

        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage, GlobalFlags.density, 16)

        // Formatted from the phone clock, so the first day shown is today on the phone, whatever
        // the device timezone is.
        currentDate = ExtendTools.format(System.currentTimeMillis(), "yyyy-MM-dd")

        binding.dateText.text = currentDate

        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText, GlobalFlags.density, 18)

        // Back press in full screen exits full screen and finishes the activity. In every case it
        // then brings MainActivity forward through redirectToTargetActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    exitFullScreen()
                    finish()
                }
                // 回退到 MainActivity
                redirectToTargetActivity()
            }
        })

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must exist before refresh runs, because fetchEventsForDay reads its size and a flush
        // clears it.
        currentDayEvent = ArrayList()
        refresh()

    }

    private lateinit var currentDayEvent: ArrayList<CsItem>

    /**
     * Resets GlobalFlags.enterLiveMode to 0. CLEAR_TOP with SINGLE_TOP brings an existing
     * MainActivity to the front and removes the activities above it instead of creating a new
     * instance.
     */
    private fun redirectToTargetActivity() {
        GlobalFlags.enterLiveMode = 0
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Mutes or unmutes the whole STREAM_MUSIC stream, so it affects all media audio and not only
     * these players. Flag 0 shows no system volume UI.
     */
    private fun toggleMute() {
        if (isMuted) {
            // 解除静音
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
            binding.volume.setImageResource(R.drawable.volume_up_full) // 根据需要更改图标
            isMuted = false
        } else {
            // 设置静音
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
            binding.volume.setImageResource(R.drawable.volume_off_full) // 根据需要更改图标
            isMuted = true
        }
    }

    /**
     * Registering this activity as the submit listener routes the sheet's chosen action to
     * onSubmitClick.
     */
    private fun showBottomSheet() {
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this)
        bottomSheet.show()
    }

    /**
     * Only "connect_net" and "more_help" are handled; any other action string is ignored. The
     * guide screen receives sn with onlineStatus 0.
     */
    override fun onSubmitClick(action: String) {
        when (action) {
            "connect_net" -> {
                // 跳转到配网引导页面
                val intent = Intent(this, InitNetGuideActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("onlineStatus", 0)
                startActivity(intent)
            }

            "more_help" -> {
                // 跳转到帮助页面
                val intent = Intent(this, OfflineDocumentActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The players are rebuilt on every start because onStop releases them. The screen is kept on
     * while the activity is visible, and the system bars are hidden again for the checked
     * manufacturer when returning in full screen.
     */
    override fun onStart() {
        super.onStart()
        GlobalFlags.manufacturer = Build.MANUFACTURER
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPlayer()
        if (isFullScreen && GlobalFlags.manufacturer == "HUAWEI") {
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // 需要重置时重新拉取云存数据
        if (GlobalFlags.resetBack) {
            // The reset flag is cleared only when a refetch actually starts, so with an empty
            // baseModel it stays set for a later start.
            if (baseModel != "") {
                GlobalFlags.resetBack = false
                initTcCsData(baseModel)
            }
        }
    }

    /**
     * Records whether playback was active in restartRecord, shows the ended state, then releases
     * both players. The screen-on flag is dropped to match onStart.
     */
    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (mainPlayer.isPlaying) {
            restartRecord = true
        }
        if (secondPlayer.isPlaying) {
            restartRecord = true
        }
        updatePlayUI(3)
        pauseState = false
        releasePlayer()
    }

    /**
     *  初始化控件
     */
    private fun refresh() {

        // Everything below depends on sn, so it is read before the cache lookup and the data load.
        sn = intent.getStringExtra("sn").toString()

        // May be null. In that case permission keeps its default, baseModel keeps the intent value
        // and the SD button keeps its visibility.
        val device = CacheTools.getDevice(sn)

        online = intent.getIntExtra("online", 0)

        baseModel = intent.getStringExtra("baseModel").toString()

        if (device != null) {
            permission = device.permission
            baseModel = device.baseModel
            baseModel = device.baseModel
            // When the device is offline the SD entry is hidden and the cloud entry's right margin
            // becomes 0 px; 0 dp converts to 0 at any density.
            if (device.online != 1) {
                binding.sdStorage.visibility = View.GONE
                val layoutParams = binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                val dpValue = 0
                val pxValue = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dpValue.toFloat(),
                    resources.displayMetrics
                ).toInt()
                layoutParams.rightMargin = pxValue
            } else {
                binding.sdStorage.setOnClickListener(this)
            }
        }

        // Tests the intent extra, so the sheet shows even if the cached device reports itself
        // online.
        if (online == 0) {
            showBottomSheet()
        }

        // Requests the next page whenever the last item is within view. For example, with 10
        // items, first visible position 4 and 6 children, 6 + 4 >= 10 triggers a load. This fires
        // on every scroll callback, so the isLoading and currentPullDates checks in loadCsSegment
        // keep repeated calls from starting parallel fetches.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount =
                    layoutManager.childCount // 当前屏幕加载的条目数量
                val totalItemCount = layoutManager.itemCount // 所有条目的总数量
                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition() // 第一个所见条目显示的 position

                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    // 滑动到底部了，加载新数据
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadCsSegment(flush = false)
                    }
                }
            }
        })

        // A View keeps a single OnClickListener, so this lambda replaces the one set for an online
        // device above. It resolves the config from the cached device; if there is no device or no
        // config, it retries through retryGetConfigs.
        binding.sdStorage.setOnClickListener {
            val configs = if (device != null) {
                CacheTools.checkSnAndPrintBaseModel(
                    this, device.baseModel, GlobalFlags.producetConfig
                )
            } else {
                null
            }

            this.configs = configs
            if (configs != null) {
                val intent = Intent(this, MoreScreenSdActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
            } else {
                retryGetConfigs(sn)
            }
        }

        binding.date.setOnClickListener(this)

        binding.notice.setOnClickListener(this)

        binding.play.setOnClickListener(this)

        // 录像功能隐藏了
        binding.record.visibility = View.GONE
        binding.record.setOnClickListener(this)

        binding.screenshot.setOnClickListener(this)

        binding.fullscreen.setOnClickListener(this)

        // Puts the player area in its initial state, with the loader parts, controls and notice
        // hidden.
        updatePlayUI(-1)

        // The adapter starts empty and is filled by loadCsSegment. Its click listener opens the
        // thumbnail preview for image taps and plays the event for any other tap; its delete
        // lambda shows a confirmation dialog.
        val emptyList = mutableListOf<CsItem>()

        // 创建 CsAdapter 实例
        adapter = CsAdapter(emptyList, object : CsItem.OnItemClickListener {
            override fun onItemClick(item: CsItem, view: View) {

                // An image tap only previews the thumbnail and returns before any playback starts.
                if (view is ImageView) {
                    // 这里可以处理 ImageView 的点击事件，例如弹出对话框显示
                    val dialog = Dialog(this@GoogleMoreScreenCloudActivity)
                    dialog.setContentView(R.layout.dialog_photo_view)

                    val closeButton = dialog.findViewById<Button>(R.id.btnClosePhotoView)
                    closeButton.setOnClickListener {
                        dialog.dismiss()
                    }

                    val photoView = dialog.findViewById<View>(R.id.photo_view) as PhotoView
                    val rorateButton = dialog.findViewById<Button>(R.id.button2)
                    // Sets the rotation to an absolute 90 degrees and widens the view to 700 dp,
                    // then disables the button so this runs once per dialog.
                    rorateButton.setOnClickListener {
                        photoView.rotation = 90f
                        val layoutParams = photoView.layoutParams
                        layoutParams.width = ExtendTools.dpToPx(this@GoogleMoreScreenCloudActivity, 700)
                        photoView.layoutParams = layoutParams
                        // Disable the button after clicking
                        val button = dialog.findViewById<Button>(R.id.button2)
                        button.isEnabled = false
                    }

                    // Glide refuses to start a load for a destroyed activity, so the load is
                    // skipped once the activity is finishing or destroyed.
                    if (!this@GoogleMoreScreenCloudActivity.isFinishing && !this@GoogleMoreScreenCloudActivity.isDestroyed) {
                        Glide.with(this@GoogleMoreScreenCloudActivity)
                            .load(item.csEvent.thumbnailURL)
                            .into(photoView)

                    }

                    // Window background and size are applied after setContentView and before show,
                    // so the dialog opens transparent and full-window.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    dialog.show()

                    return

                }
                // Saved before playing so playPause can replay this item later.
                saveMainTcCsItem = item
                playCs(item)
            }

        }, permission) { itemToDelete ->

            lifecycleScope.launch {
                IOTApplication.showDialog(
                    this@GoogleMoreScreenCloudActivity,
                    R.string.warn,
                    R.string.delete_cs_content,
                    R.string.xml_changembl_btnY,
                    { dialog, which ->

                    },
                    R.string.xml_changembl_btnN,
                    null,
                    Color.BLACK,
                    Color.BLACK
                )
            }
        }

        binding.recyclerView.adapter = adapter

        // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay a
        // linear layout.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Runs after the adapter is attached, because the first page is delivered into it.
        initTcCsData(baseModel)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        binding.volume.setOnClickListener() {
            toggleMute()
        }
    }

    /**
     *  重新获取配置后进入 SD 卡回放
     */
    private fun retryGetConfigs(sn: String) {
        // Repeats the config lookup using the baseModel field rather than the device object; it
        // opens the SD screen on success and shows data_error otherwise.
        lifecycleScope.launch {
            val configs = CacheTools.checkSnAndPrintBaseModel(
                this@GoogleMoreScreenCloudActivity,
                baseModel,
                GlobalFlags.producetConfig
            )
            if (configs != null) {
                val intent = Intent(this@GoogleMoreScreenCloudActivity, MoreScreenSdActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
            } else {
                lifecycleScope.launch {
                    IOTApplication.showToast(
                        2,
                        this@GoogleMoreScreenCloudActivity,
                        getString(R.string.data_error)
                    )
                }

            }
        }
    }

    /**
     * 初始化播放器
     */
    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        // Each player draws into its own TextureView. The activity listens to both, so every state
        // and error callback below can come from either player.
        mainPlayer = ExoPlayer.Builder(this).build()
        mainPlayer.setVideoTextureView(binding.textureView)
        mainPlayer.addListener(this)

        secondPlayer = ExoPlayer.Builder(this).build()
        secondPlayer.setVideoTextureView(binding.littleTextureView)
        secondPlayer.addListener(this)

        // Ticks once a second for as long as the lifecycle scope is active; releasePlayer cancels
        // it.
        seekBarJob = lifecycleScope.launch {
            while (isActive) {
                delay(1000.milliseconds)
                if (mainPlayer.isPlaying) {
                }
            }
        }
    }

    /**
     *  释放播放器
     */
    private fun releasePlayer() {
        // Cancels the job before releasing, so the loop never reads mainPlayer after release.
        seekBarJob.cancel()
        mainPlayer.release()
        secondPlayer.release()
    }

    /**
     * 更新播放界面
     */
    @SuppressLint("SetTextI18n")
    internal fun updatePlayUI(playerState: Int) {
        // Codes: -1 initial, 0 loading, 1 playing, 2 paused, 3 ended, 4 error; any other value
        // changes nothing. This method touches views, so callers on IO switch to Main first. State
        // 0 clears restartRecord, 2 sets pauseState, and 3 clears it.
        when (playerState) {
            // 加载中
            0 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.text = getString(R.string.loading)
                binding.controllerLayout.visibility = View.GONE
                restartRecord = false
            }

            // 播放结束
            3 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.text = getString(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                pauseState = false
            }

            // 初始状态
            -1 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
                binding.controllerLayout.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }

            // 播放中
            1 -> {
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
            }

            // 暂停
            2 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.text = getString(R.string.play_pause)
                pauseState = true
                binding.play.setImageResource(R.drawable.play_arrow)
            }

            // 播放出错
            4 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                // On error both players are stopped, so one channel never keeps playing alone.
                mainPlayer.stop()
                secondPlayer.stop()
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on IO. In order it checks the package, reads the timezone, seeds the dates, loads
     * today, offers the benefits sheet and finally applies the expiry notice. Each UI change is
     * relaunched on lifecycleScope, which runs on the main thread.
     */
    private fun initTcCsData(baseModel: String) {
        lifecycleScope.launch(Dispatchers.IO) {

            showLoadingLayout2()
            val s = currentDate

            // 调用 csPackageInfo，返回 null 时提示并结束
            val csPackageResp = ApiTools.csPackageInfo(this@GoogleMoreScreenCloudActivity, sn)
            // A null response means the call failed: net_error is shown and no date or event data
            // is loaded.
            if (csPackageResp == null) {
                lifecycleScope.launch {
                    IOTApplication.showToast(
                        2,
                        this@GoogleMoreScreenCloudActivity,
                        getString(R.string.net_error)
                    )
                }
                hideLoadingLayout2()
                return@launch
            }
            // Returns early only while the screen is alive and the coroutine active; otherwise
            // execution falls through to the expiry checks with this response.
            if (csPackageResp.error != null) {
                // 返回了错误信息
                if (!this@GoogleMoreScreenCloudActivity.isFinishing && isActive) {
                    // 界面还在，继续
                    lifecycleScope.launch {
                        IOTApplication.showToast(
                            2,
                            this@GoogleMoreScreenCloudActivity,
                            getString(R.string.data_error)
                        )
                    }
                    hideLoadingLayout2()
                    return@launch
                }
            }

            // Expiry is compared in epoch seconds. For example, expire 1,700,000,600 against now
            // 1,700,000,000 logs 600 s remaining.
            if (csPackageResp.expire > (System.currentTimeMillis() / 1000)) {
                // 订阅未过期
                val expire: Long = (csPackageResp.expire - (System.currentTimeMillis() / 1000))
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "cs expire in $expire s")
                }
                // 远程获取时区，失败时读取本地缓存

                val phpTimezone = CameraTools.GetSysConfigs(
                    this@GoogleMoreScreenCloudActivity, sn
                )

                // Uses the remote timezone, falling back to the one cached for this sn.
                // GlobalFlags.devTZ must be set before loadCsSegment, which computes the day
                // bounds with it.
                val timezone = phpTimezone?.tz
                    ?: DeviceListSharedPreferenceHelper.loadDeviceTZ(this@GoogleMoreScreenCloudActivity, sn)
                ExtendTools.getTimeZone(timezone)
                GlobalFlags.devTZ = timezone

                // 获取有云存的日期
                val recordDate = ApiTools.csDate(this@GoogleMoreScreenCloudActivity, sn, 1)
                // Without a date list no keys exist, so loadCsView shows no_cs for every date and
                // loadCsSegment returns early. Otherwise each date is seeded with null, and the
                // date captured in s at launch is loaded with flush.
                if (recordDate != null) {
                    recordDate.date.forEach { date ->
                        // 这个字典只用来判断是否需要查询事件，null是未查询，有数据是查询过有数据
                        dateTimelineMap[date] = null
                    }
                    // 加载当天的云存事件
                    loadCsSegment(s, true)

                }

            }

            delay(1000.milliseconds)

            // 权限为 0、giftState 为 0，且配置中 cs 不为 0 时显示云存福利界面
            if (permission == 0 && csPackageResp.giftState == 0 && !this@GoogleMoreScreenCloudActivity.isFinishing && isActive) {
                val configs = CacheTools.checkSnAndPrintBaseModel(
                    this@GoogleMoreScreenCloudActivity, baseModel, GlobalFlags.producetConfig
                )

                // When configs is null the safe call evaluates to null, and null != 0 is true, so
                // the fragment is shown in that case as well.
                if (configs?.cameraConfig?.cs != 0) {
                    val cloudStorageBenefitsFragment =
                        CloudStorageBenefitsFragment.newInstance(sn)
                    withContext(Dispatchers.Main) {
                        cloudStorageBenefitsFragment.show(supportFragmentManager, "CloudStorageBenefitsFragment")
                    }
                }
            }

            if (csPackageResp.expire < 0) {
                hideLoadingLayout2()
            }
            // A past expiry shows cs_expired when expire > 1, otherwise cs_never_create; for
            // example 0 gives never-created. An expire exactly equal to now passes neither test
            // and only hides the loader.
            if (csPackageResp.expire < System.currentTimeMillis() / 1000) {

                if (!this@GoogleMoreScreenCloudActivity.isFinishing && isActive) {
                    // 界面还在，继续
                    isExpire = true
                    csNoticeShow(if (csPackageResp.expire > 1) R.string.cs_expired else R.string.cs_never_create)
                }
                hideLoadingLayout2()
                return@launch
            } else {
                hideLoadingLayout2()
            }
        }
    }

    /**
     * Posts to the main thread so callers on IO can use it; the change applies asynchronously.
     */
    private fun showLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.VISIBLE
        }
    }

    private fun hideLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.GONE
        }
    }

    /**
     * Posted to the main thread like the loader helpers. When isExpire is set, the shown notice
     * also acts as a link in onClick.
     */
    private fun csNoticeShow(messageId: Int) {
        lifecycleScope.launch {
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(messageId)
        }
    }

    private fun csNoticeDismiss() {
        lifecycleScope.launch {
            binding.notice.visibility = View.GONE
        }
    }

    /**
     * 切换到选中的日期并加载其云存事件
     */
    internal suspend fun loadCsView(dateNew: String) {
        // currentDate changes before the checks, so an expired or unlisted date still becomes the
        // default day for later scroll loads.
        val dateOld = currentDate
        currentDate = dateNew

        if (isExpire) {
            return
        }
        // Dates missing from the map have no records, so the notice is shown and nothing is
        // fetched.
        if (!dateTimelineMap.containsKey(dateNew)) {
            // 不在范围内，显示没有云存视频
            withContext(Dispatchers.Main) {
                csNoticeShow(R.string.no_cs)
            }
            return
        }

        // 在范围内，隐藏通知
        csNoticeDismiss()

        // A null value triggers a flushed fetch. A non-null value triggers a flushed fetch for a
        // different day, or an appended page for the same day.
        if (dateTimelineMap[dateNew] == null) {
            // 没有拉过日期时间轴，拉取之
            loadCsSegment(dateNew, true)
        } else {
            if (dateOld != dateNew) {
                // 要求看不同的日期，以新日期重新拉取
                loadCsSegment(currentDate, true)
            } else {
                // 要求重新拉当天的，则不用清空原先的，从后面接着拉
                loadCsSegment(currentDate, false)
            }
        }
    }

    /**
     * A flush clears the contexts, timelineIndex, event lists, URLs and remainders, and forces
     * isLoading false so that a new day can start while an older load is pending. Loads are
     * skipped while isLoading is true or timelineIndex equals -10.
     */
    internal fun loadCsSegment(day: String = currentDate, flush: Boolean) {
        if (flush) {
            firstChannelEventContext = null
            secondChannelEventContext = null
            timelineIndex = 0
            currentDayEvent.clear()
            csURL.clear()
            channel1Remainder.clear()
            channel2Remainder.clear()
            isLoading = false //强制重置加载状态
        }
        // 正在加载，或者 timelineIndex 为 -10 时返回
        if (isLoading || timelineIndex == -10) return
        // The day must be a key whose value is null and must not already be in flight; otherwise
        // the loader is hidden and nothing starts. Checking and adding happen under one lock so
        // that two callers cannot both reserve the same day.
        synchronized(currentPullDates) {
            // 日期不在范围内、已经拉取过或正在拉取时返回
            if (dateTimelineMap.containsKey(day) && dateTimelineMap[day] == null && !currentPullDates.contains(day)) {
                currentPullDates.add(day)
            } else {
                hideLoadingLayout2()
                return
            }
        }
        isLoading = true

        // Day bounds come from the device timezone and are parsed from the "start" and "end"
        // fields. The launch runs on the main thread, so the adapter is updated there while the
        // network calls suspend.
        val json = ExtendTools.getCurrentDayTimeJson(day, GlobalFlags.devTZ)
        lifecycleScope.launch {
            val list = fetchEventsForDay(
                json.get("start").toString().toLong(),
                json.get("end").toString().toLong(),
                sn
            )
            // A flush replaces the adapter contents; otherwise the new page is appended to the
            // end.
            if (flush) {
                adapter.update(list)
            } else {
                adapter.addItems(list)
            }
            currentPullDates.remove(day)
            isLoading = false //重置加载状态
        }


    }

    /**
     * Page size requested per channel, and also the event count at which a channel counts as done
     * for this call.
     */
    private var lazyLoadingNum = 10 // 每次懒加载的事件数量

    /**
     * Pulls both channels for up to five rounds, then returns only the intervals where a channel-1
     * event and a channel-2 event overlap; events without a partner are kept for the next call.
     */
    private suspend fun fetchEventsForDay(start: Long, end: Long, sn: String) = coroutineScope {
        val firstChannelEvents = mutableListOf<CsItem>()
        // Leftovers from the previous call go first, so they can pair with events fetched now for
        // the other channel.
        firstChannelEvents.addAll(channel1Remainder)
        val secondChannelEvents = mutableListOf<CsItem>()
        secondChannelEvents.addAll(channel2Remainder)

        channel1Remainder.clear()
        channel2Remainder.clear()

        var currentContextFirst = firstChannelEventContext
        var currentContextSecond = secondChannelEventContext

        var firstChannelDone = false
        var secondChannelDone = false

        // Indices for new channel items continue from the current day's event count.
        var firstChannelCounter = currentDayEvent.size
        var secondChannelCounter = currentDayEvent.size

        var attempts = 0

        // For example, if channel 1 returns 4 events without over and channel 2 returns 10,
        // channel 2 is done and only channel 1 pulls again with its new context, within at most
        // five rounds.
        while (!(firstChannelDone && secondChannelDone) && attempts < 5) {
            attempts++

            // 并行发起请求
            val firstChannelDeferred = async {
                // Both requests are async children of coroutineScope, so they run concurrently and
                // an exception in either one cancels the whole fetch.
                if (!firstChannelDone) {
                    ApiTools.csEventURLPull(
                        this@GoogleMoreScreenCloudActivity,
                        sn, start, end, 1, currentContextFirst,
                        lazyLoadingNum
                    )
                } else {
                    null
                }
            }
            val secondChannelDeferred = async {
                if (!secondChannelDone) {
                    ApiTools.csEventURLPull(
                        this@GoogleMoreScreenCloudActivity,
                        sn, start, end, 2, currentContextSecond,
                        lazyLoadingNum
                    )
                } else {
                    null
                }
            }

            // Both results are awaited before either is processed, so contexts and URLs are
            // updated in a fixed channel order.
            val firstChannelResponse = firstChannelDeferred.await()
            val secondChannelResponse = secondChannelDeferred.await()

            // 处理第一个通道的响应
            if (firstChannelResponse != null) {
                // The context is copied into the field as well, so the next call to
                // fetchEventsForDay resumes this channel's paging.
                csURL.add(firstChannelResponse.url)
                currentContextFirst = firstChannelResponse.context
                this@GoogleMoreScreenCloudActivity.firstChannelEventContext = currentContextFirst
                firstChannelResponse.events.forEachIndexed { index, event ->
                    firstChannelEvents.add(CsItem(firstChannelCounter + index, event))
                }
                firstChannelCounter += firstChannelResponse.events.size
                // A full page or the server's over flag ends this channel's pulls; a short page
                // without over asks again in the next round.
                if (firstChannelResponse.events.size >= lazyLoadingNum || firstChannelResponse.over) {
                    firstChannelDone = true
                }
            }

            if (secondChannelResponse != null) {
                csURL.add(secondChannelResponse.url)
                currentContextSecond = secondChannelResponse.context
                this@GoogleMoreScreenCloudActivity.secondChannelEventContext = currentContextSecond
                secondChannelResponse.events.forEachIndexed { index, event ->
                    secondChannelEvents.add(CsItem(secondChannelCounter + index, event))
                }
                secondChannelCounter += secondChannelResponse.events.size
                if (secondChannelResponse.events.size >= lazyLoadingNum || secondChannelResponse.over) {
                    secondChannelDone = true
                }

            }

            // Also stops when one channel is done, which yields null by design, and the other
            // request returned null.
            if (firstChannelResponse == null && secondChannelResponse == null) {
                // 如果两个通道都无响应，可以提前终止循环
                Log.w(TAG, "fetchEventsForDay: 两个通道均无响应，提前终止循环")
                break
            }
        }

        // 检查循环是否因达到最大尝试次数而终止
        if (attempts >= 5) {
            // Also logged when both channels finished exactly in the fifth round, since attempts
            // is then 5.
            Log.w(TAG, "fetchEventsForDay: 达到最大循环次数 (5)，提前终止")
        }

        // 取两个通道事件的重叠时间段
        val overlappingEvents = mutableListOf<CsItem>()
        // Each channel-1 event is checked against every remaining channel-2 event, and each
        // channel-2 event that overlaps is consumed, so a channel-2 event pairs at most once. For
        // example, [100,200] and [150,250] give [150,200], while [100,200] and [200,300] only
        // touch and are skipped.
        val remainingEvents2 = secondChannelEvents.toMutableList()

        firstChannelEvents.forEach { entry1 ->
            var matched = false
            val iterator = remainingEvents2.iterator()
            while (iterator.hasNext()) {
                val entry2 = iterator.next()
                val overlapStart = maxOf(entry1.csEvent.start, entry2.csEvent.start)
                val overlapEnd = minOf(entry1.csEvent.end, entry2.csEvent.end)

                if (overlapStart < overlapEnd) {
                    val event = TcCsEvent()
                    event.start = overlapStart
                    event.end = overlapEnd
                    // Prefers the channel-1 thumbnail when it is non-empty. The url stays empty
                    // because playCs signs csURL entries with the event's times instead.
                    event.thumbnailURL = entry1.csEvent.thumbnailURL?.takeIf { it.isNotEmpty() } ?: entry2.csEvent.thumbnailURL
                    event.url = ""
                    // Merged items are numbered from 0 within this call, independent of the
                    // channel counters.
                    overlappingEvents.add(CsItem(overlappingEvents.size, event))
                    iterator.remove()
                    matched = true
                }
            }
            // An unmatched channel-1 event waits in channel1Remainder for the next page.
            if (!matched) {
                channel1Remainder.add(entry1)
            }
        }
        // Channel-2 events that paired with nothing are carried over the same way.
        channel2Remainder.addAll(remainingEvents2)

        overlappingEvents
    }


    /**
     * 播放云存视频
     */
    private fun playCs(csItem: CsItem) {
        // 展示转圈
        updatePlayUI(0)
        // Both views are reset and both players stopped before any new request, so the previous
        // clip stops while the new URLs are being signed.
        binding.textureView.reset()
        binding.littleTextureView.reset()

        mainPlayer.stop()
        secondPlayer.stop()
        lifecycleScope.launch(Dispatchers.IO) {
            // Without a base URL nothing can be signed, so a data error is shown and playback ends
            // here.
            if (csURL.isEmpty()) {
                // 没有 URL，播放不了，显示通知
                IOTApplication.showToast(
                    2,
                    this@GoogleMoreScreenCloudActivity,
                    getString(R.string.data_error)
                )
                hideLoadingLayout2()
                return@launch
            }
            // Both streams are signed over the same start and end of the merged event, from
            // csURL[0] and csURL[1].
            val start = csItem.csEvent.start
            val end = csItem.csEvent.end
            // 第1码流
            val signResponse1 = ApiTools.csSignedVideoURL(
                this@GoogleMoreScreenCloudActivity,
                csURL[0], start, end, null, 1, null
            )
            // A failed signing request puts the player area into the error state on the main
            // thread.
            if (signResponse1 == null) {
                // 视频 URL 申请失败
                withContext(Dispatchers.Main) {
                    updatePlayUI(4)
                }
                IOTApplication.showToast(
                    2,
                    this@GoogleMoreScreenCloudActivity,
                    getString(R.string.net_error)
                )
                return@launch
            }
            val signResponse1URL = signResponse1.url
            if (signResponse1URL != null) {
                // Started on the main thread because ExoPlayer must be used from the thread it was
                // built on.
                lifecycleScope.launch {
                    playWithExoPlayer(signResponse1URL, 0)
                }
            } else {
                // 视频 URL 未能申请成功
                withContext(Dispatchers.Main) {
                    updatePlayUI(4)
                }
                IOTApplication.showToast(
                    2,
                    this@GoogleMoreScreenCloudActivity,
                    getString(R.string.data_error)
                )
            }
            // 第2码流
            val signResponse2 = csURL.getOrNull(1)?.let {
                // Runs only when a second base URL exists; getOrNull yields null otherwise, which
                // ends the launch before the second player starts.
                ApiTools.csSignedVideoURL(
                    this@GoogleMoreScreenCloudActivity,
                    it, start, end, null, 2, null
                )
            }
            // 第2码流，如果请求失败，不处理，不管
            if (signResponse2 == null) {
                return@launch
            }
            val signResponse2URL = signResponse2.url
            if (signResponse2URL != null) {
                lifecycleScope.launch {
                    playWithExoPlayer(signResponse2URL, 1)
                }
            }

        }
    }

    /**
     *  播放视频
     */
    @OptIn(UnstableApi::class)
    @SuppressLint("SetTextI18n")
    internal fun playWithExoPlayer(url: String, channel: Int) {
        // Channel 0 selects mainPlayer and any other value selects secondPlayer. setMediaItem
        // replaces the current item, prepare then play starts it, and readiness arrives through
        // onPlaybackStateChanged. Clearing restartRecord re-enables the play button.
        val player = if (channel == 0) {
            mainPlayer
        } else {
            secondPlayer
        }

        currentMainPlayUrl = url
        restartRecord = false

        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    /**
     * 截屏
     */
    private fun screenshot() {
        // A capture needs the main player playing; otherwise the activity only shows a hint.
        if (!mainPlayer.isPlaying) {
            runOnUiThread() {
                IOTApplication.showToast(
                    2,
                    this@GoogleMoreScreenCloudActivity,
                    getString(R.string.require_play_operation)
                )
            }
            return
        }

        // Videos up to 1920 px wide are captured at their own size, and wider ones at 2880x1620;
        // for example 1920x1080 stays 1920x1080 and 3840x2160 becomes 2880x1620.
        val size1 = mainPlayer.videoSize
        val bitmap1 = binding.textureView.getBitmap(
            if (size1.width <= 1920)
                size1.width
            else
                2880,
            if (size1.width <= 1920)
                size1.height
            else
                1620
        )
        // The small view uses the same size rule with the second player's dimensions.
        val size2 = secondPlayer.videoSize
        val bitmap2 = binding.littleTextureView.getBitmap(
            if (size2.width <= 1920)
                size2.width
            else
                2880,
            if (size2.width <= 1920)
                size2.height
            else
                1620
        )
        // Each non-null bitmap is saved on its own, so one tap can add up to two images to the
        // gallery.
        bitmap1?.run {
            ExtendTools.saveBitmapToGallery(this@GoogleMoreScreenCloudActivity, bitmap1)
        }
        bitmap2?.run {
            ExtendTools.saveBitmapToGallery(this@GoogleMoreScreenCloudActivity, bitmap2)
        }
    }

    /**
     * 顶部返回按钮
     */
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When enterLiveMode is 1 the home arrow goes straight to MainActivity; otherwise it
        // dispatches a back press, which runs the callback registered in onCreate.
        if (item.itemId == android.R.id.home) {
            if (GlobalFlags.enterLiveMode == 1) {
                redirectToTargetActivity()
            } else {
                onBackPressedDispatcher.onBackPressed() // 处理返回事件
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // The notice acts only after expiry, the play button is ignored while restartRecord is
        // set, and the full-screen button toggles the mode and swaps its icon.
        when (v.id) {
            binding.date.id -> {
                showCalendarDialog()
            }

            binding.notice.id -> {
                if (isExpire) {
                    toSettingListActivity()
                }
            }

            binding.play.id -> {
                if (!restartRecord) {
                    playPause()
                }
            }

            binding.record.id -> {
            }

            binding.screenshot.id -> {
                screenshot()
            }

            binding.fullscreen.id -> {
                if (!isFullScreen) {
                    enterFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen_exit) // 全屏状态下使用 fullscreen_exit 图标
                } else {
                    exitFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen) // 非全屏状态下使用 fullscreen 图标
                }
            }

        }
    }

    /**
     * 管理页面
     */
    private fun toSettingListActivity() {
        // Sets GlobalFlags.flag2 before opening CloudManageActivity for this sn.
        GlobalFlags.flag2 = true
        val intent = Intent(this, CloudManageActivity::class.java)
        intent.putExtra("sn", sn)
        startActivity(intent)
    }

    /**
     * 播放/暂停
     */
    private fun playPause() {
        // While main is playing, both players are paused together and the paused UI is shown.
        if (mainPlayer.isPlaying) {
            mainPlayer.pause()
            secondPlayer.pause()
            updatePlayUI(2)
            return
        } else {
            if (mainPlayer.playbackState == Player.STATE_IDLE && (mainPlayer.playbackState == Player.STATE_ENDED)) {
                if (currentMainPlayUrl != null) {
                    playWithExoPlayer(currentMainPlayUrl!!, 0)
                    playWithExoPlayer(currentSecondPlayUrl!!, 1)
                    updatePlayUI(0)
                }
                return
            }
        }

        // With restartRecord clear, a pause started from this screen is resumed and otherwise the
        // saved item is played again; with it set, both players simply resume. Either path ends by
        // showing the playing UI.
        if (!restartRecord) {
            if (pauseState) {
                // 说明是之前暂停播放的, 继续播放
                mainPlayer.play()
                secondPlayer.play()
            } else {
                // 不是之前暂停播放的, 重新播放
                saveMainTcCsItem?.run {
                    playCs(saveMainTcCsItem!!)
                }
            }
        } else {
            updatePlayUI(1)
            mainPlayer.play()
            secondPlayer.play()
        }
        updatePlayUI(1)
    }

    /**
     * 屏幕横竖屏变化的回调
     */
    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape fills the screen. Portrait keeps full width at 16:9, so 1080 px wide gives
        // 1080 * 9 / 16 = 607 px in integer math.
        super.onConfigurationChanged(newConfig)
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val layoutParams = binding.videoLayout.layoutParams
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){ // For AppCompatActivity, use Configuration.ORIENTATION_LANDSCAPE
            layoutParams.width = width
            layoutParams.height = height
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){ // For AppCompatActivity, use Configuration.ORIENTATION_PORTRAIT
            layoutParams.width = width
            layoutParams.height = width * 9 / 16
        }
    }

    /**
     * 进入全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Suppress("DEPRECATION")
    private fun enterFullScreen() {
        // Bars are hidden through both the legacy flags and the insets controller for the checked
        // manufacturer. Sensor landscape allows either landscape direction, and id1 becomes
        // INVISIBLE, so it keeps its layout space.
        if (GlobalFlags.manufacturer == "HUAWEI") {
            hideSystemBars(this@GoogleMoreScreenCloudActivity)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        supportActionBar?.hide()
        binding.id1.visibility = View.INVISIBLE
        isFullScreen = true
    }

    /**
     * 退出全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Suppress("DEPRECATION")
    private fun exitFullScreen() {
        // Restores portrait, the action bar and id1. The final assignment replaces the whole flag
        // set with LIGHT_STATUS_BAR, overriding the earlier VISIBLE value.
        if (GlobalFlags.manufacturer == "HUAWEI") {
            showSystemBars(this@GoogleMoreScreenCloudActivity)
        }
        binding.textureView.reset()
        binding.littleTextureView.reset()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding.id1.visibility = View.VISIBLE
        supportActionBar?.show()
        isFullScreen = false

        val decorView = window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    }

    /*隐藏华为状态条和导航栏*/
    @Suppress("DEPRECATION")
    fun hideSystemBars(activity: Activity) {
        // setDecorFitsSystemWindows(false) lets content draw behind the bars, and a swipe shows
        // them only temporarily.
        window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }


    /* 显示系统栏（状态栏和导航栏） */
    fun showSystemBars(activity: Activity) {
        // Only shows the bars again; decor fitting is left as hideSystemBars set it.
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 显示日历
     */
    @SuppressLint("SetTextI18n")
    private fun showCalendarDialog() {

        // Built once and not cancelable, so only the cancel and ok buttons close it. Ok shows the
        // chosen date and loads it through loadCsView on IO.
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val view = LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
            calendarDialog!!.setContentView(view)
            calendarDialog!!.setCancelable(false)

            val calendar = view.findViewById<CalendarView>(R.id.calendar)
            calendar.setOnSelectorListener(this)

            val cancel = view.findViewById<TextView>(R.id.cancel)
            cancel.setOnClickListener { calendarDialog!!.dismiss() }

            val ok = view.findViewById<TextView>(R.id.ok)
            ok.setOnClickListener {
                calendarDialog!!.dismiss()
                val selectDate = calendar.getSelectDate()
                binding.dateText.text = selectDate

                lifecycleScope.launch(Dispatchers.IO) {
                    loadCsView(selectDate)
                }
            }
        }
        // Red points are refreshed from the map keys on every show, so dates fetched later appear.
        calendarDialog?.run {
            val calendar = findViewById<CalendarView>(R.id.calendar)
            calendar.setRedPointDate(dateTimelineMap.keys)
            show()
        }
    }

    /**
     * CsItem点击列表的回调
     */
    override fun onItemClick(item: CsItem, view: View) {
        // Same routing as the adapter's listener, plus the delete button, which only opens a
        // confirmation dialog; other taps save and play the item.
        if (view is ImageView) {
            // 这里可以处理 ImageView 的点击事件，例如弹出对话框显示
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_photo_view)

            val closeButton = dialog.findViewById<Button>(R.id.btnClosePhotoView)
            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            val photoView = dialog.findViewById<View>(R.id.photo_view) as PhotoView
            val rorateButton = dialog.findViewById<Button>(R.id.button2)
            rorateButton.setOnClickListener {
                photoView.rotation = 90f
                val layoutParams = photoView.layoutParams
                layoutParams.width = ExtendTools.dpToPx(this@GoogleMoreScreenCloudActivity, 700)
                photoView.layoutParams = layoutParams
                // Disable the button after clicking
                val button = dialog.findViewById<Button>(R.id.button2)
                button.isEnabled = false
            }

            if (!this@GoogleMoreScreenCloudActivity.isFinishing && !this@GoogleMoreScreenCloudActivity.isDestroyed) {
                Glide.with(this@GoogleMoreScreenCloudActivity)
                    .load(item.csEvent.thumbnailURL)
                    .into(photoView)

            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.show()

            return

        }

        if (view.id == R.id.delete_btn) {
            lifecycleScope.launch {
                IOTApplication.showDialog(
                    this@GoogleMoreScreenCloudActivity,
                    R.string.warn,
                    R.string.delete_cs_content,
                    R.string.xml_changembl_btnY,
                    { dialog, which ->

                    },
                    R.string.xml_changembl_btnN,
                    null,
                    Color.BLACK,
                    Color.BLACK
                )
            }
            return
        }
        saveMainTcCsItem = item
        playCs(item)
    }

    /**
     * Both players report here: READY from either shows the playing UI, and ENDED from either
     * stops both and shows the ended state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                updatePlayUI(1)
            }

            Player.STATE_ENDED -> {

                mainPlayer.stop()
                secondPlayer.stop()
                updatePlayUI(3)
            }
        }
    }

    /**
     * An error from either player switches to state 4, which stops both players.
     */
    override fun onPlayerError(error: PlaybackException) {
        updatePlayUI(4)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Both players seek to the bar's progress in milliseconds, and only while main is playing.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.run {
            if (mainPlayer.isPlaying) {
                mainPlayer.seekTo(seekBar.progress.toLong())
                secondPlayer.seekTo(seekBar.progress.toLong())
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
    }

    override fun onMonthSelect(year: Int, month: Int) {
    }

    /**
     * Reset to 0 on every flush; while it equals -10, loadCsSegment does nothing.
     */
    internal var timelineIndex = 0
}
