/*
 * Displays the same page layout that ViewPagerAdapter inflates, through data binding, and puts no
 * data into it.
 */
package com.ixviZa.myapplication.adpater

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.ActivityAddDeviceTowQrcodeAdpaterBinding

class AddDeviceTowQRcodeAdpaterActivity : AppCompatActivity() {
    private lateinit var binding :ActivityAddDeviceTowQrcodeAdpaterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The call inflates the layout and also installs it as the content view.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_device_tow_qrcode_adpater)
    }
}
