/*
 * Shows the localized net_error string as a toast, with one overload for each cloud activity type.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal fun showNetErrorToast(activity: DomesticMoreScreenCloudActivity) {
    IOTApplication.showToast(0, activity, activity.getString(R.string.net_error))
}

/**
 * Same message as the domestic overload, but passes 2 instead of 0 as showToast's first argument.
 */
suspend fun showNetErrorToast(activity: GoogleMoreScreenCloudActivity) {
    IOTApplication.showToast(
        2,
        activity,
        activity.getString(R.string.net_error)
    )
}
