/*
 * Toasts the net_error string with toast type 2, unlike the type 0 used for unbind failures.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun unbindDevNetError(activity: NewComSettingActivity) {
    IOTApplication.showToast(
        2,
        activity,
        activity.getString(R.string.net_error)
    )
}
