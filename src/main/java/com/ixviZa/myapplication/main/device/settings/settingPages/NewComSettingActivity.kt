/*
 * Drives a device settings screen that shows cached device details at once and fills in live
 * camera data only after the device wakes. onCreate reads the extras, renders cached fields and
 * arms a 30-second fallback timer. onResume starts DeviceManager's wake-up process when the cached
 * device is online. The DeviceStateListener callbacks then fetch CameraDevInfoResponse, reveal the
 * rows it supports and work out the firmware update state. Shared GlobalFlags coordinate with
 * child screens: flag2 marks a pending navigation so onPause keeps the wake-up running, and flag1
 * records that live data has already been loaded.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBase
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraNet
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityNewComSettingBinding
import com.ixviZa.myapplication.main.device.management.shareDevice.ShareDeviceActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.UpdateVersionDialogFragment
import com.ixviZa.myapplication.main.device.settings.settingCardSD.CardSDActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.devInfoSetting.DevInfoSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting.GeneralSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.lightSetting.LightSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting.MotionDetectionSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting.RecordSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.screenSetting.ScreenSettingActivity
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives wake-up results from DeviceManager through DeviceStateListener, and the rename text
 * from the input dialog through DialogCallback.
 */
class NewComSettingActivity : AppCompatActivity(), DeviceManager.DeviceStateListener,
    ActivityInputDialogFragment.DialogCallback {
    internal lateinit var binding: ActivityNewComSettingBinding
    private lateinit var myToolbar: MyToolBar
    /**
     * The single pending fallback timer from warnCheck; wake-up success, onPause and re-arming all
     * cancel it, so at most one runs at a time.
     */
    private var warnCheckJob: Job? = null
    /**
     * Drawable id chosen by renderDevIcon from a base-model prefix.
     */
    private var devIcon: Int = 0
    private lateinit var loadingDialog: LoadingDialog// 加载动画
    var sn: String = "" // device sn
    private var baseModel: String = "" // 底模编号
    private var model: String = "" // 型号
    private var devName: String = ""
    /**
     * Assigned only in renderLocObjectData from the cached Device, so within one activity instance
     * the online/offline path chosen in onResume does not change.
     */
    private var online: Int = 0 // 在线状态 0 离线 1 在线
    /**
     * Defaults to 1, so without a cached device the screen behaves as for an observer: no cloud,
     * share or rename rows, and the remove button deletes rather than unbinds.
     */
    private var permission: Int = 1 // 用户设备权限角色：0 管理员 ， 1 观察者
    private val TAG = this::class.simpleName.toString()
    /**
     * Resolved from GlobalFlags.producetConfig inside the coroutine in renderLocObjectData;
     * settingBindingData resolves it itself if it is still null when called.
     */
    private var configs: baseModelConfig? = null
    private lateinit var cloudSaveFun: View
    private lateinit var sportFun: View
    private lateinit var recordFun: View
    private lateinit var lightFun: View
    private lateinit var screenFun: View
    private lateinit var comSettingsFun: View
    private lateinit var devInfoFun: View
    private lateinit var shareFun: View
    /**
     * Null when the sn is not in the cache; the sync, rename and update paths then skip their work
     * or fall back to defaults.
     */
    internal var device: Device? = null
    /**
     * One-shot gate: settingBindingData applies live data only while this is true, and clears it
     * on every call that reaches that point.
     */
    var updateFlags = false
    /**
     * Latest live data from CameraTools.devInfo; child screens receive it serialized as JSON in
     * the "data" extra.
     */
    var devAllData: CameraDevInfoResponse? = null
    var sign = ""
    /**
     * Failed wake-ups counted since the last reset in onCreate or the loading branch of onResume;
     * the twelfth one triggers the fallback.
     */
    private var wakeupFailCount = 0
    /**
     * Ensures the wake-up fallback in onWakeupFailed runs only once per attempt.
     */
    private var wakeGiveUp = false

    /**
     * The names of these constants, not the enum values, are stored in GlobalFlags.updateType;
     * reqNewDevSysAndMCU maps them to dialog module 0, 1 or 2.
     */
    enum class UpdateState {
        noneUpdate,  // 无需更新
        sysUpdate,   // 系统固件升级
        mcuUpdate,   // MCU固件升级
        bothUpdate   // 两者都更新
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: renderLocObjectData and the row handlers write to binding and to the
        // lateinit row views that getView assigns.
        getView()
        // Clearing flag1 lets the next wake-up success load live data; it is set true only in
        // onWakeupSuccess, so each instance loads once.
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
        GlobalFlags.resetSetting = false
        wakeupFailCount = 0
        wakeGiveUp = false

        // Both extras are required: getStringExtra is a platform type here, so a missing one
        // throws at toString.
        sn = intent.getStringExtra("sn").toString()
        sign = intent.getStringExtra("sign").toString()

        renderLocObjectData(sn)
        // Armed even for offline devices; the offline branch of onResume cancels it again.
        warnCheck()
    }

    override fun onResume() {
        super.onResume()
        // A child screen sets resetSetting to request a reload; updateFlags is set so the
        // refetched data is actually applied by settingBindingData.
        if (GlobalFlags.resetSetting) {
            GlobalFlags.resetSetting = false
            updateFlags = true
            resetSetting()
        }

        // Registered on every resume; the FragmentManager keeps one listener per request key, so
        // re-registering replaces the earlier one instead of adding a second.
        supportFragmentManager.setFragmentResultListener("backMain", this)
        { _, bundle ->
            if (bundle.getBoolean("backMain")) {
                DeviceManager.stopWakeUpProcess(this, sn)
                finish()
            }
        }

        // Before the first wake-up devAllData is still null, so checkSdFormatNotice returns at
        // once here; it only prompts on later resumes once live data exists.
        lifecycleScope.launch {
            CacheTools.getBaseModelBySN(this@NewComSettingActivity, sn)
            if (online != 1) return@launch

            withContext(Dispatchers.Main) {
                updateView()
            }
            checkSdFormatNotice()
        }

        if (online == 1) {
            // flag2 is true when returning from a child screen or the update dialog; reading and
            // clearing it here makes that skip apply to this one resume only.
            val wasJustFromMenu2 = GlobalFlags.flag2
            GlobalFlags.flag2 = false
            if (device != null) {
                // The loading overlay and the fallback timer are shown only for a fresh entry: not
                // after returning from a child screen, not once data has loaded, and not while a
                // wake-up is already marked running through settingSign.
                if (!wasJustFromMenu2 && !GlobalFlags.flag1 && !GlobalFlags.resetSetting && !GlobalFlags.settingSign) {
                    showLoading()
                    wakeupFailCount = 0
                    wakeGiveUp = false
                    warnCheck()
                }

                // Stays true until onPause clears it, and onPause leaves it set when flag2 marks a
                // navigation, so returning from a child screen does not show the overlay again.
                GlobalFlags.settingSign = true
                DeviceManager.startWakeUpProcess(this, sn, this)
            }
        } else {
            // An offline device is never woken, so the basic rows are shown straight away without
            // live data.
            warnCheckJob?.cancel()
            settingBindingData()
            hindLoading()
        }
    }

    /**
     * Picks the icon from GlobalFlags.enterLiveBaseModel, not from this screen's baseModel, using
     * the first matching prefix. For example "IBG321" matches IBG32 and gives icon_32, and a null
     * value becomes "IBG311" and gives icon_31.
     */
    private suspend fun renderDevIcon() {
        withContext(Dispatchers.Main) {
            val enterLiveBaseModel = GlobalFlags.enterLiveBaseModel ?: "IBG311"
            devIcon = when {
                enterLiveBaseModel.startsWith("IBZ472") -> {
                    R.drawable.icon_472
                }

                enterLiveBaseModel.startsWith("IBG31") || enterLiveBaseModel.startsWith("C223") -> {
                    R.drawable.icon_31
                }

                enterLiveBaseModel.startsWith("IBG32") -> {
                    R.drawable.icon_32
                }

                enterLiveBaseModel.startsWith("IBZ683") || enterLiveBaseModel.startsWith("IZ601") -> {
                    R.drawable.icon_iz683
                }

                enterLiveBaseModel.startsWith("IZ621") -> {
                    R.drawable.icon_iz621
                }

                enterLiveBaseModel.startsWith("IZ301") -> {
                    R.drawable.icon_iz301
                }

                enterLiveBaseModel.startsWith("IBZ331") -> {
                    R.drawable.icon_331
                }

                else -> {
                    R.drawable.camera_icon
                }
            }

            binding.imageView8.setImageResource(devIcon)
        }
    }

    /**
     * Each feature row is the same included layout, so tv_title and iv_icon are looked up inside
     * the row view, because the same ids repeat across rows.
     */
    private fun getView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_com_setting)
        supportActionBar?.hide()


        myToolbar = binding.myToolbar // 头部bar
        myToolbar.setTitle(getString(R.string.settings))
        myToolbar.setOnBackClick { finish() }
        setContentView(binding.root)


        shareFun = findViewById(R.id.share_fun)
        shareFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.share_dev)
        shareFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.share_fun_icon)


        cloudSaveFun = findViewById(R.id.cloud_save_fun)
        cloudSaveFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.cloud_text11)
        cloudSaveFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.cloud_save_fun_icon)

        sportFun = findViewById(R.id.sport_fun)
        sportFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.motion_detection)
        sportFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.motion_fun_icon)

        recordFun = findViewById(R.id.record_fun)
        recordFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.record_setting)
        recordFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.record_fun_icon)

        lightFun = findViewById(R.id.light_fun)
        lightFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.settingPilotLamp)
        lightFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.light_fun_icon)

        screenFun = findViewById(R.id.screen_fun)
        screenFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.screen_setting)
        screenFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.screen_fun_icon)

        comSettingsFun = findViewById(R.id.com_settings_fun)
        comSettingsFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.GeneralSetting)
        comSettingsFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.com_fun_icon)

        devInfoFun = findViewById(R.id.dev_info_fun)
        devInfoFun.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.devInfo)
        devInfoFun.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.dev_info_fun_icon)
    }

    /**
     * Posts to the main dispatcher through lifecycleScope, so it can be called from any coroutine
     * context and does nothing once the activity is destroyed.
     */
    private fun showLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loading.visibility = View.VISIBLE
            binding.maskLayer.visibility = View.VISIBLE
        }
    }

     fun hindLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loading.visibility = View.GONE
            binding.maskLayer.visibility = View.GONE
        }
    }

    /**
     * After 30000 ms, if no wake-up has succeeded and the overlay is still up, it hides the
     * overlay and shows the rows that need no live data.
     */
    private fun warnCheck() {
        warnCheckJob?.cancel()
        warnCheckJob = null
        warnCheckJob = lifecycleScope.launch {
            delay(30000)
            if (isActive && !GlobalFlags.flag1) {
               // If the overlay was never shown, or was already hidden by another path, the
               // fallback does nothing.
               if (binding.loading.visibility != View.VISIBLE) return@launch
                hindLoading()

                settingBindingData()
            }
        }
    }

    /**
     * Stops the wake-up when leaving for anything other than a child screen; navigateTo, the cloud
     * and dev info rows and the update dialog set flag2 to keep it running.
     */
    override fun onPause() {
        super.onPause()
        warnCheckJob?.cancel()
        warnCheckJob = null

        if (!GlobalFlags.flag2) {
            GlobalFlags.settingSign = false
            DeviceManager.stopWakeUpProcess(this@NewComSettingActivity, sn)
        }
    }

    /**
     * The synchronous part renders cached values. Without a cached device the name is empty and
     * online stays 0, so the header shows the offline text.
     */
    private fun renderLocObjectData(sn: String) {

        loadingDialog = LoadingDialog(this)

        CacheTools.getDevice(sn)?.let {
            device = it
            devName = it.name
            permission = device!!.permission
            online = device!!.online
            baseModel = device!!.baseModel
            model = device!!.model
        }

        binding.settingTitle.text = devName
        binding.devSNText.text = sn
        if (online == 1) {
            binding.stateInfoRight.text = getString(R.string.rouse)
            binding.netInfo.visibility = View.VISIBLE
        } else {
            binding.stateInfoRight.text = getString(R.string.offline)
            binding.netInfo.visibility = View.GONE
        }

        // If the base model is neither cached nor found by sn, the coroutine returns early, and
        // the icon, config, cloud row and remove button are all left unset.
        lifecycleScope.launch(Dispatchers.Main) {
            if (baseModel == "") {
                val newBaseModel = CacheTools.getBaseModelBySN(
                    this@NewComSettingActivity,
                    sn
                )
                    ?: return@launch
                baseModel = newBaseModel

            }
            renderDevIcon()
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@NewComSettingActivity)
            }

            configs = CacheTools.checkSnAndPrintBaseModel(
                this@NewComSettingActivity,
                baseModel,
                GlobalFlags.producetConfig
            )

            val mobile = configs?.cameraConfig?.mobile ?: 0
            val pir = configs?.cameraConfig?.pir ?: false
            val cs = configs?.cameraConfig?.cs ?: 0
            // The cloud row requires cs > 0 and a non-observer. It then needs either mobile < 1,
            // or pir with mobile > 0. For example cs=1, mobile=0, permission=0 shows it, while
            // cs=1, mobile=1, pir=false hides it.
            if ((cs > 0 && mobile < 1 && permission != 1) || (cs > 0 && pir && mobile > 0 && permission != 1)) {
                cloudSaveFun.visibility = View.VISIBLE
                cloudSaveFun.setOnClickListener {
                    GlobalFlags.flag2 = true
                    val intent = Intent(
                        this@NewComSettingActivity,
                        CloudManageActivity::class.java
                    )
                    intent.putExtra("sn", sn)
                    intent.putExtra("baseModel", baseModel)
                    startActivity(intent)
                }
            }

            // Permission 0 gets share and rename, and its remove button unbinds; every other
            // permission gets the delete button.
            if (permission == 0) {
                setShareDev()
                setDevName()
            }
            if (permission != 0) {
                deleteDev()
            } else {
                unbindDev()
            }
        }
    }

    /**
     * Works in two phases. The dev info, motion and general rows are wired on every call; the
     * battery, network and feature rows are wired only when updateFlags is set. A call with a null
     * argument still clears the flag without applying anything.
     */
    internal fun settingBindingData(settingData: CameraDevInfoResponse? = null) {
        devInfoSetting()
        sportFun.visibility = View.VISIBLE
        sportFun.setOnClickListener {
            this.navigateTo(
                MotionDetectionSettingActivity::class.java
            )
        }
        if (configs == null) {
            configs = CacheTools.checkSnAndPrintBaseModel(
                this@NewComSettingActivity,
                baseModel,
                GlobalFlags.producetConfig
            )
        }
        val wifi = configs?.cameraConfig?.wifi ?: false
        // Hides the general row for a cached, offline device whose config lacks wifi, unless the
        // user is an observer. For example permission 0, online 0 and wifi false hides it, while
        // the same case with wifi true shows it. For permission 1 neither branch runs and the row
        // keeps its current visibility.
        if (
            (device == null ||
                    (device != null && device?.permission != 1))
            && !wifi && (device != null && device?.online == 0)
        ) {
            comSettingsFun.visibility = View.GONE
        } else if (device == null || device?.permission != 1) {
            comSettingsFun.visibility = View.VISIBLE
            comSettingsFun.setOnClickListener {
                this.navigateTo(
                    GeneralSettingActivity::class.java
                )
            }
        }

        if (!updateFlags) return
        updateFlags = false
        // online is the cached value, so a device cached as offline never shows battery, network
        // or feature rows, even when data is passed in.
        if (online == 1 && settingData != null) {
            settingData.base.run {
                if (batLevel != null) {
                    setBaseBatLevel(this)
                }
            }

            settingData.net.run {
                if (strength != null) {
                    setWifiSuYoI(this)
                }
            }

            // Observers (permission 1) never get the record, light or screen rows; each of the
            // other roles sees a row only when the device reported the matching section.
            if (permission != 1) {
                if (
                    settingData.record != null ||
                    settingData.power != null ||
                    settingData.sd != null
                ) {
                    recordFun.visibility = View.VISIBLE
                    recordFun.setOnClickListener {
                        this.navigateTo(
                            RecordSettingActivity::class.java
                        )
                    }
                }

                if (settingData.light != null) {
                    lightFun.visibility = View.VISIBLE
                    lightFun.setOnClickListener {
                        this.navigateTo(
                            LightSettingActivity::class.java
                        )
                    }
                }

                if (
                    settingData.video != null ||
                    settingData.osd != null ||
                    settingData.mosaic != null
                ) {
                    screenFun.visibility = View.VISIBLE
                    screenFun.setOnClickListener {
                        this.navigateTo(
                            ScreenSettingActivity::class.java
                        )
                    }
                }
            }

        }
        hindLoading()
    }

    /**
     * isAwake defaults to true, which sets flag2 so onPause keeps the wake-up alive and the next
     * onResume skips the overlay. devAllData is serialized with fastjson2 only once it has been
     * fetched.
     */
    private fun navigateTo(target: Class<*>, isAwake: Boolean = true) {
        val intent = Intent(this, target)
        GlobalFlags.flag2 = isAwake
        intent.putExtra("sn", sn)
        intent.putExtra("permission", permission)

        if (devAllData != null) {
            val jsonString = JSON.toJSONString(devAllData)
            intent.putExtra("data", jsonString)
        }
        startActivity(intent)
    }

    /**
     * Used for non-admins. A missing network is reported with a toast and no request is sent.
     */
    private fun deleteDev() {
        binding.removeVideoBtn.visibility = View.VISIBLE
        binding.removeVideoBtn.text = getString(R.string.deleteDev)
        binding.removeVideoBtn.setOnClickListener {

            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(
                        2,
                        this@NewComSettingActivity,
                        getString(R.string.delete_fail)
                    )
                }
                return@setOnClickListener
            }
            toDeleteVideo()
        }
    }

    /**
     * Used for admins; it shares the remove button with deleteDev, and whichever handler was set
     * last replaces the other.
     */
    private fun unbindDev() {
        binding.removeVideoBtn.text = getString(R.string.strippingEquipment)
        binding.removeVideoBtn.visibility = View.VISIBLE
        binding.removeVideoBtn.setOnClickListener {

            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(
                        2,
                        this@NewComSettingActivity,
                        getString(R.string.unbind_operation_fail)
                    )
                }
                return@setOnClickListener
            }
            toRemoveVideo(true)
        }
    }

    /**
     * Called only for permission 0, which can only come from a cached device because the field
     * defaults to 1, so device is present here.
     */
    private fun setShareDev() {
        shareFun.visibility = View.VISIBLE
        shareFun.setOnClickListener {
            val intent = Intent(this, ShareDeviceActivity::class.java)
            intent.putExtra("sn", device?.sn)
            intent.putExtra("name", device?.name)
            startActivity(intent)
        }
    }

    /**
     * The dialog returns its input through onDialog with type "changeDevName", which leads to
     * deviceRename.
     */
    private fun setDevName() {
        binding.nameIcon.visibility = View.VISIBLE
        binding.devData.setOnClickListener {
            val inputDialog = ActivityInputDialogFragment(this, this)
            val title = getString(R.string.xml_setting_title1)
            inputDialog.setDialogData(title, "changeDevName", devName)
            inputDialog.showDialog()
        }
    }

    /**
     * batCharge 1 shows the charging text plus the level, 2 shows the full-charge text, and
     * anything else shows only the level. For example batLevel 80 with batCharge 1 gives the
     * charging text followed by "80%", and with batCharge null gives "80%".
     */
    private fun setBaseBatLevel(it: CameraBase) {
        binding.batLevel.visibility = View.VISIBLE
        val batLevel = it.batLevel
        val batCharge = it.batCharge
        if (batCharge != null) {
            if (batCharge == 1) {
                binding.batteryRight.text =
                    getString(R.string.charging_text) + batLevel + "%"
                return
            } else if (batCharge == 2) {
                binding.batteryRight.text =
                    getString(R.string.charging_max_text)
                return
            }
        }

        binding.batteryRight.text = "$batLevel%"
    }

    /**
     * The caller has already checked strength for null, which makes the !! here hold. A config
     * with mobile == 0 uses the negative scale: -70 is weak, -60 is medium and -40 is strong.
     */
    private fun setWifiSuYoI(it: CameraNet) {
        binding.netInfo.visibility = View.VISIBLE
        val mobile = configs?.cameraConfig?.mobile
        if (mobile != null && mobile == 0) {
            val strength = it.strength!!
            if (strength <= -65) {
                binding.tvRight.text =
                    getString(R.string.WifiStrengthWeak)
            }

            if (strength > -65 && strength <= -50) {
                binding.tvRight.text =
                    getString(R.string.WifiStrengthMedium)
            }

            if (strength > -50) {
                binding.tvRight.text =
                    getString(R.string.WifiStrengthStrong)
            }
            return
        }

        // Any other config, including a missing mobile value, uses this scale: 10 is none, 18 is
        // weak, 22 is medium, 30 is strong and 99 is unknown. Values from 32 to 98 match no branch
        // and leave the previous text in place.
        val strength = it.strength!!
        if (strength <= 16) {
            binding.tvRight.text =
                getString(R.string.WifiStrengthNone)
        }

        if (17 <= strength && strength < 20) {
            binding.tvRight.text =
                getString(R.string.WifiStrengthWeak)
        }

        if (20 <= strength && strength < 26) {
            binding.tvRight.text =
                getString(R.string.WifiStrengthMedium)
        }

        if (26 <= strength && strength < 32) {
            binding.tvRight.text =
                getString(R.string.WifiStrengthStrong)
        }

        if (strength == 99) {
            binding.tvRight.text =
                getString(R.string.unknown)
        }
    }

    /**
     * Sets flag2 directly instead of using navigateTo, so the dev info screen receives no
     * permission extra.
     */
    private fun devInfoSetting() {
        devInfoFun.setOnClickListener {
            GlobalFlags.flag2 = true
            val intent = Intent(this, DevInfoSettingActivity::class.java)
            intent.putExtra("sn", sn)
            if (devAllData != null) {
                val jsonString = JSON.toJSONString(devAllData)
                intent.putExtra("data", jsonString)
            }
            startActivity(intent)
        }
    }

    /**
     * The popup suspends until the user answers. A null API result ends the flow silently, while
     * success sets resetIndex, stops the wake-up and closes the screen.
     */
    private fun toDeleteVideo() {
        lifecycleScope.launch {

            val title = getString(R.string.cardSDFragment1)
            val message = getString(R.string.confirmDeleteDev)
            val negButtonText = getString(R.string.xml_changembl_btnN)
            val posButtonText = getString(R.string.xml_changembl_btnY)


            val isInputConfirmed = IOTApplication.permissiomPopup(
                this@NewComSettingActivity,
                title,
                message,
                negButtonText,
                posButtonText,
                "center"
            )

            if (!isInputConfirmed) return@launch

            val result = ApiTools.deviceDelete(this@NewComSettingActivity, sn) ?: return@launch
            if (result.error == null && !isFinishing && isActive) {
                hindLoading()
                launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        GlobalFlags.resetIndex = true
                        DeviceManager.stopWakeUpProcess(this@NewComSettingActivity, sn)
                        finish()
                    }
                }
            } else {
                // The server message "Unsupported operation" selects the unbind-failure text; any
                // other error shows the delete-failure text.
                val msg =
                    if (result.error!!.message == "Unsupported operation") getString(R.string.unbind_operation_fail)
                    else getString(R.string.delete_fail)
                val titleAlert = getString(R.string.cardSDFragment1)
                IOTApplication.showAlert(this@NewComSettingActivity, titleAlert, msg)
                hindLoading()
            }
        }
    }

    /**
     * Called only with hasWarn = true here; false would skip the confirmation. The confirm text
     * depends on the device's permission: 0 gets the unbind wording and any other value the delete
     * wording.
     */
    private fun toRemoveVideo(hasWarn: Boolean) {
        val showStr = if (device?.permission == 0) {
            R.string.confirmStrippingEquipment
        } else {
            R.string.confirmDeleteDev
        }
        lifecycleScope.launch {
            if (hasWarn) {
                val confirmed = IOTApplication.permissiomPopup(
                    this@NewComSettingActivity,
                    getString(R.string.cardSDFragment1),
                    getString(showStr),
                    getString(R.string.xml_changembl_btnN),
                    getString(R.string.xml_changembl_btnY),
                    "center"
                )
                if (!confirmed) return@launch
            }

            val result = ApiTools.deviceDelete(this@NewComSettingActivity, sn) ?: return@launch
            if (result.error == null && !isFinishing && isActive) {
                hindLoading()
                GlobalFlags.resetIndex = true
                DeviceManager.stopWakeUpProcess(this@NewComSettingActivity, sn)
                finish()
            } else {
                IOTApplication.showAlert(
                    this@NewComSettingActivity,
                    getString(R.string.cardSDFragment1),
                    getString(R.string.unbind_operation_fail)
                )
                hindLoading()
            }
        }
    }

    /**
     * On success it updates the title and writes the new name back to the cache with the device's
     * other cached fields. device is present because rename is offered only for permission 0.
     */
    private fun deviceRename(sn: String, name: String) {
        lifecycleScope.launch {
            val result = ApiTools.deviceRename(this@NewComSettingActivity, sn, name) ?: return@launch
            if (result.error == null && !isFinishing && isActive) {
                IOTApplication.showToast(
                    2,
                    this@NewComSettingActivity,
                    getString(R.string.modificationSuccess)
                )
                devName = name
                binding.settingTitle.text = devName
                GlobalFlags.resetIndex = true
                device!!.run {
                    CacheTools.updateDevice(
                        this@NewComSettingActivity,
                        this.sn,
                        baseModel,
                        model,
                        devName,
                        charge,
                        battery,
                        strength,
                        online,
                        mac,
                        permission,
                        sysVer,
                        mcuVer,
                        null,
                        subState,
                        status,
                        channel,
                        1
                    )
                }
            }
        }
    }

    /**
     * Prompts only when the device, live data and SD section all exist and the SD status is 3 or
     * 4. Status 3 shows the suggestion text and status 4 the format text. On confirm it opens
     * CardSDActivity with autoFormat set.
     */
    internal suspend fun checkSdFormatNotice() {
        val dev = device ?: return
        val allData = devAllData ?: return
        val sd = allData.sd ?: return

        val showTip =
            (sd.status == 4) || (sd.status == 3)
        if (!showTip) return

        val msgRes = if (sd.status == 3) {
            R.string.tf_error_suggest
        } else {
            R.string.tf_error_format
        }
        val message = getString(msgRes)
        withContext(Dispatchers.Main) {
            if (isFinishing) return@withContext
            val title = getString(R.string.notice)
            val n = getString(R.string.xml_changembl_btnN)
            val y = getString(R.string.xml_changembl_btnY)
            val confirmed = IOTApplication.permissiomPopup(this@NewComSettingActivity, title, message, n, y, "center")
            if (confirmed) {
                val intent = Intent(this@NewComSettingActivity, CardSDActivity::class.java)
                // SINGLE_TOP avoids stacking a second copy when CardSDActivity is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("sn", sn)
                intent.putExtra("permission", dev.permission)
                intent.putExtra("autoFormat", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Stores the result (an UpdateState name) in GlobalFlags.updateType so reqNewDevSysAndMCU can read it later. A
     * system result followed by an MCU result becomes bothUpdate.
     */
    internal suspend fun updateView() = withContext(Dispatchers.Main) {
        // Without a cached device it returns before the reset below, so updateType keeps whatever
        // an earlier call stored.
        val latestDevice = device ?: return@withContext
        val currentValue = GlobalFlags
        // Reset at the start of every call so an update found earlier does not persist once the
        // versions match.
        currentValue.updateType = UpdateState.noneUpdate.name

        // 判断系统版本
        if (latestDevice.servceSysVer != null &&
            ExtendTools.comparePriority(device?.sysVer, latestDevice.servceSysVer)
        ) {
            currentValue.updateType = UpdateState.sysUpdate.name
        }

        // 判断MCU版本
        if (latestDevice.servceMcuVer != null &&
            ExtendTools.comparePriority(device?.mcuVer, latestDevice.servceMcuVer)
        ) {
            if (currentValue.updateType == UpdateState.noneUpdate.name) {
                currentValue.updateType = UpdateState.mcuUpdate.name
            } else {
                currentValue.updateType = UpdateState.bothUpdate.name
            }
        }

        // 回到UI线程更新界面
        withContext(Dispatchers.Main) {
            // updateViewStates shows the versions (changeUpdateText) and wires the update row to startUpdate.
            updateViewStates()
        }
    }

    /**
     * Reads cameraConfig.power as a gate: with power 0 and a cached battery below 20 the update is
     * refused. For example battery 15 with power 0 is blocked, and battery 15 with power 1
     * continues to the confirmation.
     */
    internal fun startUpdate() {
        lifecycleScope.launch {
            val mobile: Int = configs?.cameraConfig?.power ?: 0

            device?.let {
                if (it.battery < 20 && mobile == 0) {
                    IOTApplication.showDialog(
                        this@NewComSettingActivity,
                        R.string.update_fail,
                        R.string.update_power_error,
                        R.string.xml_changembl_btnY,
                        { _, _ ->
                            // 确定按钮的点击事件，目前为空，可根据实际需求添加逻辑
                        },
                        null,
                        null,
                        Color.BLACK,
                        Color.BLACK
                    )
                    return@launch
                }
            }

            val title = getString(R.string.cardSDFragment1)
            val message = getString(R.string.firmwareUpgrade_warn)
            // The confirmation suspends; the update dialog opens only if it returns true.
            val result = IOTApplication.showAlertExt(this@NewComSettingActivity, title, message)
            if (result) {
                reqNewDevSysAndMCU()
            }
        }
    }

    /**
     * Depends on updateView having run; any value other than the four state names, including null,
     * does nothing.
     */
    private fun reqNewDevSysAndMCU() {
        when (GlobalFlags.updateType) {
            UpdateState.noneUpdate.name -> {
                IOTApplication.showToast(
                    2, this,
                    getString(R.string.NewFirmware)
                )
            }

            UpdateState.sysUpdate.name -> showUpdateVersionDialog(0)
            UpdateState.mcuUpdate.name -> showUpdateVersionDialog(1)

            UpdateState.bothUpdate.name -> showUpdateVersionDialog(2)
        }
    }

    private fun showUpdateVersionDialog(module: Int) {
        val sn = sn
        val dev = device

        val devModel = dev?.model ?: "" // 直接从已有字段取
        val servceSysVer = dev?.servceSysVer
        val servceMcuVer = dev?.servceMcuVer

        val dialog = UpdateVersionDialogFragment.newInstance(
            sn,
            module,
            devModel,
            servceSysVer,
            servceMcuVer
        )
        // Set so that a pause while the dialog is showing does not stop the wake-up, and the next
        // onResume skips the overlay.
        GlobalFlags.flag2 = true
        dialog.show(supportFragmentManager, "UpdateVersionDialog")
    }

    internal fun changeUpdateText(servceSysVer: String? = null, servceMcuVer: String? = null) {
        // Hides the row when there is no update or when both server versions are blank. For
        // example sysUpdate with a non-blank servceSysVer shows it in red.
        if (GlobalFlags.updateType == UpdateState.noneUpdate.name || (servceSysVer.isNullOrBlank() && servceMcuVer.isNullOrBlank())) {
            binding.updateVersion.visibility = View.GONE
            return
        }

        binding.updateVersion.visibility = View.VISIBLE
        binding.updateVersionRight.text = getString(R.string.update_to_text)
        binding.updateVersionRight.setTextColor(Color.RED)
    }

    override fun onDeviceStandby() {

    }

    /**
     * Only the first success per instance loads data, guarded by flag1. It sets updateFlags so the
     * fetched data is applied, then computes the update state and checks the SD card.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {
        LogUtil.d(TAG, "onWakeupStatus: Wakeup successful in $elapsedTime ms")
        warnCheckJob?.cancel()
        warnCheckJob = null
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag1 = true
            lifecycleScope.launch(Dispatchers.Main) {
                devAllData = CameraTools.devInfo(this@NewComSettingActivity, sn)
                updateFlags = true
                settingBindingData(devAllData)
                updateView()
                checkSdFormatNotice()
            }
        }
    }

    /**
     * Failures after a success are ignored. On the twelfth failure the screen falls back to the
     * rows without live data, once.
     */
    override fun onWakeupFailed() {
        LogUtil.d("onWakeupStatus", "Wakeup failed")
        if (GlobalFlags.flag1) return

        wakeupFailCount++
        if (wakeupFailCount >= 12 && !wakeGiveUp) {
            wakeGiveUp = true
            hindLoading()
            settingBindingData()
        }
    }

    override fun onDialog(data: JSONObject, type: String) {
        if (type == "changeDevName") {
            // Reads the "name" key from the JSON the input dialog returns.
            deviceRename(sn, data.getString("name"))
        }
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onScanResult(s: String, type: String) {
        TODO("Not yet implemented")
    }

    /**
     * The refetched data is applied only when it includes a video section; otherwise devAllData is
     * replaced but the rows are left as they were.
     */
    private fun resetSetting() {
        lifecycleScope.launch {
            // 保存data参数
            devAllData = CameraTools.devInfo(this@NewComSettingActivity, device!!.sn)
            if (devAllData?.video != null) {
                withContext(Dispatchers.Main) {
                    settingBindingData(devAllData)
                }
            }
        }
    }
}
