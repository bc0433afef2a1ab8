/*
 * Hands a home Wi-Fi name, password and a server-issued device key to a camera that is not yet
 * online, then waits for the camera to report itself online. The key is fetched first, and only
 * then is the screen built. The app joins the camera's own access point, named "IPC_" plus the
 * serial, if the phone is not already on it. It then broadcasts the payload over UDP while a
 * listener waits for an "ok" reply. Meanwhile the server is polled once a second, falling back to
 * a scannable QR code of the same payload after 60 polls. The shared sendStart flag ties the
 * sender, the receiver and the fallback together.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Bundle
import android.util.Log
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
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.LoadingView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityNetOfflineBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.utils.LogUtil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Expects the extras "sn", "password" and "ssid" in the starting intent; key, binding, socket and
 * sendPacket stay uninitialised until deviceKey succeeds.
 */
class NetOfflineActivity : AppCompatActivity() {
    private val TAG = this::class.simpleName.toString()
    lateinit var binding: ActivityNetOfflineBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var sn: String
    private var isQR = false
    private lateinit var password: String
    private lateinit var ssid: String
    private lateinit var key: String

    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var deviceWifiSSID: String
    private lateinit var sendPacket: DatagramPacket
    private lateinit var socket: DatagramSocket
    /**
     * True while a send session is running; startSend sets it, and the receiver, the sender's end,
     * onlineCheck's fallback and onlineCheckQR's timeout clear it, which makes the sender leave
     * its loop after its next delay.
     */
    var sendStart = false
    private var isSuccess = false
    /**
     * Set only when connectDeviceWifi's request is granted; when it stays null, the UDP socket
     * uses the default network.
     */
    private var deviceNetwork: Network? = null
    lateinit var loadingView: LoadingView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isQR = false
        // A missing extra becomes the text "null" here, because Kotlin's toString on a null
        // String? returns that word.
        sn = intent.getStringExtra("sn").toString()
        password = intent.getStringExtra("password").toString()
        ssid = intent.getStringExtra("ssid").toString()

        // The layout is not set in onCreate; it waits for deviceKey to get a key from the server.
        deviceKey(sn)
    }
    private fun deviceKey(sn: String) {
        lifecycleScope.launch {
            val response =
                ApiTools.deviceKey(this@NetOfflineActivity,ApiTools.productIdCamera, sn)
            // A null response, a server error, or an activity that is finishing or no longer
            // active ends the flow with a dialog, so no layout, socket or polling is started.
            if (response == null || response.error != null || isFinishing || !isActive) {
                launch(Dispatchers.IO) {
                    try {
                        // 使用 withContext 切换到主线程来显示对话框
                        withContext(Dispatchers.Main) {
                            IOTApplication.showDialog(
                                this@NetOfflineActivity,
                                R.string.operation_failed,
                                R.string.device_abnormal,
                                R.string.xml_changembl_btnY,
                                null,
                                null,
                                null,
                                Color.BLACK,
                                Color.BLACK
                            )
                        }
                    } catch (e: Exception) {
                        // 如果发生错误，也需要在主线程显示
                        withContext(Dispatchers.Main) {
                            IOTApplication.showDialog(
                                this@NetOfflineActivity,
                                R.string.cardSDFragment7,
                                e.message ?: "未知错误",
                                R.string.xml_changembl_btnY,
                                null,
                                null,
                                null,

                                )
                        }

                    }
                }
                return@launch
            }

            // The key must be set before initUdpPacket and showQRcode, which both read it.
            key = response.key
            binding = ActivityNetOfflineBinding.inflate(layoutInflater)
            setContentView(R.layout.activity_net_offline)
            supportActionBar?.hide()
            ExtendTools.controllWindow(this@NetOfflineActivity, this@NetOfflineActivity, binding.netOfflineActivityRoot)
            myToolbar = binding.myToolbar
            myToolbar.setOnBackClick {
                finish()
            }
            // Keeps the screen on while the transfer and up to four minutes of polling run.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            deviceWifiSSID = "IPC_$sn"
            setContentView(binding.root)
            connectivityManager =
                this@NetOfflineActivity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            initUdpPacket()
            binding.step5Animation.startCircleAnimation(getColor(R.color.gray))
            loadingView = binding.step5ConnectLoading
            loadingView.start()
            // If the phone is already joined to the camera's access point, sending starts at once;
            // otherwise it starts from the network callback once the join succeeds.
            val currentWifiSSID = getCurrentWifiSSID()
            if (currentWifiSSID != deviceWifiSSID) {
                connectDeviceWifi()
            }
            else
                startSend()
            // Polling starts right away, whether or not the UDP send has begun or got a reply.
            onlineCheck()

        }

    }


    /**
     * Builds the payload by putting each field's UTF-8 byte length, as two decimal digits, before
     * the field. For example, ssid "Home", password "12345678" and key "abc" give
     * "04Home0812345678" followed by "03abc". A length of 100 or more prints as three digits.
     */
    private fun initUdpPacket() {
        val ssidLen = String.format("%02d", ssid.toByteArray().size)
        val passwordLen = String.format("%02d", password.toByteArray().size)
        val keyLen = String.format("%02d", key.toByteArray().size)

        val msg = ssidLen + ssid + passwordLen + password + keyLen + key
        val msgBytes = msg.toByteArray()

        // The packet goes to port 8888 at a fixed broadcast address; the socket enables broadcast
        // before sending.
        sendPacket =
            DatagramPacket(msgBytes, msgBytes.size, InetAddress.getByName("192.168.1.255"), 8888)
    }

    /**
     * Reads the SSID the phone is currently joined to, for comparison with deviceWifiSSID.
     */
    private fun getCurrentWifiSSID(): String {
        val wifiManager =
            this@NetOfflineActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        val ssid = wifiInfo.ssid
        // 路由器名称前后有引号，需要去除
        return ssid.substring(1, ssid.length - 1)
    }

    /**
     * Asks the system for a Wi-Fi network matching only the camera's SSID; the platform may prompt
     * the user to approve the join.
     */
    private fun connectDeviceWifi() {
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder().setSsid(deviceWifiSSID).build()
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()

        connectivityManager.requestNetwork(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Stored before startSend so that the new socket is bound to this network, not
                    // to the phone's default route.
                    deviceNetwork = network

                   startSend()
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                }
            }
        )
    }

    /**
     * Runs one send session: a receiver coroutine and a sender coroutine share one socket. The
     * sendStart guard stops a second call, for example a repeated onAvailable, from opening
     * another socket.
     */
    private fun startSend() {
        if (sendStart) return
        sendStart = true;
        isSuccess = false
        socket = DatagramSocket()
        // Binding sends the broadcast out through the camera's access point even though it has no
        // internet access.
        deviceNetwork?.bindSocket(socket)
        socket.broadcast = true
        lifecycleScope.launch(Dispatchers.IO) {
            // The reply buffer holds 8 bytes, and longer replies are cut to that length.
            val buffer = ByteArray(8)
            val packet = DatagramPacket(buffer, buffer.size)
            while (sendStart) {
                try {
                    // Zeroing the buffer before each receive keeps bytes from an earlier, longer
                    // datagram out of the next check.
                    buffer.fill(0x00)
                    socket.receive(packet)
                    val data = packet.data
                    val recvStr = String(data)
                    // Any datagram that does not start with "ok" is ignored, and the loop waits
                    // again.
                    if (!recvStr.startsWith("ok")) continue
                    sendStart = false
                    isSuccess = true
                    return@launch
                } catch (e: Exception) {
                    Log.e(TAG, "receive: ${e.message}")
                    // Any receive error ends the listener, including the one thrown when the
                    // sender closes the socket.
                    return@launch
                }
            }
        }

        // Sends the payload up to 50 times, 50 ms apart, so about 2.5 s plus send time, and stops
        // early once the receiver has cleared sendStart.
        lifecycleScope.launch(Dispatchers.IO) {
            for (index in 0 until 50) {
                try {
                    socket.send(sendPacket)
                    LogUtil.d(TAG, "send index: $index")
                } catch (e: Exception) {
                    LogUtil.e(TAG, "send: ${e.message}")
                }
                delay(50)
                if (!sendStart) break
            }
            sendStart = false
            // Closing the socket here also unblocks the receiver, which is still waiting in
            // receive if no "ok" came.
            socket.close()
        }
    }
    /**
     * Polls the server's device state up to 60 times, one second apart; a response counts only
     * when it has no error and online equals 1.
     */
    private fun onlineCheck(){
        lifecycleScope.launch(Dispatchers.IO) {
            for (index in 0 until 60) {
                LogUtil.d(TAG, "onlineCheck: $index")
                val response =
                    ApiTools.deviceState(this@NetOfflineActivity,ApiTools.productIdCamera, sn)

                if (response != null) {
                    if (response.error == null) {
                        if (response.online != null) {
                            if (response.online == 1) {
                                // View changes are posted to the main thread because this loop
                                // runs on the IO dispatcher.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    loadingView.disableCustomDraw()
                                    loadingView.stop()
                                    loadingView.setBackgroundResource(R.drawable.check_circle)
                                }
                                val intent = Intent(this@NetOfflineActivity, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                GlobalFlags.resetIndex = true
                                startActivity(intent)
                                overridePendingTransition(0, 0)
                                finish()
                                return@launch
                            }
                        }
                    }
                }
                delay(1000)
                // After the last of the 60 polls, the animation gives way to the QR code and a
                // second, longer polling loop.
                if (index>=59 && !isQR) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Stops any send session still running, since the user will now pass the
                        // payload by QR code.
                        sendStart = false
                        binding.step5Animation.visibility =View.GONE
                        binding.qrcodeImageView.visibility =View.VISIBLE
                        showQRcode()
                        onlineCheckQR()
                    }
                }

            }

        }
    }
    /**
     * Polls the same online state up to 180 more times, one second apart, while the QR code is
     * shown.
     */
    fun onlineCheckQR(){
        lifecycleScope.launch(Dispatchers.IO) {
            for (index in 0 until 180) {
                LogUtil.d(TAG, "onlineCheck: $index")
                val response =
                    ApiTools.deviceState(this@NetOfflineActivity,ApiTools.productIdCamera, sn)

                if (response != null) {
                    if (response.error == null) {
                        if (response.online != null) {
                            if (response.online == 1) {
                                val intent = Intent(this@NetOfflineActivity, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                GlobalFlags.resetIndex = true
                                startActivity(intent)
                                overridePendingTransition(0, 0)
                                finish()
                                return@launch
                            }
                        }
                    }
                }
                delay(1000)
                // After the last poll, a warning dialog appears; its confirm button goes back to
                // MainActivity without setting GlobalFlags.resetIndex.
                if (index>=179) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        sendStart = false
                        IOTApplication.showDialog(
                            this@NetOfflineActivity,
                            R.string.warn,
                            getString(R.string.bind_error),
                            R.string.xml_changembl_btnY,
                            { _, _ ->
                                val intent = Intent(this@NetOfflineActivity, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                overridePendingTransition(0, 0)
                                finish()
                            },
                            null,
                            null,
                            Color.BLACK,
                            Color.BLACK
                        )
                    }

                }

            }

        }
    }

    /**
     * Encodes the same length-prefixed payload as initUdpPacket, in the order ssid, password, key,
     * into a 300 by 300 QR bitmap on the image view.
     */
    fun showQRcode() {
        //ssid
        val ssidLen = String.format("%02d", ssid.toByteArray().size)
        //设备key
        val keyLen = String.format("%02d", key.toByteArray().size)
        //密码
        val passwordLen = String.format("%02d", password.toByteArray().size)
        //组装成字符串
        val qrcodeStr = "" + ssidLen + ssid + passwordLen + password + keyLen + key
        try {
            val hints: MutableMap<EncodeHintType, Any?> =
                EnumMap(EncodeHintType::class.java)
            // UTF-8 matches the byte lengths counted above, low error correction keeps the code
            // less dense, and a zero margin leaves no blank border.
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 0
            val matrix = MultiFormatWriter().encode(
                qrcodeStr, BarcodeFormat.QR_CODE,
                300, 300, hints
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(matrix)
            binding.qrcodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }
}
