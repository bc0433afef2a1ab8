/*
 * Plays cloud-stored recordings of a two-channel camera. It reads the device serial number and
 * model from the intent and the device cache, then asks the cloud API for the package expiry and
 * for the dates that have recordings. It loads one day's events for both channels and keeps only
 * the time spans where a channel-1 event overlaps a channel-2 event. Tapping a merged entry
 * requests signed video URLs and plays them in two ExoPlayer instances, a main one and a small
 * one, driven together by the play, pause, seek and error callbacks. Paging is gated by
 * dateTimelineMap, currentPullDates, isLoading and timelineIndex, and csURL is filled during event
 * fetching and read by playCs. The players are built in onStart and released in onStop, so player
 * calls are valid only between those two callbacks.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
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
import com.ixviZa.myapplication.common.api.models.TcCsEvent
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityMoreScreenCloudBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.CsAdapter
import com.ixviZa.myapplication.main.device.plackBack.CsItem
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.device.settings.SettingListActivity
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the click, list-item, player, calendar, seek-bar and offline-sheet listener
 * interfaces, so this activity is the callback target for all of them.
 */
class MoreScreenCloudActivity :
    AppCompatActivity(),
    View.OnClickListener,
    CsItem.OnItemClickListener,
    Player.Listener,
    CalendarView.OnSelectorListener,
    SeekBar.OnSeekBarChangeListener,
    OfflineBottomSheet.OnSubmitClickListener {

    private var TAG:String = javaClass.simpleName
    lateinit var binding: ActivityMoreScreenCloudBinding
    lateinit var adapter: CsAdapter
    lateinit var sn: String
    /**
     * Starts at 1 and is replaced by the cached device's permission. It is handed to CsAdapter,
     * and a value of 0 together with giftState 0 lets initTcCsData show the benefits dialog.
     */
    private var permission:Int=1
    /**
     * onStart reloads cloud data only when this is non-empty. refresh sets it from the intent and
     * then overrides it with the cached device's value.
     */
    private var baseModel: String=""
    /**
     * Its size is the starting index for items built in fetchEventsForDay. loadCsSegment clears it
     * whenever a day is reloaded.
     */
    private lateinit var currentDayEvent:ArrayList<CsItem> //检测事件及其顺序
    private lateinit var myToolbar: MyToolBar
    private lateinit var mainPlayer: ExoPlayer
    private lateinit var secondPlayer: ExoPlayer
    /**
     * Paging cursor returned by the channel-1 event API and sent back with the next request. It is
     * reset to null on a clearing load, so paging restarts from the beginning of the day.
     */
    private var firstChannelEventContext: String? = null //上下文
    private var secondChannelEventContext: String? = null //上下文
    private var devChannelNum=1 //设备通道
    /**
     * Items carried into the next fetchEventsForDay call, where they are placed ahead of new
     * results and then cleared.
     */
    private val channel1Remainder: MutableList<CsItem> = ArrayList()
    private val channel2Remainder: MutableList<CsItem> = ArrayList()
    /**
     * Receives one URL per non-null event response. playCs uses position 0 for the main player and
     * position 1 for the small player.
     */
    private var csURL: MutableList<String> = ArrayList() //云存链接
    internal lateinit var currentDate:String //当前日历
    /**
     * Keys are the dates reported as having recordings. A null value means the day has not been
     * pulled, and loadCsSegment fetches only dates that are present with a null value.
     */
    internal val dateTimelineMap= HashMap<String,TcCsTimeResponse?>()
    /**
     * Dates with a fetch in flight. Checks and adds happen under a lock, so repeated scroll
     * triggers for the same date return early.
     */
    private val currentPullDates=ArrayList<String>()
    /**
     * Reset to 0 on a clearing load; while it equals -10, loadCsSegment does not load.
     */
    internal var timelineIndex=0
    /**
     * True from the start of a fetch until the adapter has received its results. While true,
     * further non-clearing loads are skipped.
     */
    internal var isLoading = false
    /**
     * Page-size threshold that each channel's event count is compared against to decide whether
     * that channel is finished.
     */
    private var lazyLoadingNum:Int=10
    private var calendarDialog: Dialog?=null
    private var isFullScreen=false
    private var configs: baseModelConfig?=null
    private var online:Int=0
    private var isMuted=false
    private lateinit var audioManager: AudioManager
    /**
     * Holds the last URL passed to playWithExoPlayer, whichever channel it was for. playPause
     * reuses it.
     */
    private var currentMainPlayUrl:String?=null
    private var currentSecondPlayUrl:String?=null
    /**
     * Created in initPlayer and cancelled in releasePlayer. Calling releasePlayer before
     * initPlayer would hit an uninitialized lateinit property.
     */
    private lateinit var seekBarJob: Job
    /**
     * The last list item chosen for playback. playPause passes it to playCs again to restart from
     * fresh signed URLs.
     */
    private var saveMainTcCsItem: CsItem?=null
    private var saveSecondTcCsItem: CsItem?=null
    /**
     * Set by the paused UI state (2) and cleared by the ended state (3) and by onStop. When true,
     * playPause resumes the players instead of restarting the clip.
     */
    private var pauseState=false
    /**
     * Set in onStop when either player was playing. Cleared by the loading UI state and by
     * playWithExoPlayer, and while it is true, onClick ignores the play button.
     */
    private var restartRecord=false
    /**
     * Set once initTcCsData finds the package expired. After that loadCsView returns at once, and
     * tapping the notice opens the settings screen.
     */
    private var isExpire=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = resources.displayMetrics
        // Density is stored globally before any view is sized, because the ExtendTools text-size
        // calls below read GlobalFlags.density.
        GlobalFlags.density=displayMetrics.density //传入屏幕信息到全局
        binding= ActivityMoreScreenCloudBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this,this,findViewById(R.id.more_screen_cloud_root))
        myToolbar=binding.myToolbar
        myToolbar.setTitle(getString(R.string.playback))
        // The toolbar back arrow only finishes this activity, while the system back gesture goes
        // through redirectToTargetActivity.
        myToolbar.setOnBackClick {
            finish()
        }
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage,GlobalFlags.density,16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage,GlobalFlags.density,16)
        // Defaults the shown day to today on the phone's clock, formatted as year-month-day; the
        // date picker later replaces it.
        currentDate=ExtendTools.format(System.currentTimeMillis(),"yyyy-MM-dd")
        binding.dateText.setText(currentDate)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText,GlobalFlags.density,18)
        onBackPressedDispatcher.addCallback(this,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                redirectToTargetActivity()
            }
        })
        // Must be initialised before refresh, because refresh reaches initTcCsData and
        // loadCsSegment, which clear this list.
        currentDayEvent=ArrayList()
        refresh()

    }

    /**
     * Resets the live-mode flag and returns to MainActivity. CLEAR_TOP with SINGLE_TOP reuses an
     * existing MainActivity in the task and finishes the activities above it instead of stacking a
     * new copy.
     */
    private fun redirectToTargetActivity(){
        GlobalFlags.enterLiveMode=0
        val intent=Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
    }

    /**
     * Mutes or unmutes the system music stream rather than the players, so the change affects all
     * media audio on the phone. isMuted and the icon track the last call. audioManager is assigned
     * near the end of refresh, before the volume click listener is set.
     */
    private fun toggleMute(){
        if (isMuted){
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_UNMUTE,0)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted=false
        }else{
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_MUTE,0)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted=true
        }
    }

    private fun showBottomSheet() {
        // This activity receives the sheet's chosen action through onSubmitClick.
        val bottomSheet = OfflineBottomSheet(this)
        bottomSheet.setOnSubmitClickListener(this)
        bottomSheet.show()
    }

    override fun onSubmitClick(action: String) {
        // Only the two action strings below are handled; any other action is ignored. The connect
        // path forwards the serial number and reports the device as offline (0).
        when (action) {
            "connect_net" -> {
                // 处理连接网络操作
                val intent = Intent(this,
                    InitNetGuideActivity::class.java)
                intent.putExtra("sn",sn)
                intent.putExtra("onlineStatus",0)
                startActivity(intent)
            }
            "more_help" -> {
                // 处理更多帮助操作
                startActivity(Intent(this, OfflineDocumentActivity::class.java))
            }
        }
    }

    override fun onStart() {
        // Players are rebuilt on every start because onStop releases them. In full screen on
        // HUAWEI phones the system bars are hidden again, since they can reappear after the
        // activity returns.
        super.onStart()
        // Called before GlobalFlags.manufacturer is compared below and in the full-screen helpers.
        ExtendTools.getCurrentMobileBrand()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPlayer()
        if (isFullScreen){
            if (GlobalFlags.manufacturer=="HUAWEI") {
                val windowInsetsController = this.let { WindowCompat.getInsetsController(it.window, it.window.decorView)}
                windowInsetsController!!.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

        }
        // GlobalFlags.resetBack requests a reload of cloud data. It is cleared before reloading,
        // so one request causes one reload.
        if (GlobalFlags.resetBack && baseModel!=""){
            //重置标记已置位时，重新加载云存数据
            GlobalFlags.resetBack=false
            initTcCsData(baseModel)
        }
    }

    override fun onStop() {
        // Keeps the screen awake only while visible. restartRecord records that playback was
        // interrupted, the ended UI state is shown, and pauseState is cleared so that the next
        // play does not try to resume released players.
        super.onStop()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (mainPlayer.isPlaying) {
            restartRecord=true
        }
        if (secondPlayer.isPlaying) {
            restartRecord=true
        }
        updatePlayUI(3)
        pauseState=false
        // Releasing here means mainPlayer and secondPlayer must be rebuilt by initPlayer in
        // onStart before any further use.
        releasePlayer()
    }

    private fun refresh(){
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null.
        sn="${intent.getStringExtra("sn")}"
        val device= CacheTools.getDevice(sn)
        online = intent.getIntExtra("online", 0)
        baseModel="${intent.getStringExtra("baseModel")}"

        // Cached device data overrides the intent's baseModel and permission. An offline device
        // loses the SD button, and the cloud button's right margin drops to 0, because 0 dp
        // converts to 0 px.
        if (device!=null){
            permission=device.permission
            baseModel=device.baseModel
            baseModel=device.baseModel
            if (device.online==1){
                binding.sdStorage.setOnClickListener(this)
            }else{
                binding.sdStorage.visibility=View.GONE
                val params = binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                params.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics).toInt()
            }
        }
        // The offline sheet depends on the intent's online flag, independent of the cached device
        // state.
        if (online==0){
            showBottomSheet()
        }
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The value stored in lastVisibleItemPosition comes from
                    // findFirstVisibleItemPosition. For example, with 20 items, 14 as the first
                    // visible position and 6 on screen, 6 + 14 >= 20 triggers a load. This check
                    // runs on every scroll event, so loadCsSegment's isLoading and
                    // currentPullDates guards stop repeated requests.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val visibleItemCount = layoutManager.childCount
                    // 判断是否滑动到最后一个 item
                    if (visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                        // 滑动到最后一个 item，进行下拉更多操作
                        lifecycleScope.launch(Dispatchers.IO){
                            // clear=false keeps the saved channel contexts and appends to the
                            // list, for currentDate by default.
                            loadCsSegment(clear = false)
                        }
                    }
                }
            }
        )

        // Replaces any listener set above. When the product config for the cached device's model
        // resolves, it opens the SD-card playback screen with the serial number. A missing device
        // or config falls back to retryGetConfigs.
        binding.sdStorage.setOnClickListener {
            val configBasic = device?.let {
                CacheTools.checkSnAndPrintBaseModel(
                    it
                        .baseModel, GlobalFlags.producetConfig
                )
            }
            configs = configBasic
            if (configs!=null){
                val intent = when  {
                    configs!!.cameraConfig.channel==2 -> {
                        Intent(this, MoreScreenSdActivity::class.java)
                    }
                    else -> {
                        Intent(this, MoreScreenSdActivity::class.java)
                    }
                }
                intent.putExtra("sn", sn)
                startActivity(intent)
            }else{
                retryGetConfigs(sn)
            }
        }

        binding.date.setOnClickListener(this)
        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        binding.record.visibility=View.GONE //隐藏
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        // Starts in the no-video state, with the controls and the notice hidden until a clip or
        // expiry message arrives.
        updatePlayUI(-1)
        // The click callback opens a full-screen photo dialog for thumbnail (ImageView) taps and
        // plays the item for any other view. The rotate button turns the image 90 degrees, widens
        // it to 700 dp and then disables itself, so it applies only once. Glide refuses loads for
        // a destroyed activity, hence the finishing and destroyed check.
        adapter = CsAdapter(ArrayList(),object : CsItem.OnItemClickListener {
            override fun onItemClick(item: CsItem, view: View) {
                if (view is ImageView){
                    val dialog = Dialog(this@MoreScreenCloudActivity)
                    dialog.setContentView(R.layout.dialog_photo_view)
                    val closeButton: Button = dialog.findViewById(R.id.btnClosePhotoView)
                    closeButton.setOnClickListener {
                        dialog.dismiss()
                    }
                    val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)
                    val button2=dialog.findViewById<Button>(R.id.button2)
                    button2.setOnClickListener(){
                        photoView.rotation = 90f
                        val layoutParams = photoView.layoutParams
                        layoutParams.width = ExtendTools.dpToPx(this@MoreScreenCloudActivity,700)
                        photoView.layoutParams = layoutParams
                        dialog.findViewById<Button>(R.id.button2).isEnabled=false
                    }
                    if ((!this@MoreScreenCloudActivity.isFinishing && !this@MoreScreenCloudActivity.isDestroyed)) {
                        Glide.with(this@MoreScreenCloudActivity)
                            .load(item.csEvent.thumbnailURL)
                            .into(photoView)
                    }
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.show()
                }else{
                    saveMainTcCsItem=item
                    playCs(item)
                }
            }
        },permission,{itemToDelete:CsItem ->
            lifecycleScope.launch{
                // The object returned by ShowDeleteConfirmDialog is invoked at once, inside a
                // main-thread coroutine of this lifecycle scope.
                ShowDeleteConfirmDialog(this@MoreScreenCloudActivity, itemToDelete)()
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Runs after the cache override above, so the reload uses the cached model when a device
        // entry exists.
        initTcCsData(baseModel)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.volume.setOnClickListener {
            toggleMute()
        }
        GlobalFlags.notifitionPage=1 //回调通知刷新页面到当前页面
    }

    //重新检查套餐配置，存在时跳转到sd卡页面
    private fun retryGetConfigs(sn: String) {
        lifecycleScope.launch{
            val config = CacheTools.checkSnAndPrintBaseModel(
                baseModel,
                GlobalFlags.producetConfig
            )
            if (config!=null){
                val intent = when  {
                    config.cameraConfig.channel==2 -> {
                        Intent(
                            this@MoreScreenCloudActivity,
                            MoreScreenSdActivity::class.java
                        )
                    }
                    else -> {
                        Intent(
                            this@MoreScreenCloudActivity,
                            MoreScreenSdActivity::class.java
                        )
                    }
                }
                intent.putExtra("sn", sn)
                startActivity(intent)
                return@launch
            }else{
                lifecycleScope.launch{
                    IOTApplication.showToast(2,this@MoreScreenCloudActivity,getString(R.string.data_error))
                }
            }
        }
    }

    /**
     * Builds two players, each drawing into its own TextureView. Both report to this activity, so
     * onPlaybackStateChanged and onPlayerError fire for either player. The coroutine checks
     * mainPlayer once a second until releasePlayer cancels it.
     */
    private fun initPlayer(){
        mainPlayer=ExoPlayer.Builder(this).build()
        mainPlayer.setVideoTextureView(binding.textureView)
        mainPlayer.addListener(this)
        secondPlayer=ExoPlayer.Builder(this).build()
        secondPlayer.setVideoTextureView(binding.littleTextureView)
        secondPlayer.addListener(this)

        seekBarJob=lifecycleScope.launch{
            while(this.isActive){
                delay(1000)
                if (mainPlayer.isPlaying){
                }
            }
        }
    }

    private fun releasePlayer(){
        // Stops the polling loop before the players it reads are released.
        seekBarJob.cancel()
        mainPlayer.release()
        secondPlayer.release()
    }

    /**
     * The state codes are -1 for no video, 0 for loading, 1 for playing, 2 for paused, 3 for ended
     * and 4 for error; any other value changes nothing. Side effects: 0 clears restartRecord, 2
     * sets pauseState, 3 clears it, and 4 stops both players. States 2 and 3 leave the controller
     * bar as it was.
     */
    private fun updatePlayUI(state:Int){
        when(state){
            -1->{
                //无视频
                binding.loadingLayout.visibility=View.VISIBLE
                binding.loadingPb.visibility=View.GONE
                binding.loadingText.visibility=View.GONE
                binding.controllerLayout.visibility=View.GONE
                binding.notice.visibility=View.GONE
            }
            0->{
                //加载中
                binding.loadingLayout.visibility=View.VISIBLE
                binding.loadingPb.visibility=View.VISIBLE
                binding.loadingText.visibility=View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.controllerLayout.visibility=View.GONE
                restartRecord=false
            }
            1->{
                //播放中
                binding.loadingLayout.visibility=View.GONE
                binding.controllerLayout.visibility=View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
            }
            2->{
                //暂停
                binding.loadingLayout.visibility=View.VISIBLE
                binding.loadingPb.visibility=View.GONE
                binding.loadingText.setText(R.string.play_pause)
                pauseState=true
                binding.play.setImageResource(R.drawable.play_arrow)
            }
            3->{
                //播放完成，暂停
                binding.loadingLayout.visibility=View.VISIBLE
                binding.loadingPb.visibility=View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                pauseState=false
            }
            4->{
                //播放错误，报错
                binding.loadingLayout.visibility=View.VISIBLE
                binding.loadingPb.visibility=View.GONE
                mainPlayer.stop()
                secondPlayer.stop()
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility=View.GONE
            }
        }
    }

    /**
     * Runs on the IO dispatcher. A null or error package response ends the load. If expire, in
     * Unix seconds, is still in the future, it resolves the device time zone, records the dates
     * with recordings and loads today's page. After a one-second delay it may offer the gift
     * dialog, then shows an expiry notice when needed. currentDate is captured first, so the
     * initial page uses the date that was current when loading began.
     */
    private fun initTcCsData(baseModel: String){
        lifecycleScope.launch(Dispatchers.IO){
            showLoadingLayout2()
            //初始化，拉取日历csdate,在全局字典中保存时间轴代表信息
            //1天1天拉取，日历形式
            //获取now
            val tempCurrentDate=currentDate
            val tcCsTimeResponse= ApiTools.tcCsPackageInfo(this@MoreScreenCloudActivity, sn)
            if (tcCsTimeResponse==null){
                hideLoadingLayout2()
                return@launch
            }else if (tcCsTimeResponse.error != null && !isFinishing && isActive) {
                //处理错误消息
                lifecycleScope.launch{
                    IOTApplication.showToast(2,this@MoreScreenCloudActivity,getString(R.string.data_error))
                }
                hideLoadingLayout2()
                return@launch
            }
            // Example: expire 1000 seconds beyond now gives a timeDifference of 1000 and loads
            // data; an expire at or before now skips to the checks below.
            if (tcCsTimeResponse.expire>System.currentTimeMillis()/1000){
                val timeDifference=tcCsTimeResponse.expire-System.currentTimeMillis()/1000
                withContext(Dispatchers.Main){
                    LogUtil.d(TAG,"initTcCsData: timeDifference = $timeDifference")
                }
                val localSysConfigs= CameraTools.GetSysConfigs(this@MoreScreenCloudActivity,sn)
                // The device's stored config is preferred, with the saved preference as fallback.
                // One of them must supply a time zone, because the value is dereferenced with !!
                // and then stored in GlobalFlags.devTZ, which loadCsSegment uses to compute day
                // boundaries.
                val tz=if (localSysConfigs!=null) {localSysConfigs.tz}else{DeviceListSharedPreferenceHelper.loadDeviceTZ(this@MoreScreenCloudActivity,sn)}
                ExtendTools.getTimeZone(tz!!)
                GlobalFlags.devTZ = tz
                val tcCsDateResponse= ApiTools.tcCsDate(this@MoreScreenCloudActivity, sn, 1)
                if (tcCsDateResponse!=null){
                    // Only the keys are filled here; each day's events are pulled when that day is
                    // loaded.
                    for (i in tcCsDateResponse.date){
                        dateTimelineMap.put(i,null) //将有云存的日期Key填入，后续触发时拉取完整日历信息
                    }
                    // Called from the IO coroutine; loadCsSegment launches its own request on the
                    // lifecycle scope, and the adapter is updated there.
                    loadCsSegment(tempCurrentDate,true) //拉取当天数据
                }
           }

            //检查新用户赠送的云存套餐
            delay(1000)
            // Only users with permission 0 who have not received a gift see the benefits dialog.
            // Because of the safe calls, a missing config makes cs compare as null != 0, which is
            // true, so the dialog shows in that case too; only an explicit cs of 0 suppresses it.
            if (permission==0 && tcCsTimeResponse.giftState==0 && !isFinishing && isActive){
                    val baseConfig=CacheTools.checkSnAndPrintBaseModel(baseModel,GlobalFlags.producetConfig)
                if (baseConfig?.cameraConfig?.cs!=0){ //给赠送页面传参
                    val newDialogFragment = CloudStorageBenefitsFragment.newInstance(sn)
                    withContext(Dispatchers.Main) { newDialogFragment.show(supportFragmentManager, "CustomDialogFragment") }
                }
            }

            //显示界面
            if (tcCsTimeResponse.expire<0L){
                hideLoadingLayout2()
            }

            //渲染是否过期,已经过期不加载页面
            if (tcCsTimeResponse.expire < System.currentTimeMillis()/1000 && !isFinishing && isActive) {
                isExpire=true
                // Chooses the expiry message: a value above 1 means a package existed and lapsed
                // (cs_expired), while 0, 1 or a negative value gives cs_never_create.
                val i=if (tcCsTimeResponse.expire>1L){
                    R.string.cs_expired
                }else{
                    R.string.cs_never_create
                }
                csNoticeShow(i)
                hideLoadingLayout2()
                return@launch
            }
            hideLoadingLayout2()
        }
    }

    /**
     * Goes through lifecycleScope's main dispatcher, so coroutines on the IO dispatcher can call
     * it to change views.
     */
    private fun showLoadingLayout2(){
        lifecycleScope.launch{
            binding.loadingLayout2.visibility=View.VISIBLE
        }
    }

    private fun hideLoadingLayout2(){
        lifecycleScope.launch{
            binding.loadingLayout2.visibility=View.GONE
        }
    }

    /**
     * Posts the notice text and visibility on the main dispatcher, for callers running on IO.
     */
    private fun csNoticeShow(stringId: Int){
        lifecycleScope.launch{
            binding.notice.visibility=View.VISIBLE
            binding.notice.text=getString(stringId)
        }
    }

    private fun csNoticeDismiss(){
        lifecycleScope.launch{
            binding.notice.visibility=View.GONE
        }
    }

     /**
      * currentDate is updated even when the method returns early, so later scroll paging targets
      * the newly picked day. If the package is expired, nothing loads. A day absent from the map
      * shows no_cs. A day with a null value loads its first page. Otherwise a different day
      * reloads, and the same day appends.
      */
     internal suspend fun loadCsView(date: String) {
        val tempCurrentDate = currentDate
        currentDate = date

        if (isExpire) {
            return
        }
        if (!dateTimelineMap.containsKey(date)) {
            //该天无云存
            withContext(Dispatchers.Main){
                csNoticeShow(R.string.no_cs)
            }
            return
        }else {
            csNoticeDismiss()
            if (dateTimelineMap[date] == null) {
                //该天无具体数据，拉取第一页
                loadCsSegment(date,true)
            }else{
                if (tempCurrentDate != date) {
                    //选择的新日期，拉取日期
                    loadCsSegment(currentDate,true)
                } else {
                    loadCsSegment(currentDate,false)
                }
            }
        }
    }

    /**
     * A clearing call resets the cursors, the index, the lists and isLoading before the guard, so
     * it can start a fetch even while an earlier one is marked loading. Under the lock, it skips
     * dates that have no recordings, already hold a value or are already being pulled, and hides
     * the loader so it does not stay visible. Otherwise it marks the date as in flight and fetches
     * it on the lifecycle scope.
     */
    internal fun loadCsSegment(date: String =currentDate,clear:Boolean) {
        if (clear) {
            //清除
            firstChannelEventContext=null
            secondChannelEventContext=null
            timelineIndex=0
            currentDayEvent.clear()
            csURL.clear()
            isLoading=false
        }

        if (!isLoading && timelineIndex != -10) {
            synchronized (currentPullDates){
                if ((!dateTimelineMap.containsKey(date)) || dateTimelineMap[date]!=null || currentPullDates.contains(date)) {
                    hideLoadingLayout2() //防止多次下拉刷新后，界面的加载一直显示。
                    return
                } else {
                    currentPullDates.add(date)
                }
            }
            isLoading=true
            // Day start and end come from the device time zone set in initTcCsData, read from the
            // "start" and "end" entries as longs.
            val dateJson=ExtendTools.getCurrentDayTimeJson(date,GlobalFlags.devTZ)
            lifecycleScope.launch{
                val newEvents = fetchEventsForDay(dateJson["start"].toString().toLong(),dateJson["end"].toString().toLong(), sn)
                // A clearing load replaces the list contents; paging appends to them.
                if (clear) {
                    adapter.update(newEvents)
                } else {
                    adapter.addItems(newEvents)
                }
                // Frees the date so a later scroll can pull the next page, using the contexts
                // saved during this fetch.
                currentPullDates.remove(date)
                isLoading=false
            }
        }
    }

    /**
     * Requests both channels concurrently in each round, for at most 5 rounds, continuing each
     * channel from its saved context. A response with at least lazyLoadingNum events finishes that
     * channel; a shorter one finishes it only when over is true. Items are then merged: each
     * channel-1 event is paired with every unmatched channel-2 event it overlaps, and each pair
     * yields an event spanning the overlap. Events with no overlap are left out, and merged
     * indices restart at 0.
     */
    private suspend fun fetchEventsForDay(start:Long,end:Long, sn: String): List<CsItem>{
        return coroutineScope{
            val firstChannelItems = mutableListOf<CsItem>()
            firstChannelItems.addAll(channel1Remainder)
            val secondChannelItems = mutableListOf<CsItem>()
            secondChannelItems.addAll(channel2Remainder)
            channel1Remainder.clear()
            channel2Remainder.clear()
            var firstChannelContext = firstChannelEventContext
            var secondChannelContext = secondChannelEventContext
            var firstChannelDone = false
            var secondChannelDone = false
            // New items are numbered after the events already held for the day, per channel.
            var firstChannelNextIndex = currentDayEvent.size
            var secondChannelNextIndex = currentDayEvent.size
            var loopCount = 0
            val maxLoops = 5 // 设置最大循环次数

            while (!firstChannelDone || !secondChannelDone) {
                loopCount++
                if (loopCount > maxLoops) {
                    break
                }

                val firstChannelEvents = async {
                    // A finished channel yields null without issuing a request.
                    if (firstChannelDone) null else ApiTools.tcCsEvents(this@MoreScreenCloudActivity, sn, start, end, firstChannelContext, 1)
                }
                val secondChannelEvents = async {
                    if (secondChannelDone) null else ApiTools.tcCsEvents(this@MoreScreenCloudActivity, sn, start, end, secondChannelContext, 2)
                }

                val firstChannelResult = firstChannelEvents.await()
                val secondChannelResult = secondChannelEvents.await()
                if (firstChannelResult != null) {
                    val csUrl1 = firstChannelResult.url
                    // Appended on every non-null response. After one round in which both channels
                    // answer, the list holds the channel-1 URL followed by the channel-2 URL,
                    // which are the positions playCs reads.
                    csURL.add(csUrl1)
                    firstChannelContext = firstChannelResult.context
                    // Saved to the field so that the next paging call continues from this point.
                    firstChannelEventContext = firstChannelContext
                    firstChannelResult.events.forEachIndexed { index, event ->
                        val modifiedEvent = CsItem(index = firstChannelNextIndex + index,csEvent = event) // 创建一个具有新 index 的新对象
                        firstChannelItems.add(modifiedEvent)
                    }
                    firstChannelNextIndex += firstChannelResult.events.size
                    LogUtil.d(TAG,"fetchEventsForDay: 通道1 events.size = ${firstChannelResult.events.size}, over = ${firstChannelResult.over}")
                    // Example with lazyLoadingNum 10: 10 events end channel 1 for this call, 4
                    // events with over=false ask again next round, and 4 events with over=true end
                    // it.
                    if (firstChannelResult.events.size < lazyLoadingNum) {
                        if (firstChannelResult.over) {
                            firstChannelDone = true
                        }
                    } else {
                        firstChannelDone = true
                    }
                }

                if (secondChannelResult != null) {
                    val csUrl2=secondChannelResult.url
                    csURL.add(csUrl2)
                    secondChannelContext=secondChannelResult.context
                    secondChannelEventContext=secondChannelContext
                    secondChannelResult.events.forEachIndexed {index, event ->
                        val modifiedEvent=CsItem(index = secondChannelNextIndex+index,csEvent = event)
                        secondChannelItems.add(modifiedEvent)
                    }
                    secondChannelNextIndex+=secondChannelResult.events.size
                    LogUtil.d(TAG,"fetchEventsForDay: 通道2 events.size = ${secondChannelResult.events.size}, over = ${secondChannelResult.over}")
                    if (secondChannelResult.events.size<lazyLoadingNum){
                        if(secondChannelResult.over){
                            secondChannelDone=true
                        }
                    }else{
                        secondChannelDone=true
                    }
                }

                // Stops when neither channel returned anything in this round, including the case
                // where both were already finished.
                if (firstChannelResult == null && secondChannelResult == null) {
                    Log.w(TAG, "fetchEventsForDay: 两个通道均无响应，提前终止循环")
                    break
                }
            }
            if (loopCount >= maxLoops) {
                Log.w(TAG, "fetchEventsForDay: 达到最大循环次数 ($maxLoops)，提前终止")
            }
            val mergedEvents = ArrayList<CsItem>()
            // 创建通道2列表的副本
            val list2Copy = secondChannelItems.toMutableList()
            var currentIndexNum=0
            // 遍历通道1列表的每个元素
            for (event1 in firstChannelItems) {
                // 遍历通道2列表的副本
                val iterator = list2Copy.iterator()
                while (iterator.hasNext()) {
                    val event2 = iterator.next()
                    // 计算两个事件的交集
                    val startTime = maxOf(event1.csEvent.start, event2.csEvent.start)
                    val endTime = minOf(event1.csEvent.end, event2.csEvent.end)
                    // 如果有交集，添加 1 次
                    if (startTime < endTime) {
                        mergedEvents.add(
                            CsItem(index=currentIndexNum,csEvent = TcCsEvent().apply {
                                this.start = startTime
                                this.end = endTime
                                // Channel 1's thumbnail is used unless it is null or empty, in
                                // which case channel 2's is used.
                                this.thumbnailURL = event1.csEvent.thumbnailURL.takeIf { !it.isNullOrEmpty() } ?: event2.csEvent.thumbnailURL
                                // Merged events carry no URL; playCs instead signs csURL entries
                                // with the event's start and end.
                                this.url = ""
                            })
                        )
                        currentIndexNum++
                        iterator.remove() // 从副本中移除已匹配的事件
                    }
                }
            }
            mergedEvents
        }
    }

    /**
     * Shows the loading state, clears both video surfaces and stops both players before requesting
     * new URLs on IO. Each player is then started on the main thread, because an ExoPlayer must be
     * used from the thread it was built on, here the main thread.
     */
    private fun playCs(csItem: CsItem){
        updatePlayUI(0)
        binding.textureView.reset()
        binding.littleTextureView.reset()
        mainPlayer.stop()
        secondPlayer.stop()
        lifecycleScope.launch(Dispatchers.IO) {
            //主通道
            if (csURL.size<=0){
                IOTApplication.showToast(2,this@MoreScreenCloudActivity,getString(R.string.data_error))
                hideLoadingLayout2()
                return@launch
            }

            // Channels are requested in turn. A null response for channel 1 returns before channel
            // 2 is tried, and channel 2 is skipped while the list holds no second URL.
            val firstChannelUrlResponse = ApiTools.tcCsSignedVideoURL(this@MoreScreenCloudActivity, csURL[0], csItem.csEvent.start, csItem.csEvent.end, null, 1, null)
            if ((firstChannelUrlResponse==null)) {
                return@launch
            } else{
                val url=firstChannelUrlResponse.url
                if (url!=null) {
                    lifecycleScope.launch {
                        playWithExoPlayer(url, 0)
                    }
                }
            }

            //副通道
            val secondChannelUrlResponse = csURL.getOrNull(1)?.let { ApiTools.tcCsSignedVideoURL(this@MoreScreenCloudActivity, it, csItem.csEvent.start, csItem.csEvent.end, null, 2, null) }
            if ((secondChannelUrlResponse==null)) {
                return@launch
            } else{
                val url=secondChannelUrlResponse.url
                if (url!=null) {
                    lifecycleScope.launch {
                        playWithExoPlayer(url, 1)
                    }
                }
            }
        }
    }

    //播放回调链接视频
    internal fun playWithExoPlayer(url:String,channel:Int){
        var activePlayer=if (channel==0){
            mainPlayer
        }else{
            secondPlayer
        }
        currentMainPlayUrl=url
        restartRecord=false
        val mediaItem= MediaItem.fromUri(url)
        activePlayer.setMediaItem(mediaItem)
        activePlayer.prepare()
        activePlayer.play()
    }

    /**
     * Requires the main player to be playing, otherwise it shows a toast and returns. Captures
     * each TextureView's frame, which is null if the surface is not available, and saves each
     * non-null bitmap to the gallery separately, main first.
     */
    private fun screenshot(){
        if (!mainPlayer.isPlaying){
            runOnUiThread {
                IOTApplication.showToast(2,this@MoreScreenCloudActivity,getString(R.string.require_play_operation))
            }
            return //提前退出函数
        }
        val videoSize1 = mainPlayer.videoSize
        // Frames wider than 1920 are captured at a fixed 2880x1620, and others at their native
        // size. For example, 2560x1440 becomes 2880x1620, and 1280x720 stays 1280x720.
        val bitmap1 = binding.textureView.getBitmap(if (videoSize1.width>1920){2880}else{videoSize1.width},if (videoSize1.width>1920){1620}else{videoSize1.height})
        val videoSize2 = secondPlayer.videoSize
        // Sized from secondPlayer's video size, by the same rule as above.
        val bitmap2 = binding.littleTextureView.getBitmap(if (videoSize2.width>1920){2880}else{videoSize2.width},if (videoSize2.width>1920){1620}else{videoSize2.height})
        if (bitmap1 != null) {
            ExtendTools.saveBitmapToGallery(this, bitmap1)
        }
        if (bitmap2!=null) {
            ExtendTools.saveBitmapToGallery(this, bitmap2)

        }

    }

    /**
     * The home button redirects directly in live mode; otherwise it dispatches back, which runs
     * the callback registered in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem):Boolean{
        when(item.itemId){
            android.R.id.home -> {
                if(GlobalFlags.enterLiveMode==1){
                    redirectToTargetActivity()
                }else{
                    onBackPressedDispatcher.onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes view clicks by id. The notice acts only when the package is expired and then opens
     * settings, and the play button is ignored while restartRecord is true. The full-screen button
     * toggles the mode and swaps its icon.
     */
    override fun onClick(v: View) {
        when(v.id){
            binding.date.id->{
                showCalendarDialog()
            }
            binding.notice.id->{
                if (isExpire){
                    toSettingListActivity()
                }
            }
            binding.play.id->{
                if (!restartRecord){
                    playPause()
                }
            }
            binding.record.id->{
            }
            binding.screenshot.id->{
                screenshot()
            }
            binding.fullscreen.id->{
                if (!isFullScreen){
                    enterFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
                }else{
                    exitFullScreen()
                    binding.fullscreen.setImageResource(R.drawable.fullscreen)
                }
            }
        }
    }

    /**
     * Sets GlobalFlags.flag2 and opens the settings list with the serial number and the
     * "payYunSave" type.
     */
    private fun toSettingListActivity(){
        GlobalFlags.flag2=true
        val intent= Intent(this,SettingListActivity::class.java)
        intent.putExtra("sn",sn)
        intent.putExtra("type","payYunSave")
        startActivity(intent)
    }

    /**
     * If the main player is playing, both players pause and the UI shows the paused state.
     * Otherwise play resumes or restarts as below, and the UI is finally set to playing.
     */
    private fun playPause(){
        if (mainPlayer.isPlaying){
            mainPlayer.pause()
            secondPlayer.pause()
            updatePlayUI(2)
        }else{
            if (mainPlayer.playbackState==Player.STATE_IDLE){
                if (mainPlayer.playbackState==Player.STATE_ENDED){
                    if (currentMainPlayUrl!=null){
                        playWithExoPlayer(currentMainPlayUrl!!,0)
                        playWithExoPlayer(currentSecondPlayUrl!!,1)
                        updatePlayUI(0)
                    }
                    return
                }
            }
            if (!restartRecord){ //手动暂停
                // After a manual pause, both players continue from where they stopped. Otherwise
                // the saved item goes through playCs again, which requests fresh signed URLs; if
                // no item was saved, nothing starts.
                if (pauseState){ //暂停后继续播放
                    mainPlayer.play()
                    secondPlayer.play()
                }else{ //重新播放
                   saveMainTcCsItem?.let { playCs(it) }
                }
            }else{
                // Resumes both players after an interruption recorded by onStop.
                updatePlayUI(1)
                mainPlayer.play()
                secondPlayer.play()
            }

            updatePlayUI(1)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Android calls this only for configuration changes the manifest declares as handled by
        // the activity, so the video area is resized here instead of being rebuilt. Landscape
        // fills the screen. Portrait uses 16:9, so a width of 1080 gives 1080 * 9 / 16 = 607 after
        // integer division.
        super.onConfigurationChanged(newConfig)
        // 获取屏幕的宽高
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // 获取 ExoPlayer 播放界面的布局参数
        val layoutParams = binding.videoLayout.layoutParams
        // 根据方向调整布局参数
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏状态下，设置为全屏
            layoutParams.width = width
            layoutParams.height = height
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏状态下，设置为宽高比 16:9
            layoutParams.width = width
            layoutParams.height = width * 9 / 16
        }
    }

    /**
     * Hides the system bars: through the insets controller on HUAWEI phones, and with legacy UI
     * flags on all phones. Forces sensor landscape, which allows either landscape direction, and
     * hides id1. isFullScreen is read by onStart and onKeyDown.
     */
    private fun enterFullScreen(){
        if (GlobalFlags.manufacturer=="HUAWEI") {
            hideSystemBars(this)
        }
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        binding.id1.visibility=View.INVISIBLE
        isFullScreen=true


    }

    /**
     * Restores the bars, clears both video surfaces and locks portrait. The last assignment
     * replaces the visibility flags set a few lines earlier with only the light-status-bar flag.
     */
    private fun exitFullScreen(){
        WindowCompat.getInsetsController(window,window.decorView).apply {
            show(WindowInsetsCompat.Type.statusBars())

        }
        if (GlobalFlags.manufacturer=="HUAWEI") {
            showSystemBars(this)
        }
        binding.textureView.reset()
        binding.littleTextureView.reset()
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //锁定竖屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        binding.id1.visibility=View.VISIBLE
        supportActionBar?.show()
        isFullScreen=false
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //确保为深色
    }

    fun hideSystemBars(activity: Activity) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Lets content draw behind the bars; with the swipe behaviour below, the bars appear only
        // temporarily when the user swipes from an edge.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false) // 关键！
        val windowInsetsController = activity.let {
            WindowCompat.getInsetsController(
                it.window,
                it.window.decorView
            )
        }
        windowInsetsController!!.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController!!.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }


    /**
     * Shows both the status and the navigation bars through the insets controller.
     */
    fun showSystemBars(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            show(WindowInsetsCompat.Type.systemBars())
        }
    }


    /**
     * The dialog is built once and reused. It cannot be cancelled, so only its buttons close it.
     * OK shows the chosen date and loads it on IO through loadCsView. Each show refreshes the
     * marked days from the map keys, so dates learned after the first build are marked too.
     */
    private fun showCalendarDialog(){
        if (calendarDialog==null){
            calendarDialog= Dialog(this)
            val view=LayoutInflater.from(this).inflate(R.layout.layout_calendar,null)
            calendarDialog!!.setContentView(view)
            calendarDialog!!.setCancelable(false)
            val calendarView=view.findViewById<CalendarView>(R.id.calendar)
            calendarView.setOnSelectorListener(this)
            val cancel=view.findViewById<TextView>(R.id.cancel)
            cancel.setOnClickListener{
                calendarDialog!!.dismiss()
            }
            val okButton=view.findViewById<TextView>(R.id.ok)
            okButton.setOnClickListener{
                calendarDialog!!.dismiss()
                val date=calendarView.getSelectDate()
                binding.dateText.setText(date)
                lifecycleScope.launch(Dispatchers.IO){
                    loadCsView(date)
                }
            }
        }
        calendarDialog?.let {
            it.findViewById<CalendarView>(R.id.calendar).setRedPointDate(dateTimelineMap.keys)
            it.show()
        }
    }

    /**
     * Handles the same item taps as the adapter callback in refresh, with one extra case: a tap on
     * a view with the delete_btn id opens the delete confirmation instead of playing.
     */
    override fun onItemClick(item: CsItem, view: View) {
        if (view is ImageView){
            val dialog = Dialog(this@MoreScreenCloudActivity)
            dialog.setContentView(R.layout.dialog_photo_view)
            val closeButton: Button = dialog.findViewById(R.id.btnClosePhotoView)
            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)
            val button2=dialog.findViewById<Button>(R.id.button2)
            button2.setOnClickListener(){
                photoView.rotation = 90f
                val layoutParams = photoView.layoutParams
                layoutParams.width = ExtendTools.dpToPx(this@MoreScreenCloudActivity,700)
                photoView.layoutParams = layoutParams
                dialog.findViewById<Button>(R.id.button2).isEnabled=false
            }
            if ((!this@MoreScreenCloudActivity.isFinishing && !this@MoreScreenCloudActivity.isDestroyed)) {
                Glide.with(this@MoreScreenCloudActivity)
                    .load(item.csEvent.thumbnailURL)
                    .into(photoView)
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.show()
        }else if(view.id==R.id.delete_btn){
                lifecycleScope.launch{
                    ShowDeleteConfirmDialog(this@MoreScreenCloudActivity, item)()
                }
        } else{
            saveMainTcCsItem=item
            playCs(item)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Both players report here. Either one becoming ready shows the playing state, and either
        // one ending stops both and shows the ended state, so a shorter small-channel clip also
        // ends the main clip.
        when(playbackState){
            Player.STATE_READY->{
                updatePlayUI(1)
            }
            Player.STATE_ENDED->{
                mainPlayer.stop()
                secondPlayer.stop()
                updatePlayUI(3)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // An error from either player stops both through UI state 4.
        updatePlayUI(4)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The progress value is used as a position in milliseconds for both players, and only
        // while the main player is playing.
        if (seekBar != null && mainPlayer.isPlaying){
            mainPlayer.seekTo(seekBar.progress.toLong())
            secondPlayer.seekTo(seekBar.progress.toLong())
        }
    }

    override fun onDaySelect(year: Int, month: Int, day: Int) {
    }

    override fun onMonthSelect(year: Int, month: Int) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In full screen, the back key only leaves full screen and returns true to mark the key as
        // handled; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            exitFullScreen()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
