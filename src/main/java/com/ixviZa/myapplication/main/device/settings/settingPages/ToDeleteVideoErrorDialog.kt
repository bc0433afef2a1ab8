/*
 * Shows a one-button dialog with the exception's message, or the bind_net_fail string when the
 * message is null; the button runs no callback.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun toDeleteVideoErrorDialog(activity: NewComSettingActivity, e: Exception) {
    val content = e.message ?: activity.getString(R.string.bind_net_fail)
    IOTApplication.showDialog(
        activity,
        R.string.cardSDFragment7,
        content,
        R.string.xml_changembl_btnY,
        null, null, null
    )
}
