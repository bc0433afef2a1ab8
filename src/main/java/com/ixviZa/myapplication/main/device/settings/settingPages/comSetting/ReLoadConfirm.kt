/*
 * Shows a restart confirmation alert and calls devReLoading only when showAlertExt returns true; a
 * refusal leaves the device untouched.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/** Подтверждение перезапуска устройства. */
internal suspend fun ComSettingsActivity.confirmReLoad() {
    if (IOTApplication.showAlertExt(
            this,
            getString(R.string.cardSDFragment1),
            getString(R.string.confirmRestart))
    ) {
        devReLoading()
    }
}
