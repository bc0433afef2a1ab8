package com.ixviZa.myapplication.hms

import android.os.Bundle
import com.huawei.hms.push.RemoteMessage
import com.ixviZa.myapplication.common.cache.GlobalFlags

open class HmsMessageService : com.huawei.hms.push.HmsMessageService(){
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        println("接受到透传消息--$message")
    }
    /**
     * Each new push token replaces the one stored in GlobalFlags, which main.MainActivity sends to the backend.
     */
    override fun onNewToken(token: String, bundle: Bundle) {
        GlobalFlags.HMSToken = token
    }
}
