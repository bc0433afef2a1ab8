package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

/**
 * Sets updateFlags before rebinding. devAllData must be non-null here.
 */
suspend fun ComSettingsActivity.onWakeupSuccess11() {
    updateFlags = true
    settingBindingData(devAllData!!)
}
