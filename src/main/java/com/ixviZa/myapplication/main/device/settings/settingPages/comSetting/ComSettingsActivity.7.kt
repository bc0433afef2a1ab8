package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraPower
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogPowerWorkFragment
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings, DeviceManager.DeviceStateListener, DialogCallbackSettingList, DialogCallbackPowerWork {
    lateinit var binding: ActivityComSettingsBinding

    var sn= ""

    private var powerDialogVal: JSONObject = JSONObject()
    private var oldPowerMode: Int = 0
    private var oldPowerVal: Int = 0
    var device: Device? = null
    private var powerDialog: DialogPowerWorkFragment? = null
    lateinit var settingTextCenterPowerMode: TextView

    /**设置显示的时间*/
    private fun setOSDShowDate(osd: CameraOSD) {
        binding.dateDisplay.visibility = View.VISIBLE
        // A missing showDate counts as shown; only an explicit 0 turns the switch off.
        binding.dateDisplaySwitch.isChecked = osd.showDate == null || osd.showDate?.toInt() != 0
        // The state is set before the listener is attached, so loading the current value never
        // sends an update to the camera.
        changeSwitch(binding.dateDisplaySwitch, binding.dateDisplaySwitch.isChecked)

        var isDisplay = 0
        // Each call replaces the previous listener; every toggle sends 1 for on or 0 for off.
        binding.dateDisplaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isDisplay = when (isChecked) {
                true -> 1
                false -> 0
            }
            lifecycleScope.launch { updateOsdShowDate(this@ComSettingsActivity, isDisplay, isChecked, osd) }
        }
    }

    /**电源工作模式切换*/
    private fun setPowerMode(power: CameraPower) {
        binding.powerSupplyMode.visibility = View.VISIBLE
        settingTextCenterPowerMode = binding.powerSupplyModeTextCenter
        settingTextCenterPowerMode.visibility = View.VISIBLE
        // A known powerVal selects the percentage dialog. Otherwise only the two-choice list is
        // offered.
        if (power.powerVal != null) {
            // Mode 1 takes priority; with another mode, a powerVal of exactly 100 gets its own
            // label.
            settingTextCenterPowerMode.text = if (power.mode == 1) getString(R.string.power_work02)
            else if (power.powerVal == 100) getString(R.string.power_work06)
            else getString(R.string.power_work04)
            oldPowerVal = power.powerVal ?: 0
            // The same powerDialogVal object is passed to every dialog opened from this row.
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

        // The mode must be non-null, or this throws after both click handlers are already set.
        oldPowerMode = power.mode!!
    }

    /** 重置设备 */
    private fun setResetDev() {
        binding.ResetDev.visibility = View.VISIBLE
        binding.ResetDev.setOnClickListener {
            lifecycleScope.launch {
                resetDevice(this@ComSettingsActivity)
            }
        }

    }

    // Asks for confirmation, then factory-resets the camera and optionally removes it afterwards
    internal fun restoring(removeVideo: Boolean) {
        lifecycleScope.launch {
            // Nothing is reset unless the user confirms the warning.
            if (!IOTApplication.permissiomPopup(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                    this@ComSettingsActivity.getString(R.string.dialog_warn),
                    this@ComSettingsActivity.getString(R.string.xml_changembl_btnN),
                    this@ComSettingsActivity.getString(R.string.xml_changembl_btnY), "center")) return@launch
            showLoading()
            val result = CameraTools.cameraRESET(this@ComSettingsActivity, sn)
            // A null result counts as a failure, the same as a non-zero errcode.
            if (result != null && result.errcode == 0) {
                removeSwitchLister()
                GlobalFlags.flag1 = false
                // When removal was requested, it goes ahead whether or not the reset succeeded.
                if (removeVideo) toRemoveVideo(false)
                else {
                    IOTApplication.showAlert(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                        this@ComSettingsActivity.getString(R.string.factoryDataResetSuccess))
                    // These flags are raised only after a successful reset without removal.
                    GlobalFlags.resetIndex = true
                    GlobalFlags.resetSetting = true
                }
            } else {
                if (removeVideo) toRemoveVideo(false)
                else {
                    IOTApplication.showAlert(this@ComSettingsActivity, this@ComSettingsActivity.getString(R.string.cardSDFragment1),
                        this@ComSettingsActivity.getString(R.string.factoryDataResetFail))
                    // A failed reset still closes this screen with RESULT_OK and no transition
                    // animation.
                    val intent = Intent()
                    this@ComSettingsActivity.setResult(Activity.RESULT_OK, intent)
                    this@ComSettingsActivity.overridePendingTransition(0, 0)
                    this@ComSettingsActivity.finish()
                    this@ComSettingsActivity.hindLoading()
                }
            }
        }
    }

    private fun toRemoveVideo(hasWarn: Boolean) {
        // Permission 0 shows the stripping confirmation; any other value, or no device, shows the
        // delete confirmation.
        val msgID = if (device?.permission == 0) R.string.confirmStrippingEquipment else R.string.confirmDeleteDev
        lifecycleScope.launch {
            removeVideoConfirm(hasWarn, this@ComSettingsActivity, msgID)
        }
    }

    /**设备重启*/
    private fun setReLoad() {
        binding.settingListView21.setOnClickListener {
            lifecycleScope.launch {
                reloadSetting(this@ComSettingsActivity)
            }
        }
    }

    internal fun devReLoading() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogView.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogView)
        // The restart dialog cannot be dismissed by back or outside taps.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        // The width is applied after show(), and 200 dp is converted to pixels for this screen.
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = ExtendTools.dpToPx(this, 200)
        dialog.window?.attributes = layoutParams

        loadingText.text = getString(R.string.DevRestarting)
        // The label and dialog are handed on so the restart flow can update and close them.
        startDevReLoad(loadingText, dialog)
    }

}
