/*
 * Shows an operation-failed dialog whose message depends on type. "voice" uses the talk text,
 * while "live" and any other value use the watch text. It is a () -> Unit, so it can be passed as
 * a callback, and the fragment must be attached because requireContext throws otherwise.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.Color

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 展示网络在线用户数量提示弹框
 *
 * @property type 操作类型（live 或 voice）
 * @property fragment 所属页面
 */
internal class OnlineUserDialog(
    private val type: String, private val fragment: DeviceFragment
) : () -> Unit {
    override fun invoke() {
        val liveTip = when (type) {
            "live" -> fragment.getString(R.string.outnumber_watch)
            "voice" -> fragment.getString(R.string.outnumber_talk)
            else -> { fragment.getString(R.string.outnumber_watch) }
        }
        IOTApplication.showDialog(
            fragment.requireContext(),
            R.string.operation_failed,
            liveTip,
            R.string.xml_changembl_btnY,
            null,
            null,
            null,
            Color.BLACK,
            Color.BLACK
        )
    }

}
