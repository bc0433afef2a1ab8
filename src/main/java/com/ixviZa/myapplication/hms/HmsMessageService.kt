package com.ixviZa.myapplication.hms

import android.os.Bundle
import com.huawei.hms.push.RemoteMessage
import com.ixviZa.myapplication.MainActivity

open class HmsMessageService : com.huawei.hms.push.HmsMessageService(){
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        println("接受到透传消息--$message")
    }
    /**
     * Each new push token replaces the one stored in MainActivity.
     */
    override fun onNewToken(token: String, bundle: Bundle) {
        MainActivity.setHMSToken(token)
    }
}
