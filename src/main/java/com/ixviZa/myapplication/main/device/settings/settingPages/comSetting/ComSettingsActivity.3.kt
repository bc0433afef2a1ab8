package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotion
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DeviceManager.DeviceStateListener, DialogCallbackSettingList, DialogCallbackPowerWork,
    DialogCallbackSettings{
    // <editor-fold desc="變量區域">
    // 使用綁定類
    lateinit var binding: ActivityComSettingsBinding
    var configs: baseModelConfig? = null//设置值更新专属
    private var warnCheckJob: Job?=null//告警返回协程
    // SN
    var sn = ""
    // <editor-endregion>

    // 開啟關閉相機
    private fun setDevAwaken(devAwakeState:Int?){
        // 隐藏或显示机型根据设备类型与更新数据
        if (GlobalFlags.forcedShutdown&&!(configs?.cameraConfig?.power == 0)){
            // The row appears only when forcedShutdown is set and power is not 0. A null power
            // still shows it.
            binding.openCamera.visibility = View.VISIBLE
            var radio = 0
            // 一开始如果获取值是错误的，初始化给有值默认开启
            binding.openCameraSwitch.setChecked((devAwakeState == null ) || devAwakeState!=0)
            changeSwitch(binding.openCameraSwitch,binding.openCameraSwitch.isChecked)
            // The listener is attached only after the initial state is set, so restoring the saved
            // state never sends a wake or sleep command. Only a user toggle triggers
            // setDevAwakenCoroutine.
            binding.openCameraSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeSwitch(binding.openCameraSwitch,isChecked)
                lifecycleScope.launch { setDevAwakenCoroutine(isChecked,radio,this@ComSettingsActivity,devAwakeState) }
            }
        }
    }

    // 刪除影片
    private fun toDeleteVideo(){
        lifecycleScope.launch {
            val result = IOTApplication.permissiomPopup(this@ComSettingsActivity, getString(R.string.cardSDFragment1),getString(R.string.confirmDeleteDev),getString(R.string.xml_changembl_btnN),  getString(R.string.xml_changembl_btnY),"center")
            if (!result){
                return@launch
            }
            val unbindDevice = ApiTools.deviceDelete(this@ComSettingsActivity,sn)
            // A null result ends here with no alert and no hindLoading call.
            if (unbindDevice == null)return@launch
            // A finishing activity or a cancelled coroutine is reported the same way as a server
            // error.
            if (unbindDevice?.error != null || isFinishing || !isActive) {
                // The exact server message "Unsupported operation" gets the unbind-specific text.
                // Any other error shows the generic delete failure.
                val msg = if ( unbindDevice.error?.message == "Unsupported operation"){
                    getString(R.string.unbind_operation_fail)
                }else{
                    getString(R.string.delete_fail)
                }
                IOTApplication.showAlert(this@ComSettingsActivity,getString(R.string.cardSDFragment1),msg)
                hindLoading()
                return@launch}
            hindLoading()
            // Local video storage is cleared off the main thread, and only after the server delete
            // succeeded.
            launch(Dispatchers.IO) {clearVideoStorage(this@ComSettingsActivity)  }
        }
    }
    // 確認是否需要更新
    private fun getVersion(settingData: CameraDevInfoResponse){
        var obtainFirmwareUpdate  = ""
        lifecycleScope.launch {
            val obtainFirmware = ApiTools.deviceFwInfo(this@ComSettingsActivity,sn)
            // Only a null response resets updateType to "noneUpdate". An error response keeps the
            // previous updateType, and setSystemAll still runs.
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
                // Flags combine. If both the sys and the MCU checks pass, the result is
                // "bothUpdate". If only the MCU check passes, it is "mcuUpdate".
                obtainFirmwareUpdate = if (obtainFirmwareUpdate == "noneUpdate"){
                    "mcuUpdate"
                }else{
                    "bothUpdate"
                }
            }
            // Written before setSystemAll, so on this path it runs with the fresh value.
            GlobalFlags.updateType = obtainFirmwareUpdate
            // 設置默認值和判斷MCU是否需要更新
            setSystemAll(settingData)
        }
    }
    // 生命周期狀態
    override fun onDestroy() {
        super.onDestroy()
        (warnCheckJob)?.cancel()
        warnCheckJob = null
    }

    // OSD默認狀態設定
    private fun setOSDAllSetting(motion: CameraMotion) {
        // 根据值来判断是否隐藏
        if ( motion?.enable == null){
            // With enable null, the section collapses and OSDSettingAllBut keeps whatever
            // visibility it had.
            binding.intrusionDetectionSensitivity.collapse()
            return
        }
        binding.OSDSettingAllBut.visibility = View.VISIBLE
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
            lifecycleScope.launch { setOSDAllSettingCoroutine(this@ComSettingsActivity,dataMotion,motion,isChecked) }
        }

    }

}
