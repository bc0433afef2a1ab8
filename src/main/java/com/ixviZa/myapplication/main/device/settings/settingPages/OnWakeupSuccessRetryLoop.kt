/*
 * Fetches device info after wakeup, saving each non-null result and checking SD format, then binds
 * on the main thread once video data exists.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the device info up to three times until the video settings are present.
private suspend fun CoroutineScope.onWakeupSuccessRetryLoop(activity: NewComSettingActivity) {
    var retryCount = 0
    while (retryCount < 3 && isActive) {
        // A missing device or serial breaks to the error toast below.
        val sn = activity.device?.sn ?: break
        if (!isActive || activity.isFinishing) return
        val result = CameraTools.devInfo(activity, sn)
        if (result != null) {
            activity.devAllData = result
            activity.checkSdFormatNotice()
        }
        if (!isActive) return
        // Reads back devAllData, so an earlier stored result can satisfy this check.
        val data = activity.devAllData
        if (data?.video != null) {
            withContext(Dispatchers.Main) { activity.onWakeupSuccessBinding() }
            return
        }
        retryCount++
        delay(1000.milliseconds)
    }
    // Reached after three passes without video, a missing serial, or cancellation at the loop
    // check.
    IOTApplication.showToast(2, activity, activity.getString(R.string.data_error))
    activity.hindLoading()
}
