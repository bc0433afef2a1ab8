/*
 * Screen for choosing how a device joins the network. It reads the AddDevice object passed in the
 * launching intent. It then forwards that object, tagged with a connectType extra, to
 * AddDeviceStep3Activity for the Bluetooth option or to AddEthAndWifiStep3Activity for the wired
 * option. The toolbar back button finishes the screen, and the home menu item routes through the
 * back dispatcher.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivitySelectConnectNetBinding
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity.AddDevice
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity

class SelectConnectNetActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelectConnectNetBinding

    private lateinit var myToolbar: MyToolBar

    private lateinit var addDevice: AddDevice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_select_connect_net)
        binding = ActivitySelectConnectNetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this,this,findViewById(R.id.select_connect_net_root))
        myToolbar = binding.myToolbar
        myToolbar.setTitle(this.getString(R.string.add_device))
        myToolbar.setOnBackClick { finish() }

        // API 33 added the type-checked overload; older versions use the untyped call with a cast.
        // Both throw if the extra is absent, so the launcher must store an AddDevice under its
        // simple class name.
        addDevice = if (Build.VERSION.SDK_INT>=33){
            intent.getSerializableExtra(AddDevice::class.simpleName,AddDevice::class.java)!!
        } else {
            intent.getSerializableExtra(AddDevice::class.simpleName) as AddDevice
        }

        binding.blueTool.setOnClickListener {
            val intent=Intent(this, AddDeviceStep3Activity::class.java)
            // Same key as the read above, so the next screen can fetch the device the same way.
            intent.putExtra(AddDevice::class.simpleName,addDevice)
            intent.putExtra("connectType","blueConnect")
            startActivity(intent)
        }

        binding.wiredDistributionNetwork.setOnClickListener {
            val intent=Intent(this,AddEthAndWifiStep3Activity::class.java)
            intent.putExtra(AddDevice::class.simpleName,addDevice)
            intent.putExtra("connectType","wireConnect")
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Going through the dispatcher lets any registered back callbacks run instead of
            // finishing directly.
            this.onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
