/*
 * Reports a finished download in a warning dialog with one confirm button, choosing the fail or
 * success text and appending changeWarnText after a comma when it is non-null.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * Shows dialog after file download finished.
 * @param isSuccess Whether the download finished successfully.
 */
internal suspend fun hideDownLoadFileLayout(isSuccess: Boolean, activity: MoreScreenSdActivity, changeWarnText: String?) {
  if (!isSuccess) {
    // For example, a changeWarnText of "x" shows the failure string followed by ",x"; null shows
    // the failure string alone.
    IOTApplication.showDialog(
      activity,
      R.string.warn,
      if (changeWarnText != null) activity.getString(R.string.downloading_view_fail) + "," + changeWarnText else activity.getString(R.string.downloading_view_fail), R.string.xml_changembl_btnY, null, null, null, Color.BLACK, Color.BLACK
    )
    // Returning here keeps the success dialog from also opening after the failure one.
    return
  }
  IOTApplication.showDialog(
    activity,
    R.string.warn,
    if (changeWarnText != null) activity.getString(R.string.downloading_success) + "," + changeWarnText else activity.getString(R.string.downloading_success), R.string.xml_changembl_btnY, null, null, null, Color.BLACK, Color.BLACK
  )
}
