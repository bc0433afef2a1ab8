/*
 * Handles an expired session. It first lets only one caller through the requestState gate, then
 * tries to log in again with the stored credentials. If that does not restore requestState, it
 * shows a toast, clears cached devices and projects, deletes the stored preferences and opens the
 * login screen in a fresh task.
 */
package com.ixviZa.myapplication.common.api

import android.content.Context
import android.content.Intent

import com.alibaba.fastjson2.TypeReference
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.login.LoginActivity

import kotlinx.coroutines.delay

/**
 * Token 过期处理: 如果程序持有用户的账号密码则重新登录
 * 否则清楚缓存退回到登录界面
 * */
internal suspend fun handleLoginExpired(
    username: String?,
    password: String?,
    context: Context,
    URL: String,
    action: String,
    body: String,
    clzz: Class<*>?,
    typeReference: TypeReference<*>?
) {
    // Callers that arrive while requestState is false return at once, so only one of several
    // overlapping expired responses is handled.
    if (!GlobalFlags.requestState) {
        return
    } else  GlobalFlags.requestState = false

    if (username != null && password != null) {
        ApiTools.loginAfterEvent(context, username, password, URL, action, body, clzz, typeReference)
        // 重新登录成功时 requestState 已恢复; 被拒绝则清除缓存退回到登录界面
        if (GlobalFlags.requestState) return
    } else if (!GlobalFlags.loginState) {
        // With no stored credentials and no active login, nothing else is done.
        return
    }
    IOTApplication.showToast(
        2, context, R.string.login_expire
    )

    CacheTools.clearAllDevices()
    CacheTools.clearAllProjects()
    // The one-second pause comes after the toast and cache clearing and before the preferences are
    // deleted and the screen changes.
    delay(1000)
    ApiTools.deleteSharedPreferences(context)
    val intent = Intent(context, LoginActivity::class.java)
    // CLEAR_TASK empties the back stack so the user cannot return to logged-in screens. NEW_TASK
    // is also required when the context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    context.startActivity(intent)
}
