/*
 * Asks the user to confirm a factory reset, and calls restoring(false) on the activity if they
 * confirm.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

class ResetDevConfirm(private val activity: GeneralSettingActivity) {
    suspend fun run() {
        // When devWifi is false the plain reset prompt is used; any other value, such as true,
        // selects the Wi-Fi reset prompt.
        val content = when (activity.devWifi) {
            false -> activity.getString(R.string.confirmFactoryDataReset)
            else -> activity.getString(R.string.confirmFactoryDataResetWifi)
        }
        val tips = activity.getString(R.string.cardSDFragment1)
        val confirm = IOTApplication.showAlertExt(activity, tips, content)
        if (confirm) activity.restoring(false)
    }
}
