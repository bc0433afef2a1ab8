/*
 * Switches from the association spinner to the connect spinner, then joins the device's Wi-Fi or
 * sends immediately, and starts the QR countdown.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import com.ixviZa.myapplication.R

fun AddEthAndWifiStep3Activity.startStep5Loading() {
    //关闭第一个loading
    binding.step5AssociationLoading.stop()
    //替换loading的drawable
    binding.step5AssociationLoading.setBackgroundResource(R.drawable.check_circle)
    binding.step5AssociationLoading.disableCustomDraw()
    //开启往板子发送wifi信息页的loading
    binding.step5ConnectLoading.start()

    val wifiName = getCurrentWifiSSID()
    // Connect to the device network first only when the phone is elsewhere.
    if (wifiName!=deviceWifiSSID){
        connectDeviceWifi()
    } else {
        startSend()
    }
    //倒计时timer
    showQR()
}
