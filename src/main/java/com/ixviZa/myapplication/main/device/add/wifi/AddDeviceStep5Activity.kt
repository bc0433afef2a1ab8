/*
 * Registers a new camera over Wi-Fi from the data passed in by AddDeviceStep2Activity, then binds
 * it to the current project. In AP mode it joins the camera's own hotspot if needed, repeatedly
 * sends a length-prefixed SSID/password/key packet over UDP until the camera replies "ok", and at
 * the same time polls the server every second until the device reports online. The same payload
 * can also be shown as a QR code for the QR path, polled by onlineCheckQR. Once the device is
 * online, bindDevice adds it to the project; on failure, bindFail falls back to retryAddProject
 * and finally to errorBind's dialog.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.LoadingView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddDeviceStep5Binding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.add.AddDeviceStep2Activity
import com.ixviZa.myapplication.utils.LogUtil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddDeviceStep5Activity : AppCompatActivity() {

    private val TAG = AddDeviceStep5Activity::class.java.simpleName

    /**
     * Deserialized from the launch intent in onCreate; its ssid, password and key must be
     * non-null, because the packet and QR builders force-unwrap them.
     */
    lateinit var addDevice: AddDeviceStep2Activity.AddDevice

    /**
     * Fixed to "AP" in onCreate, which selects the hotspot plus UDP flow below.
     */
    private lateinit var connectType: String
    /**
     * Set by retryAddProject and cancelled on success, in errorBind and in onDestroy.
     */
    internal var retryAddProjectJob: Job? = null
    private lateinit var myToolbar: MyToolBar
    /**
     * Only the QR polling loop is stored here, so onDestroy can stop it.
     */
    private var onlineCheckQRJob: Job? = null
    /**
     * While true, the 30-second AP online check does not report failure at its end.
     */
    private var isQR: Boolean = false

    lateinit var binding: ActivityAddDeviceStep5Binding
    lateinit var loadingView: LoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceStep5Binding.inflate(layoutInflater)
        connectType = "AP"
        isQR = false
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(
            this,
            this,
            findViewById<View>(R.id.add_device_step05_root)
        )

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device))
        myToolbar.setOnBackClick { finish() }

        // The online check and retry loops can run for minutes, so the screen is kept on while
        // this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The extra is keyed by the simple class name; on API 33+ the typed overload is used, and
        // the !! throws if the caller omitted it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addDevice = intent.getSerializableExtra(
                AddDeviceStep2Activity.AddDevice::class.simpleName,
                AddDeviceStep2Activity.AddDevice::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            addDevice =
                intent.getSerializableExtra(AddDeviceStep2Activity.AddDevice::class.simpleName) as AddDeviceStep2Activity.AddDevice
        }

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The camera's hotspot name is derived from its serial, e.g. sn "A1B2" gives "IPC_A1B2",
        // and is compared with the current SSID below.
        deviceWifiSSID = "IPC_${addDevice.sn}"
        // Must run before startSend, since sendPacket is lateinit and is read by the sender
        // coroutine.
        initUdpPacket()

        binding.step5Animation.startCircleAnimation(this.getColor(R.color.gray))

        loadingView = binding.step5ConnectLoading
        loadingView.start()
        // If the phone is already on the camera hotspot, sending starts at once; otherwise it
        // starts from the network callback once the hotspot is available.
        if (connectType == "AP") {
            val ssid = getCurrentWifiSSID()
            if (ssid != deviceWifiSSID) {
                // 连接设备AP热点
                connectDeviceWifi()
            } else {
                // 开始发送设备连接信息
                startSend()
            }
            // Polling starts right away, in parallel with joining the hotspot and sending, rather
            // than after the camera answers.
            onlineCheck()
        } else if (connectType == "QR") {
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag ends the UDP sender after its current delay, and lets a later
        // startSend run again.
        sendStart = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the retry and QR jobs are held in fields; the other coroutines are in
        // lifecycleScope, which is cancelled when the activity is destroyed.
        retryAddProjectJob?.cancel()
        onlineCheckQRJob?.cancel()
        binding.step5Animation.stopAnimation()
        loadingView.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private lateinit var socket: DatagramSocket
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var deviceWifiSSID: String

    /**
     * 设置发送DatagramPacket
     */
    private lateinit var sendPacket: DatagramPacket
    /**
     * Builds the payload as byte length, value, three times over, each length zero-padded to two
     * digits: ssid "Home", password "12345678", key "abc" gives "04Home0812345678" + "03abc". The
     * lengths count UTF-8 bytes, not characters.
     */
    private fun initUdpPacket() {

        val ssidLenStr: String = String.format("%02d", addDevice.ssid!!.toByteArray().size)
        val passwordLenStr: String = String.format("%02d", addDevice.password!!.toByteArray().size)
        val keyLenStr: String = String.format("%02d", addDevice.key!!.toByteArray().size)
        val checkString: String = ssidLenStr + addDevice.ssid + passwordLenStr + addDevice.password + keyLenStr + addDevice.key
        LogUtil.d(TAG, "initUdpPacket: ${checkString.length}")
        val data: ByteArray = checkString.toByteArray()

        // The packet is built once and resent as-is by every loop in startSend, to the fixed
        // address and port here.
        sendPacket = DatagramPacket(
            data,
            data.size,
            InetAddress.getByName("192.168.1.255"),
            8888
        )
    }

    /**
     * 获取当前连接的WiFi的名称
     */
    @SuppressLint("WifiManagerPotentialLeak", "SuspiciousIndentation")
    private fun getCurrentWifiSSID(): String {
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = wifiManager.connectionInfo
        val ssid = info.ssid
        // WifiInfo reports the SSID wrapped in double quotes, so the first and last characters are
        // dropped: "\"IPC_A1B2\"" becomes IPC_A1B2.
        return ssid.substring(1, ssid.length - 1)
    }

    /**
     * 连接设备WiFi
     */
    private fun connectDeviceWifi() {
        // Asks only for this exact SSID with no passphrase, so the system joins the camera's open
        // hotspot.
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(deviceWifiSSID)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        // onAvailable may fire more than once; the sendStart guard in startSend keeps repeated
        // calls from opening a second socket.
        connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                startSend()
            }

            override fun onUnavailable() {
                LogUtil.d(TAG, "onUnavailable: 异常连接")
                super.onUnavailable()
            }
        })
    }

    /**
     * Shared by onPause and by the receiver and sender coroutines; either coroutine or onPause
     * setting it false stops the send loop.
     */
    internal var sendStart = false
    private fun startSend() {
        // Re-entry guard; a second call while sending is already in progress does nothing.
        if (sendStart) {
            return
        }
        sendStart = true
        // One socket is shared by both coroutines below and is closed only by the sender when it
        // finishes.
        socket = DatagramSocket()
        socket.broadcast = true
        lifecycleScope.launch(Dispatchers.IO) {
            // Replies are read into an 8-byte buffer; anything longer is cut off, which is enough
            // for the "ok" prefix test.
            val receiveByte = ByteArray(8)
            val receivePacket = DatagramPacket(receiveByte, receiveByte.size)
            while (sendStart) {
                try {
                    // Clearing the buffer keeps bytes from an earlier, longer reply from being
                    // read as part of a shorter one.
                    receiveByte.fill(0)
                    socket.receive(receivePacket)
                    val udpStr = String(receivePacket.data, StandardCharsets.UTF_8)
                    // An "ok" reply clears sendStart, which makes the sender stop after its next
                    // delay.
                    if (udpStr.startsWith("ok")) {
                        sendStart = false
                        break
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "receive: ${e.message}")
                    // Any receive error ends listening, including the error a blocked receive gets
                    // when the sender closes the socket.
                    break
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Sends up to 50 packets, 50 ms apart, for roughly 2.5 seconds; send errors are logged
            // and the loop carries on.
            var index = 0
            while (index < 50) {
                try {
                    socket.send(sendPacket)
                    LogUtil.d(TAG, "send index: $index")
                } catch (e: Exception) {
                    LogUtil.e(TAG, "send: ${e.message}")
                }
                delay(50)
                // Stops early once the receiver, onPause, or another path has cleared the flag.
                if (sendStart) {
                    index++
                } else {
                    break
                }
            }
            // Clearing the flag and closing the socket also unblocks the receiver, so neither
            // coroutine outlives the other for long.
            sendStart = false
            socket.close()
        }
    }

    private fun onlineCheck() {
        // The range 0..30 is inclusive, giving 31 polls one second apart.
        val checkTime = 30
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0..checkTime) {
                LogUtil.d(TAG, "onlineCheck: $i")
                val deviceStateResponse =
                    ApiTools.deviceState(
                        this@AddDeviceStep5Activity,
                        productId = ApiTools.productIdCamera,
                        sn = addDevice.sn
                    )

                // isActive belongs to this coroutine, so a cancelled scope does not start a bind
                // after the activity is torn down.
                if (deviceStateResponse != null
                    && deviceStateResponse.error == null
                    && deviceStateResponse.online == 1
                    && !isFinishing
                    && isActive
                ) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        loadingView.stop()
                    }

                    bindDevice()

                    break
                }
                delay(1000)
                // Reached only after the last poll and its delay; bindFail with the offline text
                // then switches to retryAddProject rather than showing a dialog.
                if (i == checkTime && !isQR) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        bindFail(getString(R.string.device_offline_warn))
                    }
                }
            }
        }
    }

    internal fun onlineCheckQR() {
        // The range 0..179 gives 180 polls, about three minutes at one per second.
        val checkTime = 179
        onlineCheckQRJob = lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0..checkTime) {
                LogUtil.d(TAG, "onlineCheck: $i")
                val deviceStateResponse =
                    ApiTools.deviceState(
                        this@AddDeviceStep5Activity,
                        productId = ApiTools.productIdCamera,
                        sn = addDevice.sn
                    )

                if (deviceStateResponse != null
                    && deviceStateResponse.error == null
                    && deviceStateResponse.online == 1
                    && !isFinishing
                    && isActive
                ) {

                    lifecycleScope.launch(Dispatchers.Main) {
                        loadingView.stop()
                    }

                    bindDevice()

                    break
                }
                delay(1000)
                // On the last poll the failure is reported on the main thread, and then the job
                // cancels itself so no further work runs.
                if (i >= 179) {
                    withContext(Dispatchers.Main) {
                        bindFail(getString(R.string.device_offline_warn))
                    }
                    onlineCheckQRJob?.cancel()
                }
            }
        }
    }

    fun showQRcode() {
        // Encodes the same payload as initUdpPacket into a 300x300 QR bitmap; an encoding error is
        // only printed, and the image view is left unchanged.
        val ssidLenStr: String = String.format("%02d", addDevice.ssid!!.toByteArray().size)
        val passwordLenStr: String = String.format("%02d", addDevice.password!!.toByteArray().size)
        val keyLenStr: String = String.format("%02d", addDevice.key!!.toByteArray().size)
        val checkString: String = ssidLenStr + addDevice.ssid + passwordLenStr + addDevice.password + keyLenStr + addDevice.key
        try {
            val hints2 = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints2[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            // Low error correction and zero margin keep the modules as large as possible within
            // the fixed bitmap size.
            hints2[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints2[EncodeHintType.MARGIN] = 0
            val matrix = MultiFormatWriter().encode(
                checkString,
                BarcodeFormat.QR_CODE, 300, 300, hints2
            )
            val encoder = BarcodeEncoder()
            val bitmap: Bitmap = encoder.createBitmap(matrix)//BarcodeEncoder提供生成bitmap方法
            binding.qrcodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    internal fun bindDevice() {

        lifecycleScope.launch(Dispatchers.IO) {

            // The project being bound must be set in GlobalFlags beforehand; the !! throws if it
            // is null.
            val projectId = GlobalFlags.bindingPid!!
            val sn = addDevice.sn
            val sourceId = ApiTools.productIdCamera
            val name = addDevice.name ?: getString(R.string.default_camera_name)
            // This call passes group 30, while retryAddProject passes 1.
            val groupId = 30
            val response = ApiTools.projectAddDevice(
                this@AddDeviceStep5Activity,
                sourceId,
                projectId,
                sn,
                name,
                groupId
            )
            lifecycleScope.launch(Dispatchers.Main) {
                // The result is handled on the main thread because it starts an activity and may
                // show a dialog.
                if (response != null && response.error == null) {
                    val intent = Intent(this@AddDeviceStep5Activity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and drops
                    // the add-device screens above it; resetIndex is set for MainActivity to act
                    // on.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    GlobalFlags.resetIndex = true
                    overridePendingTransition(0, 0)
                    finish()
                } else {
                    // A failed bind reuses the offline text, so bindFail routes it into
                    // retryAddProject(180).
                    bindFail(getString(R.string.device_offline_warn))
                }
            }
        }
    }

    /**
     * Calls projectAddDevice again and again until one main-thread handler sees success, or until
     * tryNum failures have been counted.
     */
    private fun retryAddProject(tryNum: Int = 50) {
        // Incremented by each result handler on the main thread
        var saveTryNum = 0
        // Launched without a dispatcher, so the loop and its result handlers share the main thread
        // and saveTryNum is touched by only one thread.
        retryAddProjectJob = lifecycleScope.launch {
            var response: ProjectAddDeviceResponse? = null
            while (true) {
                val projectId = GlobalFlags.bindingPid!!
                val sourceId = ApiTools.productIdCamera
                val name = addDevice.name ?: getString(R.string.default_camera_name)
                response =
                    ApiTools.projectAddDevice(
                        this@AddDeviceStep5Activity,
                        sourceId,
                        projectId,
                        addDevice.sn,
                        name,
                        1
                    )

                // The count lags behind the calls because each increment comes from a handler
                // launched after an earlier call, so a few more calls than tryNum may be made.
                if (saveTryNum >= tryNum) {
                    break
                }

                val result = response
                // The current response is captured in a val so the handler checks the result it
                // was launched for, not whatever response holds later.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (result != null && result.error == null) {
                        retryAddProjectJob?.cancel()
                        val intent = Intent(this@AddDeviceStep5Activity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        GlobalFlags.resetIndex = true
                        overridePendingTransition(0, 0)
                        finish()
                    } else {
                        saveTryNum++
                    }
                }
            }

            // After the loop ends, the last response, if any, is shown through errorBind; a null
            // last response shows nothing.
            response?.let { errorBind(it) }
        }
    }

    internal fun errorBind(response: ProjectAddDeviceResponse) {
        // Stops the retry loop so no further handlers navigate away while the dialog is open.
        retryAddProjectJob?.cancel()
        IOTApplication.showDialog(
            this, R.string.notice, getString(R.string.device_bind_fail)
                    + (response.error?.code ?: ""),
            R.string.xml_changembl_btnY,
            { dialog, which ->
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            },
            null, null,
            0xFF000000.toInt(), 0xFF000000.toInt()
        )
    }

    internal fun bindFail(str: String) {

        // The choice is made by comparing the text itself, so only the offline-warning string
        // leads to a retry; any other message shows a dialog.
        if (str == getString(R.string.device_offline_warn)) {
            // 180 failed attempts have to be counted before errorBind's dialog appears.
            retryAddProject(180)
        } else {
            IOTApplication.showDialog(
                this, R.string.notice,
                str,
                R.string.xml_changembl_btnY,
                { dialog, which ->
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    GlobalFlags.resetIndex = true
                    overridePendingTransition(0, 0)
                    finish()
                },
                null, null,
                0xFF000000.toInt(), 0xFF000000.toInt()
            )
        }
    }

    internal fun cancelWifiSearch() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Passing null removes any binding of the process to a particular network, so later
        // traffic again uses the default network.
        connectivityManager.bindProcessToNetwork(null)
    }
}
