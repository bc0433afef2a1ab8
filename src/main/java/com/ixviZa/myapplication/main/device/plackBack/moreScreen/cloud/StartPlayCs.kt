/*
 * Passes the given string straight to the activity's startPlay.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

private fun startPlayCs(activity: DomesticMoreScreenCloudActivity, it: String) {
    activity.startPlay(it)
}
