/*
 * Reports an abnormal device by showing its dialog on the main thread, since the dialog is UI
 * work.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppCompatActivity.reportDeviceAbnormal() {
    try {
        withContext(Dispatchers.Main) {
            showDeviceAbnormalDialog()
        }
    } catch (e: Exception) {
        // If showing that dialog throws, the exception is passed to the key-error dialog, again
        // switched to Main.
        withContext(Dispatchers.Main) {
            showDeviceKeyErrorDialog(e)
        }
    }
}
