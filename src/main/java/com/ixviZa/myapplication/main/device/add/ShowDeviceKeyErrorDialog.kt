/*
 * Shows the exception caught by reportDeviceAbnormal. The text is e.message, or 未知错误 when it is
 * null, and the colour arguments are omitted.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 显示设备密钥错误对话框
 */
internal suspend fun AppCompatActivity.showDeviceKeyErrorDialog(e: Exception) {
    IOTApplication.showDialog(
        this@showDeviceKeyErrorDialog,
        R.string.cardSDFragment7,
        e.message ?: "未知错误",
        R.string.xml_changembl_btnY,
        null, null, null
    )
}
