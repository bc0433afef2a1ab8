/*
 * Shows the failure dialog for a bind attempt that returned an error code. It switches to the main
 * thread first. The positive button calls bindDevice again. The negative button returns to
 * MainActivity, sets GlobalFlags.resetIndex and finishes this screen.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 绑定失败（业务错误码）对话框，提供重试和跳过两个选项 */
internal suspend fun AddDeviceStep5Activity.showBindErrorDialog(res: ProjectAddDeviceResponse) {
    // The caller is a suspend function and may run off the UI thread, but dialogs must be shown on
    // the main thread.
    withContext(Dispatchers.Main) {
        // If the error or its code is null, nothing is added, so the message reads: failure text,
        // comma, network warning.
        IOTApplication.showDialog(
            this@showBindErrorDialog,
            R.string.notice,
            getString(R.string.device_bind_fail) +
                    (res.error?.code ?: "") + "," +
                    getString(R.string.check_net_warn),
            R.string.xml_changembl_btnY,
            DialogInterface.OnClickListener { _, _ -> bindDevice() },
            R.string.xml_changembl_btnN,
            DialogInterface.OnClickListener { _, _ ->
                val it = Intent(this@showBindErrorDialog, MainActivity::class.java)
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(it)
                GlobalFlags.resetIndex = true
                overridePendingTransition(0, 0)
                finish()
            },
            Color.BLACK, Color.BLACK
        )
    }
}
