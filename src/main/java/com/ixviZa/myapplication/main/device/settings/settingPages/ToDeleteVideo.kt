/*
 * Opens the delete-video dialog on the main thread and reports any exception it throws through the
 * error dialog, also on Main.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toDeleteVideo(activity: NewComSettingActivity) {
    try {
        withContext(Dispatchers.Main) {
            activity.toDeleteVideoDialog()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            toDeleteVideoErrorDialog(activity, e)
        }
    }
}
