/*
 * Asks the user in a suspending alert to confirm a device restart, and calls devReLoading only if
 * they confirm.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

class ReloadConfirm(private val activity: GeneralSettingActivity) {
    suspend fun run() {
        val tips = activity.getString(R.string.cardSDFragment1)
        val content = activity.getString(R.string.confirmRestart)
        val confirm = IOTApplication.showAlertExt(activity, tips, content)
        // If the user declines, nothing else happens.
        if (confirm) activity.devReLoading()
    }
}
