package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

fun DomesticCloudStorageActivity.refreshOnScrolled() {
    // This skips loading whenever a load is already running.
    if (!isLoading) {
        loadCsSegment(currentDate, clear = false)
    }
}
