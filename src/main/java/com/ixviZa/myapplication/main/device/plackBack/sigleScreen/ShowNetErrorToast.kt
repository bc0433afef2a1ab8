/*
 * Shows the network-error string as a toast. The public extension passes 0 as the first showToast
 * argument, and the private helper for GoogleCloudStorageActivity passes 2.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

suspend fun DomesticCloudStorageActivity.showNetErrorToast() {
    IOTApplication.showToast(0, this,getString(R.string.net_error))
}

private suspend fun showNetErrorToast(activity: GoogleCloudStorageActivity) {
    IOTApplication.showToast(2, activity, activity.getString(R.string.net_error))
}
