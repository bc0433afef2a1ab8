package com.ixviZa.myapplication.common.notification_service

import com.heytap.msp.push.service.DataMessageCallbackService

/**
 * Oppo 消息服务 将SDK中的DataMessageCallbackService继承
 *
 */
open class OppoPushMessageService : DataMessageCallbackService()
