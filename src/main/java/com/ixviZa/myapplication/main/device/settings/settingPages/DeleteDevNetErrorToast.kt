/*
 * Shows a network error toast from the settings activity through the application helper.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

private fun NewComSettingActivity.deleteDevNetErrorToast() =
    IOTApplication.showToast(2, this, getString(R.string.net_error))
