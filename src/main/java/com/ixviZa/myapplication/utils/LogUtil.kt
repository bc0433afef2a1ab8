/*
 * Each call logs only when its level is at or above BuildConfig.LOG_LEVEL: with LOG_LEVEL set to
 * Log.WARN (5), d is dropped while w and e still log.
 */
package com.ixviZa.myapplication.utils

import android.util.Log
import com.ixviZa.myapplication.BuildConfig

/**
 * 日志工具：按 BuildConfig.LOG_LEVEL 过滤（数值同 android.util.Log 的级别）
 */
object LogUtil {
    fun d(tag: String, msg: String) {
        if (BuildConfig.LOG_LEVEL <= Log.DEBUG) Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (BuildConfig.LOG_LEVEL <= Log.WARN) Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (BuildConfig.LOG_LEVEL <= Log.ERROR) Log.e(tag, msg)
    }
}
