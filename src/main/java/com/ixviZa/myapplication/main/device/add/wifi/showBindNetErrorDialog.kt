/*
 * Shows the failure dialog for a network error, on the main thread. It has the same retry and
 * leave buttons as the error-code dialog, but the message carries no code.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 绑定失败（网络错误）对话框，提供重试和跳过两个选项 */
internal suspend fun AddDeviceStep5Activity.showBindNetErrorDialog() {
    withContext(Dispatchers.Main) {
        IOTApplication.showDialog(
            this@showBindNetErrorDialog,
            R.string.notice,
            getString(R.string.device_bind_fail) +
                    getString(R.string.check_net_warn),
            R.string.xml_changembl_btnY,
            DialogInterface.OnClickListener { _, _ -> bindDevice() },
            R.string.xml_changembl_btnN,
            DialogInterface.OnClickListener { _, _ ->
                val it = Intent(this@showBindNetErrorDialog, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes
                // the activities above it, instead of stacking a new copy.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(it)
                GlobalFlags.resetIndex = true
                // Zero enter and exit animations make the return to MainActivity happen without a
                // visible transition.
                overridePendingTransition(0, 0)
                finish()
            },
            Color.BLACK, Color.BLACK
        )
    }
}
