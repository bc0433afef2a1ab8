/*
 * Handles an unbind response: hides the loading indicator, then shows a toast with the error's
 * numeric code only when the response carries an error.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.models.DeviceUnbindResponse

class RemoveVideoUnbindResult(private val activity: GeneralSettingActivity, private val response: DeviceUnbindResponse) {
    fun run() {
        activity.hindLoading()
        response.error?.let { IOTApplication.showToast(0, activity, it.code.toString()) }
    }
}
