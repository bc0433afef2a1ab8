/*
 * Runs a repeating wake-up loop for one camera device on an IO coroutine and reports each result
 * to a listener. A later stop call cancels that loop and then sends the device to standby. The job
 * and listener are shared singleton state, so each start overwrites what the previous one stored.
 */
package com.ixviZa.myapplication.main.device.settings

import android.content.Context

import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object DeviceManager {
    private var job: Job? = null
    var listener: DeviceStateListener? = null

    interface DeviceStateListener {
        fun onWakeupSuccess(elapsedTime: Long)
        fun onWakeupFailed()
        fun onDeviceStandby()
    }

    fun startWakeUpProcess(context: Context, deviceSn: String, listener: DeviceStateListener?){
        // The listener is stored even when one of the returns below skips launching the loop.
        this.listener = listener
        val device = CacheTools.getDevice(deviceSn)

        val base = device?.baseModel ?: return

        val producetConfig = CacheTools.checkSnAndPrintBaseModel(base, GlobalFlags.producetConfig) ?: return

        val cameraConfig = producetConfig.cameraConfig ?: return
        // A missing power value counts as 0. Only power == 1 skips the wake-up command and reports
        // success every 30 seconds.
        val power = cameraConfig.power ?: 0


        job = CoroutineScope(Dispatchers.IO).launch {
            // 计时从首次尝试开始，失败重试不重置
            var startTime = System.currentTimeMillis()
            // Clearing GlobalFlags.settingSign ends the loop at the next check without cancelling
            // the job.
            while (isActive && GlobalFlags.settingSign ) {
                if (power != 1) {
                    var wakeupSuccess =
                        CameraTools.useWakeup(context, deviceSn, false, false) // 执行唤醒操作
                    // A null result counts as a failure unless the serial number is already in
                    // onlinePowerDevArr.
                    if (wakeupSuccess?.errcode == 0 || GlobalFlags.onlinePowerDevArr.contains(deviceSn)) {
                        val elapsedTime = System.currentTimeMillis() - startTime
                        LogUtil.d("DeviceManager", "Wakeup successful: $elapsedTime ms")
                        listener?.onWakeupSuccess(elapsedTime)
                        delay(30000) // 30秒后再次唤醒
                        startTime = System.currentTimeMillis()
                    } else {
                        // 失败后的重试逻辑
                        LogUtil.d("DeviceManager", "Wakeup failed, retrying...")
                        listener?.onWakeupFailed()
                        delay(5000) // 等待5秒后重试
                    }
                } else {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    LogUtil.d("DeviceManager", "Wakeup successful: $elapsedTime ms")
                    listener?.onWakeupSuccess(elapsedTime)
                    delay(30000) // 30秒后再次唤醒
                    startTime = System.currentTimeMillis()
                }
            }
        }
    }

    fun stopWakeUpProcess(context: Context, deviceSn: String) {
       job?.let {
           it.cancel() // 取消任务
           // Joining the cancelled job before standby ensures no wake-up call runs after the
           // device is put into standby. With no job, neither standby nor the callback happens.
           CoroutineScope(Dispatchers.IO).launch {
               it.join() // 等待任务完成
               // 确保任务取消后再调用 standby
               CameraTools.useStandby(context, deviceSn, false)
               listener?.onDeviceStandby()
           }
       }
    }



    fun isActive(): Boolean {
        // Returns false if the process was never started.
        return job?.isActive ?: false
    }
}
