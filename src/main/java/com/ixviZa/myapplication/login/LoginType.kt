package com.ixviZa.myapplication.login

/**
 * 登录类型
 */
enum class LoginType {
    /**
     * 密码登录
     */
    PASSWORD,

    /**
     * 验证码登录
     */
    CODE
}
