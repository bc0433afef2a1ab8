/*
 * Finishes a mobile login once the response arrives. It hides the loading view and reports any
 * error as a toast. On success it saves the account and stores the login state and API secrets. It
 * then loads configuration from the cloud or local storage and opens the main screen as a fresh
 * task.
 */
package com.ixviZa.myapplication.login

import android.content.Intent
import android.view.View

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.MobileLoginResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity

suspend fun completeLogin(
  activity: LoginActivity,
  response: MobileLoginResponse?,
  username: String, password: String
)
{
  // 加载结束，画面消失
  activity.binding.loading.visibility = View.GONE

  // 如果有错误，提示错误内容
  val loginError = response?.error
  // Both a null response and an error object stop here, before any state is saved.
  if (loginError != null || response == null)
  {
    // Error code 1008 gets its own message. Every other error shows its JSON form.
    if (loginError != null && loginError.code == 1008)
    {
      IOTApplication.showToast(2, activity, activity.getString(R.string.user_does_not_exist02))
      return
    }
    IOTApplication.showToast(0, activity, JSON.toJSONString(loginError))
    return
  }

  // 保存登陆信息
  when (activity.loginType)
  {
    "password" -> SharedPreferencesHelper
      .saveAccount(username, password)
    else -> SharedPreferencesHelper
      .saveAccount(username, null)
  }

  // 同时将登陆信息缓存
  GlobalFlags.loginState = true
  // This is reached only with a non-null response, so the secret fields are read without null
  // checks.
  ApiTools.setLoginSecret(response.secretId, response.secretKey)

  // 加载云端和本地配置
  if (ApiTools.isNetworkAvailable(activity)) /** 有网络*/
  {// 获取配置
    CacheTools.getConfigs(activity)
  } else
  {
    /** 无网络状态(只获取本地配置) */
    DeviceListSharedPreferenceHelper
      .loadQueryProductConfig(activity /*just for context*/)
  }

  // 跳转主页面
  Intent(activity, MainActivity::class.java).apply {
    // Using CLEAR_TASK with NEW_TASK removes this screen from the task, so pressing back on the
    // main screen does not return here.
    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(this)
  }
  // 不要加载跳转动画
  activity.overridePendingTransition(0, 0)
  activity.finish()
}
