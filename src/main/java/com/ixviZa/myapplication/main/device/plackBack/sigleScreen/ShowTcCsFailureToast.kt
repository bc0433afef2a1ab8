/*
 * Toasts the operation-failed text, then a colon, then the response's error field serialized to
 * JSON by fastjson2.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.TcCsPackageInfoResponse

suspend fun DomesticCloudStorageActivity.showTcCsFailureToast(response: TcCsPackageInfoResponse) {
    IOTApplication.showToast(0, this,getString(R.string.operation_failed) + ": " + JSON.toJSONString(response.error))
}
