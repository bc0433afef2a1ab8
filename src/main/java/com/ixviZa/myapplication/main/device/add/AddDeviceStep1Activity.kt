/*
 * Runs the first step of adding a device. It shows instruction pictures chosen by the system
 * language and keeps Next disabled until the checkbox is ticked.
 * checkAndRequestNearbyDevicesPermission checks, in order, that location services are on, that
 * fine location is granted, and then, while bluetoolWarn is set, that Bluetooth is permitted and
 * enabled. It stops at the first failing check, shows a prompt and returns false. The chain runs
 * once from onCreate and again on each Next tap, and only a true result opens ResetDevNetActivity.
 * Permission answers arrive later through onRequestPermissionsResult.
 */
package com.ixviZa.myapplication.main.device.add

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddDeviceStep1Binding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddDeviceStep1Activity: AppCompatActivity() {

    private lateinit var binding: ActivityAddDeviceStep1Binding
    private lateinit var myToolbar: MyToolBar
    /**
     * Reset to true by every onCreate; cleared when the user declines a Bluetooth prompt, after
     * which the chain skips the Bluetooth step and returns true once both location checks pass.
     */
    private var bluetoolWarn = false
    /**
     * Written only by checkAndRequestNearbyDevicesPermission, holding the latest isLocationEnabled
     * result.
     */
    private var locationState = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. The result only shows a toast and does not rerun the chain,
     * so the user has to tap Next again.
     */
    private val enableBtLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Toast.makeText(this, "蓝牙已开启", Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(this, "蓝牙未开启", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoolWarn =true
        binding = ActivityAddDeviceStep1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, findViewById(R.id.add_device_step01_rooot))
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device))
        myToolbar.setOnBackClick {
            finish()
        }
        // 获取当前语言
        val locale = Resources.getSystem().configuration.locales[0]
        // Uses the system locale's language code, so any Chinese region, such as zh-TW, gets the
        // China pictures.
        val language = locale.language

        //根据当前语言切换显示图片
        if (language == "zh") {
            binding.pic01.setImageResource(R.drawable.open_device_china)
            binding.pic02.setImageResource(R.drawable.charge_device_china)
        } else {
            binding.pic01.setImageResource(R.drawable.open_device_en)
            binding.pic02.setImageResource(R.drawable.charge_device_en)
        }

        // Launched as a coroutine because the prompts suspend; the Boolean result is ignored here,
        // since this call only raises the prompts early.
        lifecycleScope.launch(Dispatchers.Main) {
            checkAndRequestNearbyDevicesPermission()
        }

        binding.step1Checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.step1Next.isEnabled = isChecked
        }
    }

    /**
     * Returns true when Bluetooth is ready, and also when the device has no adapter, so such
     * devices can still continue. It returns false whenever it had to prompt, whatever the answer,
     * because grants and enabling arrive asynchronously.
     */
    private suspend fun requestBluetooth(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙", Toast.LENGTH_SHORT).show()
            return true
        }
        // From Android 12 (API 31), BLUETOOTH_CONNECT must be granted before the adapter is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 先检查一下有没有权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                val ret = IOTApplication.permissiomPopup(this, getString(R.string.open_permission), getString(R.string.warnTitle0))
                if (ret) {
                    requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1009)
                } else {
                    bluetoolWarn = false
                }
                return false
            }
        }

        // 请求打开蓝牙
        if (!bluetoothAdapter.isEnabled) {
            /**
             * 提示用户后请求打开蓝牙
             */
            val ret = IOTApplication.permissiomPopup(this, getString(R.string.open_permission), getString(R.string.warnTitle0))
            if (ret) {
                enableBtLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }else{
                //用户拒绝后不再提示打开蓝牙
                bluetoolWarn = false
            }
            return false
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so each start installs a new listener that replaces the old one; each
        // tap reruns the whole chain from the location check.
        binding.step1Next.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                val next = checkAndRequestNearbyDevicesPermission()
                if(next){
                    proceedToNextStep()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * recreate() runs onCreate again, which picks the pictures for the new language and restarts
     * the permission chain.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageView()
    }

    private fun updateImageView() {
        // 重建页面以刷新图片
        recreate()
    }

    /**
     * Either the GPS provider or the network provider is enough for location to count as enabled.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Shows the prompt in its own coroutine, so the caller returns false at once without waiting
     * for the answer.
     */
    private fun openLocationSettings(context: Context) {
        lifecycleScope.launch{
            val ret  = IOTApplication.permissiomPopup(this@AddDeviceStep1Activity, getString(R.string.open_permission), getString(R.string.location_state))
            if(ret){
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivity(intent)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1002 -> {
                // On a grant, the chain runs again only while bluetoolWarn is still true.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (bluetoolWarn) {
                            checkAndRequestNearbyDevicesPermission()
                        }
                    }
                } else {
                    // On a denial, offers to open this app's details page in system settings; the
                    // package: URI names this app.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val ret = IOTApplication.permissiomPopup(this@AddDeviceStep1Activity, getString(R.string.warn), getString(R.string.open_permission_warn), getString(R.string.xml_changembl_btnN), getString(R.string.xml_changembl_btnY))
                        if (ret) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        }
                    }
                }
            }
            1003 -> {
                // An empty grantResults, as from a cancelled request, counts as a denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        val ret  = IOTApplication.permissiomPopup(this@AddDeviceStep1Activity, getString(R.string.warn), getString(R.string.open_permission_warn), getString(R.string.xml_changembl_btnN), getString(R.string.xml_changembl_btnY))
                        if(ret){
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    internal fun proceedToNextStep() {
        val intent = Intent(this, ResetDevNetActivity::class.java)
        startActivity(intent)
        // Passing 0 and 0 turns off the transition animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Returns true only when every check in the chain passes. For example, with location on, fine
     * location granted and bluetoolWarn false, it returns true without touching Bluetooth.
     */
    internal suspend fun checkAndRequestNearbyDevicesPermission(): Boolean {

        var ret = true

        locationState = isLocationEnabled(this@AddDeviceStep1Activity)
        if(!locationState) {
            openLocationSettings(this@AddDeviceStep1Activity)
            ret = false
            return ret
        }

        //是否允许定位
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested only when the user confirms the prompt; either way, this
            // pass returns false, and a grant is acted on only at the next Next tap.
            val confirmed = IOTApplication.permissiomPopup(this, getString(R.string.open_permission), getString(R.string.require_loc), getString(R.string.xml_changembl_btnN), getString(R.string.xml_changembl_btnY))
            if (confirmed) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1003)
            }
            ret = false
            return ret
        }

        //是否允许开启蓝牙
        if (bluetoolWarn) {
            ret = requestBluetooth()
        }
        return ret
    }

}
