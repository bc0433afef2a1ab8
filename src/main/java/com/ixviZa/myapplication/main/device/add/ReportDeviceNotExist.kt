/*
 * Reports a device that does not exist by showing its dialog on the main thread, since the dialog
 * is UI work.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行设备是否存在校验
 */
internal suspend fun AppCompatActivity.reportDeviceNotExist() {
    try {
        withContext(Dispatchers.Main) {
            showDeviceNotExistDialog()
        }
    } catch (e: Exception) {
        // A throw from that dialog is shown through the check-error dialog instead, which reads
        // the exception's message.
        withContext(Dispatchers.Main) {
            showDeviceCheckErrorDialog(e)
        }
    }
}
