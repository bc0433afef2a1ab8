/*
 * Turns the server's reply to a bind request into one outcome on the Step3 activity. A null reply,
 * a finishing activity or a cancelled scope shows the network-failure dialog. A reply with an
 * error shows the bind-failure dialog. A reply with no error is checked against its rejection
 * lists in turn. If none applies, the device's serial number and the current time zone are saved
 * locally and sent to the camera, and then the success dialog is shown.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.content.Context
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.handleBindDeviceResponse(
    response: ProjectAddDeviceResponse?,
    activity: AddEthAndWifiStep3Activity,
) {
    // Any one of these failing (no reply, activity finishing, coroutine cancelled) skips straight
    // to the network-failure dialog at the end.
    if (response != null && !activity.isFinishing && isActive) {
        // The activity and scope are checked again here. If either has changed, the reply is
        // treated like an error reply and goes to BindDeviceFailDialog.
        if (response.error == null && !activity.isFinishing && isActive) {
            // The lists are checked in a fixed order and only the first match is reported. Absent
            // and bound fail on any entry, but offline fails only if it holds this device's serial
            // number.
            if (response.absent.isNotEmpty()) {
                activity.bindFail(activity.getString(R.string.device_not_exist))
                return
            }
            if (response.offline.contains(activity.addDevice.sn)) {
                activity.bindFail(activity.getString(R.string.device_offline_warn))
                return
            }
            if (response.bound.isNotEmpty()) {
                activity.bindFail(activity.getString(R.string.device_has_been_bound))
                return
            }
            if (response.keyError.isNotEmpty()) {
                activity.bindFail("密码错误")
                return
            }
            activity.stopLoading()
            //将新的设备写入本地
            val currentTimeZone = ExtendTools.getCurrentTimeZone()
            // Builds a one-entry map, for example {sn: zone}, and passes it as the last argument
            // while all the others are null.
            val jsonObject = JSONObject()
            jsonObject[activity.addDevice.sn] = currentTimeZone
            DeviceListSharedPreferenceHelper.saveData(
                activity,
                null,
                null,
                null,
                null,
                null,
                jsonObject
            )
            CameraTools.SetSysConfigs(
                activity,
                activity.addDevice.sn,
                currentTimeZone
            )
            // The success dialog is shown on the main thread and receives this coroutine scope.
            withContext(Dispatchers.Main) {
                BindDeviceSuccessDialog(activity).show(this)
            }
            return
        }
        // Both failure dialogs are started as child coroutines on Dispatchers.IO, so this function
        // returns without waiting for them.
        launch(Dispatchers.IO) {
            BindDeviceFailDialog(response, activity).show()
        }
        return
    }
    launch(Dispatchers.IO) {
        BindDeviceNetFailDialog(activity).show()
    }
}
