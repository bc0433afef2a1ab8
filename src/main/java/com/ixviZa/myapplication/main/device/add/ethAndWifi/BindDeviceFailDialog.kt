/*
 * Shows, on the main thread, a notice that binding the device failed, with the server's error code
 * appended to the message. The user can retry, which calls the activity's bindDevice again. The
 * user can also give up, which releases BleToolManagerV2, sets GlobalFlags.resetIndex and returns
 * to the main activity.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.graphics.Color

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提示绑定失败对话框
 */
internal class BindDeviceFailDialog(
    private val response: ProjectAddDeviceResponse,
    private val activity: AddEthAndWifiStep3Activity
) {

    /**
     * 显示对话框
     */
    suspend fun show() {
        // The dialog is UI work, so show may be called from a background coroutine and switches to
        // Main here.
        withContext(Dispatchers.Main) {
            // With no error or no code, this is empty and the message reads the fail text followed
            // directly by ",".
            val code = response.error?.code ?: ""
            IOTApplication.showDialog(
                activity, R.string.notice,
                activity.getString(R.string.device_bind_fail) + code + "," + activity.getString(R.string.check_net_warn),
                R.string.xml_changembl_btnY, { dialog, which -> activity.bindDevice() },
                R.string.xml_changembl_btnN, { dialog, which ->
                    BleToolManagerV2.release()
                    // Set before returnMainActivity runs.
                    GlobalFlags.resetIndex = true
                    ExtendTools.returnMainActivity(activity)
                },
                Color.BLACK, Color.BLACK
            )
        }
    }


}
