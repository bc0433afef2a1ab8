package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(),
    ActivityInputDialogFragment.DialogCallback,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettings, DialogCallbackSettingList, DialogCallbackPowerWork {

    private lateinit var binding: ActivityComSettingsBinding
    private var device: Device? = null

    private var mcuVer: String? = null
    private var sysVer: String? = null
    private var sn = ""
    private var baseModel = ""
    private var model = ""
    private var devName = ""
    private var mac = ""

    private fun deviceRename(sn: String, name: String) {
        lifecycleScope.launch {
            val result = ApiTools.deviceRename(
                this@ComSettingsActivity,
                sn,
                name
            )
            // A null result or one carrying an error leaves the local name, title and cache
            // unchanged.
            if (result != null && result.error == null) {
                // The rename call suspends, so the activity may have started finishing meanwhile;
                // views and the cache are touched only if it is still live.
                if (isFinishing || !isActive) return@launch
                IOTApplication.showToast(
                    2,
                    this@ComSettingsActivity,
                    getString(R.string.modificationSuccess)
                )
                GlobalFlags.resetIndex = true
                devName = name
                binding.settingTitle.text = devName
                // The cached device is rewritten with the new name, and every other field is
                // copied from the current device.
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

    override fun onDialog(data: JSONObject, type: String) {
        // Only "changeDevName" is handled; other dialog types are ignored. The rename uses the
        // activity's current sn.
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

    private fun setAlarmSetting(settingData: CameraDevInfoResponse) {
        // The alarm section is set up only when both light and voice data are present; otherwise
        // its visibility is left as it was.
        if (settingData.light == null || settingData.voice == null)return
        binding.alarmSetting.visibility = View.VISIBLE
        // Each tap toggles the panel, with the arrow pointing down when collapsed and up when
        // expanded.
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

        // A missing alarmFlash counts as on (1), and any nonzero value counts as on.
        binding.alarmFlashLampSwitch.isChecked = (settingData.light?.alarmFlash ?: 1) != 0
        changeSwitch(binding.alarmFlashLampSwitch, binding.alarmFlashLampSwitch.isChecked)
        // The listener is attached after the initial state is set, so showing the device's value
        // does not send an update.
        binding.alarmFlashLampSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                updateAlarmFlashLamp(
                    this@ComSettingsActivity,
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
                updateAlarmSwitch(
                    this@ComSettingsActivity,
                    if (isChecked) 1 else 0,
                    isChecked,
                    settingData
                )
            }
        }
        // The type row appears only when the device reports alarmType; codes other than 0, 1 and 2
        // show a fallback label.
        if (settingData.voice?.alarmType != null) {
            binding.alarmType.visibility = View.VISIBLE
            binding.alarmTypeRightText.text = when (settingData.voice!!.alarmType) {
                0 -> getString(R.string.alarm_type_default)
                1 -> getString(R.string.alarm_type_people)
                2 -> getString(R.string.alarm_type_dog)
                else -> getString(R.string.cardSDFragment7)
            }
            binding.alarmType.setOnClickListener {
                // The list order mirrors the 0/1/2 labels used for the current type above.
                val list = arrayListOf<String>().apply {
                    add(getString(R.string.alarm_type_default))
                    add(getString(R.string.alarm_type_people))
                    add(getString(R.string.alarm_type_dog))
                }
                showNetworkDialog("MoreScreenAlarmType", list)
            }
        }
    }
}
