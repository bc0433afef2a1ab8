/*
 * Shows a network error dialog whose confirm button calls onlineCheck() again to retry.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.DialogInterface
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal fun AddSimStep3Activity.showOnlineErrorDialog(e: Exception) {
    // Uses the exception's message when it has one; otherwise two string resources joined by a
    // comma.
    val nextWarn = e.message
        ?: (getString(R.string.bind_net_fail) + "," + getString(R.string.check_net_warn))

    IOTApplication.showDialog(
        this,
        R.string.cardSDFragment7,
        nextWarn,
        R.string.xml_changembl_btnY,
        { _: DialogInterface?, _: Int -> onlineCheck() },
        R.string.xml_changembl_btnN,
        null
    )

}
