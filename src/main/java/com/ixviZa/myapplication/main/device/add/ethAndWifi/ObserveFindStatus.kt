/*
 * Watches the device-search status and acts only on findEnd. When the search ends, it either binds
 * the device or shows a notice whose button returns to the main activity. Which one happens
 * depends on the result that observeFindDeviceState last stored. A findEnd that arrives while
 * forceSQR is set is skipped once.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.content.DialogInterface.OnClickListener
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.main.device.add.FindDeviceStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 收集状态枚举
suspend fun observeFindStatus(
    activity: AddEthAndWifiStep3Activity,
    tryCount: Int?,
) {
    FindDeviceStateManager.status.collect { status ->
        if (status == FindDeviceStateManager.Status.findEnd) {
            // The flag is cleared here, so only this one findEnd is ignored and the next one is
            // handled normally.
            if (activity.forceSQR) {
                activity.forceSQR = false
                return@collect
            }
            //回到主页
            val onClick: OnClickListener = OnClickListener { _, _ ->
                ExtendTools.returnMainActivity(activity)
            }
            if (activity.lastFindStateData != null) {
                // An online value that is null or anything other than 1 counts as not online.
                if (activity.lastFindStateData!!.online != null && activity.lastFindStateData!!.online == 1) {//绑定设备
                    activity.bindDevice()
                } else if (tryCount != null) {
                    // withContext makes the collector suspend until the dialog call has run on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        activity.sqrDistanceWarnTimer?.cancel()
                        activity.sqrDistanceWarnTimer = null
                        IOTApplication.showDialog(
                            activity,
                            R.string.notice,
                            R.string.bind_warn,
                            R.string.xml_changembl_btnY,
                            onClick,
                            null,
                            null,
                            Color.BLACK,
                            Color.BLACK
                        )
                    }
                }
            } else if (!activity.isFinishing && !activity.isDestroyed) {
                // When no result was ever stored, the notice is posted with runOnUiThread,
                // whatever tryCount is, but only while the activity is still alive.
                activity.runOnUiThread {
                    activity.sqrDistanceWarnTimer?.cancel()
                    activity.sqrDistanceWarnTimer = null
                    IOTApplication.showDialog(
                        activity,
                        R.string.notice,
                        R.string.bind_warn,
                        R.string.xml_changembl_btnY,
                        onClick,
                        null,
                        null,
                        Color.BLACK,
                        Color.BLACK
                    )
                }
            }
        }
    }
}
