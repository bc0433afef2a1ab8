/*
 * Handles Xiaomi push callbacks. A notification click parses the "innerData" extra into shared
 * GlobalFlags state and looks up the stored device by its sn. A coroutine then either restarts the
 * app at the splash screen or opens MoreScreenSdActivity directly. The coroutine reads the flags
 * set just before it, so those assignments must come first. Registration results copy the reg id
 * into GlobalFlags, and arriving notifications only record their content and target in fields.
 */
package com.ixviZa.myapplication.common.notification_service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.splash.SplashActivity
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 小米推送消息接收器。PushMessageReceiver 是个抽象类，该类继承了 BroadcastReceiver。<br></br>
 * onNotificationMessageClicked 处理用户点击通知栏中的通知消息，onReceiveRegisterResult 接收注册命令的返回结果。
 */
class MiPushMessageReceiver : PushMessageReceiver() {
    /**
     * Set only by a successful register result.
     */
    private var mRegId: String? = null
    lateinit var sn: String
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mMessage: String? = null
    /**
     * Stays null when no device list is stored.
     */
    private var device: Device?=null
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
    }

    override fun onNotificationMessageClicked(
        context: Context,
        message: MiPushMessage,
    ) {
        // Cleared first, so a click without innerData leaves an empty map and the later size check
        // fails.
        GlobalFlags.enterLiveData.clear()
        val data = message.extra["innerData"]?:return
        try {
            GlobalFlags.enterLiveData = JSONObject.parseObject(data)?: JSONObject()
            // A missing key gives the text "null" here.
            sn = GlobalFlags.enterLiveData.get("sn").toString()
            val devices=DeviceListSharedPreferenceHelper.loadAllDevices(context)
            devices?.let {
                // If sn is not in the stored map, !! throws and the outer catch ends handling
                // before anything is launched.
                device= it[sn]?.let { list -> ExtendTools.convertToDevice(list) }!!
            }
            GlobalFlags.enterLiveBaseModel=device?.baseModel
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    withContext(Dispatchers.IO) {  // 切到IO线程执行耗时操作
// Mode 1 needs more than one key in the data and a known base model; otherwise mode 0 is set and
// no screen opens.
if(GlobalFlags.enterLiveData.size>1&&GlobalFlags.enterLiveBaseModel!=null){
    GlobalFlags.enterLiveMode=1
}else{
    GlobalFlags.enterLiveMode=0
    return@withContext
}
// When notifitionPage is 0, the task is cleared and the app restarts at the splash screen with the
// flags still set.
if(GlobalFlags.notifitionPage==0){
    val intent = Intent(context, SplashActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
    return@withContext
}
// 异步刷新网络配置并转译
if (ApiTools.isNetworkAvailable(context)) {
    CacheTools.getConfigs(context)
} else {
    DeviceListSharedPreferenceHelper.loadQueryProductConfig(context)
    }
// 判断走哪个流程
val channel =
    GlobalFlags.enterLiveBaseModel?.let { CacheTools.checkSnAndPrintBaseModel(it, GlobalFlags.producetConfig)?.cameraConfig?.channel } ?: 1
if (channel == 2) {
    val intent = Intent(context, MoreScreenSdActivity::class.java)
    intent.putExtra("sn", sn)
    // A receiver context has no activity task, so NEW_TASK is required, and CLEAR_TASK drops any
    // existing stack.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
} else {
    // 两个参照物已经拿到，用来判断是进入哪个页面的
    val intent = Intent(context, MoreScreenSdActivity::class.java)
    intent.putExtra("sn", sn)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
                    }
                } catch (e: Exception) {
                        // The outer try cannot catch these because launch returns at once, so
                        // coroutine errors are handled here.
                        e.printStackTrace()
                    }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first non-empty value among topic, alias and user account is kept.
     */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
    }

    /**
     * 已经弃用
     * 接收服务器发送的消息
     */
    @Deprecated("Deprecated in Java")
    override fun onReceiveMessage(
        context: Context,
        message: MiPushMessage,
    ) {
    }

    /**
     * 接收客户端向服务器发送注册命令的结果
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val commandArguments = message.commandArguments
        // The first command argument carries the reg id, or null when there are none.
        val cmdArg1 = if (commandArguments != null && commandArguments.isNotEmpty()) commandArguments[0] else null
        // Only a register command with result code 0 is handled.
        if ("register" == command && message.resultCode.toInt() == 0) {
            mRegId = cmdArg1
            mRegId?.let {
                // A null id leaves the previous GlobalFlags value.
                GlobalFlags.mRegId = it
            }
            println("通知-米TokenID: $mRegId")
        }
    }

}
