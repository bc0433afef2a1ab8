/*
 * Shows the same unsaved-data confirm popup as the back-press path. Confirming clears needStandby
 * and finishes the activity, and a cancelled scope shows nothing.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SleepTimeExitPopup(
    private val activity: SleepTimeActivity
) {
    suspend fun run(scope: CoroutineScope) {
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
