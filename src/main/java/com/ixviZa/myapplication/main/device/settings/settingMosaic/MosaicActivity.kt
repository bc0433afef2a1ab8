/*
 * Plays a device's live video on a TextureView and lets the user draw a mosaic rectangle over it,
 * then sends that rectangle to the device as percentages of the frame. The starting mosaic
 * percentages and the flip state come from the launching Intent; once the surface exists they are
 * scaled to pixels and handed to the drawing view. onStart either starts playback at once when
 * GlobalFlags.flag1 is set, or asks DeviceManager to wake the device, and onWakeupSuccess then
 * sets the flag and starts playback. Playback runs in a coroutine that fetches connection info,
 * restarts the Xp2p service when that info changes, waits for READY and gives the delegated FLV
 * URL to a new IjkMediaPlayer. A Mutex makes the stopLivePlay calls run one at a time, and
 * needStandby, set by key presses, decides whether onStop puts the device back to standby.
 */
package com.ixviZa.myapplication.main.device.settings.settingMosaic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerPool
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsInfoResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivityMosaicBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.utils.LogUtil
import com.tencent.xnet.XP2P

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class MosaicActivity : AppCompatActivity(), Xp2pTools.Listener, DeviceManager.DeviceStateListener {
    lateinit var binding: ActivityMosaicBinding

    lateinit var surface: Surface
    private lateinit var myToolbar: MyToolBar
    private lateinit var player: IjkMediaPlayer
    private val TAG = this::class.simpleName.toString()
    /**
     * Device serial read from the Intent; it is used for every API, cache and wake-up call, so it
     * must be set before onStart runs.
     */
    var sn = ""
    var DeviceId: String = ""
    var urlPrefix: String = ""
    /**
     * Written by onStateChanged and polled by the play loop while it waits for READY.
     */
    var xp2pState = Xp2pTools.State.IDLE

    // 馬賽克參數
    private var mosaicEnable = 0
    /**
     * Mosaic height, width, Y and X as whole percentages of the frame, in the same units that
     * toSetMosaic sends back to the device.
     */
    private var mosaicHeightPer = 0
    private var mosaicWidthPer = 0
    private var mosaicYPer = 0
    private var mosaicXPer = 0
    private var screenFlipState = false

    /**
     * Pixel size of the video view, set in onSurfaceTextureAvailable; until then both are 0 and
     * toSetMosaic divides by them.
     */
    private var movieWidth = 0.0
    private var onDestroy = false
    private var movieHeight = 0.0
    private var device: Device? = null
    private var configs: baseModelConfig? = null

    /**
     * Guards stopLivePlay so a stop request and the stop at the start of a new play run cannot
     * overlap.
     */
    private val mutex = Mutex()
    /**
     * First holds the outer start coroutine, then the inner play loop, so later cancels reach
     * whichever was launched last.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mosaic)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, findViewById<View>(R.id.mosaic_activity_root))


        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.mosaicSetting))
        myToolbar.setOnBackClick {
            finish()
        }


        // Keeps the display awake while the live view is watched.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //取得數據
        sn = intent.getStringExtra("sn").toString()
        // A missing extra gives 0 for each percentage and false for the flip state.
        mosaicEnable = intent.getIntExtra("mosaicEnable", 0)
        mosaicHeightPer = intent.getIntExtra("mosaicHeightPer", 0)
        mosaicWidthPer = intent.getIntExtra("mosaicWidthPer", 0)
        mosaicYPer = intent.getIntExtra("mosaicYPer", 0)
        mosaicXPer = intent.getIntExtra("mosaicXPer", 0)
        screenFlipState = intent.getBooleanExtra("screenFlipState", false)
        // Created here so the surface listener has a player to attach to; setPlayerUrl replaces it
        // with a new instance for each stream.
        player = IjkMediaPlayer()

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                this@MosaicActivity.surface = Surface(surface)
                player.setSurface(this@MosaicActivity.surface)
                // 設置高度
                movieWidth = width.toDouble()
                // Height follows a 1920:1080 ratio, for example a width of 1080 gives 607.5, and
                // the view's height is then set to 607.
                movieHeight = movieWidth * 1080 / 1920
                //這裡要計算等比例放大多少 XY
                val layoutParams = binding.textureView.layoutParams
                layoutParams.height = movieHeight.toInt()
                binding.textureView.layoutParams = layoutParams

                // Percentages become pixels. With width 1080, height 607.5 and X, Y, width and
                // height percentages of 25, 40, 30 and 50: getX 270, getY 24300 (stored as 243
                // after the division below), getWid 324, getHei 303.75.
                val getX: Int = (mosaicXPer * width) / 100
                val getY: Double = mosaicYPer * movieHeight
                val getWid: Int = (mosaicWidthPer * width / 100)
                val getHei: Double = ((mosaicHeightPer * movieHeight) / 100.00)

                val jsonObject = JSONObject()
                jsonObject.put("getX", getX)
                jsonObject.put("getY", getY / 100.00)
                jsonObject.put("getWid", getWid)
                jsonObject.put("getHei", getHei)
                // The drawing view gets the stored rectangle only when X and Y percentages are
                // non-zero and the width and height percentages both differ from 20.
                if (mosaicXPer != 0 && mosaicYPer != 0 && mosaicWidthPer != 20 && mosaicHeightPer != 20
                ) {
                    binding.drawingView.setMosaicData(
                        jsonObject.toString(),
                        screenFlipState, movieWidth.toInt(), movieHeight.toInt()
                    )
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

        binding.btnMosaicYes.setOnClickListener {
            toSetMosaic()
        }
        needStandby = true
    }

    // 取得裝置連線資訊、啟動 Xp2p 服務並開始播放
    private fun startLivePlayProcess() {
        // Cancels any pending start so that two play loops do not run together.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            // Waits a second before taking the lock and stopping the previous playback.
            delay(1000)
            mutex.withLock {
                stopLivePlay()
                // The loop is a child of the outer coroutine, and withLock returns as soon as it
                // is launched, so the loop itself runs outside the lock.
                job = launch {
                    var onProcess = 0
                    var isXpState2Ready = false
                    var oldtcCsInfoResponse: TcCsInfoResponse? = null
                    // Once xp2pTest has passed, the loop only sleeps in 30-second steps until it
                    // is cancelled, so setPlayerUrl runs once per successful connection.
                    while (isActive) {
                        if (onProcess < 30) {
                            updateLoadingPercent(30)
                            onProcess = 30
                        }
                        if (isXpState2Ready) {
                            delay(30000)
                            continue
                        }

                        // Up to 10 attempts, 500 ms apart; a null reply, an error or an offline
                        // device each count as a failed attempt.
                        var retryTcCsInfoCount = 0
                        var tc_cs_info_response: TcCsInfoResponse? = null
                        do {
                            if (!isActive){
                                return@launch
                            }
                            retryTcCsInfoCount++
                            tc_cs_info_response =
                                ApiTools.tcCsInfo(this@MosaicActivity, sn)
                            if (tc_cs_info_response == null ||
                                tc_cs_info_response.error != null ||
                                tc_cs_info_response.online == 0
                            ) {
                                if (isActive) {
                                    delay(500)
                                }
                                if (!isActive){
                                    return@launch
                                }
                            } else {
                                break
                            }
                            if (!isActive || retryTcCsInfoCount >= 10) {
                                break
                            }
                        } while (true)
                        if (!isActive){
                            return@launch
                        }
                        // When the attempt count reached 10, the outer loop starts over and
                        // fetches again, so retries go on until the job is cancelled.
                        if (tc_cs_info_response == null || retryTcCsInfoCount == 10) {
                            continue
                        }

                        if (onProcess < 60) {
                            updateLoadingPercent(60)
                            onProcess = 60
                        }

                        // 連線資訊變更時重新啟動 Xp2p 服務
                        if (oldtcCsInfoResponse == null
                            || oldtcCsInfoResponse?.productId != tc_cs_info_response.productId
                            || oldtcCsInfoResponse?.deviceName != tc_cs_info_response.deviceName
                            || oldtcCsInfoResponse?.xp2pInfo != tc_cs_info_response.xp2pInfo
                        ) {
                            // The old session is stopped first so that only one service runs, and
                            // this activity is passed as the listener that receives state changes.
                            Xp2pTools.stopService()
                            Xp2pTools.startService(
                                this@MosaicActivity,
                                tc_cs_info_response.productId,
                                tc_cs_info_response.deviceName,
                                tc_cs_info_response.xp2pInfo
                            , this@MosaicActivity)
                            oldtcCsInfoResponse = tc_cs_info_response
                        }

                        // Polls up to 40 times at 50 ms, about 2 seconds, for onStateChanged to
                        // report READY; a timeout starts the loop over.
                        var wait = 0
                        while (isActive) {
                            if (xp2pState == Xp2pTools.State.READY) break
                            if (wait == 40) break
                            delay(50)
                            wait++
                        }
                        if (!isActive){
                            return@launch
                        }
                        if (wait == 40) {
                            continue
                        }
                        // A failed test leaves the flag false, so the loop fetches connection info
                        // again.
                        isXpState2Ready = Xp2pTools.xp2pTest()
                        if (!isActive){
                            return@launch
                        }
                        if (!isXpState2Ready) {
                            continue
                        }


                        if (onProcess < 90) {
                            updateLoadingPercent(90)
                            onProcess = 90
                        }
                        // A null result keeps the previous prefix, and the stream path is appended
                        // to it.
                        val url = Xp2pTools.delegateHttpFlv()
                        if (url != null) {
                            urlPrefix = url
                        }
                        setPlayerUrl("ipc.flv?action=live&channel=0&quality= high")

                    }
                }
            }
        }
    }

    // 點擊返回鍵保存數據
    override fun onBackPressed() {
        // Tells the caller that the user left through back, under the key backSetting.
        val intent = Intent()
        val bundle0 = Bundle()
        bundle0.putBoolean("backSetting", true)
        intent.putExtras(bundle0)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    private fun stopLivePlayProcess() {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                stopLivePlay()
            }
        }
    }

    private fun stopLivePlay() {
        LogUtil.d(TAG, "Live play stop begin")

        // The shared player pool is stopped even when the service stop below is skipped.
        IJKPlayerPool.stopPlay()

        // The Xp2p service is only stopped while the activity is still live; while it is finishing
        // or destroyed the stop is skipped and a warning is logged.
        if (!isFinishing && !isDestroyed) {
            try {
                Xp2pTools.stopService()
            } catch (e: Exception) {
                Log.e(TAG, "Error stopping service", e)
            }
        } else {
            Log.w(TAG, "Activity is finishing or destroyed, skip stopping service")
        }

    }


    /**
     * Runs on lifecycleScope so the text changes on the main thread even when called from the IO
     * loop; any value other than 30, 60 or 90 shows the 0 percent text.
     */
    fun updateLoadingPercent(percent: Int) {
        lifecycleScope.launch {
            val text =
                when (percent) {
                    30 -> getString(R.string.connecting_30_percent)
                    60 -> getString(R.string.connecting_60_percent)
                    90 -> getString(R.string.connecting_90_percent)
                    else -> getString(R.string.connecting_0_percent)
                }

            binding.videoInText.text = text
        }
    }

    override fun onStart() {
        super.onStart()
        needStandby = true
        //取得device
        device = CacheTools.getDevice(sn)
        // configs stays null when the device is not in the cache.
        configs = device?.let { CacheTools.checkSnAndPrintBaseModel(it.baseModel, GlobalFlags.producetConfig) }
        // Playback starts at once only when the flag is set; otherwise the wake-up process runs
        // and onWakeupSuccess starts playback later.
        if (GlobalFlags.flag1) startLivePlayProcess()
        if (!GlobalFlags.flag1) DeviceManager.startWakeUpProcess(this,sn,this)

    }

    override fun onStop() {
        super.onStop()
        // After a back key press or the home item, needStandby is false, so the flag and the
        // wake-up process are left as they are.
        if (needStandby) {
            GlobalFlags.flag1 = false
            DeviceManager.stopWakeUpProcess(this@MosaicActivity,sn)
        }
        // Stops playback and cancels whichever job is current.
        stopLivePlayProcess()
        job?.cancel()
    }


    private var needStandby = true
    /**
     * Every key press sets needStandby again; only the back key clears it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            needStandby = false
        } else {
            needStandby = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }



    /**
     * The player is released and XP2P is stopped for DeviceId; a later playback gets a new player
     * from setPlayerUrl.
     */
    override fun onPause() {
        super.onPause()
        onDestroy = true
        XP2P.stopAvRecvService(DeviceId, null)
        player.release()
        XP2P.stopService(DeviceId)
    }

    // 設置馬賽克
    private fun toSetMosaic() {
        // The drawing view supplies the drawn rectangle: right and bottom are read as its pixel
        // width and height, and downX/downY and upX/upY as its two corner points.
        val obj = binding.drawingView.mosaicXY()
        var upRight = obj.optDouble("right", 0.0)
        var downBottom = obj.optDouble("bottom", 0.0)

        //這裡是等比例放大又寬或者高大於100 要設置為100
        upRight = upRight / movieWidth * 100
        if (upRight > 100) {
            upRight = 100.0
        }
        var getWidPer = upRight.toInt()
        downBottom = downBottom / movieHeight * 100
        if (downBottom > 100) {
            downBottom = 100.0
        }
        var getHeiPer = downBottom.toInt()

        if (getWidPer < 0) getWidPer *= -1
        if (getHeiPer < 0) getHeiPer *= -1


        val getXPer =
            //從左上到右下
            if (obj.getInt("downX") < obj.getInt("upX")) {
                if ((obj.getInt("downX") / movieWidth * 100).toInt() >= 0) {
                    if (screenFlipState) {
                        (100 * (1 - obj.getInt("upX") / movieWidth)).toInt()
                    } else {
                        (100 * (obj.getInt("downX") / movieWidth)).toInt()
                    }
                } else {
                    0
                }
            } else  //從右下到左上
            {
                if ((obj.getInt("upX") / movieWidth * 100).toInt() >= 0) {
                    if (screenFlipState) {
                        (100 * (1 - obj.getInt("downX") / movieWidth)).toInt()
                    } else {
                        (100 * (obj.getInt("upX") / movieWidth)).toInt()
                    }
                } else {
                    0
                }
            }
        val getYPer =
            //從左上到右下
            if (obj.getInt("downY") < obj.getInt("upY")) {
                if ((obj.getInt("downY") / movieHeight * 100).toInt() >= 0) {
                    if (screenFlipState) {
                        (100 * (1 - obj.getInt("upY") / movieHeight)).toInt()
                    } else {
                        (100 * (obj.getInt("downY") / movieHeight)).toInt()
                    }
                } else {
                    0
                }
            } else  //從右下到左上
            {
                if ((obj.getInt("upY") / movieHeight * 100).toInt() >= 0) {
                    if (screenFlipState) {
                        (100 * (1 - obj.getInt("downY") / movieHeight)).toInt()
                    } else {
                        (100 * (obj.getInt("upY") / movieHeight)).toInt()
                    }
                } else {
                    0
                }
            }

        // Sends the four percentages; only errcode 0 counts as success, and a null reply or any
        // other code shows the failure toast.
        lifecycleScope.launch {
            val response = CameraTools.cameraMosaic(this@MosaicActivity, sn, null, getXPer, getYPer, getWidPer, getHeiPer)
            if (response != null && response.errcode==0) {
                Toast.makeText(this@MosaicActivity, getString(R.string.settingWarnSuccess), Toast.LENGTH_SHORT).show()
            }else{
                IOTApplication.showToast(2,this@MosaicActivity, getString(R.string.mosaicSettingFail))
            }
        }
    }


    fun setPlayerUrl(info: String) {
        // Called from the IO play loop, so the player work is moved to the UI thread.
        runOnUiThread {
            // The previous player is released before a new one is built, so only one player draws
            // to the surface.
            player.release()
            binding.videoInText.text = getString(R.string.initializationPlayer)
            player = IjkMediaPlayer()
            var rtmpUrl = "$urlPrefix$info"
            // A short probe time and a small probe size, with packet buffering off, let playback
            // start sooner on the live stream; decoding uses MediaCodec, which rotates frames and
            // handles resolution changes.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 51200L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L)

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1)

            player.setFrameSpeed(1.5f)
            player.setSurface(surface)
            player.dataSource = rtmpUrl
            player.prepareAsync()
            // When the stream is prepared, playback starts and the loading text is hidden.
            player.setOnPreparedListener {
                it.start()
                //	取消顯示影像字樣
                binding.videoInText.text = ""
                binding.videoInText.visibility = View.GONE
            }
        }
    }


    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, for example 10 dp at density
        // 2.625 gives 26.75, which becomes 26.
        return (dp * density + 0.5f).toInt()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consumed = false
        if (item.itemId == android.R.id.home) {
            // The home item acts like back, which sets the result, and then clears needStandby.
            this.onBackPressed()
            needStandby = false
            consumed = true
        } else {
            consumed = super.onOptionsItemSelected(item)
        }
        return consumed
    }

    override fun writeActivityStream(activityData: ByteArray) {
    }

    override fun completeActivityStream(b: Boolean) {
    }

    /**
     * Gives the Xp2p listener this activity.
     */
    override val activity: Activity get() {
        return this
    }

    override fun onStateChanged(state: Xp2pTools.State) {
        LogUtil.d(TAG, "Xp2p state: $state")
        xp2pState = state
        // A disconnect while the activity is not finishing shows the play error and stops
        // playback; other states are only recorded.
        if (state == Xp2pTools.State.DISCONNECT && !isFinishing) {
            IOTApplication.showToast(2,this, R.string.play_error)
            stopLivePlayProcess()
        }
    }

    override fun onCompletion(mp: IMediaPlayer) {
    }

    override fun onWakeupSuccess(totalUseTime: Long) {
        LogUtil.d("ContentValues", "onWakeupSuccess: ")
        // The flag check makes sure playback starts only once, even if wake-up succeeds more than
        // once.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag1 = true
            startLivePlayProcess()
        }
    }

    override fun onWakeupFailed() {
        LogUtil.d("ContentValues", "onWakeupFailed: ")
    }

    override fun onDeviceStandby() {
        // 裝置已休眠
        LogUtil.d("ContentValues", "onDeviceStandby: ")
    }
}
