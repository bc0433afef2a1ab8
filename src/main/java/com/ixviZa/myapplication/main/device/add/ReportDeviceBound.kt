/*
 * Reports an already bound device by showing its dialog on the main thread, since the dialog is UI
 * work.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppCompatActivity.reportDeviceBound() {
    try {
        withContext(Dispatchers.Main) {
            showDeviceBoundDialog()
        }
    } catch (e: Exception) {
        // If that dialog throws, its exception is shown through the bound-check error dialog, also
        // on Main.
        withContext(Dispatchers.Main) {
            showDeviceBoundCheckErrorDialog(e)
        }
    }
}
