/*
 * Lets the user view and change a camera's recording settings: recording state, stream type,
 * audio, recording window and power supply mode. onCreate reads a device snapshot from the intent,
 * fetches the current record settings through CameraTools and hands them to analysisData, which
 * fills the views and attaches the click and check listeners. Each edit goes through
 * changeOpenState or the power dialog callback, and the views are updated only after the device
 * reports success. Radio-group listeners are detached while the code checks buttons itself, so
 * that filling the views does not send commands back. A wake-up process keeps the device awake
 * between onResume and onPause.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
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
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetRecordResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraPower
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogPowerWorkFragment
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityRecordSettingBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.settingCardSD.CardSDActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Settings screen that also acts as the wake-up listener for DeviceManager and as the callback
 * target for the power-work and setting-list dialogs.
 */
@Suppress("PrivatePropertyName", "PropertyName")
class RecordSettingActivity : AppCompatActivity(), DeviceManager.DeviceStateListener,
    DialogCallbackPowerWork, DialogCallbackSettingList {

    // 标题栏
    private lateinit var myToolbar: MyToolBar

    // 显示进度框
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Blocks the screen while the record settings are fetched and while each set request runs. It
     * is created only when the intent carries the "data" extra.
     */
    private lateinit var loadingDataDialog: LoadingDialog

    /**
     * Internal rather than private so that other code in this package can reach the views.
     */
    internal lateinit var binding: ActivityRecordSettingBinding

    // 保持连接
    private var needStandby = true

    // 设置项
    private var baseModel: String = ""

    /**
     * Serial number from the intent. It keys the cache lookup, the wake-up process and every
     * camera command.
     */
    internal var sn: String = ""
    /**
     * Kept so the click handler can set up and show the same fragment instance it has just
     * created.
     */
    private var powerDialog: DialogPowerWorkFragment? = null
    /**
     * Holds the "powerType" and "powerVal" keys that seed the power dialog. It is refreshed after
     * a successful change, so the next dialog opens with the current values.
     */
    private var powerDialogVal: JSONObject = JSONObject()

    /**
     * Device snapshot parsed from the "data" extra. Its sd and power parts decide whether the SD
     * card entry and the power section are shown.
     */
    private var allDev: CameraDevInfoResponse? = null
    /**
     * Record settings as returned by the device. showOpenSettings reads them to decide which extra
     * rows to show.
     */
    private var devData: CameraGetRecordResponse? = null

    // 初始开始时间的小时和分钟
    private var startH = 0
    /**
     * Hour and minute decoded from the device's start and end values. They are copied into the
     * new* fields, which hold the user's edits.
     */
    private var startM = 0
    private var endH = 0 // 初始结束时间的小时和分钟
    private var endM = 0
    internal var newStartH = 0
    internal var newStartM = 0
    internal var newEndH = 0
    internal var newEndM = 0
    /**
     * Raw encoded start and end values, with the hour in bits 8 and up and the minute in the low 8
     * bits. The confirm button sends them unchanged as Long.
     */
    internal var codeNewStart = 0
    internal var codeNewEnd = 0

    /**
     * Device info from the API, fetched only when no "data" extra was passed. Only its baseModel
     * is used.
     */
    private var offlineDevData: DeviceInfoResponse? = null

    // 当前供电方式标志位
    private var oldPowerMode = 0
    /**
     * Last confirmed power mode and level. onDialogPowerWorkSelected compares against them and
     * skips sending a request when nothing changed.
     */
    private var oldPowerVal = 0

    /**
     * Zero-padded text of the last picked time: hour 7 becomes "07".
     */
    internal  var hourText = "00"
    internal  var minuteText = "00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back clears needStandby, so onPause then leaves the wake-up process and the global flags
        // as they are.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handling the back event
                needStandby = false
                this@RecordSettingActivity.finish()
            }
        })

        needStandby = true

        binding = ActivityRecordSettingBinding.inflate(layoutInflater)

        supportActionBar?.hide()
        setContentView(binding.root)

        myToolbar = binding.myToolbar
        myToolbar.setTitle(title = getString(R.string.record_setting))

        myToolbar.setOnBackClick {
            needStandby = false
            finish()
        }

        // The "data" extra is a JSON snapshot of the camera. Whether it is present picks one of
        // the two loading paths below.
        val allData = intent?.getStringExtra("data")
        sn = intent?.getStringExtra("sn").toString()
        allDev = JSON.parseObject(allData, CameraDevInfoResponse::class.java)

        // Loads the cached device and its config before either path runs.
        resetData(sn)

        if (!allData.isNullOrEmpty()) {
            loadingDataDialog = LoadingDialog(this@RecordSettingActivity)
            if (allDev?.sd != null) {
                setSDCard()
            }
            // The fetch runs inside a coroutine with the loading dialog up. Power mode and
            // analysisData run only when the fetch returns data. The 500 ms delay keeps the dialog
            // visible briefly before it is dismissed.
            lifecycleScope.launch {
                loadingDataDialog.show()
                devData =
                    CameraTools.cameraGetRecord(
                        this@RecordSettingActivity,
                        sn = sn
                    )

                if (devData != null) {
                    if (allDev?.power != null) {
                        setPowerMode(allDev?.power)
                    }
                    analysisData(devData!!)
                }
                delay(500.milliseconds)
                loadingDataDialog.dismiss()
            }
        } else {
            // Without a snapshot, only the device info is fetched to get baseModel. On null, an
            // error toast names "offlineDevData" and nothing else is set.
            lifecycleScope.launch {
                offlineDevData = ApiTools.deviceInfo(this@RecordSettingActivity, sn)
                if (offlineDevData == null) {
                    val str = String.format(
                        this@RecordSettingActivity.getString(R.string.data_error_warn),
                        "offlineDevData"
                    )
                    IOTApplication.showToast(
                        2, this@RecordSettingActivity,
                        str
                    )
                    return@launch
                }
                baseModel = offlineDevData?.baseModel.toString()
            }
        }
    }

    /**
     * Passing true detaches both radio-group listeners, so that checking buttons in code does not
     * fire commands. Passing false attaches them again.
     */
    internal   fun selectedListener(isClear: Boolean = false) {
        if (isClear) {
            binding.powerModeGroup.setOnCheckedChangeListener(null)
            binding.recordStateGroup.setOnCheckedChangeListener(null)
        } else {
            // mode_save maps to 0 and mode_normal to 1. Any other id also falls back to 0.
            binding.powerModeGroup.setOnCheckedChangeListener { _, checkedId ->
                powerModeCMD(
                    if (checkedId == R.id.mode_save) 0 else {
                        if (checkedId == R.id.mode_normal) 1 else 0
                    }
                )
            }

            // Radio id to enable code: close is 0, start is 1, all is 2 and event is 3. Unknown
            // ids become 0.
            binding.recordStateGroup.setOnCheckedChangeListener { _, checkedId ->
                changeOpenState(
                    when (checkedId) {
                        R.id.record_close -> 0
                        R.id.start_recording -> 1
                        R.id.record_all -> 2
                        R.id.record_record_event -> 3
                        else -> 0
                    }
                )
            }
        }
    }


    /**
     * Creates loadingDialog and reads the device from the cache. If the device is missing it shows
     * a toast and returns, leaving device uninitialized.
     */
    private fun resetData(sn: String) {
        loadingDialog = LoadingDialog(this@RecordSettingActivity)

        val tempDevice = CacheTools.getDevice(sn)

        if (tempDevice == null) {
            val str = String.format(
                this@RecordSettingActivity.getString(R.string.data_error_warn),
                "device"
            )
            IOTApplication.showToast(
                2, this@RecordSettingActivity,
                str
            )
            return
        }

        device = tempDevice
        baseModel = device.baseModel


        // Loads the product configs first if they are not cached, then picks the config for this
        // base model. configs stays null until this coroutine finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@RecordSettingActivity)
            }

            configs =
                CacheTools.checkSnAndPrintBaseModel(
                    this@RecordSettingActivity,
                    device.baseModel, GlobalFlags.producetConfig
                )

        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the global flags that mark this settings page as open, then starts keeping the
        // device awake.
        GlobalFlags.flag2 = true
        // 标记页面进入设置页面
        GlobalFlags.settingSign = true
        DeviceManager.startWakeUpProcess(
            context = this@RecordSettingActivity,
            deviceSn = sn,
            listener = this@RecordSettingActivity
        )
        needStandby = true
    }

    /**
     * The wake-up process is stopped and the flags reset only when needStandby is still true, that
     * is when the page was not left by back or home.
     */
    override fun onPause() {
        super.onPause()
        if (needStandby) {
            GlobalFlags.settingSign = false
            DeviceManager.stopWakeUpProcess(
                context = this@RecordSettingActivity,
                deviceSn = sn
            )
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
        // 唤醒成功
    }

    override fun onDeviceStandby() {
        // 设备待机
    }

    override fun onWakeupFailed() {
    }

    private fun setSDCard() {
        // Shows the SD card row. Tapping it opens CardSDActivity with sn and permission.
        binding.TFCard.setVisibility(View.VISIBLE)
        binding.TFCard.setOnClickListener {
            GlobalFlags.flag2 = true
            val sdCardIntent = Intent(this@RecordSettingActivity, CardSDActivity::class.java)
            sdCardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            sdCardIntent.putExtra("sn", this.sn)
            sdCardIntent.putExtra("permission", device.permission)
            // The SD data is attached only when the status is above 1. Otherwise CardSDActivity
            // gets no "data" extra.
            if (allDev?.sd != null) {
                if ((allDev?.sd?.status != null)
                    && (allDev?.sd!!.status!! > 1)
                ) {
                    if ((allDev?.sd != null)
                        && (allDev?.sd!!.status!! > 1)
                    ) {
                        sdCardIntent.putExtra("data", JSON.toJSONString(allDev?.sd))
                    }
                }
            }
            startActivity(sdCardIntent)
        }
    }

    /**
     * Fills the power section in one of two ways. With powerVal present, the label comes from mode
     * and powerVal and tapping it opens the power-work dialog. Without powerVal, the label shows
     * saving or normal and tapping it toggles the radio group.
     */
    private fun setPowerMode(power: CameraPower?) {
        if (power == null) {
            return
        }
        binding.powerSupplyMode.setVisibility(View.VISIBLE)
        binding.powerSupplyModeTextCenter.setVisibility(View.VISIBLE)
        if (power.powerVal != null) {
            binding.powerSupplyMode.setVisibility(View.VISIBLE)
            // The label is chosen in order: mode 1 gives power_work02, then powerVal 100 gives
            // power_work06, and anything else gives power_work04.
            binding.powerSupplyModeTextCenter.text =
                if (power.mode == 1) getString(R.string.power_work02) else if (power.powerVal == 100) getString(
                    R.string.power_work06
                ) else getString(R.string.power_work04)
            if (power.mode == 1) {
                binding.modeSave.isChecked = false
            } else {
                binding.modeNormal.isChecked = true
            }
            oldPowerVal = power.powerVal ?: 0

            powerDialogVal.put("powerType", power.mode)
            powerDialogVal.put("powerVal", power.powerVal)
            binding.powerSupplyModeTextCenter.setOnClickListener {
                showIcon(binding.powerSupplyModeTextCenter)
                powerDialog =
                    DialogPowerWorkFragment()
                powerDialog!!.setDialogData(
                    type = "PowerWorkMode",
                    powerDialogVal,
                    this@RecordSettingActivity
                )
                powerDialog!!.show(
                    supportFragmentManager,
                    "SettingListDialog"
                )
            }
        } else {
            binding.powerSupplyModeTextCenter.text =
                if (power.mode == 0) getString(R.string.energyConservation) else getString(R.string.normalElectricity)
            if (power.mode == 0) {
                binding.modeSave.isChecked = true
            } else {
                binding.modeNormal.isChecked = true
            }
            binding.powerSupplyModeTextCenter.setOnClickListener {
                toggleGroup(binding.powerModeGroup, binding.powerSupplyModeTextCenter)
            }
        }
        // Stored so a later selection can be compared with it. The non-null assertion throws if
        // mode is missing.
        oldPowerMode = power.mode!!
    }

    /**
     * Sets an up arrow at the end of the TextView to show that its section is expanded.
     */
    private fun showIcon(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(
                this,
                R.drawable.baseline_keyboard_arrow_up_24
            ), null
        )
    }

    /**
     * Sets a down arrow to show that the section is collapsed.
     */
    private fun hideIcon(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(
                this,
                R.drawable.baseline_keyboard_arrow_down_24
            ), null
        )
    }

    /**
     * Decodes the record window, sets the state, type and audio views, and only then attaches the
     * listeners, so the initial checks send no commands.
     */
    private fun analysisData(data: CameraGetRecordResponse) {
        if (data.start != null) {
            val start = data.start!!
            val end = data.end!!

            // 低8位为分钟，其余高位为小时
            val startMinuteBits = mutableListOf<Int>()
            val startHourBits = mutableListOf<Int>()
            val endMinuteBits = mutableListOf<Int>()
            val endHourBits = mutableListOf<Int>()

            // The raw values are kept for the confirm button before they are decoded.
            codeNewStart = start.toInt()
            codeNewEnd = end.toInt()

            // Reads the value one bit at a time from the least significant bit. The first 8 bits
            // go to the minute list and every higher bit goes to the hour list.
            var tempValue = start
            var position = 0
            while (tempValue.toInt() != 0) {
                if (position < 8) {
                    startMinuteBits.add((tempValue and 0x1).toInt())
                } else {
                    startHourBits.add((tempValue and 0x1).toInt())
                }
                tempValue = tempValue shr 1
                position++
            }

            // Padding with zeros makes a value of 0 decode to 00:00 instead of parsing an empty
            // string.
            while (startMinuteBits.size < 8) startMinuteBits.add(0)

            while (startHourBits.size < 8) startHourBits.add(0)

            tempValue = end
            position = 0
            while (tempValue.toInt() != 0) {
                if (position < 8) {
                    endMinuteBits.add((tempValue and 0x1).toInt())
                } else {
                    endHourBits.add((tempValue and 0x1).toInt())
                }
                tempValue = tempValue shr 1
                position++
            }

            while (endMinuteBits.size < 8) endMinuteBits.add(0)

            while (endHourBits.size < 8) endHourBits.add(0)

            // The lists are least significant bit first, so they are reversed before base-2
            // parsing. For example, start 0x081E (2078) gives minute bits 0x1E, which is 30, and
            // hour bits 0x08, which is 8, so it shows "08:30".
            startH = (startHourBits.reversed().joinToString("")).toInt(2)
            startM = (startMinuteBits.reversed().joinToString("")).toInt(2)
            endH = (endHourBits.reversed().joinToString("")).toInt(2)
            endM = (endMinuteBits.reversed().joinToString("")).toInt(2)

            newStartH = startH
            newStartM = startM
            newEndH = endH
            newEndM = endM

            val startHt = if (startH < 10) "0" + startH else startH.toString()
            val startMt = if (startM < 10) "0" + startM else startM.toString()
            val endHt = if (endH < 10) "0" + endH else endH.toString()
            val endMt = if (endM < 10) "0" + endM else endM.toString()

            binding.startTimeText.text = "$startHt:$startMt"
            binding.endTimeText.text = "$endHt:$endMt"

        }
        if (data.enable != null) {
            changeOpenStateText(data.enable!!)

        }

        // With no enable value, the radio listeners are attached only if the snapshot has power
        // data. Otherwise changeOpenStateText has already attached them.
        if (data.enable == null) {
            if (allDev?.power != null) {
                selectedListener()
            }
        } else {
            selectedListener()
        }


        if (data.type != null) {
            changeRecordTypeText(data.type!!)
            if (data.enable == 1) {
                binding.recordType.visibility = View.VISIBLE
            }
        }
        // The list order matters: index 0 is high and index 1 is ultra. onDialogSelected maps each
        // index to a type code.
        binding.recordTypeBtn.setOnClickListener {
            val list: MutableList<String> = mutableListOf()
            list.add(getString(R.string.stream_high))
            list.add(getString(R.string.stream_ultra))
            showNetworkDialog("ChangeRecordType", list)
        }

        if (data.audio != null) {
            setAudio(data.audio!!)
        }

        // If configs is still null, the comparison is false and the all and event options are
        // shown instead of start recording.
        binding.recordStateText.setOnClickListener {
            if (configs?.cameraConfig?.power==0) {
                binding.startRecording.setVisibility(View.VISIBLE)
            } else {
                binding.recordAll.setVisibility(View.VISIBLE)
                binding.recordRecordEvent.setVisibility(View.VISIBLE)
            }
            toggleGroup(binding.recordStateGroup, binding.recordStateText)
        }
        toClinkStartOrEndTime()
        toClinkBtnYes()
    }

    /**
     * Shows the type and audio rows only when the device reported those fields.
     */
    private fun showOpenSettings() {
        if (devData?.type != null) {
            binding.recordType.visibility = View.VISIBLE
        }

        if (devData?.audio != null) {
            binding.recordAudio.visibility = View.VISIBLE
        }
    }

    private fun hindOpenSettings() {
        binding.recordType.visibility = View.GONE
        binding.recordAudio.visibility = View.GONE
    }

    /**
     * Sets the label, the checked radio and the timer row for each enable code. Only code 2
     * (record all) shows the timer row. Unknown codes show data_error and check close. The
     * listeners are attached again at the end.
     */
    private fun changeOpenStateText(enable: Int) {
        when (enable) {
            0 -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.no_open_text)
                binding.recordClose.isChecked = true
                hindOpenSettings()
            }

            1 -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.already_open_text)
                binding.startRecording.isChecked = true
                showOpenSettings()
            }

            2 -> {
                binding.recordTimer.visibility = View.VISIBLE
                binding.recordStateText.text = getString(R.string.record_all__text)
                binding.recordAll.isChecked = true
                showOpenSettings()
            }

            3 -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.record_event_text)
                binding.recordRecordEvent.isChecked = true
                showOpenSettings()
            }

            else -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.data_error)
                binding.recordClose.isChecked = true
                hindOpenSettings()
            }
        }
        selectedListener()
    }

    /**
     * Type 0 is ultra and type 1 is high. Other values show data_error.
     */
    private fun changeRecordTypeText(type: Int) {
        when (type) {
            0 -> {
                binding.recordTypeBtn.text = getString(R.string.stream_ultra)
            }

            1 -> {
                binding.recordTypeBtn.text = getString(R.string.stream_high)
            }

            else -> {
                binding.recordTypeBtn.text = getString(R.string.data_error)
            }
        }
    }

    /**
     * Sets the switch before attaching the listener, so the initial state sends no audio command.
     */
    private fun setAudio(audio: Int) {
        binding.switch10.isChecked = audio != 0
        ExtendTools.changeSwitch(this, binding.switch10, audio != 0)
        binding.switch10.setOnCheckedChangeListener { _, isChecked ->
            changeOpenState(
                audio = if (isChecked) {
                    1
                } else 0
            )
        }
    }

    /**
     * Sends only the fields that are not null through cameraSetRecord. On failure it shows a toast
     * and leaves the views as they were, except that a failed audio change flips the switch back.
     */
    private fun changeOpenState(
        enable: Int? = null,
        audio: Int? = null,
        start: Long? = null,
        end: Long? = null,
        type: Int? = null,
    ) {
        lifecycleScope.launch {
            loadingDataDialog.show()
            val res = CameraTools.cameraSetRecord(
                this@RecordSettingActivity, sn,
                enable, audio, start, end, type
            )

            if (res == null || res.errcode != 0) {
                // A failed time change is told apart by order. Because the hour sits above the
                // minute bits, a plain number comparison follows clock order. For example, end
                // 0x0700 (07:00) against start 0x0800 (08:00) gives 1792 ≤ 2048, which shows
                // setting_time_fail.
                if (end != null) {
                    if (end <= start!!) {
                        IOTApplication.showToast(
                            2, this@RecordSettingActivity,
                            getString(R.string.setting_time_fail)
                        )
                    } else {
                        IOTApplication.showToast(
                            2, this@RecordSettingActivity,
                            getString(R.string.modificationFail)
                        )
                    }
                    delay(500.milliseconds)
                } else {
                    IOTApplication.showToast(
                        2, this@RecordSettingActivity,
                        getString(R.string.modificationFail)
                    )

                    if (audio != null) {
                        // Detaches the listener before flipping the switch back, so the revert
                        // does not send another request. setAudio then attaches it again with the
                        // reverted value.
                        binding.switch10.setOnCheckedChangeListener(null)
                        binding.switch10.isChecked = !binding.switch10.isChecked
                        ExtendTools.changeSwitch(
                            this@RecordSettingActivity,
                            binding.switch10,
                            !binding.switch10.isChecked
                        )
                        setAudio(if (binding.switch10.isChecked) 1 else 0)
                    }
                    delay(500.milliseconds)
                }
                loadingDataDialog.dismiss()
                return@launch
            }

            // Marks the settings as changed in the shared flags after a successful set.
            GlobalFlags.resetSetting = true

            delay(500.milliseconds)
            loadingDataDialog.dismiss()
            if (enable != null) {
                // Listeners are cleared first, so checking the radio for the new state does not
                // trigger changeOpenState again. changeOpenStateText attaches them again.
                selectedListener(true)
                changeOpenStateText(enable)
            }
            if (type != null) {
                changeRecordTypeText(type)
            }
            if (audio != null) {
                binding.switch10.isChecked = audio != 0
                ExtendTools.changeSwitch(
                    this@RecordSettingActivity,
                    binding.switch10,
                    binding.switch10.isChecked
                )
            }
            IOTApplication.showToast(
                2, this@RecordSettingActivity,
                getString(R.string.settingWarnSuccess)
            )

        }
    }

    /**
     * Opens the list dialog. Its choice comes back to onDialogSelected together with the same type
     * string.
     */
    fun showNetworkDialog(type: String, valueData: MutableList<String>) {
        val dialog = DialogSettingListFragment()
        dialog.setDialogData(
            type,
            valueData, this
        )
        dialog.show(supportFragmentManager, "SettingListDialog")
    }

    private fun toClinkBtnYes() {
        binding.buttonToYes.setOnClickListener {
            // Sends the encoded start and end held in codeNewStart and codeNewEnd.
            changeOpenState(start = codeNewStart.toLong(), end = codeNewEnd.toLong())
        }
    }

    private fun toClinkStartOrEndTime() {
        binding.toStartTime.setOnClickListener {
            // A flag of 1 edits the start time and 0 edits the end time.
            showTimeDialog(1)
        }
        binding.toEndTime.setOnClickListener {
            showTimeDialog(0)
        }
    }

    /**
     * Opens the picker at the current edited time and hands the chosen values to the
     * three-argument onTimeSelected.
     */
    private fun showTimeDialog(type: Int) {
        val hour = if (type == 1) newStartH else newEndH
        val minute = if (type == 1) newStartM else newEndM
        val dialog = SelectedTimerDialog
            .newInstance(
                hour,
                minute
            )
        dialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()
                lifecycleScope.launch {
                    onTimeSelected(type, hour, minute)
                }
            }
        })
        dialog.show(supportFragmentManager, "TimerDialog")
    }

    internal lateinit var device: Device
    private var configs: baseModelConfig? = null
    /**
     * Routes each list-dialog choice by type. The selection must parse as an Int. Values outside
     * the mapping become null, and cameraSetRecord then receives null for that field.
     */
    override fun onDialogSelected(selection: String, type: String) {
        when (type) {
            "powerMode" -> {
                powerModeCMD(selection.toInt())
            }

            "ChangeRecordType" -> {
                changeOpenState(
                    type =
                    when (selection.toInt()) {
                        // The inverse mapping follows the list order: index 0 (high) sends type 1,
                        // and index 1 (ultra) sends type 0.
                        0 -> 1
                        1 -> 0
                        else -> null
                    }
                )
            }

            "ChangeRecordEnableType" -> {
                changeOpenState(
                    enable =
                    when (selection.toInt()) {
                        0 -> 0
                        // In this list, index 1 sends 2 (record all) and index 2 sends 3 (record
                        // event), skipping code 1.
                        1 -> 2
                        2 -> 3
                        else -> null
                    }
                )
            }

            "ChangeRecordEnableState" -> {
                changeOpenState(
                    enable =
                    when (selection.toInt()) {
                        0 -> 0
                        1 -> 1
                        else -> null
                    }
                )
            }
        }
    }


    fun showAlert(context: Context, title: String, message: String) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.xml_changembl_btnY)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        alertDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Like back, this clears needStandby before finishing.
            needStandby = false
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows or hides the given group and sets the matching arrow on its label.
     */
    private fun toggleGroup(view: View, btnView: TextView) {
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
            showIcon(btnView)
        } else {
            view.animate()
            view.visibility = View.GONE
            hideIcon(btnView)
        }
    }

    /**
     * Passes 0 or 1 through and turns anything else into -1. The raw selection is passed as the
     * last argument.
     */
    private fun powerModeCMD(selection: Int) {
        lifecycleScope.launch {
            powerModeCmd(
                this@RecordSettingActivity, when (selection) {
                    0 -> 0
                    1 -> 1
                    else -> -1
                }, selection
            )
        }
    }

    /**
     * Collapses the power label's arrow when the power dialog closes.
     */
    fun onDialogDismiss() {
        hideIcon(binding.powerSupplyModeTextCenter)
    }

    override fun onDialogPowerWorkSelected(selection: String, type: Int, value: Int?) {
        if (selection == "PowerWorkMode") {
            lifecycleScope.launch {
                // Sends a request when the mode or level differs from the last confirmed value. A
                // null value skips the call, so resVal stays null and the fail toast is shown.
                if ((oldPowerMode != type) || (value == null || oldPowerVal != value)) {
                    val resVal = value?.let {
                        CameraTools.setCameraPower(
                            this@RecordSettingActivity,
                            sn,
                            type,
                            it
                        )
                    }
                    if (resVal != null) {
                        if (resVal.errcode == 0) {
                            // On success it updates the dialog seed, the old* values and the
                            // label, using the same rules as setPowerMode.
                            GlobalFlags.resetSetting = true
                            IOTApplication.showToast(
                                2, this@RecordSettingActivity,
                                getString(R.string.modificationSuccess)
                            )
                            powerDialogVal.put("powerType", type)
                            powerDialogVal.put("powerVal", value)
                            oldPowerMode = type

                            oldPowerVal = value!!
                            binding.powerSupplyModeTextCenter.text =
                                if (type == 1) getString(R.string.power_work02) else if (value == 100) getString(
                                    R.string.power_work06
                                ) else getString(R.string.power_work04)

                            // Stores the new power mode (as status) in the device cache. updateUI is 1
                            // and pid is null; the other fields carry over.
                            if (::device.isInitialized) CacheTools.updateDevice(
                                this@RecordSettingActivity,
                                sn = device.sn,
                                baseModel = device.baseModel,
                                model = device.model,
                                name = device.name,
                                batCharge = device.charge,
                                battery = device.battery,
                                strength = device.strength,
                                online = device.online,
                                mac = device.mac,
                                permission = device.permission,
                                sysVer = device.sysVer,
                                mcuVer = device.mcuVer,
                                pid = null,
                                subState = device.subState,
                                status = type,
                                channel = device.channel,
                                updateUI = 1,
                            )
                        } else {
                            // A non-zero errcode is shown as a bare number in a type 1 toast.
                            IOTApplication.showToast(
                                1, this@RecordSettingActivity,
                                resVal.errcode.toString()
                            )
                        }
                    } else {
                        IOTApplication.showToast(
                            2, this@RecordSettingActivity,
                            getString(R.string.modificationFail)
                        )
                    }
                }
            }
        }
    }


}
