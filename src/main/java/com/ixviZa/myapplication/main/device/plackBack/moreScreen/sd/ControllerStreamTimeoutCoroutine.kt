/*
 * Only forwards to the activity's stream-timeout dialog, adding no delay itself.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

internal fun showStreamTimeoutDialogLater(activity: MoreScreenSdActivity) {
    activity.showStreamTimeoutDialog()
}
