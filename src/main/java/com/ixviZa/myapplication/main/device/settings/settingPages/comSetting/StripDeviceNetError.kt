/*
 * Shows the generic network error toast, style 2, on the settings activity.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * Same net_error toast as showDeleteDeviceNetError.
 */
internal suspend fun ComSettingsActivity.showStripDeviceNetError() {
    IOTApplication.showToast(2, this, getString(R.string.net_error))
}
