/*
 * A suspending wrapper that passes the date unchanged to loadCsView.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

suspend fun GoogleMoreScreenCloudActivity.loadCsViewFor(date: String) {
    loadCsView(date)
}
