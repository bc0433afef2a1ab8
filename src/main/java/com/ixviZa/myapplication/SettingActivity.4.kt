package com.ixviZa.myapplication

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.dialog.DialogSettingListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    lateinit var binding: ActivitySettingBinding
    var powerOff = false
    var sn = ""

    /**
     * MainScope runs on the main dispatcher, so the task functions are started on the UI thread.
     */
    val coroutineScope = MainScope()

    private fun setMosaicEnable(mosaic:Any) {
        // Parses the text form again, so mosaic must render as a JSON object. getInt throws if
        // "enable" is missing or not numeric.
        val mosaicObject = JSONObject(mosaic.toString())
        val inflater = LayoutInflater.from(this)
        // With a null root, the layout params declared on the item's root element are not applied.
        val settingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        val settingBtn = settingItem.findViewById<Switch>(R.id.switch1)
        titleText.text = "开启马赛克"
        settingBtn.setChecked(mosaicObject.getInt("enable") != 0)
        // 初始化隐私区域子项
        val mosaicItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText2 = mosaicItem.findViewById<TextView>(R.id.SettingText)
        titleText2.text = "马赛克设置"
        mosaicItem.setOnClickListener{
            // 打开隐私区域
            val intent = Intent(this@SettingActivity, MosaicActivity::class.java)
            // sn is empty unless it is assigned before this click.
            intent.putExtra("sn", sn)
            // Serialized when the row is clicked, not when it is built, so the extra carries
            // mosaicObject as it is at that moment.
            intent.putExtra("mosaicData", mosaicObject.toString())
            startActivity(intent)
        }
        // 马赛克已开启则展开
        if(settingBtn.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        binding.ExpandableLayoutMosaic.addView(mosaicItem)
        binding.LinearLayout2.addView(settingItem)
        // The listener is attached only after the initial setChecked above, so showing the
        // device's current state sends no command. Only a user toggle sends one.
        settingBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                binding.expandableLayoutMosaic.expand()
                // For example {"cmd":<MOSAICSTR value>,"enable":1}. Only the enable value differs
                // from the off branch.
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR"))
                    .put("enable",1).toString()
                coroutineScope.launch {
                    mosaicEnableTask(this@SettingActivity, data, settingBtn, mosaicObject, b)
                }
            }else {
                binding.expandableLayoutMosaic.collapse()
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR"))
                    .put("enable",0).toString()
                coroutineScope.launch {
                    mosaicEnableTask(this@SettingActivity, data, settingBtn, mosaicObject, b)
                }
            }
        }

    }

    private lateinit var settingTextCenterLightMode: TextView
    private fun setLightSetting(light: Any) {
        val lightObject = JSONObject(light.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        titleText.text = "灯光设置"
        settingItem.setOnClickListener {
            // 展开或收起灯光设置
            if(binding.expandableLight.isExpanded) {
                binding.expandableLight.collapse()
            } else {
                binding.expandableLight.expand()
            }
        }
        // 设置指示灯
        val lightSettingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val lightText = lightSettingItem.findViewById<TextView>(R.id.SettingText)
        val lightBtn = lightSettingItem.findViewById<Switch>(R.id.switch1)
        lightText.text = "指示灯"
        lightBtn.setChecked(lightObject.getInt("status") != 0)
        // Registered after the initial setChecked so that loading the state does not echo a
        // command back to the device.
        lightBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("status",1).toString()
                coroutineScope.launch{
                    lightStatusTask(this@SettingActivity, data, lightBtn, lightObject, b)
                }
            }else {
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("status",0).toString()
                coroutineScope.launch {
                    lightStatusTask(this@SettingActivity, data, lightBtn, lightObject, b)
                }
            }
        }
        val nightModeItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val newStr = "夜视模式"
        (nightModeItem.findViewById(R.id.SettingText) as TextView).text = newStr
        // Kept as a class-level lateinit so code outside this method can update the label. Reading
        // it before setLightSetting runs throws UninitializedPropertyAccessException.
        settingTextCenterLightMode = nightModeItem.findViewById<View>(R.id.SettingTextCenter)
                as TextView
        settingTextCenterLightMode.setVisibility(View.VISIBLE)
        // Only mode 0 maps to infrared; any other value shows white light.
        settingTextCenterLightMode.text = if (lightObject.getInt("mode") == 0) "红外" else "白光"
        nightModeItem.setOnClickListener {
            val nightModeDialog = DialogSettingListFragment(this@SettingActivity)
            //初始化数据
            val mList: MutableList<String> = ArrayList()
            // The order of this list matches the display mapping above: index 0 is infrared, index
            // 1 is white light.
            mList.add("红外")
            mList.add("白光")
            // The "lightMode" key tells the shared dialog callback which setting was chosen. Both
            // dialogs use the same fragment tag.
            nightModeDialog.setDialogData("lightMode", mList)
            nightModeDialog.show(supportFragmentManager, "dialogTag")
        }
        // 加入到ExpandableLayout中
        binding.ExpandableLayoutLight.addView(lightSettingItem)
        binding.ExpandableLayoutLight.addView(nightModeItem)
        binding.LinearLayout4.addView(settingItem)
    }

    private lateinit var settingTextCenterPowerMode: TextView
    private fun setPowerMode(power:Any) {
        val powerObject = JSONObject(power.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem1 = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText1 = settingItem1.findViewById<TextView>(R.id.SettingText)
        titleText1.text = "电源工作模式"
        // Same rule as the light-mode label: it is only initialized once setPowerMode has run.
        settingTextCenterPowerMode = settingItem1.findViewById(R.id.SettingTextCenter)
        settingTextCenterPowerMode.visibility = View.VISIBLE
        // Only mode 0 means energy saving; any other value shows always-on power.
        settingTextCenterPowerMode.text = if (powerObject.getInt("mode") == 0) "节能" else "常电"
        settingItem1.setOnClickListener{
            // 打开电源工作模式对话框
            val fm = supportFragmentManager
            val dialog = DialogSettingListFragment(this@SettingActivity)
            val powerList: MutableList<String> = ArrayList()
            // Must stay in this order, with index 0 for energy saving, to agree with the mode
            // mapping above.
            powerList.add("节能")
            powerList.add("常电")
            dialog.setDialogData("powerMode", powerList)
            dialog.show(fm, "dialogTag")
        }
        binding.LinearLayout3.addView(settingItem1)
    }

    private fun setRecordEnable(record: Any) {
        val recordObject = JSONObject(record.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        val recordBtn = settingItem.findViewById<Switch>(R.id.switch1)
        titleText.text = "开启录像"
        recordBtn.setChecked(recordObject.getInt("enable") != 0)
        // Attached after the initial setChecked, so only user toggles reach recordEnableTask.
        recordBtn.setOnCheckedChangeListener { _: CompoundButton, b ->
            if (b) {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("LUXIANG"))
                    .put("enable", 1).toString()
                coroutineScope.launch {
                    recordEnableTask(this@SettingActivity, data, recordBtn, recordObject, b)
                }
            } else {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("LUXIANG"))
                    .put("enable", 0).toString()
                coroutineScope.launch {
                    recordEnableTask(this@SettingActivity, data, recordBtn, recordObject, b)
                }
            }
        }
        binding.LinearLayout3.addView(settingItem)
    }

    private fun setAlarmSetting(settingData: JSONObject) {
        // Both sub-objects are read with get() below, which throws if a key is absent. If either
        // is missing, no alarm rows are added at all.
        if (!settingData.has("light") || !settingData.has("voice")) {
            return
        }
        val inflater = LayoutInflater.from(this)
        val mainItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText = mainItem.findViewById<TextView>(R.id.SettingText)
        titleText.text = "报警设置"
        // 点击展开或收起报警设置
        mainItem.setOnClickListener{
            if(binding.expandableAlarm.isExpanded) {
                binding.expandableAlarm.collapse()
            } else {
                binding.expandableAlarm.expand()
            }
        }
        // 报警闪光灯
        val flashItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText1 = flashItem.findViewById<TextView>(R.id.SettingText)
        val flashBtn = flashItem.findViewById<Switch>(R.id.switch1)
        titleText1.text = "报警闪光灯"
        flashBtn.setChecked(JSONObject(settingData.get("light").toString()).getInt("alarmFlash") != 0)
        // Uses the same DENGGUANG cmd as the indicator light. The device can only tell the two
        // apart by the "alarmFlash" key versus "status".
        flashBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("alarmFlash",1).toString()
                coroutineScope.launch {
                    // Receives the whole settingData, not just its "light" sub-object.
                    alarmFlashTask(this@SettingActivity, data, flashBtn, settingData, b)
                }
            }else {
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("alarmFlash",0).toString()
                coroutineScope.launch {
                    alarmFlashTask(this@SettingActivity, data, flashBtn, settingData, b)
                }
            }
        }
        // 报警铃声
        val soundItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText2 = soundItem.findViewById<TextView>(R.id.SettingText)
        val soundBtn = soundItem.findViewById<Switch>(R.id.switch1)
        titleText2.text = "报警铃声"
        soundBtn.setChecked(JSONObject(settingData.get("voice").toString()).getInt("alarm") != 0)
        soundBtn.setOnCheckedChangeListener { _: CompoundButton, b ->
            if (b) {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                    .put("alarm", 1).toString()
                coroutineScope.launch {
                    alarmSoundTask(this@SettingActivity, data, soundBtn, settingData, b)
                }
            } else {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                    .put("alarm", 0).toString()
                coroutineScope.launch {
                    alarmSoundTask(this@SettingActivity, data, soundBtn, settingData, b)
                }
            }
        }
        binding.ExpandableLayoutAlarm.addView(flashItem)
        binding.ExpandableLayoutAlarm.addView(soundItem)
        binding.LinearLayout3.addView(mainItem)
    }
}
