package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

fun DomesticCloudStorageActivity.refreshOnScrolled() {
    // This skips loading only when timelineIndex is -10 and a load is already running.
    if (timelineIndex != -10 || !isLoading) {
        loadCsSegment(currentDate, clear = false)
    }
}
