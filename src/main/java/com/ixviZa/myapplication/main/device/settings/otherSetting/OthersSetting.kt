/*
 * Shows a device's time zone and SIM slot and lets the user switch between the inner and external
 * SIM. onCreate reads the serial number and optional JSON device info from the intent. onStart
 * starts the device wake-up process if needed, then fills the time zone and SIM rows from that
 * info or by querying the camera. Picking a SIM radio button sends the new slot with
 * cameraSetWIFI, then tryOnline polls devInfo until the device answers or the attempts run out.
 * onStop cancels any poll and stops the wake-up only while needStandby and hasSleep are both still
 * true.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraNetResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityOthersactivityBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements DeviceStateListener so the activity itself can be passed to
 * DeviceManager.startWakeUpProcess.
 */
class OthersSetting : AppCompatActivity(), DeviceManager.DeviceStateListener {
    private var TAG: String = javaClass.getSimpleName()
    private lateinit var myToolbar: MyToolBar
    lateinit var binding: ActivityOthersactivityBinding
    private var configs: baseModelConfig? = null // 配置信息(设备型号等)
    private lateinit var device: Device
    lateinit var loadingDialog: LoadingDialog
    private lateinit var loadingDataDialog: LoadingDialog
    lateinit var sn: String
    private var changeSIMType = 0
    /**
     * True while a SIM switch waits for the device to come back; the polling loop in tryOnline
     * runs only while it stays true, and onStop clears it to end the loop.
     */
    var isChangeSIM = false
    /**
     * Set by the radio listener and consumed once in tryOnline, so the set command is sent once
     * per selection and not on a retry.
     */
    private var startChangeSIM = false
    /**
     * Holds the single running reconnect attempt; tryOnline cancels any earlier one before
     * starting a new one.
     */
    var tryJob: Job? = null // 修改SIM卡后尝试连接设备的Job
    var allDev: CameraDevInfoResponse? = null
    /**
     * onStop stops the wake-up process only when this is true; the back key and the toolbar home
     * button set it to false so the device is left awake.
     */
    private var needStandby = true // 是否需要休眠
    /**
     * Set to false when the time zone list is opened so onStop keeps the device awake behind that
     * screen; onStart resets it to true.
     */
    private var hasSleep = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用DataBindingUtil.setContentView设置布局，自动绑定到XML中的<layout>标签，生成binding常量
        binding = DataBindingUtil.setContentView(this, R.layout.activity_othersactivity)
        this.supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, findViewById(R.id.other_settings_root))

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.other_settings))
        // 设置返回按钮的点击事件
        myToolbar.setOnBackClick { finish() }

        loadingDialog =
            LoadingDialog(
                this, getString(R.string.switch_sim_warn)
            )
        loadingDataDialog =
            LoadingDialog(this)

        // 获取传进来的设备序列号
        sn = intent.getStringExtra("sn").toString()

        // 从传参过来的数据
        intent?.getStringExtra("data")?.let {
            // An empty data extra leaves allDev null, so time zone and SIM values are fetched from
            // the camera instead.
            if (it.isNotEmpty()) {
                allDev = JSON.parseObject(
                    it,
                    CameraDevInfoResponse::class.java
                )
            }
        }

        needStandby = true
        isChangeSIM = false
        startChangeSIM = false

        lifecycleScope.launch {
            // The !! throws if the cache has no device for this sn; onStart and the click handlers
            // read this field.
            device = CacheTools.getDevice(sn)!!
        }
    }

    override fun onStart() {
        super.onStart()
        hasSleep = true

        // After a settings reset the passed-in info is dropped so fresh values are queried.
        if (GlobalFlags.resetSetting) {
            allDev = null
        }
        loadingDialog.dismiss()
        loadingDataDialog.dismiss()
        // 配置信息(设备型号等)
        configs = CacheTools.checkSnAndPrintBaseModel(device.baseModel, GlobalFlags.producetConfig)
        // Wake-up is started only when GlobalFlags.flag1 is false; flag2 is set first, and onStop
        // and a failed SIM switch clear both flags.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true
            DeviceManager.startWakeUpProcess(this, sn, this)
        }

        needStandby = true
        getTZData()
        // When the model reports mobile == 0 there is no SIM to show, so the SIM section is
        // skipped; getTZData then closes the loading dialog itself.
        if (configs?.cameraConfig?.mobile == 0) {
            return
        }

        getSIMData()
    }

    override fun onStop() {
        super.onStop()
        isChangeSIM = false
        tryJob?.cancel()
        tryJob = null
        if (needStandby && hasSleep) {
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    private fun getTZData() {
        binding.tzBox.visibility = View.VISIBLE
        binding.tzBox.setOnClickListener {
            // Clicks are ignored when the device permission is 1.
            if (device.permission == 1) return@setOnClickListener
            // 时间和时区
            val intent = Intent(this, TZSelectList::class.java)
            intent.putExtra("sn", sn)
            hasSleep = false
            startActivity(intent)
        }

        // A time zone in the passed info is shown directly and the camera is not queried, so the
        // loading dialog is never shown on this path.
        allDev?.base?.tz?.let {
            binding.tzBtn.setText(allDev?.base?.tz)
            return
        }

        lifecycleScope.launch {
            loadingDataDialog.show()
            val getSysRsp = CameraTools.GetSysConfigs(this@OthersSetting, sn)
            getSysRsp?.let { data ->
                binding.tzBtn.setText(data.tz)
                // When the model has a SIM, the dialog stays open for getSIMData to dismiss after
                // its own query.
                if (configs?.cameraConfig?.mobile == 0) {
                    loadingDataDialog.dismiss()
                }
            } ?: run {
                if (configs?.cameraConfig?.mobile == 0) loadingDataDialog.dismiss()
            }
        }
    }

    fun getSIMData() {
        lifecycleScope.launch(Dispatchers.Main) {

            // A local copy re-read from the cache; it shadows the device field inside this
            // coroutine.
            var device = CacheTools.getDevice(sn)
            var baseModel = device?.baseModel
            if (baseModel == null) {
                loadingDataDialog.dismiss()
                // 猜测是数据错误
                IOTApplication.showToast(
                    2, this@OthersSetting, String.format(
                        getString(R.string.data_error_warn),
                        "baseModel"
                    )
                )
                return@launch
            }

            val configsMobile = configs?.cameraConfig?.mobile
            if (configsMobile == null) {
                loadingDataDialog.dismiss()
                // 猜测是数据错误
                IOTApplication.showToast(
                    2, this@OthersSetting, String.format(
                        getString(R.string.data_error_warn),
                        "configsMobile"
                    )
                )
                return@launch
            }

            // Passed-in SIM info skips the WIFI query entirely.
            allDev?.net?.sim?.let { netSim ->
                binding.simBox.visibility = View.VISIBLE
                val netSimInt = netSim.toInt()
                // The high nibble of the sim byte picks the slot, e.g. 0x10 gives 1 (external) and
                // 0x05 gives 0 (inner). Any other nibble leaves the label and radio buttons
                // unchanged.
                when (netSimInt shr 4 and 0x0f) {
                    0 -> {
                        binding.simBtn.setText(getString(R.string.inner_sim))
                        binding.innerSIM.isChecked = true
                        binding.externalSIM.isChecked = false
                    }

                    1 -> {
                        binding.simBtn.setText(getString(R.string.external_sim))
                        binding.innerSIM.isChecked = false
                        binding.externalSIM.isChecked = true
                    }
                }
                // The listeners are installed after the radio state is set, so on the first load
                // these programmatic checks do not reach the change listener.
                changeSIM()
                return@launch
            }
            // 获取WIFI
            val getWIFIData: CameraNetResponse? =
                CameraTools.cameraGetWIFI(this@OthersSetting, sn)
            // A reply without a sim field leaves the SIM row as the layout defines it.
            getWIFIData?.let {
                loadingDataDialog.dismiss()
                // 显示SIM按钮
                it.sim?.let { sim ->
                    binding.simBox.visibility = View.VISIBLE
                    val simInt = sim.toInt()
                    when (simInt shr 4 and 0x0f) {
                        0 -> {
                            binding.simBtn.setText(getString(R.string.inner_sim))
                            binding.innerSIM.isChecked = true
                            binding.externalSIM.isChecked = false
                        }

                        1 -> {
                            binding.simBtn.setText(getString(R.string.external_sim))
                            binding.innerSIM.isChecked = false
                            binding.externalSIM.isChecked = true
                        }
                    }
                    changeSIM()
                }
            } ?: run {
                IOTApplication.showToast(
                    2, this@OthersSetting,
                    getString(R.string.modificationFail)
                )
                loadingDataDialog.dismiss()
            }
        }
    }

    // 修改SIM展开与选择
    private fun changeSIM() {
        binding.apply {
            // 展开SIM列表
            simBtn.setOnClickListener {
                // 展开与闭合
                if (expandableLayout01.isExpanded()) {
                    expandableLayout01.collapse()
                    simBtn.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(
                            this@OthersSetting,
                            R.drawable.baseline_keyboard_arrow_down_24
                        ), null
                    )
                } else {
                    expandableLayout01.expand()
                    simBtn.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(
                            this@OthersSetting,
                            R.drawable.baseline_keyboard_arrow_up_24
                        ), null
                    )
                }
            }

            // 设置SIM类型
            simRadioBox.setOnCheckedChangeListener { group, checkedId ->
                var sim: Int = when (checkedId) {
                    R.id.externalSIM -> 1
                    else -> 0
                }
                changeSIMType = sim // 赋值 sim
                startChangeSIM = true
                tryOnline(sim)
            }
        }
    }

    // 尝试连接本sn
    private fun tryOnline(sim: Int) {
        // Cancelling first ensures only one switch-and-poll sequence runs, even if the user
        // changes the selection again quickly.
        tryJob?.cancel()
        tryJob = null
        // 尝试重连
        tryJob = lifecycleScope.launch(Dispatchers.Main) {
            var maxNun = 8
            // 显示加载界面
            loadingDialog.show()
            // The slot is sent as a byte with null for the two middle arguments; when no new
            // selection is pending, set stays null.
            val set = if (startChangeSIM) {
                startChangeSIM = false
                // 更改SIM
                CameraTools.cameraSetWIFI(
                    this@OthersSetting,
                    sn,
                    null,
                    null,
                    sim.toByte()
                )
            } else null

            // 任务完成前判断Job是否被取消，如果被取消，则不执行后续操作
            if (!isActive) return@launch

            // No reply with no switch in progress counts as a plain failure. In the next branch, a
            // missing reply during a switch or a non-zero errcode shows the errcode text, which is
            // "null" when set is null.
            if (set == null && !isChangeSIM) {
                loadingDialog.dismiss()
                IOTApplication.showToast(
                    2, this@OthersSetting,
                    getString(R.string.modificationFail)
                )
                return@launch
            } else if (set == null || set.errcode != 0) {
                loadingDialog.dismiss()
                tryJob?.cancel()
                tryJob = null
                IOTApplication.showToast(
                    1, this@OthersSetting,
                    set?.errcode.toString()
                )
                return@launch
            }

            // Once the set command succeeds, the device is woken and the loop below waits for it
            // to answer again.
            isChangeSIM = true
            // 尝试唤醒
            DeviceManager.startWakeUpProcess(this@OthersSetting, sn, this@OthersSetting)
            // After a 5 s pause, up to 8 devInfo calls are made 5 s apart, so a device that never
            // answers takes about 5 + 8 × 5 = 45 s plus the call time before failing.
            delay(5000)
            withContext(Dispatchers.Main) {
                while (maxNun > 0 && isChangeSIM) {
                    // 任务完成前判断Job是否被取消，如果被取消，则不执行后续操作
                    if (!isActive) {
                        tryJob?.cancel()
                        tryJob = null
                        return@withContext
                    }
                    val devInfoData: CameraDevInfoResponse? =
                        CameraTools.devInfo(this@OthersSetting, sn)
                    devInfoData?.let {
                        // Only errcode 0 counts as the device being back online; a null reply or
                        // another code uses up one attempt.
                        if (it.errcode == 0) {
                            // 显示修改成功
                            loadingDialog.dismiss()
                            isChangeSIM = false
                            when (sim) {
                                0 -> {
                                    binding.simBtn.setText(getString(R.string.inner_sim))
                                    binding.externalSIM.isChecked = false
                                    binding.innerSIM.isChecked = true
                                }

                                1 -> {
                                    binding.simBtn.setText(getString(R.string.external_sim))
                                    binding.externalSIM.isChecked = true
                                    binding.innerSIM.isChecked = false
                                }
                            }

                            // 重新赋值为null，这样展开界面才能拿到最新的数据
                            allDev = null
                            getSIMData()
                            return@withContext
                        }
                    }
                    maxNun--
                    delay(5000)
                }

                // 关闭加载对话框
                loadingDialog.dismiss()

                // 如果尝试次数达到最大值仍然失败，重置状态并显示失败对话框
                if (isChangeSIM) {
                    GlobalFlags.flag1 = false
                    GlobalFlags.flag2 = false
                    isChangeSIM = false
                    DeviceManager.stopWakeUpProcess(this@OthersSetting, sn)
                    IOTApplication.showDialog(
                        this@OthersSetting,
                        R.string.notice,
                        R.string.awaken_fail,
                        R.string.xml_changembl_btnY,
                        { dialog: DialogInterface?, which: Int ->
                            // 返回首页
                            val intent = Intent(this@OthersSetting, MainActivity::class.java)
                            // CLEAR_TOP with resetIndex set sends the user back to an existing
                            // MainActivity instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            GlobalFlags.resetIndex = true
                            startActivity(intent)
                        },
                        null, null,
                        Color.BLACK, Color.BLACK
                    )
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.d("ContentValues", "onKeyDown: " + keyCode)
        // Key code 4 is the back key; any other key sets needStandby back to true.
        if (keyCode == 4 /*KeyEvent.KEYCODE_BACK*/) {
            needStandby = false // 按下返回键，保持设备在线，需要外部唤醒
        } else {
            needStandby = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like back: needStandby is cleared before onStop runs, so
        // the device is not put to standby.
        if (item.itemId == android.R.id.home) {
            finish()
            needStandby = false
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The wake-up callbacks are left empty; the SIM switch judges success by polling devInfo
     * instead.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {

    }

    override fun onWakeupFailed() {

    }

    override fun onDeviceStandby() {

    }
}
