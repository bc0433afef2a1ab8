/*
 * Puts a confirmation step and the location permission in front of Bluetooth device setup. Tapping
 * btnOneToTow either starts the permission walk at once or first shows a confirmation dialog;
 * which one depends on the button's text color, and checkBox2 toggles that color.
 * requestPermissions uses currentPermissionIndex to step through the permissions array.
 * onRequestPermissionsResult moves the index forward on a grant and re-enters the walk, which
 * opens AddDeviceTowBluetoothActivity once the index passes the end.
 */
package com.ixviZa.myapplication

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivityAddDeviceOneBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddDeviceOneActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddDeviceOneBinding
    /**
     * Coroutines launched here run on the main thread, which is where the dialogs from
     * MainActivity.showAlertExt are started.
     */
    private val coroutineScope = MainScope()

    /**
     * Counts entries of permissions already confirmed as granted. It only grows and is never
     * reset, so once it reaches permissions.size (1), later taps open the Bluetooth screen
     * directly.
     */
    private var  currentPermissionIndex = 0
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_one)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val activity = this
        binding.textHeep.setOnClickListener { activity.startActivity(Intent(activity, AddDeviceTowQRcodeActivity::class.java)) }
        binding.checkBox2.setOnClickListener {
            if (binding.checkBox2.isChecked) {
                binding.btnOneToTow.setTextColor(getColor(R.color.btnEnableText))
                binding.btnOneToTow.setBackgroundColor(getColor(R.color.btnEnableBack))
            } else {
                binding.btnOneToTow.setTextColor(getColor(R.color.btnDisableText))
                binding.btnOneToTow.setBackgroundColor(getColor(R.color.btnDisableBack))
            }
        }
        binding.btnOneToTow.setOnClickListener {
            // The text color stands in for the enabled state. A checked checkBox2 sets
            // btnEnableText, and this match then skips the confirmation dialog.
            if (binding.btnOneToTow.currentTextColor == getColor(R.color.btnEnableText)) {
                requestPermissions()
            } else {
                coroutineScope.launch {
                    // The walk starts only when the dialog result is true; otherwise the tap does
                    // nothing.
                    if (MainActivity.showAlertExt(activity, "", "请确定设备播放了提示音或是亮起了指示灯，以便进行后续操作。")) {
                        requestPermissions()
                    }
                }
            }
        }
    }

    // Steps through the permission list, asking for the first missing one; once all are granted, opens Bluetooth setup.
    fun requestPermissions() {
        if (currentPermissionIndex < permissions.size) {
            val permission = permissions[currentPermissionIndex]
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                    coroutineScope.launch {
                        if (MainActivity.showAlertExt(this@AddDeviceOneActivity, "", "为了提供扫描附近设备添加服务。需要获取您\n设备的蓝牙信息。不授权将影响您\n绑定设备时获取设备功能")) {
                            // Request code 1 ties this call to the check in
                            // onRequestPermissionsResult. The Bluetooth permissions are requested
                            // along with location, but only the location result is read there.
                            ActivityCompat.requestPermissions(this@AddDeviceOneActivity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.ACCESS_FINE_LOCATION), 1)
                        }
                    }
                }
            } else {
                // When the permission is already granted, the index advances and the method calls
                // itself. With one entry, that call lands in the else branch below.
                currentPermissionIndex++
                requestPermissions()
            }
        } else {
            startActivity(Intent(this, AddDeviceTowBluetoothActivity::class.java))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Only the location result decides (0 is PERMISSION_GRANTED). On denial or a missing
            // result, the index stays put and the next tap asks again.
            val locationIndex = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (locationIndex >= 0 && locationIndex < grantResults.size && grantResults[locationIndex] == 0) {
                // Example: results for [BLUETOOTH_ADMIN, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION]
                // give locationIndex 2. If that result is granted, the index moves from 0 to 1,
                // which equals permissions.size, so the next call opens the Bluetooth screen.
                currentPermissionIndex++
                requestPermissions()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
