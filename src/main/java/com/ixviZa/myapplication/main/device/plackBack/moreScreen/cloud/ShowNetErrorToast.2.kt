package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

suspend fun showNetErrorToast(activity: GoogleMoreScreenCloudActivity) {
    // Shows the localized net_error text, with 2 as the first argument.
    IOTApplication.showToast(
        2,
        activity,
        activity.getString(R.string.net_error)
    )
}
