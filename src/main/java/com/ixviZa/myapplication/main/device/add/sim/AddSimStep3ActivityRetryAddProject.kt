/*
 * Processes one response to the request that adds a SIM device to a project; it runs on
 * AddSimStep3Activity inside a retry loop. If there is no response, or the activity or scope has
 * stopped, the retry job is cancelled and a dialog leads back to MainActivity. Server errors go to
 * errorBind, and absent, bound or key-error devices end the retry through bindFail. An offline
 * device raises the shared try counter and waits. Success stores and sends the time zone, then
 * returns to MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.Intent
import android.graphics.Color
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun AddSimStep3Activity.retryAddProjectCoroutine(
    coroutineScope: CoroutineScope,
    response: ProjectAddDeviceResponse?,
    saveTryNum: Ref.IntRef
) {
    if (response == null || isFinishing || !coroutineScope.isActive) {
        retryAddProjectJob?.cancel()
        coroutineScope.launch(Dispatchers.IO) {
            // Switches to the main thread before building the dialog, because the dialog and the
            // activity calls inside its button handler touch the UI.
            withContext(Dispatchers.Main) {
                val errorMsg = getString(R.string.request_false)
                IOTApplication.showDialog(
                    this@retryAddProjectCoroutine,
                    R.string.notice,
                    errorMsg,
                    R.string.xml_changembl_btnY,
                    { _, _ ->
                        val mainIntent = Intent(this@retryAddProjectCoroutine, MainActivity::class.java)
                        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to
                        // the front and removes the activities above it, instead of stacking a new
                        // copy.
                        mainIntent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(mainIntent)
                        overridePendingTransition(0, 0)
                        finish()
                    },
                    null,
                    null,
                    Color.BLACK,
                    Color.BLACK
                )
            }
        }
    } else {
        // When error is non-null, errorBind handles it, so the device lists below are only checked
        // when error is null.
        if (response.error != null || isFinishing || !coroutineScope.isActive) {
            errorBind(response)
        } else {
            // Only the first non-empty list decides the message, so a device listed as both absent
            // and bound is reported as not existing.
            if (response.absent.isNotEmpty()) {
                //设备不存在
                val errorMsg = getString(R.string.device_not_exist)
                bindFail(errorMsg)
                retryAddProjectJob?.cancel()
            }
            else if (response.bound.isNotEmpty()) {
                //设备已经被绑定
                val errorMsg = getString(R.string.device_has_been_bound)
                bindFail(errorMsg)
                LogUtil.d(TAG, "bindDevice: " + response.bound)
                retryAddProjectJob?.cancel()
            }
            else if (response.keyError.isNotEmpty()) {
                //设备密码错误
                val errorMsg = getString(R.string.password_error)
                bindFail(errorMsg)
                LogUtil.d(TAG, "bindDevice: " + response.keyError)
                retryAddProjectJob?.cancel()
            }
            else if (response.offline.isNotEmpty()) { //离线错误
                // The counter is a Ref.IntRef, so the caller sees this increment; the retry job
                // keeps running and its next attempt comes after the one-second delay.
                saveTryNum.element = saveTryNum.element + 1
                delay(1000)
            } else {
                retryAddProjectJob?.cancel()

                loadingView.stop()
                loadingView.setBackgroundResource(R.drawable.check_circle)
                loadingView.disableCustomDraw()

                // loadingView is reassigned to the cloud step view, so both indicators end up
                // showing a check mark.
                loadingView = binding.step5CloudLoading
                loadingView.setBackgroundResource(R.drawable.check_circle)
                loadingView.disableCustomDraw()

                IOTApplication.showToast(
                    2,
                    this@retryAddProjectCoroutine,
                    getString(R.string.device_bind_ok)
                )

                val defaultTimeZone = ExtendTools.getCurrentTimeZone()
                val timeZoneMap = JSONObject()
                // Builds a map keyed by the device serial, for example {sn: currentZone}; saveData
                // gets null for every other argument.
                timeZoneMap[addDevice.sn] = defaultTimeZone
                DeviceListSharedPreferenceHelper.saveData(
                    this@retryAddProjectCoroutine,
                    null,
                    null,
                    null,
                    null,
                    null,
                    timeZoneMap
                )
                // Sends the same time zone to the device.
                CameraTools.SetSysConfigs(this@retryAddProjectCoroutine, addDevice.sn, defaultTimeZone)

                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(mainIntent)
                GlobalFlags.resetIndex = true
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }
}
