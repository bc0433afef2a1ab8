/*
 * Shows a bound-check failure through IOTApplication.showDialog with the exception's message as
 * text, or 未知错误 when the message is null. The two colour arguments are left out.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 显示设备绑定检查错误对话框
 */
internal suspend fun AppCompatActivity.showDeviceBoundCheckErrorDialog(e: Exception) {
    IOTApplication.showDialog(
        this@showDeviceBoundCheckErrorDialog,
        R.string.cardSDFragment7,
        e.message ?: "未知错误",
        R.string.xml_changembl_btnY,
        null, null, null
    )
}
