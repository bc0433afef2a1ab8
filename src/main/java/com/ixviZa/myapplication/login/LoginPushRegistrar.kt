/*
 * Registers the device with the push service of the phone's manufacturer and saves the resulting
 * token or registration ID into GlobalFlags. registerForCurrentManufacturer first calls the brand
 * lookup, then branches on GlobalFlags.manufacturer to a Xiaomi, OPPO, vivo or Huawei routine. The
 * Huawei path suspends on the IO dispatcher for a token. The vivo and OPPO paths return at once
 * and deliver their IDs later through SDK callbacks, which also create a notification channel
 * through createChannel.
 */
package com.ixviZa.myapplication.login

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginPushRegistrar(private val context: Context) {

    // 根据当前手机厂商注册对应的推送服务
    suspend fun registerForCurrentManufacturer() {
        try {
            // The brand lookup runs before the when reads GlobalFlags.manufacturer, and its return
            // value is not used.
            ExtendTools.getCurrentMobileBrand(context)
            // Matching is exact and case-sensitive against upper-case names. Any other value, such
            // as "SAMSUNG", falls through without registering anything.
            when (GlobalFlags.manufacturer) {
                "XIAOMI" -> {
                    // Nothing from the Xiaomi registration is written to GlobalFlags in this
                    // class.
                    MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
                }

                "OPPO" -> {
                    registerOppo()
                }

                "VIVO" -> {
                    registerVivo()
                }

                "HUAWEI" -> {
                    registerHuawei()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 华为推送注册
     */
    private suspend fun registerHuawei() {
        // Auto-init is switched on from the calling thread before the token fetch moves to IO.
        HmsMessaging.getInstance(context).isAutoInitEnabled = true
        withContext(Dispatchers.IO) {
            try {
                // getToken blocks, so it runs on Dispatchers.IO and the caller suspends until it
                // returns or throws.
                val token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM")
                // A null or empty token leaves any earlier HMSToken in place.
                if (!TextUtils.isEmpty(token)) {
                    GlobalFlags.HMSToken = token
                }
            } catch (e: ApiException) {
                // 获取 Token 失败时忽略
            }
        }
    }

    private fun registerVivo() {
        // The privacy-statement flag goes into the config before initialize. turnOnPush is only
        // called after initialization.
        val config = PushConfig.Builder().agreePrivacyStatement(true).build()
        PushClient.getInstance(context).initialize(config)
        PushClient.getInstance(context).turnOnPush { state ->
            if (state == 0) {
                PushClient.getInstance(context).getRegId(object : IPushQueryActionListener {
                    override fun onSuccess(regid: String?) {
                        // A null regid skips both creating the channel and storing the ID.
                        regid?.let {
                            createChannel(
                                "QuDaoDemo", context.getString(R.string.channel_testing)
                            ) {
                                description = context.getString(R.string.notification_channel_test)
                            }
                            GlobalFlags.vRegId = regid
                        }
                    }

                    override fun onFail(errerCode: Int?) {
                        // Failure is only printed to standard output; GlobalFlags.vRegId is left
                        // untouched.
                        println("通知: " + errerCode)
                    }
                })
            }
        }
    }

    private fun registerOppo() {
        // Steps run in this order: init, status query, permission request, notification switch,
        // then register.
        HeytapPushManager.init(context, true)
        HeytapPushManager.getPushStatus()
        HeytapPushManager.requestNotificationPermission()
        HeytapPushManager.enableAppNotificationSwitch { code ->
        }
        HeytapPushManager.register(
            context,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET",
            object : ICallBackResultService {
                override fun onRegister(code: Int, regID: String?, extra1: String?, extra2: String?) {
                    // Any non-zero code does nothing. On success the channel is created even when
                    // regID is null.
                    if (code == 0) {
                        createChannel(
                            "channel_device",
                            context.getString(R.string.channel_testing)
                        ) {
                            description = "设备通知渠道"
                        }
                        regID?.let {
                            GlobalFlags.oRegId = regID
                        }
                    }
                }

                // The remaining callbacks do nothing, so results reported through onError are not
                // surfaced anywhere.
                override fun onUnRegister(code: Int, extra0: String?, extra1: String?) = Unit
                override fun onGetPushStatus(code: Int, status: Int) = Unit
                override fun onGetNotificationStatus(code: Int, status: Int) = Unit
                override fun onError(errorCode: Int, message: String?, a: String?, b: String?) = Unit
                override fun onSetPushTime(code: Int, time: String?) = Unit
            }
        )
    }

    /**
     * 创建通知渠道
     *   */
    fun createChannel(
        channelId: String,
        channelName: String,
        configure: NotificationChannel.() -> Unit = {}
    ) {
        // 创建通知渠道，ID 必须唯一
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply(configure)

        // 注册通知渠道
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering a channel whose ID already exists updates that channel rather than adding a
        // second one.
        notificationManager.createNotificationChannel(channel)
    }

}
