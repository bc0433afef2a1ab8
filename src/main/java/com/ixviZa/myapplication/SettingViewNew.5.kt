package com.ixviZa.myapplication

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Settings screen for one device. devOn decides whether rows are filled from the device JSON (1)
 * or from locally held values (any other value).
 */
class SettingViewNew : AppCompatActivity(), DialogCallback {
    private var devOn = 0
    var sn: String? = null
    lateinit var binding: ActivitySettingViewNewBinding
    /**
     * Cached from the last online render so an offline render can still show the versions. Null
     * until an online render has run.
     */
    private var SYSVer: String? = null
    private var MCUVer: String? = null
    private lateinit var settingTextCenterVoiceLanguage: TextView
    /**
     * SupervisorJob keeps one failing launch from cancelling the others. The IO dispatcher means
     * view updates from these coroutines must go through runOnUiThread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Light switch listener: builds the DENGGUANG command for the new state and hands it to a coroutine.
    private fun onLightSwitchChanged(s: Switch, lightJson: JSONObject, button: CompoundButton, isChecked: Boolean) {
        // The two branches differ only in status: 1 when checked, 0 when not.
        val cmd = if (isChecked) {
            JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("status", 1).toString()
        } else {
            JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("status", 0).toString()
        }
        coroutineScope.launch {
            // The status is read back from the command string, so lightJson only ever gets 1 or 0
            // here.
            lightJson.put("status", JSONObject(cmd).getInt("status"))
            // This runs off the main thread, so the switch is updated on the UI thread.
            runOnUiThread { s.isChecked = isChecked }
        }
    }

    private fun setVoiceSetting(voice: Any) {
        // Parsed from toString(), so voice may be a JSONObject or its text. getInt and getString
        // throw JSONException if "language" or "volume" is missing.
        val voiceObject = JSONObject(voice.toString())
        val voiceSettingText = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        voiceSettingText.findViewById<TextView>(R.id.SettingText).text = "\u8bed\u97f3\u8bbe\u7f6e"
        voiceSettingText.setOnClickListener {
            if (binding.expandableVoice.isExpanded())
                binding.expandableVoice.collapse()
            else
                binding.expandableVoice.expand()
        }
        val cameraLanguage = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        cameraLanguage.findViewById<TextView>(R.id.SettingText).text = "\u6444\u50cf\u673a\u8bed\u97f3"
        settingTextCenterVoiceLanguage =
            cameraLanguage.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterVoiceLanguage.visibility = View.VISIBLE
        // Only 0 maps to the first label. Every other value is shown as the second.
        settingTextCenterVoiceLanguage.text = if(voiceObject.getInt("language") == 0) "CH(\u6c49\u8bed)" else "EN(\u82f1\u8bed)"
        cameraLanguage.setOnClickListener {
            val dialog = QualityDialogFragment(this)
            // Keep this order in step with the label mapping above: index 0 is the entry shown for
            // language 0.
            val de  = mutableListOf<String>()
            de.add("CH(\u6c49\u8bed)")
            de.add("EN(\u82f1\u8bed)")
            dialog.setDialogData("voiceLanguage",de)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        val cameraVolume = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        cameraVolume.findViewById<TextView>(R.id.SettingText).text = "\u8bed\u97f3\u97f3\u91cf"
        val cameraVolumeText = cameraVolume.findViewById<TextView>(R.id.SettingTextRight)
        cameraVolumeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        cameraVolumeText.setTextColor(Color.parseColor("#969799"))
        // The label is set here because the listener below is attached after the progress, so it
        // does not fire for the initial value. For example, volume 50 gives "50%".
        cameraVolumeText.text = "${voiceObject.getString("volume")}%"
        val cameraVolumeSeek = LayoutInflater.from(this@SettingViewNew).inflate(R.layout.voice_line, null)
        val cameraVolumeSeekBar = cameraVolumeSeek.findViewById<SeekBar>(R.id.seekBar)
        // SeekBar clamps this to its own range, so an out-of-range volume moves the thumb but
        // leaves the label above unchanged.
        cameraVolumeSeekBar.progress = voiceObject.getInt("volume")
        cameraVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and for programmatic changes made after this point.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                cameraVolumeText.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // The order of addView is the display order. The header row goes into LinearLayout5,
        // outside the collapsible container it toggles.
        binding.ExpandableLayoutVoice.addView(cameraLanguage)
        binding.ExpandableLayoutVoice.addView(cameraVolume)
        binding.ExpandableLayoutVoice.addView(cameraVolumeSeek)
        binding.LinearLayout5.addView(voiceSettingText)
    }
    /**
     * When devOn is not 1, devSysAll is never read, so any object, even an empty one, is accepted.
     * When online, missing "base" or "net" keys throw JSONException.
     */
    private fun setSystemAll(devSysAll: JSONObject) {
        val systemAll = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        // The online header title depends on base.status being exactly 1.
        if(devOn == 1) {
            if(devSysAll.getJSONObject("base").getInt("status") != 1)
                systemAll.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u4fe1\u606f"
            else
                systemAll.findViewById<TextView>(R.id.SettingText).text = "\u7cfb\u7edf\u4e0e\u66f4\u65b0"
        } else {
            systemAll.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u4fe1\u606f"
        }

        systemAll.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded())
                binding.expandableSystemAll.collapse()
            else
                binding.expandableSystemAll.expand()
        }
        val systemStatus = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemStatus.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u72b6\u6001"
        val systemStatusText = systemStatus.findViewById<TextView>(R.id.SettingTextRight)
        systemStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemStatusText.setTextColor(Color.parseColor("#969799"))
        // A status other than 0 or 1 leaves the status text empty.
        if(devOn == 1) {
            if (devSysAll.getJSONObject("base").getInt("status") == 0) {
                systemStatusText.text = "\u4f11\u7720"
            } else if (devSysAll.getJSONObject("base").getInt("status") == 1) {
                systemStatusText.text = "\u5524\u9192"
            }
        } else {
            systemStatusText.text = "\u79bb\u7ebf"
        }

        val systemModel = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemModel.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u578b\u53f7"
        val systemModelText = systemModel.findViewById<TextView>(R.id.SettingTextRight)
        systemModelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemModelText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            systemModelText.text = devSysAll.getJSONObject("base").getString("model")
        }

        val systemSeries = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemSeries.findViewById<TextView>(R.id.SettingText).text = "\u5e8f\u5217\u53f7"
        val systemSeriesText = systemSeries.findViewById<TextView>(R.id.SettingTextRight)
        systemSeriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemSeriesText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            systemSeriesText.text = devSysAll.getJSONObject("base").getString("sn")
        } else {
            // Offline, the serial shown is this activity's sn, which may be null.
            systemSeriesText.text = sn
        }

        val systemVersion = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemVersion.findViewById<TextView>(R.id.SettingText).text = "\u7cfb\u7edf\u7248\u672c"
        val systemVersionText = systemVersion.findViewById<TextView>(R.id.SettingTextRight)
        systemVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemVersionText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            systemVersionText.text = devSysAll.getJSONObject("base").getString("sysVer")
            // Stored so a later offline render can show the same version.
            SYSVer = devSysAll.getJSONObject("base").getString("sysVer")
        } else {
            systemVersionText.text = SYSVer
        }

        val mcuVersion = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        mcuVersion.findViewById<TextView>(R.id.SettingText).text = "MCU\u7248\u672c"
        val mcuVersionText = mcuVersion.findViewById<TextView>(R.id.SettingTextRight)
        mcuVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mcuVersionText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            mcuVersionText.text = devSysAll.getJSONObject("base").getString("mcuVer")
            MCUVer = devSysAll.getJSONObject("base").getString("mcuVer")
        } else {
            mcuVersionText.text = MCUVer
        }


        val devUpgrade = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devUpgrade.findViewById<TextView>(R.id.SettingText).text = "\u56fa\u4ef6\u5347\u7ea7"
        devUpgrade.setOnClickListener {
            reqNewDevSysAndMCU()
        }

        val devWLAN = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devWLAN.findViewById<TextView>(R.id.SettingText).text = "WLAN"
        val WLANText = devWLAN.findViewById<TextView>(R.id.SettingTextRight)
        WLANText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        WLANText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            WLANText.text = devSysAll.getJSONObject("net").getString("wlan")
        }

        val devIp = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devIp.findViewById<TextView>(R.id.SettingText).text = "\u6444\u50cf\u673aIP"
        val ipText = devIp.findViewById<TextView>(R.id.SettingTextRight)
        ipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        ipText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            ipText.text = devSysAll.getJSONObject("net").getString("ip")
        }

        val devGw = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devGw.findViewById<TextView>(R.id.SettingText).text = "\u7f51\u7edc\u7f51\u5173"
        val gwText = devGw.findViewById<TextView>(R.id.SettingTextRight)
        gwText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        gwText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            gwText.text = devSysAll.getJSONObject("net").getString("gw")
        }

        val devMask = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devMask.findViewById<TextView>(R.id.SettingText).text = "\u7f51\u7edc\u63a9\u7801"
        val maskText = devMask.findViewById<TextView>(R.id.SettingTextRight)
        maskText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        maskText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            maskText.text = devSysAll.getJSONObject("net").getString("mask")
        }

        val devMac = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devMac.findViewById<TextView>(R.id.SettingText).text = "\u65e0\u7ebfMAC"
        val macText = devMac.findViewById<TextView>(R.id.SettingTextRight)
        macText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        macText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            macText.text = devSysAll.getJSONObject("net").getString("mac")
        }

        binding.ExpandableLayoutSystemAll.addView(systemStatus)
        // Model and network rows exist only online. Offline, the panel holds just status, serial,
        // system and MCU version.
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(systemModel)
        binding.ExpandableLayoutSystemAll.addView(systemSeries)
        binding.ExpandableLayoutSystemAll.addView(systemVersion)
        binding.ExpandableLayoutSystemAll.addView(mcuVersion)
        // The && short-circuits, so devSysAll is not touched offline. The upgrade row needs the
        // device online and status 1.
        if((devOn == 1) && (devSysAll.getJSONObject("base").getInt("status") == 1))
            binding.ExpandableLayoutSystemAll.addView(devUpgrade)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devWLAN)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devIp)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devGw)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devMask)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devMac)

        // The header lands in a different parent depending on online state, so it appears in a
        // different section of the screen.
        if (devOn == 1) {
            binding.LinearLayout6.addView(systemAll)
        } else {
            binding.LinearLayout2.addView(systemAll)
        }

    }
}
