/*
 * Receives Honor push callbacks. Each new token is stored through GlobalFlags, with null stored as
 * an empty string. Tokens and incoming messages are only written to the debug log.
 */
package com.ixviZa.myapplication.common.notification_service

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.utils.LogUtil

class MyHonorMsgService : HonorMessageService() {
    //获取honor token
    override fun onNewToken(pushToken: String?) {
        GlobalFlags.setHonorToken(pushToken ?: "")
        LogUtil.d("HonorPush", "onNewToken: 获取honor token" + pushToken)

    }

    //处理honor消息
    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        LogUtil.d("HonorPush", "onNewToken: 获取honor msg" + msg)
    }
}
