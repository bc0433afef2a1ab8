/*
 * Shows the data_error string as a toast on the given activity, for callers reporting bad data.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal class ShowDataErrorToast(private val activity: MoreScreenCloudActivity) {
    operator fun invoke() {
        IOTApplication.showToast(2, activity, R.string.data_error)
    }
}
