package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMosaic
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.settingMosaic.MosaicActivity
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings, DeviceManager.DeviceStateListener, DialogCallbackSettingList,
    DialogCallbackPowerWork {
    lateinit var binding: ActivityComSettingsBinding
    private val REQUEST_CODE = 0
    var screenFlipState = false
    private var permission = 1
    private var online: Int = 0
    var sn = ""
    private var sysVer: String? = null
    private var mcuVer: String? = null

    private fun setSystemAll(settingData: CameraDevInfoResponse) {
        // The update hint is considered only when the device is online and awake, and permission
        // is not 1.
        if (this.online == 1 && settingData.base.status == 1) {
            if (permission != 1) {
                // An updateType outside these four strings leaves the hint visibility unchanged.
                when (GlobalFlags.updateType) {
                    "bothUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "sysUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "mcuUpdate" -> binding.updateContext18.visibility = View.VISIBLE
                    "noneUpdate" -> binding.updateContext18.visibility = View.GONE
                }
            }
        } else {
            // Offline or dormant devices get the plain device-info heading instead.
            binding.sysAndUpdateText.text = getString(R.string.devInfo)
        }
        // Assigning the listener replaces any earlier one, so calling this method again does not
        // stack toggles.
        binding.sysAndUpdate.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) {
                binding.expandableSystemAll.collapse()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_down_24), null)
            } else {
                binding.expandableSystemAll.expand()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.baseline_keyboard_arrow_up_24), null)
            }
        }
        // A status other than 0 or 1 leaves the status text as it was.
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

        // Rows here are only ever made visible; a later call with a null field leaves the previous
        // row and text in place.
        if (online == 1 && settingData.net.iccid != null) {
            binding.iccid.visibility = View.VISIBLE
            binding.ICCIDRightText.text = settingData.net.iccid
        }
        // When offline, the SN held by this activity stands in for the device-reported one.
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
                // Kept for later use; it holds the last non-null value received.
                sysVer = settingData.base.sysVer
            }
            if (settingData.base.mcuVer != null) {
                binding.mcuVersion.visibility = View.VISIBLE
                binding.MCUVersionRightText.text = settingData.base.mcuVer
                mcuVer = settingData.base.mcuVer
            }
        }

        // With permission 1, the upgrade row and its click handler are never set up here.
        if (permission != 1) {
            if (GlobalFlags.updateType != "noneUpdate") {
                when (GlobalFlags.updateType) {
                    "bothUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                    "sysUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                    "mcuUpdate" -> binding.firmwareUpgradeSettingTextCenter.text = getString(R.string.has_new_version)
                }
                // The upgrade click handler is only attached when an update is pending.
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

    private fun setMosaicEnable(mosaic: CameraMosaic) {
        binding.mosaic.visibility = View.VISIBLE
        // A missing enable value counts as on; only an explicit 0 turns the switch off.
        binding.switch13.isChecked = mosaic.enable == null || mosaic.enable != 0
        changeSwitch(binding.switch13, binding.switch13.isChecked)

        binding.mosaicSetting.setOnClickListener {
            // The flag is set before MosaicActivity starts, which returns its result under
            // REQUEST_CODE.
            GlobalFlags.flag2 = true
            val intent = Intent(this, MosaicActivity::class.java)
            intent.putExtra("screenFlipState", screenFlipState)
            intent.putExtra("sn", sn)
            // Each mosaic field must be non-null when the row is tapped, or the click throws.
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
        // The listener is attached only after the initial isChecked and changeSwitch calls, so
        // loading the stored state does not fire it or write back to mosaic.enable.
        binding.switch13.setOnCheckedChangeListener { _, isChecked ->
            var switchStatus1 = 0
            if (isChecked){
                binding.expandableLayoutMosaic.expand()
                switchStatus1 = 1

            }else{
                binding.expandableLayoutMosaic.collapse()
            }
            // enable becomes 1 when checked and 0 otherwise.
            lifecycleScope.launch {
                mosaic.enable = switchStatus1
                changeSwitch(binding.switch13, isChecked)
            }
        }
    }

    private fun reqNewDevSysAndMCU() {

        // Dialog modes are bothUpdate → 2, sysUpdate → 0, mcuUpdate → 1; any other string does
        // nothing.
        when (GlobalFlags.updateType) {
            "bothUpdate" -> showUpdateVersionDialog(2)
            "sysUpdate" -> showUpdateVersionDialog(0)
            "mcuUpdate" -> showUpdateVersionDialog(1)
            "noneUpdate" -> IOTApplication.showToast(2, this, getString(R.string.NewFirmware))
        }
    }

}
