/*
 * Sends an unbind request for the activity's device, optionally after a warning popup the user
 * must accept, and routes the outcome to one of two follow-up steps. Success continues in
 * RemoveVideoConfirm on the activity's lifecycle scope; any other response goes to
 * RemoveVideoUnbindResult on the main dispatcher.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.toRemoveVideoCoroutine(
    activity: GeneralSettingActivity,
    hasWarn: Boolean,
    warnMsg: Int,
) {
    if (hasWarn) {
        // A false result from the popup ends the function before the unbind request is sent.
        if (!IOTApplication.permissiomPopup(
                activity,
                activity.getString(R.string.warn),
                activity.getString(warnMsg),
                activity.getString(R.string.xml_changembl_btnN),
                activity.getString(R.string.xml_changembl_btnY),
                "center",
            )
        ) {
            return
        }
    }
    val response = ApiTools.deviceUnbind(activity, activity.sn)
    // A null response is reported as a network error.
    if (response == null) {
        activity.hindLoading()
        IOTApplication.showToast(2, activity, activity.getString(R.string.net_error))
        return
    }
    // An error-free response still takes the else branch if the activity is finishing or this
    // scope is no longer active.
    if (null == response.error && !activity.isFinishing && this.isActive) {
        //解绑成功
        activity.lifecycleScope.launch {
            RemoveVideoConfirm(activity).run()
        }
    } else {
        withContext(Dispatchers.Main) {
            RemoveVideoUnbindResult(activity, response).run()
        }
    }
}
