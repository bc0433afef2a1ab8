/*
 * Handles a successful bind. It stops FindDeviceStateManager's polling, then cancels and clears
 * the activity's hasQRBind. If the caller's scope is still active, it shows a notice. Confirming
 * the notice releases BleToolManagerV2 and opens MainActivity with the device's sn under "bind".
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.content.Intent
import android.graphics.Color

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.add.FindDeviceStateManager
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 绑定设备成功
 */
internal class BindDeviceSuccessDialog(private val activity: AddEthAndWifiStep3Activity) {

    /**
     * Unlike the failure dialogs, this does not switch to Main, so it runs on the caller's
     * dispatcher.
     */
    suspend fun show(scope: CoroutineScope) {
        FindDeviceStateManager.stopPolling()
        activity.hasQRBind?.cancel()
        activity.hasQRBind = null
        // If the scope was cancelled, no dialog appears, but polling and hasQRBind are already
        // stopped.
        if (!scope.isActive) return
        // Passing null for the second button's text and action leaves only the confirm choice.
        IOTApplication.showDialog(activity, R.string.notice, R.string.device_bind_ok, R.string.xml_changembl_btnY,
            { dialog, which ->
                BleToolManagerV2.release()
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("bind", activity.addDevice.sn)
                // With CLEAR_TOP and SINGLE_TOP, activities above an existing MainActivity are
                // finished, and that instance receives the intent instead of being recreated.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP


                activity.startActivity(intent)
                GlobalFlags.resetIndex = true

                // Called right after startActivity, (0, 0) turns off the transition animation.
                activity.overridePendingTransition(0, 0)
            }, null, null, Color.BLACK, Color.BLACK)
    }
}
