/*
 * Plays recorded cloud-storage event clips for the device named by the "sn" extra. On start it
 * reads the device from the cache and, on a background coroutine, checks the storage package,
 * resolves the device time zone and fetches the list of dates that have recordings. It then loads
 * the chosen day's events into the RecyclerView adapter ten at a time, newest first. Tapping an
 * event either fetches a signed URL or uses the event's own URL, then plays it through
 * IJKPlayerHelper onto the TextureView's Surface. A 500 ms polling loop drives the seek bar and
 * detects the end of a clip. The fields playState, restartRecord and backstageState are shared by
 * the lifecycle callbacks, the play button and that loop.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.CsDateResponse
import com.ixviZa.myapplication.common.api.models.CsTimeResponse
import com.ixviZa.myapplication.common.api.models.TcCsSignedVideoURLResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityCloudStorageBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Registers itself as the click, seek bar, calendar, offline-sheet, surface and player-prepared
 * listener, so most UI and player events come back into this one class and change its shared
 * fields.
 */
class GoogleCloudStorageActivity : AppCompatActivity(), View.OnClickListener,
    CsItem.OnItemClickListener, CalendarView.OnSelectorListener, SeekBar.OnSeekBarChangeListener,
    OfflineBottomSheet.OnSubmitClickListener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {

    /**
     * Copied from the cached device in refresh and passed to the adapter; when it is 0, initCsData
     * may also show the storage benefits fragment.
     */
    private var permission = 1
    /**
     * Player state read by play() and screenshot(): 2 means playing, 3 paused or finished, and 4
     * is also handled by play(); initPlayer sets 1 until preparation or the progress loop moves it
     * to 2.
     */
    private var playState = 0
    /**
     * Dates whose event fetch is in progress, used as a lock-protected set by loadCsSegment.
     */
    private val currentPullDates: ArrayList<String> = ArrayList()
    /**
     * The day's events in ascending start order; paging reads it from the end backwards.
     */
    private var lazyCurrentData: List<CsItem> = listOf()
    /**
     * Boundary index into lazyCurrentData: items at this index and above have been shown, items
     * below it are still pending.
     */
    private var lazyLoadingCurrentDataSize = 0
    /**
     * Start and end of the selected day as returned by ExtendTools.getCurrentDayTimeJson; they are
     * reset only when loadCsSegment is called with clear.
     */
    private var lazyStart = -1L
    private var lazyEnd = -1L
    /**
     * Events already handed to the adapter for the current day; its size seeds the indexes of
     * newly fetched items.
     */
    private val currentDayEvent = ArrayList<CsItem>()
    lateinit var sn: String
    lateinit var currentDate: String

    private lateinit var audioManager: AudioManager

    private var isMuted = false

    lateinit var binding: ActivityCloudStorageBinding

    lateinit var adapter : CsAdapter

    /**
     * Keys are the dates that have recordings, filled from csDate with null values; the keys also
     * become the calendar's red points.
     */
    val dateTimelineMap: HashMap<String, CsTimeResponse?> = hashMapOf()

    private lateinit var myToolbar: MyToolBar

    /**
     * Last valid progress value, restored to the seek bar on pause and overwritten by user seeks.
     */
    private var completeProgress: Int = 0

    private var isFullScreen = false

    private var configs: baseModelConfig? = null

    /**
     * True when the day's events still need fetching; fetchEventsForDay clears it once the server
     * reports the last page.
     */
    private var lazyLoadState = false

    private var currentPlayUrl: String? = null

    private var calendarDialog: Dialog? = null

    /**
     * Paging context returned by csEvents and sent back on the next request; cleared when a day is
     * reloaded.
     */
    private var eventContext: String? = null

    /**
     * Base URL from the events response, needed by playCs to request a signed clip URL.
     */
    private var csURL: String? = null

    /**
     * Last event the user chose, replayed when the player has lost its source.
     */
    private var saveCsItem: CsItem? = null

    /**
     * Set while initCsData runs; the scroll listener and the progress loop both skip their work
     * while it is true.
     */
    private var isDataLoading = false

    /**
     * Set when the storage package has run out; it blocks loadCsView and makes the notice open the
     * storage management screen.
     */
    private var isExpire = false

    private var surface: Surface? = null

    /**
     * Becomes true after the first positive progress reading, so a later -1 is taken as the end of
     * the clip and not as a player that has not started yet.
     */
    private var oldProgressState = false

    /**
     * Empty until refresh finds the device; onStart reloads data only when this is non-empty.
     */
    private var baseModel : String? = ""

    private var seekBarJob: Job? = null

    /**
     * True from onStop until play(), so the next play tap restarts the player released in the
     * background.
     */
    private var backstageState = false

    /**
     * Set in onStop when the player had no progress; the play button then replays the saved item,
     * and the progress loop forces 0 while it is set.
     */
    private var restartRecord = false

    /**
     * Online flag from the launching intent; 0 opens the offline bottom sheet.
     */
    private var online = 0

    /**
     * Sets up the views and scaled text sizes, shows today's date and installs the back handler.
     * refresh() then does the data loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dm = resources.displayMetrics
        GlobalFlags.density = dm.density
        binding = ActivityCloudStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        backstageState = false
        supportActionBar?.hide()
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.playback))
        myToolbar.setOnBackClick {
            redirectToTargetActivity()
        }

        ExtendTools.setTextSizeBasedOnPixelDensity(binding.cloudStorage,GlobalFlags.density,16)
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.sdStorage,GlobalFlags.density,16)
        currentDate = ExtendTools.format(System.currentTimeMillis(), "yyyy-MM-dd")
        binding.dateText.text = currentDate
        ExtendTools.setTextSizeBasedOnPixelDensity(binding.dateText,GlobalFlags.density,18)
        // In full screen, back first restores the portrait layout and finishes; in every case it
        // also returns to MainActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    exitFullScreen()
                    finish()
                }
                redirectToTargetActivity()
            }
        })

        refresh()
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP an existing MainActivity in the task is reused and the
     * activities above it are finished, so no duplicate main screen is stacked. enterLiveMode is
     * reset because onOptionsItemSelected checks it.
     */
    private fun redirectToTargetActivity() {
        GlobalFlags.enterLiveMode = 0
        val newIntent = Intent(
            this@GoogleCloudStorageActivity,
            MainActivity::class.java
        )
        newIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        // 设置过渡动画

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The directions 100 and -100 are the values of AudioManager.ADJUST_UNMUTE and ADJUST_MUTE;
     * flags 0 shows no system volume UI. This mutes the whole music stream, not only this player.
     */
    private fun toggleMute() {
        if (isMuted) {
            // 取消静音
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted = false
        } else {
            // 静音
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted = true
        }
    }

    private fun showBottomSheet() {
        val builder = OfflineBottomSheet(this)
        builder.setOnSubmitClickListener(this)
        builder.show()
    }

    /**
     * Only the two known action strings do anything; any other action is ignored.
     */
    override fun onSubmitClick(action: String) {
        // 处理提交事件的回调，这里的 action 是提交按钮的参数
        if(action == "connect_net"){//跳转配网
            val connectNet = Intent(this, InitNetGuideActivity::class.java)
            connectNet.putExtra("sn", sn)
            connectNet.putExtra("onlineStatus",0)
            startActivity(connectNet)
        } else if(action == "more_help"){//跳转文档详情
            startActivity(Intent(this, OfflineDocumentActivity::class.java))
        }

    }

    /**
     * Keeps the screen on while visible; onStop clears the flag again.
     */
    override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A global reset request reloads the package and event data once; the flag is cleared
        // first so later starts do not reload again.
        if(GlobalFlags.resetBack && baseModel != ""){
            GlobalFlags.resetBack = false
            initCsData()
        }
    }

    /**
     * Reapplies immersive landscape after returning to a full-screen session; otherwise the
     * controls stay hidden until playback is prepared.
     */
    override fun onResume() {
        super.onResume()
        if (isFullScreen){
            enterFullScreen()
        }else{
            binding.controllerLayout.visibility = View.GONE
        }
    }

    /**
     * Releases the player whenever the activity leaves the screen. A -1 progress reading means
     * nothing was playing, so restartRecord makes the next play tap start the saved clip again.
     */
    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val trackingProgress = IJKPlayerHelper.startTrackingProgress()
        //后台的时候记录后台前当前状态指针位置
        if(trackingProgress == -1){
            restartRecord = true
        }
        backstageState = true
        // Because backstageState is already true, state 3 also resets the seek bar to 0.
        updatePlayUI(3)
        releasePlayer()//关闭播放器释放资源
    }

    /**
     * Reads the device, its model config and its permission from the cache, wires the listeners
     * and the adapter, then starts initCsData. The device config must be set before any playback,
     * since initPlayer checks it.
     */
    private fun refresh() {
        sn = intent.getStringExtra("sn").toString()

        val device: Device? = CacheTools.getDevice(sn)
        configs = device?.baseModel?.let {
            CacheTools.checkSnAndPrintBaseModel(
                this,
                it,
                GlobalFlags.producetConfig
            )
        }

        online = intent.getIntExtra("online", 0)
        if (device != null) {
            permission = device.permission
            baseModel = device.baseModel
            // For an offline device the SD button is hidden and the cloud button's right margin is
            // set to 0 dp.
            if (device.online!= 1){//如果是离线
                binding.sdStorage.visibility = View.GONE
                var layoutParams = binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                val rightMarginInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    resources.displayMetrics
                ).toInt()
                layoutParams.rightMargin = rightMarginInPixels
            }else{
                binding.sdStorage.setOnClickListener(this)
            }
        }
        // The online flag comes from the intent, not from the cached device, so both can differ.
        if (online == 0){
            showBottomSheet()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The bottom is reached when first visible position plus visible child count
                // reaches the item count; for example 4 + 6 >= 10 with ten items triggers a load.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // 检查列表是否已滚动到底部
                if (layoutManager.childCount + lastVisibleItem >= totalItemCount) {
                    // 执行滑动到底部时的操作
                    lifecycleScope.launch(Dispatchers.IO) {
                        //如果处于网络请求中不做下拉拉取更多操作
                        if (!isDataLoading) {
                            loadCsSegment(currentDate, false)
                        }
                    }
                }
            }
        })

        // This listener replaces the one set on the same button earlier, so the SD button always
        // opens the SD playback screen.
        binding.sdStorage.setOnClickListener {
            val intent = Intent(this@GoogleCloudStorageActivity, MoreScreenSdActivity::class.java)
            intent.putExtra("sn", sn)
            startActivity(intent)
        }


        binding.date.setOnClickListener(this)

        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.record.visibility = View.GONE
        binding.record.setOnClickListener(this)
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.progress.setOnSeekBarChangeListener(this)

        binding.textureView.surfaceTextureListener = this
        updatePlayUI(-1)



        // Thumbnail taps open a full-screen zoomable image dialog; any other view in the row plays
        // the event.
        adapter = CsAdapter(ArrayList(), object : CsItem.OnItemClickListener {
            override fun onItemClick(item: CsItem, view: View) {

                if (view is ImageView) {
                    // 创建一个 Dialog
                    val dialog = Dialog(this@GoogleCloudStorageActivity)
                    dialog.setContentView(R.layout.dialog_photo_view)

                    // 获取 PhotoView 并设置图点击事件
                    val btnClose: Button = dialog.findViewById(R.id.btnClosePhotoView)
                    //通过点击事件关闭图片浏览
                    btnClose.setOnClickListener {
                        dialog.dismiss()
                    }
                    val photoView : PhotoView = dialog.findViewById(R.id.photo_view)
                    val btnRotate: Button = dialog.findViewById(R.id.button2)
                    btnRotate.setOnClickListener {
                        // The rotate button can be used once: it turns the image 90 degrees,
                        // widens it to 700 dp and disables itself.
                        photoView.rotation = 90f
                        val layoutParams = photoView.layoutParams
                        // 设置宽度为700dp
                        layoutParams.width = ExtendTools.dpToPx(this@GoogleCloudStorageActivity,700)
                        // 应用新的布局参数
                        photoView.layoutParams = layoutParams
                        it.isEnabled = false
                    }
                    // Glide is not started on a finishing or destroyed activity.
                    if (!isFinishing && !isDestroyed) {
                        Glide.with(this@GoogleCloudStorageActivity)
                            .load(item.csEvent.thumbnailURL)
                            .into(photoView)
                    }

                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT)
                    dialog.show()
                }else{
                    saveCsItem = item
                    playCs(item)
                }
            }

        },permission) { itemToDelete ->
            lifecycleScope.launch {
                // Deleting an item removes it from the day's list and resubmits a copy of that
                // list to the adapter.
                currentDayEvent.remove(itemToDelete)
                adapter.update(currentDayEvent.toList())
            }
        }
        binding.recyclerView.adapter = adapter

        initCsData()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.volume.setOnClickListener {
            toggleMute()
        }
    }

    /**
     * Does nothing unless the device config's cs value is 2, which leaves the loading state on
     * screen.
     */
    internal fun initPlayer(url: String) {
        //判断当前设备状态是否是支持云存服务的
        if (configs?.cameraConfig?.cs == 2) {
            // Progress and state are reset before the new source is started, so the progress loop
            // does not see the previous clip's values.
            completeProgress = 0
            playState = 1
            // 用当前播放器播放新的URI
            IJKPlayerHelper.initPlay(surface,url,this,this,null, mute = false)
            currentPlayUrl = url
            IJKPlayerHelper.onUserSeek()
            IJKPlayerHelper.setUpPlayerListener()
            updateProgress()
        }
    }

    /**
     * Starts a coroutine that reads player progress every 500 ms and copies it to the seek bar
     * until the end is detected or the job is cancelled.
     */
    private fun updateProgress(){
        playState = 2
        oldProgressState = false//初始化0进度
        seekBarJob = lifecycleScope.launch {
            if (!isActive) return@launch
            delay(500)
            while (true) {
                if (!isDataLoading){
                    var updateProgress = IJKPlayerHelper.startTrackingProgress()
                    // After a background stop, progress is reported as 0 so the old position is
                    // not shown.
                    if(restartRecord){
                        updateProgress = 0
                    }
                    if (updateProgress != -1) { // -1是自定义错误
                        binding.progress.progress = updateProgress
                    }
                    // Example: readings 0, 12, 40 and then -1 end the loop with the finished UI,
                    // since 12 already set oldProgressState.
                    if(oldProgressState && updateProgress == -1 && playState != 3){//已有进度后检测到没进度就显示播放完毕
                        updatePlayUI(3)
                        playState = 3
                        break
                    }
                    if(updateProgress > 0){
                        oldProgressState = true
                    }
                    if(updateProgress != -1){
                        completeProgress = updateProgress
                    }
                }
                if (!isActive) return@launch
                delay(500)
            }
        }
    }

    /**
     * The progress job is cancelled before release so the loop stops reading a released player.
     */
    private fun releasePlayer() {
        lifecycleScope.launch(Dispatchers.IO) {
            if(seekBarJob!= null)seekBarJob!!.cancel()
            IJKPlayerHelper.release()
        }
    }

    /**
     * Maps a state code to the overlay and controls: -1 idle, 0 loading, 1 prepared and playing, 2
     * paused, 3 finished, 4 error. Showing state 1 also starts a new progress loop, and state 4
     * releases the player.
     */
    internal fun updatePlayUI(state: Int) {
        when (state) {
            -1 -> {    //默认状态
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
                binding.controllerLayout.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }
            0 -> {              //正常加载数据
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.controllerLayout.visibility = View.GONE
                restartRecord = false
            }

            1 -> {              //加载完成
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
                updateProgress()
            }

            2 -> {              //切换到暂停状态
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_pause)
                binding.play.setImageResource(R.drawable.play_arrow)
            }
            3 -> {              //播放结束状态
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                // Only after a background stop is the seek bar zeroed; a normal end leaves the
                // final position visible.
                if (backstageState){
                    binding.progress.progress = 0
                }
            }
            4 -> {
                releasePlayer()
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the IO dispatcher in this order: package info, expiry check, optional benefits
     * fragment, device time zone, list of recorded dates, then the first page of events. A null
     * response or an error stops the chain with a toast, and an expired package stops it with a
     * notice.
     */
    private fun initCsData() {
        lifecycleScope.launch(Dispatchers.IO) {
            isDataLoading = true
            showLoadingLayout2()//展示图标
            // The date is captured before the network calls, so the first page is loaded for the
            // date current when loading began.
            val originDate = currentDate

            val response = ApiTools.csPackageInfo(this@GoogleCloudStorageActivity, sn)
            if (response == null) {
                // 返回了null
                lifecycleScope.launch {
                    IOTApplication.showToast(2, this@GoogleCloudStorageActivity, getString(R.string.net_error))
                }
                hideLoadingLayout2()
                isDataLoading = false//停止图标显示
                return@launch
            }
            //调用云存套餐接口后存在错误时直接返回没有数据
            if (response.error != null && !this@GoogleCloudStorageActivity.isFinishing && isActive) {
                // 返回了error
                lifecycleScope.launch {
                    IOTApplication.showToast(2, this@GoogleCloudStorageActivity, getString(R.string.data_error))
                }
                hideLoadingLayout2()
                isDataLoading = false//停止图标显示
                return@launch
            }

            // expire is compared in seconds, so the millisecond clock is divided by 1000.
            if (response.expire > System.currentTimeMillis() / 1000) {
                //存在云存套餐，计算距到期的剩余时间
                val countDown = response.expire - System.currentTimeMillis() / 1000
                withContext(Dispatchers.Main) {
                    LogUtil.d("TAG", "cs expire countdown: $countDown")
                }
            }

            delay(1000)

            isDataLoading = false//停止图标显示

            // The benefits fragment is added on top of the content only for permission 0 and
            // giftState 0.
            if (permission == 0) {
                if (response.giftState == 0 && !isFinishing && isActive) {
                    // 创建 Fragment 并传递 sn 参数
                    val cloudStorageFragment: CloudStorageBenefitsFragment =
                        CloudStorageBenefitsFragment.newInstance(sn)
                    withContext(Dispatchers.Main) {
                        supportFragmentManager.beginTransaction()
                            .add(android.R.id.content, cloudStorageFragment)
                            .commit()
                    }
                }
            }

            // An expiry in the past blocks further loading; expire values of 0 or 1 are reported
            // as a package that was never created.
            if (response.expire < System.currentTimeMillis() / 1000 &&
                !this@GoogleCloudStorageActivity.isFinishing && isActive) {
                isExpire = true
                // Example: expire 1700000000 is shown as expired, expire 0 as never created.
                if (response.expire > 1) {
                    csNoticeShow(R.string.cs_expired)
                } else {
                    csNoticeShow(R.string.cs_never_create)
                }
                hideLoadingLayout2()
                return@launch
            }

            //将sn对应的设备的时区传递进接口 获取devTZ
            val sysConfigs = CameraTools.GetSysConfigs(this@GoogleCloudStorageActivity,sn)
            // The time zone from the device's live config is preferred; otherwise the value saved
            // for this sn in preferences is used.
            val devTZ: String? = if (sysConfigs != null && sysConfigs.errcode == 0) {// 提前设置一下本地的时区以便拍照使用
                sysConfigs.tz
            } else {
                DeviceListSharedPreferenceHelper.loadDeviceTZ(this@GoogleCloudStorageActivity,sn)
            }
            GlobalFlags.devTZ = devTZ!!

            ExtendTools.getTimeZone(GlobalFlags.devTZ)
            // The date query uses the resolved device time zone, so the dates follow the device's
            // day boundaries.
            val dateResponse: CsDateResponse? = ApiTools.csDate(this@GoogleCloudStorageActivity, sn, devTZ!!)
            // Each returned date becomes a key with a null timeline, which lets loadCsView and
            // loadCsSegment treat it as loadable.
            dateResponse?.let {
                for (date in dateResponse.date) {
                    dateTimelineMap[date] = null
                }
                loadCsSegment(originDate, true)//获取今日的数据
            } ?: run {
                hideLoadingLayout2()
                lifecycleScope.launch {
                    IOTApplication.showToast(2, this@GoogleCloudStorageActivity, getString(R.string.net_error))
                }
            }
        }
    }

    /**
     * Shows the loading overlay and resets the view's zoom before resolving a URL for the event.
     */
    private fun playCs(csItem: CsItem) {
        updatePlayUI(0)
        binding.textureView.reset()
        val csEvent = csItem.csEvent
        // Events without a URL need a signed URL, built from the csURL saved by fetchEventsForDay
        // and the event's start, end, channel and id.
        if (csEvent.url == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                // A missing csURL and a failed request both fall through to the network-error
                // branch below.
                csURL?.let {
                    ApiTools.csSignedVideoURL(
                        this@GoogleCloudStorageActivity,
                        it,
                        csEvent.start!!,
                        csEvent.end!!,
                        null,
                        csEvent.channel!!,
                        csEvent.eventId
                    )
                }?.let { csURLResponse: TcCsSignedVideoURLResponse ->
                    csURLResponse.url?.let { url ->
                        lifecycleScope.launch { initPlayer(url) }
                    } ?:run {
                        withContext(Dispatchers.Main) {
                            updatePlayUI(4)
                        }
                        IOTApplication.showToast(2,this@GoogleCloudStorageActivity, getString(R.string.data_error))
                    }
                }?:run {
                    withContext(Dispatchers.Main) {
                        updatePlayUI(4)
                    }
                    IOTApplication.showToast(2,this@GoogleCloudStorageActivity, getString(R.string.net_error))
                }
            }
        } else {
            val url = csEvent.url
            initPlayer(url!!)
        }
    }

    /**
     * Dispatches clicks by view id; the record button has no action here.
     */
    override fun onClick(v: View) {
        if (v.id == binding.date.id) {
            showCalendarDialog()
        } else if (v.id == binding.notice.id) {
            if (isExpire) {
                GlobalFlags.flag2 = true
                val intent = Intent(this, CloudManageActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
                return
            }
        } else if (v.id == binding.play.id) {//这里是切换当前点击事件的播放状态
            // After a background stop, a player that still reports progress is resumed at progress
            // 1 with a new progress loop; otherwise the saved event is played from scratch.
            if (restartRecord){
                val restartRecordQueue = IJKPlayerHelper.startTrackingProgress()
                if(restartRecordQueue != -1){//播放器仍有进度，直接播放
                    updatePlayUI(1)
                    IJKPlayerHelper.onUserSeek()
                    completeProgress = 0
                    playState = 2//重新开始
                    IJKPlayerHelper.playAtProgress(1)
                    isDataLoading = false
                    updateProgress()
                    restartRecord = false
                    return
                }
                val playOldItem = saveCsItem
                if (playOldItem != null) {
                    playCs(playOldItem)
                }
            }else{
                // The player released in onStop is started again before play() toggles the state.
                if(backstageState){
                    IJKPlayerHelper.start()
                    updatePlayUI(1)
                }
                play()
            }
        } else if (v.id == binding.record.id) {
        } else if (v.id == binding.screenshot.id) {    //切换为图片截取模式
            screenshot()
        } else if (v.id == binding.fullscreen.id) {    //切换成全屏播放状态
            if (!isFullScreen) {//竖屏时点击按钮
                enterFullScreen()
                binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
            } else {
                exitFullScreen()
                binding.fullscreen.setImageResource(R.drawable.fullscreen)
            }
        }
    }

    /**
     * Toggles playback according to playState and clears backstageState.
     */
    private fun play() {
        backstageState = false
        // While playing, a valid progress reading means the player can be paused; -1 means the
        // source was lost, so the saved event is played again.
        if (playState == 2) {
            val trackingProgress = IJKPlayerHelper.startTrackingProgress()
            if(trackingProgress != -1){//暂停
                playState = 3//暂停
                IJKPlayerHelper.pause()
                updatePlayUI(2)
                binding.progress.progress = completeProgress
            }else{
                // 当前视频源已丢失
                val playOldItem = saveCsItem
                if (playOldItem != null) {
                    playCs(playOldItem)
                }
            }
        } else if (playState == 3) {
            // Resuming from state 3 shows state 1, which also starts a new progress loop.
            playState = 2//播放
            IJKPlayerHelper.start()
            binding.loadingLayout.visibility = View.VISIBLE
            updatePlayUI(1)
        } else if (playState == 4) {
            // State 4 is paused in place with no UI change.
            playState = 3//暂停
            IJKPlayerHelper.pause()
        }

    }

    /**
     * Posted to the main thread because these helpers are called from IO coroutines.
     */
    private fun showLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.VISIBLE }
    }

    private fun hideLoadingLayout2() {
        lifecycleScope.launch { binding.loadingLayout2.visibility = View.GONE }
    }

    /**
     * Clears the adapter and shows the message on the notice view.
     */
    private fun csNoticeShow(text: Int) {
        lifecycleScope.launch {
            adapter.update(null)//重置
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(text)
        }
    }

    private fun csNoticeDismiss() {
        lifecycleScope.launch { binding.notice.visibility = View.GONE }
    }

    /**
     * currentDate is updated before the expiry check, so even a blocked load changes the date used
     * by later scroll loads.
     */
    internal fun loadCsView(date: String) {
        val prevDate = currentDate
        currentDate = date
        if (isExpire) return
        // Loads when the date has recordings and its timeline is null, has null times, or has
        // non-empty times; a known date with an empty times list, or an unknown date, shows no_cs.
        if (dateTimelineMap.containsKey(date) &&
            (dateTimelineMap[date] == null ||
                    (dateTimelineMap[date] != null &&
                            (dateTimelineMap[date]!!.times == null ||
                                    dateTimelineMap[date]!!.times!!.isNotEmpty())))
        ) {
            csNoticeDismiss()
            //如果之前没有查询过这个日期得时间轴则查询 如果有则不查询 无非就是给recyclerView add如果有就显示
            if (dateTimelineMap[date] == null) {
                // A date with no loaded timeline always starts a fresh load.
                loadCsSegment(date, true)
            } else {
                // A new date with a timeline reloads from scratch; the same date only appends the
                // next page.
                if (prevDate != date) {
                    loadCsSegment(date, true)
                } else {
                    loadCsSegment(currentDate, false)
                }
            }
        } else {
            csNoticeShow(R.string.no_cs)
        }
    }

    /**
     * With clear, resets paging for the day and fetches all its events; without it, shows the next
     * page of up to ten from the fetched list. lazyStart and lazyEnd must be non-zero before any
     * fetch.
     */
    internal fun loadCsSegment(date: String = currentDate, clear: Boolean) {
        val jsonTime = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
        if (clear) {
            eventContext = null
            currentDayEvent.clear()
            csURL = ""
            lazyLoadState = true
            lazyStart = jsonTime.get("start").toString().toLong()
            lazyEnd = jsonTime.get("end").toString().toLong()
        }
        // A zero start or end means the day's range could not be built, so the load stops with a
        // warning toast.
        if (lazyEnd.toInt() == 0 || lazyStart.toInt() == 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                val text = getString(R.string.data_error_warn)
                IOTApplication.showToast(2,this@GoogleCloudStorageActivity,String.format(text, "currentDay"))
            }
            return
        }

        // Guards against a second request, for example from repeated scroll callbacks, while one
        // for the same date is still in flight. The date leaves currentPullDates once a
        // non-empty page reaches the list or no events remain.
        synchronized(currentPullDates) {
            // 只拉取已知有数据、尚未加载且不在拉取中的日期
            if (
                dateTimelineMap.containsKey(date) &&
                dateTimelineMap[date] == null &&
                !currentPullDates.contains(date)
            ) {
                currentPullDates.add(date)
            } else {
                hideLoadingLayout2()
                return
            }
        }
        lifecycleScope.launch() {
            // Events are fetched only once per reload; later calls page through lazyCurrentData
            // without a network request.
            if (lazyLoadState) {
                val data = fetchEventsForDay(lazyStart, lazyEnd, sn)
                // Sorted descending and then viewed reversed, which gives ascending start order.
                lazyCurrentData =
                    data.sortedByDescending { it.csEvent.start }.toMutableList().asReversed()

                lazyLoadingCurrentDataSize = data.size//拉去了几数据
            }
            val oldIndex = lazyLoadingCurrentDataSize

            // Zero remaining items means every event was shown, so the date is released and
            // no_more is shown.
            if (lazyLoadingCurrentDataSize < 1) {
                synchronized(currentPullDates) {
                    currentPullDates.remove(date)
                }
                runOnUiThread {
                    IOTApplication.showToast(
                        2,
                        this@GoogleCloudStorageActivity,
                        getString(R.string.no_more)
                    )
                    hideLoadingLayout2()
                }
                return@launch
            } else {
                //获取之前的拉取进度
                val currentProgress = oldIndex
                // Example with 25 events: the first page shows indexes 15 to 24, the next 5 to 14,
                // the next 0 to 4, and then a call finds 0 left.
                val loadMore = 10
                var wantLoadSize = loadMore//拉取多少条事件数据

                wantLoadSize = min(wantLoadSize, currentProgress)

                val startIndex = currentProgress - wantLoadSize
                // subList excludes currentProgress, so a boundary of 25 gives indexes 15 to 24.
                val loadingData = lazyCurrentData.subList(startIndex, currentProgress)
                lazyLoadingCurrentDataSize = startIndex //更正现在加载的index
                runOnUiThread {
                    // Reversing puts the newest event first in the list.
                    val data = loadingData.reversed()
                    if (data.isNotEmpty()) {
                        currentDayEvent.addAll(data)
                        currentPullDates.remove(date)
                    }

                    if (clear) {
                        //(如果是状态为true 就是新页面) 首次加载的时候隐藏加载转圈数据&&显示加载出的前10条数据
                        hideLoadingLayout2()
                        adapter.update(data)
                    } else {
                        adapter.addItems(data)
                    }
                }
            }
        }
    }

    /**
     * Requests pages of up to 500 events, passing each response's context into the next request,
     * until the server reports the last page or a request returns null. Item indexes continue from
     * the number already shown; for example with 10 shown, a 500-event page gets indexes 10 to
     * 509.
     */
    private suspend fun fetchEventsForDay(
        start: Long,
        end: Long,
        sn: String
    ): List<CsItem> {
        showLoadingLayout2()
        val csEvents = mutableListOf<CsItem>()

        var ctx = eventContext
        // Each CsItem index is its position after the events already in currentDayEvent.
        var nextIndex = currentDayEvent.size
        var response = ApiTools.csEvents(this@GoogleCloudStorageActivity, sn, start, end, ctx, 500, 0)

        // A null response ends the loop without clearing lazyLoadState, so the next reload fetches
        // again.
        while (response != null) {
            csURL = response.url
            ctx = response.context
            eventContext = ctx
            if (response.events != null) {
                val csItems = response.events.mapIndexed { index, csEvent ->
                    CsItem(nextIndex + index, csEvent)
                }
                csEvents.addAll(csItems)
                nextIndex += response.events.size
            }

            // The final page stops the loop and marks the day as fully fetched.
            if (response.over) {
                lazyLoadState = false
                break
            }

            response = ApiTools.csEvents(this@GoogleCloudStorageActivity, sn, start, end, ctx, 500, 0)
        }
        return csEvents
    }


    /**
     * Saves a frame of the TextureView to the gallery, but only while playState is 2.
     */
    private fun screenshot() {
        if (playState != 2) {
            return runOnUiThread {
                IOTApplication.showToast(2,this,
                    getString(R.string.require_play_operation)
                )
            }
        }
        val widthHeight = IJKPlayerHelper.getVideoSize()
        // Size is chosen by the video width alone: wider than 1920 gives 2880x1620, for example
        // 2560 wide; otherwise the native size, such as 1280x720, is used.
        val width = if (widthHeight.first > 1920) 2880 else widthHeight.first.toInt()
        val height = if (widthHeight.first > 1920) 1620 else widthHeight.second.toInt()
        val bitmap = binding.textureView.getBitmap(width, height)
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this, bitmap)
        }
    }

    /**
     * In live mode the home button goes straight to MainActivity; otherwise it goes through the
     * back handler, including its full-screen branch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (GlobalFlags.enterLiveMode == 1){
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
     * Same thumbnail dialog as the adapter's listener; the play branch also cancels the running
     * progress job before switching clips.
     */
    override fun onItemClick(item: CsItem, view: View) {
        if (view is ImageView) {
            // 创建一个 Dialog
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_photo_view)
            val btnClose: Button = dialog.findViewById(R.id.btnClosePhotoView)
            //通过点击事件关闭图片浏览
            btnClose.setOnClickListener {
                dialog.dismiss()
            }

            val photoView: PhotoView = dialog.findViewById(R.id.photo_view)

            val btnRotate: Button = dialog.findViewById(R.id.button2)
            btnRotate.setOnClickListener {
                photoView.rotation = 90f
                val layoutParams = photoView.layoutParams
                // 设置宽度为700dp
                layoutParams.width = ExtendTools.dpToPx(this@GoogleCloudStorageActivity,700)
                // 应用新的布局参数
                photoView.layoutParams = layoutParams
                it.isEnabled = false
            }
            // 加载 thumbnailURL 图片到 PhotoView
            if (!isFinishing && !isDestroyed) {
                Glide.with(this)
                    .load(item.csEvent.thumbnailURL)
                    .into(photoView)
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
            dialog.show()
        }else{
            // Cancelling first stops the old progress loop from writing to the seek bar while the
            // new clip loads.
            seekBarJob?.cancel()
            saveCsItem = item
            playCs(item)
        }
    }

    /**
     * Only calls the base class implementation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    //全屏使用
    private fun enterFullScreen(){
        // Landscape is forced and the system bars are hidden; the controls stay visible in full
        // screen.
        isFullScreen = true
        myToolbar.visibility = View.GONE//隐藏顶部按钮
        binding.id1.visibility = View.GONE

        binding.fullscreen.setImageResource(R.drawable.fullscreen_exit)
        //保持控制台UI显示
        binding.controllerLayout.visibility = View.VISIBLE
        requestedOrientation =
            SCREEN_ORIENTATION_LANDSCAPE//全屏时强制切换屏幕方向为横屏
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again.
        window.decorView.systemUiVisibility = (
                // 隐藏状态栏
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        // 隐藏导航栏
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        // 请求布局更新
        binding.textureView.requestLayout()
        val cloudStorageRoot = binding.cloudStorageRoot
        val constraintSet = ConstraintSet()
        constraintSet.clone(cloudStorageRoot)

        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        constraintSet.constrainWidth(binding.videoLayout.id, screenHeight)
        constraintSet.constrainHeight(binding.videoLayout.id, screenWidth)
        constraintSet.constrainWidth(binding.textureView.id, screenWidth)
        constraintSet.constrainHeight(binding.textureView.id, screenHeight)
        // Zoom and drag are turned on only in full screen; exitFullScreen resets the view.
        binding.textureView.enableZoomAndDrag = true
    }

    /**
     * Shows the status bar and toolbar again, resets the zoomed view and forces portrait.
     */
    private fun exitFullScreen(){
        val insetsController =  WindowInsetsControllerCompat(window,window.decorView)
        //恢复顶部状态栏
        insetsController.show(WindowInsetsCompat.Type.statusBars())
        //恢复顶部工具栏
        myToolbar.visibility = View.VISIBLE

        binding.textureView.reset()

        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT//退出全屏时强制切换屏幕方向为竖屏

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE //退出全屏，显示navi bar
        binding.id1.visibility = View.VISIBLE
        //全屏模式关闭
        isFullScreen = false

        val decorView = window?.decorView
        // This last assignment leaves only the light-status-bar flag, which also clears the
        // fullscreen and hide-navigation flags set on entry.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Builds the calendar dialog once and reuses it; it cannot be cancelled by touching outside
     * it.
     */
    private fun showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.layout_calendar, null)
            calendarDialog!!.setContentView(view)
            calendarDialog!!.setCancelable(false)
            val calendarView = view.findViewById<CalendarView>(R.id.calendar)
            calendarView.setOnSelectorListener(this)
            //取消按钮的点击事件
            val cancelView = view.findViewById<TextView>(R.id.cancel)
            cancelView.setOnClickListener { calendarDialog!!.dismiss() }
            //确认按钮的点击事件
            val okView = view.findViewById<TextView>(R.id.ok)
            // OK closes the dialog, shows the chosen date and loads it on the IO dispatcher.
            okView.setOnClickListener {
                calendarDialog!!.dismiss()
                val dateText = calendarView.getSelectDate()
                binding.dateText.text = dateText
                //显示选中的日期
                lifecycleScope.launch(Dispatchers.IO) {
                    loadCsView(dateText)//加载选中日期的事件，并更新recyclerView数据
                }
            }
        }
        // Red points are refreshed each time the dialog opens, so dates found after the first
        // opening also appear.
        if (calendarDialog != null) {
            val mCalendarView = calendarDialog!!.findViewById<CalendarView>(R.id.calendar)
            mCalendarView.setRedPointDate(dateTimelineMap.keys)
            calendarDialog!!.show()
        }
    }

    override fun onDaySelect(year: Int, month: Int, day: Int) {

    }

    override fun onMonthSelect(year: Int, month: Int) {

    }

    /**
     * Only logs; progress is applied when the user lets go of the seek bar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        LogUtil.d("TAG", "onProgressChanged: $progress" + "_" + completeProgress + "_" + playState)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        LogUtil.d("TAG", "onProgressChanged: $seekBar")
    }

    /**
     * Seeks to the released position and marks the player as playing; clearing oldProgressState
     * makes the end detector wait for a new positive reading.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        playState = 2
        seekBar?.let {
            completeProgress = seekBar.progress
            oldProgressState = false//重新开启状态，将oldProgress变为初始状态
            IJKPlayerHelper.playAtProgress(seekBar.progress)
            IJKPlayerHelper.onUserSeek()
        }

    }

    /**
     * The Surface created here is the one initPlayer and onPrepared hand to the player; until it
     * exists the player has no surface.
     */
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        surface = Surface(surfaceTexture)
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * Shows the playing UI at once, then attaches the Surface and sets playState on the IO
     * dispatcher.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        updatePlayUI(1)
        // 准备完成后设置播放画面
        lifecycleScope.launch(Dispatchers.IO) {
            IJKPlayerHelper.setSurface(surface)
            playState = 2
        }
    }
//    播放完成功能

    override fun onCompletion(mp: IMediaPlayer?) {
    }

}
