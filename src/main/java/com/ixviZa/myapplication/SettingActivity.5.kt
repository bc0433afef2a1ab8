package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.dialog.DialogSettingListFragment
import java.util.ArrayList
import org.json.JSONObject

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {

    lateinit var binding: ActivitySettingBinding
    /**
     * Only the value 1 is treated as online in this class. Any other value takes the offline
     * branches. join is checked the same way.
     */
    var devOn = 0 // 摄像机上线状态 0：离线 1：在线
    var sn = ""  // 摄像机序列号
    var join = 0 // 摄像机是否已经接入网络 0 未接入 1 接入
    private var sysVer:String? = null   // 系统版本
    private var mcuVer:String? = null   // MCU版本
    private lateinit var settingTextCenterVoiceLanguage: TextView // 摄像机语音当前语言


    // 语音设置
    private fun setVoiceSetting(voice: Any) {
        // voice从设备获取到的值
        val voiceJson = JSONObject(voice.toString())
        // 语音 一级标题
        val voiceSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextVoice = voiceSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextVoice.text = "语音设置"
        // Each tap flips the section, using isExpanded as the current state.
        voiceSettingLayout.setOnClickListener {
            if (binding.expandableVoice.isExpanded) { //判断是否展开
                binding.expandableVoice.collapse() //点击折叠
            } else {
                binding.expandableVoice.expand() //点击展开
            }
        }
        // 语音语言
        val languageSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextLanguage = languageSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextLanguage.text = "摄像机语音"
        // This view is kept in a lateinit field rather than a local, so it outlives this method.
        // Reading the field before setVoiceSetting has run throws
        // UninitializedPropertyAccessException.
        settingTextCenterVoiceLanguage = languageSettingLayout.findViewById(R.id.SettingTextCenter)
        settingTextCenterVoiceLanguage.visibility = View.VISIBLE
        // voice must stringify to a JSON object with a numeric "language", or JSONException is
        // thrown. A value of 0 shows Chinese, and any other value shows English.
        val languageVoice = voiceJson.getInt("language")
        settingTextCenterVoiceLanguage.text = if (languageVoice == 0) "CH(汉语)" else "EN(英语)"
        languageSettingLayout.setOnClickListener {
            val dialog = DialogSettingListFragment(this)
            val listString: MutableList<String> = ArrayList()
            listString.add("CH(汉语)")
            listString.add("EN(英语)")
            // The entries are exactly the two labels used at 51, so a chosen entry matches what
            // the row displays.
            dialog.setDialogData("voiceLanguage",listString)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        // 语音音量
        val volumeSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextVolume = volumeSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextVolume.text = "语音音量"
        val settingTextRightDetection = volumeSettingLayout.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDetection.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDetection.setTextColor(Color.parseColor("#969799"))
        // "volume" is read twice: once as text for the label and once as an int for the bar. The
        // bar clamps progress to its range, so an out-of-range value can make the label and the
        // bar differ. For example, volume 35 shows "35%" and sets progress to 35.
        val volume = voiceJson.getString("volume")
        settingTextRightDetection.text = "$volume%"
        val volumeSettingLine = LayoutInflater.from(this).inflate(R.layout.voice_line, null)
        val volumeSeekBar = volumeSettingLine.findViewById<SeekBar>(R.id.seekBar)
        val voiceVolume = voiceJson.getInt("volume")
        volumeSeekBar.progress = voiceVolume
        // 拖动时同步显示音量百分比
        val voiceVolumeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This fires for user drags and for programmatic changes. It only updates the
                // percentage label.
                settingTextRightDetection.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        }
        // The listener is attached after the initial progress is set at 72. Attaching it earlier
        // would make that assignment rewrite the label from the int progress instead of the raw
        // "volume" string.
        volumeSeekBar.setOnSeekBarChangeListener(voiceVolumeListener)

        // Children appear in the order they are added: language, volume label, then the slider.
        binding.ExpandableLayoutVoice.addView(languageSettingLayout)
        binding.ExpandableLayoutVoice.addView(volumeSettingLayout)
        binding.ExpandableLayoutVoice.addView(volumeSettingLine)
        binding.LinearLayout5.addView(voiceSettingLayout)
    }

    // 系统与更新
    @SuppressLint("SetTextI18n")
    private fun setSystemAll(settingData: JSONObject) {
        // Rows are inflated with a null parent, so the root's layout_* attributes are dropped. The
        // container's defaults apply once each row is added.
        val systemSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystem = systemSettingLayout.findViewById<TextView>(R.id.SettingText)
        // Short-circuit order matters: "base" is read only when devOn is 1, so offline data may
        // omit it. Online data without "base" or "status" throws JSONException.
        if(devOn == 1 && settingData.getJSONObject("base").getInt("status") == 1){
            settingTextSystem.text = "系统与更新"
        }else{
            settingTextSystem.text = "设备信息"
        }

        systemSettingLayout.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) { //判断是否展开
                binding.expandableSystemAll.collapse() //点击折叠
            } else {
                binding.expandableSystemAll.expand() //点击展开
            }
        }
        // 设备状态
        val equipmentStatusSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextDevStatus = equipmentStatusSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextDevStatus.text = "设备状态"
        val settingTextRightDevStatus = equipmentStatusSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDevStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDevStatus.setTextColor(Color.parseColor("#969799"))
        // 摄像机在线
        if(devOn == 1){
            // A status other than 0 or 1 leaves the text as the layout default.
            when(settingData.getJSONObject("base").getInt("status")){
                0 -> {
                    settingTextRightDevStatus.text = "休眠"
                }
                1 -> {
                    settingTextRightDevStatus.text = "唤醒"
                }
            }
        }else{
            settingTextRightDevStatus.text = "离线"
        }
        // 设备型号
        val deviceModelSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextDeviceModel = deviceModelSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextDeviceModel.text = "设备型号"
        val settingTextRightDeviceModel = deviceModelSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDeviceModel.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDeviceModel.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightDeviceModel.text = settingData.getJSONObject("base").getString("model")
        }
        // 序列号
        val serialNumberSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSerialNumber = serialNumberSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextSerialNumber.text = "序列号"
        val settingTextRightSerialNumber = serialNumberSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightSerialNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightSerialNumber.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightSerialNumber.text = settingData.getJSONObject("base").getString("sn")
        }else{
            // Offline, the serial comes from the sn field rather than the settings data.
            settingTextRightSerialNumber.text = sn
        }
        // 系统版本
        val systemVersionSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystemVersion = systemVersionSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextSystemVersion.text = "系统版本"
        val settingTextRightSystemVersion = systemVersionSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightSystemVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightSystemVersion.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightSystemVersion.text = settingData.getJSONObject("base").getString("sysVer")
            // The value is cached in the field, so a later call made with devOn not equal to 1 can
            // reuse the last version read online.
            sysVer = settingData.getJSONObject("base").getString("sysVer")
        }else{
            settingTextRightSystemVersion.text = sysVer
        }
        // mcu版本
        val mcuVersionSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMcuVersion = mcuVersionSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMcuVersion.text = "MCU版本"
        val settingTextRightMcuVersion = mcuVersionSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMcuVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMcuVersion.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMcuVersion.text = settingData.getJSONObject("base").getString("mcuVer")
            // Cached the same way as sysVer. It stays null until an online render has run.
            mcuVer = settingData.getJSONObject("base").getString("mcuVer")
        }else{
            settingTextRightMcuVersion.text = mcuVer
        }
        // 固件升级
        val upgradeOnSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextUpgradeOn = upgradeOnSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextUpgradeOn.text = "固件升级"
        upgradeOnSystemSetting.setOnClickListener {
            reqNewDevSysAndMCU()
        }
        // WLAN
        val wlanSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextWlan = wlanSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextWlan.text = "WLAN"
        val settingTextRightWlan = wlanSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightWlan.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightWlan.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightWlan.text = settingData.getJSONObject("net").getString("wlan")
        }
        // 摄像机IP
        val ipSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextIp = ipSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextIp.text = "摄像机IP"
        val settingTextRightIp = ipSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightIp.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightIp.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightIp.text = settingData.getJSONObject("net").getString("ip")
        }
        // 网络网关
        val gwSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextGw = gwSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextGw.text = "网络网关"
        val settingTextRightGw = gwSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightGw.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightGw.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightGw.text = settingData.getJSONObject("net").getString("gw")
        }
        // 网络掩码
        val maskSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMask = maskSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMask.text = "网络掩码"
        val settingTextRightMask = maskSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMask.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMask.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMask.text = settingData.getJSONObject("net").getString("mask")
        }
        // 无线MAC
        val macSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMac = macSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMac.text = "无线MAC"
        val settingTextRightMac = macSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMac.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMac.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMac.text = settingData.getJSONObject("net").getString("mac")
        }

        // Row order here sets display order. Status and serial always show. The remaining rows
        // need devOn 1.
        binding.ExpandableLayoutSystemAll.addView(equipmentStatusSystemSetting)
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(deviceModelSystemSetting)
        }
        binding.ExpandableLayoutSystemAll.addView(serialNumberSystemSetting)
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(systemVersionSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(mcuVersionSystemSetting)
        }
        // The firmware upgrade row appears only when all three hold: online, status 1 and join 1.
        // Offline, "base" is never read here.
        if(devOn == 1 && settingData.getJSONObject("base").getInt("status") == 1 && join == 1){ // 唤醒状态下
            // 已经接入wifi
            binding.ExpandableLayoutSystemAll.addView(upgradeOnSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(wlanSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(ipSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(gwSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(maskSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(macSystemSetting)
        }

        // The header goes into a different container depending on online state. Its expandable
        // section is filled the same way either way.
        if(devOn == 1){
            binding.LinearLayout6.addView(systemSettingLayout)
        }else{
            binding.LinearLayout2.addView(systemSettingLayout)
        }
    }

    // SD卡信息
    private fun setSDCardShow(sd: Any) {
        val SDSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystem = SDSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextSystem.text = "SD卡信息"
        SDSettingLayout.setOnClickListener {
            // The SD data is parsed on each tap, not at render time. Text that is not a JSON
            // object fails only when the row is clicked.
            toSettingListActivity(JSONObject(sd.toString()),"cardSD")
        }

        binding.LinearLayout7.addView(SDSettingLayout)
    }
}
