/*
 * Rebinds settings from devAllData, which must be non-null here or it throws.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

private fun NewComSettingActivity.resetSettingBinding() {
    settingBindingData(devAllData!!)
}
