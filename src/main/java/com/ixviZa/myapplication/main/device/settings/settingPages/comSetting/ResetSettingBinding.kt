/*
 * Rebinds settings from devAllData; throws if devAllData is still null.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

internal suspend fun ComSettingsActivity.resetSettingBinding() {
    settingBindingData(devAllData!!)
}
