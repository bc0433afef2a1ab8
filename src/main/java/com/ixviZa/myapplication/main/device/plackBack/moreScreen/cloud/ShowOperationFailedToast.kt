/*
 * Toasts the localized operation_failed text, followed by the response's error object serialized
 * to JSON with fastjson2, with one overload for each package-info response type.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.TcCsPackageInfoResponse
import com.ixviZa.myapplication.common.api.models.CsPackageInfoResponse

fun showOperationFailedToast(activity: DomesticMoreScreenCloudActivity, response: TcCsPackageInfoResponse) {
    IOTApplication.showToast(0, activity, activity.getString(R.string.operation_failed) + ": " + JSON.toJSONString(response.error))
}

/**
 * This variant takes a CsPackageInfoResponse and passes 2 rather than 0 as the first showToast
 * argument.
 */
suspend fun showOperationFailedToast(
    activity: GoogleMoreScreenCloudActivity,
    response: CsPackageInfoResponse,
) {
    IOTApplication.showToast(
        2,
        activity,
        activity.getString(R.string.operation_failed) + ": " + JSON.toJSONString(
            response.error
        )
    )
}
