/*
 * Forwards a finished playback to the activity's updatePlayUI with code 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

private fun playCsFinished(activity: DomesticMoreScreenCloudActivity) {
    activity.updatePlayUI(4)
}
