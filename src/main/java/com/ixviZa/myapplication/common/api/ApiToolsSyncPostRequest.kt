/*
 * Sends a signed JSON POST and parses a successful reply into an AbstractResponse, using clzz if
 * it is given and typeReference otherwise. If a secret is empty on a non-login action, it sends
 * the app back to the splash screen once and resets the refresh flags. requsetAPIResetApp is set
 * again after the next successful response. A "Login expired" body is passed to handleLoginExpired
 * on the main thread and then retried. Any exception returns null at once, without a retry.
 */
package com.ixviZa.myapplication.common.api

import android.content.Context
import android.content.Intent

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.TypeReference
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.models.AbstractResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.splash.SplashActivity
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 发送 Api 请求
 *
 * @url request url
 * @tryCount 请求次数
 */
internal suspend fun syncPostRequest(
    tryCount: Int?,
    action: String,
    body: String,
    secret_id: String,
    secret_key: String,
    context: Context,
    url: String,
    clzz: Class<*>?,
    typeReference: TypeReference<*>?
): AbstractResponse? {
    val mediaType = "application/json; charset=utf-8".toMediaType()
    // A null tryCount gives one attempt. With tryCount 3, the counter goes 2, 1, 0 after each
    // failure, so there are three attempts before null. A value of 0 or less still gives one
    // attempt.
    var tempTryCount = tryCount ?: 1
    LogUtil.d("ApiTools", "Request $action: $body")
    val username = SharedPreferencesHelper.getUsername()
    val password = SharedPreferencesHelper.getPassword()
    // 本地缓存未清除,则直接重启登录页面
    if ((secret_key == "" || secret_id == "") &&
        (action != "MobileLogin" && action != "EmailLogin") &&
        GlobalFlags.requsetAPIResetApp
    ) {
        GlobalFlags.requsetAPIResetApp = false
        GlobalFlags.firstRefreshData =
            true // 需要重新下载数据
        GlobalFlags.firstDownLoadData =
            true // 需要重新下载数据
        GlobalFlags.hasRefreshAllList =
            false
        GlobalFlags.hasWakeUp = false
        GlobalFlags.resetSetting =
            false
        GlobalFlags.resetIndex = false
        val intent = Intent(context, SplashActivity::class.java)
        context.startActivity(intent)
        return null
    }
    while (true) {
        val requsetStartTime = System.currentTimeMillis()
        // The headers are built again inside the loop, so each attempt gets its own set.
        val headers = ApiTools.createHeaders(secret_id, secret_key, action)
        val request =
            Request.Builder()
                .url(url)
                .post(body.toRequestBody(mediaType))
                .headers(headers)
                .build()

        try {
            // execute() blocks the calling thread until the reply arrives.
            val response = ApiTools.httpClient.newCall(request).execute()
            val responseText = response.body?.string()

            LogUtil.d("ApiTools", "Response: " + responseText + "\nCast: " + (System.currentTimeMillis() - requsetStartTime) + "ms " )
            // The exact text is checked before isSuccessful, so an expired-login body is never
            // parsed as JSON.
            if (responseText == "Login expired") {
                withContext(Dispatchers.Main) {
                    handleLoginExpired(username, password, context, url, action, body, clzz, typeReference)
                }
            } else if (response.isSuccessful) {
                // If the parsed object is not an AbstractResponse, the cast throws and the catch
                // below returns null.
                val result = (if (clzz != null) JSON.parseObject(responseText, clzz) else JSON.parseObject(
                    responseText,
                    typeReference
                )) as AbstractResponse
                GlobalFlags.requsetAPIResetApp = true
                return result
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtil.e("ApiTools", "Exception: " + ex.message)
            return null
        }

        // Failed HTTP statuses and expired logins come here and wait one second before the next
        // attempt.
        delay(1000)

        if (--tempTryCount <= 0) {
            // 重试次数用完后返回 null
            return null
        }
    }
}
