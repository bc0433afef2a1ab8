/*
 * Finishes adding a camera by getting the Wi-Fi name, password and key to the device and then
 * binding it to the current project once it comes online. In onStart, the "connectType" extra
 * picks the path: Bluetooth through BleToolManagerV2, a UDP broadcast after joining the device's
 * own access point, a QR code the camera scans, wired polling, or a direct bind for 4G. The
 * Bluetooth, UDP and QR paths all carry the same length-prefixed credential string, built from
 * addDevice. Shared flags such as sendStart, SQRBindState, APSuccess and BindingSuccess let
 * coroutines, network callbacks and the timeout handler hand off to one another without repeating
 * a stage. onStop tears down timers, polling and the Bluetooth observer, and each onStart picks
 * the path again.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceStateResponse
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddEthAndWifiStep3Binding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.add.FindDeviceStateManager
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2
import com.ixviZa.myapplication.utils.LogUtil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements BleStateObserver so that BleToolManagerV2 can push device replies into onDataReceived
 * while this activity is registered, from onCreate until onStop.
 */
class AddEthAndWifiStep3Activity : AppCompatActivity(), BleToolManagerV2.BleStateObserver {


    private val TAG = this::class.simpleName
    /**
     * Runs timeoutRunnable on the main thread; onAvailable, onUnavailable and onStop all remove it
     * so the fallback fires only when the access-point request gets no answer.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Wait in milliseconds (30 seconds) for the device access point before timeoutRunnable falls
     * back to the QR code.
     */
    private val switchAPNetTimer = 30000L
    /**
     * onStop sets this to false; a later onUnavailable then resets it to true and returns, so a
     * failure reported while the page is hidden does not switch to the QR code.
     */
    private var hidePageState = true

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * True while the access-point request is pending; onSearchFailed checks it on the UI thread
     * and skips the QR switch if a new search has started in the meantime.
     */
    private var wifiSearch = false
    /**
     * Built once by initUdpPacket and reused for every send in startSend.
     */
    private lateinit var sendPacket: DatagramPacket
    /**
     * A new socket is opened on each startSend and closed by its sending coroutine.
     */
    private lateinit var socket: DatagramSocket
    /**
     * Taken from the "connectType" extra; a missing extra becomes the text "null", which matches
     * no branch in onStart.
     */
    private lateinit var connectType: String
    lateinit var deviceWifiSSID: String
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Set once the QR code has been generated; showQRcode, fontShowSQRBinding and the scan button
     * all return early on it, so the code is built at most once per activity instance.
     */
    private var SQRBindState = false //二維碼配網
    /**
     * Set when the device answers "ok" over UDP; after that, onStart goes straight to the QR view
     * instead of starting the access-point flow again.
     */
    private var APSuccess = false
    /**
     * Guards bindDevice against overlapping requests; it stays true only after a bind with no
     * error.
     */
    private var BindingSuccess = false

    lateinit var binding: ActivityAddEthAndWifiStep3Binding

    /**
     * Countdown job from showQR; fontShowSQRBinding, onStop, a UDP "ok" and a successful bind all
     * cancel it.
     */
    var hasQRBind: Job? = null
    /**
     * Repeating reminder-toast job from SQRDistanceWarn; stopLoading and a Bluetooth "ok" cancel
     * it.
     */
    var sqrDistanceWarnTimer: Job? = null
    private lateinit var myToolbar: MyToolBar
    var lastFindStateData: DeviceStateResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lifecycleScope runs on the main dispatcher in immediate mode and this block never
        // suspends, so it finishes inside onCreate, before onStart reads connectType or addDevice.
        lifecycleScope.launch {

            SQRBindState = false //二維碼配網
            hidePageState = true//頁面狀態
            APSuccess = false//發送AP消息成功
            BindingSuccess = false //已綁定成功

            binding =
                ActivityAddEthAndWifiStep3Binding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.hide()
            ExtendTools.controllWindow(
                this@AddEthAndWifiStep3Activity,
                this@AddEthAndWifiStep3Activity,
                findViewById<View>(R.id.add_eth_and_wifi_step03_root)
            )

            // 獲取工具欄并設置標題
            myToolbar = binding.myToolbar
            myToolbar.setTitle(getString(R.string.add_device))
            //返回事件
            myToolbar.setOnBackClick { finish() }

            // **綁定 Activity**
            BleToolManagerV2.bindActivity(
                activity = this@AddEthAndWifiStep3Activity,
                myContext = this@AddEthAndWifiStep3Activity
            )

            // **註冊藍牙數據觀察者**
            BleToolManagerV2.registerObserver(this@AddEthAndWifiStep3Activity)


            // The typed overload is only available from API 33. Both branches throw if the extra
            // is missing, so the caller must put an AddDevice under the class's simple name.
            addDevice = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    BlueConnectActivity.AddDevice::class.simpleName,
                    BlueConnectActivity.AddDevice::class.java
                )!!
            } else {
                intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.simpleName) as BlueConnectActivity.AddDevice
            }

            connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectType = intent.getStringExtra("connectType").toString()

            // 保持螢幕常亮
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


            /**
             * AP配网
             */
            deviceWifiSSID = "IPC_${addDevice.sn}"
            // Must come after addDevice is assigned, because the packet is built from its ssid,
            // password and key.
            initUdpPacket()

            //設置圓起動畫
            binding.step5Animation.startCircleAnimation(getColor(R.color.gray))
            //設置AP聯網狀態圖
            binding.step5AssociationLoading.start()

            // Lets the user skip straight to the QR code; it does nothing once the QR code is
            // already shown.
            binding.mandatoryScanning.setOnClickListener {
                if (this@AddEthAndWifiStep3Activity.SQRBindState) {
                    return@setOnClickListener
                }
                this@AddEthAndWifiStep3Activity.runOnUiThread {
                    // Only a running poll ends with a findEnd for observeFindStatus to skip.
                    forceSQR = FindDeviceStateManager.status.value == FindDeviceStateManager.Status.findStart
                    fontShowSQRBinding()
                }
            }
        }
    }

    /**
     * Assigned in onCreate. Every credential builder reads ssid, password and key with !!, so any
     * of them being null throws.
     */
    lateinit var addDevice: BlueConnectActivity.AddDevice


    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {

            // Runs on every start because onStop cancels the timers, polling and observers that
            // each path depends on.
            when (connectType) {
                "AP" -> {
                    // Before any UDP "ok", the access-point flow is started through
                    // startStep5Loading.
                    if (!APSuccess) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            startStep5Loading()
                        }
                    } else {
                        // After the device has acknowledged over UDP, sendStart is cleared to stop
                        // any sender still looping, and only the QR view is shown.
                        sendStart = false
                        binding.step5Animation.visibility = View.GONE
                        binding.qrcodeImageView.visibility = View.VISIBLE
                        showQRcode()
                    }
                }

                "blueConnect" -> {
                    connectNet()
                }

                "wireConnect" -> {
                    wiredDistributionNetwork()
                }

                "4G" -> {
                    bindDevice()
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Tells the network callback the page is hidden, so a failure arriving now is swallowed
        // once instead of switching to the QR code.
        hidePageState = false
        binding.step5Animation.stopAnimation()
        timeoutHandler.removeCallbacks(timeoutRunnable)
        FindDeviceStateManager.stopPolling()
        sendStart = false
        hasQRBind?.cancel()
        hasQRBind = null

        // **取消註冊藍牙數據觀察者**
        BleToolManagerV2.unregisterObserver(this)

        // **解除當前 Activity 的綁定**
        BleToolManagerV2.unbindActivity()

    }

    /**
     * Marks all four step indicators done with the check icon and stops the reminder toasts; it is
     * called both on success and from the Bluetooth path.
     */
    internal fun stopLoading() {
        sqrDistanceWarnTimer?.cancel()
        sqrDistanceWarnTimer = null
        binding.step5AssociationLoading.stop()
        binding.step5AssociationLoading.setBackgroundResource(R.drawable.check_circle)
        binding.step5AssociationLoading.disableCustomDraw()
        binding.step5ConnectLoading.stop()
        binding.step5ConnectLoading.setBackgroundResource(R.drawable.check_circle)
        binding.step5ConnectLoading.disableCustomDraw()
        binding.step5BindLoading.stop()
        binding.step5BindLoading.setBackgroundResource(R.drawable.check_circle)
        binding.step5BindLoading.disableCustomDraw()
        binding.step5CloudLoading.stop()
        binding.step5CloudLoading.setBackgroundResource(R.drawable.check_circle)
        binding.step5CloudLoading.disableCustomDraw()
    }


    /**
     * Polling starts only when the camera config enables Wi-Fi, with tryCount and a 1000 ms
     * interval passed to startPollingV2. The two observers are launched either way, and each call
     * launches a new pair.
     */
    suspend fun findDevicestateFunV2(tryCount: Int? = null) {
        if (GlobalFlags.addDevConfigs.cameraConfig.wifi) {
            FindDeviceStateManager.startPollingV2(this, addDevice.sn, tryCount, 1000L)
        }
        lifecycleScope.launch {
            observeFindDeviceState(this@AddEthAndWifiStep3Activity)
        }

        lifecycleScope.launch {
            observeFindStatus(this@AddEthAndWifiStep3Activity, tryCount)
        }
    }

    /**
     * Sends "1" followed by each field's two-digit UTF-8 byte length and the field itself. For
     * example, ssid "home", password "12345678" and key "ab" give "104home081234567802ab".
     * padStart only pads, so a field of 100 or more bytes gets a three-digit length.
     */
    private fun connectNet() {


        // Over Bluetooth the association step counts as done as soon as the credentials are sent.
        binding.step5AssociationLoading.stop()
        binding.step5AssociationLoading.setBackgroundResource(R.drawable.check_circle)


        var ssid = addDevice.ssid!!.toByteArray()
        var ssidLength = ssid.size.toString().padStart(2, '0')
        var pwd = addDevice.password!!.toByteArray()
        var pwdLength = pwd.size.toString().padStart(2, '0')

        var key = addDevice.key!!.toByteArray()
        var keyLength = key.size.toString().padStart(2, '0')

        var connectWifi =
            "1$ssidLength${addDevice.ssid}$pwdLength${addDevice.password}$keyLength${addDevice.key}"

        // Despite the name, the bytes sent are simply the UTF-8 encoding of the string.
        val hexData = connectWifi.toHexByteArray()
        BleToolManagerV2.sendData(hexData)
    }

    fun String.toHexByteArray(charset: Charset = Charsets.UTF_8): ByteArray {
        return this.toByteArray(charset) // 指定編碼
    }

    var forceSQR = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Close activity and return to previous screen
                finish()
                true // 表示事件已處理
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Same layout as the Bluetooth message but without the leading "1". It is sent as a broadcast
     * datagram to a fixed address and port, so any device on the joined access point can receive
     * it.
     */
    private fun initUdpPacket() {
        // 格式: <ssid長度><ssid><密碼長度><密碼><key長度><key>
        val ssidLength = addDevice.ssid!!.toByteArray().size.toString().padStart(2, '0')
        val passwordLength = addDevice.password!!.toByteArray().size.toString().padStart(2, '0')
        val keyLength = addDevice.key!!.toByteArray().size.toString().padStart(2, '0')
        var message = "$ssidLength${addDevice.ssid}$passwordLength${addDevice.password}$keyLength${addDevice.key}"
        val sendData = message.toByteArray(Charsets.UTF_8)
        sendPacket =
            DatagramPacket(sendData, sendData.size, InetAddress.getByName("192.168.1.255"), 8888)
    }

    internal fun getCurrentWifiSSID(): String {
        //獲取當前是哪個Wifi
        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        // WifiManager reports the SSID wrapped in double quotes; the substring drops the first and
        // last character.
        val ssid = wifiManager.connectionInfo.ssid!!
        return ssid.substring(1, ssid.length-1)
    }

    /**
     * Unbinding the process sends traffic back to the default network so that device polling can
     * reach the cloud. Unregistering the callback also releases the access-point request; polling
     * then runs with no try limit.
     */
    private suspend fun resetWifi() {
        //取消當前連接的網路
        connectivityManager.bindProcessToNetwork(null)
        //停止掃描
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        //調用查詢設備在線函數
        findDevicestateFunV2()
    }

    /**
     * Asks the system to join the device's open access point by SSID alone. If onAvailable fires,
     * startSend runs; if onUnavailable fires, or 30 seconds pass, the flow falls back to the QR
     * code.
     */
    internal fun connectDeviceWifi() {
        wifiSearch = true

        //連接到特定的網路
        val specifier =
            WifiNetworkSpecifier.Builder()
                .setSsid(deviceWifiSSID)
                .build()

        val request =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier).build()


        // 初始化網絡回調
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // 成功連接到 Wi-Fi
                timeoutHandler.removeCallbacks(timeoutRunnable)
                wifiSearch = false
                //連接成功
                startSend()
            }

            override fun onUnavailable() {
                // 無法連接時的處理
                timeoutHandler.removeCallbacks(timeoutRunnable)
                wifiSearch = false
                // Consumes the onStop signal so that only this one failure is ignored.
                if (!hidePageState) {
                    hidePageState = true
                    return
                }
                onSearchFailed()
            }
        }
        // 註冊監聽
        connectivityManager.requestNetwork(request, networkCallback!!)

        // 啟動計時器
        timeoutHandler.postDelayed(timeoutRunnable, switchAPNetTimer)
    }


    /**
     * Fires only if neither callback removed it first; it stops the request and falls back to the
     * QR code.
     */
    private val timeoutRunnable = Runnable {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) } // 停止監聽
        onSearchTimeout() // 超時回調
    }

    private fun onSearchTimeout() {
        // 超時處理
        LogUtil.d("AP connect message", "Wi-Fi 搜索超时！")
        runOnUiThread {
            fontShowSQRBinding()
        }
    }

    private fun onSearchFailed() {
        // 無法連接時的處理
        LogUtil.d("AP connect message", "系统报告 Wi-Fi 无法连接。")
        runOnUiThread {
            if (wifiSearch) {
                return@runOnUiThread
            }
            fontShowSQRBinding()
        }
    }

    /**
     * Stops the polling, countdown and UDP sender before swapping the animation for the QR view.
     * showQRcode is suspending, so it is launched on Main.
     */
    private fun fontShowSQRBinding() {
        if (SQRBindState) {
            return
        }
        FindDeviceStateManager.stopPolling()
        this.hasQRBind?.cancel()
        this.hasQRBind = null
        sendStart = false
        binding.step5Animation.visibility = View.GONE
        binding.qrcodeImageView.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.Main) {
            showQRcode()
        }
    }

    /**
     * Starts two IO coroutines that share the socket and sendStart. The sender broadcasts up to 50
     * times, 50 ms apart, then clears sendStart and closes the socket. Closing the socket makes a
     * blocked receive throw, so the receiver then exits through its catch.
     */
    internal fun startSend() {
        if (sendStart) {
            return
        }
        sendStart = true
        socket = DatagramSocket()
        socket.broadcast = true

        lifecycleScope.launch(Dispatchers.IO) {
            val buffer = ByteArray(8)
            val response = DatagramPacket(buffer, buffer.size)
            while (true) {
                try {
                    if (!sendStart) {
                        break
                    }
                    // response.data is this same buffer and String decodes all eight bytes, so
                    // clearing it keeps an earlier reply from showing through.
                    buffer.fill(0)
                    socket.receive(response)
                    // A reply beginning with "ok" means the device took the credentials. Clearing
                    // sendStart stops the sender at its next check, and resetWifi moves the phone
                    // back to its normal network for polling.
                    if (String(response.data).startsWith("ok")) {
                        sendStart = false
                        this@AddEthAndWifiStep3Activity.hasQRBind?.cancel()
                        this@AddEthAndWifiStep3Activity.hasQRBind = null
                        APSuccess = true
                        resetWifi()
                        break
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "receive: " + e.message)
                    break
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until 50) {
                try {
                    socket.send(sendPacket)
                } catch (e: Exception) {
                    Log.e(TAG, "send: " + e.message)
                }
                delay(50)
                if (!sendStart) {
                    break
                }
            }
            sendStart = false
            socket.close()
        }
    }

    var sendStart = false
    /**
     * Waits 90 one-second delays (about 90 seconds) and then shows the timeout dialog; cancelling
     * hasQRBind during a delay aborts it.
     */
    internal fun showQR() {
        hasQRBind = lifecycleScope.launch {
            var qrTimeOut = 90
            while (qrTimeOut > 0) {
                qrTimeOut--
                delay(1000)
            }

            lifecycleScope.launch(Dispatchers.Main) {
                showConnectionTimeoutDialog()
            }
        }
    }

    /**
     * Encodes the same payload as the UDP packet into a 300 by 300 QR code with UTF-8, the lowest
     * error-correction level and no margin. Once the image is shown, reminder toasts start and
     * polling runs for 180 tries.
     */
    suspend fun showQRcode() {
        if (SQRBindState) {
            return
        }
        // Set before encoding, so even a failed encode keeps this from running again.
        SQRBindState = true
        val mandatoryScanning = binding.mandatoryScanning
        mandatoryScanning.visibility = View.GONE

        //二维码配网
        val ssidLength = addDevice.ssid!!.toByteArray().size.toString().padStart(2, '0')
        val passwordLength = addDevice.password!!.toByteArray().size.toString().padStart(2, '0')
        val keyLength = addDevice.key!!.toByteArray().size.toString().padStart(2, '0')

        var qrCodeString =
            "$ssidLength${addDevice.ssid}$passwordLength${addDevice.password}$keyLength${addDevice.key}"

        try {
            val hintsMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hintsMap[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            hintsMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hintsMap[EncodeHintType.MARGIN] = 0
            val bitMatrix = MultiFormatWriter().encode(
                qrCodeString,
                BarcodeFormat.QR_CODE,
                300,
                300,
                hintsMap
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.qrcodeImageView.setImageBitmap(bitmap)

            SQRDistanceWarn()
            findDevicestateFunV2(180)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * The first toast appears after 20 seconds, then another every 20 seconds until the job is
     * cancelled.
     */
    private fun SQRDistanceWarn() {
        sqrDistanceWarnTimer = lifecycleScope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            delay(20000)
            while (true) {
                IOTApplication.showToast(
                    2,
                    this@AddEthAndWifiStep3Activity,
                    getString(R.string.sqr_binding_warn02)
                )
                if (!isActive) return@launch
                delay(20000)
            }
        }
    }

    /**
     * With a cable, only the association step is marked done; the connect spinner starts and
     * polling runs for 30 tries.
     */
    private fun wiredDistributionNetwork() {

        lifecycleScope.launch(Dispatchers.Main) {
            binding.step5AssociationLoading.stop()
            binding.step5AssociationLoading.setBackgroundResource(R.drawable.check_circle)
            binding.step5AssociationLoading.disableCustomDraw()
            binding.step5ConnectLoading.start()
            findDevicestateFunV2(30)
        }
    }

    private suspend fun projectAddDevice(): ProjectAddDeviceResponse? {
        // A bind requires GlobalFlags.bindingPid to be set; the !! throws otherwise.
        val pid = GlobalFlags.bindingPid!!
        return ApiTools.projectAddDevice(
            this@AddEthAndWifiStep3Activity,
            ApiTools.productIdCamera,
            pid,
            addDevice.sn,
            addDevice.name ?: getString(R.string.default_camera_name),
            30
        )
    }

    /**
     * BindingSuccess is set before the request, so a second call during the request returns at
     * once. The response is then handed to handleBindDeviceResponse on Main.
     */
    internal fun bindDevice() {
        if (BindingSuccess) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            BindingSuccess = true
            val response = projectAddDevice()
            // A failed bind can be tried again from the fail dialogs.
            BindingSuccess = response != null && response.error == null
            lifecycleScope.launch(Dispatchers.Main) {
                handleBindDeviceResponse(response, this@AddEthAndWifiStep3Activity)
            }
        }
    }

    /**
     * Checks the device once; when it reports online equal to 1, the guard is cleared and the bind
     * is retried. Otherwise it only waits one second and returns.
     */
    private suspend fun retryAddProjectV2() {
        val deviceStateResponse = ApiTools.deviceState(
            this@AddEthAndWifiStep3Activity,
            ApiTools.productIdCamera,
            addDevice.sn
        )
        if (deviceStateResponse != null && deviceStateResponse!!.error == null && deviceStateResponse.online != null && deviceStateResponse!!.online!!.toInt() == 1) {
            BindingSuccess = false
            bindDevice()
            return
        }
        delay(1000)
    }

    /**
     * Recurses on each offline response, one second apart, and decrements the count. The request
     * is made before the count check, so tryNum 2 runs with 2, 1 and 0, making three requests, and
     * the last one shows the error dialog. The absent, bound and key-error checks are tested in
     * that order, and the first match wins.
     */
    private suspend fun retryAddProject(tryNum: Int = 50) {
        var num = tryNum
        val response = projectAddDevice()
        if (num <= 0) {
            errorBind(response)
            return
        }
        // A null response or a closing activity ends the retries through onRetryAddProjectStopped
        // on IO.
        if (response == null || isFinishing) {
            lifecycleScope.launch(Dispatchers.IO) {
                onRetryAddProjectStopped()
            }
            return
        }

        when {
            response.absent.isNotEmpty() -> {
                val reason = getString(R.string.device_not_exist)
                bindFail(reason)
                errorBind(response)
                return
            }

            response.bound.isNotEmpty() -> {
                val reason = getString(R.string.device_has_been_bound)
                bindFail(reason)
                errorBind(response)
                return
            }

            response.keyError.isNotEmpty() -> {
                val reason = getString(R.string.password_error)
                bindFail(reason)
                errorBind(response)
                return
            }

            response.offline.contains(addDevice.sn) -> {
                num--
                delay(1000)
                retryAddProject(tryNum = num)
                return
            }

            else -> {}
        }
        stopLoading()
        // On success, the phone's time zone is stored under the device serial and pushed to the
        // camera before leaving the page.
        val timeZone = ExtendTools.getCurrentTimeZone()
        DeviceListSharedPreferenceHelper.saveData(
            this,
            null,
            null,
            null,
            null,
            null,
            JSONObject().apply { this[addDevice.sn] = timeZone }
        )
        CameraTools.SetSysConfigs(
            this, addDevice.sn, timeZone
        )
        stopLoading()
        FindDeviceStateManager.stopPolling()
        this.hasQRBind?.cancel()
        this.hasQRBind = null
        IOTApplication.showToast(
            2,
            this,
            getString(R.string.device_bind_ok)
        )
        BleToolManagerV2.release()
        // 配网成功后回到主頁
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra(
                "bind",
                addDevice.sn
            )// 发送数据到 MainActivity
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        GlobalFlags.resetIndex = true
        overridePendingTransition(0, 0)
        errorBind(response)
    }

    //彈窗顯示錯誤代碼，返回首頁
    private fun errorBind(response: ProjectAddDeviceResponse?) {
        // The error code is appended to the message, and it is empty when the response or its
        // error is null.
        val errorCode = response?.error?.code ?: ""


        IOTApplication.showDialog(this,
            R.string.notice,
            getString(R.string.device_bind_fail) + errorCode,
            R.string.xml_changembl_btnY,
            { _, _ ->
                BleToolManagerV2.release()
                ExtendTools.returnMainActivity(this@AddEthAndWifiStep3Activity)
            },
            null,
            null,
            Color.BLACK,
            Color.BLACK,
        )
    }

    internal suspend fun bindFail(msg: String) {
        // The offline case is recognised by comparing the message text with the offline string; it
        // triggers one online check instead of a dialog.
        if (msg == getString(R.string.device_offline_warn)) {
            retryAddProjectV2()
        } else {
            IOTApplication.showDialog(this,
                R.string.notice,
                msg,
                R.string.xml_changembl_btnY,
                { _, _ ->
                    GlobalFlags.resetIndex = true
                    ExtendTools.returnMainActivity(this@AddEthAndWifiStep3Activity)
                },
                null,
                null,
                Color.BLACK,
                Color.BLACK,
            )
        }
    }

    /**
     * Only unbinds the process from any network; it leaves the request callback registered.
     */
    internal fun cancelWifiSearch() {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.bindProcessToNetwork(null)
    }

    // ------------------- BleStateObserver 實現部分 -------------------
    override fun onDataReceived(data: String) {
        // Replies can still arrive after the page closes, so they are ignored once the activity is
        // finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // An "ok" reply marks the connect step done, starts the bind spinner, stops the reminders
        // and polls for 30 tries. Any other reply sends the credentials again, so this repeats
        // until "ok" arrives.
        if (data == "ok") {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.step5ConnectLoading.stop()
                binding.step5ConnectLoading.setBackgroundResource(R.drawable.check_circle)
                binding.step5ConnectLoading.disableCustomDraw()
                binding.step5BindLoading.start()
                sqrDistanceWarnTimer?.cancel()
                sqrDistanceWarnTimer = null
                findDevicestateFunV2(30)
            }
        } else {
            connectNet()
        }
    }

    /**
     * The remaining observer callbacks are required by the interface but ignored on this page.
     */
    override fun onConnectionStateChanged(isConnected: Boolean) {
    }

    override fun onError(errorCode: Int, errorMessage: String) {
    }

    override fun onFindWriteAndReadCharacteristics(hasChar: Boolean) {
    }

    override fun onDeviceDiscovered(device: BluetoothDevice, scanRecord: String?) {
    }

    override fun onScanStateChanged(isScanning: Boolean) {
    }
}
