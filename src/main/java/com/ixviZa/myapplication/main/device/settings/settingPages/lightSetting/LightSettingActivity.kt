/*
 * Shows and changes a camera device's light settings: the indicator lamp switch, the night-vision
 * light mode, the light sensitivity bar and the charge LED switch. onCreate reads the "sn" and
 * "data" extras, and the "data" JSON is parsed into allDev. resetData then loads the cached Device
 * and its model config in a coroutine and builds the light and charge LED sections from allDev.
 * Each user change sends a command through CameraTools in a lifecycle coroutine, sets
 * GlobalFlags.resetSetting on success and restores a switch on failure. onResume starts the
 * DeviceManager wake-up process, and onPause stops it unless needStandby was cleared by a back or
 * home exit.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.lightSetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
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
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityLightSettingBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements DeviceStateListener so it can be passed to DeviceManager.startWakeUpProcess, and
 * DialogCallbackSettingList so list dialogs can report a chosen light mode through
 * onDialogSelected.
 */
class LightSettingActivity : AppCompatActivity(), DeviceManager.DeviceStateListener,
    DialogCallbackSettingList {
    private lateinit var myToolbar: MyToolBar
    lateinit var binding: ActivityLightSettingBinding
    /**
     * Set to true in onCreate and onResume, and set to false by every finish path in this class
     * (back dispatcher, toolbar back, home menu item), so onPause only stops the wake-up process
     * when the screen is left some other way.
     */
    private var needStandby = true //离开时是否需要待机
    var sn = "" //本页使用的sn
    /**
     * Taken from the cached Device in resetData and replaced by the API result when no "data"
     * extra was given; setLightSetting compares it with "IBZ472" to drop the infrared option.
     */
    private var baseModel: String = ""
    /**
     * Stays null until the resetData coroutine resolves it, and also stays null if the device is
     * not cached; while null, setLightSetting takes the branch without intelligent fill light.
     */
    private var configs: baseModelConfig? = null
    private lateinit var device: Device
    /**
     * Parsed from the "data" extra; it is the only source of the light and power values, so when
     * it is null neither section is set up.
     */
    private var allDev: CameraDevInfoResponse? = null
    /**
     * Fetched only when the "data" extra is null or empty, and only its baseModel is read.
     */
    private var offlineDevData: DeviceInfoResponse? = null
    private lateinit var loadingDialog: LoadingDialog
    override fun onResume() {
        super.onResume()
        GlobalFlags.flag2 = true
        GlobalFlags.settingSign = true
        // Passes this activity as the listener, but the three listener callbacks at the end of
        // this class are empty.
        DeviceManager.startWakeUpProcess(this, sn, this) //唤醒到本页来
        // Resets the flag so that a return from another screen makes the next onPause stop the
        // wake-up process again.
        needStandby = true
    }


    // 当Activity开始时调用的方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start, so a system back always clears needStandby
        // before finish() and onPause then skips stopWakeUpProcess.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                needStandby = false
                finish()
            }
        })
        needStandby = true
        // 使用ActivityLightSettingBinding的inflate方法来创建一个新的binding实例
        binding = ActivityLightSettingBinding.inflate(layoutInflater)

        supportActionBar?.hide() //防止先显示一下顶栏 如果是透明的话

        // 设置Activity的视图为binding的根视图
        setContentView(binding.root)
        myToolbar = binding.myToolbar
        val title = getString(R.string.light)
        myToolbar.setTitle(title)
        myToolbar.setOnBackClick {
            needStandby = false
            finish()
        }
        val jsonData = intent?.getStringExtra("data")
        // Kotlin's toString() on a null String? gives the text "null", so a missing extra becomes
        // "null" and not an empty string.
        sn = intent?.getStringExtra("sn").toString()
        // Parsed before resetData is called, because the coroutine started there reads allDev to
        // build both sections.
        allDev = JSON.parseObject(jsonData, CameraDevInfoResponse::class.java)
        resetData(sn)
        // With no data passed in, device info is loaded from the API. On success baseModel is
        // replaced. On a null result the toast fills the data_error_warn format with
        // "offlineDevData", and the cached baseModel is kept.
        if (jsonData.isNullOrEmpty()) {
            lifecycleScope.launch {
                offlineDevData = ApiTools.deviceInfo(this@LightSettingActivity, sn)
                if (offlineDevData == null) {
                    IOTApplication.showToast(
                        2,
                        this@LightSettingActivity,
                        String.format(getString(R.string.data_error_warn), "offlineDevData")
                    )
                    return@launch
                }
                baseModel = offlineDevData?.baseModel.toString()
            }
        }
    }

    /**
     * 设置灯光设置
     * 该方法用于设置灯光设置，包括指示灯开关、夜视灯光模式和灵敏度等设置项
     * @param light 灯光设置对象，包含灯光设置的相关信息
     */
    @SuppressLint("SetTextI18n")
    private fun setLightSetting(light: CameraLight? = null) {
        if (light == null) {
            return
        }
        binding.pilotLamp.visibility = View.VISIBLE //夜视开关设置
        // Only an explicit 0 shows the lamp as off: status null gives checked, 0 gives unchecked,
        // and 2 gives checked.
        binding.pilotLampSwitch.isChecked = light.status == null || light.status != 0
        ExtendTools.changeSwitch(this, binding.pilotLampSwitch, binding.pilotLampSwitch.isChecked)
        // The listener is attached after isChecked is set, so the initial state does not send a
        // command.
        binding.pilotLampSwitch.setOnCheckedChangeListener { _, bol ->
            lifecycleScope.launch {
                val state = if (bol) {
                    1
                } else {
                    0
                }
                // Only the status position is filled. Elsewhere the next two positions carry the
                // light mode (sendLightModeCMD) and the sensitivity (seek bar release).
                val res = CameraTools.cameraSetLight(
                    this@LightSettingActivity,
                    sn, state, null, null, null
                )
                if (res != null && res.errcode == 0) { //如果没报错
                    GlobalFlags.resetSetting = true
                    ExtendTools.changeSwitch(
                        this@LightSettingActivity,
                        binding.pilotLampSwitch,
                        bol
                    )
                    IOTApplication.showToast(
                        2,
                        this@LightSettingActivity,
                        getString(R.string.modificationSuccess)
                    ) // 显示修改成功的Toast
                } else {
                    // A reply with a nonzero errcode shows the raw code as a type 1 toast, while
                    // no reply at all shows the generic settingWarnFail text.
                    if (res != null) {
                        IOTApplication.showToast(
                            1,
                            this@LightSettingActivity,
                            res.errcode.toString()
                        )
                    } else {
                        IOTApplication.showToast(
                            2,
                            this@LightSettingActivity,
                            getString(R.string.settingWarnFail)
                        )
                    }
                    // Restores the switch from the status read at setup, where null again counts
                    // as on, matching the initial rule.
                    binding.pilotLampSwitch.isChecked = !(light.status == 0)
                    ExtendTools.changeSwitch(
                        this@LightSettingActivity,
                        binding.pilotLampSwitch,
                        binding.pilotLampSwitch.isChecked
                    )
                }
            }
        }
        binding.nightVisionMode.visibility = View.VISIBLE //夜视灯光模式设置
        val checkedRadio = light.mode
        // The radio is checked before selectedListener installs the group listener, so rendering
        // the loaded mode does not send it back to the device.
        changeRodia(checkedRadio) //渲染样式
        selectedListener() //设置切换改变灯光内容事件
        // Only a power value of 1 or a channel value of 2 offers intelligent fill light (mode 3).
        // Otherwise three options show, and IBZ472 drops infrared (mode 0) as well. A null configs
        // falls into the else branch.
        if (configs?.cameraConfig?.power == 1
            || configs?.cameraConfig?.channel == 2
        ) { //如果双灯电池
            binding.infraredSelect.visibility = View.VISIBLE
            binding.whiteLightSelect.visibility = View.VISIBLE
            binding.noneLightSelect.visibility = View.VISIBLE
            binding.intelligentFillLightSelect.visibility = View.VISIBLE
        } else {
            if (baseModel == "IBZ472") {
                binding.whiteLightSelect.visibility = View.VISIBLE
                binding.noneLightSelect.visibility = View.VISIBLE
            } else {
                binding.infraredSelect.visibility = View.VISIBLE
                binding.whiteLightSelect.visibility = View.VISIBLE
                binding.noneLightSelect.visibility = View.VISIBLE
            }
        }
        // Tapping the mode row shows or hides the radio group.
        binding.nightVisionMode.setOnClickListener {
            binding.lightModeGroup.visibility =
                if (binding.lightModeGroup.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        val sens = light.sens //敏感度
        // The sensitivity controls appear only when the device reported sens, and the progress is
        // set before the listener is attached.
        if (sens != null) {
            binding.lightSens.visibility = View.VISIBLE
            binding.lightSensSeekBar.visibility = View.VISIBLE
            binding.seekBarWarn.visibility = View.VISIBLE
            binding.lightSensSeekBar.progress = sens
            binding.lightSensSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                //设置移动seekVar滑块事件 松手时样式
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, p2: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                // The command is sent only when the thumb is released, so a drag sends one request
                // with the final progress. A null reply shows an alert dialog, not a toast.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = seekBar.progress
                    lifecycleScope.launch {
                        val res = CameraTools.cameraSetLight(
                            this@LightSettingActivity,
                            sn, null, null, progress, null
                        )
                        if (res != null && res.errcode == 0) { //如果修改成功
                            GlobalFlags.resetSetting = true
                            IOTApplication.showToast(
                                2,
                                this@LightSettingActivity,
                                getString(R.string.modificationSuccess)
                            )
                        } else {
                            if (res != null) {
                                IOTApplication.showToast(
                                    1,
                                    this@LightSettingActivity,
                                    res.errcode.toString()
                                )
                            } else {
                                IOTApplication.showAlert(
                                    this@LightSettingActivity,
                                    getString(R.string.cardSDFragment1),
                                    getString(R.string.modificationFail)
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped after a back or home exit, which leaves the wake-up process and the global flags
        // as they are.
        if (needStandby) {
            GlobalFlags.settingSign = false
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    /**
     * 重置数据并设置设备信息
     *
     * @param sn 设备序列号
     *
     * 该函数主要用于重置应用内部数据并初始化设备信息，包括加载配置文件和设置用户界面。
     */
    private fun resetData(sn: String) {
        loadingDialog = LoadingDialog(this)

        // A cache miss shows a toast and returns, so device stays uninitialized, configs stays
        // null and neither section is built.
        val dev = CacheTools.getDevice(sn)
        if (dev == null) {
            IOTApplication.showToast(
                2,
                this,
                String.format( getString(R.string.data_error_warn),"device")
            )
            return
        }
        device = dev
        baseModel = device.baseModel
        // Runs on the main thread. The product configs are loaded first when the global cache is
        // empty, then the model config is looked up, and only after that is the UI built, so
        // option visibility can use configs.
        lifecycleScope.launch(Dispatchers.Main) {
            if (GlobalFlags.producetConfig == null) {
                // 如果producetConfig未初始化，则异步加载配置文件
                CacheTools.getConfigs(this@LightSettingActivity)
            }
            // 根据设备ID检查并获取基础型号配置
            configs = CacheTools.checkSnAndPrintBaseModel(
                this@LightSettingActivity, device.baseModel, GlobalFlags.producetConfig
            )
            if (allDev?.light != null) {
                setLightSetting(allDev?.light)
            }
            // Called whether or not a light object exists, because the charge LED comes from
            // allDev.power.
            setChargeLedSetting()
        }
    }

    private fun setChargeLedSetting() {
        // Each of allDev, power, mode and chargeLed must be non-null or the section is not shown.
        // powerVal may be null and is passed on as it is. The local copies give the switch
        // listener stable values.
        if (allDev == null) return
        val allDev = allDev!!
        if (allDev.power == null) return //如果没get到power
        val power = allDev.power!!
        if (power.mode == null) return //没返回mode
        val mode = power.mode!!
        val powerVal = power.powerVal
        if (power.chargeLed == null) return
        val chargeLedStatus = power.chargeLed!!
/*        充电灯设置*/
        binding.chargePilotLamp.visibility = View.VISIBLE //充电灯开关设置
        // Any nonzero chargeLed counts as on; for example 0 gives unchecked and 1 or 2 give
        // checked.
        binding.chargePilotLampSwitch.isChecked = chargeLedStatus != 0
        ExtendTools.changeSwitch(
            this,
            binding.chargePilotLampSwitch,
            binding.chargePilotLampSwitch.isChecked
        )
        binding.chargePilotLampSwitch.setOnCheckedChangeListener { _, bol ->
            lifecycleScope.launch {
                val state = if (bol) {
                    1
                } else {
                    0
                }
                // Sends the mode and powerVal read at setup together with the new LED state of 1
                // or 0.
                val res = CameraTools.setCameraPower(
                    this@LightSettingActivity,
                    sn,
                    mode,
                    powerVal,
                    state
                )
                if (res != null && res.errcode == 0) { //如果没报错
                    GlobalFlags.resetSetting = true
                    // Keeps the shared power object in step with the value just applied.
                    power.chargeLed = state
                    ExtendTools.changeSwitch(
                        this@LightSettingActivity,
                        binding.chargePilotLampSwitch,
                        bol
                    )
                    IOTApplication.showToast(
                        2,
                        this@LightSettingActivity,
                        getString(R.string.modificationSuccess)
                    ) // 显示修改成功的Toast
                } else {
                    if (res != null) {
                        IOTApplication.showToast(
                            1,
                            this@LightSettingActivity,
                            res.errcode.toString()
                        )
                    } else {
                        IOTApplication.showToast(
                            2,
                            this@LightSettingActivity,
                            getString(R.string.settingWarnFail)
                        )
                    }
                    // Restores the switch from the status captured when the section was built.
                    binding.chargePilotLampSwitch.isChecked = chargeLedStatus != 0
                    ExtendTools.changeSwitch(
                        this@LightSettingActivity,
                        binding.chargePilotLampSwitch,
                        binding.chargePilotLampSwitch.isChecked
                    )
                }
            }
        }
    }

    /**
     * 处理选项菜单项被选中的事件。
     *
     * 当用户选择了一个选项菜单中的项时，系统调用该方法。此方法负责处理不同选项的选中事件。
     * 如果被选中的是菜单的根视图项（返回按钮），则结束当前活动以返回上一个活动。
     *
     * @param item 标识被选中的菜单项。
     * @return 方法返回布尔值，表示事件是否已被处理。
     *          如果返回 `true`，则表示事件已处理，不再进行后续的事件传递。
     *          如果返回 `false`，则表示事件未处理，应继续进行事件传递处理。
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button also clears needStandby before finishing, like the other exit
        // paths.
        if (item.itemId == android.R.id.home) { // 处理导航按钮点击事件
            needStandby = false
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 设置对话框列表的回调
     *
     * @param selection 用户选择的值，以字符串形式表示
     * @param type 回调的类型，用于区分不同的操作类型或请求来源
     */
    override fun onDialogSelected(selection: String, type: String) {
        // All five dialog types share one path: the selection is parsed as an Int, and values
        // outside 0..3 become null, which sendLightModeCMD ignores. For example "2" sends mode 2,
        // while "4" sends nothing.
        when (type) {
            "MoreScreenLightMode",
            "MoreScreenLightModeV2",
            "IBZ472LightMode",
            "lightMode",
            "IBZ683LightMode",
            -> {
                // 将selection转换为一个Integer，如果超出0至3的范围，则转为null
                val lightMode = selection.toInt().takeIf { it in 0..3 }

                // 发送灯光模式命令
                sendLightModeCMD(lightMode)
            }

            else -> {

            }
        }
    }

    /**
     * @description 发送灯光模式命令
     */
    private fun sendLightModeCMD(value: Int? = null) {
        // Null means the selection was out of range, so no request is made.
        if (value == null) return
        lifecycleScope.launch {
            val res = CameraTools.cameraSetLight(
                this@LightSettingActivity, sn, null, value, null, null
            )
            if (res != null) {
                if (res.errcode == 0) {
                    GlobalFlags.resetSetting = true
                    IOTApplication.showToast(
                        2,
                        this@LightSettingActivity,
                        getString(R.string.modificationSuccess)
                    )
                    // The group listener is removed while changeRodia checks the confirmed radio,
                    // because that check would fire the listener and send the same mode again. The
                    // listener is reinstalled afterwards.
                    selectedListener(true) //会重复发送
                    changeRodia(value) //同步选中状态
                    selectedListener() //设置切换改变灯光内容事件
                } else {
                    IOTApplication.showToast(
                        1,
                        this@LightSettingActivity,
                        res.errcode.toString()
                    )
                }
            } else {
                IOTApplication.showToast(
                    2,
                    this@LightSettingActivity,
                    getString(R.string.modificationFail)
                )
            }
        }
    }

    /**
     * 设置照明模式选择的监听器
     * @param isClear 为true时只移除监听器
     * 它为各照明选项（红外、白光、无灯光和智能补光）设置了监听器，以处理用户选择变化
     */
    private fun selectedListener(isClear: Boolean = false) {
        // Clearing is used around programmatic radio changes so that they do not send commands.
        if (isClear) {
            binding.lightModeGroup.setOnCheckedChangeListener(null)
            return
        }
        // Maps the checked radio to a mode: white light 1, no light 2, intelligent fill 3, and any
        // other id, including infrared, 0. The mapping is the inverse of changeRodia.
        binding.lightModeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.whiteLight_select -> 1
                R.id.noneLight_select -> 2
                R.id.intelligent_fill_light_select -> 3
                else -> 0
            }.let { sendLightModeCMD(it) }
        }
    }

    /**
     * 更改灯光模式的选中状态与显示文本
     *
     * @param state 灯光模式。
     *              0 - 选中红外，并且相应的文本视图文本发生变化。
     *              1 - 选中白光，并且相应的文本视图文本发生变化。
     *              2 - 选中无灯光，并且相应的文本视图文本发生变化。
     *              3 - 选中智能补光，并且相应的文本视图文本发生变化。
     *              其他 - 不做更改
     */
    @SuppressLint("SetTextI18n")
    private fun changeRodia(state: Int) {
        // Checks the radio for the mode and shows its name on the mode row; any value outside 0..3
        // changes nothing.
        when (state) {
            0 -> {
                binding.infraredSelect.isChecked = true
                binding.nightVisionModeSettingTextCenter.text = getString(R.string.infrared)
            }

            1 -> {
                binding.whiteLightSelect.isChecked = true
                binding.nightVisionModeSettingTextCenter.text = getString(R.string.whiteLight)
            }

            2 -> {
                binding.noneLightSelect.isChecked = true
                binding.nightVisionModeSettingTextCenter.text = getString(R.string.noneLight)
            }

            3 -> {
                binding.intelligentFillLightSelect.isChecked = true
                binding.nightVisionModeSettingTextCenter.text =
                    getString(R.string.intelligent_fill_light)
            }

            else -> {}
        }
    }

    /**
     * The three DeviceStateListener callbacks are required by the interface and do nothing on this
     * screen.
     */
    override fun onDeviceStandby() {
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }
}
