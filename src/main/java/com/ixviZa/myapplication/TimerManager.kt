/*
 * Periodically sends a wake command for one device serial number to the Command server. The timer
 * task runs every 50 seconds from the start, but its first tick is skipped, so the first request
 * goes out after 50 seconds. Each request runs on the main-thread coroutine scope, and only its
 * errcode is logged.
 */
package com.ixviZa.myapplication

import android.content.Context
import android.util.Log

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object TimerManager {
    private var timer: Timer? = null
    /**
     * stopTimer does not set this back to true, so after a stop and restart the first tick sends
     * at once unless other code resets it.
     */
    var isFirstExecution = true//第一次执行
    private val coroutineScope = MainScope()
    // 定时器方法
    fun startTimer(sn: String,context: Context) {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (isFirstExecution) {//第一次执行
                    isFirstExecution = false
                }else{//不是第一次

                    livePlayerToIntervalAll(sn,context)
                }
            }
        }, 0, 50 *1000)  // 设置定时器间隔时间为50秒
    }
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
    fun livePlayerToIntervalAll(sn :String,context: Context){
            val da = JSONObject()
            da.put("sn", sn)
            val payload = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("HUANXING"))
            da.put("payload", payload)
            coroutineScope.launch {
                val server = MainActivity.meiJuACT().getString("Command")
                val result = MainActivity.requestALL(server, da, needUserInfo = false, needDevSn = true, context = context)
                val re = result as JSONObject
                //发送唤醒指令
                if ( re.getInt("errcode")==0){
                    Log.d("TAG", "定时唤醒设备成功")
                }else{
                    Log.d("TAG", "定时唤醒设备失败")
                }
            }

    }
}
