/*
 * Shows the update button only when the device reports something new, refreshes the version text,
 * and makes a tap start the update.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import android.view.View

internal fun NewComSettingActivity.updateViewStates() {
    // A null device also hides the button.
    binding.updateVersion.visibility = if (device?.hasNew == true) View.VISIBLE else View.GONE
    changeUpdateText(device?.servceSysVer, device?.servceMcuVer)
    binding.updateVersion.setOnClickListener { startUpdate() }
}
