/*
 * Handles the back press on the login screen. While a verification-code countdown is running, it
 * asks the user to confirm before leaving. Otherwise it leaves at once.
 */
package com.ixviZa.myapplication.login

import android.graphics.Color

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 从这个activity按返回键退出app
 */
class LoginActivityBackCallback(private val activity: LoginActivity) : OnBackPressedCallback(true)
{
  /**
   * 主线程: 检查倒计时的状态, 然后返回
   */
  override fun handleOnBackPressed()
  {
    // The check and the dialog run on the main thread, because both touch activity state and
    // views.
    activity.lifecycleScope.launch(Dispatchers.Main) {
      if (activity.sendCodeState /** true: 正在等待倒计时结束*/)
      {
        IOTApplication.showDialog(
          activity, R.string.warn, R.string.login_warn,
          R.string.xml_changembl_btnY,
          { dialog, which ->
            isEnabled = false
            // Only the positive button leaves. The negative button passes no listener, so the
            // dialog just closes and this callback stays enabled.
            activity.onBackPressedDispatcher.onBackPressed()
          },
          R.string.xml_changembl_btnN,
          null,
          Color.BLACK,
          Color.BLACK,
        )
      } else
      {
        // Disabling this callback before re-dispatching lets the dispatcher pass the press to the
        // next handler instead of looping back here.
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
      }
    }
  }
}
