/*
 * Hides the loading indicator and toasts the unbind error code, which reads "null" when error is
 * absent.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.models.DeviceUnbindResponse

fun removeVideoFailure(
    activity: NewComSettingActivity,
    result: DeviceUnbindResponse
) {
    activity.hindLoading()
    IOTApplication.showToast(0, activity, result.error?.code.toString())
}
