/*
 * Completes an email login: only when the response has no error and a password was given does it
 * set the global login flag, hand the returned secret pair to ApiTools, save the account and
 * refresh the fragment.
 */
package com.ixviZa.myapplication.main.device.index

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.EmailLoginResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags

internal suspend fun DeviceFragment.applyEmailLogin(
    response: EmailLoginResponse,
    mobile: String,
    password: String?
) {
    // A null password sends even an error-free response to the failure branch, so the toast then
    // serializes a null error.
    if (response.error == null && password != null) {
        GlobalFlags.loginState = true
        ApiTools.setLoginSecret(
            response.secretId,
            response.secretKey
        )
        // 存储账号和密码
        SharedPreferencesHelper.saveAccount(mobile, password)
        refresh(true)
    } else {
        // Any other outcome shows the error object, serialized to JSON, as a toast.
        IOTApplication.showToast(
            0,
            context = requireContext(),
            message = JSON.toJSONString(response.error),
        )
    }
}
