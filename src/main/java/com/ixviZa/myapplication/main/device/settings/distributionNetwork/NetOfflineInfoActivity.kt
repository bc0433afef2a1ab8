/*
 * Shows a device's serial number and online status, and starts an offline re-networking flow for
 * it. Between onStart and onStop, Bluetooth LE scanning runs and folds each advertisement of the
 * form base@serial into deviceMap, keyed by serial. Tapping the start button looks up the intent's
 * serial in that map, or builds a bare entry. It then fetches a device key and product
 * configuration on an IO coroutine and either opens ResetDevNetActivity or shows a message.
 * Scanning starts only once every needed permission is held, checked in onStart or in the
 * permission result callback.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityNetOfflineInfoBinding
import com.ixviZa.myapplication.main.device.add.ResetDevNetActivity
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetOfflineInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNetOfflineInfoBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var sn: String
    /**
     * Keyed by the trimmed serial parsed from scan data, and emptied in every onStart, so it only
     * holds devices seen during the current visible period.
     */
    private val deviceMap = HashMap<String, BlueConnectActivity.AddDevice>()
    /**
     * Holds whatever the last deviceKey lookup returned, including null when no configuration
     * matched.
     */
    private var configs: baseModelConfig? = null
    private var baseModel: String = ""

    /**
     * Registered as a field initializer, because the launcher must be registered before the
     * activity reaches STARTED.
     */
    private val allPermissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        if (grants.isEmpty()) {
            return@registerForActivityResult
        }
        // One denied permission shows the warning and stops, so scanning starts only when every
        // permission in this request was granted.
        for (entry in grants) {
            val ok = entry.value
            if (!ok) {
                IOTApplication.showToast(
                    2,
                    this,
                    getString(R.string.open_permission_warn)
                )
                return@registerForActivityResult
            }
        }
        BleToolManagerV2.startScan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetOfflineInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Only asks for permissions here; scanning waits for the grant callback or the
        // hasAllPermissions check in onStart.
        requestAllPermissionsUpfront()

        // Trimmed so it can match the trimmed serials that collectDevice stores; a missing extra
        // becomes an empty string.
        sn = intent.getStringExtra("sn").orEmpty().trim()
        // A missing extra becomes the text "null" here, not an empty string.
        baseModel = intent.getStringExtra("baseModel").toString()
        // A missing extra defaults to 0, which displays as offline; any other value displays as
        // online.
        val onlineStatus = intent.getIntExtra("onlineStatus", 0)
        binding.netOfflineStatus.text = if (onlineStatus == 0) getString(R.string.offline)
            else getString(R.string.net_online_status_online)
        binding.deviceSnValue.text = sn

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.offlineChangeWifi))
        myToolbar.setOnBackClick { finish() }
        binding.startOfflineButton.setOnClickListener {
            selectTargetDevice()
        }

        BleToolManagerV2.bindActivity(this, this)
    }

    override fun onStart() {
        super.onStart()
        /* 清空设备容器做准备 */
        deviceMap.clear()
        // The listener is cleared in onStop, so scan results are only collected while the activity
        // is visible.
        BleToolManagerV2.setOnLeScanDataFound { scanData, _, bluetoothDevice, connectable ->
            collectDevice(scanData, bluetoothDevice, connectable)
        }
        BleToolManagerV2.restoreActivity(this)
        if (hasAllPermissions()) {
            BleToolManagerV2.startScan()
        }
    }

    /* 扫描数据格式为 "baseModel@sn" */
    private fun collectDevice(scanData: String, bluetoothDevice: BluetoothDevice, connectable: Boolean) {
        // The limit of 2 keeps later @ signs in the serial, so "M1@AB@C" gives base "M1" and
        // serial "AB@C".
        val parts = scanData.split("@", limit = 2)
        if (parts.size != 2) {
            return
        }
        val base = parts[0].trim()
        val bleSn = parts[1].trim()
        if (base.isEmpty()) {
            return
        }
        if (bleSn.isEmpty()) {
            return
        }
        // The first sighting is stored as reported. Later sightings can only upgrade an entry to
        // connectable, never downgrade it: non-connectable then connectable ends connectable with
        // the newer device, and the reverse stays connectable.
        var storeAddDev: BlueConnectActivity.AddDevice? = deviceMap[bleSn]
        if (storeAddDev == null) {
            val addDevice = BlueConnectActivity.AddDevice(base, bleSn)
            addDevice.isConnectable = connectable
            addDevice.bluetoothDevice = bluetoothDevice
            deviceMap[bleSn] = addDevice
            return
        }
        if (connectable) {
            storeAddDev.isConnectable = true
            storeAddDev.bluetoothDevice = bluetoothDevice
        }
    }

    private fun selectTargetDevice() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The fallback entry uses the intent's baseModel and has no scanned Bluetooth device
            // attached.
            var target: BlueConnectActivity.AddDevice? = deviceMap[sn]
            if (target == null) {
                /* 未扫描到广播时，用 baseModel 和 sn 构造设备，直接调接口获取密钥 */
                target = BlueConnectActivity.AddDevice(baseModel, sn)
            }
            deviceKey(target)
        }
    }

    private fun neededPermissions(): Array<String> {
        var list: Array<String>
        // On API 31 and above the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are
        // used, and older versions use BLUETOOTH; location and camera are requested on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
            )
        } else {
            list = arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
            )
        }
        return list
    }

    private fun hasAllPermissions(): Boolean {
        for (perm in neededPermissions()) {
            val granted = ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                return false
            }
        }
        return true
    }

    /**
     * Only the missing permissions are requested, so when all are held nothing launches and the
     * callback does not run.
     */
    private fun requestAllPermissionsUpfront() {
        val toRequest = ArrayList<String>()
        for (perm in neededPermissions()) {
            val granted = ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                toRequest.add(perm)
            }
        }
        if (toRequest.isNotEmpty()) {
            allPermissionsLauncher.launch(toRequest.toTypedArray())
        }
    }

    /**
     * Called on an IO coroutine from selectTargetDevice. A null response ends the flow without any
     * message.
     */
    private suspend fun deviceKey(device: BlueConnectActivity.AddDevice) {
        val prodId = ApiTools.getProductIdCamera()
        val resp = ApiTools.deviceKey(this, prodId, device.sn) ?: return
        // The dialog text puts the error into data_error_warn, and that text is empty when the
        // only cause is the activity finishing.
        if (resp.error != null || isFinishing) {
            lifecycleScope.launch(Dispatchers.IO) {
                val msg = resp.error?.toString().orEmpty()
                val showMsg = String.format(getString(R.string.data_error_warn), msg)
                withContext(Dispatchers.Main) {
                    IOTApplication.showDialog(
                        this@NetOfflineInfoActivity,
                        R.string.operation_failed, showMsg, R.string.xml_changembl_btnY, null, null, null, Color.BLACK, Color.BLACK
                    )
                }
            }
            return
        }
        // Copies the key and baseModel from the response, and the configuration is then looked up
        // by the response's baseModel, not the scanned one.
        device.key = resp.key
        device.baseModel = resp.baseModel
        device.hasBind = false
        val configures = CacheTools.checkSnAndPrintBaseModel(
            this,
            resp.baseModel,
            GlobalFlags.producetConfig
        )
        configs = configures
        // With no configuration the flow stops with a toast and no navigation.
        if (configures == null) {
            val msg = getString(R.string.data_error_warn)
            val showMsg = String.format(msg, "configs")
            IOTApplication.showToast(2, this, showMsg)
            return
        }
        // A connectable scanned device takes priority over every configuration flag and is handed
        // on as a two-way BLE device.
        if (device.isConnectable) {
            GlobalFlags.addDevConfigs = configures
            device.devType = GlobalFlags.FindAddDevType.TWO_WAYBLE_DEV
            goToResetConfirmPage(device)
            return
        }
        GlobalFlags.addDevConfigs = configures
        // The checks run in order: a mobile value above 0 stops with a toast, then ble opens the
        // reset page without a device, then wifi. When none of these apply, the method ends
        // silently.
        if (configures.cameraConfig.mobile.toInt() > 0) {
            device.devType = GlobalFlags.FindAddDevType.FOURG_DEV
            IOTApplication.showToast(2, this, "4G设备，请检查SIM")
            return
        }
        if (configures.cameraConfig.ble) {
            goToResetConfirmPage(null)
            return
        }
        if (configures.cameraConfig.wifi) {
            if (configures.cameraConfig.mobile.toInt() < 1) {
                goToResetConfirmPage(null)
                return
            }
        }
    }

    private fun goToResetConfirmPage(twoWayBleDevice: BlueConnectActivity.AddDevice?) {
        // Always sends the serial from this activity's intent, not the serial of the passed
        // device.
        val intent = Intent(this, ResetDevNetActivity::class.java)
        intent.putExtra("sn", sn)
        /** 标记离线复位流程 */
        intent.putExtra("offline_reset", true)
        if (twoWayBleDevice != null) {
            intent.putExtra("offline_two_way_ble", true)
            // The AddDevice is stored under its simple class name as key, and its BluetoothDevice
            // travels as a separate extra.
            intent.putExtra(BlueConnectActivity.AddDevice::class.simpleName, twoWayBleDevice as Serializable)
            intent.putExtra("extra_bluetooth_device", twoWayBleDevice.bluetoothDevice)
        }
        startActivity(intent)
    }

    override fun onStop() {
        // The listener is detached and scanning stopped before super.onStop, which pairs with the
        // setup in onStart.
        BleToolManagerV2.setOnLeScanDataFound(null)
        BleToolManagerV2.stopScan()
        super.onStop()
    }

    override fun onDestroy() {
        // Pairs with bindActivity in onCreate.
        BleToolManagerV2.unbindActivity(this)
        super.onDestroy()
    }
}
