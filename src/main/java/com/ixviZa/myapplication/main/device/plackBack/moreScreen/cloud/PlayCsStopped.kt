/*
 * Forwards a stopped playback to updatePlayUI with the same code 4 used on finish.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

private fun playCsStopped(activity: DomesticMoreScreenCloudActivity) {
    activity.updatePlayUI(4)
}
