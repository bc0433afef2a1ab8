/*
 * Shows the add-to-project retry dialog on the main dispatcher, so a coroutine running on IO can
 * call it.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
suspend fun retryAddProjectRestart(activity: AddDeviceStep5Activity) {
    withContext(Dispatchers.Main)
    {
        showRetryAddProjectDialog(activity)
    }
}
