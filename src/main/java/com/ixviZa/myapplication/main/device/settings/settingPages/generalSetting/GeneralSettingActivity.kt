/*
 * Settings screen for one camera, identified by the "sn" extra. It reads the device from
 * CacheTools and takes camera info as JSON from the "data" extra. When that extra is empty it
 * fetches device info from ApiTools to learn the base model. Otherwise it shows rows for wake,
 * live-play voice, Wi-Fi, voice language and volume, reboot and factory reset, each only when the
 * device data allows it. Actions go through CameraTools inside lifecycleScope coroutines, and a
 * success sets GlobalFlags.resetSetting. List-dialog choices come back through onDialogSelected,
 * keyed by the type string given to showNetworkDialog, and onResume/onPause start and stop the
 * DeviceManager wake-up process.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceInfoResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityGeneralSettingBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.distributionNetwork.NetOfflineInfoActivity
import com.ixviZa.myapplication.main.device.settings.distributionNetwork.NetOnlineInfoActivity
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own DeviceManager wake-up listener and as the callback of the setting-list dialog,
 * so both kinds of result arrive in this instance.
 */
class GeneralSettingActivity : AppCompatActivity(), DeviceManager.DeviceStateListener,
    DialogCallbackSettingList {

    lateinit var binding: ActivityGeneralSettingBinding
    /**
     * Assigned only by resetData when the cache has an entry for sn; callers check
     * this::device.isInitialized, because a cache miss leaves it unset.
     */
    lateinit var device: Device
    private lateinit var myToolbar: MyToolBar
    private lateinit var loadingDialog: LoadingDialog
    /**
     * True while the screen is in use; back navigation clears it before finishing so onPause
     * leaves the wake-up process running.
     */
    private var needStandby = true;

    var sn: String = ""
    /**
     * First taken from the cached device, then replaced by the base model from the offline device
     * info once that request returns.
     */
    private var baseModel: String = ""
    /**
     * Copied from configs.cameraConfig.wifi, defaulting to false when the config or the field is
     * missing.
     */
    var devWifi: Boolean = false;

    private var configs: baseModelConfig? = null
    /**
     * Parsed from the "data" extra; its base.status and voice decide whether the reset row and the
     * voice section are shown.
     */
    private var allDev: CameraDevInfoResponse? = null
    private var offlineDevData: DeviceInfoResponse? = null

    /**
     * Per-device value loaded from shared preferences by setLivePlayVoiceState.
     */
    private var livePlayVoiceState: Boolean = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 OnBackPressedCallback
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clearing the flag here keeps onPause from stopping the wake-up process and
                // clearing the global flags on the way back.
                needStandby = false//如果需要返回操作执行这句话
                finish()  // 完成当前 Activity，触发返回操作
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        // Resets the flag in case a back press during an earlier pass cleared it.
        this.needStandby = true

        binding = ActivityGeneralSettingBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.GeneralSetting))
        myToolbar.setOnBackClick {
            finish()
        }
        val data = intent?.getStringExtra("data")
        // A missing extra turns into the text "null", because toString on a null String? returns
        // that text.
        sn = intent?.getStringExtra("sn").toString()
        allDev = JSON.parseObject(data, CameraDevInfoResponse::class.java)
        // Runs before the branch below so that device is already set when the branch checks it;
        // its config loading continues in a coroutine after onCreate returns.
        this.resetData(sn)
        // No camera info was passed, so only the base model is fetched; the rows that depend on
        // camera info stay hidden.
        if (data.isNullOrEmpty()) {
            lifecycleScope.launch {
                //get offline dev data
                this@GeneralSettingActivity.offlineDevData =
                    ApiTools.deviceInfo(this@GeneralSettingActivity, sn)
                // get offline dev data is fail
                if (this@GeneralSettingActivity.offlineDevData == null) {
                    IOTApplication.showToast(
                        2,
                        this@GeneralSettingActivity,
                        java.lang.String.format(
                            this@GeneralSettingActivity.getString(
                                R.string.data_error_warn
                            ),
                            "offlineDevData"
                        )
                    )
                    // On failure baseModel keeps the value from the cache, and that is what the
                    // network dialogs pass on.
                    return@launch
                }
                //get data formOFFLINE NET
                this@GeneralSettingActivity.baseModel =
                    this@GeneralSettingActivity.offlineDevData?.baseModel.toString()
            }
        } else {
            // The reset row needs base.status 1, a cached device and a permission other than 1.
            if (allDev?.base?.status == 1 && this::device.isInitialized) {
                if (device.permission != 1) {
                    setResetDev()
                }
            }
            if (this::device.isInitialized) {
                setReLoad()
            }
            setLivePlayVoiceState()
            if (allDev?.voice != null) {
                setVoiceSetting(allDev?.voice)
            }
        }
    }

    /**
     * The default 0 makes the switch start unchecked when no state is given.
     */
    private fun setDevAwaken(devAwakeState: Int? = 0) {
        // The row appears only while GlobalFlags.forcedShutdown is set and the camera config does
        // not report power 0; a missing config or power value still shows it.
        if(GlobalFlags.forcedShutdown){
            if(this.configs?.cameraConfig?.power == 0){
                return
            }
        }else{
            return
        }
        binding.openCamera.visibility = View.VISIBLE
        // 开关回调之间共享的计数
        val nullFix = Ref.IntRef()
        // Checked for any state except 0, so a null status (unknown) shows the camera as awake,
        // and status 2 counts as awake as well.
        binding.openCameraSwitch.isChecked = (devAwakeState == null || devAwakeState != 0)
        ExtendTools.changeSwitch(
            this,
            binding.openCameraSwitch,
            binding.openCameraSwitch.isChecked
        )
        binding.openCameraSwitch.setOnCheckedChangeListener { _, isChecked ->
            ExtendTools.changeSwitch(this, binding.openCameraSwitch, isChecked)
            lifecycleScope.launch {
                // The state captured at setup time is passed along, not the new one, together with
                // the new isChecked value.
                applyDevAwaken(this@GeneralSettingActivity, isChecked, devAwakeState)
            }
        }
    }

    private fun setLivePlayVoiceState() {
        livePlayVoiceState =
            DeviceListSharedPreferenceHelper.loadLivePlayVoiceState(
                this, sn
            )
        // The saved state is set before the listener is attached, so restoring it does not send an
        // update.
        binding.livePlayVoiceStateSwitch.isChecked = livePlayVoiceState
        ExtendTools.changeSwitch(
            this,
            binding.livePlayVoiceStateSwitch,
            livePlayVoiceState
        )
        binding.livePlayVoiceStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                // Every user toggle starts its own coroutine, so fast toggles can start several
                // updates at once.
                LivePlayVoiceStateUpdate(this@GeneralSettingActivity, isChecked).run()
            }
        }
    }

    /**
     * Called from resetData only when the config reports Wi-Fi support.
     */
    private fun setWifiSet() {
        binding.changeWifi.visibility = View.VISIBLE
        binding.changeWifi.setOnClickListener {
            lifecycleScope.launch {
                WifiSetNotice(this@GeneralSettingActivity).run()
            }
        }
    }

    /**
     * A null voice leaves the whole voice section hidden; each sub-row is hidden when its own
     * field is null.
     */
    private fun setVoiceSetting(cameraVoice: CameraVoice? = null) {
        if (cameraVoice === null) {
            return
        }
        binding.voiceSetting.visibility = View.VISIBLE
        binding.cameraSpeech.visibility =
            if (cameraVoice.language == null) View.GONE else View.VISIBLE
        binding.speechVolume.visibility =
            if (cameraVoice.volume == null) View.GONE else View.VISIBLE
        binding.outVolSeekBar.visibility =
            if (cameraVoice.volume == null) View.GONE else View.VISIBLE
        binding.speechInVolume.visibility =
            if (cameraVoice.inVol == null) View.GONE else View.VISIBLE
        binding.inVolSeekBar.visibility =
            if (cameraVoice.inVol == null) View.GONE else View.VISIBLE

        // Toggles the expandable voice panel and swaps the arrow icon to match the new state.
        binding.voiceSetting.setOnClickListener {
            if (binding.expandableVoice.isExpanded) {
                binding.expandableVoice.collapse()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_down_24),
                    null
                )
            } else {
                binding.expandableVoice.expand()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_up_24),
                    null
                )
            }
        }
        // Only language 0 shows Chinese; 1, any other value and null all show English.
        binding.cameraSpeechSettingTextRight.text =
            if (cameraVoice.language == 0) this@GeneralSettingActivity.getString(R.string.Chinese) else this@GeneralSettingActivity.getString(
                R.string.English
            )
        binding.cameraSpeech.setOnClickListener {
            val valueData = ArrayList<String>()
            valueData.add(this@GeneralSettingActivity.getString(R.string.Chinese))
            valueData.add(this@GeneralSettingActivity.getString(R.string.English))
            // The list index the user picks comes back in onDialogSelected under the type
            // "voiceLanguage".
            this@GeneralSettingActivity.showNetworkDialog("voiceLanguage", valueData)
        }
        changeVoice(cameraVoice)
    }

    /***
     * 切换最大 、最小音量参数
     * */
    private fun changeVoice(cameraVoice: CameraVoice) {
        if (cameraVoice.inVol !== null) {
            binding.speechInVolume.visibility = View.VISIBLE
            binding.inVolSeekBar.visibility = View.VISIBLE
        }
        binding.speechOutVolSettingTextCenter.text = "${cameraVoice.volume}%"
        // A null volume puts the bar at 0.
        binding.outVolSeekBar.progress = cameraVoice.volume ?: 0
        //监听最大音量拖动中的值变化
        binding.outVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Also fires for changes made in code, so the label follows the bar whatever moved it.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 在滑动过程中，实时更新TextView的文本
                binding.speechOutVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Sends a value to the device only once per drag, when the finger lifts, not on every
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 在滑动结束时的操作
                val newProgress = seekBar.progress
                // 将滑动条的最终值应用到设备
                lifecycleScope.launch {
                    changeOutVoice(
                        this@GeneralSettingActivity,
                        newProgress,
                        cameraVoice
                    )
                }
            }
        })

        binding.speechIntVolSettingTextCenter.text = "${cameraVoice.inVol}%"
        // A null input volume puts the bar at 0.
        binding.inVolSeekBar.progress = cameraVoice.inVol ?: 0
        //监听最小音量变化
        binding.inVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 在滑动过程中，实时更新TextView的文本
                binding.speechIntVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Same as the output bar: one request per completed drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 在滑动结束时的操作
                val newProgress = seekBar.progress
                // 将滑动条的最终值应用到设备
                lifecycleScope.launch {
                    changeInVoice(
                        this@GeneralSettingActivity,
                        newProgress,
                        cameraVoice
                    )
                }
            }
        })


    }

    private fun setReLoad() {
        // Offline devices (online 0) and permission 1 never get the restart row.
        if (device.online == 0 || this.device.permission == 1) {
            return;
        }
        binding.settingListView21.visibility = View.VISIBLE
        binding.settingListView21.setOnClickListener {
            lifecycleScope.launch {
                ReloadConfirm(this@GeneralSettingActivity).run()
            }
        }
    }

    /***
     * 设备重新启动动画
     * */
    internal fun devReLoading() {
        // Builds a progress dialog that cannot be cancelled and shows it, then starts the reboot
        // that keeps it on screen.
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.progress_dialog, null)
        val Loading_text: TextView = view.findViewById(R.id.LoadingText)
        builder.setView(view)
        builder.setCancelable(false)
        val loadingDialog: AlertDialog = builder.create()
        loadingDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        loadingDialog.show()
        val lp: WindowManager.LayoutParams? = loadingDialog.window?.attributes
        // The width is set after show(), when the window attributes are in use; it is 200dp in
        // pixels.
        lp?.width = ExtendTools.dpToPx(this, 200)
        loadingDialog.window?.attributes = lp
        Loading_text.text = getString(R.string.DevRestarting)
        startDevReLoad(Loading_text, loadingDialog)
    }

    /***
     * 设备重新启动
     * */
    private fun startDevReLoad(loadingText: TextView, loadingDialog: AlertDialog) {
        // A null result counts as failure because the null check defaults errcode to 1.
        lifecycleScope.launch {
            val result = CameraTools.cameraREBOOT(this@GeneralSettingActivity, sn)
            if ((result?.errcode ?: 1) == 0) {
                GlobalFlags.resetSetting = true
                reLoadStatus(loadingText, loadingDialog)
            } else if (result != null) {
                IOTApplication.showToast(
                    1, this@GeneralSettingActivity, "${result.errcode}"
                )
                loadingDialog.dismiss()
            } else {
                IOTApplication.showToast(
                    2, this@GeneralSettingActivity, this@GeneralSettingActivity.getString(
                        R.string.DevRestartFail
                    )
                )
                loadingDialog.dismiss()
            }
        }
    }

    /***
     * 设备重新启动判断
     * 第一次等待十秒
     * 多次判断3分钟
     * */
    private fun reLoadStatus(loadingText: TextView, loadingDialog: AlertDialog) {
        // Polling starts only after a reboot command that was accepted.
        lifecycleScope.launch {
            // 等待10S
            delay(10000.milliseconds)
            // 设备状态检测
            var devIsOk = false
            // 10 S检查一次，直到 3 分钟
            var i = 0
            // 17 checks 10 s apart after the first 10 s wait come to about 10 + 17 × 10 = 180 s,
            // the 3-minute limit, plus the time the calls take.
            while (i < 17) {
                // A Wi-Fi query that succeeds is taken as the sign that the camera is reachable
                // again.
                val result = CameraTools.cameraGetWIFI(
                    this@GeneralSettingActivity, this@GeneralSettingActivity.sn
                )
                if ((result?.errcode ?: 1) == 0) {
                    // 打上修改标签
                    GlobalFlags.resetSetting = true
                    loadingText.text = getString(R.string.DevRestartSuccess)
                    // Closing the dialog runs in its own coroutine on the main dispatcher, so the
                    // loop can break at once.
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissReloadDialog(loadingDialog)
                    }
                    devIsOk = true
                    break
                }
                delay(10000.milliseconds)
                i++
            }
            if (devIsOk) {
                backToHome()
            } else {
                // After the last check fails, a dialog whose button calls backToHome is shown.
                IOTApplication.showDialog(
                    this@GeneralSettingActivity,
                    R.string.cardSDFragment1,
                    R.string.DevRestartFailWarn,
                    R.string.xml_changembl_btnY,
                    { _, _ ->
                        backToHome()
                    },
                    null,
                    null,
                    0xFF000000.toInt(),
                    0xFF000000.toInt()
                )
            }
        }
    }


    private fun backToHome() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, and this
        // screen finishes as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun setResetDev() {
        binding.ResetDev.visibility = View.VISIBLE
        binding.ResetDev.setOnClickListener {
            lifecycleScope.launch {
                ResetDevConfirm(this@GeneralSettingActivity).run()
            }
        }
    }

    /***
     * 设备恢复功能
     * */
    internal fun restoring(removeVideo: Boolean) {
        lifecycleScope.launch {
            // Nothing is sent unless the user confirms in the popup; a refusal ends the coroutine.
            val b: Boolean = IOTApplication.permissiomPopup(
                this@GeneralSettingActivity,
                this@GeneralSettingActivity.getString(R.string.cardSDFragment1),
                this@GeneralSettingActivity.getString(R.string.dialog_warn),
                this@GeneralSettingActivity.getString(R.string.xml_changembl_btnN),
                this@GeneralSettingActivity.getString(R.string.xml_changembl_btnY),
                "center"
            )
            if (!b) {
                return@launch
            }
            this@GeneralSettingActivity.showLoading() //显示加载动画
            val cameraCallBack = CameraTools.cameraRESET(
                this@GeneralSettingActivity,
                this@GeneralSettingActivity.sn
            )
            // A null response counts as failure, the same way as a nonzero errcode.
            if ((cameraCallBack?.errcode ?: 1) != 0) {
                //恢复出厂设置失败
                if (removeVideo) {
                    // With removeVideo the remove-device step follows even when the reset failed,
                    // and the loading box stays up for that step.
                    toRemoveVideo(false)
                } else {
                    IOTApplication.showAlert(
                        this@GeneralSettingActivity,
                        this@GeneralSettingActivity.getString(R.string.cardSDFragment1),
                        this@GeneralSettingActivity.getString(R.string.factoryDataResetFail)
                    )
                    // On failure without removeVideo the screen closes right after the alert.
                    finish()
                    this@GeneralSettingActivity.hindLoading() //隐藏加载动画
                }
                return@launch
            }
            GlobalFlags.resetSetting = true
            // Cleared after a successful reset, so the next onResume restarts the wake-up process.
            GlobalFlags.flag1 = false
            if (removeVideo) {
                toRemoveVideo(false)
            } else {
                IOTApplication.showAlert(
                    this@GeneralSettingActivity,
                    this@GeneralSettingActivity.getString(R.string.cardSDFragment1),
                    this@GeneralSettingActivity.getString(R.string.factoryDataResetSuccess)
                )
                GlobalFlags.resetSetting = true
                this@GeneralSettingActivity.hindLoading() //隐藏加载动画
            }
        }

    }

    /**
     * Reads device.permission, so it needs resetData to have found the device; permission 0
     * switches the title to the unbinding text.
     */
    private fun toRemoveVideo(hasWarm: Boolean) {
        var titleString = R.string.confirmDeleteDev
        if (this.device.permission == 0) {
            titleString = R.string.confirmStrippingEquipment
        }
        lifecycleScope.launch {
            toRemoveVideoCoroutine(this@GeneralSettingActivity, hasWarm, titleString)
        }
    }

    private fun showLoading() {
        // Posted to the main dispatcher so it can be called from coroutines on any dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loadingBox.visibility = View.VISIBLE
        }
    }

    internal fun hindLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loadingBox.visibility = View.GONE
        }
    }

    /**
     * Detaching both listeners lets code change the switches without sending device commands.
     */
    private fun removeSwitchLister() {
        binding.livePlayVoiceStateSwitch.setOnCheckedChangeListener(null)
        binding.openCameraSwitch.setOnCheckedChangeListener(null)
    }


    //<editor-fold desc="多选类型">
    fun showNetworkDialog(type: String, valueData: List<String>) {
        val settingListDialog = DialogSettingListFragment()
        settingListDialog.setDialogData(type, valueData, this)
        settingListDialog.show(supportFragmentManager, "SettingListDialog")
    }

    override fun onDialogSelected(selection: String, type: String) {
        when (type) {
            "ReplacementNetwork" -> {
                // The online network screen always gets onlineStatus 1; the offline one gets the
                // cached device's online value and baseModel.
                if (selection == "ONLineNet") {
                    GlobalFlags.flag2 = true;
                    val intent = Intent(this, NetOnlineInfoActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("onlineStatus", 1)
                    startActivity(intent)
                }
                if (selection == "OFFLineNet") {
                    GlobalFlags.OFFLineNet = false
                    val intent = Intent(this, NetOfflineInfoActivity::class.java)
                    intent.putExtra("sn", sn)
                    // Reads device, so this branch needs resetData to have found the device.
                    intent.putExtra("onlineStatus", device.online)
                    intent.putExtra("baseModel", baseModel)
                    startActivity(intent)
                }
            }

            "voiceLanguage" -> {
                //设备语言设置回调
                val enNumber: Int? = when (selection.toInt()) {
                    0 -> {
                        0
                    }

                    1 -> {
                        1
                    }

                    else -> {
                        null
                    }
                }
                lifecycleScope.launch {
                    // Only the language slot is filled; all the other voice parameters are passed
                    // as null.
                    val cameraCallBack = CameraTools.cameraSetVoice(
                        this@GeneralSettingActivity,
                        this@GeneralSettingActivity.sn,
                        null,
                        enNumber, null, null, null
                    )
                    if (cameraCallBack != null) {
                        if ((cameraCallBack.errcode) == 0) {
                            // 打上修改标签
                            GlobalFlags.resetSetting = true
                            IOTApplication.showToast(
                                2,
                                this@GeneralSettingActivity,
                                this@GeneralSettingActivity.getString(R.string.modificationSuccess)
                            )

                            // The label changes only after the device accepts the change; index 0
                            // shows Chinese and any other index shows English.
                            binding.cameraSpeechSettingTextRight.text = if( selection.toInt() == 0)
                                this@GeneralSettingActivity.getString(R.string.Chinese)
                            else
                                this@GeneralSettingActivity.getString(R.string.English)
                        } else {
                            IOTApplication.showToast(
                                1, this@GeneralSettingActivity, "${cameraCallBack.errcode}"
                            )
                        }
                    } else {
                        IOTApplication.showToast(
                            2,
                            this@GeneralSettingActivity,
                            this@GeneralSettingActivity.getString(R.string.modificationFail)
                        )
                    }
                }


            }


            "ReplacementNetworkOff" -> {
                // Same as the OFFLineNet choice above, without checking the selection.
                GlobalFlags.OFFLineNet = false
                val intent = Intent(this, NetOfflineInfoActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("baseModel", baseModel)
                intent.putExtra("onlineStatus", device.online)
                startActivity(intent)
            }

        }
    }

    //</editor-fold>

    override fun onResume() {
        super.onResume()
        // 启动监测
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true;
            GlobalFlags.settingSign = true
            DeviceManager.startWakeUpProcess(this, sn, this)
        }
        // Coming back to this screen turns the stop-on-pause behaviour back on.
        needStandby = true
    }

    override fun onPause() {
        // 停止唤醒
        super.onPause();
        // Skipped when back navigation cleared needStandby, so the wake-up process goes on after
        // this screen closes.
        if (needStandby) {
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false;
            GlobalFlags.flag2 = false;
        }
    }

    /**
     * Wake-up events are accepted but ignored on this screen.
     */
    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }

    override fun onDeviceStandby() {

    }

    /**
     * Creates loadingDialog, then looks the device up in the cache; on a miss it shows a toast and
     * returns, leaving device unset while the activity stays open.
     */
    private fun resetData(sn: String) {
        loadingDialog = LoadingDialog(this)
        val cacheDev = CacheTools.getDevice(sn)
        // 主数据为空，提示后返回
        if (cacheDev == null) {
            IOTApplication.showToast(
                2,
                this,
                String.format(this.getString(R.string.data_error_warn), "device")
            )
            return
        }
        this.device = cacheDev
        this.baseModel = cacheDev.baseModel
        // main configs
        lifecycleScope.launch(Dispatchers.Main) {
            //拿到ProducetConfig 信息
            if (GlobalFlags.producetConfig == null) {
                // Loads the product config only once; after that GlobalFlags.producetConfig is
                // reused.
                CacheTools.getConfigs(this@GeneralSettingActivity)
            }
            // 获取对应的设备参数信息
            this@GeneralSettingActivity.configs =
                CacheTools.checkSnAndPrintBaseModel(
                    this@GeneralSettingActivity,
                    cacheDev.baseModel,
                    GlobalFlags.producetConfig
                )
            this@GeneralSettingActivity.devWifi =
                this@GeneralSettingActivity.configs?.cameraConfig?.wifi ?: false
            if (this@GeneralSettingActivity.devWifi) {
                setWifiSet()
            }
            // Runs last because setDevAwaken reads configs, which is assigned just above in this
            // coroutine.
            this@GeneralSettingActivity.setDevAwaken(cacheDev.status)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The action-bar home button, like the system back button, keeps the wake-up
                // process running after the screen closes.
                needStandby = false
                this.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
