/*
 * On an online-check timeout, stops the Wi-Fi search and shows a timeout dialog. Confirming it
 * hides the animation and shows the QR code. It then starts the QR-based online check.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.graphics.Color
import android.view.View
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

/**
 * 在线检查超时
 */
internal fun AddDeviceStep5Activity.onlineCheckTimeout() {
    cancelWifiSearch()
    IOTApplication.showDialog(
        this,
        R.string.cardSDFragment7,
        R.string.connection_timeout,
        R.string.xml_changembl_btnY,
        { dialogInterface, i ->
            sendStart = false
            binding.step5Animation.visibility = View.GONE
            binding.qrcodeImageView.visibility = View.VISIBLE
            // The QR code is displayed before onlineCheckQR starts, so it is already on screen
            // when that check begins.
            showQRcode()
            onlineCheckQR()
        },
        null,
        null,
        Color.BLACK,
        Color.BLACK
    )
}
