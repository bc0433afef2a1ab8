package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.distributionNetwork.NetOnlineActivity
import kotlinx.coroutines.launch

/**
 * Settings screen for one camera. Receives selections from the list and input dialogs, sends them
 * to the device through CameraTools, and updates the matching label.
 */
class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,
    DeviceManager.DeviceStateListener, DialogCallbackSettingList,
    DialogCallbackPowerWork {
    lateinit var binding: ActivityComSettingsBinding
    /**
     * Every camera command and network-setup intent carries this serial number.
     */
    private var sn = ""
    private var cameraIP = ""
    private var token = ""
    private var rootPath: String = ""
    /**
     * Must be assigned before a "voiceLanguage" result arrives, or the label update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingTextCenterVoiceLanguage: TextView
    /**
     * Every branch except the network ones calls selectedValue.toInt(), so a non-numeric value
     * throws NumberFormatException before any request is sent.
     */
    override fun onDialogSelected(selectedValue: String, type: String) {

        when (type) {

            "powerMode" -> {
                // Values other than 0 and 1 are passed on as -1. The raw selectedValue is also
                // forwarded unchanged.
                val mode: Int = when (selectedValue.toInt()) {
                    0 -> 0
                    1 -> 1
                    else -> -1 // 无效
                }
                // Launched in lifecycleScope, so the request is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    onDialogSelected2(mode, this@ComSettingsActivity, selectedValue)
                }

            }

            "ReplacementNetwork" -> {

                // The two paths set different GlobalFlags and pass onlineStatus 1 (online) or 0
                // (offline). Any other value does nothing.
                if (selectedValue == "ONLineNet") {
                    GlobalFlags.flag2 = true
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("onlineStatus", 1)
                    startActivity(intent)
                } else if (selectedValue == "OFFLineNet") {
                    GlobalFlags.oFFLineNet = false
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("onlineStatus", 0)
                    startActivity(intent)
                }
            }
            "ReplacementNetworkOff" -> {

                // Same as the "OFFLineNet" path, but without checking selectedValue.
                GlobalFlags.oFFLineNet = false
                val intent = Intent(this, NetOnlineActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("onlineStatus", 0)
                startActivity(intent)
            }

            "MoreScreenAlarmType" -> {
                when (type) {
                    "MoreScreenAlarmType" -> {

                        // Values outside 0..2 become null. Only the alarm-type argument is
                        // non-null in the call below.
                        val alarmType = selectedValue.toInt().let {
                            when (it) {
                                0 -> 0  // Default
                                1 -> 1  // People
                                2 -> 2  // Dog
                                else -> null  // Invalid value
                            }
                        }

                        lifecycleScope.launch {
                            val result = CameraTools.cameraSetVoice(
                                this@ComSettingsActivity,
                                sn,
                                null,
                                null,
                                null,
                                alarmType,
                                null
                            )

                            // A null result and a non-zero errcode are reported differently. A
                            // non-zero errcode shows the raw code with toast type 1, and null
                            // shows modificationFail with type 2.
                            result?.let {
                                if (it.errcode == 0) {
                                    IOTApplication.showToast(
                                        2,
                                        this@ComSettingsActivity,
                                        getString(R.string.modificationSuccess)
                                    )
                                    // The label is derived from selectedValue again. An
                                    // out-of-range value shows cardSDFragment7 even though the
                                    // device reported success.
                                    binding!!.alarmTypeRightText.text = when (selectedValue.toInt()) {
                                        0 -> getString(R.string.alarm_type_default)
                                        1 -> getString(R.string.alarm_type_people)
                                        2 -> getString(R.string.alarm_type_dog)
                                        else -> getString(R.string.cardSDFragment7)
                                    }
                                } else {
                                    IOTApplication.showToast(
                                        1,
                                        this@ComSettingsActivity,
                                        it.errcode.toString()
                                    )
                                }
                            } ?: run {
                                IOTApplication.showToast(
                                    2,
                                    this@ComSettingsActivity,
                                    getString(R.string.modificationFail)
                                )
                            }
                        }
                    }
                }
            }

            "voiceLanguage" -> {
                // Values outside 0..1 become null before being sent.
                val language = selectedValue.toInt().let {
                    when (it) {
                        0 -> 0  // Chinese
                        1 -> 1  // English
                        else -> null  // Invalid value
                    }
                }
                lifecycleScope.launch {
                    val result = CameraTools.cameraSetVoice(
                        this@ComSettingsActivity,
                        sn,
                        null,
                        language,
                        null,
                        null,
                        null
                    )

                    result?.let {
                        if (it.errcode == 0) {
                            IOTApplication.showToast(
                                2,
                                this@ComSettingsActivity,
                                getString(R.string.modificationSuccess)
                            )
                            // Any value other than 0 shows English.
                            settingTextCenterVoiceLanguage.text =if ( selectedValue.toInt() == 0 ) getString(
                                R.string.Chinese
                            ) else getString(
                                R.string.English
                            )
                        } else {
                            IOTApplication.showToast(
                                1,
                                this@ComSettingsActivity,
                                it.errcode.toString()
                            )
                        }
                    } ?: run {
                        IOTApplication.showToast(
                            2,
                            this@ComSettingsActivity,
                            getString(R.string.modificationFail)
                        )
                    }
                }
            }
            "lightMode","MoreScreenLightMode","MoreScreenLightModeV2","IBZ472LightMode","IBZ683LightMode" -> {
                // Values outside 0..3 become null. Only the light-mode argument is non-null in the
                // call below.
                val lightMode = selectedValue.toInt().let {
                    when (it) {
                        0 -> 0  // 红外
                        1 -> 1  // 白光
                        2 -> 2  // 黑光
                        3 -> 3  // 智能补光
                        else -> null  // 无效的值
                    }
                }

                lifecycleScope.launch {
                    val result = CameraTools.cameraSetLight(
                        this@ComSettingsActivity,
                        sn,
                        null,
                        lightMode,
                        null,
                        null
                    )

                    result?.let {
                        when (it.errcode) {
                            0 -> {
                                IOTApplication.showToast(
                                    2,
                                    this@ComSettingsActivity,
                                    getString(R.string.modificationSuccess)
                                )
                                // The label is keyed on lightMode, not selectedValue, so a null
                                // mode falls through to cardSDFragment7.
                                binding!!.nightVisionModeSettingTextCenter.text = when (lightMode) {
                                    0 -> getString(R.string.infrared)
                                    1 -> getString(R.string.whiteLight)
                                    2 -> getString(R.string.noneLight)
                                    3 -> getString(R.string.intelligent_fill_light)
                                    else -> getString(R.string.cardSDFragment7) // 无效的值
                                }
                            }

                            else -> {
                                IOTApplication.showToast(
                                    1,
                                    this@ComSettingsActivity,
                                    it.errcode.toString()
                                )
                            }
                        }
                    }
                        ?: run {
                            IOTApplication.showToast(
                                2,
                                this@ComSettingsActivity,
                                getString(R.string.modificationFail)
                            )
                        }
                }
            }

            "osdDateLocation" -> {
                // Only the label changes here, and no request is sent. Any index outside 0..5
                // shows notSetting. The same mapping is repeated in onDialog.
                binding!!.showDateLocTextRight.text = when (selectedValue.toInt()) {
                    0 -> getString(R.string.topLeft)       // 左上角
                    1 -> getString(R.string.topCenter)     // 顶部居中
                    2 -> getString(R.string.topRight)      // 右上角
                    3 -> getString(R.string.bottomLeft)    // 左下角
                    4 -> getString(R.string.bottomCenter)  // 底部居中
                    5 -> getString(R.string.bottomRight)   // 右下角
                    else -> getString(R.string.notSetting)  // 关闭
                }
            }

        }

    }
// 显示网络设置对话框
fun showNetworkDialog(
    type: String,
    valueData: List<String>,
) {

    // This activity is passed as the callback, so the chosen item is reported back through its
    // dialog callback with the same type string.
    val dialog = DialogSettingListFragment()
    dialog.setDialogData(type, valueData, this)
    dialog.show(supportFragmentManager, "SettingListDialog")
}
    /**
     * Only "osdDateLocation" is handled. Other types are ignored.
     */
    override fun onDialog(value: String, type: String) {
        when(type) {
            "osdDateLocation"->{
                // Same mapping as in onDialogSelected. Indexes 0..5 map to the six positions, and
                // anything else shows notSetting.
                binding!!.showDateLocTextRight.text = when (value.toInt()) {
                    0 -> getString(R.string.topLeft)       // 左上角
                    1 -> getString(R.string.topCenter)     // 顶部居中
                    2 -> getString(R.string.topRight)      // 右上角
                    3 -> getString(R.string.bottomLeft)    // 左下角
                    4 -> getString(R.string.bottomCenter)  // 底部居中
                    5 -> getString(R.string.bottomRight)   // 右下角
                    else -> getString(R.string.notSetting)  // 关闭
                }
            }
        }
    }

}
