/*
 * Sets updateFlags, then refills the settings page from devAllData, which must be non-null.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

suspend fun ComSettingsActivity.onWakeupSuccessBinding() {
    updateFlags = true
    settingBindingData(devAllData!!)
}
