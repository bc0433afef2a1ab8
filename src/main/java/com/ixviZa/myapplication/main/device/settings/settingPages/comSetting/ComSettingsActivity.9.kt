package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.main.device.management.shareDevice.ShareDeviceActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.launch
import kotlin.math.floor

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback, DialogCallbackSettings,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettingList, DialogCallbackPowerWork {

    private lateinit var binding: ActivityComSettingsBinding
    private var device: Device? = null
    private var intervalTimer = 0
    private var mcuVer: String? = null
    private var sysVer: String? = null
    private var sn: String = ""
    private var hourText: String = "00"
    private var minuteText: String = "00"
    private var AOVMode: JSONObject = JSONObject()
    private var baseModel = ""
    private var model = ""
    private var mac = ""

    // 显示时间选择对话框
    private fun showTimeDialog(settingTextCenter: TextView?) {
        // intervalTimer is in seconds. For example, 5400 gives inTime 90 minutes, which is hour 1
        // and minute 30.
        val inTime = intervalTimer / 60
        val hour = floor((inTime / 60).toDouble())
            .toInt() // 小时
        val minute = floor((inTime % 60).toDouble())
            .toInt() // 分钟

        val timePickerDialog = SelectedTimerDialog.newInstance(hour, minute)
        timePickerDialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // Pads to two digits, so 7 becomes "07".
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()
                println("Selected time: $hour:$minute")
                lifecycleScope.launch {
                    // Converts the pick back to seconds, so 1:30 becomes 5400.
                    onTimeSelectedUpdate(hour * 3600 + minute * 60, settingTextCenter, hour, minute)
                }
            }
        })
        timePickerDialog.show(supportFragmentManager, "TimerDialog")
    }

    // 在时间选择回调中设置UI
    private fun onTimeSelectedUpdate(
        inTimer: Int, settingTextCenter: TextView?, hour: Int?, minute: Int?
    ) {
        binding.limitTimerRightRoot.visibility = View.VISIBLE
    }

    // 修改提交订阅
    private fun setSubscribeModify(state: Int, interval: Int, switch: SwitchCompat) {
        lifecycleScope.launch {
            val deviceSubscribeModify = ApiTools.deviceSubscribeModify(this@ComSettingsActivity, sn, state, interval)
            // A response with no error counts as success, and the new subscribe state is written
            // into the cached device.
            if (deviceSubscribeModify?.error == null) {
                IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationSuccess))
                // This needs device to be set before the call, since every field is read with !!.
                CacheTools.updateDevice(
                    this@ComSettingsActivity,
                    device!!.sn,
                    device!!.baseModel,
                    device!!.model,
                    device!!.name,
                    device!!.charge,
                    device!!.battery,
                    device!!.strength,
                    device!!.online,
                    device!!.mac,
                    device!!.permission,
                    device!!.sysVer,
                    device!!.mcuVer,
                    null,
                    state,
                    device!!.status,
                    device!!.channel,
                    1,
                )
            } else {
                IOTApplication.showToast(0, this@ComSettingsActivity, deviceSubscribeModify?.error!!.code.toString())
                // On failure the switch goes back to its previous position: a rejected enable
                // (state 1) unchecks it, and a rejected disable checks it.
                if (state == 1) switch.isChecked = false
                else switch.isChecked = true
            }
        }
    }

    private fun setMigrantFamily() {
        val mirrationGroupRoot = binding.migrationGrouping
        mirrationGroupRoot.visibility = View.VISIBLE
        mirrationGroupRoot.setOnClickListener {
            GlobalFlags.setFlag2(false)
            val intent = Intent(this, FamilyManagementActivity::class.java)
            intent.putExtra("pageType", "dev")
            intent.putExtra("sn", sn)
            startActivity(intent)
        }
    }

    // 处理分享设备相关设置
    private fun setShareDev() {
        val shareDevRoot = binding.shareDev
        shareDevRoot.visibility = View.VISIBLE
        shareDevRoot.setOnClickListener {
            val intent = Intent(this@ComSettingsActivity, ShareDeviceActivity::class.java)
            intent.putExtra("sn", device?.sn)
            intent.putExtra("name", device?.name)
            startActivity(intent)
        }
    }

    // 更改AOV模式
    private fun changeAOVMode(type: String) {
        // A missing key gives a null string, and Kotlin's toBoolean reads null as false, so an
        // empty AOVMode starts with every flag off.
        var people = AOVMode.getString("people").toBoolean()
        var car = AOVMode.getString("car").toBoolean()
        var animal = AOVMode.getString("animal").toBoolean()
        // Only the named flag is flipped. The other two are sent again unchanged, because the
        // whole mask is written in one request.
        when (type) {
            "people" -> {
                people = !people
            }
            "car" -> {
                car = !car
            }
            "animal" -> {
                animal = !animal
            }
            else -> {
                // Any other type returns here, before any request is sent.
                return
            }
        }

        // Packs the three flags into a bit mask: people is bit 0, car bit 1, animal bit 2. With
        // people and animal on and car off this gives 1 + 4 = 5.
        val byteData = (if (people) 1 else 0) + ((if (car) 1 else 0) * 2) + ((if (animal) 1 else 0) * 4)

        lifecycleScope.launch {
            val uPDATE = CameraTools.detectionUPDATE(
                this@ComSettingsActivity, sn, null, null, byteData, null, null, null
            )

            val errcode = uPDATE?.errcode
            if (uPDATE != null && errcode != null && errcode == 0) {
                IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationSuccess))
                // AOVMode is updated only after errcode 0. After a failure it keeps the old
                // values, so the next tap toggles from the state the device still has.
                AOVMode.put("people", people)
                AOVMode.put("car", car)
                AOVMode.put("animal", animal)
            } else {
                if (uPDATE != null) {
                    IOTApplication.showToast(1, this@ComSettingsActivity, uPDATE.errcode.toString())
                } else {
                    IOTApplication.showToast(2, this@ComSettingsActivity, getString(R.string.modificationFail))
                }
            }
        }
    }
}
