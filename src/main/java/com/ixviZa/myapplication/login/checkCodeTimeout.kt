/*
 * Detects a stalled countdown. It waits one second and then compares the caller's captured
 * remaining time with the activity's current value. If they are equal, it resets the code state
 * and offers resending.
 */
package com.ixviZa.myapplication.login

import com.ixviZa.myapplication.R

import kotlinx.coroutines.delay

/**
 * 倒计时timer-协程的统计
 */
suspend fun checkCodeTimeout(activity: LoginActivity, checkRemainingTime: Long)
{
  delay(1000L)
  if (checkRemainingTime /** 检查开始时的剩余时间 */
    ==
    activity.remainingTime /** 正在倒数的时间 */
  )
  { // 倒计时没有变化, 重置验证码状态
    activity.updateCodeState = false
    activity.sendCodeState = false
    activity.binding.forgotPassword.text = activity.getString(R.string.restart_send_code)
  }
}
