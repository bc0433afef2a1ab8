/*
 * Runs per-id countdowns in an unbound service and broadcasts each tick. Every start request
 * replaces that id's timer with a new java.util.Timer. The timer's task decrements the id's value
 * in remainingTimes and broadcasts it, until it finds zero; it then cancels itself and drops both
 * map entries. The maps are concurrent because tasks run on Timer threads while onStartCommand
 * runs on the main thread.
 */
package com.ixviZa.myapplication.common.timer_service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class TimerService : Service() {

    private val timers: MutableMap<Long, Timer> = ConcurrentHashMap() // 存储所有计时器
    private val remainingTimes: MutableMap<Long, Long> = ConcurrentHashMap() // 存储所有剩余时间

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A missing extra yields id 0 and time 0. A zero time starts a timer whose first tick
            // removes it without broadcasting.
            val countdownId = it.getLongExtra("countdownId", 0L)
            val remainingTime = it.getLongExtra("remainingTime", 0L)
            // 如果已经有计时器在运行，重置它
            timers[countdownId]?.cancel()
            startCountdown(countdownId, remainingTime)
            return START_STICKY // 让服务在系统中保持运行
        }
        // A null intent, as on a sticky restart, starts nothing.
        return START_NOT_STICKY
    }

    private fun startCountdown(countdownId: Long, remainingTime: Long) {
        remainingTimes[countdownId] = remainingTime
        val timer = Timer()
        timers[countdownId] = timer
        // Delay 0 and period 1000 ms make the first tick fire at once. So remainingTime 3
        // broadcasts 2, 1 and 0 about one second apart, and the next tick ends the countdown.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val currentTime = remainingTimes[countdownId] ?: return
                if (currentTime > 0) {
                    val newTime = currentTime - 1
                    remainingTimes[countdownId] = newTime
                    sendTimeUpdateBroadcast(countdownId, newTime) // 发送广播
                } else {
                    timer.cancel() // 倒计时结束，停止计时器
                    timers.remove(countdownId) // 移除该计时器
                    remainingTimes.remove(countdownId)
                }
            }
        }, 0, 1000)
    }

    private fun sendTimeUpdateBroadcast(countdownId: Long, time: Long) {
        // 使用 Intent 广播更新时间
        val intent = Intent("com.ixviZa.myapplication.UPDATE_TIME")
        intent.putExtra("countdownId", countdownId)
        intent.putExtra("remainingTime", time)
        sendBroadcast(intent) // 发送广播
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消所有计时器
        timers.values.forEach { it.cancel() }
    }
}
