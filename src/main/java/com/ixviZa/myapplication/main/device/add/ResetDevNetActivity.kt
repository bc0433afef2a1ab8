/*
 * Handles the network-reset step of adding a camera: it shows an instruction image that depends on
 * the system language, and it offers two ways forward, either a button that opens
 * BlueConnectActivity or a QR scan through ScanActivity. A scan result moves through deviceCheck,
 * then deviceKey, then a config lookup, and that chain picks the next setup screen. When the
 * activity is created it checks the needed permissions, and the result of that request comes back
 * through onRequestPermissionsResult under request code 1002. The lookup is stored in the configs
 * field, and it is also copied to GlobalFlags.addDevConfigs before the next screen starts.
 */
package com.ixviZa.myapplication.main.device.add

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityResetDevNetBinding
import com.ixviZa.myapplication.main.device.add.ethAndWifi.AddEthAndWifiStep3Activity
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetDevNetActivity : AppCompatActivity() {
    private lateinit var binding: ActivityResetDevNetBinding
    /**
     * Registered in onCreate because AndroidX requires launchers to be registered before the
     * activity reaches STARTED. openScan launches it later.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var myToolbar: MyToolBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetDevNetBinding.inflate(layoutInflater)
        // The flag is set to true here and checked below in the same method, so the permission
        // check runs on every creation of this activity.
        firstEnterApp = true
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(
            this,
            this,
            rootView = findViewById(R.id.reset_dev_net_root)
        )

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device))
        myToolbar.setOnBackClick {
            finish();
        }


        // This reads the device's system locale, not the app's own configuration. Any Chinese
        // variant, such as zh-CN or zh-TW, has the language "zh" and gets the Chinese image.
        val locale: Locale = Resources.getSystem().configuration.locales.get(0)

        val language = locale.language

        if (language == "zh") {
            binding.imageView.setImageResource(R.drawable.reset_net_china)
        } else {
            binding.imageView.setImageResource(R.drawable.reset_net_en)
        }


        binding.resetConfigBtn.setOnClickListener {
            proceedToNextStep()
        }



        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // ScanActivity is expected to return the decoded text under the "SCAN_RESULT" key.
                // A cancelled or empty scan changes nothing.
                val qrCode = data?.getStringExtra("SCAN_RESULT")
                if (qrCode != null && qrCode.length >= 6) {
                    // The scan result must be at least six characters long; its first six
                    // characters are used as the serial number, and a shorter one is ignored.
                    val deviceSN = qrCode.substring(0, 6)
                    // The full scan text is kept next to the six-character serial, so both reach
                    // the next screen inside AddDevice.
                    deviceCheck(BlueConnectActivity.AddDevice(deviceSN, qrCode))
                }
            }
        }

        if (firstEnterApp) {
            firstEnterApp = false
            checkPermissionsAndStart()
        }


    }

    /**
     * The server check runs first. The loading mask appears only after it answers, and a null
     * answer ends the coroutine silently. Status 0 and status 1 hide the mask and call their
     * report methods on the IO dispatcher. Status 2 goes on to deviceKey with the mask still
     * showing. Any other status leaves the mask visible.
     */
    private fun deviceCheck(device: BlueConnectActivity.AddDevice) {
        lifecycleScope.launch {
            val deviceCheck = ApiTools.deviceCheck(this@ResetDevNetActivity, ApiTools.productIdCamera, device.sn)
                ?: return@launch
            showLoading()
            when (deviceCheck.status) {
                0 -> {
                    hindLoading()
                    launch(Dispatchers.IO) {
                        reportDeviceNotExist()
                    }
                }

                1 -> {
                    hindLoading()
                    launch(Dispatchers.IO) {
                        reportDeviceBound()
                    }
                }

                2 -> deviceKey(device)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on every onStart. Replacing it is harmless because it only
        // opens the scanner.
        binding.goToSQR.setOnClickListener {
            openScan()
        }
    }


    /**
     * The array is built on first access, which happens in checkPermissionsAndStart, so the SDK
     * branch is evaluated only once per instance.
     */
    private val neededPermissions: Array<String> by lazy { buildNeededPermissions() }

    // Bluetooth (BLUETOOTH_SCAN/CONNECT from Android 12, BLUETOOTH before), location for the BLE
    // scan, and the camera for the QR scan.
    private fun buildNeededPermissions(): Array<String> =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA
            )
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1002 matches the request code passed to requestPermissions in checkPermissionsAndStart.
        // Only the first result is inspected, so a denial of any later permission in the array
        // does not trigger the popup.
        if (requestCode == 1002) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The popup result decides the next step. When it returns true the user is
                    // sent to this app's system details page. When it returns false nothing more
                    // happens.
                    if (IOTApplication.permissiomPopup(
                            this@ResetDevNetActivity,
                            getString(R.string.warn),
                            getString(R.string.open_permission_warn),
                            getString(R.string.xml_changembl_btnN),
                            getString(R.string.xml_changembl_btnY),
                            "center"
                        )
                    ) {
                        // 用户点击了确认按钮，跳转到应用设置页面
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.parse("package:${packageName}")
                            }
                        startActivity(intent)
                    }
                }
                return
            }
        }

    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.maskLayer.visibility = View.VISIBLE
    }

    private fun hindLoading() {
        binding.loading.visibility = View.GONE
        binding.maskLayer.visibility = View.GONE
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


    // 跳转到下一个屏幕
    private fun proceedToNextStep() {
        startActivity(
            Intent(
                this@ResetDevNetActivity,
                BlueConnectActivity::class.java
            )
        )
        // Passing 0 for both animations disables the transition, so the new screen appears
        // instantly.
        overridePendingTransition(0, 0)
    }

    private fun openScan() {
        val intent = Intent(this@ResetDevNetActivity, ScanActivity::class.java)
        activityResultLauncher.launch(intent)
    }


    /**
     * Only the missing permissions are requested, so on a fresh install with nothing granted all
     * four permissions (three below Android 12) go to the system dialog at once.
     */
    private fun checkPermissionsAndStart() {
        lifecycleScope.launch {
            val permissionsToRequest =
                neededPermissions.filter {
                    ContextCompat.checkSelfPermission(
                        this@ResetDevNetActivity,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }
            // 权限都已打开时只检查蓝牙是否打开，否则先申请权限
            if (permissionsToRequest.isEmpty()) {
                val bluetoothAdapter =
                    (this@ResetDevNetActivity.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
                // A null adapter means the device has no Bluetooth. That case gets the same toast
                // as a disabled adapter, and the method simply returns.
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                    IOTApplication.showToast(2, this@ResetDevNetActivity, R.string.blue_tool_btn_close)
                }
                return@launch
            }
            if (IOTApplication.permissiomPopup(
                    this@ResetDevNetActivity,
                    getString(R.string.open_permission),
                    getString(R.string.cameraWarn),
                    getString(R.string.later_tell),
                    null,
                    "center"
                )
            ) {
                // The request is made only if the explanatory popup returns true. The answer
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this@ResetDevNetActivity,
                    permissionsToRequest.toTypedArray(),
                    1002
                )
            }
        }
    }

    private var firstEnterApp = false

    /**
     * This runs inside deviceCheck's coroutine with the loading mask showing. A null key answer
     * returns without hiding the mask.
     */
    private suspend fun deviceKey(device: BlueConnectActivity.AddDevice) {
        val deviceKey =
            ApiTools.deviceKey(this@ResetDevNetActivity, ApiTools.productIdCamera, device.sn)
                ?: return
        // AddDeviceStep3Activity is the default target, and the checks below may replace it.
        var nextStep = Intent(
            this@ResetDevNetActivity,
            AddDeviceStep3Activity::class.java
        )
        // A key error, or an activity that is already finishing, is reported as abnormal on the IO
        // dispatcher instead of navigating.
        if (deviceKey.error != null || isFinishing) {
            hindLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                reportDeviceAbnormal()
            }
        } else {
            device.key = deviceKey.key
            // The device's baseModel is matched against the product config held in GlobalFlags. A
            // null result stops the flow with a data-error toast.
            configs = CacheTools.checkSnAndPrintBaseModel(deviceKey.baseModel, GlobalFlags.producetConfig)
            if (configs == null) {
                hindLoading()
                // The literal "configs" is inserted into the format placeholder of the
                // data_error_warn string.
                val errorInfo = String.format(getString(R.string.data_error_warn), "configs")
                IOTApplication.showToast(2, this@ResetDevNetActivity, errorInfo)
                return
            }

            // Worked routing: wifi=false gives AddEthAndWifiStep3Activity with connectType "4G",
            // and the two checks below short-circuit on wifi without reading eth. wifi=true with
            // eth=true gives "wireConnect". wifi=true with eth=false gives AddDeviceStep3Activity
            // with no connectType extra.
            if (!configs?.cameraConfig?.wifi!!) {    // 没有wifi应该就是4G了吧
                nextStep = Intent(
                    this@ResetDevNetActivity,
                    AddEthAndWifiStep3Activity::class.java
                )
                nextStep.putExtra("connectType", "4G")

            }

            if (configs?.cameraConfig?.wifi!! && configs?.cameraConfig?.eth!!) {
                nextStep = Intent(
                    this@ResetDevNetActivity,
                    AddEthAndWifiStep3Activity::class.java
                )
                nextStep.putExtra("connectType", "wireConnect")
            }

            if (configs?.cameraConfig?.wifi!! && !configs?.cameraConfig?.eth!!) {
                nextStep = Intent(
                    this@ResetDevNetActivity,
                    AddDeviceStep3Activity::class.java
                )
            }

            // The cast is to a non-null type, which the null check above already guarantees. The
            // value is shared through GlobalFlags so that later screens can read it.
            GlobalFlags.addDevConfigs = configs as baseModelConfig
            // The extra key is the class's simple name, "AddDevice", and the receiving screens
            // must read it under that same key.
            nextStep.putExtra(BlueConnectActivity.AddDevice::class.simpleName, device)
            startActivity(nextStep)
            overridePendingTransition(0, 0)
        }
    }


    /**
     * Written only by deviceKey on each successful key lookup and read in that same method, so it
     * holds the config of the most recently checked device.
     */
    private var configs: baseModelConfig? = null
}
