/*
 * Stops the Wi-Fi search, then shows a timeout dialog. Its confirm button clears sendStart, hides
 * the step-5 animation and shows the QR code image in its place.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.content.DialogInterface
import android.graphics.Color
import android.view.View

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AddEthAndWifiStep3Activity.showConnectionTimeoutDialog(){
    cancelWifiSearch()
    IOTApplication.showDialog(
        this,
        R.string.cardSDFragment7, R.string.connection_timeout,
        R.string.xml_changembl_btnY,
        { dialogInterface: DialogInterface, i: Int ->
            sendStart = false
            binding.step5Animation.visibility = View.GONE
            binding.qrcodeImageView.visibility = View.VISIBLE
            // Running in lifecycleScope means showQRcode is cancelled along with the activity's
            // lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                showQRcode()
            }
        }, null, null, Color.BLACK, Color.BLACK
    )
}
