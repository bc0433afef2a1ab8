/*
 * Wraps the XP2P library as a client for one device session at a time, keyed by the
 * "productId/deviceName" id that startService stores and both stop methods clear. Requests are
 * built as query-style strings and sent as blocking commands on the IO dispatcher. The JSON
 * replies are parsed into counts, records or progress values. The object is also the library's
 * callback: connection events become State changes on the listener, and download bytes and
 * completion are forwarded to it. Commands only do work between startService and stopService or
 * stopAvRecvService; otherwise they return null, 0 or nothing.
 */
package com.ixviZa.myapplication.common.xp2p

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.Log

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.xp2p.models.PlaybackProgress
import com.ixviZa.myapplication.common.xp2p.models.QueryRecordResp
import com.ixviZa.myapplication.common.xp2p.models.Record
import com.ixviZa.myapplication.utils.LogUtil
import com.tencent.iot.video.link.util.audio.AudioRecordUtil
import com.tencent.xnet.CoreLogger
import com.tencent.xnet.XP2P
import com.tencent.xnet.XP2PAppConfig
import com.tencent.xnet.XP2PCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tv.danmaku.ijk.media.player.IMediaPlayer

object Xp2pTools : XP2PCallback {
    private val TAG = Xp2pTools::class.simpleName.toString()
    /**
     * Receives state changes and download data; set by startService and cleared by both stop
     * methods.
     */
    private var listener: Listener? = null
    /**
     * Session key such as "p1/camA"; every command and service call is skipped while it is null.
     */
    private var id: String? = null
    /**
     * Talkback recorder; it is released before a new one starts and on every stop, so only one
     * holds the microphone.
     */
    private var audioRecordUtil: AudioRecordUtil? = null
    private val xP2PAppConfig = XP2PAppConfig()

    /**
     * Runs once on first use; the config filled here is reused by each startService call.
     */
    init {
        XP2P.setCallback(this)
        XP2P.setLogEnable(false, false)
        xP2PAppConfig.appKey = "YOUR_APP_KEY"
        xP2PAppConfig.appSecret = "YOUR_APP_SECRET"
        xP2PAppConfig.autoConfigFromDevice = false
        xP2PAppConfig.type = 0
    }
    /**
     * Always returns 0; the session key is stored before the library starts, so commands can
     * address it afterwards.
     */
    fun startService(context: Context, productId: String, deviceName: String, xp2pInfo: String, listener: Listener): Int {
        id = "$productId/$deviceName"
        this.listener = listener
        XP2P.setCallback(this) // stopService clears the callback, so each session sets it again
        XP2P.startService(context, productId, deviceName, xp2pInfo, xP2PAppConfig)
        CoreLogger.getInstance(context).stop()
        return 0
    }
    /**
     * Notifies IDLE and clears the session even when no session was active; library teardown runs
     * only when an id exists.
     */
    fun stopService() {
        id?.also {
            audioRecordUtil?.release()
            XP2P.stopSendService(it, null)
            XP2P.stopService(it)
            XP2P.setCallback(null)
        }
        listener?.onStateChanged(State.IDLE)
        id = null
        listener = null
    }
    fun delegateHttpFlv(): String? {
        return id?.let { XP2P.delegateHttpFlv(it) }
    }
    interface Listener {
        val activity: Activity?
        fun onCompletion(mp: IMediaPlayer)
        fun onStateChanged(state: State)
        fun writeActivityStream(data: ByteArray)
        fun completeActivityStream(state: Boolean)
    }
    /**
     * READY, DISCONNECT, INIT_ERROR and STREAM_END come from xp2pEventNotify; IDLE comes from the
     * stop methods.
     */
    enum class State {
        IDLE,
        READY,
        DISCONNECT,
        INIT_ERROR,
        STREAM_END
    }
//对讲
    fun startSendService(context: Context) {

        // Opens the send channel first, then switches the audio mode to communication with the
        // speaker on before recording starts.
        id?.also {
            audioRecordUtil?.release()
            XP2P.runSendService(it, "channel=0", true)
            // 设置音频的模式
            val mContext: Context = context
            mContext.getSystemService(Context.AUDIO_SERVICE)
            val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.isSpeakerphoneOn = true

            (AudioRecordUtil(context, it, 16000, 16, 2, true,true).also { audioRecordUtil = it }).start()
        }
    }

    /**
     * Ends talkback only; the session and id stay, so commands keep working.
     */
    fun stopSendService() {
        id?.also {
            audioRecordUtil?.release()
            XP2P.stopSendService(it, null)
        }
    }
    /* 发送指令
    *  @param: channel 通道
    *  @param: data to send
    *  @param timeoutMs
    * */
    private suspend fun sendUserCmdSync(channel: Int = 0, data: String, timeoutMs: Long = GlobalFlags.p2pOverTime): String? {
        // With channel 0 and data "test", the request is "action=user_define&channel=0&cmd=test";
        // it returns null when there is no session.
        id?.let{
            LogUtil.d (TAG, "data: $data")
            // The library call blocks until it gets a reply or times out, so it runs off the
            // caller's thread.
            return withContext(Dispatchers.IO) {
                    val msg = "action=user_define&channel=$channel&cmd=$data"
                    XP2P.postCommandRequestSync(it, msg.toByteArray(), msg.toByteArray().size, timeoutMs * 1000).also {
                        LogUtil.d(TAG, "cmd:$data  resp: $it")
                    }
            }
        }
        return null
    }

    /* 发送指令
   *  @param: type 模式 实时 直播
   *  @param: 分辨率
   *  @param timeoutMs
   * */
    private suspend fun sendLiveStateCmdSync(type: String, quality: String = "standard", timeoutMs: Long = GlobalFlags.p2pOverTime): String? {
        // Builds a get_device_st request; the raw reply is parsed by p2pLiveState.
        id?.let{
            return withContext(Dispatchers.IO) {
                val msg = "action=inner_define&cmd=get_device_st&type=$type&quality=$quality"
                XP2P.postCommandRequestSync(it, msg.toByteArray(), msg.toByteArray().size, timeoutMs * 1000)
            }
        }
        return null
    }
    /* 发送指令
    *  @param: data
    *  @param timeoutMs
    * */

    private suspend fun sendInnerCmdSync(data: String, timeoutMs: Long): String? {
        // Sends the caller's string unchanged, so callers build the full action string themselves.
        id?.let{
            LogUtil.d (TAG, "data: $data")
            return withContext(Dispatchers.IO) {
                val msg = data
                XP2P.postCommandRequestSync(it, msg.toByteArray(), msg.toByteArray().size, timeoutMs * 1000).also {
                    LogUtil.d (TAG,"resp: $it")
                }
            }
        }
        return null
    }

    // P2P 测试
    suspend fun xp2pTest(channel: Int = 0, timeoutMs: Long = GlobalFlags.p2pOverTime): Boolean {
        // Success needs both a non-null reply and a finish inside the window; starting at 1000
        // with timeout 5000, a reply at 4000 gives 6000 > 4000, which is true.
        val startT: Long = System.currentTimeMillis()
        sendUserCmdSync(channel, "test", timeoutMs)
            ?: return false  // 返回 null 计为超时
        val timeoutT = startT + timeoutMs
        return timeoutT > System.currentTimeMillis()
    }
    // P2P 状态
    suspend fun p2pLiveState(type: String,quality: String = "standard", timeoutMs: Long = GlobalFlags.p2pOverTime):Int{
        //返回-1： 超时 0： 正常模式  1 ：直播模式  2：关机模式
        val resultObj = sendLiveStateCmdSync(type,quality, timeoutMs)
        // The reply is read as an array whose first element holds status and appConnectNum. Status
        // "0" with connect count "1" gives 0 and "2" gives 1; any other count gives -1; a non-"0"
        // status gives 2.
        val data = JSON.parseArray(resultObj.toString())
            ?: return -1
        val json = JSON.parseObject(data.get(0).toString())
        if(json.get("status") == "0"){
            if(json.get("appConnectNum") == "1"){
               return 0
            }else if (json.get("appConnectNum") == "2"){
               return 1
            }
        } else if (json.get("status") != "0") {
            return 2
        }
        return -1
    }

    // 获取月录像信息 - 协议版
    suspend fun getMonthRecord(channel: Int = 0, month: String, timeoutMs: Long = GlobalFlags.p2pOverTime): Int? {
        val msg = "action=inner_define&channel=${channel}&cmd=get_month_record&time=${month}"
        // Returns null on no session, no reply or a non-object reply; otherwise it returns the
        // integer read from video_list.
        val resultStr = sendInnerCmdSync(msg, timeoutMs) ?: return null
        // The reply is serialized again so that index 1 is its first character.
        if (!checkP2pDataType(JSON.toJSONString(resultStr), "Object")) return null
        val result = JSON.parseObject(resultStr) ?: return null
        return result.getIntValue("video_list")
    }


    // 获取月录像信息 - 结构体版
    suspend fun getMonthRecordV2(channel: Int, start: Long, end: Long, timeoutMs: Long = GlobalFlags.p2pOverTime): Int {
        val msg = "{\"cmd\":\"month\",\"start\":${start},\"end\":${end}}"
        // Unlike getMonthRecord, failures return 0 instead of null, so callers cannot tell an
        // error from zero days.
        val resultObj = sendUserCmdSync(channel, msg, timeoutMs) ?: return 0 // 返回 null 计存在0天录像
        if (!checkP2pDataType(JSON.toJSONString(resultObj), "Object")) return 0
        val result = JSON.parseObject(resultObj) ?: return 0 // 返回null 计存在0天录像
        return result.getIntValue("day")
    }


    /* 获取录像内容索引 - 结构体版
    *  @param: channel 通道
    *  @param: start 开始时间
    *  @param: end 结束时间
    *  @param: timeoutMs 超时时间
    * */
    suspend fun getRecordIndex(channel: Int = 0, start:Long, end:Long, timeoutMs: Long = GlobalFlags.p2pOverTime): Array<Record>? {
        val msg = "action=inner_define&channel=${channel}&cmd=get_record_index&start_time=${start}&end_time=${end}"
        val resultObj = sendInnerCmdSync(msg, timeoutMs) ?: return null
        if (!checkP2pDataType(JSON.toJSONString(resultObj), "Object")) return null
        // A parse failure is logged and gives null, which keeps it distinct from a reply with no
        // records.
        val result = try {
            JSON.parseObject(resultObj, QueryRecordResp::class.java)
        } catch (e: Exception) {
            Log.e("JSON_ERROR", "解析失败: ${e.message}")
            return null
        }
        // A missing video_list becomes an empty array, so a non-null result always means the query
        // succeeded.
        return result.video_list ?: emptyArray()
    }


    // 获取播放进度
    suspend fun playbackProgress(channel: Int = 0, timeoutMs: Long = GlobalFlags.p2pOverTime): Long? {
        val msg = "action=inner_define&channel=${channel}&cmd=playback_progress"
        // Reads the progress field from the reply; null covers no session, a non-object reply and
        // a missing field.
        val resultObj = sendInnerCmdSync(msg, timeoutMs) ?: return null
        if (!checkP2pDataType(JSON.toJSONString(resultObj), "Object")) return null
        val progress = JSON.parseObject(resultObj, PlaybackProgress::class.java) ?: return null
        // A progress value that cannot be converted to Long yields null instead of throwing.
        try {
            return progress.progress?.toLong() ?: return null
        }catch (e: Exception) {
            return null  // 转换失败返回 null
        }
    }


    /**
     * Fire-and-forget; the reply and any timeout are ignored.
     */
    suspend fun playbackSeekTo(channel: Int = 0, millis: Long, timeoutMs: Long = GlobalFlags.p2pOverTime){
        val msg = "action=inner_define&channel=${channel}&cmd=playback_seek&progress=$millis"
        sendInnerCmdSync(msg, timeoutMs)
    }

    suspend fun playbackPause(channel: Int = 0, timeoutMs: Long = GlobalFlags.p2pOverTime){
        // One blocking pause command goes to the given channel.
        channel.let{
            val msg = "action=inner_define&channel=${it}&cmd=playback_pause"
            sendInnerCmdSync(msg, timeoutMs)
        }
    }

    suspend fun playbackResume(channel: Int, timeoutMs: Long = GlobalFlags.p2pOverTime){
        // As with pause, one resume command goes to the given channel.
        channel.let{
            val msg = "action=inner_define&channel=$it&cmd=playback_resume"
            sendInnerCmdSync(msg, timeoutMs)
        }
    }

    /**
     * Library failures are only logged and do not reach the listener.
     */
    override fun fail(msg: String?, errorCode: Int) {
        LogUtil.d(TAG, "fail: $msg $errorCode")
    }

    override fun commandRequest(id: String?, msg: String?) {
        LogUtil.d(TAG, "commandRequest: $id $msg")
    }

    override fun xp2pEventNotify(id: String?, msg: String?, event: Int) {
        LogUtil.d(TAG, "xp2pEventNotify: $id $msg $event")
        listener?.also {
            // Codes are mapped to states exactly as listed here; any other event is logged and
            // ignored.
            when (event) {
                1004 -> {
                    it.onStateChanged(State.READY)
                }
                1003 -> {
                    it.onStateChanged(State.DISCONNECT)
                }
                1005 -> {
                    it.onStateChanged(State.INIT_ERROR)
                }
                1008 -> {
                    it.onStateChanged(State.STREAM_END)
                }
            }
        }
    }

    /**
     * Bytes reach the listener only when it and its activity are present; otherwise the chunk is
     * dropped and an error is logged.
     */
    override fun avDataRecvHandle(id: String?, data: ByteArray?, len: Int) {
        listener?.also {
            it.activity?.also { activity ->
                data?.also { bytes ->
                    it.writeActivityStream(bytes)
                    LogUtil.d(TAG, "拉取下载文件-读写中: $activity")
                }
            } ?: LogUtil.e("Xp2pTools", "Activity is null")
        }
    }
    override fun avDataCloseHandle(
        id: String?,
        msg: String?,
        errorCode: Int) {
        // A non-zero code ends handling silently. With code 0, completion is reported unless
        // errormsg is "terminated", which marks a manual stop.
        if (errorCode != 0) {
            //参见错误码
            return
        } else {
            val message = JSON.parseObject(msg)
            if ( message.get("errormsg") != "terminated"){
                //如果无错误码，则为完成下载
                listener?.also {
                    it.activity?.also { activity ->
                        it.completeActivityStream(true)
                        LogUtil.d(TAG, "拉取下载文件-完成: $activity")
                    } ?: LogUtil.e("Xp2pTools", "Activity is null")
                }
                return
            } else {
                // 证明是手动终止
                return
            }
        }
    }
    /**
     * Device-pushed messages are not handled; an empty string is always returned.
     */
    override fun onDeviceMsgArrived(
        id: String?,
        data: ByteArray?,
        len: Int
    ): String {
        return ""
    }
    // 通道录像下载

    /* 获取录像文件列表
    *  @param: channel 通道
    *  @param: startTime 开始时间
    *  @param: endTime 结束时间
    *  @param: timeoutMs 超时时间
    * */
    suspend fun getFileList(channel: Int, startTime: Long, endTime: Long, timeoutMs: Long = GlobalFlags.p2pOverTime): String? {
        // Returns the raw reply string unparsed, or null without a session or on timeout.
        var resultObj: String? = null
        id?.let{
            withContext(Dispatchers.IO) {
                val msg = "action=inner_define&channel=$channel&cmd=get_file_list&start_time=$startTime&end_time=$endTime&file_type=0"
                resultObj= XP2P.postCommandRequestSync(it, msg.toByteArray(), msg.toByteArray().size, timeoutMs * 1000)
            }
        }
        return resultObj
    }

    /**
     * Same teardown as stopService, but it stops the download receiver instead of the send
     * service.
     */
    fun stopAvRecvService() {
        id?.also {
            audioRecordUtil?.release()
            XP2P.stopAvRecvService(it, null)
            XP2P.stopService(it)
            XP2P.setCallback(null)
        }
        listener?.onStateChanged(State.IDLE)
        id = null
        listener = null
    }

    /**
     * Starts a download from offset 0; data arrives through avDataRecvHandle and the end through
     * avDataCloseHandle.
     */
    fun startAvRecvService(channel: Int, fileName: String) {
        id?.also { deviceId ->
            "action=download&channel=$channel&file_name=$fileName&offset=0".also {
                XP2P.startAvRecvService(deviceId, it, false)
            }
        }
    }

    // data 为 JSON 序列化后的字符串，下标 0 是引号，因此检查下标 1
    fun checkP2pDataType(data: String, type: String): Boolean {
        // Any type other than "Object" or "Array" returns false.
        return when (type) {
            "Object" -> data[1].toString() == "{"
            "Array" -> data[1].toString() == "["
            else -> false
        }
    }
}
