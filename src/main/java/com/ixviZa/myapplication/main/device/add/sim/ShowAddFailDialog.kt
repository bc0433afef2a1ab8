/*
 * Shows a notice that adding the device failed; confirming returns to MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.DialogInterface
import android.content.Intent
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.MainActivity

internal fun AddSimStep3Activity.showAddFailDialog() {
    IOTApplication.showDialog(
        this,
        R.string.notice,
        getString(R.string.ibz472_add_fail),
        R.string.xml_changembl_btnY,
        { _: DialogInterface, _: Int ->
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the screens
            // above it; overridePendingTransition(0, 0) then turns off the transition animation.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        },
        null, null, -0x1000000, -0x1000000
    )
}
