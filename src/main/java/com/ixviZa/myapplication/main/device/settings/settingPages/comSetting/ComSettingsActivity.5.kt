package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraRecord
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.otherSetting.OthersSetting
import com.ixviZa.myapplication.main.device.settings.settingDetection.DetectionActivity
import com.ixviZa.myapplication.main.device.settings.settingRecord.SettingRecordActivity
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,DeviceManager.DeviceStateListener,DialogCallbackSettingList,DialogCallbackPowerWork {
    var sn = ""
    private var baseModel = ""
    private var devName = ""
    var devAllData:CameraDevInfoResponse? = null
    private var permission:Int = 1
    private var sign:String? = null
    private var online = 0
    var configs: baseModelConfig? = null //设备配置信息
    lateinit var binding:ActivityComSettingsBinding
    var device:Device? = null
    var screenFlipState:Boolean = false //翻转状态
    var updateFlags:Boolean = false //判断是否首次进入并加载数据

    /**
     * Version and flip state refresh on every call. The remaining panels are bound only on the
     * first call after updateFlags is set, and stay bound until it is set again.
     */
    fun settingBindingData(settingData:CameraDevInfoResponse){
        getVersion(settingData)
        screenFlipState = settingData.video.rotate == 1
        // Later calls return here, so hindLoading runs only on that first pass.
        if(!updateFlags)
            return
        updateFlags = false //发生过更新一次则不再更新界面
        // Offline devices get no panels. permission 1, the default, limits the page to the update
        // prompt, battery and signal.
        if(online == 1){
            if(sign=="PushUp")
                startUpdate()
            if(settingData.base.batLevel!=null)
                setBaseBatLevel(settingData.base)
            if(settingData.net.strength!=null)
                setWifiSuYoI(settingData.net)
            if(permission != 1){
                setAlarmSetting(settingData)
                othersSetting()
                // The wake state comes from the cached device, not from settingData.
                if(device?.status!=null)//初始化设备是否在线的唤醒状态
                    setDevAwaken(device?.status)
                if(settingData.motion!=null)
                    setOSDAllSetting(settingData.motion)
                if(settingData.aov!=null){
                    binding.aovModel.visibility = View.VISIBLE
                    binding.aovModel.setOnClickListener {
                        // Same flag as in othersSetting, set before leaving this page.
                        GlobalFlags.flag2 = true
                        val intent = Intent(this, DetectionActivity::class.java)
                        intent.putExtra("sn",sn)
                        intent.putExtra("baseModel",baseModel)
                        // Reads devAllData when tapped, not settingData, so the newest data is
                        // passed. If devAllData is null the extra is left out.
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
                // Both OSD rows depend on the same osd block.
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
                // Reset is offered only when base.status is 1.
                if(settingData.base.status == 1)
                    setResetDev()
            }
        }
        hindLoading()
    }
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
    private fun startUpdate(){
        lifecycleScope.launch {
            // If the device has been removed, nothing is prompted or sent.
            device?:return@launch //设备已移除则NG
            // A missing power config counts as 0. For example, battery 19 with power 0 or no
            // config blocks the update, while battery 19 with power 1 goes on.
            val power = configs?.cameraConfig?.power ?: 0
            if(device!!.battery < 20 && power==0){//低电量提示
                IOTApplication.showDialog(
                    this@ComSettingsActivity,
                    R.string.update_fail,
                    R.string.update_power_error,
                    R.string.xml_changembl_btnY,
                    listener = { dialog, which ->  },
                    posi = null,
                    nuetr = null,
                    Color.BLACK,
                    Color.BLACK
                )
                return@launch
            }
            val title = getString(R.string.cardSDFragment1)
            val message = getString(R.string.firmwareUpgrade_warn)
            // Only a confirmed alert sends the firmware request.
            if( IOTApplication.showAlertExt(
                    this@ComSettingsActivity,
                    title,
                    message
                )
            )
                reqNewDevSysAndMCU()
        }
    }
    private fun setDevName(){
        binding.nameIcon.visibility = View.VISIBLE
        binding.devData.setOnClickListener{
            val activityInputDialog = ActivityInputDialogFragment(this,this)
            activityInputDialog.setDialogData(getString(R.string.xml_setting_title1),"changeDevName",devName)
            activityInputDialog.showDialog()
        }
    }
    private fun setRecordEnable(record:CameraRecord){
        // Power 0 shows the switch and power 1 shows the link to record settings. With no power
        // value neither row shows, but the switch is still bound.
        if(configs?.cameraConfig?.power == 0)
            binding.openRecord.visibility = View.VISIBLE
        if(configs?.cameraConfig?.power == 1){
            binding.openRecordSettingConstraintLayout.visibility = View.VISIBLE
            binding.openRecordSettingConstraintLayout.setOnClickListener {
                goToSettingRecord()
            }
        }
        val enable = record.enable
        // Only an explicit 0 means off, so a null enable shows as on.
        binding.openRecordSwitch.isChecked = enable == null || enable != 0
        var state = 0
        // The state is set before the listener is attached, so the initial value does not send an
        // update.
        changeSwitch(binding.openRecordSwitch,binding.openRecordSwitch.isChecked)
        binding.openRecordSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSwitch(binding.openRecordSwitch,isChecked)
            // The device takes 1 for on and 0 for off.
            state = if(isChecked) 1 else 0
            lifecycleScope.launch {
                recordEnableUpdate(this@ComSettingsActivity,state,isChecked,record)
            }
        }
    }
    private fun goToSettingRecord(){
        val intent = Intent(this,SettingRecordActivity::class.java)
        intent.putExtra("sn",sn)
        startActivity(intent)
    }
}
