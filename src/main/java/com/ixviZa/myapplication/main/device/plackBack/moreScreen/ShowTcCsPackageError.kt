/*
 * Shows a toast with the localized failure text, a colon, and the response's error field
 * serialized to JSON by fastjson2.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.TcCsPackageInfoResponse

suspend fun showTcCsPackageError(
    activity: MoreScreenCloudActivity,
    cloudSavePackageInfoResponse: TcCsPackageInfoResponse
) {
    // Only the error field is serialized, not the whole response.
    IOTApplication.showToast(
        0,
        activity,
        activity.getString(R.string.operation_failed) + ": " + JSON.toJSONString(
            cloudSavePackageInfoResponse.error
        )
    )
}
