/*
 * Shows the terms popup and suspends until the user answers. Accepting ticks the agreement
 * checkbox and logs in with the trimmed username and password. Declining unticks the checkbox.
 */
package com.ixviZa.myapplication.login

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 询问同意用户协议, 同意后登录
 */
suspend fun loginPermissionFlow(activity: LoginActivity)
{
  val result = IOTApplication.permissiomPopup(
    activity,
    activity.getString(R.string.warn),
    activity.getString(R.string.read_terms),
    activity.getString(R.string.xml_changembl_btnN),
    activity.getString(R.string.confirm_login)
  )
  if (result)
  {
    activity.binding.checkbox.isChecked = true
    activity.mobileLogin(
      activity.binding.username.text.toString().trim(),
      activity.binding.password.text.toString().trim()
    )
  } else
  {
    // Declining never calls mobileLogin.
    activity.binding.checkbox.isChecked = false
  }
}
