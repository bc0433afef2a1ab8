package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.launch

class ComSettingsActivity: AppCompatActivity(),
    ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettingList,
    DialogCallbackPowerWork {

    var sn: String = ""

    /**
     * Last power value and mode applied successfully. Both start at 0, so selecting mode 0 with
     * value 0 before any change counts as unchanged and sends nothing.
     */
    private var oldPowerVal = 0
    private var oldPowerMode = 0
    private val powerDialogVal: JSONObject = JSONObject()
    lateinit var binding: ActivityComSettingsBinding
    lateinit var settingTextCenterPowerMode: TextView

    private var mac: String = ""
    private var model: String = ""
    private var baseModel: String = ""
    private lateinit var mcuVer: String
    private lateinit var sysVer: String
    var device: Device? = null

    /**
     * Reacts only to the "PowerWorkMode" selection; any other selection string is ignored.
     */
    override fun onDialogPowerWorkSelected(selection: String, type: Int, value: Int?) {
        if (selection.equals("PowerWorkMode")) {
            lifecycleScope.launch {
                // Nothing to do when the selected power mode and value are unchanged
                if (oldPowerMode == type && oldPowerVal == value) {
                    return@launch
                }
                // A null value skips the device call, so the response stays null and the failure
                // toast is shown.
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
                        // Cannot be null here, because a response exists only when value was
                        // non-null.
                        oldPowerVal = value!!
                        // Mode 1 always shows power_work02. Any other mode shows power_work06 at
                        // value 100 and power_work04 otherwise.
                        settingTextCenterPowerMode.text =
                            if (type == 1) getString(R.string.power_work02)
                            else {
                                if (value == 100) getString(R.string.power_work06)
                                else getString(R.string.power_work04)
                            }
                        // Stores the new power mode in the cached device record, copying the
                        // remaining fields from device.
                        CacheTools.updateDevice(
                            this@ComSettingsActivity, device!!.sn, device!!.baseModel, device!!.model, device!!.name,
                            device!!.charge, device!!.battery, device!!.strength, device!!.online,
                            device!!.mac, device!!.permission, device!!.sysVer, device!!.mcuVer,
                            null,
                            device!!.subState, type, device!!.channel, 1
                        )
                    } else {
                        // A nonzero errcode is shown to the user as its raw number.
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
     * Changes only the track tint, leaving the checked state alone: switch_open when checked,
     * dev_color when not.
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
     * Detaches the change listeners so that later programmatic isChecked updates do not trigger
     * their handlers.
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
