package com.ixviZa.myapplication.utils

import android.content.Context

/**
 * Small SharedPreferences helper for app-wide flags (e.g. Constant.SHOWED_PRIVACY_DIALOG).
 */
object SpUtils {
    private const val PREF_NAME = "sp_utils"

    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
