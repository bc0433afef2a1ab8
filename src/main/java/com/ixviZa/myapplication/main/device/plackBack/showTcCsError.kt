/*
 * Toasts the operation failed text, followed by the response's error object serialized as JSON
 * with fastjson2.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.TcCsPackageInfoResponse

fun CloudStorageActivity.showTcCsError(response: TcCsPackageInfoResponse) {
    IOTApplication.showToast(0, this, getString(R.string.operation_failed) + ": " + JSON.toJSONString(response.error))
}
