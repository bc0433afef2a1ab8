/*
 * Refreshes the settings view by suspending on the activity's updateView call.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

private suspend fun NewComSettingActivity.onResumeUpdateView() =
    updateView()
