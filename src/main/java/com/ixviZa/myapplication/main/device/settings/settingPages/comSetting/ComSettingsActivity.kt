/*
 * Shows and edits the settings of one camera named by the "sn" extra. onCreate builds the rows
 * that the cached Device allows, and onStart asks DeviceManager to wake a device that is cached as
 * online. The first onWakeupSuccess launches loadDevInfoAfterWakeup, and settingBindingData, gated
 * by updateFlags, fills rows from a CameraDevInfoResponse. Each row setter sets its control from
 * the device value before attaching the listener that sends user changes. Dialogs answer through
 * onDialogSelected, onDialog and onDialogPowerWorkSelected, keyed by a type string.
 * GlobalFlags.flag2 marks an opened child screen, so onStop keeps the wake-up running.
 */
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
import kotlin.jvm.internal.Ref
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.main.device.settings.SettingListActivity
import com.ixviZa.myapplication.main.device.settings.UpdateVersionDialogFragment
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.withContext
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotion
import kotlinx.coroutines.isActive
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.main.device.settings.settingTimeSleep.TimeSleepActivity
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraRecord
import com.ixviZa.myapplication.main.device.settings.otherSetting.OthersSetting
import com.ixviZa.myapplication.main.device.settings.settingDetection.DetectionActivity
import com.ixviZa.myapplication.main.device.settings.settingRecord.SettingRecordActivity
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBase
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraNet
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVideo
import com.ixviZa.myapplication.main.device.settings.DialogSettingBtnFragment
import com.ixviZa.myapplication.main.device.settings.settingCardSD.CardSDActivity
import android.app.Activity
import android.app.AlertDialog
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraPower
import com.ixviZa.myapplication.main.MainActivity
import androidx.appcompat.widget.SwitchCompat
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.main.device.management.shareDevice.ShareDeviceActivity
import kotlin.math.floor
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMosaic
import com.ixviZa.myapplication.main.device.settings.settingMosaic.MosaicActivity
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.main.device.settings.distributionNetwork.NetOnlineActivity

/**
 * Settings screen for one camera. Receives selections from the list and input dialogs, sends them
 * to the device through CameraTools, and updates the matching label.
 */
// Settings activity for a camera device.
class ComSettingsActivity : AppCompatActivity(), DialogCallbackSettings,
    ActivityInputDialogFragment.DialogCallback, DeviceManager.DeviceStateListener,
    DialogCallbackSettingList, DialogCallbackPowerWork {

    /**
     * Builds the screen once per instance. It binds views, resets the shared GlobalFlags for a
     * fresh visit, reads the "sn" and "sign" extras and picks the device icon. It then starts the
     * warning timer and loads cached device data through resetData. Live camera data arrives only
     * later, after onStart has started the wake-up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_com_settings)
        supportActionBar?.hide()

        // DataBindingUtil.setContentView inflates the layout again and makes that copy the content
        // view. So binding and the findViewById call below both refer to the views that are
        // actually on screen.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_com_settings)
        ExtendTools.controllWindow(this, this, findViewById(R.id.com_setting_root))

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.settings))
        myToolbar.setOnBackClick {
            finish()
        }
        // Detaches every switch listener before any value is written, so no programmatic isChecked
        // change during the fill can send a command. restoring calls it again after a factory
        // reset, before the rows are rebuilt.
        removeSwitchLister()
        binding.apply {
            // flag1 false lets the first wake-up success start loading. flag2 false makes the
            // first onStart start the wake-up rather than treat this as a return from a child
            // screen.
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
            GlobalFlags.settingSign = true
            GlobalFlags.resetSetting = false
            // A missing extra gives null, and calling toString() on null yields the text "null",
            // so sn and sign are never Kotlin null. A sign equal to "PushUp" later makes
            // settingBindingData open the firmware update prompt at once.
            sn = intent.getStringExtra("sn").toString()
            sign = intent.getStringExtra("sign").toString()
            fromMasaic = false
            devSNText.text = sn

            // A long press copies the label's current text, which setSystemAll may already have
            // replaced with the device-reported value. Returning true consumes the long press; the
            // ICCID row below works the same way.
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

            // A null GlobalFlags.enterLiveBaseModel falls back to "IBG311", which selects icon_31
            // below.
            val remoteBaseModel = GlobalFlags.enterLiveBaseModel ?: "IBG311"
            // The first matching branch wins, so the order matters. "IBG322" fails the "IBG31"
            // prefix and lands on icon_32, while "IBG311" stops at icon_31. The "IZ601" branch
            // tests the serial number instead of the base model, and anything unmatched gets
            // camera_icon.
            devIcon = when {
                remoteBaseModel.startsWith("IBZ472") -> R.drawable.icon_472
                remoteBaseModel.startsWith("IBG31") -> R.drawable.icon_31
                remoteBaseModel.startsWith("IBG32") -> R.drawable.icon_32
                remoteBaseModel.startsWith("IBZ683") -> R.drawable.icon_iz683
                sn.startsWith("IZ601") -> R.drawable.icon_iz683
                remoteBaseModel.startsWith("IZ621") -> R.drawable.icon_iz621
                remoteBaseModel.startsWith("IZ301") -> R.drawable.icon_iz301
                else -> R.drawable.camera_icon
            }

            imageView8.setImageResource(devIcon)
        }
        // warnCheck starts before any wake-up, so onWakeupSuccess has a job to cancel. resetData
        // then fills devName, online and permission, which onStart reads.
        warnCheck()
        resetData(sn)
    }

    /**
     * Runs on the first start and on every return to this screen. Its branches tell a fresh start
     * apart from a return from a child screen that this activity opened.
     */
    override fun onStart() {
        super.onStart()


        // Refreshes after a factory reset only when wake-up data has already been loaded.
        // resetSetting is cleared first so the refresh happens once, and updateFlags is set so the
        // next settingBindingData call rebuilds the rows.
        if (GlobalFlags.flag1 && GlobalFlags.resetSetting) {
            GlobalFlags.resetSetting = false
            updateFlags = true
            resetSetting()
        }

        // Registered on each start with this activity as lifecycle owner, so a "backMain" fragment
        // result is delivered while the activity is started. A true value stops the wake-up, sets
        // resetIndex for the main page and closes this screen.
        supportFragmentManager.setFragmentResultListener(
            "backMain",
            this
        ) { backMain: String?, data: Bundle ->
            if (data.getBoolean("backMain")) {
                DeviceManager.stopWakeUpProcess(this, sn)
                GlobalFlags.resetIndex = true
                finish()
            }
        }
        // devName comes from the cache in resetData or from a successful deviceRename, so the
        // title follows renames made here.
        binding.settingTitle.text = devName
        // Wake-up is tried only for a device cached as online. With flag2 false, the wake-up
        // starts again, and the spinner shows unless data is already loaded or a reset refresh is
        // pending. With flag2 true, the child screen kept the wake-up running, so the flag is only
        // cleared.
        if (online == 1) {
            if (!GlobalFlags.flag2) {
                device?.let {
                    if (it.online == 1)
                        DeviceManager.startWakeUpProcess(this, sn, this)

                    if (!GlobalFlags.flag1 && !GlobalFlags.resetSetting)
                        showLoading()
                }
            } else {
                GlobalFlags.flag2 = false
            }
        }
    }

    private val TAG = this::class.simpleName.toString()

    /**
     * Latest full device data, fetched by resetSetting. othersSetting, the AOV row and setSDCard
     * serialize parts of it to JSON for their child screens, and send no such extra while it is
     * null.
     */
    var devAllData: CameraDevInfoResponse? = null
    /**
     * Raised only while setSubscribeModify reverts the subscribe switch after a failed request.
     * The switch listener then recolors the switch without sending a second request.
     */
    var errorSwitchRequest = false

    /**
     * Request code for MosaicActivity, matched in onActivityResult.
     */
    private val REQUEST_CODE = 1
    /**
     * Set when MosaicActivity returns with "backSetting" true; onDeviceStandby then restarts the
     * wake-up. Only onCreate clears it.
     */
    var fromMasaic = false

    private var devIcon = 0

    private lateinit var myToolbar: MyToolBar

    /**
     * Only a RESULT_OK reply to REQUEST_CODE that carries extras can set fromMasaic; any other
     * result leaves it unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            data?.extras?.let {
                if (it.getBoolean("backSetting"))
                    fromMasaic = true
            }
        }
    }

    //warning to main, when unknown delay, deliver the sign to back main;
    private var warnCheckJob: Job? = null
    /**
     * amount starts at 1 and is raised before each test, with a one-second delay per pass. The
     * first toast therefore comes when amount reaches 30, about 28 seconds in, and then every 30
     * passes. The loop ends only when onWakeupSuccess, onStop or onDestroy cancels it, and onStart
     * does not restart it.
     */
    private fun warnCheck() {
        var amount = 1
        // Cancelling the old job first keeps a single loop running if warnCheck is called again.
        warnCheckJob?.cancel()
        warnCheckJob = null
        warnCheckJob = lifecycleScope.launch {
            while (true) {
                amount++
                //every 30 seconds, signal a return to the main page;
                if (amount % 30 == 0) {
                    // lifecycleScope already runs this loop on the main thread, so the flag and
                    // the toast are set on the UI thread either way.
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
    /**
     * Product config for baseModel, set in resetDataItem. When it is null, each comparison with a
     * cameraConfig field fails. The defaults given with ?: decide the remaining checks.
     */
    var configs: baseModelConfig? = null
    var sn: String = ""
    private var sysVer: String? = null
    private var mcuVer: String? = null
    var device: Device? = null
    /**
     * Two-digit strings of the last time picked in showTimeDialog; 5 becomes "05".
     */
    private var hourText = "00"
    private var minuteText = "00"
    private var aovMaxSens = 100
    /**
     * Mode and value handed to DialogPowerWorkFragment. They are updated only after the camera
     * accepts a change, so the dialog reopens with the current setting.
     */
    private var powerDialogVal = JSONObject()
    /**
     * People, car and animal flags read by changeAOVMode. It toggles one flag and stores all three
     * only after the camera accepts the new mask.
     */
    private var AOVMode = JSONObject()
    private var baseModel = ""
    private var model = ""
    /**
     * Stays 1 until the cache is read. Permission 1 hides most controls. 0 adds share, family
     * migration and rename and makes the bottom button strip the device. Any value other than 0
     * makes that button delete it.
     */
    private var permission = 1
    /**
     * Cached online state. It decides whether onStart wakes the camera, whether resetDataItem
     * shows the offline summary, and whether settingBindingData and setSystemAll show live values.
     */
    private var online = 0
    /**
     * Set before a refresh. settingBindingData clears it after one full fill, so later responses
     * only refresh the version check and screenFlipState.
     */
    var updateFlags = false
    /**
     * Rotate state from the latest settingBindingData call, passed to MosaicActivity.
     */
    var screenFlipState = false
    private var devName: String = ""
    private var mac: String = ""
    private var sign: String = ""
    private var pid: String? = null
    private var powerDialog: DialogPowerWorkFragment? = null
    lateinit var binding: ActivityComSettingsBinding
    /**
     * Loads the cached fields and shows any version other than "0.0.0" at once. If the cache has
     * no device, every field keeps its default, including an empty baseModel. That leads to the
     * error dialog below, which closes the screen.
     */
    private fun resetData(sn: String) {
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

        if (sysVer != null && sysVer != "0.0.0") {
            binding.systemVersion.visibility = View.VISIBLE
            binding.systemVersionRightText.text = sysVer
        }
        if (mcuVer != null && mcuVer != "0.0.0") {
            binding.mcuVersion.visibility = View.VISIBLE
            binding.MCUVersionRightText.text = mcuVer
        }

        // Runs the baseModel check and the config loading in a main-thread coroutine. Nothing is
        // built when baseModel is empty, and the dialog's only button finishes the activity.
        lifecycleScope.launch(Dispatchers.Main) {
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

            // Product configs are loaded into GlobalFlags when absent, before resetDataItem looks
            // up the entry for baseModel.
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@ComSettingsActivity)
            }
            resetDataItem()
        }
    }

    lateinit var settingTextCenterPowerMode: TextView
    private lateinit var settingTextCenterLightMode: TextView
    private lateinit var settingTextCenterVoiceLanguage: TextView

    private var oldPowerMode = 0
    private var oldPowerVal = 0

    var intervalTimer = 0

    /**
     * Builds the rows that need only cached data and the product config. These are cloud storage,
     * subscription notice, offline info, network change, reboot, sharing, rename and the
     * delete-or-strip button.
     */
    private fun resetDataItem() {
        // A null result, when no config matches baseModel, is handled by the checks below, which
        // also guard cameraConfig and its fields.
        configs = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)
        if (configs != null) {
            if (configs!!.cameraConfig != null) {
                // The cloud storage row appears only when the config's mobile field is 0 and
                // permission is not 1.
                if (configs!!.cameraConfig!!.mobile == 0 && permission != 1) {
                    setYunSavePay()
                }
            }
        }

        // Runs in every online state because it queries the server, not the camera.
        setOSDMessige()
        // An offline device gets the static offline summary here. Online devices are filled by
        // settingBindingData and setSystemAll instead.
        if (online == 0) {
            getDevInfo()
        }
        if (permission != 1) {
            if (configs?.cameraConfig?.wifi == true) {
                setWifiSet()
            }
            // setReLoad only attaches the click handler. getDevInfo hides the row for an offline
            // device, and permission 1 hides it below.
            setReLoad()
        }
        if (permission == 0) {
            setShareDev()
            setMigrantFamily()
            setDevName()
        }
        // The network check comes before any prompt, so without connectivity the user sees an
        // error rather than a confirmation.
        if (permission != 0) {
            binding.removeVideoBtn.visibility = View.VISIBLE
            binding.removeVideoBtn.text = getString(R.string.deleteDev)
            binding.removeVideoBtn.setOnClickListener {
                if (!ApiTools.isNetworkAvailable(this)) {
                    lifecycleScope.launch(Dispatchers.Main) { showDeleteDeviceNetError() }
                    return@setOnClickListener
                }
                toDeleteVideo()
            }
        } else {
            binding.removeVideoBtn.text = getString(R.string.strippingEquipment)
            binding.removeVideoBtn.visibility = View.VISIBLE
            binding.removeVideoBtn.setOnClickListener {
                if (!ApiTools.isNetworkAvailable(this)) {
                    lifecycleScope.launch(Dispatchers.Main) { showStripDeviceNetError() }
                    return@setOnClickListener
                }
                // When the config's power and mobile fields are both 0, stripping first
                // factory-resets the camera through restoring(true). Any other combination, nulls
                // included, goes straight to toRemoveVideo with hasWarn true.
                if (configs?.cameraConfig?.power == 0 && configs?.cameraConfig?.mobile == 0) {
                    restoring(true)
                } else {
                    toRemoveVideo(true)
                }
            }
        }
        // Permission 1 hides the mosaic, voice and reboot sections together with their separators.
        if (permission == 1) {
            binding.line3.visibility = View.GONE
            binding.expandableLayoutMosaic.visibility = View.GONE
            binding.line4.visibility = View.GONE
            binding.expandableVoice.visibility = View.GONE
            binding.settingListView21.visibility = View.GONE
        }

    }

    /**
     * flag2 is set before leaving, so onStop keeps the wake-up running and the next onStart skips
     * restarting it.
     */
    private fun setYunSavePay() {
        binding.settingListView5.visibility = View.VISIBLE
        binding.settingListView5.setOnClickListener {
            GlobalFlags.flag2 = true
            val intent = Intent(this, SettingListActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("type", "payYunSave")
            startActivity(intent)
        }
    }

    /**
     * module follows reqNewDevSysAndMCU: 0 for system, 1 for MCU, 2 for both. No dialog appears
     * unless both sysVer and mcuVer are non-null; setSystemAll fills them from the device.
     */
    private fun showUpdateVersionDialog(module: Int) {
        val dialog = if (sysVer != null && mcuVer != null) {
            UpdateVersionDialogFragment.newInstance(sn, module, model, sysVer!!, mcuVer!!)
        } else {
            null
        }
        GlobalFlags.flag2 = true
        dialog?.show(supportFragmentManager, "UpdateVersionDialog")
    }

    /**
     * Called by DeviceManager each time the camera wakes. The warning timer stops on every success
     * because the device has responded.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {
        LogUtil.d(TAG, "onWakeupStatus: Wakeup successful in $elapsedTime ms")
        warnCheckJob?.cancel()
        warnCheckJob = null
        var retryCount = 0
        // flag1 lets only the first successful wake-up launch loadDevInfoAfterWakeup, with the count starting
        // at 0. Later successes just cancel warnCheckJob.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag1 = true
            // The coroutine scope and a Ref.IntRef holding retryCount are passed along, so
            // loadDevInfoAfterWakeup gets a mutable counter.
            lifecycleScope.launch(Dispatchers.Main) { loadDevInfoAfterWakeup(this, Ref.IntRef().apply { element = retryCount }) }
        }

    }

    /**
     * A failed wake-up only logs. The warning timer keeps running, and any spinner shown by
     * onStart stays.
     */
    override fun onWakeupFailed() {
        LogUtil.d("onWakeupStatus", "Wakeup failed")
    }

    /**
     * Both helpers post to the main dispatcher, so any coroutine can call them. The spinner and
     * the mask are always shown and hidden together.
     */
    private fun showLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loading.visibility = View.VISIBLE
            binding.maskLayer.visibility = View.VISIBLE
        }
    }

    internal fun hindLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loading.visibility = View.GONE
            binding.maskLayer.visibility = View.GONE
        }
    }

    /**
     * Standby restarts the wake-up only once the mosaic editor has returned with "backSetting";
     * otherwise it is ignored.
     */
    override fun onDeviceStandby() {
        if (fromMasaic) {
            DeviceManager.startWakeUpProcess(this, sn, this)
        }
    }

    /**
     * Stops the warning timer. It also stops the wake-up, unless flag2 says a child screen for
     * this device was opened and needs the camera awake.
     */
    override fun onStop() {
        super.onStop()
        warnCheckJob?.cancel()
        warnCheckJob = null
        if (!GlobalFlags.flag2) {
            DeviceManager.stopWakeUpProcess(this, sn)
        }
    }

    /**
     * Fetches the full device data again after a factory reset and needs a cached device.
     * resetSettingBinding runs on the main thread only when the response has a video section.
     */
    private fun resetSetting() {
        lifecycleScope.launch {
            devAllData = CameraTools.devInfo(this@ComSettingsActivity, device!!.sn)!!
            if (devAllData?.video != null) {
                withContext(Dispatchers.Main) {
                    resetSettingBinding()
                }
            }
        }
    }

    /**
     * An online device offers both the online and offline change options; an offline one offers
     * only the offline option. The type string tells onDialogSelected which branch reads the
     * returned value.
     */
    private fun setWifiSet() {
        binding.changeWifi.visibility = View.VISIBLE
        binding.changeWifi.setOnClickListener {
            val data = ArrayList<String>()
            if (online == 1) data.add(getString(R.string.onlineChangeWifi))
            data.add(getString(R.string.offlineChangeWifi))

            showNetworkDialog(if (online == 1) "ReplacementNetwork" else "ReplacementNetworkOff", data)
        }
    }

    // <editor-endregion>

    // 開啟關閉相機
    private fun setDevAwaken(devAwakeState:Int?){
        // 隐藏或显示机型根据设备类型与更新数据
        if (GlobalFlags.forcedShutdown&&!(configs?.cameraConfig?.power == 0)){
            // The camera on/off row appears only when GlobalFlags.forcedShutdown is set and the
            // config's power field is not exactly 0; a null config counts as not 0. The incoming
            // devAwakeState is the cached Device.status.
            binding.openCamera.visibility = View.VISIBLE
            var radio = 0
            // 一开始如果获取值是错误的，初始化给有值默认开启
            binding.openCameraSwitch.setChecked((devAwakeState == null ) || devAwakeState!=0)
            changeSwitch(binding.openCameraSwitch,binding.openCameraSwitch.isChecked)
            // The listener is attached only after the initial state is set, so restoring the saved
            // state never sends a wake or sleep command. Only a user toggle triggers
            // updateDevAwaken.
            binding.openCameraSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeSwitch(binding.openCameraSwitch,isChecked)
                // The lambda captures devAwakeState as it was when the row was built, not the
                // state from the last toggle.
                lifecycleScope.launch { updateDevAwaken(isChecked, devAwakeState) }
            }
        }
    }

    // 刪除影片
    private fun toDeleteVideo(){
        // Deletes the device after confirmation. A null API result ends silently. An error reply,
        // or a screen that is closing, shows an alert whose text depends on whether the error
        // message is exactly "Unsupported operation". Only a clean reply runs deleteVideo on the
        // IO dispatcher.
        lifecycleScope.launch {
            val result = IOTApplication.permissiomPopup(this@ComSettingsActivity, getString(R.string.cardSDFragment1),getString(R.string.confirmDeleteDev),getString(R.string.xml_changembl_btnN),  getString(R.string.xml_changembl_btnY),"center")
            if (!result){
                return@launch
            }
            val unbindDevice = ApiTools.deviceDelete(this@ComSettingsActivity,sn)
            if (unbindDevice == null)return@launch
            if (unbindDevice?.error != null || isFinishing || !isActive) {
                val msg = if ( unbindDevice.error?.message == "Unsupported operation"){
                    getString(R.string.unbind_operation_fail)
                }else{
                    getString(R.string.delete_fail)
                }
                IOTApplication.showAlert(this@ComSettingsActivity,getString(R.string.cardSDFragment1),msg)
                hindLoading()
                return@launch}
            hindLoading()
            launch(Dispatchers.IO) {deleteVideo()  }
        }
    }

    // 確認是否需要更新
    private fun getVersion(settingData: CameraDevInfoResponse){
        // Asks the server for the latest firmware and sets GlobalFlags.updateType before
        // setSystemAll reads it. A null reply sets "noneUpdate"; an error reply leaves the
        // previous value. A part counts as updatable when its server version is non-empty and
        // ExtendTools.comparePriority returns true. The results are: system only gives
        // "sysUpdate", MCU only gives "mcuUpdate", both give "bothUpdate", and neither gives
        // "noneUpdate".
        var obtainFirmwareUpdate  = ""
        lifecycleScope.launch {
            val obtainFirmware = ApiTools.deviceFwInfo(this@ComSettingsActivity,sn)
            if (obtainFirmware == null){
                GlobalFlags.updateType = "noneUpdate"
            }
            if ( obtainFirmware == null || obtainFirmware?.error != null ){
                // 設置默認值和判斷MCU是否需要更新
                setSystemAll(settingData)
                return@launch
            }
            obtainFirmwareUpdate  = "noneUpdate"
            if (obtainFirmware?.sysFwVer != null&& obtainFirmware?.sysFwVer != ""&&
                ExtendTools.comparePriority(settingData.base.sysVer,obtainFirmware.sysFwVer)
            ){
                obtainFirmwareUpdate = "sysUpdate"
            }
            if (obtainFirmware?.mcuFwVer != null&& obtainFirmware?.mcuFwVer != ""&&
                ExtendTools.comparePriority(settingData.base.mcuVer,obtainFirmware.mcuFwVer)
            ){
                obtainFirmwareUpdate = if (obtainFirmwareUpdate == "noneUpdate"){
                    "mcuUpdate"
                }else{
                    "bothUpdate"
                }
            }
            GlobalFlags.updateType = obtainFirmwareUpdate
            // 設置默認值和判斷MCU是否需要更新
            setSystemAll(settingData)
        }
    }

    // 生命周期狀態
    override fun onDestroy() {
        // Cancelling here as well leaves warnCheckJob null once the screen is gone.
        super.onDestroy()
        (warnCheckJob)?.cancel()
        warnCheckJob = null
    }

    // OSD默認狀態設定
    private fun setOSDAllSetting(motion: CameraMotion) {
        // 根据值来判断是否隐藏
        if ( motion?.enable == null){
            // With a null enable, the sensitivity section is collapsed and the row stays hidden,
            // with no listener attached.
            binding.intrusionDetectionSensitivity.collapse()
            return
        }
        binding.OSDSettingAllBut.visibility = View.VISIBLE
        // After the early return, enable is non-null, so the switch is on for any value but 0. The
        // sensitivity, duration and timer rows are built only when enable is exactly 1.
        binding.switchOSDAll.isChecked = (motion?.enable == null ) || (motion?.enable != 0)
        // 值不为空并且开关开时候更新下列数据
        if (motion?.enable != null&&motion?.enable==1 ){
            motion?.sens?.let { setMotionSens(it) }
            motion?.duration?.let { setMotionDuration(it) }
            motion?.timer?.let { setMotionTimer(it) }
        }

        changeSwitch(binding.switchOSDAll,binding.switchOSDAll.isChecked)
        if (binding.switchOSDAll.isChecked){binding.intrusionDetectionSensitivity.expand()}

        val dataMotionJson = JSONObject()
        dataMotionJson.put("cmd", 107)
        var dataMotion = 0
        // 开关监听值改变事件
        binding.switchOSDAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                dataMotion = 1
                binding.intrusionDetectionSensitivity.expand()
            }else{
                dataMotion = 0
                binding.intrusionDetectionSensitivity.collapse()
            }
            changeSwitch(binding.switchOSDAll,isChecked)
            // Sends 1 when checked and 0 otherwise, wrapped in a Ref.IntRef, together with the
            // original motion data. The section expands or collapses at once, before the camera
            // answers.
            lifecycleScope.launch { setOsdAllSettingResult(this@ComSettingsActivity, Ref.IntRef().apply { element = dataMotion }, motion, isChecked) }
        }

    }

    /**
     * Maps a sensitivity value onto an 8-step seek bar over a descending table. For each index i
     * below the last, a value with table[i+1] ≤ value < table[i] sets progress to i+1; 100 lies
     * between 90 and 120, so progress becomes 2. A value of 15 or less also matches the last
     * entry, which asks for progress 8, and SeekBar clamps that to max 7. A value of 150 or more
     * matches nothing and leaves the progress unchanged.
     */
    internal fun setMotionSens(motionSens: Int) {
        binding.intrusionDetectionSensitivitySettingListView.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivitySeekBar.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivityText.visibility = View.VISIBLE

        val motionSensData: IntArray
        when (baseModel) {
            "IBG322" -> {
                motionSensData = intArrayOf(150, 120, 90, 70, 50, 35, 25, 15)
                binding.intrusionDetectionSensitivitySeekBar.max = motionSensData.size - 1
            }
            else -> {
                motionSensData = intArrayOf(150, 120, 90, 70, 50, 35, 25, 15)
                binding.intrusionDetectionSensitivitySeekBar.max = motionSensData.size - 1
            }
        }
        runOnUiThread {
            var i = 0
            for (data in motionSensData) {
                if (i < motionSensData.size - 1) {
                    val index = i // 使用一个新变量来存储循环变量的值
                    if (motionSensData[i + 1] <= motionSens && motionSens < data) {
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress = index + 1
                        }
                    }
                } else if (i == motionSensData.size - 1) {
                    if (motionSens <= data) {
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress =
                                motionSensData.size

                        }
                    }
                }
                i++
            }
        }
        binding.intrusionDetectionSensitivitySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No command is sent while the activity is finishing.
                if (this@ComSettingsActivity.isFinishing) {
                    return
                }
                // On release, the progress is used directly as an index, so progress 2 sends
                // table[2], which is 90. The original value, the table and the seek bar go along
                // to the suspending setMotionSens overload.
                val num = motionSensData[seekBar.progress]
                lifecycleScope.launch {
                    setMotionSens(num, motionSens, motionSensData, seekBar)
                }
            }
        })
    }

    /**
     * Shows the minimum recording duration on a seek bar limited to 6 to 30; SeekBar.setMin needs
     * API level 26. The label follows the thumb live, but the value is sent only on release,
     * together with the original duration.
     */
    internal fun setMotionDuration(motionDuration: Int) {
        binding.minimumRecordingDurationSettingListView.visibility = View.VISIBLE
        binding.minimumRecordingDurationSeekBar.visibility = View.VISIBLE
        binding.minimumRecordingDurationSettingTextRight.setText(
            "$motionDuration${getString(R.string.seconds)}"
        )
        binding.minimumRecordingDurationSeekBar.min = 6
        binding.minimumRecordingDurationSeekBar.max = 30
        binding.minimumRecordingDurationSeekBar.progress = motionDuration
        binding.minimumRecordingDurationSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
                binding.minimumRecordingDurationSettingTextRight.text =
                    "$progress${getString(R.string.seconds)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val num = seekBar.progress
                lifecycleScope.launch {
                    setMotionDuration(num, seekBar, motionDuration)
                }
            }
        })
    }

    /**
     * Any non-zero timer turns the timed-off switch on and expands the section that holds the
     * schedule row. The switch listener sends 1 or 0 through setMotionTimerResult.
     */
    internal fun setMotionTimer(motionTimer: Int) {
        binding.timeOffDetectionSettingListView.visibility = View.VISIBLE
        binding.timeOffDetectionSwitch.isChecked = motionTimer != 0
        changeSwitch(
            binding.timeOffDetectionSwitch,
            binding.timeOffDetectionSwitch.isChecked
        )
        if (binding.timeOffDetectionSwitch.isChecked) {
            binding.expandableMotionExpandable.expand()
        } else {
            binding.expandableMotionExpandable.collapse()
        }
        // Opening TimeSleepActivity does not set flag2. So onStop stops the wake-up while that
        // screen is shown, and onStart starts it again on return.
        binding.timingSetting.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            intent.putExtra("sn", sn)
            startActivity(intent)
        }
        binding.timeOffDetectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch { setMotionTimerResult(this@ComSettingsActivity, if (isChecked) 1 else 0) }
        }
    }

    /**
     * Offline layout. It hides every section that needs a live camera and shows the cached model
     * and serial with an offline status. It also hides the spinner, since no live data will follow
     * here.
     */
    private fun getDevInfo() {
        binding.settingListView21.visibility = View.GONE
        binding.expandableVoice.visibility = View.GONE
        binding.line4.visibility = View.GONE
        binding.expandableLayoutMosaic.visibility = View.GONE
        binding.line2.visibility = View.GONE
        binding.line3.visibility = View.GONE
        binding.expandableLayout01.visibility = View.GONE
        binding.devType.visibility = View.GONE

        // Tapping the header expands or collapses the system information section.
        binding.sysAndUpdate.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) {
                binding.expandableSystemAll.collapse()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24,
                    ),
                    null,
                )
            } else {
                binding.expandableSystemAll.expand()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24,
                    ),
                    null,
                )
            }
        }
        binding.devStatusRightText.text = getString(R.string.offline)
        binding.devTypeRightText.text = model
        binding.devSNRightText.text = sn
        hindLoading()
    }

    /**
     * getVersion and screenFlipState are refreshed on every call. The rows are built only while
     * updateFlags is set, and the method clears it, so one refresh fills them once. The early
     * return also skips hindLoading.
     */
    fun settingBindingData(settingData:CameraDevInfoResponse){
        getVersion(settingData)
        screenFlipState = settingData.video.rotate == 1
        if(!updateFlags)
            return
        updateFlags = false //发生过更新一次则不再更新界面
        // Live rows are built only for a device cached as online. Battery and signal show for
        // every permission; the rest need a permission other than 1.
        if(online == 1){
            // A "PushUp" sign starts the firmware update flow as soon as data arrives.
            if(sign=="PushUp")
                startUpdate()
            if(settingData.base.batLevel!=null)
                setBaseBatLevel(settingData.base)
            if(settingData.net.strength!=null)
                setWifiSuYoI(settingData.net)
            if(permission != 1){
                setAlarmSetting(settingData)
                othersSetting()
                // The on/off row uses the cached Device.status, not the fetched data.
                if(device?.status!=null)//初始化设备是否在线的唤醒状态
                    setDevAwaken(device?.status)
                if(settingData.motion!=null)
                    setOSDAllSetting(settingData.motion)
                // The AOV row opens DetectionActivity with the current AOV data as JSON. flag2 is
                // set first so the wake-up survives the visit.
                if(settingData.aov!=null){
                    binding.aovModel.visibility = View.VISIBLE
                    binding.aovModel.setOnClickListener {
                        GlobalFlags.flag2 = true
                        val intent = Intent(this, DetectionActivity::class.java)
                        intent.putExtra("sn",sn)
                        intent.putExtra("baseModel",baseModel)
                        devAllData?.aov?.let {
                            val aov = it
                            intent.putExtra("aovData",JSON.toJSONString(aov))
                        }
                        startActivity(intent)
                    }
                }
                if(settingData.record!=null)
                    setRecordEnable(settingData.record)
                if(settingData.video!=null)
                    setVideoRotate(settingData.video)
                if(settingData.osd!=null)
                    setOSDShowDate(settingData.osd)
                if(settingData.osd!=null)
                    setOSDDateLocation(settingData.osd)
                if(settingData.mosaic!=null)
                    setMosaicEnable(settingData.mosaic)
                if(settingData.power!=null)
                    setPowerMode(settingData.power) //首次加载才获取此配置（供电模式）
                if(settingData.light!=null)
                    setLightSetting(settingData.light) //首次加载才获取此配置（灯光配置）
                if(settingData.voice!=null)
                    setVoiceSetting(settingData.voice) //首次加载才获取（声音配置）
                if(settingData.sd!=null)
                    setSDCard()
                if(settingData.base.status == 1)
                    setResetDev()
            }
        }
        hindLoading()
    }

    /**
     * flag2 is set before leaving, and the whole devAllData goes along as JSON when present.
     */
    private fun othersSetting(){
        binding.otherSettings.visibility = View.VISIBLE
        binding.otherSettings.setOnClickListener {
            GlobalFlags.flag2=true
            val intent = Intent(this,OthersSetting::class.java)
            intent.putExtra("sn",sn)
            devAllData?.let {
                val data = it
                intent.putExtra("data",JSON.toJSONString(data))
            }
            startActivity(intent)
        }
    }

    /**
     * Does nothing when the device is no longer cached. When the cached battery is below 20 and
     * the config's power field is 0 or missing, a failure dialog appears instead; battery 19 is
     * refused and 20 goes on. Otherwise a confirmation leads to reqNewDevSysAndMCU.
     */
    private fun startUpdate(){
        lifecycleScope.launch {
            device?:return@launch //设备已移除则NG
            val power = configs?.cameraConfig?.power ?: 0
            if(device!!.battery < 20 && power==0){//低电量提示
                IOTApplication.showDialog(
                    this@ComSettingsActivity,
                    R.string.update_fail,
                    R.string.update_power_error,
                    R.string.xml_changembl_btnY,
                    { dialog, which ->  },
                    null,
                    null,
                    Color.BLACK,
                    Color.BLACK
                )
                return@launch
            }
            val title = getString(R.string.cardSDFragment1)
            val message = getString(R.string.firmwareUpgrade_warn)
            if( IOTApplication.showAlertExt(
                    this@ComSettingsActivity,
                    title,
                    message
                )
            )
                reqNewDevSysAndMCU()
        }
    }

    /**
     * The rename dialog is prefilled with the current name and tagged "changeDevName", so its JSON
     * answer reaches onDialog and then deviceRename.
     */
    private fun setDevName(){
        binding.nameIcon.visibility = View.VISIBLE
        binding.devData.setOnClickListener{
            val activityInputDialog = ActivityInputDialogFragment(this,this)
            activityInputDialog.setDialogData(getString(R.string.xml_setting_title1),"changeDevName",devName)
            activityInputDialog.showDialog()
        }
    }

    /**
     * Power 0 shows the plain record switch, and power 1 shows a row that opens
     * SettingRecordActivity. With any other or missing value neither row shows, though the switch
     * is still set up. A null enable counts as on.
     */
    private fun setRecordEnable(record:CameraRecord){
        if(configs?.cameraConfig?.power == 0)
            binding.openRecord.visibility = View.VISIBLE
        if(configs?.cameraConfig?.power == 1){
            binding.openRecordSettingConstraintLayout.visibility = View.VISIBLE
            binding.openRecordSettingConstraintLayout.setOnClickListener {
                goToSettingRecord()
            }
        }
        val enable = record.enable
        binding.openRecordSwitch.isChecked = enable == null || enable != 0
        var state = 0
        changeSwitch(binding.openRecordSwitch,binding.openRecordSwitch.isChecked)
        binding.openRecordSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSwitch(binding.openRecordSwitch,isChecked)
            // state is recomputed from isChecked on every toggle and passed with the original
            // record to applyRecordEnable.
            state = if(isChecked) 1 else 0
            lifecycleScope.launch {
                applyRecordEnable(state, isChecked, record)
            }
        }
    }

    private fun goToSettingRecord(){
        val intent = Intent(this,SettingRecordActivity::class.java)
        intent.putExtra("sn",sn)
        startActivity(intent)
    }

    /**
     * Picks the signal label. With mobile 0, -70 is weak, -60 is medium since -65 < -60 ≤ -50, and
     * -40 is strong. Otherwise 16 or less is none, 17 to 19 weak, 20 to 25 medium, 26 to 31
     * strong, and 99 unknown. Values from 32 to 98, or above 99, leave the label as it was.
     */
    private fun setWifiSuYoI(value: CameraNet) {
        binding.settingListView1.visibility = View.VISIBLE
        // mobile == 0: Wi-Fi signal in dBm; otherwise cellular signal level
        if (configs?.cameraConfig?.mobile == 0) {
            binding.settingIcon1.setImageResource(R.drawable.wifi_max)
            if (value.strength <= -65) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthWeak)//弱
            }
            if (value.strength > -65) {
                if (value.strength <= -50) {
                    binding.SettingTextRight1.text = getString(R.string.WifiStrengthMedium)//中
                }
            }
            if (value.strength > -50) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthStrong)//强
            }
        }else{
            binding.settingIcon1.setImageResource(R.drawable.net_s1)
            if (value.strength<=16) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthNone)//无
            }
            if (value.strength in 17..19) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthWeak)//弱
            }
            if (value.strength in 20..25) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthMedium)//中
            }
            if (value.strength in 26..31) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthStrong)//强
            }
            if (value.strength == 99) {
                binding.SettingTextRight1.text = getString(R.string.unknown)//未知
            }
        }
    }

    /**
     * A non-zero rotate turns the flip switch on. Each toggle goes to applyVideoRotate on the main
     * thread, with the original video data.
     */
    private fun setVideoRotate(video: CameraVideo) {
        binding.invertedImage.visibility = View.VISIBLE
        binding.invertedImageSwitch.isChecked = video.rotate != 0

        changeSwitch(
            binding.invertedImageSwitch,
            binding.invertedImageSwitch.isChecked
        )

        var rotateValue = 0

        binding.invertedImageSwitch.setOnCheckedChangeListener { button, isChecked ->
            lifecycleScope.launch(Dispatchers.Main){
                applyVideoRotate(isChecked, video)
            }
        }
    }

    /**
     * Labels the date position for values 0 to 5; any other value shows the not-set text.
     */
    private fun setOSDDateLocation(osd: CameraOSD) {
        binding.showDateLoc.visibility = View.VISIBLE
        binding.showDateLocTextRight.text = when(osd.dateLocation){
            0 -> getString(R.string.topLeft)//左上
            1 -> getString(R.string.topCenter)//中部
            2 -> getString(R.string.topRight)//右上
            3 -> getString(R.string.bottomLeft)//左下
            4 -> getString(R.string.bottomCenter)//中部
            5 -> getString(R.string.bottomRight)//右下
            else -> getString(R.string.notSetting) //未设置
        }

        binding.showDateLoc.setOnClickListener { view ->
            val dialog = DialogSettingBtnFragment(this,this)
            val dataList = mutableListOf<String>().apply {
                add(getString(R.string.topLeft))//左上
                add(getString(R.string.topCenter))//中部
                add(getString(R.string.topRight))//右上
                add(getString(R.string.bottomLeft))//左下
                add(getString(R.string.bottomCenter))//中部
                add(getString(R.string.bottomRight))//右下
            }
            // The preselected index is recovered by matching the label text against the six
            // position strings. The chosen index comes back through onDialog or onDialogSelected,
            // and both only relabel the row.
            when(binding.showDateLocTextRight.text){
                getString(R.string.topLeft)  -> {  //左上
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,0,sn,"defaultType")//日期显示位置
                }
                getString(R.string.topCenter)  -> {  //中部
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,1,sn,"defaultType")//日期显示位置
                }
                getString(R.string.topRight)  -> {  //右上
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,2,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomLeft)  -> {  //左下
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,3,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomCenter)  -> {  //中部
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,4,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomRight)  -> {  //右下
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,5,sn,"defaultType")//日期显示位置
                }
            }
            dialog.show(supportFragmentManager, "dialogTag")
        }

    }

    /**
     * batCharge 1 shows the charging text followed by the level, and 2 shows the full-charge text
     * alone. Any other value, null included, shows the level only. With level 80 and charge 1, the
     * label is the charging text plus "80%".
     */
    private fun setBaseBatLevel(value: CameraBase) {
        binding.batLevel.visibility = View.VISIBLE
        var batLevel: Int? = value.batLevel
        var batCharge: Int? = value.batCharge
        when(batCharge){
            1->binding.SettingTextRight2.text = getString(R.string.charging_text)+"$batLevel%"
            2->binding.SettingTextRight2.text = getString(R.string.charging_max_text)
            else->binding.SettingTextRight2.text = "$batLevel%"
        }
    }

    /**
     * The SD card data goes to CardSDActivity only when its status is above 1. The permission is
     * always passed.
     */
    private fun setSDCard(){
        binding.TFCard.visibility =View.VISIBLE
        binding.TFCard.setOnClickListener { view->
            GlobalFlags.setFlag2(true)
            val intent =Intent(this@ComSettingsActivity,CardSDActivity::class.java)
            intent.putExtra("sn",sn)
            intent.putExtra("permission",permission)
            devAllData?.let {devAllData->
                devAllData.sd?.let { sd->
                    if (sd.status>1) {
                        devAllData.sd?.let {
                            if (it.status>1){
                                intent.putExtra("data",JSON.toJSONString(it))
                            }
                        }
                    }
                }
            }
            startActivity(intent)
        }
    }

    /**设置显示的时间*/
    private fun setOSDShowDate(osd: CameraOSD) {
        // A null or non-zero showDate turns the switch on. Each toggle sends 1 or 0 through
        // setOsdShowDateResult, with the original OSD data.
        binding.dateDisplay.visibility = View.VISIBLE
        binding.dateDisplaySwitch.isChecked = osd.showDate == null || osd.showDate?.toInt() != 0
        changeSwitch(binding.dateDisplaySwitch, binding.dateDisplaySwitch.isChecked)

        var isDisplay = 0
        binding.dateDisplaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isDisplay = when (isChecked) {
                true -> 1
                false -> 0
            }
            lifecycleScope.launch { setOsdShowDateResult(this@ComSettingsActivity, Ref.IntRef().apply { element = isDisplay }, isChecked, osd) }
        }
    }

    /**电源工作模式切换*/
    private fun setPowerMode(power: CameraPower) {
        // Two layouts. When powerVal is present, mode 1 shows power_work02, powerVal 100 shows
        // power_work06, and any other value shows power_work04; a tap opens
        // DialogPowerWorkFragment, answered in onDialogPowerWorkSelected. Without powerVal, a tap
        // opens a two-item list that the "powerMode" branch of onDialogSelected handles.
        binding.powerSupplyMode.visibility = View.VISIBLE
        settingTextCenterPowerMode = binding.powerSupplyModeTextCenter
        settingTextCenterPowerMode.visibility = View.VISIBLE
        if (power.powerVal != null) {
            settingTextCenterPowerMode.text = if (power.mode == 1) getString(R.string.power_work02)
            else if (power.powerVal == 100) getString(R.string.power_work06)
            else getString(R.string.power_work04)
            // The stored old values let onDialogPowerWorkSelected skip a selection that changes
            // nothing. power.mode must be non-null here.
            oldPowerVal = power.powerVal ?: 0
            powerDialogVal.put("powerType", power.mode)
            powerDialogVal.put("powerVal", power.powerVal)
            binding.powerSupplyMode.setOnClickListener {
                powerDialog = DialogPowerWorkFragment()
                powerDialog!!.setDialogData("PowerWorkMode", powerDialogVal, this)
                powerDialog!!.show(supportFragmentManager, "SettingListDialog")
            }
        } else {
            settingTextCenterPowerMode.text =
                if (power.mode == 0) getString(R.string.energyConservation) else this@ComSettingsActivity.getString(R.string.normalElectricity)
            binding.powerSupplyMode.setOnClickListener {
                val value = ArrayList<String>()
                value.add(getString(R.string.energyConservation))
                value.add(getString(R.string.normalElectricity))
                showNetworkDialog("powerMode", value)
            }
        }

        oldPowerMode = power.mode!!
    }

    /** 重置设备 */
    private fun setResetDev() {
        // The reset row runs confirmResetDev in a coroutine. settingBindingData adds this row only
        // when the camera reports base status 1.
        binding.ResetDev.visibility = View.VISIBLE
        binding.ResetDev.setOnClickListener {
            lifecycleScope.launch {
                confirmResetDev()
            }
        }

    }

    // Asks for confirmation, then factory-resets the camera and optionally removes it afterwards
    internal fun restoring(removeVideo: Boolean) {
        lifecycleScope.launch {
            if (!IOTApplication.permissiomPopup(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                    this@ComSettingsActivity.getString(R.string.dialog_warn),
                    this@ComSettingsActivity.getString(R.string.xml_changembl_btnN),
                    this@ComSettingsActivity.getString(R.string.xml_changembl_btnY), "center")) return@launch
            // On success, the switch listeners are cleared and flag1 is reset, so the next wake-up
            // reloads data. A plain reset then sets resetIndex and resetSetting for onStart.
            // Removal goes ahead after a failed reset too, with hasWarn false. A failed plain
            // reset returns RESULT_OK and closes the screen.
            showLoading()
            val result = CameraTools.cameraRESET(this@ComSettingsActivity, sn)
            if (result != null && result.errcode == 0) {
                removeSwitchLister()
                GlobalFlags.flag1 = false
                if (removeVideo) toRemoveVideo(false)
                else {
                    IOTApplication.showAlert(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                        this@ComSettingsActivity.getString(R.string.factoryDataResetSuccess))
                    GlobalFlags.resetIndex = true
                    GlobalFlags.resetSetting = true
                }
            } else {
                if (removeVideo) toRemoveVideo(false)
                else {
                    IOTApplication.showAlert(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                        this@ComSettingsActivity.getString(R.string.factoryDataResetFail))
                    val intent = Intent()
                    this@ComSettingsActivity.setResult(Activity.RESULT_OK, intent)
                    this@ComSettingsActivity.overridePendingTransition(0, 0)
                    this@ComSettingsActivity.finish()
                    this@ComSettingsActivity.hindLoading()
                }
            }
        }
    }

    /**
     * The confirmation text depends on the cached permission. 0 gets the strip message; any other
     * value, or a missing device, gets the delete message.
     */
    private fun toRemoveVideo(hasWarn: Boolean) {
        val msgID = if (device?.permission == 0) R.string.confirmStrippingEquipment else R.string.confirmDeleteDev
        lifecycleScope.launch {
            removeVideo(this, hasWarn, msgID)
        }
    }

    /**设备重启*/
    private fun setReLoad() {
        // Only attaches the reboot click; confirmReLoad decides what follows.
        binding.settingListView21.setOnClickListener {
            lifecycleScope.launch {
                confirmReLoad()
            }
        }
    }

    /**
     * Builds a progress dialog that cannot be cancelled and shows it before the reboot request.
     * Its 200 dp width is applied to the window attributes after show().
     */
    internal fun devReLoading() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogView.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogView)
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = ExtendTools.dpToPx(this, 200)
        dialog.window?.attributes = layoutParams

        loadingText.text = getString(R.string.DevRestarting)
        startDevReLoad(loadingText, dialog)
    }

    // 重启设备
    private fun startDevReLoad(
        loadingText: TextView, dialog: AlertDialog
    ) {
        // errcode 0 starts the status polling. Any other errcode appears as a toast showing the
        // number, and a null reply shows the reboot-failure alert. The dialog is dismissed on both
        // failure paths.
        lifecycleScope.launch {
            // 设备重启
            val response = CameraTools.cameraREBOOT(this@ComSettingsActivity, sn)
            if (response != null && response.errcode == 0) {
                reLoadStatus(loadingText, dialog)
            } else if (response != null) {
                dialog.dismiss()
                IOTApplication.showToast(
                    1, this@ComSettingsActivity, response.errcode.toString()
                )
            } else {
                dialog.dismiss()
                IOTApplication.showAlert(
                    this@ComSettingsActivity,
                    getString(R.string.cardSDFragment1),
                    getString(R.string.DevRestartFail)
                )
            }
        }
    }

    // 重启后检查状态
    private fun reLoadStatus(loadingText: TextView, dialog: AlertDialog) {
        // Polls cameraGetWIFI after a first 10-second wait, then up to 17 times, waiting 10
        // seconds after each failure. The warning dialog therefore appears after about 180 seconds
        // plus request time. On the first errcode 0, the text changes, the dialog closes two
        // seconds later in its own coroutine, and MainActivity starts with
        // FLAG_ACTIVITY_CLEAR_TOP. That flag closes the activities above an existing MainActivity
        // in the task.
        lifecycleScope.launch {
            // 重启之后开始轮询
            delay(10 * 1000L) // 每10秒检测一次
            val maxRetryCount = 17 // 最大次数
            var currentRetryCount = 0 // 当前重试次数
            do {
                val response = CameraTools.cameraGetWIFI(this@ComSettingsActivity, sn)
                if (response != null && response.errcode == 0) {
                    loadingText.text = getString(R.string.DevRestartSuccess)
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(2000L)
                        dialog.dismiss()
                    }// 两秒后关闭窗口

                    // 重启成功，跳回主页
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    GlobalFlags.resetIndex = true
                    startActivity(intent)
                    return@launch // 终止 Coroutine
                }
                delay(10 * 1000L)
            } while (++currentRetryCount < maxRetryCount)

            // 警告
            IOTApplication.showDialog(
                this@ComSettingsActivity,
                R.string.cardSDFragment1,
                R.string.DevRestartFailWarn,
                R.string.xml_changembl_btnY,
                { dialogInterface: DialogInterface?, which: Int ->
                    GlobalFlags.resetIndex = true
                    // Confirming the warning sets resetIndex for the main page and closes this
                    // screen.
                    finish()
                },
                null,
                null,
                Color.BLACK,
                Color.BLACK
            )
        }
    }

    /**
     * Subscription notice rows come from the server. Without a network nothing is bound, a reply
     * with an error shows a toast, and a null reply does nothing. interval must be present and is
     * treated as seconds.
     */
    private fun setOSDMessige() {
        if (!ApiTools.isNetworkAvailable(this)) {
            return
        }
        lifecycleScope.launch {
            val response = ApiTools.deviceSubscribeInfo(this@ComSettingsActivity, sn)
            response?.let {
                if (response.error == null) {
                    binding.sportNotice.setOnClickListener {
                        if (binding.expandableLayout01.isExpanded) {
                            binding.expandableLayout01.collapse()
                            binding.SettingTextRight7.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ComSettingsActivity,
                                    R.drawable.baseline_keyboard_arrow_down_24
                                ),
                                null
                            )
                        } else {
                            binding.expandableLayout01.expand()
                            binding.SettingTextRight7.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ComSettingsActivity,
                                    R.drawable.baseline_keyboard_arrow_up_24
                                ),
                                null
                            )
                        }
                    }

                    binding.frequencyLimitingSettingTextRight.text =
                        ExtendTools.formatTime(response.interval!!)
                    // intervalTimer is sent with every later subscribe switch change and seeds
                    // showTimeDialog.
                    intervalTimer = response.interval
                    binding.frequencyLimiting.setOnClickListener {
                        showTimeDialog(binding.frequencyLimitingSettingTextRight)
                    }


                    // Any state other than 0 turns the switch on. The listener skips the request
                    // while errorSwitchRequest is raised, but it always recolors the switch.
                    binding.subscribeSwitch.isChecked = response.state != 0
                    changeSwitch(binding.subscribeSwitch, binding.subscribeSwitch.isChecked)
                    binding.subscribeSwitch.setOnCheckedChangeListener { _, isChecked ->
                        if (!errorSwitchRequest) setSubscribeModify(
                            if (isChecked) 1 else 0,
                            intervalTimer,
                            binding.subscribeSwitch
                        )
                        changeSwitch(binding.subscribeSwitch, isChecked)
                    }
                } else {
                    Toast.makeText(
                        this@ComSettingsActivity,
                        getString(R.string.querysubscriptionFail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // 显示时间选择对话框
    private fun showTimeDialog(settingTextCenter: TextView?) {
        // Splits intervalTimer's seconds into hours and minutes by integer division. 5400 gives 90
        // minutes, so hour 1 and minute 30, and any leftover seconds are dropped. The picked time
        // is turned back into seconds before onTimeSelectedUpdate sends it; 1:30 gives 5400.
        val inTime = intervalTimer / 60
        val hour = floor((inTime / 60).toDouble())
            .toInt() // 小时
        val minute = floor((inTime % 60).toDouble())
            .toInt() // 分钟

        val timePickerDialog = SelectedTimerDialog.newInstance(hour, minute)
        timePickerDialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()
                println("Selected time: $hour:$minute")
                lifecycleScope.launch {
                    onTimeSelectedUpdate(hour * 3600 + minute * 60, settingTextCenter, hour, minute)
                }
            }
        })
        timePickerDialog.show(supportFragmentManager, "TimerDialog")
    }

    // 在时间选择回调中设置UI
    private suspend fun onTimeSelectedUpdate(
        inTimer: Int, settingTextCenter: TextView?, hour: Int?, minute: Int?
    ) {
        // The layout has no separate limit-timer row; the picked interval is sent and shown in settingTextCenter.
        settingTextCenter?.let { applyTimerSetting(inTimer, it, hour ?: 0, minute ?: 0) }
    }

    // 修改提交订阅
    private fun setSubscribeModify(state: Int, interval: Int, switch: SwitchCompat) {
        // On success, a toast appears and the new state is written to the cache in the position
        // where deviceRename passes subState; intervalTimer is not changed. On failure, the switch
        // is reset with errorSwitchRequest raised, because setting isChecked calls the listener at
        // once. A failed turn-on flips the switch off and changes only its color.
        lifecycleScope.launch {
            val deviceSubscribeModify = ApiTools.deviceSubscribeModify(this@ComSettingsActivity, sn, state, interval)
            if (deviceSubscribeModify != null && deviceSubscribeModify.error == null) {
                IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationSuccess))
                CacheTools.updateDevice(
                    this@ComSettingsActivity,
                    device!!.sn,
                    device!!.baseModel,
                    device!!.model,
                    device!!.name,
                    device!!.charge,
                    device!!.battery,
                    device!!.strength,
                    device!!.online,
                    device!!.mac,
                    device!!.permission,
                    device!!.sysVer,
                    device!!.mcuVer,
                    null,
                    state,
                    device!!.status,
                    device!!.channel,
                    1,
                )
            } else {
                IOTApplication.showToast(0, this@ComSettingsActivity, deviceSubscribeModify?.error?.code?.toString() ?: getString(R.string.modificationFail))
                errorSwitchRequest = true
                if (state == 1) switch.isChecked = false
                else switch.isChecked = true
                errorSwitchRequest = false
            }
        }
    }

    /**
     * flag2 is cleared rather than set, so onStop stops the wake-up while FamilyManagementActivity
     * is shown.
     */
    private fun setMigrantFamily() {
        val mirrationGroupRoot = binding.migrationGrouping
        mirrationGroupRoot.visibility = View.VISIBLE
        mirrationGroupRoot.setOnClickListener {
            GlobalFlags.setFlag2(false)
            val intent = Intent(this, FamilyManagementActivity::class.java)
            intent.putExtra("pageType", "dev")
            intent.putExtra("sn", sn)
            startActivity(intent)
        }
    }

    // 处理分享设备相关设置
    private fun setShareDev() {
        // Passes the cached serial and name; flag2 is left unchanged.
        val shareDevRoot = binding.shareDev
        shareDevRoot.visibility = View.VISIBLE
        shareDevRoot.setOnClickListener {
            val intent = Intent(this@ComSettingsActivity, ShareDeviceActivity::class.java)
            intent.putExtra("sn", device?.sn)
            intent.putExtra("name", device?.name)
            startActivity(intent)
        }
    }

    // 更改AOV模式
    private fun changeAOVMode(type: String) {
        // Toggles one AOV target and sends the set as a bit mask: people 1, car 2, animal 4. With
        // people and animal on and car toggled on, the mask is 1 + 2 + 4 = 7. A missing flag reads
        // as false, and an unknown type returns without sending anything. AOVMode changes only
        // after errcode 0.
        var people = AOVMode.getString("people").toBoolean()
        var car = AOVMode.getString("car").toBoolean()
        var animal = AOVMode.getString("animal").toBoolean()
        when (type) {
            "people" -> {
                people = !people
            }
            "car" -> {
                car = !car
            }
            "animal" -> {
                animal = !animal
            }
            else -> {
                return
            }
        }

        val byteData = (if (people) 1 else 0) + ((if (car) 1 else 0) * 2) + ((if (animal) 1 else 0) * 4)

        lifecycleScope.launch {
            val uPDATE = CameraTools.detectionUPDATE(
                this@ComSettingsActivity, sn, null, null, byteData, null, null, null
            )

            val errcode = uPDATE?.errcode
            if (uPDATE != null && errcode != null && errcode == 0) {
                IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationSuccess))
                AOVMode.put("people", people)
                AOVMode.put("car", car)
                AOVMode.put("animal", animal)
            } else {
                if (uPDATE != null) {
                    IOTApplication.showToast(1, this@ComSettingsActivity, uPDATE.errcode.toString())
                } else {
                    IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationFail))
                }
            }
        }
    }

    /**
     * On success, and only while the screen is still open, it updates devName, the title and the
     * cache, and sets resetIndex. A failed rename changes nothing and shows nothing.
     */
    private fun deviceRename(sn: String, name: String) {
        lifecycleScope.launch {
            val result = ApiTools.deviceRename(
                this@ComSettingsActivity,
                sn,
                name
            )
            if (result != null && result.error == null) {
                if (isFinishing || !isActive) return@launch
                IOTApplication.showToast(
                    2,
                    this@ComSettingsActivity,
                    getString(R.string.modificationSuccess)
                )
                GlobalFlags.resetIndex = true
                devName = name
                binding.settingTitle.text = devName
                CacheTools.updateDevice(
                    this@ComSettingsActivity,
                    device!!.sn,
                    device!!.baseModel,
                    device!!.model,
                    devName,
                    device!!.charge,
                    device!!.battery,
                    device!!.strength,
                    device!!.online,
                    device!!.mac,
                    device!!.permission,
                    device!!.sysVer,
                    device!!.mcuVer,
                    null,
                    device!!.subState,
                    device!!.status,
                    device!!.channel,
                    1
                )
            }
        }
    }

    /**
     * Only the rename answer is handled; other types are ignored.
     */
    override fun onDialog(data: JSONObject, type: String) {
        when (type) {
            "changeDevName" -> deviceRename(sn, data.getString("name"))
        }
    }

    override fun onScanResult(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    /**
     * The alarm section needs both light and voice data. Missing alarmFlash or alarm values turn
     * their switches on. The alarm type row shows only when alarmType is present; it labels 0, 1
     * and 2, and anything else as cardSDFragment7. Its list answers in the "MoreScreenAlarmType"
     * branch of onDialogSelected.
     */
    private fun setAlarmSetting(settingData: CameraDevInfoResponse) {
        if (settingData.light == null || settingData.voice == null)return
        binding.alarmSetting.visibility = View.VISIBLE
        binding.alarmSetting.setOnClickListener {
            if (binding.expandableAlarm.isExpanded) {
                binding.expandableAlarm.collapse()
                binding.alarmSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_down_24
                    ),
                    null
                )
            } else {
                binding.expandableAlarm.expand()
                binding.alarmSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24
                    ),
                    null
                )
            }
        }

        binding.alarmFlashLampSwitch.isChecked = (settingData.light?.alarmFlash ?: 1) != 0
        changeSwitch(binding.alarmFlashLampSwitch, binding.alarmFlashLampSwitch.isChecked)
        binding.alarmFlashLampSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                applyAlarmSetting(
                    if (isChecked) 1 else 0,
                    isChecked,
                    settingData
                )
            }
        }
        binding.alarmSwitch.isChecked = (settingData.voice?.alarm ?: 1) != 0
        changeSwitch(binding.alarmSwitch, binding.alarmSwitch.isChecked)
        binding.alarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                updateAlarmSetting(
                    if (isChecked) 1 else 0,
                    isChecked,
                    settingData
                )
            }
        }
        if (settingData.voice?.alarmType != null) {
            binding.alarmType.visibility = View.VISIBLE
            binding.alarmTypeRightText.text = when (settingData.voice!!.alarmType) {
                0 -> getString(R.string.alarm_type_default)
                1 -> getString(R.string.alarm_type_people)
                2 -> getString(R.string.alarm_type_dog)
                else -> getString(R.string.cardSDFragment7)
            }
            binding.alarmType.setOnClickListener {
                val list = arrayListOf<String>().apply {
                    add(getString(R.string.alarm_type_default))
                    add(getString(R.string.alarm_type_people))
                    add(getString(R.string.alarm_type_dog))
                }
                showNetworkDialog("MoreScreenAlarmType", list)
            }
        }
    }

    /**
     * Light section: an indicator switch from status, a night vision label for modes 0 to 3, and a
     * sensitivity seek bar only when sens is present.
     */
    private fun setLightSetting(status: CameraLight) {
        binding.lightSetting.visibility = View.VISIBLE
        binding.lightSetting.setOnClickListener {
            if (binding.expandableLight.isExpanded) {
                binding.expandableLight.collapse()
                binding.lightSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_down_24
                    ), null
                )
            } else {
                binding.expandableLight.expand()
                binding.lightSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24
                    ), null
                )
            }
        }
        binding.pilotLampSwitch.isChecked = status.status != 0
        changeSwitch(binding.pilotLampSwitch, binding.pilotLampSwitch.isChecked)
        binding.pilotLampSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                updateLightSetting(if (isChecked) 1 else 0, isChecked, status)
            }
        }
        settingTextCenterLightMode = binding.nightVisionModeSettingTextCenter
        settingTextCenterLightMode.visibility = View.VISIBLE
        settingTextCenterLightMode.text = when (status.mode) {
            0 -> getString(R.string.infrared)
            1 -> getString(R.string.whiteLight)
            2 -> getString(R.string.noneLight)
            3 -> getString(R.string.intelligent_fill_light)
            else -> getString(R.string.cardSDFragment7)
        }
        binding.nightVisionMode.setOnClickListener {
            val value = mutableListOf<String>()
            value.add(getString(R.string.infrared))
            value.add(getString(R.string.whiteLight))
            value.add(getString(R.string.noneLight))
            value.add(getString(R.string.intelligent_fill_light))
            // The IBZ683 model has its own light mode dialog regardless of power or channel
            if (baseModel == "IBZ683") {
                showNetworkDialog("IBZ683LightMode", value)
                return@setOnClickListener
            }
            // After the IBZ683 check, power 1 or channel 2 picks the multi-screen list; a missing
            // power counts as 0 and a missing channel as 1. Otherwise IBZ472 gets its own type,
            // and every other model uses "lightMode". onDialogSelected handles all these types in
            // one branch.
            when ((configs?.cameraConfig?.power ?: 0) == 1 || (configs?.cameraConfig?.channel ?: 1) == 2) {
                true -> showNetworkDialog("MoreScreenLightMode", value)
                else -> {
                    if (baseModel == "IBZ472") {
                        showNetworkDialog("IBZ472LightMode", value)
                    } else {
                        showNetworkDialog("lightMode", value)
                    }
                }
            }
        }
        if (status.sens != null) {
            binding.lightSens.visibility = View.VISIBLE
            binding.lightSensSeekBar.visibility = View.VISIBLE
            binding.seekBarWarn.visibility = View.VISIBLE
            binding.lightSensSeekBar.progress = status.sens!!
            binding.lightSensSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Light sensitivity is sent only when the thumb is released, not while dragging.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = seekBar.progress
                    lifecycleScope.launch {
                        setLightVolume(progress)
                    }
                }
            })
        }
    }

    /**
     * Language 0 shows Chinese and any other value shows English. The language list answers in the
     * "voiceLanguage" branch of onDialogSelected.
     */
    private fun setVoiceSetting(status: CameraVoice) {
        binding.voiceSetting.visibility = View.VISIBLE
        binding.voiceSetting.setOnClickListener {
            if (binding.expandableVoice.isExpanded) {
                binding.expandableVoice.collapse()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_down_24
                    ), null
                )
            } else {
                binding.expandableVoice.expand()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24
                    ), null
                )
            }
        }
        settingTextCenterVoiceLanguage = binding.cameraSpeechSettingTextRight
        settingTextCenterVoiceLanguage.text = if (status.language == 0) {
            getString(R.string.Chinese)
        } else {
            getString(R.string.English)
        }
        binding.cameraSpeech.setOnClickListener {
            val value = mutableListOf<String>()
            value.add(getString(R.string.Chinese))
            value.add(getString(R.string.English))
            showNetworkDialog("voiceLanguage", value)
        }
        changeVoice(status)
    }

    /**
     * The microphone rows show only when inVol is present, though both seek bars are bound; a
     * missing volume starts its bar at 0. The labels follow the thumb, and each volume is sent
     * only on release, with the original voice data.
     */
    private fun changeVoice(status: CameraVoice) {
        if (status.inVol != null) {
            binding.speechInVolume.visibility = View.VISIBLE
            binding.inVolSeekBar.visibility = View.VISIBLE
        }
        binding.speechOutVolSettingTextCenter.text = "${status.volume}%"
        binding.outVolSeekBar.progress = status.volume ?: 0
        binding.outVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.speechOutVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                lifecycleScope.launch {
                    changeSpeakerVolume(progress, status)
                }
            }
        })
        binding.speechIntVolSettingTextCenter.text = "${status.inVol}%"
        binding.inVolSeekBar.progress = status.inVol ?: 0
        binding.inVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.speechIntVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                lifecycleScope.launch {
                    changeMicrophoneVolume(progress, status)
                }
            }
        })
    }

    /**
     * Fills the system information section. The update marker shows only for an online device with
     * base status 1 and permission other than 1; any other device gets the devInfo title instead.
     * Network fields show only when present. Fetched versions replace sysVer and mcuVer, so
     * showUpdateVersionDialog uses the versions the device reports.
     */
    private fun setSystemAll(settingData: CameraDevInfoResponse) {
        if (this.online == 1 && settingData.base.status == 1) {
            if (permission != 1) {
                when (GlobalFlags.updateType) {
                    "bothUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "sysUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "mcuUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "noneUpdate" -> binding.updateContext18.visibility = View.GONE
                }
            }
        } else {
            binding.sysAndUpdateText.text = getString(R.string.devInfo)
        }
        binding.sysAndUpdate.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) {
                binding.expandableSystemAll.collapse()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_down_24), null)
            } else {
                binding.expandableSystemAll.expand()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_up_24), null)
            }
        }
        if (online == 1) {
            when (settingData.base.status) {
                0 -> binding.devStatusRightText.text = getString(R.string.dormancy)
                1 -> binding.devStatusRightText.text = getString(R.string.rouse)
            }
        } else {
            binding.devStatusRightText.text = getString(R.string.offline)
        }
        if (online == 1) {
            binding.devTypeRightText.text = settingData.base.model
        }

        if (online == 1 && settingData.net.iccid != null) {
            binding.iccid.visibility = View.VISIBLE
            binding.ICCIDRightText.text = settingData.net.iccid
        }
        if (online == 1) {
            binding.devSNRightText.text = settingData.base.sn
        } else {
            binding.devSNRightText.text = sn
        }
        if (online == 1) {
            if (settingData.net.ip != null) {
                binding.cameraIP.visibility = View.VISIBLE
                binding.cameraIPRightText.text = settingData.net.ip
            }
            if (settingData.net.wlan != null) {
                binding.WLAN.visibility = View.VISIBLE
                binding.WLANRightText.text = settingData.net.wlan
            }
            if (settingData.net.gw != null) {
                binding.networkGateway.visibility = View.VISIBLE
                binding.networkGatewayRightText.text = settingData.net.gw
            }
            if (settingData.net.mask != null) {
                binding.networkMask.visibility = View.VISIBLE
                binding.networkMaskRightText.text = settingData.net.mask
            }
            if (settingData.net.mac != null) {
                binding.wirelessMAC.visibility = View.VISIBLE
                binding.wirelessMACRightText.text = settingData.net.mac
            }
            if (settingData.base.sysVer != null) {
                binding.systemVersion.visibility = View.VISIBLE
                binding.systemVersionRightText.text = settingData.base.sysVer
                sysVer = settingData.base.sysVer
            }
            if (settingData.base.mcuVer != null) {
                binding.mcuVersion.visibility = View.VISIBLE
                binding.MCUVersionRightText.text = settingData.base.mcuVer
                mcuVer = settingData.base.mcuVer
            }
        }

        if (permission != 1) {
            if (GlobalFlags.updateType != "noneUpdate") {
                when (GlobalFlags.updateType) {
                    "bothUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                    "sysUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                    "mcuUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                }
                // The upgrade row gets a click handler only when an update is known. With
                // "noneUpdate", it shows the no-update text in black and gets no handler here.
                binding.firmwareUpgrade.setOnClickListener {
                    startUpdate()
                }
            } else {
                binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.none_updata)
                binding.firmwareUpgradeSettingTextCenter.setTextColor(ContextCompat.getColor(this, R.color.black))
            }

            // An offline device that is dormant keeps the upgrade row hidden
            if ((online != 1 && settingData.base.status == 0)) {
                return
            }
            binding.firmwareUpgrade.visibility = View.VISIBLE
        }
    }

    /**
     * A null or non-zero enable turns the mosaic switch on and expands its section. The editor
     * needs all five mosaic fields to be non-null. It is started for a result so that
     * onActivityResult can set fromMasaic, and flag2 keeps the wake-up alive meanwhile.
     */
    private fun setMosaicEnable(mosaic: CameraMosaic) {
        binding.mosaic.visibility = View.VISIBLE
        binding.switch13.isChecked = mosaic.enable == null || mosaic.enable != 0
        changeSwitch(binding.switch13, binding.switch13.isChecked)

        binding.mosaicSetting.setOnClickListener {
            GlobalFlags.flag2 = true
            val intent = Intent(this, MosaicActivity::class.java)
            intent.putExtra("screenFlipState", screenFlipState)
            intent.putExtra("sn", sn)
            intent.putExtra("mosaicEnable", mosaic.enable!!)
            intent.putExtra("mosaicHeightPer", mosaic.heightPer!!)
            intent.putExtra("mosaicWidthPer", mosaic.widthPer!!)
            intent.putExtra("mosaicYPer", mosaic.yPer!!)
            intent.putExtra("mosaicXPer", mosaic.xPer!!)
            startActivityForResult(intent, REQUEST_CODE)
        }
        if (binding.switch13.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        binding.switch13.setOnCheckedChangeListener { _, isChecked ->
            var switchStatus1 = 0
            if (isChecked){
                binding.expandableLayoutMosaic.expand()
                switchStatus1 = 1

            }else{
                binding.expandableLayoutMosaic.collapse()
            }
            // enable becomes 1 when checked and 0 otherwise; it is sent to the camera, and
            // mosaic.enable follows once the camera accepts it.
            lifecycleScope.launch {
                setMosaicEnable(switchStatus1, isChecked, mosaic)
            }
        }
    }

    /**
     * Maps updateType to the dialog module: both gives 2, system gives 0, MCU gives 1.
     * "noneUpdate" shows the NewFirmware toast, and any other value does nothing.
     */
    private fun reqNewDevSysAndMCU() {

        when (GlobalFlags.updateType) {
            "bothUpdate" -> showUpdateVersionDialog(2)
            "sysUpdate" -> showUpdateVersionDialog(0)
            "mcuUpdate" -> showUpdateVersionDialog(1)
            "noneUpdate" -> IOTApplication.showToast(2, this, getString(R.string.NewFirmware))
        }
    }

    private var cameraIP = ""

    private var token = ""

    private var rootPath: String = ""

    /**
     * Answers from the list dialog, keyed by the type given to showNetworkDialog. The power,
     * alarm, language, light and date branches parse selectedValue as an index, so it must be
     * numeric for them. The network branches compare it with fixed strings instead.
     */
    override fun onDialogSelected(selectedValue: String, type: String) {

        when (type) {

            "powerMode" -> {
                // An index other than 0 or 1 becomes -1 and is still passed to applyPowerMode.
                val mode: Int = when (selectedValue.toInt()) {
                    0 -> 0
                    1 -> 1
                    else -> -1 // 无效
                }
                lifecycleScope.launch {
                    applyPowerMode(this, mode, selectedValue)
                }

            }

            "ReplacementNetwork" -> {

                // Only the online option sets flag2. The offline option clears
                // GlobalFlags.oFFLineNet but not flag2, so onStop stops the wake-up while
                // NetOnlineActivity is shown.
                if (selectedValue == "ONLineNet") {
                    GlobalFlags.flag2 = true
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("onlineStatus", 1)
                    startActivity(intent)
                } else if (selectedValue == "OFFLineNet") {
                    GlobalFlags.oFFLineNet = false
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("onlineStatus", 0)
                    startActivity(intent)
                }
            }
            "ReplacementNetworkOff" -> {

                GlobalFlags.oFFLineNet = false
                val intent = Intent(this, NetOnlineActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("onlineStatus", 0)
                startActivity(intent)
            }

            "MoreScreenAlarmType" -> {
                when (type) {
                    "MoreScreenAlarmType" -> {

                        // An index outside 0 to 2 becomes null and is still sent. The label
                        // changes only on errcode 0; any other errcode appears as a toast, and a
                        // null reply gives the failure toast.
                        val alarmType = selectedValue.toInt().let {
                            when (it) {
                                0 -> 0  // Default
                                1 -> 1  // People
                                2 -> 2  // Dog
                                else -> null  // Invalid value
                            }
                        }

                        lifecycleScope.launch {
                            val result = CameraTools.cameraSetVoice(
                                this@ComSettingsActivity,
                                sn,
                                null,
                                null,
                                null,
                                alarmType,
                                null
                            )

                            result?.let {
                                if (it.errcode == 0) {
                                    IOTApplication.showToast(
                                        2,
                                        this@ComSettingsActivity,
                                        getString(R.string.modificationSuccess)
                                    )
                                    binding!!.alarmTypeRightText.text = when (selectedValue.toInt()) {
                                        0 -> getString(R.string.alarm_type_default)
                                        1 -> getString(R.string.alarm_type_people)
                                        2 -> getString(R.string.alarm_type_dog)
                                        else -> getString(R.string.cardSDFragment7)
                                    }
                                } else {
                                    IOTApplication.showToast(
                                        1,
                                        this@ComSettingsActivity,
                                        it.errcode.toString()
                                    )
                                }
                            } ?: run {
                                IOTApplication.showToast(
                                    2,
                                    this@ComSettingsActivity,
                                    getString(R.string.modificationFail)
                                )
                            }
                        }
                    }
                }
            }

            "voiceLanguage" -> {
                // Any index but 0 or 1 becomes null and is still sent. On success, the label shows
                // Chinese for 0 and English otherwise.
                val language = selectedValue.toInt().let {
                    when (it) {
                        0 -> 0  // Chinese
                        1 -> 1  // English
                        else -> null  // Invalid value
                    }
                }
                lifecycleScope.launch {
                    val result = CameraTools.cameraSetVoice(
                        this@ComSettingsActivity,
                        sn,
                        null,
                        language,
                        null,
                        null,
                        null
                    )

                    result?.let {
                        if (it.errcode == 0) {
                            IOTApplication.showToast(
                                2,
                                this@ComSettingsActivity,
                                getString(R.string.modificationSuccess)
                            )
                            settingTextCenterVoiceLanguage.text =if ( selectedValue.toInt() == 0 ) getString(
                                R.string.Chinese
                            ) else getString(
                                R.string.English
                            )
                        } else {
                            IOTApplication.showToast(
                                1,
                                this@ComSettingsActivity,
                                it.errcode.toString()
                            )
                        }
                    } ?: run {
                        IOTApplication.showToast(
                            2,
                            this@ComSettingsActivity,
                            getString(R.string.modificationFail)
                        )
                    }
                }
            }
            "lightMode","MoreScreenLightMode","MoreScreenLightModeV2","IBZ472LightMode","IBZ683LightMode" -> {
                // All light mode types share this branch. An index outside 0 to 3 is sent as null
                // and, on success, labelled cardSDFragment7.
                val lightMode = selectedValue.toInt().let {
                    when (it) {
                        0 -> 0  // 红外
                        1 -> 1  // 白光
                        2 -> 2  // 黑光
                        3 -> 3  // 智能补光
                        else -> null  // 无效的值
                    }
                }

                lifecycleScope.launch {
                    val result = CameraTools.cameraSetLight(
                        this@ComSettingsActivity,
                        sn,
                        null,
                        lightMode,
                        null,
                        null
                    )

                    result?.let {
                        when (it.errcode) {
                            0 -> {
                                IOTApplication.showToast(
                                    2,
                                    this@ComSettingsActivity,
                                    getString(R.string.modificationSuccess)
                                )
                                binding!!.nightVisionModeSettingTextCenter.text = when (lightMode) {
                                    0 -> getString(R.string.infrared)
                                    1 -> getString(R.string.whiteLight)
                                    2 -> getString(R.string.noneLight)
                                    3 -> getString(R.string.intelligent_fill_light)
                                    else -> getString(R.string.cardSDFragment7) // 无效的值
                                }
                            }

                            else -> {
                                IOTApplication.showToast(
                                    1,
                                    this@ComSettingsActivity,
                                    it.errcode.toString()
                                )
                            }
                        }
                    }
                        ?: run {
                            IOTApplication.showToast(
                                2,
                                this@ComSettingsActivity,
                                getString(R.string.modificationFail)
                            )
                        }
                }
            }

            "osdDateLocation" -> {
                // This branch only relabels the date position and sends no command to the camera.
                binding!!.showDateLocTextRight.text = when (selectedValue.toInt()) {
                    0 -> getString(R.string.topLeft)       // 左上角
                    1 -> getString(R.string.topCenter)     // 顶部居中
                    2 -> getString(R.string.topRight)      // 右上角
                    3 -> getString(R.string.bottomLeft)    // 左下角
                    4 -> getString(R.string.bottomCenter)  // 底部居中
                    5 -> getString(R.string.bottomRight)   // 右下角
                    else -> getString(R.string.notSetting)  // 关闭
                }
            }

        }

    }

// 显示网络设置对话框
fun showNetworkDialog(
    type: String,
    valueData: List<String>,
) {

    // Opens the list dialog with this activity as callback, so the chosen value comes back to
    // onDialogSelected with the same type string.
    val dialog = DialogSettingListFragment()
    dialog.setDialogData(type, valueData, this)
    dialog.show(supportFragmentManager, "SettingListDialog")
}

    /**
     * Only the date position type is handled, and only by relabelling the row.
     */
    override fun onDialog(value: String, type: String) {
        when(type) {
            "osdDateLocation"->{
                binding!!.showDateLocTextRight.text = when (value.toInt()) {
                    0 -> getString(R.string.topLeft)       // 左上角
                    1 -> getString(R.string.topCenter)     // 顶部居中
                    2 -> getString(R.string.topRight)      // 右上角
                    3 -> getString(R.string.bottomLeft)    // 左下角
                    4 -> getString(R.string.bottomCenter)  // 底部居中
                    5 -> getString(R.string.bottomRight)   // 右下角
                    else -> getString(R.string.notSetting)  // 关闭
                }
            }
        }
    }

    /**
     * An unchanged mode and value return early. A null value sends nothing and falls through to
     * the failure toast. On errcode 0, the dialog values, old values, label and cache are updated,
     * with type written where other cache updates pass device.status. Type 0 with value 100 is
     * labelled power_work06, type 0 with 50 power_work04, and type 1 power_work02.
     */
    override fun onDialogPowerWorkSelected(selection: String, type: Int, value: Int?) {
        if (selection.equals("PowerWorkMode")) {
            lifecycleScope.launch {
                // Nothing to do when the selected power mode and value are unchanged
                if (oldPowerMode == type && oldPowerVal == value) {
                    return@launch
                }
                val powerBattyWorkResponse = value?.let {
                    CameraTools.setCameraPower(this@ComSettingsActivity, sn, type, it)
                }
                if (powerBattyWorkResponse != null) {
                    if (powerBattyWorkResponse.errcode == 0) {
                        IOTApplication.showToast(2,
                            this@ComSettingsActivity, getString(R.string.modificationSuccess))


                        powerDialogVal.put("powerType", type)
                        powerDialogVal.put("powerVal", value)
                        oldPowerMode = type
                        oldPowerVal = value!!
                        settingTextCenterPowerMode.text =
                            if (type == 1) getString(R.string.power_work02)
                            else {
                                if (value == 100) getString(R.string.power_work06)
                                else getString(R.string.power_work04)
                            }
                        CacheTools.updateDevice(
                            this@ComSettingsActivity, device!!.sn, device!!.baseModel, device!!.model, device!!.name,
                            device!!.charge, device!!.battery, device!!.strength, device!!.online,
                            device!!.mac, device!!.permission, device!!.sysVer, device!!.mcuVer,
                            null,
                            device!!.subState, type, device!!.channel, 1
                        )
                    } else {
                        IOTApplication.showToast(
                            1, this@ComSettingsActivity,
                            powerBattyWorkResponse.errcode.toString()
                        )
                    }
                } else {
                    IOTApplication.showToast(
                        2,
                        this@ComSettingsActivity, getString(R.string.modificationFail)
                    )
                }
            }
        }
    }

    /**
     * The track color follows isChecked only when this is called. So the setters call it after
     * each programmatic change, and most listeners call it on each toggle.
     */
    fun changeSwitch(switch: SwitchCompat, isChecked: Boolean) {
        if (isChecked) {
            switch.setTrackTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.switch_open
                )
            )
        } else {
            switch.setTrackTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.dev_color
                )
            )
        }
    }

    /**
     * Covers every switch that gets a listener in this class, so none can send a command until its
     * setter runs again.
     */
    private fun removeSwitchLister(){
        binding.openRecordSwitch.setOnCheckedChangeListener(null)
        binding.openCameraSwitch.setOnCheckedChangeListener(null)
        binding.switchOSDAll.setOnCheckedChangeListener(null)
        binding.timeOffDetectionSwitch.setOnCheckedChangeListener(null)
        binding.openRecordSwitch.setOnCheckedChangeListener(null)
        binding.invertedImageSwitch.setOnCheckedChangeListener(null)
        binding.dateDisplaySwitch.setOnCheckedChangeListener(null)
        binding.subscribeSwitch.setOnCheckedChangeListener(null)
        binding.alarmFlashLampSwitch.setOnCheckedChangeListener(null)
        binding.alarmSwitch.setOnCheckedChangeListener(null)
        binding.pilotLampSwitch.setOnCheckedChangeListener(null)
        binding.switch13.setOnCheckedChangeListener(null)

    }
}
