/*
 * Shows a camera device's info page: serial number, model, ICCID, network fields and firmware
 * versions, plus a SIM selector, a time-zone entry and group migration for users with the right
 * permission. Data arrives as a JSON extra parsed into allDev. When that extra is absent, onCreate
 * fetches offline data from the server instead, and onResume then skips the cached-device setup.
 * onResume starts the wake-up process and loads the cached Device, its model config, and the SIM
 * and time-zone data. onPause stops waking unless the user is leaving through a back action or has
 * opened the time-zone list. Switching SIM sends the new type, wakes the device and polls it until
 * it answers or the retries run out.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.devInfoSetting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceInfoResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBaseResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityDevInfoBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.otherSetting.TZSelectList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class DevInfoSettingActivity : AppCompatActivity(), DeviceManager.DeviceStateListener {
    lateinit var binding: ActivityDevInfoBinding

    private lateinit var myToolbar: MyToolBar

    /**
     * Set in onResume from CacheTools; it stays uninitialized on the offline path or when the
     * cache lookup fails, which is why setSystemAll checks isInitialized before reading it.
     */
    private lateinit var device: Device // 设备信息
    /**
     * Starts as an empty string, not null; getSIMData only looks the model up by SN when this has
     * become null from the cached or offline value.
     */
    private var baseModel: String? = "" // 机型
    private var configs: baseModelConfig? = null

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var loadingDataDialog: LoadingDialog

    private var sysVer: String? = null // 系统版本
    private var mcuVer: String? = null // 单片机版本
    /**
     * Mobile capability from the model config, defaulting to 0; changeSIM only attaches the expand
     * and radio listeners when it is 2 or more.
     */
    private var configsMobile: Int = 0
    private var changeSIMType: Int = 0 // 修改中的sim类型
    private var startChangeSIM: Boolean = false // 启动修改sim标志
    /**
     * True from a successful SIM-set reply until polling succeeds, the retries run out or onPause
     * clears it; the retry loop in tryOnline runs only while it is true.
     */
    internal var isChangeSIM: Boolean = false // 修改SIM中
    /**
     * Holds the single running SIM-switch coroutine so that a new switch or onPause can cancel it.
     */
    var tryJob: Job? = null
    private var sign: String? = null
    /**
     * Cleared just before finishing through back, home or toolbar back, so onPause then leaves the
     * wake-up process running.
     */
    private var needStandby = true
    /**
     * Non-null only when no JSON extra was given and the server call returned data; its presence
     * makes onResume skip the cached-device setup.
     */
    private var offlineDevData: DeviceInfoResponse? = null//离线数据

    internal var allDev: CameraDevInfoResponse? = null //全部设备信息
    internal var sn = "" //SN

    /**
     * Reset to true on each onResume and cleared when opening the time-zone list, so leaving for
     * that page does not stop waking the device.
     */
    private var hasSleep = true

    override fun onPause() {
        super.onPause()

        // Any SIM switch in progress is abandoned when the page is hidden: the flag ends the retry
        // loop, the job is cancelled and its dialog closed.
        isChangeSIM = false
        tryJob?.cancel()
        tryJob = null
        loadingDialog.dismiss()

        // Wake-up is stopped and the global flags cleared only when the page is hidden for some
        // reason other than a back action or opening the time-zone list.
        if (needStandby && hasSleep) {
            GlobalFlags.settingSign = false
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    /**
     * No action is taken on these DeviceManager callbacks; the SIM switch checks readiness by
     * polling devInfo instead.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {

    }

    override fun onWakeupFailed() {
    }

    override fun onDeviceStandby() {
    }

    /**
     * 菜单点击
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Clearing needStandby before finishing keeps onPause from stopping the wake-up
                // process.
                needStandby = false
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The system back gesture follows the same rule as the home and toolbar back actions:
        // finish without stopping wake-up.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                needStandby = false
                finish()
            }
        })


        needStandby = true
        binding = ActivityDevInfoBinding.inflate(layoutInflater)

        supportActionBar?.hide()
        setContentView(binding.root)

        // 设置标题栏回退事件及跳转
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.devInfo))
        myToolbar.setOnBackClick {
            needStandby = false
            finish()
        }

        // 接收数据
        val data = intent?.getStringExtra("data")
        // Calling toString on a missing extra gives the text "null", so sn is never null but can
        // hold that word.
        sn = intent?.getStringExtra("sn").toString()
        // allDev stays null when the extra is missing or empty, and that selects the offline-data
        // fetch below.
        if (data != null && data.isNotEmpty()) {
            allDev = JSON.parseObject(data, CameraDevInfoResponse::class.java)
        }

        //离线数据
        if (allDev == null) {
            // The fetch runs in the background; once data arrives, setSystemAll shows it through
            // its offline branch, because device is uninitialized or not online in that case.
            lifecycleScope.launch {
                offlineDevData = ApiTools.deviceInfo(this@DevInfoSettingActivity, sn)
                if (offlineDevData == null) {
                    val log = String.format(
                        "",
                        getString(R.string.data_error_warn),
                        "offlineDevData"
                    )
                    IOTApplication.showToast(
                        2,
                        this@DevInfoSettingActivity,
                        log
                    )
                    return@launch
                }
                setSystemAll()
                baseModel = offlineDevData?.baseModel
            }
        }

        // 初始数据
        sign = intent?.getStringExtra("sign").toString()
        // loadingDialog carries the SIM-switch warning, is shown by tryOnline and is closed in
        // onPause; loadingDataDialog covers plain data loading.
        loadingDialog = LoadingDialog(this, getString(R.string.switch_sim_warn))
        loadingDataDialog = LoadingDialog(this)

        //点击复制功能
        binding.devSNRightText.setOnLongClickListener {
            var copyText = binding.devSNRightText.text.toString()
            ExtendTools.copyToClipboard(this, copyText)
            Toast.makeText(this, getString(R.string.copy_text), Toast.LENGTH_SHORT).show()
            true // 返回 true 表示已消费此事件
        }
        binding.ICCIDRightText.setOnLongClickListener {
            var copyText = binding.ICCIDRightText.text.toString()
            ExtendTools.copyToClipboard(this, copyText)
            Toast.makeText(this, getString(R.string.copy_text), Toast.LENGTH_SHORT).show()
            true // 返回 true 表示已消费此事件
        }
    }

    /**
     * 恢复
     */
    override fun onResume() {
        super.onResume()
        // Flags and the wake-up process are set up on every resume, mirroring onPause, which tears
        // them down.
        GlobalFlags.flag2 = true
        GlobalFlags.settingSign = true
        DeviceManager.startWakeUpProcess(this, sn, this)

        needStandby = true
        // A fragment result with backMain set to true finishes this page and marks the settings
        // for a refresh through GlobalFlags.resetSetting.
        supportFragmentManager.setFragmentResultListener("backMain", this) { _, bundle ->
            val result = bundle.getBoolean("backMain")
            if (result) {
                GlobalFlags.resetSetting = true
                finish()
            }
        }
        hasSleep = true
        lifecycleScope.launch {
            // 重置设置时刷新设备信息
            if (GlobalFlags.resetSetting) {
                allDev = CameraTools.devInfo(this@DevInfoSettingActivity, sn)
            }
            if (offlineDevData != null) {//离线不执行
                return@launch
            }

            // 初始化数据
            val tpori = CacheTools.getDevice(sn)
            // Without a cached Device the page stops here with a toast, leaving device
            // uninitialized.
            if (tpori == null) {
                val log = String.format(
                    getString(R.string.data_error_warn),
                    "device"
                )
                IOTApplication.showToast(
                    2,
                    this@DevInfoSettingActivity,
                    log
                )
                return@launch
            }
            device = tpori

            baseModel = device.baseModel

            configs = CacheTools.checkSnAndPrintBaseModel(
                this@DevInfoSettingActivity,
                baseModel,
                GlobalFlags.producetConfig
            )

            // A null config or a missing camera config gives 0, which later means a display-only
            // SIM row.
            configsMobile = configs?.cameraConfig?.mobile ?: 0

            // 初始化信息：sim、tz

            if (configs?.cameraConfig?.mobile != 0 && device.online == 1) {
                getSIMData()
            }


            // The time-zone row is only set up when allDev already carries a tz value.
            if (allDev?.base?.tz != null) getTZData()


            setSystemAll()


            // 迁移概念只有子设备(普通用户)
            if (device.permission == 0) {
                setMigrantFamily()//迁移分组
            }

        }
    }


    /**
     * Shows the group-migration row; a click clears flag2 and opens FamilyManagementActivity in
     * device mode for this SN.
     */
    private fun setMigrantFamily() {
        binding.migrationGrouping.visibility = LinearLayout.VISIBLE
        binding.groupInfoLine.visibility = LinearLayout.VISIBLE


        binding.migrationGrouping.setOnClickListener {
            GlobalFlags.flag2 = false
            val intent = Intent(this, FamilyManagementActivity::class.java)
            intent.putExtra("pageType", "dev")
            intent.putExtra("sn", sn)
            startActivity(intent)
        }


    }

    /**
     *设置系统数据
     */
    private fun setSystemAll() {
        // Rows become visible only when a value exists and none are hidden again, so a second call
        // after new data can add rows but never remove them.
        binding.devSNRightText.text = sn
        binding.devTypeRightText.text = baseModel


        if (allDev?.net?.iccid != null) {
            binding.iccid.visibility = LinearLayout.VISIBLE
            binding.ICCIDRightText.text = allDev?.net?.iccid
        }


        // The online branch needs an initialized device with online == 1; any other case shows the
        // offline state and reads from offlineDevData.
        if (::device.isInitialized && device.online == 1) {
            // 在线
            if (allDev?.base?.status == 0) {
                binding.devStatusRightText.text = getString(R.string.dormancy)
            } else if (allDev?.base?.status == 1) {
                binding.devStatusRightText.text = getString(R.string.rouse)
            }

            if (allDev?.net?.ip != null) {
                binding.cameraIP.visibility = LinearLayout.VISIBLE
                binding.cameraIPRightText.text = allDev?.net?.ip
            }

            if (allDev?.net?.wlan != null) {
                binding.WLAN.visibility = LinearLayout.VISIBLE
                binding.WLANRightText.text = allDev?.net?.wlan
            }

            if (allDev?.net?.gw != null) {
                binding.networkGateway.visibility = LinearLayout.VISIBLE
                binding.networkGatewayRightText.text = allDev?.net?.gw
            }

            if (allDev?.net?.mask != null) {
                binding.networkMask.visibility = LinearLayout.VISIBLE
                binding.networkMaskRightText.text = allDev?.net?.mask
            }

            if (allDev?.net?.mac != null) {
                binding.wirelessMAC.visibility = LinearLayout.VISIBLE
                binding.wirelessMACRightText.text = allDev?.net?.mac
            }

            if (allDev?.base?.sysVer != null) {
                binding.systemVersion.visibility = LinearLayout.VISIBLE
                binding.systemVersionRightText.text = allDev?.base?.sysVer
                sysVer = allDev?.base?.sysVer ?: "0.0.0"
            }
            if (allDev?.base?.mcuVer != null) {
                binding.mcuVersion.visibility = LinearLayout.VISIBLE
                binding.MCUVersionRightText.text = allDev?.base?.mcuVer
                mcuVer = allDev?.base?.mcuVer ?: "0.0.0"
            }
        } else {
            // 离线
            binding.devStatusRightText.text = getString(R.string.offline)

            if (offlineDevData?.mac != null) {
                binding.wirelessMAC.visibility = LinearLayout.VISIBLE
                binding.wirelessMACRightText.text = offlineDevData?.mac
            }
            if (offlineDevData?.sysVer != null) {
                binding.systemVersion.visibility = LinearLayout.VISIBLE
                binding.systemVersionRightText.text = offlineDevData?.sysVer
                sysVer = offlineDevData?.sysVer ?: "0.0.0"
            }
            if (offlineDevData?.mcuVer != null) {
                binding.mcuVersion.visibility = LinearLayout.VISIBLE
                binding.MCUVersionRightText.text = offlineDevData?.mcuVer
                mcuVer = offlineDevData?.mcuVer ?: "0.0.0"
            }
        }
    }

    /**
     * 获取SIM数据
     */
    suspend fun getSIMData() = withContext(Dispatchers.Main) {
        if (baseModel == null) {
            loadingDataDialog.dismiss()
            baseModel = CacheTools.getBaseModelBySN(this@DevInfoSettingActivity, sn) ?: return@withContext
        }
        if (allDev?.net?.sim != null && device.permission != 1) {
            // 显示
            binding.simBox.visibility = LinearLayout.VISIBLE
            // The !! is covered by the null check on the line above.
            val actualUse = parseActualUse(allDev?.net?.sim!!)

            // Rendering before changeSIM attaches the radio listener keeps the initial check from
            // starting a switch.
            renderSimState(actualUse)
            changeSIM()
        } else {
            // 主动获取一次
            val res = CameraTools.cameraGetWIFI(this@DevInfoSettingActivity, sn)
            if (res?.sim != null && device.permission != 1) {
                loadingDataDialog.dismiss()
                binding.simBox.visibility = LinearLayout.VISIBLE
                // Narrowing to a byte and widening back sign-extends values from 0x80 upward, but
                // the masks in parseActualUse still keep each nibble within 0..15.
                val simRaw = res.sim.toByte().toInt()
                val actualUse = parseActualUse(simRaw)
                renderSimState(actualUse)
                changeSIM()
            } else {
                loadingDataDialog.dismiss()
                // A reply without sim data, or a permission-1 user, ends quietly; only a null
                // reply shows the failure toast.
                if (res == null) {
                    IOTApplication.showToast(
                        2,
                        this@DevInfoSettingActivity,
                        getString(R.string.modificationFail)
                    )
                }
            }
        }
    }

    /**
     * 解析实际的SIM类型
     */
    private fun parseActualUse(simRaw: Int): Int {
        val high = (simRaw shr 4) and 0x0F
        if (high != 0) return high
        return simRaw and 0x0F
    }

    /**
     * 渲染SIM状态（只处理0=内置SIM，1=外置SIM）
     */
    private fun renderSimState(actualUse: Int) {
        when (actualUse) {
            1 -> {
                binding.simBtn.text = getString(R.string.external_sim)
                binding.innerSIM.isChecked = false
                binding.externalSIM.isChecked = true
            }

            0 -> {
                binding.simBtn.text = getString(R.string.inner_sim)
                binding.innerSIM.isChecked = true
                binding.externalSIM.isChecked = false
            }

        }
    }

    /**
     * 设置SIM展开事件
     */
    private fun changeSIM() {
        if (configsMobile < 2) {
            binding.simBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.simBtn.setOnClickListener {
                if (binding.expandableLayout01.isExpanded) {
                    // 如果已经展开，则收缩
                    binding.expandableLayout01.collapse()
                    binding.simBtn.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_down_24),
                        null
                    )

                } else {
                    // 如果已经收缩，则展开
                    binding.expandableLayout01.expand()
                    binding.simBtn.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_up_24),
                        null
                    )
                }
            }


            // 对radioBox添加点击事件
            binding.simRadioBox.setOnCheckedChangeListener { _, checkedId ->
                // 1: 外置（externalSIM），0: 内置（innerSIM）
                changeSIMType = if (checkedId == R.id.externalSIM) 1 else 0
                // startChangeSIM makes the next tryOnline send the set command once, then clears
                // itself.
                startChangeSIM = true
                tryOnline(changeSIMType)
            }
        }
    }


    /**
     * 循环尝试上线
     * 上线标志: 点击SIM卡切换自动开始执行;
     * 执行流程: 开始运行后显示等待修改中，-> 运行成功修改UI界面，为上线成功，运行失败，则重新运行，重新运行后次数减少1次，次数为0，停止上线流程
     * @param simType 目标SIM卡类型：1=外置，0=内置
     */
    private fun tryOnline(simType: Int) {
        // 先取消旧任务：保证同一时刻只跑一条重试链
        tryJob?.cancel()
        tryJob = null

        // Sends cameraSetWIFI with the SIM type. On errcode 0 it starts waking the device, waits 5
        // s, then polls devInfo up to 8 times with 5 s after each failure. The worst case is 5 + 8
        // × 5 = 45 s of waiting plus the request times.
        tryJob = lifecycleScope.launch(Dispatchers.Main) {
            var maxNun = 8 // 重连次数：最多尝试 8 次
            var json: CameraBaseResponse? = null

            loadingDialog.show()

            // 直接发起请求，不要做非空判断（可能为 null）
            if (startChangeSIM) {
                startChangeSIM = false
                json = CameraTools.cameraSetWIFI(this@DevInfoSettingActivity, sn, null, null, simType.toByte())
            }

            // C. 判断是否取消
            if (!isActive ) return@launch
            // A null reply ends with a failure toast unless an earlier switch left isChangeSIM
            // true; in that case it reaches the last branch, whose toast shows the errcode text.
            if (json == null && !isChangeSIM) {
                loadingDialog.dismiss()
                IOTApplication.showToast(
                    2,
                    this@DevInfoSettingActivity,
                    getString(R.string.modificationFail)
                )
                return@launch
            } else if (json != null && json.errcode == 0) {
                //唤醒设备
                isChangeSIM = true
                GlobalFlags.settingSign = true
                DeviceManager.startWakeUpProcess(this@DevInfoSettingActivity, sn, this@DevInfoSettingActivity)
            } else {
                // SIM卡切换请求报错
                loadingDialog.dismiss()
                tryJob?.cancel()
                tryJob = null
                IOTApplication.showToast(
                    1,
                    this@DevInfoSettingActivity,
                    json?.errcode.toString()
                )
                return@launch
            }


            // 进入重连流程
            delay(5000.milliseconds) // 初次等待 5 秒

            var shouldReturn = false // 流程控制：true 时终止

            // 在主线程执行UI更新
            withContext(Dispatchers.Main) {
                // The loop ends on success, when the attempts reach 0, when isChangeSIM is cleared
                // elsewhere, or on cancellation.
                while (maxNun > 0 && isChangeSIM) {
                    if (!isActive) {
                        shouldReturn = true
                        break
                    }

                    var devData = CameraTools.devInfo(this@DevInfoSettingActivity, sn)

                    // Only a reply with errcode 0 counts as the device being back; a null reply or
                    // any other code uses up one attempt.
                    if (devData != null && devData.errcode == 0) {
                        // 成功：关闭弹窗，更新 UI，防止 loading 重新弹出
                        loadingDialog.dismiss()
                        isChangeSIM = false
                        // 先清除旧监听，防止外部逻辑触发自动 call
                        binding.simRadioBox.setOnCheckedChangeListener(null)

                        // 手动设置按钮选中状态
                        if (simType == 1) {
                            // The listener was removed just above, so these checks do not start
                            // another switch.
                            binding.simBtn.text = getString(R.string.external_sim)
                            binding.externalSIM.isChecked = true
                            binding.innerSIM.isChecked = false
                        } else {
                            binding.simBtn.text = getString(R.string.inner_sim)
                            binding.externalSIM.isChecked = false
                            binding.innerSIM.isChecked = true
                        }


                        // 更新数据
                        allDev = devData
                        // resetSetting makes the next onResume fetch allDev from the device again.
                        GlobalFlags.resetSetting = true
                        // 刷新外部数据
                        getSIMData()
                        break // 退出重试循环
                    }

                    // 失败后减一次
                    maxNun -= 1

                    // 等待 5 秒→继续尝试
                    delay(5000.milliseconds)
                }

                // 以下场景会执行到这里：
                // 1. 切换成功。
                // 2. 重试次数用完仍失败。
                // 3. isChangeSIM 被设置为 false（说明流程被打断）。

                if (shouldReturn) {
                    tryJob?.cancel()
                    tryJob = null
                    return@withContext
                }
                loadingDialog.dismiss()
                // isChangeSIM still being true here means all 8 polls failed: waking stops, the
                // flags clear, and a dialog offers a return to MainActivity with the activities
                // above it cleared.
                if (isChangeSIM) {
                    GlobalFlags.flag1 = false
                    GlobalFlags.flag2 = false
                    isChangeSIM = false
                    DeviceManager.stopWakeUpProcess(this@DevInfoSettingActivity, sn)
                    IOTApplication.showDialog(
                        this@DevInfoSettingActivity,
                        R.string.notice,
                        R.string.awaken_fail,
                        R.string.xml_changembl_btnY,
                        { _, _ ->
                            val intent = Intent(this@DevInfoSettingActivity, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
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


    /**
     * 获取时区数据
     */
    private suspend fun getTZData() {
        if (device.permission == 1) return
        // -先加载完按钮后才显示时区按钮
        binding.tzBoxLine.visibility = LinearLayout.VISIBLE
        binding.tzBox.visibility = LinearLayout.VISIBLE

        // 点击打开时区列表

        binding.tzBox.setOnClickListener {
            // Repeats the permission check so the click does nothing for permission-1 users.
            if (device.permission == 1) return@setOnClickListener
            // 打开时区列表page
            val intent = Intent(this, TZSelectList::class.java)
            intent.putExtra("sn", sn)
            hasSleep = false
            startActivity(intent)
        }


        // 如果增加刷新功能需判断device是否更新后再赋值数据
        if (allDev?.base?.tz != null) {
            binding.tzBtn.text = allDev?.base?.tz
        } else {
            withContext(Dispatchers.Main) {
                loadingDataDialog.show()
                val res = CameraTools.GetSysConfigs(this@DevInfoSettingActivity, sn)
                // The loading dialog is closed only when GetSysConfigs returns a result.
                if (res != null) {
                    binding.tzBtn.text = res.tz
                    loadingDataDialog.dismiss()
                }

            }
        }
    }


}
