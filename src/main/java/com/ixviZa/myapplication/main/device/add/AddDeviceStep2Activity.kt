/*
 * Runs the second step of adding a camera device: it finds candidate devices from BLE
 * advertisements or from a scanned code, lists them, and after a server check and key lookup hands
 * the chosen one to the next setup screen. Lifecycle drives the search: onResume checks Bluetooth
 * state and permissions, starts a scan through checkBluetooth or startSearch, and may start a
 * 15-second timer, while onPause stops both. Each advertisement goes through scanCallback, which
 * validates the payload and adds one row per new device via setDevListView and addDeviceView.
 * Tapping a row or returning from ScanActivity calls deviceCheck and then deviceKey, which chooses
 * the Wi-Fi or 4G step. Permission denials are stored in SharedPreferencesHelper so that later
 * attempts open the settings dialog instead of asking again.
 */
package com.ixviZa.myapplication.main.device.add

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddDeviceStep2Binding
import com.ixviZa.myapplication.main.device.add.sim.AddSimStep3Activity
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AddDeviceStep2Activity : AppCompatActivity() {
    /**
     * Set only by startScanning; onStop checks isInitialized before using it, because a scan
     * started from checkBluetooth uses the manager's scanner and never assigns this field.
     */
    private lateinit var bluetoothLeScanner: BluetoothLeScanner
    private val REQUEST_CODE_LOCATION_PERMISSION = 1001
    /**
     * Raw advertisement payloads already handled; the scan callback fires again for every repeat
     * of the same advertisement, and this array keeps each payload to a single row.
     */
    private var devRecord: Array<String> = arrayOf()

    //数据
    private val deviceMap: HashMap<String, AddDevice> = HashMap()

    /**
     * Only model and sn are constructor properties, so equality and hashing use just those two;
     * the mutable fields are filled in later in the flow, for example key in deviceKey.
     * Serializable lets the whole object travel as an Intent extra to the next step.
     */
    data class AddDevice(
        val model: String,
        val sn: String
    ) : java.io.Serializable {
        var name: String? = null
        var pid: String? = null
        var key: String? = ""
        var ssid: String? = ""
        var password: String? = ""
        var baseModel: String? = ""
    }

    /**
     * Starts a low-latency scan with no filters, so every nearby advertisement reaches
     * scanCallback and all filtering happens there. It returns silently when there is no adapter
     * or BLUETOOTH_SCAN is not granted, and it does not set isStart itself.
     */
    private fun startScanning() {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Log.e("BluetoothScan", "Bluetooth is not supported on this device")
            return
        }

        bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("BluetoothScan", "Permission BLUETOOTH_SCAN not granted")
            return
        }

        bluetoothLeScanner.startScan(null, scanSettings, scanCallback)
    }

    /**
     * Expects the decoded payload as "model@sn", for example "M1@S9\r" gives model "M1" and sn
     * "S9". Any string that does not split into exactly two parts is dropped without a row.
     */
    private fun setDevListView(devData: String, mac: String) {
        val arrparts = devData.split('@')
        if (arrparts.size == 2) {

            if (deviceMap.containsKey(arrparts[1])) {
                return
            }

            // The payload still ends with the carriage return left by the scan callback, so it is
            // stripped here before the serial is used as a key and shown.
            val addDevice = AddDevice(arrparts[0], arrparts[1].replace("\r", ""))
            deviceMap[addDevice.sn] = addDevice

            addDeviceView(addDevice, mac)
        }
    }

    private lateinit var binding: ActivityAddDeviceStep2Binding

    // Key lookup state, filled in by DeviceKeyLoader.load() for the device in deviceSn.
    var deviceSn: String = ""
    var apiDeviceKey: com.ixviZa.myapplication.common.api.models.DeviceKeyResponse? = null
    var getKeyInProcess = false
    var getKeyError: Exception? = null

    /**
     * Inflates the layout and wires the toolbar, the scan button and the callbacks. Both result
     * launchers are registered here because registerForActivityResult must be called before the
     * activity is started. scanCallback and mBluetoothManager must also be assigned here, since
     * onResume uses them right after.
     */
    @SuppressLint("MissingPermission", "SuspiciousIndentation")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, findViewById(R.id.add_device_step02_root))


        // Toolbar 配置
        myToolbar = binding.myToolbar
        myToolbar.setTitle(this.getString(R.string.add_device))
        myToolbar.setOnBackClick {
            finish()
        }

        binding.step2Scan.setOnClickListener {
            openScan()
        }

        // 在 Activity 初始化时注册 ActivityResultLauncher
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val scanResult = result.data?.getStringExtra("SCAN_RESULT")
                    // A scanned code must have at least 6 characters; the first 6 become the model
                    // and the whole string is kept as the serial, for example "ABC123XYZ" gives
                    // model "ABC123" and sn "ABC123XYZ". Shorter results are ignored.
                    scanResult?.takeIf { it.length >= 6 }?.let {
                        val model = scanResult.substring(0, 6)
                        deviceCheck(AddDevice(model, scanResult))
                    }
                }
            }

        // Accepts only one record layout: byte 0 is a length between 2 and 63 that lies inside the
        // array, byte 1 is 0xFF, and the record ends with CR at index len-1 and LF at index len.
        // For example, with bytes 'M','1','@','S','9','\r','\n' at indices 2 to 8, len is 8 and
        // the text read is "M1@S9\r".
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                result?.let {
                    val bytes: ByteArray? = result.scanRecord?.bytes
                    if (bytes != null) {
                        if (bytes.size < 2) {
                            return
                        }
                        val len: Int = bytes[0].toInt()
                        if (len < 2 || len >= bytes.size || len > 0x3F || bytes[1] != 0xFF.toByte()) {
                            return
                        }
                        if (bytes[len - 1] != 0x0D.toByte() || bytes[len] != 0x0A.toByte()) {
                            return
                        }

                        // Reads len-2 bytes from index 2, which covers the text and the CR but not
                        // the LF; setDevListView later removes the CR.
                        val dev = String(bytes, 2, len - 2)
                        if (!devRecord.contains(dev)) {
                            devRecord = devRecord.plus(dev)
                            val device = result.device.toString()
                            // result.device.toString() gives the device's MAC address string,
                            // which is shown on the row.
                            setDevListView(dev, device)
                        }
                    }
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Log.e("BLUE Scan", "扫描失败 code $errorCode")
            }
        }
        mBluetoothManager = this.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager

        // 注册 Bluetooth 启用请求的回调
        enableBtLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Bluetooth 启用成功，可以继续操作
                    if(!startBlueState){
                        // Runs only if no earlier path has already set startBlueState.
                        startSearch()
                        startBlueState=true
                    }
                }
            }
    }


    /**
     * Checked only for null and isEnabled in checkBluetooth; the scan itself goes through
     * mBluetoothManager.adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy { DefaultBluetoothAdapter() }
    private lateinit var mBluetoothManager: BluetoothManager
    /**
     * True while a scan started by checkBluetooth or startSearch may be running; onPause stops
     * that scan only when this is set, then clears it.
     */
    private var isStart = false
    /**
     * Makes startSearch run at most once per activity instance. Callers set it even when
     * startSearch returned early for permissions, so later resumes restart scanning only through
     * checkBluetooth.
     */
    private var startBlueState = false
    private lateinit var scanCallback: ScanCallback

    @SuppressLint("MissingPermission")
    private fun checkBluetooth() {
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val sCon = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
                val sScan =
                    ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    )
                if (sCon != PackageManager.PERMISSION_GRANTED) {
                    lifecycleScope.launch {
                        val ret = IOTApplication.permissiomPopup(
                            this@AddDeviceStep2Activity,
                            getString(R.string.open_permission),
                            getString(R.string.find_near_dev_permission)
                        )
                        if (ret) {
                            ActivityCompat.requestPermissions(
                                this@AddDeviceStep2Activity,
                                arrayOf(android.Manifest.permission.BLUETOOTH_CONNECT),
                                REQUEST_BLUETOOTH_PERMISSIONS
                            )
                        }
                    }

                    return
                }
                if (sScan != PackageManager.PERMISSION_GRANTED) {
                    lifecycleScope.launch {
                        val ret = IOTApplication.permissiomPopup(
                            this@AddDeviceStep2Activity,
                            getString(R.string.open_permission),
                            getString(R.string.warnTitle2)
                        )
                        if (ret) {
                            ActivityCompat.requestPermissions(
                                this@AddDeviceStep2Activity,
                                arrayOf(android.Manifest.permission.BLUETOOTH_SCAN),
                                REQUEST_BLUETOOTH_PERMISSIONS
                            )

                        }
                    }
                    return
                }

            }
            if (null != bluetoothAdapter && bluetoothAdapter!!.isEnabled) {
                val scanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .build()
                // Uses the manager's scanner rather than the bluetoothLeScanner field, so onPause
                // stops this scan through the same manager.
                mBluetoothManager.adapter.bluetoothLeScanner.startScan(
                    null,
                    scanSettings,
                    scanCallback
                )
                isStart = true
            }


        }

    }

    /**
     * Returns false both when the device has no Bluetooth adapter and when it is turned off.
     */
    private fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }
    @SuppressLint("MissingPermission")
    override fun onStop() {
        super.onStop()
        // Stops only the scan held in the bluetoothLeScanner field. Failures are printed and not
        // rethrown, so stopping can never crash onStop.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return
        }else{
            try {
                if (::bluetoothLeScanner.isInitialized) {
                    bluetoothLeScanner.stopScan(scanCallback)
                } else {
                    // Handle the case where bluetoothLeScanner is not initialized
                    println("BluetoothLeScanner is not initialized.")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                println("Failed to stop Bluetooth scan: ${e.message}")
            }
        }
    }
    /**
     * Adds one tappable row per device; the MAC is shown only and is not stored in AddDevice.
     */
    private fun addDeviceView(device: AddDevice  ,  mac:String) {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.bluetooth_device, null)

        val modelTextView = layout.findViewById<TextView>(R.id.model)
        val snTextView = layout.findViewById<TextView>(R.id.sn)
        val macTextView = layout.findViewById<TextView>(R.id.mac)

        modelTextView.text = device.model
        snTextView.text = "S/N: ${device.sn}"
        macTextView.text = "MAC: ${mac}"


        layout.setOnClickListener {
            deviceCheck(device)
        }
        binding.step2DeviceList.addView(layout)
    }


    /**
     * Asks the server about the serial under the camera product id. Status 0 and 1 each start a
     * report call on the IO dispatcher, status 2 moves on to deviceKey, and a null result or any
     * other status does nothing.
     */
    private fun deviceCheck(dev: AddDevice) {

        lifecycleScope.launch {

            val devcheck = ApiTools.deviceCheck(
                this@AddDeviceStep2Activity,
                productId = ApiTools.productIdCamera,
                sn = dev.sn)
            if (devcheck != null) {
                when (devcheck.status) {
                    0 -> {
                        launch(Dispatchers.IO) {
                            reportDeviceNotExist()
                        }
                    }
                    1 -> {
                        launch(Dispatchers.IO) {
                            reportDeviceBound()
                        }
                    }
                    2 -> {
                        deviceKey(dev)
                    }
                }
            }
        }


    }

    /**
     * Config matched for the device's base model in deviceKey; when it is null the Wi-Fi step is
     * used.
     */
    private var configs: baseModelConfig? = null

    /**
     * Fetches the key for the serial and continues only when the response has no error and the
     * activity is not finishing, so the next screen is never opened from a closing activity. A
     * null response does nothing; an error response starts reportDeviceAbnormal on IO.
     */
    private fun deviceKey(dev: AddDevice) {
        lifecycleScope.launch {


            val key = ApiTools.deviceKey(
                this@AddDeviceStep2Activity,
                productId = ApiTools.productIdCamera,
                sn = dev.sn)


            if (key != null) {
                if (key.error == null && !isFinishing && isActive) {
                    dev.key = key.key
                    configs = CacheTools.checkSnAndPrintBaseModel(
                        key.baseModel,
                        GlobalFlags.producetConfig
                    )

                    val intent: Intent =
                        if (configs != null) {
                            // cameraConfig.mobile equal to 0 selects the Wi-Fi step; any other
                            // value selects the SIM step with connectType "4G".
                            if (configs!!.cameraConfig.mobile == 0)
                                Intent(this@AddDeviceStep2Activity, AddDeviceStep3Activity::class.java)
                            else {
                                Intent(this@AddDeviceStep2Activity, AddSimStep3Activity::class.java)
                                    .apply {
                                        putExtra("connectType", "4G")
                                    }
                            }
                        } else {
                            Intent(this@AddDeviceStep2Activity, AddDeviceStep3Activity::class.java)
                        }
                    // The extra key is the simple class name "AddDevice", so the next step must
                    // read the device under that same key.
                    intent.putExtra(AddDevice::class.simpleName,dev)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                } else {
                    launch(Dispatchers.IO) {
                        reportDeviceAbnormal()
                    }

                }
            }
        }
    }


    /**
     * Restarts the animation, refreshes GlobalFlags.blueToothState, and then chooses the path.
     * When Bluetooth is off and the manufacturer matches the one checked below, a popup is shown
     * first: accepting it marks Bluetooth as on and starts the search, and declining it arms the
     * timer. Otherwise an enabled adapter leads to checkBluetooth and a disabled one to the timer.
     */
    override fun onResume() {
        super.onResume()
        binding.step2Animation.startCircleAnimation(getColor(R.color.gray), Paint.Style.FILL)
        GlobalFlags.blueToothState = isBluetoothEnabled()
        if (!GlobalFlags.blueToothState && GlobalFlags.manufacturer == "HUAWEI") {
            lifecycleScope.launch {
                val ret = IOTApplication.permissiomPopup(
                    this@AddDeviceStep2Activity,
                    getString(R.string.open_permission),
                    getString(R.string.warnTitle0)
                )
                if(ret){
                    GlobalFlags.blueToothState=true
                    checkBluetooth()
                    if(!startBlueState){
                        startSearch()
                        startBlueState=true
                    }
                }else {
                    createTimer()
                    GlobalFlags.blueToothState=false
                }
            }
        }else{
            if (GlobalFlags.blueToothState) {
                checkBluetooth()
            }
            else {
                createTimer()
            }
            // startSearch itself asks the user to enable Bluetooth when the adapter is off, so
            // this guard only lets it run when the state is already on.
            if(GlobalFlags.blueToothState){
                if(!startBlueState){
                    startSearch()
                    startBlueState=true
                }
            }
        }




    }

    @SuppressLint("MissingPermission")
    override fun onPause() {
        super.onPause()
        binding.step2Animation.stopAnimation()
        if (isStart) {
            isStart = false
            val bluetoothLeScanner = mBluetoothManager.adapter.bluetoothLeScanner
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback)
            } else {
                // 处理未正确初始化的情况，例如记录错误日志或显示提示信息
                Log.w("Bluetooth", "BluetoothLeScanner is null, unable to stop scan")
            }
        }
        cancelTimer()
    }




    /**
     * Order matters: fine location, then BLUETOOTH_SCAN on API 31+ or BLUETOOTH on older versions,
     * then the adapter's enabled state, and only after all of these the scan. A stored denial
     * value of 2 opens the settings dialog instead of a request. On API 31+ this only shows that
     * dialog, because the actual request comes from checkBluetooth.
     */
    private fun startSearch() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            val denied = SharedPreferencesHelper.getPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
            if (denied == 2) {
                IOTApplication.showSettingsDialog(this, R.string.location_permission_denied)
            }else {
                lifecycleScope.launch {
                    val ret= IOTApplication.permissiomPopup(this@AddDeviceStep2Activity
                        ,getString(R.string.open_permission)
                        ,getString(R.string.location_permission))
                    if(ret){
                        ActivityCompat.requestPermissions(
                            this@AddDeviceStep2Activity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            REQUEST_BLUETOOTH_PERMISSIONS
                        )
                    }
                }
            }
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
            ) {
                val denied = SharedPreferencesHelper.getPermissionDenied(Manifest.permission.BLUETOOTH_SCAN)
                if (denied == 2) {
                    IOTApplication.showSettingsDialog(this, R.string.bluetooth_scan_permission_denied)
                }
                return
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
            ) {
                val denied = SharedPreferencesHelper.getPermissionDenied(Manifest.permission.BLUETOOTH)
                if (denied == 2) {
                    IOTApplication.showSettingsDialog(this, R.string.bluetooth_permission_denied)
                }else{
                    lifecycleScope.launch {
                        val ret= IOTApplication.permissiomPopup(this@AddDeviceStep2Activity
                            ,getString(R.string.open_permission)
                            ,getString(R.string.warnTitle2))
                        if(ret){
                            ActivityCompat.requestPermissions(
                                this@AddDeviceStep2Activity,
                                arrayOf(Manifest.permission.BLUETOOTH),
                                REQUEST_BLUETOOTH_PERMISSIONS
                            )
                        }
                    }
                }
                return
            }
        }

        // 检查 Bluetooth 是否启用
        if (!mBluetoothManager.adapter.isEnabled) {
            // 请求用户启用 Bluetooth
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The result returns to enableBtLauncher, which may call startSearch again.
            enableBtLauncher.launch(enableBtIntent)
            return
        }

        startScanning()
        isStart = true

        // If devices are already listed, no timeout dialog is armed.
        if (deviceMap.isEmpty()) {
            createTimer()
        }
    }
    /**
     * Replaced on each createTimer call; cancelTimer cancels the current job and clears it.
     */
    private var timerJob: Job? = null

    /**
     * Runs in lifecycleScope, so cancelling the job or destroying the activity before 15 seconds
     * means the dialog never shows. The positive button opens the code scanner; the negative
     * button has no listener and only closes the dialog.
     */
    private fun createTimer() {
        timerJob = lifecycleScope.launch {
            delay(15 * 1000) // 设置 15 秒延迟

            val dialog = AlertDialog.Builder(this@AddDeviceStep2Activity)
                .setTitle(R.string.notice)
                .setMessage(R.string.bluetooth_timeout)
                .setPositiveButton(R.string.xml_changembl_btnY, null)
                .setNegativeButton(R.string.xml_changembl_btnN, null)
                .create()
            dialog.setOnShowListener { dialogInterface: DialogInterface? ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.BLACK)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.BLACK)

                //确认按钮点击后打开扫码
                val btnCancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                // Replaces the default handler, so this listener must also call dismiss itself.
                btnCancel.setOnClickListener {
                    openScan()
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private lateinit var myToolbar: MyToolBar
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The result comes back through activityResultLauncher, which registered in onCreate and
     * passes a valid code to deviceCheck.
     */
    private fun openScan() {
        val intent = Intent(this, ScanActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    private lateinit var enableBtLauncher: ActivityResultLauncher<Intent>


    companion object {
        // One request code is shared by the location and Bluetooth requests, so denials are
        // recorded per permission name rather than by code.
        private const val REQUEST_BLUETOOTH_PERMISSIONS = 1
    }




    /**
     * Records every denied permission in the result, whichever permission it was.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS && grantResults.isNotEmpty()) {
            // 记录被拒绝的权限
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied(permissions[i])
                }
            }
            // 检查 ACCESS_FINE_LOCATION 权限是否被授予
            if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    IOTApplication.showToast(
                        2,
                        this, getString(R.string.location_permission_denied)
                    )
                }
            }
        }
    }

    /**
     * Denial levels work in two steps. If a rationale should be shown, the value stored is 1. If
     * not, the value rises to 2 only when it was already 1. For example, one plain denial gives 1,
     * then a denial with "don't ask again" gives 2, and after that startSearch sends the user to
     * settings.
     */
    private fun permissionDenied(permission: String) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // 记录用户点击了拒绝按钮
            SharedPreferencesHelper.setPermissionDenied(permission, 1)
        } else {
            // 记录用户点击了拒绝并勾选了“不再提示”按钮
            if (SharedPreferencesHelper.getPermissionDenied(permission) == 1) {
                SharedPreferencesHelper.setPermissionDenied(permission, 2)
            }
        }    }




    /**
     * The home button goes through the back dispatcher; every other item is left to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var returnValue = true

        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> returnValue = super.onOptionsItemSelected(item)
        }
        return returnValue
    }
}
