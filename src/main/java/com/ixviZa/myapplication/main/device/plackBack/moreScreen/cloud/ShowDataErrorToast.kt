/*
 * Shows the localized data_error text as a toast, passing 2 as the first argument to showToast.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun GoogleMoreScreenCloudActivity.showDataErrorToast() {
    IOTApplication.showToast(
        2,
        this,
        getString(R.string.data_error)
    )
}
