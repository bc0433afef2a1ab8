/*
 * Holds one saved set of login and secret fields, all nullable and defaulting to null, plus a save
 * time that defaults to zero.
 */
package com.ixviZa.newapplication.common.sharedPreferencesHelper

data class VersionCache(
    val username: String? = null, // 用户名
    val password: String? = null, //密码
    val token: String? = null,
    val secretId: String? = null,
    val secretKey: String? = null,
    val context: String? = null,
    val saveTime: Long = 0
)
