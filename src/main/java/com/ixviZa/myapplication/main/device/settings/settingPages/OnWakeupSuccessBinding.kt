/*
 * Sets updateFlags, starts an update when sign is PushUp, then binds devAllData.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

internal fun NewComSettingActivity.onWakeupSuccessBinding() {
    updateFlags = true
    if (sign == "PushUp") startUpdate()
    settingBindingData(devAllData!!)
}
