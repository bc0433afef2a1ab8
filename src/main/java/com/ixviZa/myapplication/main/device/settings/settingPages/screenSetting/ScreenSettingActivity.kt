/*
 * Shows and edits the picture settings of one camera, whose serial arrives as the "sn" extra, for
 * image flip, strong-light suppression, date display, date position and mosaic. When a "data"
 * extra holds the camera's JSON reply, onCreate parses it into CameraDevInfoResponse and each
 * setter shows and wires its own row from one section of that reply. Each switch sends a single
 * field through CameraTools, and on failure it restores the switch from the reply first received.
 * Without that extra, only ApiTools.deviceInfo is called and no row is wired. onResume starts the
 * DeviceManager wake-up process, and onPause stops it unless back navigation has cleared
 * needStandby first.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.screenSetting

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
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
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMosaic
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVideo
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityScreenSettingBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.DialogSettingBtnFragment
import com.ixviZa.myapplication.main.device.settings.settingMosaic.MosaicActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenSettingActivity: AppCompatActivity(), DeviceManager.DeviceStateListener, DialogCallbackSettings
{
    private lateinit var myToolbar: MyToolBar
    private var device: Device? = null
    lateinit var binding: ActivityScreenSettingBinding
    private var loadingDialog: LoadingDialog? = null
    // Filled only on the path where no "data" extra was given, and only its baseModel is read.
    private var offlineDevData: DeviceInfoResponse? = null
    // Set by the coroutine in resetData, so it stays null until that finishes or if the cached
    // device is missing. While it is null, the flip warning is never shown.
    var configs: baseModelConfig? = null

    // Set when the user declines the flip warning. The switch is then unchecked in code, which
    // runs the listener again with isChecked false, and this flag makes that second pass return
    // without sending a request.
    var errorSwitchRequest = false
    // True only when the camera's rotate value is exactly 1. It is forwarded to MosaicActivity.
    var screenFlipState = false

    // Cleared only by the three back paths (back dispatcher, toolbar back, home item), so onPause
    // keeps the wake-up process running while a finish is in progress.
    private var needStandby: Boolean = true
    var sn = ""
    private var baseModel= ""
    // Parsed from the "data" extra; every use below goes through ?. so a null parse result wires
    // no row.
    private var allDev: CameraDevInfoResponse? = null
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // 使用新的返回处理机制
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                needStandby = false
                finish()
            }
        })
        // Reset here and again in onResume so any pause that is not a back navigation stops the
        // wake-up process.
        needStandby = true
        binding = ActivityScreenSettingBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.screen_setting))
        myToolbar.setOnBackClick {
            needStandby = false
            finish()
        }

        val intent = intent
        // 获取传递的参数
        val devInfo: String? = intent?.getStringExtra("data")
        sn = intent?.getStringExtra("sn").toString()
        allDev = JSON.parseObject(devInfo, CameraDevInfoResponse::class.java)
        // Runs before the rows are wired so the cached device and the config fetch start as early
        // as possible.
        resetData(sn)

        // Each setter makes its own row visible, so a section missing from the reply leaves that
        // row as the layout declares it.
        if (!devInfo.isNullOrEmpty()) {
            if (allDev?.video != null) setVideoRotate(allDev?.video)
            if (allDev?.video != null) setStrongLightSuppression(allDev?.video)
            //日期显示
            if (allDev?.osd != null) setOSDShowDate(allDev?.osd)
            if (allDev?.osd != null) setOSDDateLocation(allDev?.osd)
            //马赛克
            if (allDev?.mosaic != null) setMosaicEnable(allDev?.mosaic)
        } else {
            // Fallback when no reply was passed: fetch device info by serial and keep only its
            // baseModel, with a toast and early return if the fetch gives null.
            lifecycleScope.launch{
                offlineDevData = ApiTools.deviceInfo(this@ScreenSettingActivity, sn)
                if (offlineDevData == null) {
                    val info = String.format(
                        this@ScreenSettingActivity.getString(R.string.data_error_warn),
                        "offlineDevData"
                    )
                    IOTApplication.showToast(2, this@ScreenSettingActivity, info)
                    return@launch
                }
                baseModel = offlineDevData?.baseModel.toString()

            }
        }
    }

    // The switch is on when rotate is null or nonzero, e.g. 0 gives off, 1 gives on with
    // screenFlipState true, 2 gives on with screenFlipState false. The row is made visible only
    // when rotate is present.
    private fun setVideoRotate(video: CameraVideo? = null){
        if(video == null){
            return
        }
        //倒像
        val rotate = video.rotate
        if (rotate != null){
            binding.invertedImage.visibility = View.VISIBLE
        }
        binding.invertedImageSwitch.isChecked = rotate == null || rotate != 0
        screenFlipState = rotate == 1
        ExtendTools.changeSwitch(this, binding.invertedImageSwitch, binding.invertedImageSwitch.isChecked)
        // The listener body runs in a coroutine on Dispatchers.Main, which is dispatched rather
        // than run inline, so a listener call caused by the code below runs after the current pass
        // has set its flags.
        binding.invertedImageSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The warning is asked only when the product config marks the camera with ptz and
                // the user is turning the flip on; turning it off never prompts.
                val needWarning = configs?.cameraConfig?.ptz == true
                var confirmed = true
                if (needWarning && isChecked) {
                    confirmed = IOTApplication.permissiomPopup(
                        this@ScreenSettingActivity,
                        this@ScreenSettingActivity.getString(R.string.notice),
                        this@ScreenSettingActivity.getString(R.string.inverted_image_warn),
                        this@ScreenSettingActivity.getString(R.string.xml_changembl_btnN),
                        this@ScreenSettingActivity.getString(R.string.xml_changembl_btnY),
                        "center"
                    )
                }
                // Unchecking here fires the listener again; errorSwitchRequest is set before that
                // queued pass runs so the pass is swallowed at the check below.
                if (!confirmed) {
                    binding.invertedImageSwitch.isChecked = false
                    errorSwitchRequest = true
                    return@launch
                }
                val rotate = if (isChecked) 1 else 0
                ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.invertedImageSwitch, isChecked)
                if (errorSwitchRequest && !isChecked) {
                    errorSwitchRequest = false
                    return@launch
                } else {
                    // Sends only the rotate value: 1 when checked, 0 otherwise.
                    val data = CameraTools.cameraVideo(this@ScreenSettingActivity, sn, rotate)
                    if (data?.errcode == 0) {
                        GlobalFlags.resetSetting = true
                        // screenFlipState follows the confirmed value so a later mosaic launch
                        // gets the current orientation.
                        screenFlipState = rotate == 1
                        ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.invertedImageSwitch, isChecked)
                        IOTApplication.showToast(2, this@ScreenSettingActivity, getString(R.string.modificationSuccess))
                    } else {
                        // Restores from the rotate value captured when the screen opened, not from
                        // the last successful change.
                        binding.invertedImageSwitch.isChecked = (video.rotate == null || video.rotate != 0)
                        ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.invertedImageSwitch, binding.invertedImageSwitch.isChecked)
                        // A null reply only reverts the switch here; no toast is shown, unlike the
                        // other switches.
                        if (data?.errcode != null) {
                            val errorString = data.errcode.toString()
                            IOTApplication.showToast(1, this@ScreenSettingActivity, errorString)
                        }
                    }
                }
            }

        }
    }
    // Same mapping as the flip switch, applied to hlc: null or nonzero means on, 0 means off, and
    // the row is shown only when hlc is present.
    private fun setStrongLightSuppression(video: CameraVideo? = null){
        if(video == null){
            return
        }
        //强光抑制视频
        val hlc = video.hlc
        if (hlc != null){
            binding.strongLightSuppression.visibility = View.VISIBLE
        }
        binding.strongLightSuppressionSwitch.isChecked = hlc == null || hlc != 0
        ExtendTools.changeSwitch(this, binding.strongLightSuppressionSwitch, binding.strongLightSuppressionSwitch.isChecked)
        binding.strongLightSuppressionSwitch.setOnCheckedChangeListener { _, isChecked ->
            val hlc: Int = if (isChecked) 1 else 0
            lifecycleScope.launch {
                // Passes null for rotate and sends only the hlc value.
                val data = CameraTools.cameraVideo(this@ScreenSettingActivity, sn, null, hlc)
                if (data?.errcode == 0) {
                    GlobalFlags.resetSetting = true
                    ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.strongLightSuppressionSwitch, isChecked)
                    IOTApplication.showToast(2, this@ScreenSettingActivity, getString(R.string.modificationSuccess))
                } else {
                    // Restores from the hlc value captured when the screen opened. An errcode is
                    // shown as a toast; a null reply shows the generic failure text.
                    binding.strongLightSuppressionSwitch.isChecked = (video.hlc == null || video.hlc != 0)
                    ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.strongLightSuppressionSwitch, binding.strongLightSuppressionSwitch.isChecked)
                    if (data?.errcode != null) {
                        val errorString = data.errcode.toString()
                        IOTApplication.showToast(1, this@ScreenSettingActivity, errorString)
                    } else {
                        IOTApplication.showToast(2, this@ScreenSettingActivity, getString(R.string.modificationFail))
                    }
                }
            }
        }
    }

    //日期显示位置
    private fun setOSDDateLocation(osd: CameraOSD? = null){
        // Unlike the switches, this row is shown whenever an OSD section exists, even if
        // dateLocation is null.
        if(osd == null){
            return
        }
        binding.showDateLoc.visibility = View.VISIBLE
        val dateLocation = osd.dateLocation
        // Index 0 to 5 maps to the six positions in reading order, e.g. 4 gives bottom-center; any
        // other value, including null, shows the not-set text.
        binding.showDateLocTextRight.text =
            when (dateLocation) {
                0 -> getString(R.string.topLeft)
                1 -> getString(R.string.topCenter)
                2 -> getString(R.string.topRight)
                3 -> getString(R.string.bottomLeft)
                4 -> getString(R.string.bottomCenter)
                5 -> getString(R.string.bottomRight)
                else -> getString(R.string.notSetting)
            }
        binding.showDateLoc.setOnClickListener {
            val createDialog = DialogSettingBtnFragment(this, this)
            // The list order must match the 0 to 5 indexes used here and in onDialog, since the
            // dialog reports the selected index.
            val target = ArrayList<String>()
            target.add(getString(R.string.topLeft))
            target.add(getString(R.string.topCenter))
            target.add(getString(R.string.topRight))
            target.add(getString(R.string.bottomLeft))
            target.add(getString(R.string.bottomCenter))
            target.add(getString(R.string.bottomRight))
            val localeDate: CharSequence = binding.showDateLocTextRight.text
            // The current selection is found by comparing the displayed label with each position
            // label, e.g. the top-center text selects index 1. The "osdDateLocation" type is what
            // onDialog checks for.
            when (localeDate) {
                getString(R.string.topLeft) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        0,
                        this.sn,
                        "defaultType"
                    )

                getString(R.string.topCenter) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        1,
                        this.sn,
                        "defaultType"
                    )

                getString(R.string.topRight) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        2,
                        this.sn,
                        "defaultType"
                    )

                getString(R.string.bottomLeft) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        3,
                        this.sn,
                        "defaultType"
                    )

                getString(R.string.bottomCenter) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        4,
                        this.sn,
                        "defaultType"
                    )

                getString(R.string.bottomRight) ->
                    createDialog.setDialogData(
                        "osdDateLocation",
                        getString(R.string.dateDisplayPosition),
                        target,
                        5,
                        this.sn,
                        "defaultType"
                    )
            }
            // The chosen value comes back through onDialog, since this activity is passed to the
            // dialog as its callback.
            createDialog.show(this.supportFragmentManager, "dialogTag")
        }
    }
    //日期显示
    private fun setOSDShowDate(osd: CameraOSD? = null) {
        // The row is shown whenever an OSD section exists; the switch is on when showDate is null
        // or nonzero.
        if(osd == null){
            return
        }
        binding.dateDisplay.visibility = View.VISIBLE
        val showDate = osd.showDate
        binding.dateDisplaySwitch.isChecked = showDate == null || showDate != 0
        ExtendTools.changeSwitch(this, binding.dateDisplaySwitch, binding.dateDisplaySwitch.isChecked)
        binding.dateDisplaySwitch.setOnCheckedChangeListener { _, isChecked ->
            val rotate = if (isChecked) 1 else 0
            lifecycleScope.launch {
                // Sends only the showDate value, with null for the date location.
                val data = CameraTools.cameraOSD(this@ScreenSettingActivity, sn, rotate, null)
                if (data?.errcode == 0) {
                    GlobalFlags.resetSetting = true
                    ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.dateDisplaySwitch, isChecked)
                    IOTApplication.showToast(2, this@ScreenSettingActivity, getString(R.string.modificationSuccess))
                } else {
                    // Restores from the showDate value captured when the screen opened; a null
                    // reply shows the generic failure text.
                    binding.dateDisplaySwitch.isChecked = (osd.showDate == null || osd.showDate != 0)
                    ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.dateDisplaySwitch, binding.dateDisplaySwitch.isChecked)
                    if (data?.errcode != null) {
                        val errorString = data.errcode.toString()
                        IOTApplication.showToast(1, this@ScreenSettingActivity, errorString)
                    } else {
                        IOTApplication.showToast(2, this@ScreenSettingActivity, getString(R.string.modificationFail))
                    }
                }
            }
        }
    }
    //马赛克设置
    private fun setMosaicEnable(mosaic: CameraMosaic? = null) {
        // The mosaic switch is on when enable is null or nonzero, and the editor area below it
        // starts expanded only in that case.
        if (mosaic == null) {
            return
        }
        binding.mosaic.visibility = View.VISIBLE
        val enable = mosaic.enable
        binding.switch13.isChecked = enable == null || enable != 0
        ExtendTools.changeSwitch(this, binding.switch13, binding.switch13.isChecked)
        // Opens the mosaic editor with request code 1011, passing the serial, the current flip
        // state and the region values from the first reply.
        binding.mosaicSetting.setOnClickListener {
            GlobalFlags.flag2 = true
            val intent = Intent(this, MosaicActivity::class.java)
            intent.putExtra("screenFlipState", screenFlipState)
            intent.putExtra("sn", sn)
            // Each mosaic field is passed only when the camera reply contains it.
            mosaic.enable?.let { intent.putExtra("mosaicEnable", it) }
            mosaic.heightPer?.let { intent.putExtra("mosaicHeightPer", it) }
            mosaic.widthPer?.let { intent.putExtra("mosaicWidthPer", it) }
            mosaic.yPer?.let { intent.putExtra("mosaicYPer", it) }
            mosaic.xPer?.let { intent.putExtra("mosaicXPer", it) }
            startActivityForResult(intent, 1011)
        }
        if (binding.switch13.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        // The editor area expands or collapses at once, before the camera has answered.
        binding.switch13.setOnCheckedChangeListener { _, isChecked ->
            val rotate = if (isChecked) {
                binding.expandableLayoutMosaic.expand()
                1
            } else {
                binding.expandableLayoutMosaic.collapse()
                0
            }
            lifecycleScope.launch {
                // Sends only the enable value; the four region arguments are null.
                val data = CameraTools.cameraMosaic(this@ScreenSettingActivity, sn, rotate, null, null, null, null)
                if (data?.errcode == 0) {
                    GlobalFlags.resetSetting = true
                    ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.switch13, isChecked)
                    GlobalFlags.resetSetting = true
                } else {
                    // An errcode restores the switch from the first reply and shows the code. A
                    // null reply instead asks the user through showAlertExt and restores the
                    // switch only when that returns true.
                    if (data?.errcode != null) {
                        binding.switch13.isChecked = (mosaic.enable == null || mosaic.enable != 0)
                        ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.switch13, binding.switch13.isChecked)
                        val errorString = data.errcode.toString()
                        IOTApplication.showToast(1, this@ScreenSettingActivity, errorString)
                    } else {
                        // 使用协程处理确认对话框
                        val isTrue = IOTApplication.showAlertExt(
                            this@ScreenSettingActivity,
                            this@ScreenSettingActivity.getString(R.string.cardSDFragment1),
                            this@ScreenSettingActivity.getString(R.string.settingWarnFail)
                        )
                        if (isTrue) {
                            binding.switch13.isChecked = (mosaic.enable == null || mosaic.enable != 0)
                            ExtendTools.changeSwitch(this@ScreenSettingActivity, binding.switch13, binding.switch13.isChecked)
                        }
                    }
                }
            }
        }
    }

    // Looks up the device by serial in CacheTools. If it is missing, a toast is shown and the
    // method returns before configs is requested, so configs stays null.
    private fun resetData(xrsn: String) {
        loadingDialog = LoadingDialog(this)
        val devData = CacheTools.getDevice(xrsn)
        if (devData != null) {
            this.device = devData
        } else {
            val info =
                String.format(
                    getString(R.string.data_error_warn),
                    "device"
                )
            IOTApplication.showToast(2, this, info)
            return
        }

        // A cached baseModel replaces the field only when present, and it may later be overwritten
        // by the fallback fetch in onCreate.
        val baseModel = this.device?.baseModel
        if (baseModel != null) {
            this.baseModel = baseModel
        }
        // Loads the product configs once if GlobalFlags has none yet, then picks the config for
        // this device's baseModel. device is non-null here because the method returned earlier
        // otherwise.
        lifecycleScope.launch(Dispatchers.Main) {
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@ScreenSettingActivity)
            }
            configs = CacheTools.checkSnAndPrintBaseModel(
                this@ScreenSettingActivity,
                device!!.baseModel,
                GlobalFlags.producetConfig
            )
        }
    }

    // Runs on first display and on return from MosaicActivity, restarting the wake-up process with
    // this activity as its listener and re-arming needStandby.
    override fun onResume() {
        super.onResume()
        GlobalFlags.flag2 = true
        GlobalFlags.settingSign = true
        DeviceManager.startWakeUpProcess(this, sn, this)
        needStandby = true
    }

    // When needStandby is still true, for example after opening MosaicActivity or moving to the
    // background, the wake-up process is stopped and the shared flags are cleared. Back navigation
    // skips all of this.
    override fun onPause() {
        super.onPause()
        if(needStandby){
            GlobalFlags.settingSign = false
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    // The wake-up callbacks take no action on this screen.
    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }

    override fun onDeviceStandby() {
    }

    //该方法中处理menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            //返回键
            android.R.id.home -> {
                // 处理返回按钮点击事件
                // 返回上一个 Activity
                needStandby = false
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Only the date-position result is handled, and only the label is updated here. The string
    // must be an integer, since toInt throws on anything else; values outside 0 to 5 show the
    // not-set text.
    override fun onDialog(s: String, type: String) {
        if (type == "osdDateLocation") {
            binding.showDateLocTextRight.text = when (s.toInt()) {
                0 -> getString(R.string.topLeft)
                1 -> getString(R.string.topCenter)
                2 -> getString(R.string.topRight)
                3 -> getString(R.string.bottomLeft)
                4 -> getString(R.string.bottomCenter)
                5 -> getString(R.string.bottomRight)
                else -> getString(R.string.notSetting)
            }
        }
    }
}
