/*
 * Shows, on the main thread, a bind-failure notice that asks the user to check the network, with
 * no error code. The retry and give-up buttons act the same as in BindDeviceFailDialog.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.graphics.Color

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 绑定失败，提示检查网络
 */
internal class BindDeviceNetFailDialog(private val activity: AddEthAndWifiStep3Activity) {

    /**
     * 显示对话框
     */
    suspend fun show() {
        withContext(Dispatchers.Main) {
            // The two strings are joined with a full-width "，", unlike the "," in
            // BindDeviceFailDialog.
            IOTApplication.showDialog(
                activity, R.string.notice,
                activity.getString(R.string.device_bind_fail) + "，" + activity.getString(R.string.check_net_warn),
                R.string.xml_changembl_btnY, { dialog, which -> activity.bindDevice() },
                R.string.xml_changembl_btnN, { dialog, which ->
                    BleToolManagerV2.release()
                    // The give-up path releases BleToolManagerV2 first, then sets the flag, then
                    // leaves the screen.
                    GlobalFlags.resetIndex = true
                    ExtendTools.returnMainActivity(activity)
                },
                Color.BLACK, Color.BLACK
            )
        }
    }
}
