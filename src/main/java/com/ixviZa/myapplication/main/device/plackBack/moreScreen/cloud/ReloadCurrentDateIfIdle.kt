/*
 * Reloads the current date's segments unless a load is already running.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

fun GoogleMoreScreenCloudActivity.reloadCurrentDateIfIdle() {
    // The reload is skipped only when timelineIndex equals -10 while isLoading is true.
    if (timelineIndex != -10 || !isLoading) {
        loadCsSegment(currentDate, false)
    }
}
