package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogPowerWorkFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), DialogCallbackSettings,
    ActivityInputDialogFragment.DialogCallback, DeviceManager.DeviceStateListener,
    DialogCallbackSettingList, DialogCallbackPowerWork {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_com_settings)
        supportActionBar?.hide()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_com_settings)
        ExtendTools.controllWindow(this, this, findViewById(R.id.com_setting_root))

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.settings))
        myToolbar.setOnBackClick {
            finish()
        }
        removeSwitchLister()
        binding.apply {
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
            GlobalFlags.settingSign = true
            GlobalFlags.resetSetting = false
            // A missing extra becomes the text "null", not an empty string, and the device lookup
            // in resetData uses that text.
            sn = intent.getStringExtra("sn").toString()
            sign = intent.getStringExtra("sign").toString()
            fromMasaic = false
            devSNText.text = sn

            binding.devSNRightText.setOnLongClickListener {
                ExtendTools.copyToClipboard(
                    this@ComSettingsActivity,
                    binding.devSNRightText.text.toString()
                )
                Toast.makeText(
                    this@ComSettingsActivity,
                    getString(R.string.copy_text),
                    Toast.LENGTH_SHORT
                ).show()
                // Returning true consumes the long press, so no normal click follows it.
                true
            }

            binding.ICCIDRightText.setOnLongClickListener {
                ExtendTools.copyToClipboard(
                    this@ComSettingsActivity,
                    binding.ICCIDRightText.text.toString()
                )
                Toast.makeText(
                    this@ComSettingsActivity,
                    getString(R.string.copy_text),
                    Toast.LENGTH_SHORT
                ).show()
                true
            }

            // With no base model recorded, the IBG311 default selects icon_31. The first matching
            // prefix wins, so the order of these branches matters.
            val remoteBaseModel = GlobalFlags.enterLiveBaseModel ?: "IBG311"
            devIcon = when {
                remoteBaseModel.startsWith("IBZ472") -> R.drawable.icon_472
                remoteBaseModel.startsWith("IBG31") -> R.drawable.icon_31
                remoteBaseModel.startsWith("IBG32") -> R.drawable.icon_32
                remoteBaseModel.startsWith("IBZ683") -> R.drawable.icon_iz683
                // This branch tests the serial number, not the base model.
                sn.startsWith("IZ601") -> R.drawable.icon_iz683
                remoteBaseModel.startsWith("IZ621") -> R.drawable.icon_iz621
                remoteBaseModel.startsWith("IZ301") -> R.drawable.icon_iz301
                else -> R.drawable.camera_icon
            }

            imageView8.setImageResource(devIcon)
        }
        warnCheck()
        resetData(sn)
    }

    override fun onStart() {
        super.onStart()


        // The reset request is consumed once: clearing the flag stops a later onStart from running
        // the reset again.
        if (GlobalFlags.flag1 && GlobalFlags.resetSetting) {
            GlobalFlags.resetSetting = false
            updateFlags = true
            resetSetting()
        }

        // This runs on every onStart. Registering again under the same key replaces the earlier
        // listener instead of adding a second one.
        supportFragmentManager.setFragmentResultListener(
            "backMain",
            this
        ) { backMain: String?, data: Bundle ->
            if (data.getBoolean("backMain")) {
                // Stop waking this device before leaving, and set resetIndex so the main page
                // resets its index.
                DeviceManager.stopWakeUpProcess(this, sn)
                GlobalFlags.resetIndex = true
                finish()
            }
        }
        binding.settingTitle.text = devName
        if (online == 1) {
            // flag2 skips exactly one wake-up and is then cleared, so the next onStart wakes the
            // device as usual.
            if (!GlobalFlags.flag2) {
                device?.let {
                    if (it.online == 1)
                        DeviceManager.startWakeUpProcess(this, sn, this)

                    // The loading dialog is not shown while a reset is being handled.
                    if (!GlobalFlags.flag1 && !GlobalFlags.resetSetting)
                        showLoading()
                }
            } else {
                GlobalFlags.flag2 = false
            }
        }
    }

    private val TAG = this::class.simpleName.toString()

    var devAllData: CameraDevInfoResponse? = null
    var errorSwitchRequest = false

    private val REQUEST_CODE = 1
    var fromMasaic = false

    private var devIcon = 0

    private lateinit var myToolbar: MyToolBar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // fromMasaic becomes true only for this request code, an OK result and a true backSetting;
        // onCreate resets it to false.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            data?.extras?.let {
                if (it.getBoolean("backSetting"))
                    fromMasaic = true
            }
        }
    }

    //warning to main, when unknown delay, deliver the sign to back main;
    private var warnCheckJob: Job? = null
    private fun warnCheck() {
        var amount = 1
        // Cancel any earlier loop first so that a repeated call never leaves two loops counting
        // and toasting.
        warnCheckJob?.cancel()
        warnCheckJob = null
        // The loop never ends on its own; lifecycleScope cancels it when the activity is
        // destroyed, and delay() is where that cancellation takes effect.
        warnCheckJob = lifecycleScope.launch {
            while (true) {
                amount++
                //every 30 seconds, signal a return to the main page;
                if (amount % 30 == 0) {
                    // lifecycleScope runs on the main thread, so this block runs at once rather
                    // than being queued.
                    runOnUiThread {
                        //sign for back main;
                        GlobalFlags.resetIndex = true
                        IOTApplication.showToast(
                            2, this@ComSettingsActivity,
                            getString(R.string.warnTitle5)
                        )
                    }
                }
                delay(1000)
            }
        }
    }

    private lateinit var loadingDialog: LoadingDialog
    var configs: baseModelConfig? = null
    var sn: String = ""
    private var sysVer: String? = null
    private var mcuVer: String? = null
    var device: Device? = null
    private var hourText = "00"
    private var minuteText = "00"
    private var aovMaxSens = 100
    private var powerDialogVal = JSONObject()
    private var AOVMode = JSONObject()
    private var baseModel = ""
    private var model = ""
    private var permission = 1
    private var online = 0
    var updateFlags = false
    var screenFlipState = false
    private var devName: String = ""
    private var mac: String = ""
    private var sign: String = ""
    private var pid: String? = null
    private var powerDialog: DialogPowerWorkFragment? = null
    private lateinit var binding: ActivityComSettingsBinding
    private fun resetData(sn: String) {
        // Created here, during onCreate, so it exists before onStart runs.
        loadingDialog = LoadingDialog(this)
        val tmpDev = CacheTools.getDevice(sn)
        device = tmpDev
        device?.let {
            devName = it.name
            sysVer = it.sysVer.toString()
            mcuVer = it.mcuVer.toString()
            permission = it.permission
            online = it.online
            pid = it.pid
            baseModel = it.baseModel
            mac = it.mac
            model = it.model
        }

        // "0.0.0" counts as no version, so the row keeps its layout visibility.
        if (sysVer != null && sysVer != "0.0.0") {
            binding.systemVersion.visibility = View.VISIBLE
            binding.systemVersionRightText.text = sysVer
        }
        if (mcuVer != null && mcuVer != "0.0.0") {
            binding.mcuVersion.visibility = View.VISIBLE
            binding.MCUVersionRightText.text = mcuVer
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // An empty baseModel also covers a device missing from the cache. Only the dialog's
            // button closes the screen, and the config load and item setup below are skipped.
            if(baseModel == ""){
                IOTApplication.showDialog(this@ComSettingsActivity,
                    R.string.warn,
                    String.format(getString(R.string.data_error_warn),"baseModel"),
                    R.string.xml_changembl_btnY,
                    DialogInterface.OnClickListener { dialog, which ->
                        finish()
                    },
                    null,
                    null,
                    Color.BLACK, Color.BLACK)
                return@launch
            }

            // Configs are loaded only once; later screens reuse the stored copy.
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@ComSettingsActivity)
            }
            resetDataItem()
        }
    }

    var settingTextCenterPowerMode: TextView? = null
    private var settingTextCenterLightMode: TextView? = null
    private var settingTextCenterVoiceLanguage: TextView? = null

    private var oldPowerMode = 0
    private var oldPowerVal = 0

    var intervalTimer = 0
}
