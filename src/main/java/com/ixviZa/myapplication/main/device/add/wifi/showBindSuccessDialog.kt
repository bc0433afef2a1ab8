/*
 * Confirms a successful bind with one button. That button returns to MainActivity, sets
 * GlobalFlags.resetIndex and finishes this screen. It is not suspend, so callers must already be
 * on the main thread.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity

/** 绑定成功对话框 */
internal fun AddDeviceStep5Activity.showBindSuccessDialog() {
    // Null is passed for the text and listener in the slots the failure dialogs use for their
    // second button.
    IOTApplication.showDialog(
        this,
        R.string.notice,
        R.string.device_bind_ok,
        R.string.xml_changembl_btnY,
        DialogInterface.OnClickListener { _, _ ->
            val it = Intent(this, MainActivity::class.java)
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(it)
            GlobalFlags.resetIndex = true
            overridePendingTransition(0, 0)
            finish()
        },
        null, null, Color.BLACK, Color.BLACK
    )
}
