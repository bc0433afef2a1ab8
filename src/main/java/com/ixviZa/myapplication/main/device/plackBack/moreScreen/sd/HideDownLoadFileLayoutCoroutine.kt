/*
 * Shows a centered warning popup with the given text through the application's shared popup
 * helper, passing the same label string for both button arguments.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal suspend fun showChangeWarnPopup(activity: MoreScreenSdActivity, changeWarnText: String) {
    IOTApplication.permissiomPopup(
        activity,
        activity.getString(R.string.warn),
        changeWarnText,
        activity.getString(R.string.xml_changembl_btnY),
        activity.getString(R.string.xml_changembl_btnY),
        "center",
        true
    )
}
