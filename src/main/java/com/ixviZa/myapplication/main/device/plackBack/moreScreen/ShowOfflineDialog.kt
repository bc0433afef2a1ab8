/*
 * Callback that puts the loading layout into an ended state and shows an operation-failed dialog
 * with the outnumber_watch message.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.graphics.Color
import android.view.View
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * Shows the "outnumber watch" dialog for MoreScreenSdActivity.
 */
internal class ShowOfflineDialog(private val activity: MoreScreenSdActivity) : () -> Unit {
  override fun invoke() {
    // The layout stays visible while its progress bar is hidden, so only the end text shows behind
    // the dialog.
    activity.binding.loadingLayout.visibility = View.VISIBLE
    activity.binding.loadingPb.visibility = View.GONE
    activity.binding.loadingText.setText(R.string.play_end)
    IOTApplication.showDialog(
      activity,
      R.string.operation_failed,
      activity.getString(R.string.outnumber_watch), R.string.xml_changembl_btnY, null, null, null, Color.BLACK, Color.BLACK
    )
  }
}
