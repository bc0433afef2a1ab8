/*
 * Screen for a camera's motion-detection options. It finds the device in the cache by the "sn"
 * extra, fills its controls from camera info passed as JSON in the "data" extra, and loads the
 * alert subscription from the server. Each switch or slider gets its listener only after its
 * starting state is set, so filling the screen sends nothing; user changes are sent through
 * coroutines on lifecycleScope. The needStandby flag decides whether onPause stops the device
 * wake-up process that onResume starts, and the back paths clear it. The subscription and person
 * listeners both check revertingSwitch, so a switch put back after a failed request sends no
 * second request.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import kotlin.jvm.internal.Ref
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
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
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotion
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityMotionDetectionBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.settingDetection.DetectionActivity
import com.ixviZa.myapplication.main.device.settings.settingTimeSleep.SleepTimeActivity

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the device-state listener with empty callbacks, and the list-dialog callback used by
 * the alarm-type picker.
 */
class MotionDetectionSettingActivity : AppCompatActivity() , DeviceManager.DeviceStateListener,
    DialogCallbackSettingList {
    /**
     * True while a pause should stop the wake-up process; each back path sets it false just before
     * finish(), and onResume sets it true again.
     */
    private var needStandby = true
    /**
     * Set only around the programmatic isChecked change in setSubscribeModify; checked-change
     * listeners run synchronously inside that assignment, so listeners that check this flag return
     * early.
     */
    var revertingSwitch = false
    lateinit var binding: ActivityMotionDetectionBinding
    private lateinit var myToolbar: MyToolBar
    /**
     * Camera settings parsed from the "data" extra; null when the extra is missing, which leaves
     * the motion, alarm and aov sections unset.
     */
    var allDev : CameraDevInfoResponse? = null
    /**
     * Filled only when no "data" extra was given, and read only for its baseModel.
     */
    private var offlineDevData: DeviceInfoResponse? = null
    /**
     * From the "sn" extra; because toString() is called on the nullable result, a missing extra
     * becomes the text "null".
     */
    var sn: String = ""
    /**
     * Starts as the cached device's baseModel and may be replaced by the server's value;
     * setMotionSens and the aov click read it.
     */
    private var baseModel:String = ""
    /**
     * Subscription interval in seconds, as returned by deviceSubscribeInfo; showTimeDialog splits
     * it into hours and minutes, and both switch states send it back.
     */
    var intervalTimer =0
    private lateinit var loadingDialog: LoadingDialog
    private var hourText = "00"
    private var minuteText = "00"
    /**
     * Cached device for sn, assigned only in resetData; onCreate closes the screen when it is
     * still uninitialized.
     */
    private lateinit var device: Device
    /**
     * Per-model configuration looked up asynchronously in resetData.
     */
    private var configs: baseModelConfig? = null
    /**
     * When GlobalFlags.resetSetting is set, camera info is fetched again into allDev only; the
     * views bound in onCreate are not rebuilt here.
     */
    override fun onResume() {
        super.onResume()
        if (GlobalFlags.resetSetting) {
            lifecycleScope.launch {
                allDev = CameraTools.devInfo(this@MotionDetectionSettingActivity, device.sn)
            }
        }
        GlobalFlags.flag2= true
        GlobalFlags.settingSign = true
        // 启动统一唤醒流程
        DeviceManager.startWakeUpProcess(
            this@MotionDetectionSettingActivity,
            sn,
            this@MotionDetectionSettingActivity
        )
        // Set again so that the next pause stops the wake-up process, including a pause caused by
        // opening a child settings screen.
        needStandby = true
    }
    /**
     * Order matters: resetData must assign device before setOSDMessige, gotoDetection and the
     * motion and alarm setup, all of which read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 检测 返回按钮
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                needStandby = false
                finish()
            }
        })
        needStandby = true
        binding = ActivityMotionDetectionBinding.inflate(layoutInflater)
        supportActionBar?.hide()  // 隐藏
        setContentView(binding.root)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(this.getString(R.string.motion_detection))
        // 设置返回按钮的点击事件处理
        myToolbar.setOnBackClick {
            needStandby = false
            finish()
        }
        val jsonCamersInfo = intent?.getStringExtra("data")
        sn = intent?.getStringExtra("sn").toString()

        allDev = jsonCamersInfo?.let {
            JSON.parseObject(it, CameraDevInfoResponse::class.java)
        }
        resetData(sn)
        // resetData returns without assigning device when the cache has no entry; finishing here
        // keeps later calls from touching the uninitialized lateinit.
        if (!::device.isInitialized) {
            finish()
            return
        }
        setOSDMessige()
        gotoDetection()
        // The motion section is built only when the camera info carries a motion block.
        allDev?.motion?.let {
            binding.line01.visibility = View.VISIBLE
            setOSDAllSetting(it)
        }
        // Without camera info, only baseModel is refreshed from the server; with it, the alarm
        // rows are built, so alarm rows appear only when the "data" extra is present.
        if (jsonCamersInfo.isNullOrEmpty()){
            //获取设备信息
            lifecycleScope.launch{
                //获取设备信息
                offlineDevData = ApiTools.deviceInfo(this@MotionDetectionSettingActivity,sn)
                // A null reply shows the data_error_warn text formatted with the name
                // offlineDevData and keeps the cached baseModel.
                if (offlineDevData == null){
                    val string = this@MotionDetectionSettingActivity.getString(R.string.data_error_warn)
                    val dataName = "offlineDevData"
                    IOTApplication.showToast(2,this@MotionDetectionSettingActivity,
                        String.format(string, dataName)
                    )
                    return@launch
                }
                baseModel = offlineDevData?.baseModel.toString()
            }
        } else {
            setAlarmSetting()
        }

    }
    //获取网络消息
    private fun setOSDMessige() {
        // 检查网络连接
        if (!ApiTools.isNetworkAvailable(this)) {
            // With no network, the subscription row gets no interval text, click handler or switch
            // listener.
            return
        }
        lifecycleScope.launch {
            val devSubscribeInfo =
                ApiTools.deviceSubscribeInfo(this@MotionDetectionSettingActivity,sn)
            // A null reply leaves the row untouched; only a reply that carries an error shows the
            // failure toast.
            if (devSubscribeInfo == null) return@launch
            // 处理响应
            if (devSubscribeInfo.error == null) {
                val settingTextCenter = binding.frequencyLimitingSettingTextRight
                val timer = devSubscribeInfo.interval
                settingTextCenter.text = ExtendTools.formatTime(timer)
                // Kept for the time dialog and for later switch changes, which read this field
                // rather than the label.
                intervalTimer = devSubscribeInfo.interval
                val settingTextCon = binding.frequencyLimiting
                // 设置点击事件
                settingTextCon.setOnClickListener {
                    showTimeDialog(binding.frequencyLimitingSettingTextRight)
                }
                // 设置初始状态（0=关闭）
                binding.subscribeSwitch.isChecked = devSubscribeInfo.state != 0
                ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                    binding.subscribeSwitch,binding.subscribeSwitch.isChecked)
                // 设置开关变化监听
                binding.subscribeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (revertingSwitch) {
                        // The switch is being set back after a rejected change, so nothing is sent.
                    } else if (isChecked) {
                        // This sends the current interval, including one picked later in the
                        // time dialog.
                        setSubscribeModify(1, intervalTimer, binding.subscribeSwitch)
                    } else {
                        setSubscribeModify(0, intervalTimer, binding.subscribeSwitch)
                    }
                    // Restyles the switch in every branch, including a revert, so its look follows
                    // the state it ends in.
                    ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                        binding.subscribeSwitch,isChecked)
                }
            } else {
                Toast.makeText(
                    this@MotionDetectionSettingActivity,
                    this@MotionDetectionSettingActivity.getString(R.string.querysubscriptionFail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    private fun showTimeDialog(settingTextCenter: TextView) {
        // Converts seconds to hour and minute fields: 5400 s is 90 minutes, giving hour 1 and
        // minutes 30; leftover seconds are dropped.
        val minute = intervalTimer/60
        val hour = floor((minute/60).toDouble()).toInt()
        val minutes = floor((minute%60).toDouble()).toInt()
        val dialog = SelectedTimerDialog.newInstance(hour, minutes)
        dialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // Zero-pads to two digits, e.g. 7 becomes "07".
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()
                println("Selected time: $hour:$minute")
                lifecycleScope.launch {
                   // Passes the picked time in seconds, the unit read from intervalTimer: 1 h 30
                   // min gives 3600 + 1800 = 5400.
                   applyTimeSetting(hour*3600 + minute*60,settingTextCenter,hour,minute)
                }
            }
        })
        dialog.show(supportFragmentManager, "TimerDialog")
    }
    //修改订阅设置
    private fun setSubscribeModify(state:Int,interval:Int,switch: SwitchCompat) {
        // state is 1 for on and 0 for off. On success, the cached Device is rewritten from its
        // current fields with this state passed in.
        lifecycleScope.launch {
            val devSubscribeModify =
                ApiTools.deviceSubscribeModify(this@MotionDetectionSettingActivity,sn,state,interval)
            // 处理响应
            if (devSubscribeModify != null && devSubscribeModify.error == null) {
                IOTApplication.showToast(2,this@MotionDetectionSettingActivity,this@MotionDetectionSettingActivity.getString(R.string.modificationSuccess))
                CacheTools.updateDevice(
                    this@MotionDetectionSettingActivity,device.sn,
                    device.baseModel,device.model,device.name,device.charge,
                    device.battery,device.strength,device.online,device.mac,
                    device.permission,device.sysVer,device.mcuVer,null,
                    state,device.status,device.channel,1)
            } else {
                // Shows the server error code when there is one; otherwise it shows the generic
                // failure text, which also covers a null reply.
                IOTApplication.showToast(0,this@MotionDetectionSettingActivity,devSubscribeModify?.error?.code?.toString() ?: getString(R.string.modificationFail))
                // Sets the switch to the opposite of the requested state, so a failed request to
                // turn on (1) leaves it off; the flag keeps the listener from sending that
                // reversal.
                revertingSwitch = true
                switch.isChecked = (state!=1)
                revertingSwitch = false
            }
        }
    }
    /**
     * Alarm rows are shown only when the device permission is not 1 and the camera info has the
     * matching field; the alarm-type label and click handler are set whenever alarmType is
     * present.
     */
    private fun setAlarmSetting(){
        if (device.permission != 1&&
            (allDev?.voice?.alarm!=null || allDev?.voice?.alarmType!=null|| allDev?.light?.alarmFlash!=null)){
            binding.line02.visibility = View.VISIBLE
        }
        if (allDev?.light?.alarmFlash!=null && device.permission != 1){
            binding.alarmFlashLamp.visibility = View.VISIBLE //告警闪光灯
            // Any non-zero alarmFlash counts as on; the listener is attached afterwards, so this
            // sends no request.
            binding.alarmFlashLampSwitch.isChecked = (allDev?.light?.alarmFlash != 0)
            ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                binding.alarmFlashLampSwitch,binding.alarmFlashLampSwitch.isChecked)
            binding.alarmFlashLampSwitch.setOnCheckedChangeListener { _, isSwitch ->
                lifecycleScope.launch {
                    val value = if (isSwitch) 1 else 0
                    setAlarmFlashLamp(this@MotionDetectionSettingActivity, value, isSwitch)
                }
            }
        }
        if (allDev?.voice?.alarm!=null && device.permission != 1){
            binding.alarm.visibility = View.VISIBLE
            binding.alarmSwitch.isChecked = (allDev?.voice?.alarm != 0)
            // The type row is hidden when the alarm is off at load.
            binding.alarmType.visibility = if (allDev?.voice?.alarm==0){ View.GONE }else{ View.VISIBLE }
            ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                binding.alarmSwitch,binding.alarmSwitch.isChecked)
            binding.alarmSwitch.setOnCheckedChangeListener { _, isSwitch ->
                lifecycleScope.launch {
                    val value = if (isSwitch) 1 else 0
                    setAlarmVoice(this@MotionDetectionSettingActivity, value, isSwitch)
                }
            }
        }
        if (allDev?.voice?.alarmType!=null){
            // Codes 0, 1 and 2 map to their labels; any other code shows the fallback text.
            binding.alarmTypeRightText.text = when(allDev?.voice?.alarmType){
                0 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_default)
                1 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_people)
                2 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_dog)
                else -> this@MotionDetectionSettingActivity.getString(R.string.cardSDFragment7)
            }
            binding.alarmType.setOnClickListener {
                // Options are listed in code order 0, 1, 2, matching the values onDialogSelected
                // maps selection to.
                var listOption: MutableList<String> = ArrayList()
                listOption.add(this@MotionDetectionSettingActivity.getString(com.ixviZa.myapplication.R.string.alarm_type_default)) // 添加选项
                listOption.add(this@MotionDetectionSettingActivity.getString(R.string.alarm_type_people)) // 添加选项
                listOption.add(this@MotionDetectionSettingActivity.getString(R.string.alarm_type_dog)) // 添加选项
                showNetworkDialog("MoreScreenAlarmType",listOption)
            }
        }
    }

    /**
     * This activity is the callback; onDialogSelected acts only when type is
     * "MoreScreenAlarmType", the key used by the alarm-type row.
     */
    fun showNetworkDialog(type:String,valueData:List<String>) {
        var dialog = DialogSettingListFragment()
        dialog.setDialogData(
            type,
            valueData, // 传递选项数据
            this
        )
        dialog.show(supportFragmentManager, "SettingListDialog")
    }
    //入侵检测设置
    private fun setOSDAllSetting(setting:CameraMotion?) {
        // Nothing in the motion section is set up when the device permission is 1.
        if (device.permission != 1){
            val motion = setting
            val cmdSrc:JSONObject = JSONObject()
            cmdSrc.put("cmd", 107)
            // Without an enable value, the section stays collapsed and no switch or sub-control
            // gets a listener.
            if (motion?.enable==null){
                binding.intrusionDetectionSensitivity.collapse()
                return
            }
            // Captured by the switch listener and passed in a new Ref.IntRef on each change,
            // together with the loaded motion block and the switch state.
            var nEnable = 0
            binding.OSDSettingAllBut.visibility = View.VISIBLE
            binding.switchOSDAll.isChecked = (motion?.enable == null || motion.enable != 0)
            // Sensitivity, duration and timer controls are set up only when enable is exactly 1.
            // Any other non-zero value checks the switch but leaves them unset, and the listener
            // below only expands or collapses the section.
            if (motion?.enable!=null && motion.enable==1){
                motion.sens?.let { setMotionSens(it) }
                motion.duration?.let { setMotionDuration(it) }
                motion.timer?.let { setMotionTimer(it) }
            }
            ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                binding.switchOSDAll,binding.switchOSDAll.isChecked)
            if (binding.switchOSDAll.isChecked){
                binding.intrusionDetectionSensitivity.expand()
            }
            binding.switchOSDAll.setOnCheckedChangeListener { _, isSwitch ->
                if (isSwitch){
                    nEnable = 1
                    binding.intrusionDetectionSensitivity.expand()
                }else{
                    nEnable = 0
                    binding.intrusionDetectionSensitivity.collapse()
                }
                ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                    binding.switchOSDAll,isSwitch)
                lifecycleScope.launch {
                    onOsdAllSettingChanged(Ref.IntRef().apply { element = nEnable },motion,isSwitch)
                }
            }

            //如果存在人形数据时
            if (motion?.person != null){
                binding.personSetting.visibility = View.VISIBLE
                // The person switch is inverted: a stored 0 shows it on, and the listener sends 0
                // for on and 1 for off.
                binding.personSettingSwitch.isChecked = (motion.person == 0)
                ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                    binding.personSettingSwitch,binding.personSettingSwitch.isChecked)
                binding.personSettingSwitch.setOnCheckedChangeListener{ _, isSwitch ->
                    if (revertingSwitch) return@setOnCheckedChangeListener
                    val nEnable = if (isSwitch) 0 else 1
                    ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
                        binding.personSettingSwitch,isSwitch)
                    lifecycleScope.launch {
                        applyPersonSetting(nEnable, isSwitch)
                    }
                }
            }
        }
    }
    //灵敏度
    fun setMotionSens(motionSens: Int) {
        binding.intrusionDetectionSensitivitySettingListView.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivitySeekBar.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivityText.visibility = View.VISIBLE

        // Both branches produce the same eight thresholds, from 150 down to 15, so the mapping
        // does not depend on baseModel; seekbar positions 0 to 7 index this table.
        val motionSensData = if (baseModel=="IBG322"){
            intArrayOf(150,120, 90,70,50,35,25,15)
        }else{
            intArrayOf(150,120, 90,70,50,35,25,15)
        }
        binding.intrusionDetectionSensitivitySeekBar.max = motionSensData.size-1
        //根据灵敏度值设置进度
        runOnUiThread {
            // Finds the band where next <= motionSens < current and sets progress to the next
            // index. For example, 80 falls between 70 and 90, giving progress 3, which maps back
            // to 70 on release. A value of 150 or more matches nothing and leaves progress as it
            // was.
            for ((index, data) in motionSensData.withIndex()) {
                if (index < motionSensData.size - 1) {
                    // 正常范围检查：当前数据在第一个和第二个之间
                    if (motionSensData[index + 1] <= motionSens && motionSens < data) {
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress =
                                index+1
                        }
                    }
                } else if (index == motionSensData.size - 1) {
                    // 最后一个数据，直接赋值
                    if (motionSens <= data) {
                        // Reached for values at or below 15. It sets progress to 8, above max 7,
                        // which ProgressBar clamps to the last position; for exactly 15, the band
                        // check above already set 7.
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress =
                                motionSensData.size
                        }
                    }
                }
            }
        }
        binding.intrusionDetectionSensitivitySeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A release after the screen starts finishing sends nothing.
                if (this@MotionDetectionSettingActivity.isFinishing) return
                // Sends the threshold at the chosen position (position 0 gives 150, position 7
                // gives 15), together with the value the screen loaded with.
                val value = motionSensData[seekBar.progress]
                lifecycleScope.launch {
                    onMotionSensStopTracking(value, motionSens, motionSensData, seekBar)
                }
            }
        })
    }

    fun setMotionDuration(motionDuration: Int) {
        binding.minimumRecordingDurationSettingListView.visibility = View.VISIBLE //录像时间
        binding.minimumRecordingDurationSeekBar.visibility = View.VISIBLE
        binding.minimumRecordingDurationSettingTextRight.visibility = View.VISIBLE
        binding.minimumRecordingDurationSettingTextRight.text = "$motionDuration${getString(R.string.seconds)}"
        // The range is 6 to 30 seconds. A loaded value outside it is clamped on the bar, while the
        // label set above still shows the raw number.
        binding.minimumRecordingDurationSeekBar.min = 6
        binding.minimumRecordingDurationSeekBar.max = 30
        binding.minimumRecordingDurationSeekBar.progress = motionDuration
        binding.minimumRecordingDurationSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
                // Updates the label while dragging; the value is sent only on release.
                binding.minimumRecordingDurationSettingTextRight.text = "$progress${getString(R.string.seconds)}"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val value = seekBar.progress
                lifecycleScope.launch {
                    // Calls the four-argument setMotionDuration overload, not this method, and
                    // also passes the loaded duration.
                    setMotionDuration(this@MotionDetectionSettingActivity, value, seekBar, motionDuration)
                }
            }
        })
    }

    fun setMotionTimer(motionTimer: Int) {
        binding.timeOffDetectionSettingListView.visibility = View.VISIBLE
        // 初始化开关状态
        binding.timeOffDetectionSwitch.isChecked = (motionTimer != 0)
        ExtendTools.changeSwitch(this@MotionDetectionSettingActivity,
            binding.timeOffDetectionSwitch,binding.timeOffDetectionSwitch.isChecked)
        if (binding.timeOffDetectionSwitch.isChecked){
            binding.expandableMotionExpandable.expand()
        }else{
            binding.expandableMotionExpandable.collapse()
        }
        // flag2 is set before opening the sleep-time screen, but the onPause that follows clears
        // it again because needStandby is still true; onResume sets it back on return.
        binding.timingSetting.setOnClickListener {
            val jumpSetting = Intent(this@MotionDetectionSettingActivity,SleepTimeActivity::class.java)
            GlobalFlags.flag2= true
            jumpSetting.putExtra("sn",sn)
            startActivity(jumpSetting)
        }
        binding.timeOffDetectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            val value = if (isChecked) 1 else 0
            lifecycleScope.launch {
                onMotionTimerChanged(value)
            }
        }
    }
    //跳转识别模块
    private fun gotoDetection(){
        // The aov row is shown only when permission is not 1 and aov data exists; the click
        // handler is attached either way.
        if (device.permission != 1){
            if (allDev?.aov!=null){
                binding.line01.visibility = View.VISIBLE
                binding.aovModel.visibility = View.VISIBLE
            }
        }
        binding.aovModel.setOnClickListener {
            // 跳转到设置详情页面
        val jumpSetting = Intent(this@MotionDetectionSettingActivity, DetectionActivity::class.java)
            GlobalFlags.flag2= true
            jumpSetting.putExtra("sn",sn)
            // baseModel is read at click time, so it holds the server value once the fetch in
            // onCreate has finished.
            jumpSetting.putExtra("baseModel",baseModel)
            if (allDev?.aov!=null) jumpSetting.putExtra("aovData",JSON.toJSONString(allDev?.aov))
            startActivity(jumpSetting)
        }
    }
    /**
     * Runs on every pause while needStandby is true, including when a child settings screen opens;
     * the back paths skip it.
     */
    override fun onPause() {
        super.onPause()
        if (needStandby) {
            GlobalFlags.settingSign = false
            // 停止统一唤醒流程
            DeviceManager.stopWakeUpProcess(this@MotionDetectionSettingActivity, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2= false
        }
    }
    /**
     * When the cache has no entry for sn, this shows a toast and returns with device unassigned;
     * onCreate checks for that.
     */
    private fun resetData(sn:String) {
        loadingDialog = LoadingDialog(this)
        val findDev = CacheTools.getDevice(sn) //设备baseModel
        if (findDev==null){
            val string = this@MotionDetectionSettingActivity.getString(R.string.data_error_warn)
            val dataName = "device"
            IOTApplication.showToast(2,this@MotionDetectionSettingActivity,
                String.format(string, dataName)
            )
            return
        }
        device = findDev
        baseModel = device.baseModel
        lifecycleScope.launch(Dispatchers.Main) {
            // 1. 检查内部配置是否为空
            if (GlobalFlags.producetConfig == null) {
                CacheTools.getConfigs(this@MotionDetectionSettingActivity)
            }
            configs = CacheTools.checkSnAndPrintBaseModel(this@MotionDetectionSettingActivity,device.baseModel,GlobalFlags.producetConfig)
        }
    }
    // 处理返回按钮点击事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item follows the same path as the other back actions.
            android.R.id.home -> {
                // 返回按钮被点击
                needStandby = false
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * The wake-up callbacks are empty, so wake-up results do not change this screen.
     */
    override fun onDeviceStandby() {

    }
    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }
    override fun onDialogSelected(selection: String, type: String) {
        if( type == "MoreScreenAlarmType") {
            // selection must be numeric text, because toInt() throws otherwise; a number other
            // than 0, 1 or 2 becomes a null alarm type.
            val alarmType = when (selection.toInt()) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> null
            }
            lifecycleScope.launch {
                //设置告警声音
                val cameraSetVoice = CameraTools.cameraSetVoice(this@MotionDetectionSettingActivity,sn,null,null,null,alarmType,null)
                // Only errcode 0 counts as success and updates the label; a non-zero code is shown
                // as it is, and a null reply shows the generic failure text.
                if (cameraSetVoice!=null){
                    if (cameraSetVoice.errcode==0){
                        IOTApplication.showToast(2,this@MotionDetectionSettingActivity,this@MotionDetectionSettingActivity.getString(R.string.modificationSuccess))
                        binding.alarmTypeRightText.text = when(selection.toInt()){
                            0 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_default)
                            1 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_people)
                            2 -> this@MotionDetectionSettingActivity.getString(R.string.alarm_type_dog)
                            else -> this@MotionDetectionSettingActivity.getString(R.string.cardSDFragment7)
                        }
                    }else {
                        IOTApplication.showToast(1,this@MotionDetectionSettingActivity,cameraSetVoice.errcode.toString())
                    }
                } else {
                    IOTApplication.showToast(2,this@MotionDetectionSettingActivity,this@MotionDetectionSettingActivity.getString(R.string.modificationFail))
                }
            }
        }
    }
}
