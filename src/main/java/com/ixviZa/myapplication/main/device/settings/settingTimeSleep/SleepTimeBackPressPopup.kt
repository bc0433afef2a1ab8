/*
 * Asks the user in a centred confirm popup whether to leave the sleep-time screen without saving.
 * If the user confirms, it clears the activity's needStandby flag and finishes the activity.
 * Declining leaves everything as it was.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SleepTimeBackPressPopup(
    private val activity: SleepTimeActivity
) {
    suspend fun run(scope: CoroutineScope) {
        // A scope that is already cancelled skips the popup entirely.
        if (!scope.isActive) {
            return
        }
        val confirmed = IOTApplication.permissiomPopup(
            activity,
            activity.getString(R.string.notice),
            activity.getString(R.string.no_save_data_warn),
            activity.getString(R.string.xml_changembl_btnN),
            activity.getString(R.string.xml_changembl_btnY),
            "center"
        )
        if (confirmed) {
            activity.needStandby = false
            activity.finish()
        }
    }
}

// Back with unsaved list changes: confirm before leaving without saving.
internal suspend fun CoroutineScope.leaveWithSave(activity: SleepTimeActivity) =
    SleepTimeBackPressPopup(activity).run(this)
