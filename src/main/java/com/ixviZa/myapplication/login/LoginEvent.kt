package com.ixviZa.myapplication.login

/**
 * 登录页一次性事件（由 LoginViewModel 发出）
 */
sealed class LoginEvent {
    /**
     * 提示文案
     */
    data class ShowToast(val message: String) : LoginEvent()

    /**
     * 登录成功，跳转主页面
     */
    object NavigateToMain : LoginEvent()
}
