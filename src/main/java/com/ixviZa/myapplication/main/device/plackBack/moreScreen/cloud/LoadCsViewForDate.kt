package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

/**
 * Lets coroutine code reload the view for a given date.
 */
internal suspend fun DomesticMoreScreenCloudActivity.loadCsViewForDate(date: String) { // 协程 + 日期参数
    loadCsView(date) // 调用 Activity 的实际加载逻辑
}
