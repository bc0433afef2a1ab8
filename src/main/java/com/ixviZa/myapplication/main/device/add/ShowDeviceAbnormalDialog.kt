/*
 * Builds a dialog from operation_failed, device_abnormal and xml_changembl_btnY through
 * IOTApplication.showDialog. It passes three nulls and Color.BLACK for both colour arguments.
 * reportDeviceAbnormal calls it.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 显示设备异常对话框
 */
internal suspend fun AppCompatActivity.showDeviceAbnormalDialog() {
    IOTApplication.showDialog(
        this@showDeviceAbnormalDialog,
        R.string.operation_failed,
        R.string.device_abnormal,
        R.string.xml_changembl_btnY,
        null, null, null,
        Color.BLACK, Color.BLACK
    )
}
