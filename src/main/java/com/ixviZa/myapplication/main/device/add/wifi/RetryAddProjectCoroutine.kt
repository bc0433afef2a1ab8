/*
 * Handles one response to adding the device to a project and decides what AddDeviceStep5Activity
 * does next. A missing response, an inactive scope or a finishing activity cancels the retry job
 * and shows the retry dialog. An error goes to errorBind, and absent, bound or wrong-key devices
 * end in bindFail. An offline device raises the shared try counter and waits one second. A clean
 * response marks both loading views done, stores and sends the time zone, and returns to
 * MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.annotation.SuppressLint
import android.content.Intent
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
@desc :处理添加设备到项目的响应，设备离线时等待 1 秒后再次尝试
 */
@SuppressLint("MissingPermission")
suspend fun CoroutineScope.retryAddProjectCoroutine(
    response: ProjectAddDeviceResponse?,
    activity: AddDeviceStep5Activity,
    saveTryNum: Ref.IntRef
) {
    // The dialog is shown from a child coroutine on the IO dispatcher, and retryAddProjectRestart
    // then switches it to the main thread.
    if (response == null || !isActive || activity.isFinishing) {
        activity.retryAddProjectJob?.cancel()
        launch(Dispatchers.IO)
        {
            retryAddProjectRestart(activity)
        }
        return;
    }
    if (response.error != null || !isActive || activity.isFinishing) {
        activity.errorBind(response)
        return;
    }
    // These checks run in order and stop at the first non-empty list. For example, a response with
    // both bound and key-error serials reports only the bound message.
    if (response.absent.isNotEmpty()) { // absent - string[]。不存在的设备SN号。
        activity.bindFail(activity.getString(R.string.device_not_exist))
        activity.retryAddProjectJob?.cancel()
        return;
    }
    if (response.bound.isNotEmpty()) {// 设备已被绑定
        activity.bindFail(activity.getString(R.string.device_has_been_bound))
        activity.retryAddProjectJob?.cancel()
        return;
    }

    if (response.keyError.isNotEmpty()) {
        //当前用户输入的设备密码错误。
        activity.bindFail(activity.getString(R.string.password_error))
        activity.retryAddProjectJob?.cancel()
        return;
    }
    if (response.offline.isNotEmpty()) { // 离线
        // The counter is a shared Ref.IntRef, so the caller sees the increment after this function
        // returns.
        saveTryNum.element++
        delay(1000);
    } else {
        // 绑定成功
        activity.retryAddProjectJob?.cancel()
        activity.loadingView.stop()
        activity.loadingView.setBackgroundResource(R.drawable.check_circle)
        activity.loadingView.disableCustomDraw()
        // Reassigning the field makes later uses of loadingView act on the cloud step view.
        activity.loadingView = activity.binding.step5CloudLoading
        activity.loadingView.setBackgroundResource(R.drawable.check_circle)
        activity.loadingView.disableCustomDraw()
        IOTApplication.showToast(2,activity,activity.getString(R.string.device_bind_ok))
        val currentTimeZone: String = ExtendTools.getCurrentTimeZone()
        val timeZoneJson = JSONObject()
        timeZoneJson.put(activity.addDevice.sn, currentTimeZone)
        // Only the time zone JSON, keyed by the device serial, is passed, and the other five
        // arguments are null.
        DeviceListSharedPreferenceHelper.saveData(
            activity,
            null,
            null,
            null,
            null,
            null,
            timeZoneJson
        )
        CameraTools.SetSysConfigs(activity, activity.addDevice.sn, currentTimeZone)

        val intent = Intent(activity, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
        GlobalFlags.setResetIndex(true)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
