/*
 * Shows an add-failed notice whose confirm button returns to MainActivity and closes this screen.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.MainActivity

internal fun AddDeviceStep5Activity.onlineCheckQRFailed() {
    val message =  getString(R.string.add_fail)
    IOTApplication.showDialog(
        this,
        R.string.notice,
        message,
        R.string.xml_changembl_btnY,
        { dialogInterface: DialogInterface?, i: Int ->
            val resultIntent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it instead of stacking a new instance.
            resultIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            this.startActivity(resultIntent)
            // Zero resources turn off the transition animation for this switch.
            this.overridePendingTransition(0, 0)
            this.finish()
        },
        null,
        null,
        Color.BLACK,
        Color.BLACK
    )
}
