package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.TcCsPackageInfoResponse

/**
 * The localized text comes first; the response's error object follows, serialized as JSON.
 */
fun showOperationFailedToast(activity: DomesticMoreScreenCloudActivity, response: TcCsPackageInfoResponse) {
    IOTApplication.showToast(0, activity, activity.getString(R.string.operation_failed) + ": " + JSON.toJSONString(response.error))
}
