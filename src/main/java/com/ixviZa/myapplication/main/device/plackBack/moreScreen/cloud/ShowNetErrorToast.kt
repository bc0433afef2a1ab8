package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * Uses the same first argument, 0, as the operation-failed toast, so both failures display alike.
 */
private fun showNetErrorToast(activity: DomesticMoreScreenCloudActivity) {
    IOTApplication.showToast(0, activity, activity.getString(R.string.net_error))
}
