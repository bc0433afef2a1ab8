package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * Same net_error toast as showResetDataItemNetError1.
 */
internal suspend fun ComSettingsActivity.showResetDataItemNetError2() {
    IOTApplication.showToast(2, this, getString(R.string.net_error))
}
