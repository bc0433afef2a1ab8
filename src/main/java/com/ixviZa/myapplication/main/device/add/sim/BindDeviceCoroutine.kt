/*
 * Turns the server's add-device reply into one outcome for the SIM add flow. A missing reply, or a
 * finished screen or cancelled scope, hands off to background polling. Otherwise the first
 * non-empty failure list is reported through bindFail. With no failures, the loading indicators
 * are marked done, the device's time zone is saved locally and sent to the camera, and the user is
 * returned to MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.bindDeviceCoroutine(activity: AddSimStep3Activity, response: ProjectAddDeviceResponse?) {
    // No usable response or the screen is gone: continue on the IO path instead
    if (response == null || activity.isFinishing || !isActive) {
        // Launches in the activity's lifecycleScope, not the receiver scope, so polling still
        // starts when this scope is already cancelled.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            pollDeviceBinding(activity)
        }
        return
    }

    // Only the first non-empty list is reported, in this order: absent, offline, bound, keyError.
    // A reply with both offline and bound entries shows only the offline warning.
    if(response.absent.isNotEmpty()){
        activity.bindFail(activity.getString(R.string.device_not_exist))
        return
    }
    if(response.offline.isNotEmpty()){
        activity.bindFail(activity.getString(R.string.device_offline_warn))
        return
    }
    if(response.bound.isNotEmpty()){
        activity.bindFail(activity.getString(R.string.device_has_been_bound))
        return
    }
    if(response.keyError.isNotEmpty()){
        activity.bindFail(activity.getString(R.string.password_error))
        return
    }
    // The current indicator is stopped and shown as done, then loadingView is reassigned to the
    // cloud step's view, which is also marked done without ever being started.
    activity.loadingView.stop()
    activity.loadingView.setBackgroundResource(R.drawable.check_circle)
    activity.loadingView.disableCustomDraw()
    activity.loadingView = activity.binding.step5CloudLoading
    activity.loadingView.setBackgroundResource(R.drawable.check_circle)
    activity.loadingView.disableCustomDraw()
    IOTApplication.showToast(2, activity, activity.getString(R.string.device_bind_ok))
    val timeZone = ExtendTools.getCurrentTimeZone()
    val device = activity.addDevice
    val timeZoneMap = JSONObject()
    // The map is keyed by the device serial number; the nulls passed to saveData leave its other
    // data arguments unset.
    timeZoneMap[device.sn] = timeZone
    DeviceListSharedPreferenceHelper.saveData(activity, null, null, null, null, null, timeZoneMap)
    CameraTools.SetSysConfigs(activity, device.sn, timeZone)

    val intent = Intent(activity, MainActivity::class.java)
    // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and closes the screens above
    // it.
    intent.flags =
        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    activity.startActivity(intent)
    GlobalFlags.resetIndex = true
    activity.overridePendingTransition(0, 0)
    activity.finish()

}
