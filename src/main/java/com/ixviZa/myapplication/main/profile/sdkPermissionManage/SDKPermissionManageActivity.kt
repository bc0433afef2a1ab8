/*
 * Shows one switch for a third-party mobile-check SDK and keeps it in step with a stored flag.
 * Each onResume reads the flag, sets the switch and its look through ExtendTools.changeSwitch, and
 * then attaches a listener. On every toggle, that listener restyles the switch, shows a success
 * toast and writes the new value back.
 */
package com.ixviZa.myapplication.main.profile.sdkPermissionManage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import com.ixviZa.myapplication.databinding.ActivitySdkpermissionManageBinding
import kotlinx.coroutines.launch

class SDKPermissionManageActivity : AppCompatActivity() {

    private lateinit var myToolbar: MyToolBar

    lateinit var binding: ActivitySdkpermissionManageBinding

    override fun onResume() {
        super.onResume()
        changeThirdSDKStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySdkpermissionManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.third_sdk_manage))
        myToolbar.setOnBackClick { finish() }
    }


    private fun changeThirdSDKStatus() {
        // Only a stored 1 counts as on, so 2 or any other value leaves the switch off.
        val isOpen = SharedPreferencesHelper.getMobileCheckSDK() == 1


        // The state is set before the listener below is attached, so on the first resume,
        // restoring the saved value neither shows the toast nor writes the flag.
        binding.mobileCheckSdkPermissionOpen.isChecked = isOpen
        ExtendTools.changeSwitch(
            this,
            binding.mobileCheckSdkPermissionOpen,
            binding.mobileCheckSdkPermissionOpen.isChecked
        )

        binding.mobileCheckSdkPermissionOpen.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                ExtendTools.changeSwitch(
                    this@SDKPermissionManageActivity,
                    binding.mobileCheckSdkPermissionOpen,
                    isChecked,
                )
                IOTApplication.showToast(
                    2,
                    this@SDKPermissionManageActivity,
                    getString(R.string.modificationSuccess)
                )
                // 1 = enabled, 2 = disabled
                SharedPreferencesHelper.setMobileCheckSDK(
                    if (isChecked) {
                        1
                    } else {
                        2
                    }
                )
            }
        }
    }
}
