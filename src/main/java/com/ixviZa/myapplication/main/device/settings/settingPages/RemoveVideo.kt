/*
 * Runs the unbind flow for the settings screen's device. When warn is set, it first waits on a
 * yes/no popup whose message is the word string. It then calls the unbind API with the activity's
 * sn and passes the response to the failure toast or the success dialog.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceUnbindResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.removeVideo(
    warn: Boolean,
    activity: NewComSettingActivity,
    word: Int
) {
    var confirmed = true
    if (warn) {
        confirmed = IOTApplication.permissiomPopup(
            activity,
            activity.getString(R.string.warn),
            activity.getString(word),
            activity.getString(R.string.xml_changembl_btnN),
            activity.getString(R.string.xml_changembl_btnY),
            "center"
        )
    }

    if (!confirmed) return

    // A null response returns without showing any failure or success UI.
    val result: DeviceUnbindResponse = ApiTools.deviceUnbind(activity, activity.sn) ?: return

    // A finishing activity or an inactive scope is handled like an API error, so the success
    // dialog opens only when neither is true.
    if ((result.error != null) || activity.isFinishing || !this.isActive) {
        withContext(Dispatchers.Main) {
            removeVideoFailure(activity, result)
        }
    } else {
        activity.lifecycleScope.launch {
            removeVideoDialog(activity)
        }
    }
}
