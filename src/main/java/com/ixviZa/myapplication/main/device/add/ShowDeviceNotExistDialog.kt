/*
 * Builds a dialog from operation_failed, device_not_exist and xml_changembl_btnY. It passes
 * Color.RED and Color.BLUE, not the black pair used by the abnormal and bound dialogs.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 显示设备不存在对话框
 */
internal suspend fun AppCompatActivity.showDeviceNotExistDialog() {
    IOTApplication.showDialog(
        this@showDeviceNotExistDialog,
        R.string.operation_failed,
        R.string.device_not_exist,
        R.string.xml_changembl_btnY,
        null, null, null,
        Color.RED, Color.BLUE
    )
}
