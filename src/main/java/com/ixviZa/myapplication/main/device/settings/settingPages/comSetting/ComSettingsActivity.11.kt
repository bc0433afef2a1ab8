package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings, DeviceManager.DeviceStateListener, DialogCallbackSettingList,
    DialogCallbackPowerWork {
    lateinit var binding: ActivityComSettingsBinding
    private lateinit var settingTextCenterLightMode: TextView
    private lateinit var settingTextCenterVoiceLanguage: TextView
    var configs: baseModelConfig? = null
    private var baseModel: String = ""

    /**
     * Shows the light section from the device status and wires the expand toggle, pilot lamp
     * switch, night-vision mode picker and, when present, the sensitivity bar.
     */
    private fun setLightSetting(status: CameraLight) {
        binding.lightSetting.visibility = View.VISIBLE
        binding.lightSetting.setOnClickListener {
            if (binding.expandableLight.isExpanded) {
                binding.expandableLight.collapse()
                binding.lightSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_down_24
                    ), null
                )
            } else {
                binding.expandableLight.expand()
                binding.lightSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24
                    ), null
                )
            }
        }
        // The checked state is set before the listener is attached, so showing the stored status
        // does not send an update back to the device.
        binding.pilotLampSwitch.isChecked = status.status != 0
        changeSwitch(binding.pilotLampSwitch, binding.pilotLampSwitch.isChecked)
        binding.pilotLampSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                updatePilotLamp(this@ComSettingsActivity, if (isChecked) 1 else 0, isChecked, status)
            }
        }
        settingTextCenterLightMode = binding.nightVisionModeSettingTextCenter
        settingTextCenterLightMode.visibility = View.VISIBLE
        // Modes 0 to 3 match the indices of the option list built on click. Any other value shows
        // the fallback label.
        settingTextCenterLightMode.text = when (status.mode) {
            0 -> getString(R.string.infrared)
            1 -> getString(R.string.whiteLight)
            2 -> getString(R.string.noneLight)
            3 -> getString(R.string.intelligent_fill_light)
            else -> getString(R.string.cardSDFragment7)
        }
        binding.nightVisionMode.setOnClickListener {
            // The order here must stay in step with the mode codes 0 to 3 used in the label
            // mapping above.
            val value = mutableListOf<String>()
            value.add(getString(R.string.infrared))
            value.add(getString(R.string.whiteLight))
            value.add(getString(R.string.noneLight))
            value.add(getString(R.string.intelligent_fill_light))
            // The IBZ683 model has its own light mode dialog regardless of power or channel
            if (baseModel == "IBZ683") {
                showNetworkDialog("IBZ683LightMode", value)
                return@setOnClickListener
            }
            // With configs null, power falls back to 0 and channel to 1, so neither condition
            // holds and the per-model dialog is chosen. Power 1 or channel 2 selects the
            // multi-screen light dialog, even for IBZ472.
            when ((configs?.cameraConfig?.power ?: 0) == 1 || (configs?.cameraConfig?.channel ?: 1) == 2) {
                true -> showNetworkDialog("MoreScreenLightMode", value)
                else -> {
                    if (baseModel == "IBZ472") {
                        showNetworkDialog("IBZ472LightMode", value)
                    } else {
                        showNetworkDialog("lightMode", value)
                    }
                }
            }
        }
        if (status.sens != null) {
            binding.lightSens.visibility = View.VISIBLE
            binding.lightSensSeekBar.visibility = View.VISIBLE
            binding.seekBarWarn.visibility = View.VISIBLE
            binding.lightSensSeekBar.progress = status.sens!!
            binding.lightSensSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // The update is sent once, when the drag ends, not on every progress step.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = seekBar.progress
                    lifecycleScope.launch {
                        updateLightSens(this@ComSettingsActivity, progress)
                    }
                }
            })
        }
    }

    /**
     * Shows the voice section with its expand toggle and language picker, then hands the volume
     * controls to changeVoice.
     */
    private fun setVoiceSetting(status: CameraVoice) {
        binding.voiceSetting.visibility = View.VISIBLE
        binding.voiceSetting.setOnClickListener {
            if (binding.expandableVoice.isExpanded) {
                binding.expandableVoice.collapse()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_down_24
                    ), null
                )
            } else {
                binding.expandableVoice.expand()
                binding.voiceSettingTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24
                    ), null
                )
            }
        }
        settingTextCenterVoiceLanguage = binding.cameraSpeechSettingTextRight
        // Only 0 maps to Chinese, and every other code shows English. Index 0 in the option list
        // below is Chinese to match.
        settingTextCenterVoiceLanguage.text = if (status.language == 0) {
            getString(R.string.Chinese)
        } else {
            getString(R.string.English)
        }
        binding.cameraSpeech.setOnClickListener {
            val value = mutableListOf<String>()
            value.add(getString(R.string.Chinese))
            value.add(getString(R.string.English))
            showNetworkDialog("voiceLanguage", value)
        }
        changeVoice(status)
    }

    private fun changeVoice(status: CameraVoice) {
        // The input-volume row is only revealed when the device reports inVol. Its listener is
        // attached either way.
        if (status.inVol != null) {
            binding.speechInVolume.visibility = View.VISIBLE
            binding.inVolSeekBar.visibility = View.VISIBLE
        }
        binding.speechOutVolSettingTextCenter.text = "${status.volume}%"
        // The progress is set before the listener is attached, so the initial value does not
        // trigger a label change or an update. A null volume puts the bar at 0.
        binding.outVolSeekBar.progress = status.volume ?: 0
        binding.outVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows the thumb while it is dragged, and the device is updated only
                // in onStopTrackingTouch.
                binding.speechOutVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                lifecycleScope.launch {
                    updateOutVolume(this@ComSettingsActivity, progress, status)
                }
            }
        })
        binding.speechIntVolSettingTextCenter.text = "${status.inVol}%"
        binding.inVolSeekBar.progress = status.inVol ?: 0
        binding.inVolSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.speechIntVolSettingTextCenter.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                lifecycleScope.launch {
                    updateInVolume(this@ComSettingsActivity, progress, status)
                }
            }
        })
    }

}
