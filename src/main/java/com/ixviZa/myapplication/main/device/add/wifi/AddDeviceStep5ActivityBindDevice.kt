/*
 * Handles the server's answer to a bind request for the device being added. A null response or a
 * cancelled scope shows a network error dialog, and an error field shows a bind error dialog.
 * Otherwise the cloud step is marked done and the bind is rejected if any device list (absent,
 * offline, bound, keyError) is non-empty. On success the device's time zone is stored and sent to
 * the device, then the success dialog is shown on the main thread.
 */
package com.ixviZa.myapplication.main.device.add.wifi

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

/**
 * 绑定设备验证
 */
suspend fun AddDeviceStep5Activity.bindDeviceCheck(scope: CoroutineScope, response: ProjectAddDeviceResponse?) {
    // A finishing activity or inactive scope is treated like a missing response, so no result UI
    // is drawn on a screen that is going away.
    if (response == null || this.isFinishing || !scope.isActive) {
        scope.launch(Dispatchers.IO) {
            this@bindDeviceCheck.showBindNetErrorDialog()
        }
        return
    } else if (response.error != null || this.isFinishing || !scope.isActive) {
        scope.launch(Dispatchers.IO) {
            this@bindDeviceCheck.showBindErrorDialog(response)
        }
        return
    } else {
        // The current spinner is finished as a check icon before loadingView is reassigned below;
        // swapping these steps would leave the old view spinning.
        loadingView.stop()
        this.loadingView.setBackgroundResource(R.drawable.check_circle)
        this.loadingView.disableCustomDraw()

        loadingView = binding.step5CloudLoading
        this.loadingView.setBackgroundResource(R.drawable.check_circle)
        this.loadingView.disableCustomDraw()

        // Checked in the order absent, offline, bound, key error, and only the first non-empty
        // list is reported; a device both offline and bound shows the offline message.
        if (response.absent.isNotEmpty()) {
            this.bindFail(resources.getString(R.string.device_not_exist))
            return
        }
        if (!response.offline.isEmpty()) {
            this.bindFail(resources.getString(R.string.device_offline_warn))
            return;
        }
        if (!response.bound.isEmpty()) {
            this.bindFail(resources.getString(R.string.device_has_been_bound))
            return;
        }
        if (!response.keyError.isEmpty()) {
            this.bindFail("密码错误")
            return;
        }

        val timezone: String = ExtendTools.getCurrentTimeZone()

        // Maps the serial number to the time zone string, for example one entry keyed by the
        // device's sn; it is the only non-null argument passed to saveData.
        val obj = JSONObject()
        obj.put( this.addDevice.sn, timezone)
        DeviceListSharedPreferenceHelper.saveData(this,null,null,null,null,null,obj)

        CameraTools.SetSysConfigs(this, this.addDevice.sn, timezone)
        // The time zone is pushed to the device before this point, so the success dialog appears
        // only after that call returns.
        withContext(Dispatchers.Main) {
            this@bindDeviceCheck.showBindSuccessDialog()
        }
    }

}
