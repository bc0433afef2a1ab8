/*
 * Walks a Bluetooth LE device through Wi-Fi provisioning: it asks the device for network names,
 * sends the chosen SSID, password and device key, waits for a status report, then sends
 * bind-complete and opens a binding or main page. BleToolManagerV2 owns the link and reports back
 * through the observer callbacks. In parallel, FindDeviceStateManager polls the cloud, and the
 * device coming online there also counts as success. A FlowStage value and a single pending-write
 * gate decide which requests may go out, and lifecycleScope coroutines act as timeouts, pollers
 * and keep-alive. onStop only detaches; releaseBluetooth closes the link when the flow ends.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.animation.ObjectAnimator
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.SharePrefrenceHelper.WifiHistory
import com.ixviZa.myapplication.common.api.models.DeviceStateResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityConnectToBluetoothCommunicationBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.FindDeviceStateManager
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import com.ixviZa.myapplication.utils.LogUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The activity is both the observer of BLE events and the host of the manager's Bluetooth-enable
 * and permission launchers. Its observer callbacks hop to the UI thread with runOnUiThread and
 * check bluetoothReleased and isActivity again there, because the page may have stopped in
 * between.
 */
class ConnectToBluetoothCommunicationActivity : AppCompatActivity(), BleToolManagerV2.BleStateObserver,
    BleToolManagerV2.LauncherHost {
    companion object {
        const val EXTRA_BLUETOOTH_DEVICE = "extra_bluetooth_device"
        private const val TAG = "BlueToolV2"
        /**
         * This is the longest time the plain loading dialog stays up while connecting or reading
         * the network list before the watchdog in showLoading hides it.
         */
        private const val LOADING_TIMEOUT_MS = 15_000L
        private const val WIFI_LIST_TIMEOUT_MS = 15_000L
        /**
         * This is the silence limit in startProvisionStatusPolling: 30 s without a type 4 frame
         * ends the wait, unless the current cloud polling session is still running.
         */
        private const val RESPONSE_TIMEOUT_MS = 30_000L
        // Type 6 写入确认后此窗口内收到的失败状态帧视为上一轮残留
        private const val STALE_STATUS_WINDOW_MS = 2_000L
        // 空闲保活读取周期
        private const val KEEP_ALIVE_INTERVAL_MS = 2_500L
        // 配网状态探查的回读超时
        private const val PROVISION_PROBE_TIMEOUT_MS = 1_500L
        // 二次探查前的等待时长
        private const val PROVISION_PROBE_REPROBE_DELAY_MS = 1_200L
        // 写入回调看门狗时长
        private const val PENDING_WRITE_WATCHDOG_MS = 15_000L
        private const val DEEP_WATER_READ_INTERVAL_MS = 3_000L
        // 设备仍在连接 Wi-Fi 时等待 type=4 结果的时长
        private const val IN_PROGRESS_STATUS_TIMEOUT_MS = 25_000L
        private const val REASON_UNKNOWN_FALLBACK = -1  // 原因未知时的失败码
        /**
         * These are message type codes. sendPacket treats the first byte of a built packet as its
         * type. Type 5 asks for the network list, 3 carries it back, 6 sends the Wi-Fi
         * configuration, 4 reports connection status and 2 confirms binding.
         */
        private const val TYPE_WIFI_LIST = 3
        private const val TYPE_WIFI_STATUS = 4
        private const val TYPE_BIND_COMPLETE = 2
        private const val TYPE_SET_WIFI = 6
        private const val TYPE_GET_WIFI_LIST = 5
        /**
         * The counter lives in the companion object, so every instance of this screen shares it.
         * onStart and a ready channel reset it to zero, and handleUnavailableChannel switches to
         * the manual-setup prompt once it reaches 2.
         */
        private var channelRecoveringToastCount = 0
        /**
         * These set the poll cadence. startWifiListTimeout reads every 500 ms for up to 30 rounds,
         * about 15 s in all. Status polling reads every 1 s, or every 3 s once the last frame is
         * more than 2 s old.
         */
        private const val WIFI_READ_INTERVAL_MS = 500L
        private const val STATUS_READ_INTERVAL_MS = 1_000L
        /**
         * This is the grace period after a list is drawn before READING_WIFI_LIST falls back to
         * READY. List frames that arrive during it are still rendered instead of being ignored as
         * unsolicited.
         */
        private const val WIFI_LIST_SETTLE_MS = 800L
        /**
         * Holds the last SSID picked per device, keyed by the upper-cased Bluetooth address.
         * Because it sits in the companion object, it outlives this activity instance for the life
         * of the process, so reopening the page for the same device refills the name.
         */
        private val selectedSsidCache = HashMap<String, String>()
    }
    /**
     * The order of the values matters: onPacketReceived compares stages with >=, so PROVISIONING,
     * COMPLETING and FINISHED all count as past the network-list phase.
     */
    private enum class FlowStage { CONNECTING, READING_WIFI_LIST, READY, PROVISIONING, COMPLETING, FINISHED }
    private lateinit var binding: ActivityConnectToBluetoothCommunicationBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var provisioningDialog: LoadingDialog
    private lateinit var bluetoothDevice: BluetoothDevice
    private lateinit var addDevice: BlueConnectActivity.AddDevice
    private var rotateAnimator: ObjectAnimator? = null
    private var saveRotateTime: Long = 0L
    /**
     * Set from onFindWriteAndReadCharacteristics and cleared when the channel fails. Every request
     * to the device checks it first.
     */
    private var channelReady = false
    private var provisionFailureLatched = false
    private var wifiListRequestJob: Job? = null
    private var provisionStatusJob: Job? = null
    private var unknownProvisionStatusJob: Job? = null
    /**
     * Holds the type of the one write still waiting for onDataWritten; while it is non-null, no
     * other request goes out. It is cleared by the matching write callback, a -1 callback, the 15
     * s watchdog, a channel failure or detaching.
     */
    private var pendingType: Int? = null
    /**
     * Keeps a copy of the type 6 packet being written; a successful write moves it into
     * lastDeliveredType6Packet.
     */
    private var pendingWifiConfigurationPacket: ByteArray? = null
    private var pendingTypeWatchdogJob: Job? = null
    private var provisionProbeJob: Job? = null
    @Volatile private var provisionProbeInFlight = false
    // true 表示当前为二次探查
    private var provisionProbeIsReprobe = false
    // true 表示探查由用户重试触发
    @Volatile private var provisionProbeUserInitiated = false
    // 最近一次写入成功的 Type 6 包，用于避免重复下发
    private var lastDeliveredType6Packet: ByteArray? = null
    private var idleKeepAliveJob: Job? = null
    /**
     * Records when the type 6 write was confirmed. Failure status frames that arrive within
     * STALE_STATUS_WINDOW_MS of this time are ignored.
     */
    private var type6SentAt: Long = 0L
    // 最近一次收到 Type 4 状态帧的时间
    @Volatile private var lastProvisionStatusAt = 0L
    // 最后一次收到任何 BLE 帧的时间,空闲保活据此决定是否主动读取
    @Volatile private var lastBleFrameAt = 0L
    private var loadingWatchdogJob: Job? = null
    /**
     * Set by a status of 1 or by the cloud reporting the device online. It stops success from
     * being handled twice and gates the bind-complete message.
     */
    private var didReceiveProvisionSuccess = false
    /**
     * True from onStart or onResume until onStop or onDestroy. Callbacks, prompts and navigation
     * do nothing while it is false.
     */
    private var isActivity = false
    /**
     * Set once releaseBluetooth has closed the link; onStart clears it again.
     */
    private var bluetoothReleased = false
    private var flowStage = FlowStage.CONNECTING
    /**
     * Records whether the channel became ready at least once since onStart, which picks the
     * wording of the manual-setup reason in handleUnavailableChannel.
     */
    private var channelReadyOnce = false
    private var selectedSsid = ""
    /**
     * Ensures the default network taken from history is applied only on the first list render.
     */
    private var historyDefaultApplied = false

    /**
     * Both launchers are registered while the activity is constructed, because the Activity Result
     * API needs registration before the activity starts. Their results go straight to
     * BleToolManagerV2.
     */
    override val btEnableLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            BleToolManagerV2.onEnableBtResult(it.resultCode == Activity.RESULT_OK)
        }

    override val blePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            BleToolManagerV2.onBlePermissionsResult(it)
        }
    /**
     * When false, sendPacket shows a toast on a refused send; onCreate and onStart only ever set
     * it to true.
     */
    private var discoveryBtnStatus = true

    override fun onResume() {
        super.onResume()
        isActivity = true
    }

    /**
     * Holds the id of the current FindDeviceStateManager polling session, or null when no session
     * is running.
     */
    private var findPollingSessionId: Long? = null
    private var deviceStateResponsesJob: Job? = null
    private var deviceStateStatusJob: Job? = null
    /**
     * True while the timer started by waitForProvisionResult is pending. It is cleared on success,
     * on a concluded failure, or when the jobs are cancelled.
     */
    private var waitingForKnownProvisionFailure = false
    private var lastFindStateData: DeviceStateResponse? = null
    private var autoWifiListRequested = false
    private var navigateWhenForeground = false  // 回到前台时需要跳转绑定页
    /**
     * True while a type 6 configuration is being sent or awaited; the refresh button does nothing
     * while it is set.
     */
    private var binResetWifiList = false

    // 重新开始一轮云端设备状态轮询,并分别跟踪返回数据与在线状态
    private suspend fun findDevicestateFunV2(tryCount: Int? = 20, intervalMs: Long = 3000L) {
        // The previous collectors and session are stopped first, so only one session feeds this
        // page. Each response is kept while the page is usable. The first online event marks
        // success, saves the credentials and opens the binding page at once, or sets
        // navigateWhenForeground so onStart does it later if the page is in the background.
        deviceStateResponsesJob?.cancel(); deviceStateResponsesJob = null
        deviceStateStatusJob?.cancel(); deviceStateStatusJob = null
        findPollingSessionId?.let { FindDeviceStateManager.stopPolling(it) }
        findPollingSessionId = FindDeviceStateManager.startPollingV2(this, addDevice.sn, tryCount, intervalMs)
        val sessionId = requireNotNull(findPollingSessionId)
        lastFindStateData = null
        deviceStateResponsesJob = lifecycleScope.launch {
            FindDeviceStateManager.responses(sessionId).collect { response ->
                if (isActivityUsable()) lastFindStateData = response
            }
        }
        deviceStateStatusJob = lifecycleScope.launch {
            FindDeviceStateManager.onlineEvents(sessionId).collect { online ->
                if (!online || didReceiveProvisionSuccess) return@collect
                didReceiveProvisionSuccess = true
                rememberWifiCredential()
                if (isActivityUsable()) navigateToBindingPage() else navigateWhenForeground = true
            }
        }
    }

    /**
     * The page counts as usable while it is between onStart and onStop and its Bluetooth link has
     * not been released.
     */
    private fun isActivityUsable(): Boolean = isActivity && !bluetoothReleased

    /**
     * Shows the provisioning dialog during PROVISIONING or COMPLETING and the plain loading dialog
     * otherwise, and disables Next. Only the connecting and list-reading stages arm the 15 s
     * watchdog that hides the dialog; the provisioning stages rely on their own status timeouts.
     */
    private fun showLoading() {
        lifecycleScope.launch {
            if (flowStage == FlowStage.FINISHED) return@launch
            if (flowStage == FlowStage.PROVISIONING || flowStage == FlowStage.COMPLETING) {
                provisioningDialog.show()
            } else {
                loadingDialog.show()
            }
            binding.connectToBluetoothCommunicationNext.isEnabled = false
        }
        if (flowStage == FlowStage.CONNECTING || flowStage == FlowStage.READING_WIFI_LIST) {
            loadingWatchdogJob?.cancel()
            loadingWatchdogJob = lifecycleScope.launch {
                delay(LOADING_TIMEOUT_MS)
                if (flowStage != FlowStage.FINISHED && !bluetoothReleased) {
                    hideLoading()
                }
            }
        }
    }
    /**
     * Spins the refresh icon once every 800 ms until stopRotate is called. A second call while it
     * is already spinning is ignored. The start time is saved for stopRotate.
     */
    fun startRotate(view: ImageView) {
        if (rotateAnimator?.isRunning == true) return
        val rotateAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f)
        rotateAnimator.duration = 800L
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE
        rotateAnimator.repeatMode = ObjectAnimator.RESTART
        // 记录开始时间
        saveRotateTime = System.currentTimeMillis()
        rotateAnimator.start()
        this.rotateAnimator = rotateAnimator
    }
    /**
     * Stops the spin from a coroutine. If the spin began less than 1 s ago, it first waits 500 ms
     * so the icon visibly turns: a failure 300 ms after start still shows about 800 ms of
     * spinning. Nothing happens if the activity is finishing or destroyed.
     */
    fun stopRotate(activity: Activity?, view: ImageView?) {
        lifecycleScope.launch {
            var duration = 500L
            // 刚开始旋转时稍等片刻再停止
            if (System.currentTimeMillis() - saveRotateTime < 1_000L) delay(duration)
            if (activity == null || view == null || activity.isFinishing || activity.isDestroyed) {
                return@launch
            }
            rotateAnimator?.cancel()
            rotateAnimator = null
            // 平滑过渡到 0 度
            view.animate().rotation(0f).setDuration(200L).start()
        }
    }
    /**
     * Cancels the loading watchdog, dismisses both dialogs and re-enables Next.
     */
    private fun hideLoading() {
        loadingWatchdogJob?.cancel()
        loadingWatchdogJob = null
        lifecycleScope.launch {
            loadingDialog.dismiss()
            provisioningDialog.dismiss()
            binding.connectToBluetoothCommunicationNext.isEnabled = true
        }
    }
    /**
     * Wires up the toolbar, the refresh and Next buttons, and the SSID field, whose trimmed text
     * keeps selectedSsid current. The toolbar title depends on whether the device record is
     * already bound.
     */
    private fun setupViews() {
        myToolbar = binding.myToolbar
        val titleResId = if (addDevice.hasBind) R.string.add_device else R.string.net_online1
        myToolbar.setTitle(getString(titleResId))
        myToolbar.setOnBackClick { exitToPreviousPage() }
        binding.connectToBluetoothCommunicationRefresh.setOnClickListener {
            // Refresh is refused while a configuration is in flight. It is also refused when the
            // channel is down, which may lead to the manual-setup prompt, and while a write is
            // pending or provisioning is underway. A manual refresh also clears the failure latch.
            if (binResetWifiList){
                return@setOnClickListener
            }
            if (!channelReady) { handleUnavailableChannel(); return@setOnClickListener }
            if (pendingType == null && flowStage != FlowStage.PROVISIONING && flowStage != FlowStage.COMPLETING) {
                provisionFailureLatched = false   // 用户主动刷新后允许发起新的配网尝试
                requestWifiList()
            } else IOTApplication.showToast(2, this, "配网进行中，请稍候")
        }
        binding.connectToBluetoothCommunicationNext.setOnClickListener { checkWifiDataAndSend() }
        binding.accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                selectedSsid = s?.toString().orEmpty().trim()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.connectToBluetoothCommunicationPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Restores the SSID last picked for this device's address and fills in the password saved
        // for it in WifiHistory, if there is one.
        val macKey = bluetoothDevice.address.uppercase()
        selectedSsidCache[macKey]?.let {
            if (it.isNotBlank()) {
                selectedSsid = it
                binding.accountInput.setText(it)
                binding.accountInput.setSelection(it.length)
                binding.connectToBluetoothCommunicationPassword.setText(WifiHistory.passwordOf(it) ?: "")
            }
        }
    }

    /**
     * Blocked while a write is pending or the list is being read. The checks run in order: an SSID
     * is present, a device key is present, and the password is empty or at least 8 characters, so
     * "abc" is rejected and an empty one passes. A confirmation dialog then shows the SSID and
     * password, and only on confirm is the SSID cached and the configuration sent as a user
     * action.
     */
    private fun checkWifiDataAndSend() {
        if (pendingType != null || flowStage == FlowStage.READING_WIFI_LIST) {
            IOTApplication.showToast(2, this, "")
            return
        }
        lifecycleScope.launch {
            val deviceId = addDevice.key.orEmpty().trim()
            val ssid = selectedSsid.trim()
            when {
                ssid.isEmpty() -> IOTApplication.showToast(2, this@ConnectToBluetoothCommunicationActivity, getString(R.string.please_enter_wifi_name))
                deviceId.isEmpty() -> IOTApplication.showToast(2, this@ConnectToBluetoothCommunicationActivity, getString(R.string.device_binding_key_empty))
                readWifiPassword().isNotEmpty() && readWifiPassword().length < 8 -> IOTApplication.showToast(2, this@ConnectToBluetoothCommunicationActivity, getString(R.string.wifi_password_blank_or_min_8))
                IOTApplication.showAlertExt(this@ConnectToBluetoothCommunicationActivity, getString(R.string.cardSDFragment1), "${getString(R.string.wifiWarn)}${binding.accountInput.text}\n\n${getString(R.string.xml_register_pw)}${readWifiPassword()}") -> {
                    selectedSsidCache[bluetoothDevice.address.uppercase()] = ssid
                    sendWifiConfiguration(userTriggered = true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Resumes or restarts the flow each time the page becomes visible. A finished flow with no
     * pending navigation is reset to a fresh CONNECTING state with every flag cleared. When
     * Bluetooth provisioning is still enabled for this device, the manager is rebound. The page
     * then reuses a link that is still ready, keeps waiting for a status if provisioning had
     * started, or connects anew; a refused or throwing connect goes straight to the manual-setup
     * prompt.
     */
    override fun onStart() {
        super.onStart()
        isActivity = true
        bluetoothReleased = false
        binResetWifiList = false
        channelRecoveringToastCount = 0
        channelReadyOnce = false
        if (flowStage == FlowStage.FINISHED && !navigateWhenForeground) {
            addDevice.blueToolStatus = true
            flowStage = FlowStage.CONNECTING
            discoveryBtnStatus = true
            pendingType = null; pendingWifiConfigurationPacket = null; lastDeliveredType6Packet = null; didReceiveProvisionSuccess = false; waitingForKnownProvisionFailure = false
            channelReady = false; provisionFailureLatched = false; channelDeadGuideShown = false
        }
        if (addDevice.blueToolStatus) {
            // The list-reading and ready stages restart from CONNECTING because readiness will be
            // reported again. The provisioning stages are kept, so a configuration already sent is
            // not sent again.
            if (flowStage == FlowStage.READING_WIFI_LIST || flowStage == FlowStage.READY) {
                flowStage = FlowStage.CONNECTING
                provisionFailureLatched = false
            }
            showLoading()
            bindBluetoothManager()
            val reusingLiveChannel = BleToolManagerV2.isChannelReadyFor(bluetoothDevice)
            when {
                reusingLiveChannel -> {
                    LogUtil.d(TAG, "协议通道仍可用，复用现有连接，跳过重新建链")
                }
                flowStage == FlowStage.PROVISIONING || flowStage == FlowStage.COMPLETING -> {
                    LogUtil.w(TAG, "配网阶段不主动建链,等待设备联网结果")
                    startProvisionStatusPolling()
                }
                else -> {
                    val connected = try { BleToolManagerV2.connectWithResult(bluetoothDevice) } catch (e: Exception) {
                        LogUtil.e(TAG, "页面启动蓝牙连接异常: ${e.message}"); false
                    }
                    if (!connected) {
                        promptManualProvision("系统未能发起 BLE 连接"); return
                    }
                }
            }
            startIdleKeepAlive()
            // Cloud polling starts a fresh session on every start: 20 tries, every 3 s.
            lifecycleScope.launch(Dispatchers.Main) { findDevicestateFunV2(tryCount = 20, intervalMs = 3000L) }
            // 从后台返回时如果有延迟跳转标志，立即执行跳转
            if (navigateWhenForeground) {
                navigateWhenForeground = false
                navigateToBindingPage()
            }
            // A reused channel produces no new readiness callback, so one is simulated here to
            // move the flow forward.
            if (reusingLiveChannel) {
                onFindWriteAndReadCharacteristics(true)
            }
        }
    }
    /**
     * When the channel is ready, this hides the loading dialog and resumes according to the stage.
     * In COMPLETING after success it sends bind-complete; in PROVISIONING without success it
     * restarts the status scan and polling. Otherwise it requests the network list, but only until
     * one request has gone out, because autoWifiListRequested then stays true. A false state only
     * clears channelReady.
     */
    override fun onFindWriteAndReadCharacteristics(state: Boolean) = runOnUiThread {
        if (bluetoothReleased || !isActivity) return@runOnUiThread
        LogUtil.d(TAG, "具备读写能力 state=$state, stage=$flowStage, released=$bluetoothReleased")
        if (flowStage == FlowStage.FINISHED) return@runOnUiThread
        channelReady = state
        if (!state) { LogUtil.d(TAG, "BLE 通道当前未就绪，等待这次初始化结果；不启动自动恢复"); return@runOnUiThread }
        channelReadyOnce = true
        channelRecoveringToastCount = 0
        hideLoading()
        if (flowStage == FlowStage.COMPLETING && didReceiveProvisionSuccess) {
            sendBindCompleteIfReady(); return@runOnUiThread
        }
        if (flowStage == FlowStage.PROVISIONING) {
            if (!didReceiveProvisionSuccess) {
                BleToolManagerV2.startProvisionStatusScan(bluetoothDevice)
                if (provisionStatusJob?.isActive != true) startProvisionStatusPolling()
            }
            return@runOnUiThread
        }
        if (!autoWifiListRequested) autoWifiListRequested = requestWifiList()
    }
    /**
     * Decides between a hint and the manual-setup prompt. If the manager reports the channel
     * unusable and the connect failure streak is outside 1..3, for example 0 or 4, the prompt
     * appears at once. Otherwise the shared counter grows: the first call shows only a toast and
     * the second shows the prompt.
     */
    private fun handleUnavailableChannel() {
        if (!BleToolManagerV2.isChannelUsableFor(bluetoothDevice)) {
            val streak = BleToolManagerV2.getConnectFailureStreak()
            if (streak !in 1..3) {
                promptManualProvision("当前 BLE 连接不可用"); return
            }
        }
        channelRecoveringToastCount += 1
        if (channelRecoveringToastCount >= 2) {
            LogUtil.w(TAG, "通道未就绪提示已第${channelRecoveringToastCount}次出现,直接弹窗引导手动配网")
            promptManualProvision(if (!channelReadyOnce) "蓝牙连接多次失败，请改用手动配网" else "蓝牙连接多次恢复失败,请改用手动配网")
            return
        }
        IOTApplication.showToast(2, this, if (!channelReadyOnce) "" else "")
    }
    private var channelDeadGuideShown = false
    private var channelDeadGuideShowing = false
    //非手动配网失败时, 判断是否显示提示和跳转手动配网
    private fun promptManualProvision(reason: String) {
        // The prompt appears at most once per page session, because channelDeadGuideShown is
        // cleared only when onStart resets a finished flow. All polling stops before asking, and
        // declining leaves the page while keeping the link.
        if (!isActivity || bluetoothReleased || isFinishing || isDestroyed || channelDeadGuideShown) return
        channelDeadGuideShown = true
        LogUtil.e(TAG, "蓝牙通道异常，停止自动恢复并引导手动配网: $reason")
        cancelPollingJobs(); hideLoading()
        lifecycleScope.launch { showChannelDeadGuide(exitOnCancel = true, reason = reason) }
    }

    //切换手动配网的弹框方法, 点击切换跳转第三步
    private suspend fun showChannelDeadGuide(exitOnCancel: Boolean = false, reason: String = "") {
        if (!isActivity || isFinishing || isDestroyed || channelDeadGuideShowing) return
        val message = "是否改用手动配网？"
        // The showing flag blocks a second dialog while the suspending popup waits for an answer.
        // It is cleared in finally, even if the coroutine is cancelled.
        channelDeadGuideShowing = true
        val result = try {
            IOTApplication.permissiomPopup(this@ConnectToBluetoothCommunicationActivity, "", message, getString(R.string.xml_changembl_btnN), getString(R.string.xml_changembl_btnY), null, false)
        } finally {
            channelDeadGuideShowing = false
        }
        if (result) goToManualProvisionPage() else if (exitOnCancel) finishAndKeepBleAlive()
    }
    //跳转手动配网页面步骤3
    private fun goToManualProvisionPage() {
        // The link is released and the device type switched to the Wi-Fi path before step 3 opens.
        hideLoading(); flowStage = FlowStage.FINISHED; releaseBluetooth()
        addDevice.devType = GlobalFlags.FindAddDevType.WIFI_DEV
        val intent = Intent(this, AddDeviceStep3Activity::class.java).putExtra(BlueConnectActivity.AddDevice::class.simpleName, addDevice)
        startActivity(intent); overridePendingTransition(0, 0); finish()
    }
    private fun exitToPreviousPage() {
        // Both the toolbar back button and the system back gesture come here; they are ignored
        // while the page is not in the foreground.
        if (!isActivity) return
        finishAndKeepBleAlive()
    }
    // 离开页面时只解除页面回调,保持蓝牙连接
    private fun finishAndKeepBleAlive() { detachBluetoothUi(); finish() }
    /**
     * Reads the device record and the Bluetooth device from the intent. It uses the typed getters
     * on API 33 and later and the deprecated ones before that; onCreate throws if either value is
     * missing.
     */
    private fun readAddDevice(): BlueConnectActivity.AddDevice? = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.simpleName, BlueConnectActivity.AddDevice::class.java) else @Suppress("DEPRECATION") intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.simpleName) as? BlueConnectActivity.AddDevice
    private fun readBluetoothDevice(): BluetoothDevice? = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(EXTRA_BLUETOOTH_DEVICE, BluetoothDevice::class.java) else @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_BLUETOOTH_DEVICE)
    /**
     * Sends a type 5 request with an empty payload and returns whether it went out. It is refused
     * when the channel is not ready, during provisioning, while a list read is active, or while
     * any write is pending. On a refused send the stage returns to READY and the spinner stops; on
     * success the spinner starts, and onDataWritten later starts the read loop.
     */
    private fun requestWifiList(): Boolean {
        if (!channelReady) return false
        if (flowStage == FlowStage.PROVISIONING || flowStage == FlowStage.COMPLETING) { LogUtil.w(TAG, "$flowStage"); return false }
        if (wifiListRequestJob?.isActive == true) return false
        if (pendingType != null) return false
        flowStage = FlowStage.READING_WIFI_LIST
        val packet = BleToolManagerV2.buildPacket(TYPE_GET_WIFI_LIST, byteArrayOf())
        val sent = sendPacket(packet)
        if (!sent) { flowStage = FlowStage.READY; stopRotate(this,binding.connectToBluetoothCommunicationRefresh) }
        else startRotate(binding.connectToBluetoothCommunicationRefresh)
        return sent
    }
    /**
     * Started after the list request is written. It reads every 500 ms for up to 30 rounds and
     * stops early once the stage is READY or the page leaves the foreground. If no list has
     * arrived by then, READING_WIFI_LIST falls back to READY; the spinner stops either way.
     */
    private fun startWifiListTimeout() {
        wifiListRequestJob?.cancel()
        wifiListRequestJob = lifecycleScope.launch {
            repeat(30) {
                if (flowStage == FlowStage.READY || !isActivity) return@launch
                BleToolManagerV2.readData()
                delay(WIFI_READ_INTERVAL_MS)
            }
            if (flowStage == FlowStage.READING_WIFI_LIST) {
                LogUtil.w(TAG, "")
                flowStage = FlowStage.READY
            }
            stopRotate(this@ConnectToBluetoothCommunicationActivity,binding.connectToBluetoothCommunicationRefresh)
        }
    }
    private fun readWifiPassword(): String = binding.connectToBluetoothCommunicationPassword.text?.toString().orEmpty()
    /**
     * Saves the SSID field and the password to WifiHistory. It is called only on success, whether
     * the device or the cloud reported it.
     */
    private fun rememberWifiCredential() {
        WifiHistory.remember(
            binding.accountInput.text.toString(),
            readWifiPassword()
        )
    }
    /**
     * While provisioning is already running and the call is not probe-approved, a user retry only
     * starts a status probe, and any other call is dropped. A pending write blocks automatic
     * calls, while a user call clears it and goes on. The SSID must be 1 to 32 bytes and the
     * password at most 64 bytes, counted in UTF-8.
     */
    private fun sendWifiConfiguration(userTriggered: Boolean = false, probeApproved: Boolean = false) {
        if (userTriggered) provisionFailureLatched = false
        if ((flowStage == FlowStage.PROVISIONING || flowStage == FlowStage.COMPLETING) && !probeApproved) {
            if (userTriggered) {
                IOTApplication.showToast(2, this, "配网进行中，请稍候")
                // 配网中用户主动重试时,先探查设备状态再决定是否续发 type=6
                if (channelReady) {
                    LogUtil.w(TAG, "配网进行中用户重试:先探查设备状态再决定是否放行")
                    probeBeforeType6Resend(userInitiated = true)
                } else handleUnavailableChannel()
            }
            return
        }
        if (pendingType != null && channelReady) {
            if (!userTriggered) return
            pendingType = null; IOTApplication.showToast(2, this, getString(R.string.bluetooth_data_send_failed))
        }
        if (!channelReady) {
            if (userTriggered) handleUnavailableChannel()
            return
        }
        binResetWifiList = false
        didReceiveProvisionSuccess = false
        val ssidText = binding.accountInput.text.toString().trim()
        val password = readWifiPassword()
        val deviceIdText = addDevice.key.orEmpty().trim()
        val ssidBytes = ssidText.toByteArray()
        val passwordBytes = password.toByteArray()
        val deviceIdBytes = deviceIdText.toByteArray()
        if (ssidBytes.isEmpty()) {
            IOTApplication.showToast(2, this, getString(R.string.please_enter_wifi_name))
            return
        }
        if (ssidBytes.size > 32 || passwordBytes.size > 64) {
            IOTApplication.showToast(2, this, getString(R.string.wifi_configuration_too_long))
            return
        }
        addDevice.ssid = ssidText
        addDevice.password = password
        // When Bluetooth provisioning has been turned off for this device, the credentials stay on
        // the record and the binding page opens instead of anything being sent.
        if (!addDevice.blueToolStatus) { navigateToBindingPage(); return }
        // Each field is preceded by its byte length written as two ASCII digits, in this order:
        // SSID, password, device key. For SSID "Home" (4 bytes), password "12345678" (8 bytes) and
        // a 10-byte key, the payload is "04Home0812345678", then "10", then the key. An empty
        // password is written as "00".
        val payload = ByteArrayOutputStream()
        payload.writeTwoDigitLength(ssidBytes.size); payload.write(ssidBytes)
        payload.writeTwoDigitLength(passwordBytes.size); if (passwordBytes.isNotEmpty()) payload.write(passwordBytes)
        payload.writeTwoDigitLength(deviceIdBytes.size); payload.write(deviceIdBytes)
        flowStage = FlowStage.PROVISIONING
        showLoading()
        val packet = BleToolManagerV2.buildPacket(TYPE_SET_WIFI, payload.toByteArray())
        // 本轮配网包与已送达包一致时不重复下发,直接接管在途配网
        if (lastDeliveredType6Packet?.contentEquals(packet) == true) {
            // The match must be exact, byte for byte. Both success and a concluded failure clear
            // the record, so a retry after an attempt has ended is always sent.
            LogUtil.w(TAG, "本轮配网包与已送达包一致，不重复下发，接管在途配网等待结论")
            binResetWifiList = true
            flowStage = FlowStage.PROVISIONING
            startProvisionStatusPolling()
            return
        }
        pendingWifiConfigurationPacket = packet.copyOf()
        // The type 6 response scan starts before the write; startProvisionStatusPolling stops it
        // once status reports are being awaited.
        BleToolManagerV2.startProtocolResponseScan(TYPE_SET_WIFI, bluetoothDevice)
        binResetWifiList = true
        // If the manager refused the write, every mark set above is undone and the stage returns
        // to READY.
        if (!sendPacket(packet)) { pendingWifiConfigurationPacket = null; binResetWifiList = false; flowStage = FlowStage.READY; hideLoading() }
    }
    /**
     * Writes 0..99 as two ASCII digits: 7 becomes '0','7' and 32 becomes '3','2'. require throws
     * IllegalArgumentException for any length outside that range.
     */
    private fun ByteArrayOutputStream.writeTwoDigitLength(length: Int) {
        require(length in 0..99) { "Field length must be between 0 and 99: $length" }
        write('0'.code + length / 10)
        write('0'.code + length % 10)
    }

    /**
     * Each loop reads once if the channel is ready, then sleeps 1 s, or 3 s once the last frame is
     * more than 2 s old. handleWifiStatus refreshes lastProvisionStatusAt, so only 30 s of silence
     * ends the wait. Even then, while this page's cloud session still reports FindStart, it keeps
     * waiting in 3 s steps and only then fails with the unknown reason. The loop also ends on
     * success or when the stage leaves PROVISIONING.
     */
    private fun startProvisionStatusPolling() {
        BleToolManagerV2.startProvisionStatusScan(bluetoothDevice)
        BleToolManagerV2.stopProtocolResponseScan(TYPE_SET_WIFI) // 等待状态上报前释放 Type 6 响应扫描
        provisionStatusJob?.cancel()
        unknownProvisionStatusJob?.cancel()
        waitingForKnownProvisionFailure = false
        provisionStatusJob = lifecycleScope.launch {
            // 收到 Type 4 状态帧会刷新 lastProvisionStatusAt,只有长时间沉默才结束等待
            lastProvisionStatusAt = System.currentTimeMillis()
            while (isActive && !didReceiveProvisionSuccess && flowStage == FlowStage.PROVISIONING) {
                val sinceLastFrame = System.currentTimeMillis() - lastProvisionStatusAt
                if (sinceLastFrame >= RESPONSE_TIMEOUT_MS) {
                    LogUtil.w(TAG, "${sinceLastFrame}ms 未收到 Type 4 状态帧，结束本轮等待")
                    // 云端状态轮询仍在进行时继续等待其结论,轮询结束仍未上线才判定失败
                    if (FindDeviceStateManager.status.value.let { it.sessionId == findPollingSessionId && it.status == FindDeviceStateManager.Status.FindStart }) { LogUtil.w(TAG, ""); delay(STATUS_READ_INTERVAL_MS * 3); continue }
                    // 长时间沉默按未知原因判定失败
                    showProvisionFailure(REASON_UNKNOWN_FALLBACK); return@launch
                }
                if (channelReady) {
                    BleToolManagerV2.readData()
                }
                // 超过 2 秒未收到状态帧时放慢轮询
                delay(if (sinceLastFrame > 2_000L) STATUS_READ_INTERVAL_MS * 3 else STATUS_READ_INTERVAL_MS)
            }
        }
    }
    // 空闲保活:通道就绪且无其他交互时,定期读取以维持连接
    private fun startIdleKeepAlive() {
        idleKeepAliveJob?.cancel()
        idleKeepAliveJob = lifecycleScope.launch {
            while (isActive) {
                // Keep-alive pauses in every busy stage, during pending writes and probes, and
                // while the link is down. For example, a frame 1 s ago leaves 1500 ms remaining,
                // so the loop only waits that long; a frame 3 s ago gives -500 ms, so it reads
                // once and then waits 2500 ms.
                val eligible = channelReady && !bluetoothReleased && isActivity &&
                    flowStage != FlowStage.READING_WIFI_LIST && flowStage != FlowStage.PROVISIONING &&
                    flowStage != FlowStage.COMPLETING && flowStage != FlowStage.FINISHED && pendingType == null && !provisionProbeInFlight
                if (eligible) {
                    // 近期收到过入站帧时只等待剩余空窗,否则主动读取一次
                    val idleFor = System.currentTimeMillis() - lastBleFrameAt
                    val remaining = KEEP_ALIVE_INTERVAL_MS - idleFor
                    if (remaining > 0L) delay(remaining) else { BleToolManagerV2.readData(); delay(KEEP_ALIVE_INTERVAL_MS) }
                } else delay(KEEP_ALIVE_INTERVAL_MS)
            }
        }
    }

    /**
     * If the manager accepts the packet, its first byte becomes pendingType and the watchdog is
     * armed. An empty packet is never sent and returns false.
     */
    private fun sendPacket(packet: ByteArray): Boolean {
        val type = packet.firstOrNull()?.toInt()?.and(0xFF) ?: return false
        val sent = BleToolManagerV2.sendData(packet)
        if (sent) {
            pendingType = type
            armPendingTypeWatchdog(type)
        } else if (!discoveryBtnStatus) {
            IOTApplication.showToast(2, this, getString(R.string.bluetooth_data_send_failed))
        }
        return sent
    }

    // 写入回调超时后清理 pendingType,避免后续请求被一直阻塞
    private fun armPendingTypeWatchdog(type: Int) {
        pendingTypeWatchdogJob?.cancel()
        pendingTypeWatchdogJob = lifecycleScope.launch {
            delay(PENDING_WRITE_WATCHDOG_MS)
            // Every send replaces this job, so only the latest write is watched. If the stuck
            // write was the list request, the stage also returns to READY and the spinner stops.
            if (pendingType == type) {
                LogUtil.w(TAG, "$type")
                pendingType = null
                if (flowStage == FlowStage.READING_WIFI_LIST) {
                    flowStage = FlowStage.READY
                    stopRotate(this@ConnectToBluetoothCommunicationActivity,binding.connectToBluetoothCommunicationRefresh)
                }
            }
        }
    }

    /**
     * Rebuilds the radio list from a type 3 payload. Zero bytes are removed before decoding, and
     * empty and repeated names are dropped. Tapping a name fills the SSID field, its saved
     * password and the per-device cache. On the first render only, an empty SSID field is filled
     * from the most recent WifiHistory entry found among the names. The method ends by stopping
     * the spinner and hiding the loading dialog.
     */
    private fun renderWifiList(payload: ByteArray) {
        val names = String(payload.filter { it != 0.toByte() }.toByteArray())
            .split(*charArrayOf()).map { it.trim(*charArrayOf()) }.filter { it.isNotEmpty() }.distinct()
        binding.connectToBluetoothCommunicationWifiList.removeAllViews()
        names.forEach { ssid ->
            val radioButton = RadioButton(this).apply {
                text = ssid
                layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setOnClickListener {
                    binding.connectToBluetoothCommunicationPassword.setText(WifiHistory.passwordOf(ssid) ?: "")
                    selectedSsid = ssid
                    binding.accountInput.setText(ssid)
                    binding.accountInput.setSelection(ssid.length)
                    selectedSsidCache[bluetoothDevice.address.uppercase()] = ssid
                }
            }
            binding.connectToBluetoothCommunicationWifiList.addView(radioButton)
        }
        if (!historyDefaultApplied) {
            historyDefaultApplied = true
            if (binding.accountInput.text.isNullOrBlank()) {
                WifiHistory.recentIn(names)?.let { hit ->
                    binding.connectToBluetoothCommunicationPassword.setText(hit.password ?: "")
                    selectedSsid = hit.ssid
                    binding.accountInput.setText(hit.ssid)
                    binding.accountInput.setSelection(hit.ssid.length)
                    selectedSsidCache[bluetoothDevice.address.uppercase()] = hit.ssid
                }
            }
        }
        stopRotate(this,binding.connectToBluetoothCommunicationRefresh)
        hideLoading()
    }

    // 配网重试前先探查设备状态,避免重复下发 type=6
    private fun probeBeforeType6Resend(isReprobe: Boolean = false, userInitiated: Boolean = false) {
        // Only one probe runs at a time. A probe is a single read, and its reply is taken by
        // onPacketReceived and passed to handleProvisionProbeResult. If the manager does not
        // accept the read, a first probe started by the user schedules one reprobe after 1.2 s,
        // and any other probe just ends. If no frame arrives within 1.5 s, a user probe takes over
        // the running provisioning when the stage is READY, and an automatic probe gives up.
        if (provisionProbeInFlight) return
        provisionProbeIsReprobe = isReprobe
        provisionProbeUserInitiated = userInitiated
        if (!BleToolManagerV2.readData()) {
            LogUtil.w(TAG, "配网状态探查读取未提交,本轮跳过")
            // 用户触发的首次探查读取失败时,稍后补探一次
            if (userInitiated && !isReprobe) lifecycleScope.launch {
                delay(PROVISION_PROBE_REPROBE_DELAY_MS)
                if (!bluetoothReleased && channelReady && !provisionProbeInFlight) probeBeforeType6Resend(isReprobe = true, userInitiated = true)
            }
            return
        }
        provisionProbeInFlight = true
        provisionProbeJob?.cancel()
        provisionProbeJob = lifecycleScope.launch {
            delay(PROVISION_PROBE_TIMEOUT_MS)
            if (!provisionProbeInFlight) return@launch
            provisionProbeInFlight = false
            provisionProbeJob = null
            if (provisionProbeUserInitiated) {
                LogUtil.w(TAG, "用户续发探查超时(设备深水区),接管在途配网等待结果")
                if (flowStage == FlowStage.READY) { flowStage = FlowStage.PROVISIONING; showLoading(); startProvisionStatusPolling() }
            } else {
                LogUtil.w(TAG, "配网状态探查超时(设备深水区),放弃本轮代发,等待下轮重探")
            }
        }
    }

    // 处理探查结果;返回 true 表示读到状态帧,需继续按常规处理
    private fun handleProvisionProbeResult(type: Int, payload: ByteArray): Boolean {
        // A status frame shows the device already took a configuration, so nothing is resent and
        // the frame goes on to normal handling. A type 6 echo on the first probe schedules a
        // reprobe after 1.2 s. A second echo, or any other frame type, sends the configuration
        // with probeApproved, which bypasses the stage check in sendWifiConfiguration.
        when (type) {
            TYPE_WIFI_STATUS -> {
                if (provisionProbeUserInitiated) {
                    // 设备已受理配网,接管在途配网等待结果,不重复下发
                    LogUtil.w(TAG, "探查到设备已在配网中,接管在途配网等待结果(不重复下发)")
                    if (flowStage == FlowStage.READY) { flowStage = FlowStage.PROVISIONING; showLoading(); startProvisionStatusPolling() }
                } else {
                    LogUtil.w(TAG, "探查到设备已受理配网(读到状态帧),放弃本次代发type=6")
                }
                return true
            }
            TYPE_SET_WIFI -> {
                if (!provisionProbeIsReprobe) {
                    // 首次探查读到 type=6 回声时,延后一拍再探查一次,不直接重发
                    LogUtil.d(TAG, "探查读到type=6回声,${PROVISION_PROBE_REPROBE_DELAY_MS}ms后二次探查")
                    lifecycleScope.launch {
                        delay(PROVISION_PROBE_REPROBE_DELAY_MS)
                        if (!bluetoothReleased && (provisionProbeUserInitiated || flowStage == FlowStage.PROVISIONING)) {
                            probeBeforeType6Resend(isReprobe = true, userInitiated = provisionProbeUserInitiated)
                        }
                    }
                } else {
                    if (provisionProbeUserInitiated) {
                        LogUtil.w(TAG, "二次探查仍为type=6回声,设备空闲,执行用户续发")
                    } else {
                        LogUtil.w(TAG, "二次探查仍为type=6回声,设备未受理,执行代发")
                    }
                    sendWifiConfiguration(userTriggered = false, probeApproved = true)
                }
                return false
            }
            else -> {
                LogUtil.d(TAG, if (provisionProbeUserInitiated) "探查读到无关帧type=$type,设备空闲,执行用户续发" else "探查读到无关帧type=$type,按原逻辑代发type=6")
                sendWifiConfiguration(userTriggered = false, probeApproved = true)
                return false
            }
        }
    }

    /**
     * Status frames are ignored outside the provisioning stages and while the type 6 write is
     * still pending. Status 1 means success. Status 0 with reason 0 means the device is still
     * connecting and restarts a 25 s wait. Any other status during PROVISIONING is a failure,
     * unless it comes within 2 s of the type 6 write: a failure 1500 ms after it counts as left
     * over and is dropped.
     */
    private fun handleWifiStatus(payload: ByteArray) {
        if (payload.isEmpty()) return
        if (flowStage != FlowStage.PROVISIONING && flowStage != FlowStage.COMPLETING) { LogUtil.d(TAG, "$flowStage"); return }
        if (pendingType == TYPE_SET_WIFI) {
            LogUtil.d(TAG, "忽略 Type 6 写入完成前到达的 Type 4 状态帧")
            return
        }
        lastProvisionStatusAt = System.currentTimeMillis() // 刷新状态帧活跃时间,供配网轮询判断沉默时长
        // asProtocolNumber turns an ASCII digit into its value and leaves other bytes as unsigned
        // numbers, so 0x31 ('1') and 0x01 both give 1, while 0xFF gives 255. A missing second byte
        // counts as reason 0.
        val networkStatus = payload[0].asProtocolNumber()
        val failureReason = payload.getOrNull(1)?.asProtocolNumber() ?: 0
        when {
            networkStatus == 1 -> {
                // On success all provisioning timers stop and the delivered packet is forgotten.
                // Bind-complete goes out now if the page is in the foreground; otherwise it can go
                // out from the COMPLETING branch of onFindWriteAndReadCharacteristics after
                // onStart.
                didReceiveProvisionSuccess = true
                lastDeliveredType6Packet = null
                rememberWifiCredential()
                unknownProvisionStatusJob?.cancel()
                unknownProvisionStatusJob = null
                waitingForKnownProvisionFailure = false
                flowStage = FlowStage.COMPLETING
                provisionStatusJob?.cancel()
                provisionStatusJob = null
                if (isActivity) sendBindCompleteIfReady()
            }
            networkStatus == 0 && failureReason == 0 -> {
                // status=0/reason=0 表示设备仍在连接 Wi-Fi,重新等待结果
                LogUtil.d(TAG, "Wi-Fi连接进行中(status=0/reason=0),重置结果等待窗口")
                waitForProvisionResult(IN_PROGRESS_STATUS_TIMEOUT_MS)
            }
            flowStage == FlowStage.PROVISIONING -> {
                val sentAt = System.currentTimeMillis() - type6SentAt
                if (sentAt < STALE_STATUS_WINDOW_MS) {
                    LogUtil.w(TAG, "$failureReason$sentAt")
                } else showProvisionFailure(failureReason)
            }
            else -> LogUtil.d(TAG, "忽略非本次配网流程的失败上报 reason=$failureReason stage=$flowStage")
        }
    }
    /**
     * Reasons 0 to 3 index the message array, and anything else, such as the -1 fallback, uses the
     * generic failure text. Reason 1 also clears the password field. Reason 0 shows a dialog while
     * the page is in the foreground; every other reason shows a toast built from a format string.
     */
    private fun showProvisionFailure(reason: Int) {
        concludeProvisionFailure()
        if (reason == 1) binding.connectToBluetoothCommunicationPassword.setText("")
        val reasons = arrayOf(
            getString(R.string.wifi_not_supported_change_network), getString(R.string.incorrect_password),
            getString(R.string.wifi_network_not_found), getString(R.string.invalid_network_configuration)
        )
        val msg = reasons.getOrElse(reason) { getString(R.string.bind_net_fail) }
        if (reason == 0) {
            if (!isFinishing && !isDestroyed && isActivity) {
                lifecycleScope.launch {
                    IOTApplication.permissiomPopup(
                        this@ConnectToBluetoothCommunicationActivity,
                        getString(R.string.notice), msg,
                        null, getString(R.string.xml_changembl_btnY),
                        "center", true
                    )
                }
            }
            return
        }
        val reasonMsg = getString(R.string.wifi_connect_failed).format(msg)
        IOTApplication.showToast(2, this, reasonMsg)
    }

    /**
     * Returns the flow to READY so the user can try again: the timers are cancelled, the success
     * flag and delivered packet are cleared, the refresh lock is lifted and the dialogs are
     * hidden.
     */
    private fun concludeProvisionFailure() {
        provisionStatusJob?.cancel()
        provisionStatusJob = null
        unknownProvisionStatusJob?.cancel()
        unknownProvisionStatusJob = null
        waitingForKnownProvisionFailure = false
        didReceiveProvisionSuccess = false
        lastDeliveredType6Packet = null  // 清空后同一配置可再次下发
        provisionFailureLatched = true
        flowStage = FlowStage.READY
        binResetWifiList = false
        hideLoading()
    }

    /**
     * Keeps one timer. If it runs out while still in PROVISIONING, without success and with the
     * flag still set, the attempt fails with the unknown reason. Each new in-progress status
     * restarts the timer, so every such frame buys another 25 s.
     */
    private fun waitForProvisionResult(timeoutMs: Long) {
        unknownProvisionStatusJob?.cancel()
        waitingForKnownProvisionFailure = true
        unknownProvisionStatusJob = lifecycleScope.launch {
            delay(timeoutMs)
            if (waitingForKnownProvisionFailure && !didReceiveProvisionSuccess && flowStage == FlowStage.PROVISIONING) {
                showProvisionFailure(REASON_UNKNOWN_FALLBACK)
            }
        }
    }

    /**
     * Sends type 2 only while the page is in the foreground, the channel is ready, success has
     * been seen and no write is pending; the stage becomes COMPLETING. If the manager refuses the
     * send, it retries every 800 ms while the same conditions hold. Navigation happens in
     * onDataWritten once the write succeeds.
     */
    private fun sendBindCompleteIfReady() {
        if (!isActivity || !channelReady || !didReceiveProvisionSuccess || pendingType != null) return
        flowStage = FlowStage.COMPLETING; hideLoading()
        if (!sendPacket(BleToolManagerV2.buildPacket(TYPE_BIND_COMPLETE, byteArrayOf()))) {
            LogUtil.w(TAG, "")
            lifecycleScope.launch {
                delay(800)
                if (isActivity && !bluetoothReleased && channelReady && flowStage == FlowStage.COMPLETING && didReceiveProvisionSuccess && pendingType == null) sendBindCompleteIfReady()
            }
        }
    }

    /**
     * Opens the QR-code fragment with the current SSID, password and device key, after an optional
     * confirmation dialog. It returns at once if that fragment is already showing.
     */
    private suspend fun blueConnectFailConfirmWindow(hasConfirm: Boolean = false, msg: String? = null) {
        if (supportFragmentManager.findFragmentByTag("BlueQRConnectFragment") != null) {
            return
        }
        val text = msg ?: getString(R.string.bluetooth_network_setup_failed_qr)
        val result =
            if (hasConfirm) (IOTApplication.permissiomPopup(
                this, getString(
                    R.string.notice
                ), text, getString(R.string.xml_changembl_btnN),
                getString(R.string.xml_changembl_btnY), null, true
            )) else true
        if (result) {
            BlueQRConnectFragment.newInstance(
                this@ConnectToBluetoothCommunicationActivity.selectedSsid,
                this@ConnectToBluetoothCommunicationActivity.readWifiPassword(),
                this@ConnectToBluetoothCommunicationActivity.addDevice.key.orEmpty()
            ).show(supportFragmentManager, "BlueQRConnectFragment")
        }
    }

    /**
     * Turns off Bluetooth provisioning for this device. On confirm, or when no confirmation is
     * asked for, it releases the link and opens the binding page, keeping the earlier SSID and
     * password when the current ones are empty. A declined dialog leaves the page instead.
     */
    private suspend fun blueConnectFailGoToBinding(
        hasConfirm: Boolean = false,
        msg: String? = null
    ) {
        if (!isActivity || isFinishing || isDestroyed) return
        // 标记蓝牙配网失败, 后续不再尝试蓝牙联网
        addDevice.blueToolStatus = false
        val text = msg ?: getString(R.string.bluetooth_network_setup_failed_qr)

        val result =
            if (hasConfirm) (IOTApplication.permissiomPopup(
                this, getString(
                    R.string.notice
                ), text, getString(R.string.xml_changembl_btnN),
                getString(R.string.xml_changembl_btnY), null, false
            )) else true

        // 确认后跳转绑定页面
        if (result) {
            hideLoading()
            flowStage = FlowStage.FINISHED
            releaseBluetooth()

            // 沿用已输入的 ssid 和密码,为空时保留原有值
            val ssid =
                selectedSsid.ifEmpty { addDevice.ssid.orEmpty() }
            addDevice.ssid = ssid
            val password = readWifiPassword().ifEmpty {
                addDevice.password.orEmpty()
            }
            addDevice.password = password
            navigateToBindingPage()
        } else {
            exitToPreviousPage()
        }
    }

    //停止配网进入绑定页面
    private fun navigateToBindingPage() {
        // The flow is marked finished and the link released first. A device that was not bound yet
        // and reported success goes back to MainActivity with its serial as the "bind" extra and
        // sets GlobalFlags.resetIndex. In every other case AddEthAndWifiStep3Activity opens with
        // the record and this page finishes.
        if (!isActivity) return
        flowStage = FlowStage.FINISHED; releaseBluetooth()
        if (!addDevice.hasBind && didReceiveProvisionSuccess) {
            val launchIntent = Intent(this, MainActivity::class.java)
            launchIntent.putExtra("bind", addDevice.sn)
            launchIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(launchIntent); GlobalFlags.resetIndex = true; overridePendingTransition(0, 0); return
        }
        val intent = Intent(this, AddEthAndWifiStep3Activity::class.java).putExtra(
            BlueConnectActivity.AddDevice::class.simpleName,
            addDevice
        )
        startActivity(intent); overridePendingTransition(0, 0); finish()
    }
    /**
     * Creates both dialogs, keeps the screen on during the flow, and reads the device record and
     * Bluetooth device from the intent, throwing IllegalArgumentException if either is missing.
     * setupViews runs after both reads because it uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        provisioningDialog = LoadingDialog(this, getString(R.string.provisioning_in_progress), false, 20f)
        binding = ActivityConnectToBluetoothCommunicationBinding.inflate(layoutInflater)
        bluetoothReleased = false
        discoveryBtnStatus = true
        setContentView(binding.root)
        supportActionBar?.hide()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        addDevice = readAddDevice() ?: throw IllegalArgumentException("Missing device information")
        bluetoothDevice = readBluetoothDevice() ?: throw IllegalArgumentException("Missing Bluetooth device")
        setupViews()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { exitToPreviousPage() } })
    }
    /**
     * The manager is not rebound once the flow has finished, so a closing page does not register
     * itself again.
     */
    private fun bindBluetoothManager() {
        if (flowStage == FlowStage.FINISHED) return
        BleToolManagerV2.bindActivity(this, this)
        BleToolManagerV2.registerObserver(this)
    }

    /**
     * Stops every BLE timer as well as the cloud polling session and its collectors.
     */
    private fun cancelPollingJobs() {
        cancelBlueToolJob()
        deviceStateResponsesJob?.cancel(); deviceStateResponsesJob = null
        deviceStateStatusJob?.cancel(); deviceStateStatusJob = null
        findPollingSessionId?.let { FindDeviceStateManager.stopPolling(it) }
        findPollingSessionId = null
        waitingForKnownProvisionFailure = false
    }

    /**
     * Cancels every BLE-side coroutine. Clearing provisionProbeInFlight ensures the next packet is
     * not mistaken for a probe reply.
     */
    private fun cancelBlueToolJob() {
        wifiListRequestJob?.cancel(); wifiListRequestJob = null
        provisionStatusJob?.cancel(); provisionStatusJob = null
        unknownProvisionStatusJob?.cancel(); unknownProvisionStatusJob = null
        pendingTypeWatchdogJob?.cancel(); pendingTypeWatchdogJob = null
        provisionProbeJob?.cancel(); provisionProbeJob = null
        provisionProbeInFlight = false
        idleKeepAliveJob?.cancel(); idleKeepAliveJob = null
    }

    // 释放蓝牙连接;单纯离开页面不经过这里
    private fun releaseBluetooth() { if (bluetoothReleased) return; bluetoothReleased = true; pendingType = null; pendingWifiConfigurationPacket = null; lastDeliveredType6Packet = null; cancelPollingJobs(); BleToolManagerV2.unregisterObserver(this); BleToolManagerV2.stopProtocolResponseScan(); BleToolManagerV2.unbindActivity(this); BleToolManagerV2.release() }
    /**
     * onStop only detaches jobs and callbacks, so the link may stay up while the page is hidden;
     * onStart rebinds and reuses it if it is still ready.
     */
    override fun onStop() { isActivity = false; detachBluetoothUi(); super.onStop() }
    // 销毁时只解除本页面的回调,不断开蓝牙
    override fun onDestroy() { isActivity = false; detachBluetoothUi(); rotateAnimator?.cancel(); rotateAnimator = null; super.onDestroy() }
    /**
     * Stops the jobs, clears the write gate and unregisters from the manager without releasing the
     * link. flowStage is left as it is, so onStart can resume.
     */
    private fun detachBluetoothUi() { cancelPollingJobs(); pendingType = null; pendingTypeWatchdogJob?.cancel(); pendingTypeWatchdogJob = null; BleToolManagerV2.unregisterObserver(this); BleToolManagerV2.stopProtocolResponseScan(); BleToolManagerV2.unbindActivity(this) }
    /**
     * Records the frame time for the keep-alive loop. Network lists are dropped once provisioning
     * has started. If a probe is waiting, the frame is its reply and only status frames go on. A
     * list frame in READY with no active list read counts as unsolicited and is ignored; otherwise
     * the read loop stops, the list is drawn, and the stage becomes READY after 800 ms.
     */
    override fun onPacketReceived(type: Int, payload: ByteArray) {
        if (bluetoothReleased || !isActivity) return
        lastBleFrameAt = System.currentTimeMillis()
        LogUtil.d(TAG, "$type, bytes=${payload.size}")
        if (type == TYPE_WIFI_LIST && flowStage >= FlowStage.PROVISIONING) { LogUtil.d(TAG, "$flowStage"); return }
        runOnUiThread {
            if (bluetoothReleased || !isActivity) return@runOnUiThread
            if (provisionProbeInFlight) {
                provisionProbeInFlight = false
                provisionProbeJob?.cancel()
                provisionProbeJob = null
                // 只有探查读到状态帧时才继续按常规处理
                if (!handleProvisionProbeResult(type, payload)) return@runOnUiThread
            }
            when (type) {
                TYPE_WIFI_LIST -> {
                    if (flowStage == FlowStage.READY && wifiListRequestJob?.isActive != true) { LogUtil.d(TAG, ""); return@runOnUiThread }
                    wifiListRequestJob?.cancel()
                    wifiListRequestJob = null
                    renderWifiList(payload)
                    lifecycleScope.launch {
                        delay(WIFI_LIST_SETTLE_MS)
                        if (flowStage == FlowStage.READING_WIFI_LIST) flowStage = FlowStage.READY
                    }
                }
                TYPE_WIFI_STATUS -> handleWifiStatus(payload)
            }
        }
    }
    /**
     * A matching type clears the write gate, and type -1 clears whatever is pending. A successful
     * type 2 opens the binding page; a failed one only hides the dialog and leaves the cloud poll
     * to finish. A failed list or configuration write undoes its stage and leads to the
     * manual-setup prompt. A successful list write starts the read loop. A successful type 6 write
     * stamps type6SentAt, restarts cloud polling and starts status polling or bind-complete.
     */
    override fun onDataWritten(type: Int, success: Boolean) {
        LogUtil.d(TAG, "$type- success:$success")
        if (bluetoothReleased || !isActivity) return
        runOnUiThread {
            if (bluetoothReleased || !isActivity) return@runOnUiThread
            if (pendingType == type) { pendingType = null; pendingTypeWatchdogJob?.cancel(); pendingTypeWatchdogJob = null }
            else if (type == -1 && pendingType != null) { LogUtil.w(TAG, "$pendingType"); pendingType = null; pendingTypeWatchdogJob?.cancel(); pendingTypeWatchdogJob = null }
            if (type == TYPE_BIND_COMPLETE) {
                if (success) navigateToBindingPage()
                else { LogUtil.w(TAG, "type=2 绑定完成指令写入失败,设备已配网成功,等云端兜底"); hideLoading() }
                return@runOnUiThread
            }
            if (type == TYPE_SET_WIFI && success) {
                // 记录已送达的配网包,清除待发包
                lastDeliveredType6Packet = pendingWifiConfigurationPacket?.copyOf()
                pendingWifiConfigurationPacket = null
            }
            if (!success) {
                if (type == TYPE_GET_WIFI_LIST) {
                    flowStage = FlowStage.READY
                    stopRotate(this,binding.connectToBluetoothCommunicationRefresh)
                }
                if (type == TYPE_SET_WIFI) {
                    binResetWifiList = false
                    hideLoading()
                }
                promptManualProvision("${type})")
                return@runOnUiThread
            }
            when (type) {
                TYPE_GET_WIFI_LIST -> startWifiListTimeout()
                TYPE_SET_WIFI -> {
                    type6SentAt = System.currentTimeMillis()
                    lifecycleScope.launch { findDevicestateFunV2() }
                    if (didReceiveProvisionSuccess) sendBindCompleteIfReady()
                    else startProvisionStatusPolling()
                }
            }
        }
    }
    /**
     * Called when the channel fails to set up or is lost; it clears readiness and the write gate.
     * After success the loss is expected, and only cloud polling restarts, unless it is already
     * running. Otherwise a failure streak over 3 leads to the manual-setup prompt. Outside
     * provisioning, reconnection is left to the manager; during provisioning, cloud polling starts
     * if it is not already active.
     */
    override fun onChannelInitializationFailed(reason: String) = runOnUiThread {
        if (bluetoothReleased || !isActivity) return@runOnUiThread
        channelReady = false
        pendingType = null
        pendingTypeWatchdogJob?.cancel()
        pendingTypeWatchdogJob = null
        if (didReceiveProvisionSuccess) {
            LogUtil.w(TAG, "设备已配网成功,BLE 断开属正常收尾,跳过手动配网引导: $reason")
            if (deviceStateStatusJob?.isActive == true) return@runOnUiThread
            lifecycleScope.launch { findDevicestateFunV2() }
            return@runOnUiThread
        }
        val failureStreak = BleToolManagerV2.getConnectFailureStreak()
        if (failureStreak > 3) { LogUtil.e(TAG, "自动重连熔断,引导手动配网: $reason"); promptManualProvision(reason); return@runOnUiThread }
        if (flowStage != FlowStage.PROVISIONING && flowStage != FlowStage.COMPLETING) { LogUtil.w(TAG, "BLE断开，管理器后台重连中(streak=$failureStreak): $reason"); return@runOnUiThread }
        LogUtil.w(TAG, "${failureStreak})")
        if (deviceStateStatusJob?.isActive == true) return@runOnUiThread
        lifecycleScope.launch { findDevicestateFunV2() }
    }
    /**
     * Shows the manager's error message as a toast, but only while the page is in the foreground
     * and the link is not released.
     */
    override fun onError(errorCode: Int, message: String) {
        if (bluetoothReleased || !isActivity) return
        runOnUiThread {
            if (bluetoothReleased || !isActivity) return@runOnUiThread
            LogUtil.e(TAG, "Bluetooth error $errorCode: $message")
            IOTApplication.showToast(2, this, message)
        }
    }
    // 数字字符按其数值解析,其他字节按原值
    private fun Byte.asProtocolNumber(): Int = toInt().and(0xFF).let { if (it in '0'.code..'9'.code) it - '0'.code else it }

}
