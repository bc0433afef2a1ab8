/*
 * Calls updatePlayUI with the fixed state value 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

fun MoreScreenSdActivity.updatePlayUiFourState() {
    updatePlayUI(4)
}
