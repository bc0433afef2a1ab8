/*
 * Builds a dialog from operation_failed, device_has_been_bound and xml_changembl_btnY through
 * IOTApplication.showDialog. It passes three nulls and Color.BLACK for both colour arguments.
 * reportDeviceBound calls it.
 */
package com.ixviZa.myapplication.main.device.add

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 显示设备已绑定对话框
 */
internal suspend fun AppCompatActivity.showDeviceBoundDialog() {
    IOTApplication.showDialog(
        this@showDeviceBoundDialog,
        R.string.operation_failed,
        R.string.device_has_been_bound,
        R.string.xml_changembl_btnY,
        null, null, null,
        Color.BLACK, Color.BLACK
    )
}
