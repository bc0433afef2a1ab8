/*
 * Updates the login form whenever the password text changes. Any text shows the button group.
 * Empty text hides the group and forces the field back to masked input with the closed-eye icon.
 */
package com.ixviZa.myapplication.login

import android.text.Editable
import android.text.InputType
import android.view.View

import com.ixviZa.myapplication.R

/**
 * 密码框状态改变函数
 */
fun applyPasswordFieldState(activity: LoginActivity, s: Editable)
{
  val passwordLength = s.length
  if (passwordLength > 0)
  {// 有内容时
    activity.binding.btnsBox.visibility = View.VISIBLE
  } else
  {// 密码为空时，隐藏按钮组合
    // INVISIBLE keeps the group's layout space, so the form does not shift.
    activity.binding.btnsBox.visibility = View.INVISIBLE
    activity.showPasswordState = false
    // 并且密码显示状态的图标更新
    activity.binding.password.inputType = InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_VARIATION_PASSWORD
    activity.binding.showBtn.setImageResource(R.drawable.close_eyes)
  }
  // This runs in both branches, after the visibility and input type are settled.
  activity.changePasswordBox() // 刷新密码框状态
}
