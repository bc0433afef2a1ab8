package com.ixviZa.myapplication.common.notification_service

import com.vivo.push.sdk.OpenClientPushMessageReceiver

/**
 * Vivo 消息接收器
 *
 * vivo推送接收消息的类，继承自 OpenClientPushMessageReceiver。
 */
class VivoPushMessageReceiver : OpenClientPushMessageReceiver()
