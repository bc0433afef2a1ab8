/*
 * Lets the user pick a nearby Bluetooth LE device (or scan a QR code), asks the server whether
 * that serial can be bound, fetches its key and opens the matching next setup screen. Scan rows
 * come from BleToolManagerV2 advertisement data shaped as "model@sn". deviceCheck calls deviceKey,
 * which either starts the next activity at once or, for a wired device picked from the list,
 * connects over Bluetooth. The Bluetooth path then runs onFindWriteAndReadCharacteristics,
 * checkNetOnlineDevState, onDataReceived and checkNetOnlineServiceState, in that order, before
 * choosing the screen. bleDevice, selectedDeviceData, deviceMap and the
 * gotoOtherPageStateException guard carry state between these steps, and onStart resets the list,
 * timer and guard each time the screen returns.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityBlueConnectBinding
import com.ixviZa.myapplication.main.device.add.ScanActivity
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import com.ixviZa.myapplication.utils.LogUtil
import java.io.Serializable
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered as the BleToolManagerV2 observer in onCreate and removed in onDestroy, so scan,
 * connection and data callbacks land in the overrides at the bottom.
 */
class BlueConnectActivity : AppCompatActivity(), BleToolManagerV2.BleStateObserver {
    private lateinit var binding: ActivityBlueConnectBinding

    private lateinit var myToolbar: MyToolBar
    /**
     * Holds the BLE device behind the last tapped row, or null after a QR scan; deviceKey reads it
     * to choose between reconnecting over Bluetooth and going straight to the wired screen.
     */
    private var bleDevice: BluetoothDevice? = null

    /**
     * Passed to the next activity as a Serializable extra whose key is the class simple name;
     * data-class equality and hashing use only model and sn, not the mutable properties below.
     */
    data class AddDevice(val model: String, val sn: String) :
        Serializable {
        var name: String? = null
        var pid: String? = null
        var key: String? = ""
        var ssid: String? = ""
        var password: String? = ""
        var baseModel: String? = ""
        var devType: GlobalFlags.FindAddDevType? = null
        var isConnectable: Boolean = false
        // BluetoothDevice is Parcelable, not Serializable; it travels as its own extra.
        @Transient var bluetoothDevice: BluetoothDevice? = null
        // Cleared once Bluetooth provisioning has failed, so it is not tried again.
        var blueToolStatus: Boolean = true
        // False in the offline re-provisioning flow, where the device is already bound.
        var hasBind: Boolean = true
    }


    /**
     * Keyed by MAC; every advertisement string received for that MAC is appended, repeats
     * included.
     */
    private val devDataMap: MutableMap<String, MutableList<String>> = mutableMapOf()
    /**
     * Splits "model@sn" and strips carriage returns from the serial, e.g. "ABC123@SN01\r" gives
     * model "ABC123" and sn "SN01". Data with no '@' or more than one is ignored. A serial already
     * in deviceMap returns early, so each serial gets one row however often it advertises.
     */
    private fun setDevListView(data: String, mac: String, device: BluetoothDevice) {
        val dataSplit = data.split("@")
        if (dataSplit.count() == 2) {
            if (deviceMap.containsKey(dataSplit[1].replace("\r", ""))) {
                return
            }
            val addDevice = AddDevice(dataSplit[0], dataSplit[1].replace("\r", ""))

            deviceMap[addDevice.sn] = addDevice

            addDeviceView(addDevice, mac, device)

        }
    }


    /**
     * Assigned in onStart before any path that calls openScan can run.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var configs: baseModelConfig? = null
    /**
     * Serial-to-row map used only for de-duplication; cleared together with the rows in
     * removeView.
     */
    private val deviceMap = HashMap<String, AddDevice>()


    private var timerJob: Job? = null  // 用于管理协程生命周期
    /**
     * Set just before checkNetOnlineServiceState starts the next screen, so repeated Bluetooth
     * replies open it only once; onStart clears it again.
     */
    private var gotoOtherPageStateException: Boolean = false

    interface PermissionResultCallback {
        fun onPermissionResult(permission: String, granted: Boolean)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 1002: a grant restarts the timeout timer, while a denial shows a popup on
        // the main thread. If the popup returns true, the app's system settings page opens so the
        // permission can be granted there.
        if (requestCode == 1002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createTimer()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (IOTApplication.permissiomPopup(
                            this@BlueConnectActivity,
                            getString(R.string.warn),
                            getString(R.string.open_permission_warn),
                            getString(R.string.xml_changembl_btnN),
                            getString(R.string.xml_changembl_btnY)
                        )

                    ) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The "package:" URI makes the settings page open on this app's own
                        // details.
                        val uri = Uri.parse("package:$packageName")
                        intent.setData(uri)
                        startActivity(intent)
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlueConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The manager gets the activity before the observer is registered; onDestroy undoes both
        // and stops scanning.
        BleToolManagerV2.bindActivity(this, this)
        BleToolManagerV2.registerObserver(this)

        supportActionBar?.hide()
        var rootLayout = findViewById<View>(R.id.blue_connect_root)
        ExtendTools.controllWindow(this, this, rootLayout)


        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device))
        myToolbar.setOnBackClick {
            finish()
        }


    }



    override fun onDestroy() {
        BleToolManagerV2.unregisterObserver(this)
        BleToolManagerV2.unbindActivity()
        BleToolManagerV2.stopScan()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The steps run in this order on every start, including the return from a later screen.
        // Old rows and serials are cleared, the timeout is restarted and the manager released, the
        // loading mask is hidden and the navigation guard reset, then a fresh scan begins.
        removeView()
        createTimer()
        BleToolManagerV2.release()
        hindLoading()
        gotoOtherPageStateException = false
        lifecycleScope.launch {
            BleToolManagerV2.startScan()
        }

        binding.step2Scan.setOnClickListener {
            openScan()
        }


        // 注册扫码结果监听
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val scanResult = result.data?.getStringExtra("SCAN_RESULT")
                // The first 6 characters, or the whole string if shorter, are taken as the model
                // and the whole string as the serial.
                scanResult?.let {
                    // bleDevice is cleared first so a code scanned after tapping a row is not
                    // paired with that row's Bluetooth device.
                    bleDevice = null
                    deviceCheck(
                        AddDevice(
                            it.take(6), it
                        )
                    )
                }
            }
        }
    }


    private fun showLoading() {
        // The visible loading view also acts as the busy flag that list rows check before they
        // react to taps.
        binding.loading.visibility = View.VISIBLE
        binding.maskLayer.visibility = View.VISIBLE
    }


    private fun hindLoading() {
        binding.loading.visibility = View.GONE
        binding.maskLayer.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        BleToolManagerV2.stopScan()
        binding.step2Animation.stopAnimation()
        cancelTimer()

    }

    /**
     * Inflates one row per new serial with its model, serial and MAC. Adding any row cancels the
     * timeout, so the no-device dialog cannot appear once something has been found.
     */
    private fun addDeviceView(
        deviceItem: AddDevice, mac: String, device: BluetoothDevice
    ) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.bluetooth_device, null)
        view.findViewById<TextView>(R.id.model).text = deviceItem.model
        view.findViewById<TextView>(R.id.sn).text = "S/N: " + deviceItem.sn
        view.findViewById<TextView>(R.id.mac).text = "MAC: " + mac
        view.setOnClickListener {
            // While a check is running, further taps are ignored so two server checks cannot
            // overlap.
            if (binding.loading.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // Only a list tap sets bleDevice. A QR result clears it, which decides the
            // wired branch in deviceKey.
            bleDevice = device
            deviceCheck(deviceItem)
        }
        cancelTimer()
        binding.devList.addView(view)
    }

    private fun removeView() {
        binding.devList.removeAllViews()
        deviceMap.clear()
    }

    /**
     * Shows the mask, then asks the server about the serial; status 2 continues in deviceKey with
     * the mask still shown, while statuses 0 and 1 hide it and show a failure dialog.
     */
    private fun deviceCheck(addDevice: AddDevice) {
        showLoading()
        lifecycleScope.launch {
            // 等待API调用完成
            val checkData =
                ApiTools.deviceCheck(this@BlueConnectActivity, ApiTools.productIdCamera, addDevice.sn) ?: run {
                    hindLoading()
                    return@launch
                }
            // The loading indicator is shown while the check runs. A null result ends
            // silently and hides the indicator.
            showLoading()
            when (checkData.status) {
                0 -> { // 不存在
                    hindLoading()
                    // The dialog call is made on the main thread through withContext. If it
                    // throws, a second dialog shows the exception message, or the fallback text
                    // when the message is null.
                    launch(Dispatchers.IO) {
                        try {
                            withContext(Dispatchers.Main) {
                                IOTApplication.showDialog(
                                    this@BlueConnectActivity,
                                    R.string.operation_failed,
                                    R.string.device_not_exist,
                                    R.string.xml_changembl_btnY,
                                    null, null, null,
                                    Color.RED, Color.BLUE
                                )
                            }

                        } catch (e: Exception) {
                            // 确保在主线程显示弹窗
                            withContext(Dispatchers.Main) {
                                IOTApplication.showDialog(
                                    this@BlueConnectActivity,
                                    R.string.cardSDFragment7,
                                    e.message ?: "未知错误",
                                    R.string.xml_changembl_btnY,
                                    null, null, null
                                )
                            }
                        }
                    }

                }

                1 -> { // 已绑定
                    hindLoading()
                    launch(Dispatchers.IO) {
                        try {
                            withContext(Dispatchers.Main) {
                                IOTApplication.showDialog(
                                    this@BlueConnectActivity,
                                    R.string.operation_failed,
                                    R.string.device_has_been_bound,
                                    R.string.xml_changembl_btnY,
                                    null, null, null,
                                    Color.BLACK, Color.BLACK
                                )
                            }

                        } catch (e: Exception) {
                            // 确保在主线程显示弹窗
                            withContext(Dispatchers.Main) {
                                IOTApplication.showDialog(
                                    this@BlueConnectActivity,
                                    R.string.cardSDFragment7,
                                    e.message ?: "未知错误",
                                    R.string.xml_changembl_btnY,
                                    null, null, null
                                )
                            }
                        }
                    }

                }

                2 -> { // 可以绑定
                    // 先执行deviceKey操作，然后再执行重连操作
                    deviceKey(addDevice)
                }

                else -> { // 未知状态

                }
            }
        }
    }

    /**
     * Gets the device key and resolves the camera config from the returned base model. Worked
     * cases: mobile 1 opens AddEthAndWifiStep3Activity with "4G". Mobile 0 with eth true and a
     * tapped device connects over Bluetooth and returns. Mobile 0 with eth true after a QR scan
     * opens AddEthAndWifiStep3Activity with "wireConnect". Mobile 0 with eth false opens
     * AddDeviceStep3Activity.
     */
    private suspend fun deviceKey(
        addDevice: AddDevice,

        ) {
        // A null response hides the indicator and ends the flow.
        var deviceData = ApiTools.deviceKey(
            this@BlueConnectActivity,
            ApiTools.productIdCamera,
            addDevice.sn
        ) ?: run {
            hindLoading()
            return
        }
        var intent = Intent(this, AddDeviceStep3Activity::class.java)
        // No navigation happens if the activity is finishing while the request was in flight.
        if (deviceData.error == null && !isFinishing) {
            addDevice.key = deviceData.key
            // A base model with no matching product config stops the flow with a data-error toast
            // naming "configs".
            configs = CacheTools.checkSnAndPrintBaseModel(
                deviceData.baseModel,
                GlobalFlags.producetConfig
            )
            if (configs == null) {
                hindLoading()
                IOTApplication.showToast(
                    2, this@BlueConnectActivity, String.format(
                        getString(R.string.data_error_warn),
                        "configs"
                    )
                )
                return
            }
            if (configs!!.cameraConfig.mobile > 0) {
                intent = Intent(this, AddEthAndWifiStep3Activity::class.java)
                intent.putExtra("connectType", "4G")
            }
            if (configs!!.cameraConfig.mobile < 1 && configs!!.cameraConfig.eth) {
                //如果是以太网线，先重新连接蓝牙，然后判断当前设备是否在线

                if (bleDevice != null) {
                    // Saved for checkNetOnlineServiceState, which runs only after the Bluetooth
                    // reply arrives; that method reads this lateinit field and would throw if it
                    // had never been set.
                    selectedDeviceData = addDevice
                    // 先存储和蓝牙设备，然后再去创建蓝牙连接
                    GlobalFlags.addDevConfigs = configs!!
                    // The config and the device are stored globally before connecting, so they are
                    // in place by the time the connection callbacks fire.
                    GlobalFlags.addBluetoothData = bleDevice!!
                    bleDevice?.let { BleToolManagerV2.connect(it) }
                    return
                }
                intent = Intent(this, AddEthAndWifiStep3Activity::class.java)
                intent.putExtra("connectType", "wireConnect")
            } else if (configs!!.cameraConfig.mobile < 1) {
                //如果设备不支持网线
                intent = Intent(this, AddDeviceStep3Activity::class.java)
            }
            //跳转下一步
            GlobalFlags.addDevConfigs = configs!!
            intent.putExtra(
                AddDevice::class.simpleName,
                addDevice
            )
            startActivity(intent)
            // Passing zero for both animations turns off the transition into the next screen.
            overridePendingTransition(0, 0)
        } else {
            hindLoading()
            // Builds the message from the server error, or an empty string when there is none, and
            // shows it on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val errorMsg = String.format(
                    getString(R.string.data_error_warn),
                    deviceData.error?.toString() ?: ""
                )
                withContext(Dispatchers.Main) {
                    IOTApplication.showDialog(
                        this@BlueConnectActivity,
                        R.string.operation_failed,
                        errorMsg,
                        R.string.xml_changembl_btnY,
                        null, null, null,
                        Color.BLACK, Color.BLACK
                    )
                }
            }

        }
    }


    override fun onResume() {
        super.onResume()
        // Started on every resume and stopped in onStop, so the animation runs only while the
        // screen is visible.
        binding.step2Animation.startCircleAnimation(
            getColor(R.color.gray),
            Paint.Style.FILL
        )
    }

    /**
     * 创建倒计时
     */
    fun createTimer() {
        // Cancelling first keeps at most one pending timeout. The job runs on lifecycleScope and
        // is also cancelled in onStop and when the first row is added.
        cancelTimer()
        // 创建新的协程任务（延迟15秒）
        timerJob = lifecycleScope.launch {
            // After 15000 ms with no row added, a dialog offers to switch to QR scanning.
            delay(15000)  // 倒计时15秒
            val dialog = AlertDialog.Builder(this@BlueConnectActivity)
                .setTitle(R.string.notice)
                .setMessage(R.string.bluetooth_timeout)
                .setPositiveButton(R.string.xml_changembl_btnY, null)
                .setNegativeButton(R.string.xml_changembl_btnN, null)
                .create()

            // 监听弹窗显示
            dialog.setOnShowListener {
                // 获取按钮
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                positiveButton.setTextColor(Color.BLACK)
                negativeButton.setTextColor(Color.BLACK)
                // Setting this listener inside the show callback replaces the dialog's default
                // handling, so dismiss is called explicitly after the scanner opens; the negative
                // button only closes the dialog.
                positiveButton.setOnClickListener {
                    // 确定点击逻辑
                    openScan()
                    dialog.dismiss()
                }
            }
            // 显示对话框
            dialog.show()
        }
    }

    // 取消协程任务（无需手动处理回调）
    private fun cancelTimer() {
        timerJob?.cancel()  // 取消协程，直接停止任务
        timerJob = null
    }


    private fun openScan() {
        val intent = Intent(this, ScanActivity::class.java)
        // Relies on the launcher registered in onStart; the scanned text comes back through that
        // launcher's result callback.
        activityResultLauncher.launch(intent)
    }

    private lateinit var selectedDeviceData: AddDevice


    private suspend fun checkNetOnlineServiceState(dd: String) {
        // Reads the first two characters of the Bluetooth reply, e.g. "10" gives v "1" and s "0";
        // a reply shorter than two characters makes dd[1] throw.
        val v = dd[0].toString()
        val s = dd[1].toString()
        // 等待API调用完成
        var deviceState = ApiTools.deviceState(
            this@BlueConnectActivity,
            ApiTools.productIdCamera,
            selectedDeviceData.sn
        )
        // A null state, or an activity already finishing, ends the flow with a toast naming
        // "deviceState".
        if (deviceState == null || isFinishing) {
            hindLoading()
            IOTApplication.showToast(
                2, this@BlueConnectActivity, String.format(
                    getString(R.string.data_error_warn),
                    "deviceState"
                )
            )
            return
        }
        if (deviceState.error == null) {
            hindLoading()
            lateinit var intent: Intent
            // The wired screen is chosen only when either flag is "1" and the server reports the
            // device online. "01" with online 1 gives wireConnect, while "00", or "11" with online
            // 0, falls back to Bluetooth provisioning.
            if ((s == "1" || v == "1") && deviceState.online == 1) {
                intent = Intent(this, AddEthAndWifiStep3Activity::class.java)
                intent.putExtra("connectType", "wireConnect")
            } else {
                intent = Intent(this, AddDeviceStep3Activity::class.java)
                intent.putExtra("connectType", "blueConnect")
            }
            // 带有参数的跳转
            if (isFinishing) {
                return
            }
            if (gotoOtherPageStateException) {
                return
            }
            // The guard is set before startActivity so a reply arriving while the next screen
            // opens is dropped.
            gotoOtherPageStateException = true
            intent.putExtra(
                AddDevice::class.simpleName,
                selectedDeviceData
            )
            startActivity(intent)
        } else {
            hindLoading()
            IOTApplication.showToast(
                2, this@BlueConnectActivity, String.format(
                    getString(R.string.data_error_warn),
                    "deviceState" + deviceState.error
                )
            )
        }
    }

    //发送命令检查设备网络状态，结果在 onDataReceived 中处理
    private fun checkNetOnlineDevState() {
        // Sends the query whose answer returns through onDataReceived; the payload is the single
        // byte encoding of the text "0".
        BleToolManagerV2.sendData("0".`toHexByteArray`())
    }

    /**
     * Encodes the string's characters with the given charset (UTF-8 by default) and does no hex
     * parsing, so "0" becomes the one byte 0x30.
     */
    private fun String.`toHexByteArray`(charset: Charset = Charsets.UTF_8): ByteArray {
        return this.toByteArray(charset)
    }

    // 处理返回按钮点击事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is forwarded to the back dispatcher, so it behaves like the system back
        // action.
        return when (item.itemId) {
            android.R.id.home -> {
                // 在这里处理返回按钮点击事件
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onScanStateChanged(scanning: Boolean) {
        // Only logs the scan state; the scan UI does not depend on it.
        LogUtil.d(
            "BlueToolV2", "onScanStateChanged: $scanning"
        )

    }

    override fun onConnectionStateChanged(connected: Boolean) {
        // Only logs; the next step of the flow waits for onFindWriteAndReadCharacteristics, not
        // this callback.
        LogUtil.d(
            "BlueToolV2",
            "onConnectionStateChanged:$connected "
        )
    }

    override fun onDeviceDiscovered(device: BluetoothDevice, scanData: String) {
        // Rows are built from the data, MAC and device the listener receives, not from this
        // callback's own arguments. The listener is installed again each time this callback runs.
        BleToolManagerV2.setOnLeScanDataFound { data, mac, device ->
            val tempDataList =
                devDataMap.getOrPut(mac) { mutableListOf() }
            tempDataList.add(data)
            setDevListView(data, mac, device)
        }
    }

    override fun onDataReceived(data: String) {
        // The literal reply "error" is dropped, as is any reply that arrives while the activity is
        // finishing or destroyed; other replies start the server state check.
        if (!isFinishing && !isDestroyed && data != "error") {
            lifecycleScope.launch {
                checkNetOnlineServiceState(data)
            }
        }
    }

    override fun onFindWriteAndReadCharacteristics(state: Boolean) {
        // Once the characteristics are found, the network-state query is sent whatever the state
        // flag says.
        checkNetOnlineDevState()

    }

    override fun onError(code: Int, message: String) {
        // Any manager error hides the mask so rows can be tapped again; the error is only logged.
        hindLoading()
        LogUtil.d("BlueToolV2", "onError:$code =>$message")

    }
}
