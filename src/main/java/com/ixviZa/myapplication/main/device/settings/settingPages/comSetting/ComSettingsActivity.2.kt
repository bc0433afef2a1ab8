package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.SettingListActivity
import com.ixviZa.myapplication.main.device.settings.UpdateVersionDialogFragment
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComSettingsActivity : AppCompatActivity(),
    ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettingList,
    DialogCallbackPowerWork {
    internal lateinit var binding: ActivityComSettingsBinding
    private val TAG = this::class.simpleName.toString()
    internal var sn = ""
    internal var device: Device? = null
    private var baseModel = ""
    private var model = ""
    private var online = 0
    private var sysVer: String? = null
    private var mcuVer: String? = null
    internal var configs: baseModelConfig? = null
    private var permission = 1
    internal var fromMasaic = false
    private var warnCheckJob: Job? = null
    internal var devAllData: CameraDevInfoResponse? = null

    private fun resetDataItem() {
        // The !! throws if no config matches baseModel. The checks below still guard cameraConfig
        // and its fields.
        configs = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)!!
        if (configs != null) {
            if (configs!!.cameraConfig != null) {
                if (configs!!.cameraConfig!!.mobile == 0 && permission != 1) {
                    setYunSavePay()
                }
            }
        }

        setOSDMessige()
        if (online == 0) {
            getDevInfo()
        }
        // permission 1 never gets the WiFi or reload entries. Its mosaic and voice sections are
        // hidden at the end.
        if (permission != 1) {
            if (configs?.cameraConfig?.wifi == true) {
                setWifiSet()
            }
            setReLoad()
        }
        // Only permission 0 may share, move or rename the device, and its button strips the device
        // instead of deleting it.
        if (permission == 0) {
            setShareDev()
            setMigrantFamily()
            setDevName()
        }
        if (permission != 0) {
            binding.removeVideoBtn.visibility = View.VISIBLE
            binding.removeVideoBtn.text = getString(R.string.deleteDev)
            binding.removeVideoBtn.setOnClickListener {
                // When offline, the click only shows a notice and returns, so no delete is
                // attempted.
                if (!ApiTools.isNetworkAvailable(this)) {
                    lifecycleScope.launch(Dispatchers.Main) { notifyNoNetworkDelete(this@ComSettingsActivity) }
                    return@setOnClickListener
                }
                toDeleteVideo()
            }
        } else {
            binding.removeVideoBtn.text = getString(R.string.strippingEquipment)
            binding.removeVideoBtn.visibility = View.VISIBLE
            binding.removeVideoBtn.setOnClickListener {
                if (!ApiTools.isNetworkAvailable(this)) {
                    lifecycleScope.launch(Dispatchers.Main) { notifyNoNetworkStrip(this@ComSettingsActivity) }
                    return@setOnClickListener
                }
                // Devices with both power and mobile set to 0 are restored. All others go through
                // toRemoveVideo.
                if (configs?.cameraConfig?.power == 0 && configs?.cameraConfig?.mobile == 0) {
                    restoring(true)
                } else {
                    toRemoveVideo(true)
                }
            }
        }
        if (permission == 1) {
            binding.line3.visibility = View.GONE
            binding.expandableLayoutMosaic.visibility = View.GONE
            binding.line4.visibility = View.GONE
            binding.expandableVoice.visibility = View.GONE
            binding.settingListView21.visibility = View.GONE
        }

    }

    private fun setYunSavePay() {
        binding.settingListView5.visibility = View.VISIBLE
        binding.settingListView5.setOnClickListener {
            // Setting flag2 first stops onStop from ending the wake-up process while
            // SettingListActivity covers this screen.
            GlobalFlags.flag2 = true
            val intent = Intent(this, SettingListActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("type", "payYunSave")
            startActivity(intent)
        }
    }

    private fun showUpdateVersionDialog(module: Int) {
        // Both versions must be known. Otherwise dialog is null and nothing is shown.
        val dialog = if (sysVer != null && mcuVer != null) {
            UpdateVersionDialogFragment.newInstance(sn, module, model, sysVer!!, mcuVer!!)
        } else {
            null
        }
        // onStop skips stopWakeUpProcess while flag2 is true, so the process keeps running behind
        // the dialog. The flag is set even when no dialog is built.
        GlobalFlags.flag2 = true
        dialog?.show(supportFragmentManager, "UpdateVersionDialog")
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
        LogUtil.d(TAG, "onWakeupStatus: Wakeup successful in $elapsedTime ms")
        warnCheckJob?.cancel()
        warnCheckJob = null
        var retryCount = 0
        // flag1 lets only the first successful wake-up launch wakeupRetry, with the count starting
        // at 0. Later successes just cancel warnCheckJob.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag1 = true
            lifecycleScope.launch(Dispatchers.Main) { wakeupRetry(retryCount, this@ComSettingsActivity) }
        }

    }

    override fun onWakeupFailed() {
        LogUtil.d("onWakeupStatus", "Wakeup failed")
    }

    private fun showLoading() {
        // Posted to Main so it can be called from any thread.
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

    override fun onDeviceStandby() {
        // A standby device is woken again only when this screen was opened with fromMasaic set.
        if (fromMasaic) {
            DeviceManager.startWakeUpProcess(this, sn, this)
        }
    }

    override fun onStop() {
        super.onStop()
        warnCheckJob?.cancel()
        warnCheckJob = null
        // Only stops the wake-up process when no settings page or dialog opened from here has set
        // flag2.
        if (!GlobalFlags.flag2) {
            DeviceManager.stopWakeUpProcess(this, sn)
        }
    }

    private fun resetSetting() {
        lifecycleScope.launch {
            // Both !! throw if device is null or no info comes back. Video settings are redrawn on
            // Main, and only when video data is present.
            devAllData = CameraTools.devInfo(this@ComSettingsActivity, device!!.sn)!!
            if (devAllData?.video != null) {
                withContext(Dispatchers.Main) {
                    resetSettingVideo(this@ComSettingsActivity)
                }
            }
        }
    }

    private fun setWifiSet() {
        binding.changeWifi.visibility = View.VISIBLE
        binding.changeWifi.setOnClickListener {
            val data = ArrayList<String>()
            // The online option is offered only when online is 1. The offline option is always
            // listed.
            if (online == 1) data.add(getString(R.string.onlineChangeWifi))
            data.add(getString(R.string.offlineChangeWifi))

            showNetworkDialog(if (online == 1) "ReplacementNetwork" else "ReplacementNetworkOff", data)
        }
    }

}
