/*
 * Shows a notice on the main thread reporting that the request failed. Its only button sends the
 * user back to the main activity.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.graphics.Color

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddEthAndWifiStep3Activity.onRetryAddProjectStopped() {
    // Being a suspend function, this can be called from a background dispatcher, so the dialog is
    // moved to the UI thread.
    withContext(Dispatchers.Main) {
        IOTApplication.showDialog(
            this@onRetryAddProjectStopped,
            R.string.notice,
            getString(R.string.request_false),
            R.string.xml_changembl_btnY,
            { dialog, which -> ExtendTools.returnMainActivity(this@onRetryAddProjectStopped) },
            null,
            null,
            Color.BLACK,
            Color.BLACK
        )
    }
}
