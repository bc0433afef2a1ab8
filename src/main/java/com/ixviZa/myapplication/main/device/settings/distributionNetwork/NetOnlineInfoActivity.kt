/*
 * Shows a device's serial number and opens NetOnlineActivity to change the device's Wi-Fi while it
 * stays online. Each onResume asks DeviceManager to wake the device, unless GlobalFlags.flag1 is
 * already set, and arms needStandby. onPause stops the wake-up and clears flag1 and flag2 only
 * while needStandby is still true. System back and the start button clear needStandby before the
 * pause, so leaving that way keeps the device awake. The toolbar's back button does not clear it.
 * The DeviceStateListener callbacks do nothing.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityNetOnlineInfoBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager

class NetOnlineInfoActivity : AppCompatActivity() , DeviceManager.DeviceStateListener {

    private lateinit var binding: ActivityNetOnlineInfoBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var sn:String
    private var needStandby = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 返回时不让设备待机，直接关闭页面
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                needStandby = false
                finish()
            }
        })


        binding = ActivityNetOnlineInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 隐藏默认的 ActionBar
        supportActionBar?.hide()

        sn = intent.getStringExtra("sn").toString()
        needStandby = true
        binding.deviceSnValue.text = sn

        // 设置 MyToolBar 的标题和返回按钮的点击事件
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.onlineChangeWifi))
        // This path leaves needStandby set, so the pause that follows stops the wake-up, unlike
        // system back.
        myToolbar.setOnBackClick {
            finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on every start, which has the same effect each time.
        binding.startOnlineButton.setOnClickListener {
            GlobalFlags.flag2 = true
            // Clearing needStandby here keeps the pause caused by opening NetOnlineActivity from
            // putting the device on standby. The next screen receives the same sn and onlineStatus
            // 1.
            needStandby = false
            val intent = Intent(this, NetOnlineActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("onlineStatus", 1)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The wake-up starts only while flag1 is false, and this activity registers itself as the
        // state listener.
        if(!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true
            GlobalFlags.settingSign = true
            DeviceManager.startWakeUpProcess(this, sn, this)
        }
        // Set on each resume so the next pause stops the wake-up unless system back or the start
        // button clears it first.
        needStandby = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This goes through the back dispatcher, so the callback registered in onCreate runs
            // and clears needStandby.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        if(needStandby) {
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    /**
     * Wake-up results are ignored here, so they never change this screen.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }

    override fun onDeviceStandby() {
    }
}
