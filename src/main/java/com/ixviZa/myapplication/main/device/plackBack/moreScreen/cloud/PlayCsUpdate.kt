/*
 * Calls updatePlayUI on the activity with the fixed value 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

suspend fun playCsUpdate(activity: GoogleMoreScreenCloudActivity) {
    activity.updatePlayUI(
        4
    )
}
