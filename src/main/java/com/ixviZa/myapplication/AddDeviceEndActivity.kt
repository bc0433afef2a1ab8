/*
 * Runs the final step of adding a camera: it joins the device's own access point named "IPC_" plus
 * the serial, then keeps sending the home WiFi name, password and token over UDP until the device
 * answers "ok". onCreate reads the extras and builds length prefixes, and onStart either requests
 * the access point through connWifi or starts listening and sending at once. On "ok" the listener
 * closes the socket, releases the temporary network and starts polling the server for the device's
 * online state. getDevStateAP then steps the three-row UI from online to bound to done. When
 * MainActivity.OFFLineNet is set, binding is skipped. The socket, executor, network callback and
 * coroutine scope are shared fields, released in onDestroy.
 */
package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.ixviZa.myapplication.databinding.ActivityAddDeviceEndBinding
import com.ixviZa.myapplication.utils.RadarView
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddDeviceEndActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddDeviceEndBinding

    /**
     * Set only in onDestroy; the polling loop in getDevOnline checks it so that loop stops once
     * the activity is gone.
     */
    internal var onDestroy = false
    /**
     * Filled from intent extras in onCreate; getStringExtra(...).toString() turns a missing extra
     * into the text "null" rather than a null value.
     */
    internal lateinit var pw: String
    internal lateinit var sn: String
    internal lateinit var ssid: String
    internal lateinit var token: String
    /**
     * Two-digit prefixes built in onCreate from the UTF-8 byte counts of pw, ssid and token;
     * counts of 100 or more give three characters.
     */
    private lateinit var pwLen: String
    private lateinit var ssidLen: String
    private lateinit var tokenLen: String

    /**
     * One UDP socket is shared by the send task and the receive loop. It is recreated in onStart
     * and after a code-1 reconnect, and set to null once "ok" arrives, which ends the receive
     * loop.
     */
    private var socket: DatagramSocket? = null

    private lateinit var radarView: RadarView
    /**
     * Cleared only in onDestroy; the receive loop runs while this is true and the socket is
     * non-null.
     */
    private var isWaitingForData = true
    /**
     * Replaced on each socketUDPData call after the old one is shut down; shutting it down also
     * cancels its periodic send task.
     */
    private var executor: ScheduledExecutorService? = null
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Assigned in connWifi; the isInitialized checks elsewhere use it to tell whether a temporary
     * network request was made.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * MainScope runs on the main thread, so dialogs and activity launches started in it happen on
     * the UI thread; it is cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()


    //链接设备
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_end)
        // 设置Toolbar为ActionBar
        setSupportActionBar(binding.toolbar)

        // 获取SupportActionBar，这是AppCompatActivity提供的ActionBar的实现
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.apply {
            title = "" // 设置标题
            setDisplayHomeAsUpEnabled(true) // 显示返回按钮
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The "key" extra is stored as token and is sent later as the third field of the UDP
        // message.
        sn = intent.getStringExtra("sn").toString()
        ssid = intent.getStringExtra("ssid").toString()
        pw = intent.getStringExtra("pw").toString()
        token = intent.getStringExtra("key").toString()

        // 将字符串转换为ByteArray
        val byteArray = ssid.toByteArray() // 默认使用UTF-8编码

        // 获取ByteArray的长度
        val byteArraySize = byteArray.size
        // Counts bytes, not characters: "home" gives "04", a 12-byte name gives "12", and each
        // non-ASCII character adds several bytes.
        ssidLen = if(byteArraySize < 10) {
            "0" + byteArraySize.toString()
        } else {
            byteArraySize.toString()
        }

        // 将字符串转换为ByteArray
        val byteArray2 = pw.toByteArray() // 默认使用UTF-8编码

        // 获取ByteArray的长度
        val byteArraySize2 = byteArray2.size
        pwLen = if(byteArraySize2 < 10) {
            "0" + byteArraySize2.toString()
        } else {
            byteArraySize2.toString()
        }

        // 将字符串转换为ByteArray
        val byteArray3 = token.toByteArray() // 默认使用UTF-8编码

        // 获取ByteArray的长度
        val byteArraySize3 = byteArray3.size
        tokenLen = if(byteArraySize3 < 10) {
            "0" + byteArraySize3.toString()
        } else {
            byteArraySize3.toString()
        }
    }

    /**
     * Runs each time the activity becomes visible, so the radar restarts and any earlier socket is
     * closed and replaced. If the phone is not on "IPC_<sn>", it requests that network with code
     * 0; otherwise it starts receiving and sending at once. A SocketException from creating the
     * socket falls back to the request with code 1, so onAvailable creates the socket again.
     */
    override fun onStart() {
        super.onStart()
        try {
            radarView = findViewById(R.id.radarView)
            radarView.startRadarAnimation()
            Glide.with(this)
                .load(R.drawable.icons8_maichong)
                .into(binding.imageView10)
            Glide.with(this)
                .load(R.drawable.icons8_loadingyuan)
                .into(binding.addDevOneImg)

            val ssid = getCurrentWifiSSID(this)
            if (socket != null) {
                socket?.close()
            }
            socket = DatagramSocket()
            if(ssid != "IPC_$sn") {
                connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!
                connWifi("IPC_$sn", "", 0)
            } else {
                getUDPData()
                socketUDPData()
            }
        } catch (e: SocketException) {
            connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!
            connWifi("IPC_$sn", "", 1)
        }
    }

    //获取WiFi名称
    @SuppressLint("NewApi")
    private fun getCurrentWifiSSID(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo

        return wifiInfo?.let {
            if (it.networkId != -1) {
                var ssid = it.ssid
                // Quotes are removed only when both ends are quote characters and the text is
                // longer than two, so a bare pair of quotes stays unchanged.
                if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                    ssid = ssid.substring(1, ssid.length - 1)
                }
                ssid
            } else {
                null
            }
        }
    }

    //链接WiFi
    @SuppressLint("NewApi")
    private fun connWifi(ssid: String, key: String, code: Int) {
        // Captured by the callback so the listener and sender start only on the first onAvailable
        // of this request, even if the network becomes available again.
        var isOne = true
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid) // 设置要连接的WiFi网络的SSID
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI) // 添加WiFi传输类型
            .setNetworkSpecifier(specifier)
            .build()

        if (::networkCallback.isInitialized) {
            // runCatching ignores the exception thrown when that callback was already
            // unregistered.
            runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        }
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            //连接可用
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                //连接成功，并绑定网络
                connectivityManager.bindProcessToNetwork(network)
                println("临时网络连接成功回调")

                if(isOne) {
                    if(code == 1) {
                        socket?.close()
                        socket = DatagramSocket()
                    }
                    isOne = false
                    //建立UDP监听，等待完成回调
                    getUDPData()
                    //开始定时发送消息
                    socketUDPData()
                }
            }

            //失去连接
            override fun onLost(network: Network) {
                super.onLost(network)
            }

            //连接失败
            override fun onUnavailable() {
                // The callback is not on the main thread, so the dialog is launched in
                // coroutineScope; a true result opens QR pairing, any other result closes this
                // screen.
                coroutineScope.launch {
                    if(MainActivity.showAlertExt(this@AddDeviceEndActivity, "未找到设备", "未找到设备，是否使用扫码配网")) {
                        val intent = Intent(this@AddDeviceEndActivity, AddDeviceSQRActivity::class.java)
                        intent.putExtra("sn", sn)
                        // The qualifier picks the home network field, because a bare ssid here
                        // would be connWifi's parameter holding the device's access point name.
                        intent.putExtra("ssid", this@AddDeviceEndActivity.ssid)
                        intent.putExtra("pw", pw)
                        intent.putExtra("token", token)
                        startActivity(intent)
                    } else {
                        // 执行回退操作
                        finish() // 关闭当前Activity
                    }
                }
            }
        }

        // 发起连接请求
        connectivityManager.requestNetwork(request, networkCallback)
    }

    //给二维码发送消息
    private fun socketUDPData() {
        val message = "$ssidLen$ssid$pwLen$pw$tokenLen$token"
        var count = 0 // 初始化计数器

        // 创建调度器
        executor?.shutdown()
        executor = Executors.newSingleThreadScheduledExecutor()

        // 安排定时任务
        val task = Runnable {
            // The run after the 200th send reaches the else branch, which stops the schedule
            // instead of sending.
            if (count < 200) { // 最多200次
                // 将消息转换为字节数组
                val sendData = message.toByteArray()

                try {
                    // 创建发送数据包
                    val sendPacket = DatagramPacket(sendData, sendData.size, InetAddress.getByName("192.168.1.255"), 8888)

                    // 发送数据
                    socket?.send(sendPacket)
                } catch (e: Exception) {
                    // A send failure ends the schedule the same way as running out of attempts.
                    executor?.shutdown()
                    stopSendingDataToQRcode()
                    return@Runnable
                }
                println("消息已发送  count：$count")

                count++ // 更新计数器
            } else {
                executor?.shutdown() // 停止调度器

                stopSendingDataToQRcode()
            }
        }

        // 每100毫秒执行一次任务
        executor?.scheduleAtFixedRate(task, 0, 100, TimeUnit.MILLISECONDS)
    }

    //停止给二维码发送消息执行
    private fun stopSendingDataToQRcode() {
        coroutineScope.launch {
            if(MainActivity.showAlertRest(this@AddDeviceEndActivity, "提示", "设备连接失败，请使用扫码配网")) {
                val intent = Intent(this@AddDeviceEndActivity, AddDeviceSQRActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("ssid", ssid)
                intent.putExtra("pw", pw)
                intent.putExtra("token", token)
                startActivity(intent)
            } else {
                // 执行当前WiFi名称和配对SSID进行逻辑判断
                executor?.shutdown()

                // This local sn holds the current SSID and hides the field, so the next line
                // reaches the serial through this@AddDeviceEndActivity.
                val sn = getCurrentWifiSSID(this@AddDeviceEndActivity)
                if(sn != "IPC_"+ this@AddDeviceEndActivity.sn) {
                    connectivityManager = ContextCompat.getSystemService(this@AddDeviceEndActivity, ConnectivityManager::class.java)!!
                    connWifi("IPC_" + this@AddDeviceEndActivity.sn, "", 1)
                } else {
                    getUDPData()
                    socketUDPData()
                }
            }
        }
    }

    //远程监听UDP返回
    private fun getUDPData() {
        GlobalScope.launch(Dispatchers.IO) {
            val buffer = ByteArray(1024)
            val packet = DatagramPacket(buffer, buffer.size)

            while (isWaitingForData && socket != null) {
                try {
                    // The elvis break leaves the loop if the socket was set to null after the
                    // while check.
                    socket?.receive(packet) ?: break
                    // packet.data is the whole 1024-byte buffer, so a reply "ok" comes with
                    // trailing zero bytes; dropping every zero byte makes it compare equal to
                    // "ok".
                    val message = removeNullChars(packet.data)
                    val message2 = String(message)
                    if(message2 == "ok") {
                        executor?.shutdown()
                        socket?.close()
                        socket = null
                        println("收到消息 ok")
                        // 仅在曾发起临时网络连接时解除绑定
                        if (::connectivityManager.isInitialized && ::networkCallback.isInitialized) {
                            connectivityManager.bindProcessToNetwork(null)
                            connectivityManager.unregisterNetworkCallback(networkCallback)
                        }

                        // The 4000 ms wait runs on coroutineScope before server polling starts, so
                        // it is cancelled if the activity is destroyed.
                        coroutineScope.launch {
                            delay(4000)
                            getDevOnline()
                        }
                        break
                    }
                } catch (e: SocketException) {
                }
            }
        }
    }

    //去除二维码返回字节数组中的空字符（占位）
    fun removeNullChars(input: ByteArray): ByteArray {
        val filteredBytes = ArrayList<Byte>()

        for (byte in input) {
            // 检查字节是否不是空字符
            if (byte.toInt() != 0) {
                filteredBytes.add(byte)
            }
        }

        return filteredBytes.toByteArray()
    }

    //查询设备是否上线
    internal fun getDevOnline() {
        val dt = JSONObject()
            .put("productId", MainActivity.productId)
            .put("sn", sn)

        coroutineScope.launch {
            var data = MainActivity.requestALL(MainActivity.meiJuACT().getString("DeviceState"), dt, false, true, this@AddDeviceEndActivity, this@AddDeviceEndActivity)

            while(true) {
                if(data.has("error")) {
                    if(MainActivity.showAlertRest(this@AddDeviceEndActivity, "查询设备状态失败", data.getString("error"))) {
                        break
                    }
                } else {
                    if(data.getInt("online") == 1) {
                        getDevStateAP(1)
                        break
                    }
                    if(onDestroy) {
                        break
                    }
                    delay(1000)
                }

                data = MainActivity.requestALL(MainActivity.meiJuACT().getString("DeviceState"), dt, false, true, this@AddDeviceEndActivity, this@AddDeviceEndActivity)
            }
        }
    }

    //绑定设备
    internal fun bindingDevice() {
        val dt = JSONObject()
            .put("productId", MainActivity.productId)
            .put("sn", sn)
            .put("name", "智能电池摄像机")

        coroutineScope.launch {
            val data = MainActivity.requestALL(MainActivity.meiJuACT().getString("DeviceBind"), dt, false, true, this@AddDeviceEndActivity, this@AddDeviceEndActivity)
            if(data.has("error")) {
                if(MainActivity.showAlertRest(this@AddDeviceEndActivity, "设备绑定失败", data.getString("error"))) {
                    val intent = Intent(this@AddDeviceEndActivity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    finish()
                } else {
                    delay(1000)
                    bindingDevice()
                }
            } else {
                getDevStateAP(2)
            }
        }
    }

    //延时后进入最后一步
    private fun devCommand() {
        coroutineScope.launch {
            delay(1000)
            getDevStateAP(3)
        }
    }

    //改变设备页面UI
    internal fun getDevStateAP(setCode: Int) {
        if(setCode == 1) {
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevOneImg)
            Glide.with(this)
                .load(R.drawable.icons8_loadingyuan)
                .into(binding.addDevTowImg)

            if(MainActivity.OFFLineNet) {
                getDevStateAP(2)
            } else {
                bindingDevice()
            }
        } else if (setCode == 2) {
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevTowImg)
            Glide.with(this)
                .load(R.drawable.icons8_loadingyuan)
                .into(binding.addDevThereImg)

            devCommand()
        } else if (setCode == 3) {
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevThereImg)

            MainActivity.reqDevList = true
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings back the MainActivity already in the task rather
            // than stacking a new one above this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }

    // 处理Toolbar按钮点击事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears isWaitingForData before closing the socket, so the blocked receive throws and the
     * loop then sees the flag false and exits. Also stops the send schedule and radar, and
     * releases the process binding and callback when a request was made. Cancelling the scope
     * stops the polling and retry loops at their next suspension point.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroy = true
        executor?.shutdown()
        radarView.stopRadarAnimation()
        isWaitingForData = false
        socket?.close()
        if (::connectivityManager.isInitialized && ::networkCallback.isInitialized) {
            connectivityManager.bindProcessToNetwork(null)
            runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        }
        coroutineScope.cancel()
    }
}
