/*
 * Holds one BLE session, made of three parts: a general scan that reports devices whose
 * advertisement parses as provisioning text, a filtered scan that reads protocol replies from one
 * device's advertisements, and at most one GATT connection. startScan and connects pass through
 * runWhenReady, which either runs the action or parks it while the bound LauncherHost activity
 * asks for permissions or Bluetooth; the result methods resume it. A connection is ready after
 * service discovery, characteristic selection and, when possible, the CCCD write. Each failure
 * closes it and retries a second later, at most three times in a row. initialize or bindActivity
 * must run before the adapter is read.
 */
package com.ixviZa.myapplication.main.device.add.blue

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.utils.LogUtil
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * BLE 配网工具: 扫描设备广播, 建立 GATT 通道, 收发协议包。
 * 协议包格式: 第一个字节为 type, 其余为 payload。
 * 所有观察者回调都在主线程执行。
 */
@SuppressLint("MissingPermission")
object BleToolManagerV2 {
    private const val TAG = "BlueToolV2"
    /**
     * Reply type watched by startProvisionStatusScan.
     */
    private const val TYPE_WIFI_STATUS = 4
    // 连续失败超过此次数后不再自动重连
    private const val MAX_AUTO_RECONNECT = 3
    private const val RECONNECT_DELAY_MS = 1_000L
    /**
     * Standard descriptor whose write turns notifications or indications on for the read
     * characteristic.
     */
    private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    // GAP / GATT 通用服务不是协议通道
    private val GENERIC_SERVICES = setOf(
        UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"),
        UUID.fromString("00001801-0000-1000-8000-00805f9b34fb")
    )

    /**
     * Only onFindWriteAndReadCharacteristics and onError must be implemented; the rest default to
     * doing nothing.
     */
    interface BleStateObserver : BleDiscoveryObserver {
        fun onFindWriteAndReadCharacteristics(state: Boolean)
        fun onError(errorCode: Int, message: String)
        fun onDataReceived(data: String) {}
        fun onConnectionStateChanged(connected: Boolean) {}
        fun onScanStateChanged(scanning: Boolean) {}
        fun onPacketReceived(type: Int, payload: ByteArray) {}
        fun onDataWritten(type: Int, success: Boolean) {}
        fun onChannelInitializationFailed(reason: String) {}
    }

    /** 由页面提供开启蓝牙和申请权限的 launcher */
    interface LauncherHost {
        val btEnableLauncher: ActivityResultLauncher<Intent>
        val blePermissionLauncher: ActivityResultLauncher<Array<String>>
    }

    private lateinit var appContext: Context
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so an observer may unregister from inside a callback while iteration
     * continues over a stable snapshot.
     */
    private val observers = CopyOnWriteArraySet<BleStateObserver>()
    /**
     * Held weakly; the activity must also implement LauncherHost for permission and Bluetooth
     * requests to be launched.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var onLeScanDataFound: ((String, String, BluetoothDevice, Boolean) -> Unit)? = null
    /**
     * Single slot: a newer deferred action replaces an older one that has not yet run.
     */
    private var pendingAction: (() -> Boolean)? = null
    private var scanning = false
    private var responseScanDevice: BluetoothDevice? = null
    /**
     * Reply types that responseScanCallback passes on; the reply scan stops only when this set
     * becomes empty.
     */
    private val responseTypes = CopyOnWriteArraySet<Int>()
    @Volatile private var gatt: BluetoothGatt? = null
    @Volatile private var targetDevice: BluetoothDevice? = null
    @Volatile private var channelReady = false
    @Volatile private var connectFailureStreak = 0
    /**
     * Type byte of the last packet given to sendData, reported with the next
     * onCharacteristicWrite; -1 for an empty packet.
     */
    @Volatile private var lastWrittenType = -1
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var readCharacteristic: BluetoothGattCharacteristic? = null

    private val adapter: BluetoothAdapter?
        get() = (appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun bindActivity(activity: Activity, myContext: Context) {
        if (!::appContext.isInitialized) appContext = myContext.applicationContext
        activityRef = WeakReference(activity)
    }

    /** 页面回到前台时重新成为当前页面 */
    fun restoreActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun unbindActivity(activity: Activity? = null) {
        // Clears the binding only for the currently bound activity, or for any activity when
        // called without one. A late unbind from an older screen therefore cannot drop a newer
        // screen's binding. The parked action is dropped too, so a later permission result does
        // nothing.
        if (activity == null || activityRef?.get() === activity) {
            activityRef = null
            pendingAction = null
        }
    }

    fun registerObserver(observer: BleStateObserver) {
        observers.add(observer)
    }

    fun unregisterObserver(observer: BleStateObserver) {
        observers.remove(observer)
    }

    fun setOnLeScanDataFound(listener: (data: String, mac: String, device: BluetoothDevice) -> Unit) {
        onLeScanDataFound = { data, mac, device, _ -> listener(data, mac, device) }
    }

    fun setOnLeScanDataFound(listener: ((data: String, mac: String, device: BluetoothDevice, connectable: Boolean) -> Unit)?) {
        onLeScanDataFound = listener
    }

    /**
     * Only the low eight bits of type are kept: type 4 with payload [1, 2] gives [4, 1, 2], and
     * type 260 also starts with 4.
     */
    fun buildPacket(type: Int, payload: ByteArray): ByteArray = byteArrayOf(type.toByte()) + payload

    fun startScan() {
        runWhenReady {
            // With no scanner, the action returns false and no error is dispatched.
            val scanner = adapter?.bluetoothLeScanner ?: return@runWhenReady false
            if (!scanning) {
                scanner.startScan(null, scanSettings(), scanCallback)
                scanning = true
                dispatch { it.onScanStateChanged(true) }
            }
            true
        }
    }

    fun stopScan() {
        // Only the general scan stops here; the reply scan is stopped by stopProtocolResponseScan.
        if (!scanning) return
        scanning = false
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        dispatch { it.onScanStateChanged(false) }
    }

    fun connect(device: BluetoothDevice) {
        // Drops connectWithResult's answer, which is also true when the connect was only parked
        // behind a permission or Bluetooth request.
        connectWithResult(device)
    }

    /** 返回 false 表示系统未能发起连接 */
    fun connectWithResult(device: BluetoothDevice): Boolean = runWhenReady { openGatt(device) }

    fun isChannelReadyFor(device: BluetoothDevice): Boolean =
        channelReady && gatt?.device?.address == device.address

    /** GATT 连接仍存在(已连接或连接中) */
    fun isChannelUsableFor(device: BluetoothDevice): Boolean =
        gatt != null && targetDevice?.address == device.address

    fun getConnectFailureStreak(): Int = connectFailureStreak

    /**
     * Returns false without writing unless a connection and a write characteristic exist. The
     * write waits for a response when the characteristic supports that. The return value only says
     * whether the write started; onDataWritten reports the outcome.
     */
    fun sendData(data: ByteArray): Boolean {
        val g = gatt ?: return false
        val c = writeCharacteristic ?: return false
        c.writeType = if (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0)
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        @Suppress("DEPRECATION")
        c.value = data
        lastWrittenType = data.firstOrNull()?.toInt()?.and(0xFF) ?: -1
        @Suppress("DEPRECATION")
        return g.writeCharacteristic(c)
    }

    /**
     * The read value comes back through onCharacteristicRead and is reported like a notification.
     */
    fun readData(): Boolean {
        val g = gatt ?: return false
        val c = readCharacteristic ?: return false
        return g.readCharacteristic(c)
    }

    /** 扫描设备广播中的协议响应帧, 按 onPacketReceived 上报 */
    fun startProtocolResponseScan(type: Int, device: BluetoothDevice) {
        responseTypes.add(type)
        if (responseScanDevice?.address == device.address) return
        val scanner = adapter?.bluetoothLeScanner ?: return
        // Only one reply scan runs at a time; a new device replaces the old one.
        if (responseScanDevice != null) scanner.stopScan(responseScanCallback)
        responseScanDevice = device
        val filter = ScanFilter.Builder().setDeviceAddress(device.address).build()
        scanner.startScan(listOf(filter), scanSettings(), responseScanCallback)
    }

    fun startProvisionStatusScan(device: BluetoothDevice) = startProtocolResponseScan(TYPE_WIFI_STATUS, device)

    fun stopProtocolResponseScan(type: Int? = null) {
        // Without a type, every reply type is removed. The scan stops once none are left; for
        // example, after stopping type 4 while type 5 is still watched, the scan keeps running.
        if (type == null) responseTypes.clear() else responseTypes.remove(type)
        if (responseTypes.isEmpty() && responseScanDevice != null) {
            responseScanDevice = null
            adapter?.bluetoothLeScanner?.stopScan(responseScanCallback)
        }
    }

    fun onEnableBtResult(enabled: Boolean) {
        // Taken and cleared first, so each request result resumes the parked action at most once.
        val action = pendingAction
        pendingAction = null
        if (!enabled) dispatch { it.onError(-3, "蓝牙未开启") }
        else if (action != null) runWhenReady(action)
    }

    fun onBlePermissionsResult(grants: Map<String, Boolean>) {
        val action = pendingAction
        pendingAction = null
        // Any denied permission fails the whole action. When all are granted, the action goes back
        // through runWhenReady, which may next ask for Bluetooth to be turned on.
        if (grants.values.any { !it }) dispatch { it.onError(-2, "缺少蓝牙权限") }
        else if (action != null) runWhenReady(action)
    }

    fun release() {
        stopScan()
        stopProtocolResponseScan()
        pendingAction = null
        // Cleared before closeGatt so that a reconnect already posted by onChannelFailure finds a
        // different target and does not reopen.
        targetDevice = null
        connectFailureStreak = 0
        closeGatt()
    }

    // 权限和蓝牙开关就绪后执行, 否则经页面 launcher 申请后再执行
    private fun runWhenReady(action: () -> Boolean): Boolean {
        val bluetoothAdapter = adapter
        val host = activityRef?.get() as? LauncherHost
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(appContext, it) != PackageManager.PERMISSION_GRANTED
        }
        // Checks run in order. No adapter fails with -1. Missing permissions are requested through
        // the host, or fail with -2 when there is none. Bluetooth turned off is handled the same
        // way, failing with -3. Only then does the action run. A parked request returns true,
        // meaning the request was launched, not that the action ran.
        return when {
            bluetoothAdapter == null -> { dispatch { it.onError(-1, "设备不支持蓝牙") }; false }
            missing.isNotEmpty() && host != null -> {
                pendingAction = action
                host.blePermissionLauncher.launch(missing.toTypedArray()); true
            }
            missing.isNotEmpty() -> { dispatch { it.onError(-2, "缺少蓝牙权限") }; false }
            !bluetoothAdapter.isEnabled && host != null -> {
                pendingAction = action
                host.btEnableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)); true
            }
            !bluetoothAdapter.isEnabled -> { dispatch { it.onError(-3, "蓝牙未开启") }; false }
            else -> action()
        }
    }

    private fun scanSettings(): ScanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

    // 广播的第一个 AD 结构为厂商数据(0xFF), 内容为 "model@sn\r\n"
    private fun parseScanData(data: ByteArray?): String? {
        if (data == null || data.isEmpty()) return null
        // The first byte is the AD structure length, covering the type byte and the data; bytes
        // above 127 read as negative and fail the range check.
        val length = data[0].toInt()
        if (length !in 2..63 || length >= data.size || data[1] != 255.toByte()) return null
        // Example: bytes [6, 0xFF, 'a', '@', 'b', '\r', '\n'] give length 6, a carriage return at
        // index 5 and a line feed at index 6. The result is "a@b", the 3 bytes starting at index
        // 2.
        if (data[length - 1] != 13.toByte() || data[length] != 10.toByte()) return null
        return String(data, 2, length - 3)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val data = parseScanData(result.scanRecord?.bytes) ?: return
            val device = result.device
            // isConnectable exists only from Android 8, so results from earlier versions count as
            // connectable.
            val connectable = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || result.isConnectable
            mainHandler.post {
                observers.forEach { it.onDeviceDiscovered(device, data) }
                onLeScanDataFound?.invoke(data, device.address, device, connectable)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtil.e(TAG, "扫描失败 code $errorCode")
            // The scan has already stopped, so the flag is cleared and observers get both the
            // state change and the platform error code.
            scanning = false
            dispatch { it.onScanStateChanged(false); it.onError(errorCode, "蓝牙扫描失败") }
        }
    }

    // 响应帧位于第一个厂商数据 AD 结构: 第一个字节为 type, 其余为 payload
    private val responseScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val data = result.scanRecord?.bytes ?: return
            val length = data.firstOrNull()?.toInt() ?: return
            if (length !in 2..62 || length >= data.size || data[1] != 255.toByte()) return
            val type = data[2].toInt() and 0xFF
            if (type !in responseTypes) return
            // The payload is bytes 3 through length: length 5 gives three payload bytes, and
            // length 2 gives an empty payload.
            val payload = data.copyOfRange(3, length + 1)
            dispatch { it.onPacketReceived(type, payload) }
        }
    }

    private fun openGatt(device: BluetoothDevice): Boolean {
        closeGatt()
        targetDevice = device
        // Direct connection (autoConnect false) over LE transport, opened only after the previous
        // connection was closed; the result is null when the platform cannot start it.
        gatt = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        return gatt != null
    }

    private fun closeGatt() {
        channelReady = false
        writeCharacteristic = null
        readCharacteristic = null
        // Setting gatt to null also makes gattCallback ignore any late callback from the closed
        // connection.
        gatt?.let { it.disconnect(); it.close() }
        gatt = null
    }

    // 通道失败: 关闭连接并通知, 未超过熔断次数时后台重连
    private fun onChannelFailure(reason: String) {
        LogUtil.w(TAG, reason)
        val device = targetDevice
        closeGatt()
        connectFailureStreak += 1
        dispatch { it.onChannelInitializationFailed(reason) }
        // There is no reconnect without a target, without observers, or once the streak passes
        // MAX_AUTO_RECONNECT. Failures 1 to 3 in a row retry; the fourth does not, until
        // onChannelOpened or release resets the streak.
        if (device == null || observers.isEmpty() || connectFailureStreak > MAX_AUTO_RECONNECT) return
        mainHandler.postDelayed({
            // Rechecked when the delay ends: nothing happens if a connection was opened, the
            // target changed or every observer left in the meantime. This reopen skips
            // runWhenReady.
            if (gatt == null && targetDevice == device && observers.isNotEmpty()) openGatt(device)
        }, RECONNECT_DELAY_MS)
    }

    private fun onChannelOpened() {
        channelReady = true
        connectFailureStreak = 0
        dispatch { it.onFindWriteAndReadCharacteristics(true) }
    }

    private fun BluetoothGattCharacteristic.has(property: Int) = properties and property != 0

    private fun findCharacteristics(g: BluetoothGatt) {
        val writable = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        val notifiable = BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
        // Skips the GAP and GATT services and takes the first remaining service with a writable
        // characteristic; both characteristics come from that one service.
        val characteristics = g.services.filter { it.uuid !in GENERIC_SERVICES }
            .firstOrNull { service -> service.characteristics.any { it.has(writable) } }?.characteristics.orEmpty()
        val write = characteristics.firstOrNull { it.has(writable) }
        // Prefers a characteristic that notifies or indicates and also supports reads; failing
        // that, it takes any one with notify, indicate or read.
        val read = characteristics.firstOrNull { it.has(notifiable) && it.has(BluetoothGattCharacteristic.PROPERTY_READ) }
            ?: characteristics.firstOrNull { it.has(notifiable or BluetoothGattCharacteristic.PROPERTY_READ) }
        if (write == null || read == null) {
            dispatch { it.onFindWriteAndReadCharacteristics(false) }
            onChannelFailure("未找到读写特征值")
            return
        }
        writeCharacteristic = write
        readCharacteristic = read
        val cccd = read.getDescriptor(CCCD_UUID)
        // When notifications can be switched on, readiness waits for onDescriptorWrite. A
        // read-only characteristic, a missing descriptor or a write that fails to start opens the
        // channel at once.
        if (read.has(notifiable) && g.setCharacteristicNotification(read, true) && cccd != null) {
            @Suppress("DEPRECATION")
            cccd.value = if (read.has(BluetoothGattCharacteristic.PROPERTY_NOTIFY))
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            @Suppress("DEPRECATION")
            if (g.writeDescriptor(cccd)) return
        }
        onChannelOpened()
    }

    private fun onPacket(value: ByteArray?) {
        if (value == null || value.isEmpty()) return
        val type = value[0].toInt() and 0xFF
        // The type is the unsigned first byte and the payload is the rest, so [4, 1] gives type 4
        // with payload [1]. onDataReceived instead gets the whole packet, type byte included, as a
        // string.
        val payload = value.copyOfRange(1, value.size)
        dispatch { it.onDataReceived(String(value)); it.onPacketReceived(type, payload) }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // Callbacks from a connection that openGatt or closeGatt has already replaced are
            // ignored.
            if (g != gatt) return
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                dispatch { it.onConnectionStateChanged(true) }
                if (!g.discoverServices()) onChannelFailure("服务发现启动失败")
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                dispatch { it.onConnectionStateChanged(false) }
                // A disconnect counts as a channel failure, so it may schedule a reconnect.
                onChannelFailure("蓝牙连接断开 status=$status")
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            if (g != gatt) return
            if (status != BluetoothGatt.GATT_SUCCESS) onChannelFailure("服务发现失败 status=$status")
            else findCharacteristics(g)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Checked against channelReady so the channel opens only once per connection.
            if (g == gatt && descriptor.uuid == CCCD_UUID && !channelReady) onChannelOpened()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            if (g == gatt) onPacket(characteristic.value)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            if (g == gatt && status == BluetoothGatt.GATT_SUCCESS) onPacket(characteristic.value)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (g != gatt) return
            val type = lastWrittenType
            dispatch { it.onDataWritten(type, status == BluetoothGatt.GATT_SUCCESS) }
        }
    }

    private fun dispatch(block: (BleStateObserver) -> Unit) {
        // Posted rather than called directly, so observers run on the main thread even when the
        // event comes from a scan or GATT callback.
        mainHandler.post { observers.forEach(block) }
    }
}
