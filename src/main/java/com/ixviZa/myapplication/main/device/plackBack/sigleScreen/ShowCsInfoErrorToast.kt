/*
 * Shows a toast, passing 2 as its first argument, that reports a failed operation as the localized
 * failure text, a colon, and the response's error serialized to JSON by fastjson2.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.CsPackageInfoResponse

private suspend fun showCsInfoErrorToast(
    activity: GoogleCloudStorageActivity,
    infoResponse: CsPackageInfoResponse,
) {
    IOTApplication.showToast(
        2, activity,
        activity.getString(R.string.operation_failed) + ": " + JSON.toJSONString(
            infoResponse.error
        )
    )
}
