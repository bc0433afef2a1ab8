package com.ixviZa.myapplication.main.device.plackBack

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Color.BLACK
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.myview.TimelineView.Segment
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import com.ixviZa.myapplication.utils.LogUtil
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener,
    View.OnClickListener, CalendarView.OnSelectorListener, TimelineView.Listener,
    TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener, LittleTimelineView.Listener {
    //viewBinding
    internal lateinit var binding: ActivitySdStorageBinding
    private val mainHandler = Handler(Looper.getMainLooper())

    // 控制组件显示隐藏的Job
    private var controllerShowStateJob: Job? = null

    //ji视频流信息
    internal var storage: Int? = null

    internal var currentSegment: Segment? = null
    private var currentOffset: Long = 0

    //加载视频组件状态
    private var loadingVideoJob: Job? = null
    internal var restartRecord: Boolean = false

    //记录的网络状态
    internal var saveNetwork = true

    //当前时间
    private var centerMillis = System.currentTimeMillis()

    //下载文件Uri
    private lateinit var videoFileUri: Uri

    //文件信息
    private lateinit var resolver: ContentResolver

    //流信息
    private var outputStream: OutputStream? = null

    private var TAG: String? = null

    /**
     * Waits 500 ms before showing the loading state and acting, so only the last of quickly
     * repeated calls that get cancelled in time does any work. The previous loadingVideoJob is
     * overwritten here, not cancelled.
     */
    private fun controlLoadingVideo(updatedCenterMillis: Long, updatedCurrentSegment: Segment?) {
        loadingVideoJob = lifecycleScope.launch {
            // 超过500毫秒延迟加载动画
            delay(500)
            changeControllerShowState(true)
            if (isActive) {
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
                    // restartRecord and currentOffset are reset on every normal load, so each
                    // segment starts fresh.
                    restartRecord=false
                    centerMillis = updatedCenterMillis
                    currentSegment = updatedCurrentSegment
                    currentOffset = 0
                    //加载视频
                    if (updatedCurrentSegment != null) {
                        // Only when storage is 0 is the position aligned to the segment. If the
                        // segment starts after the requested time, playback jumps to the segment
                        // start. If it starts before, the gap becomes the offset: start 1,000,000
                        // and center 1,030,000 give currentOffset 30,000 ms. Equal values leave
                        // the offset at 0.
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
            // Runs on the lifecycle scope's main dispatcher, so it may be called from the receive
            // callbacks' threads. It is dropped if the activity is destroyed.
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
        // Converts milliseconds to whole seconds, dropping the remainder: 1,700,000,000,123
        // becomes 1,700,000,000.
        val startTime = updatedStartTime / 1000
        val endTime = updatedEndTime / 1000
        val result = Xp2pTools.getFileList(0, startTime, endTime)
        LogUtil.d(
            TAG, "loadDownOrdinaryStorageFile:获取得普通存储文件 "
        )
        if (result != null) {
            // 转换为JSON字符串
            val jsonString: String = JSON.toJSONString(result)

            // The reply is either an object with file_list or an array. The array branch only
            // reacts to a status of "405".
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
                            // Only the first listed file is downloaded.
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
        // The MediaStore entry and its output stream must exist before the receive service starts.
        // Otherwise, incoming chunks reach a null stream and are dropped by the safe call.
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
        val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val videoDetails = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH is a MediaStore column available from API 29. The file lands under
            // Movies/MyApp.
            put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + "/MyApp"
            ) // 设置视频保存的路径
        }

        return resolver.insert(videoCollection, videoDetails)
    }

    //写入数据流
    override fun writeActivityStream(data: ByteArray?) {
        if (data != null) {
            // Writes are queued on the UI thread, as are finishWriting and the completion
            // callback. This keeps chunks in arrival order, and chunks queued before completion
            // are written before the stream closes.
            runOnUiThread {
                // 向视频文件写入数据
                outputStream?.write(data)
            }
        } else {
            hideDownLoadFileLayout(false)
            IOTApplication.showToast(2, this, R.string.downloading_view_fail)
        }
    }

    override fun completeActivityStream(state: Boolean) {
        runOnUiThread {
            if (state) {
                finishWriting()
                hideDownLoadFileLayout(true)
            }
        }
    }

    /**
     * Nulling the stream makes later writes and repeated calls no-ops.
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
            // Consuming every event keeps the box receiving the matching ACTION_UP after
            // ACTION_DOWN. DOWN cancels the pending hide and UP schedules it again.
            true // 返回 true 表示事件已被处理
        }
    }

    // SurfaceTexture销毁的回调
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true
    }
}
