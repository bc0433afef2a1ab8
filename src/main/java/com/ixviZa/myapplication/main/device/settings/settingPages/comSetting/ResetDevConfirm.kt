/*
 * Shows a factory-reset confirmation alert and calls restoring(false) only when showAlertExt
 * returns true; if the user refuses, nothing is changed or sent.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/** Подтверждение полного сброса настроек устройства. */
internal suspend fun ComSettingsActivity.confirmResetDev() {
    if (IOTApplication.showAlertExt(
            this,
            getString(R.string.cardSDFragment1),
            getString(R.string.confirmFactoryDataReset))
    ) {
        restoring(false)
    }
}
