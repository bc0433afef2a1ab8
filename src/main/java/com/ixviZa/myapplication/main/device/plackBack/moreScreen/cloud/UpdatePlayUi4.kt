/*
 * A shorthand that calls the activity's updatePlayUI with the fixed value 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

fun GoogleMoreScreenCloudActivity.updatePlayUi4() {
    updatePlayUI(4)
}
