/*
 * Shows a warning-titled dialog with one confirm button, picking the success or failure download
 * message from the flag.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun showDownloadResultDialog(isSuccess: Boolean, activity: SdStorageActivity) {

    // The branches differ only in the message resource; the three nulls and the two black colors
    // are the same.
    if (isSuccess) {
        IOTApplication.showDialog(
            activity,
            R.string.warn,
            R.string.downloading_success,
            R.string.xml_changembl_btnY,
            null,null,null,
            Color.BLACK,
            Color.BLACK
        )
    } else {
        IOTApplication.showDialog(
            activity,
            R.string.warn,
            R.string.downloading_view_fail,
            R.string.xml_changembl_btnY,
            null,null,null,
            Color.BLACK,
            Color.BLACK
        )
    }
}
