package com.ixviZa.myapplication

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException

// Builds the mosaic, power mode, recording, alarm and light setting rows and wires
// their switches and click handlers.
class SettingViewNew : AppCompatActivity(), DialogCallback {
    lateinit var binding:ActivitySettingViewNewBinding
    /**
     * Commands run on the IO dispatcher so the HTTP call stays off the main thread. Launched jobs
     * are not tied to this activity's lifecycle.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Reading either `lateinit` field before `setPowerMode` or `setLightSetting` has run throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var settingTextCenterPowerMode: TextView
    private lateinit var settingTextCenterLightMode: TextView
    var sn: String? = null

    private fun setAlarmSetting(settingData: JSONObject){
        // The alarm row is only built when both "light" and "voice" are present. If either is
        // missing, no alarm row or sub-switches appear.
        if(settingData.has("light") && settingData.has("voice")) {
            // Inflating with a null parent ignores the root's `layout_` attributes; the row takes
            // the container's defaults in `addView`.
            val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
            view1.findViewById<TextView>(R.id.SettingText).text="报警设置"
            view1.setOnClickListener {
                if (binding.expandableAlarm.isExpanded)
                    binding.expandableAlarm.collapse()
                else
                    binding.expandableAlarm.expand()
            }
            val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
            view2.findViewById<TextView>(R.id.SettingText).text="报警闪光灯"
            val switch2 = view2.findViewById<Switch>(R.id.switch1)
            val alarmExFlashBulbStatus = JSONObject(settingData.get("light").toString())
            // The switch reads from `alarmExFlashBulbStatus`, a reparsed copy, but success writes
            // go to `settingData`'s own "light" object. Edits to the copy would never reach
            // `settingData`.
            switch2.isChecked = alarmExFlashBulbStatus.getInt("alarmFlash")!=0
            // The listener is attached after the initial `isChecked` is set, so loading the saved
            // state sends no command.
            switch2.setOnCheckedChangeListener { outside, isChecked ->
                var jsCmmand = ""
                if(isChecked){
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("alarmFlash", 1).toString()
                }else{
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("alarmFlash", 0).toString()
                }
                coroutineScope.launch {
                    try {
                        val resp:HttpResponse? = httpData(jsCmmand)
                        // Only a successful response updates the cached JSON. A null or
                        // non-success response leaves the switch as toggled with the cache
                        // unchanged. Only an `IOException` flips the switch back.
                        if(resp!=null && resp.isSuccessful){
                            if(isChecked){
                                // The cached JSON is changed on the main thread, the same thread
                                // that reads it from click handlers.
                                runOnUiThread{
                                    settingData.getJSONObject("light").put("alarmFlash",1)
                                }
                            }else{
                                runOnUiThread{
                                    settingData.getJSONObject("light").put("alarmFlash",0)
                                }
                            }
                        }
                    }catch (e:IOException){
                        runOnUiThread{
                            switch2.isChecked = !isChecked
                        }
                    }
                }
            }
            val view3 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
            view3.findViewById<TextView>(R.id.SettingText).text="报警铃声"
            val switch3 = view3.findViewById<Switch>(R.id.switch1)
            // This is also a reparsed copy; success writes go to `settingData`'s "voice" object.
            val alarmVoiceStatus = JSONObject(settingData.get("voice").toString())
            switch3.isChecked = alarmVoiceStatus.getInt("alarm")!=0
            switch3.setOnCheckedChangeListener { outside, isChecked ->
                var jsCmmand = ""
                if(isChecked){
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("YUYIN")).put("alarm", 1).toString()
                }else{
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("YUYIN")).put("alarm", 0).toString()
                }
                coroutineScope.launch {
                    try {
                        val resp:HttpResponse? = httpData(jsCmmand)
                        if(resp!=null && resp.isSuccessful){
                            if(isChecked){
                                runOnUiThread{
                                    settingData.getJSONObject("voice").put("alarm",1)
                                }
                            }else{
                                runOnUiThread{
                                    settingData.getJSONObject("voice").put("alarm",0)
                                }
                            }
                        }
                    }catch (e:IOException){
                        runOnUiThread{
                            switch3.isChecked = !isChecked
                        }
                    }
                }
            }
            binding.ExpandableLayoutAlarm.addView(view2)
            binding.ExpandableLayoutAlarm.addView(view3)
            binding.LinearLayout3.addView(view1)
        }
    }
    private fun setLightSetting(light:Any){
        val lightObj = JSONObject(light.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view1.findViewById<TextView>(R.id.SettingText).text="灯光设置"
        view1.setOnClickListener {
            if (binding.expandableLight.isExpanded)
                binding.expandableLight.collapse()
            else
                binding.expandableLight.expand()
        }
        //指示灯
        val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        view2.findViewById<TextView>(R.id.SettingText).text="指示灯"
        val switch2 = view2.findViewById<Switch>(R.id.switch1)
        val status = lightObj.getInt("status")!=0
        switch2.isChecked = status
        switch2.setOnCheckedChangeListener { buttonView, status ->
            onLightSwitchChanged(this, switch2, lightObj, buttonView, status)
        }

        val view3 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        view3.findViewById<TextView>(R.id.SettingText).text="夜视模式"
        settingTextCenterLightMode = view3.findViewById(R.id.SettingTextCenter)
        settingTextCenterLightMode.visibility = View.VISIBLE
        // Any nonzero mode shows 白光; only 0 shows 红外. For example, mode 2 also reads as 白光.
        val isBaiguang = lightObj.getInt("mode")!=0
        settingTextCenterLightMode.text = if(isBaiguang) "白光" else "红外"
        view3.setOnClickListener {
            val dialogFragment = QualityDialogFragment(this)
            val dialogData:ArrayList<String> = ArrayList()
            // The list order follows the label mapping above: the first entry is the mode 0 label,
            // the second is the nonzero one.
            dialogData.add("红外")
            dialogData.add("白光")
            dialogFragment.setDialogData("lightMode",dialogData)
            dialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.ExpandableLayoutLight.addView(view2)
        binding.ExpandableLayoutLight.addView(view3)
        binding.LinearLayout4.addView(view1)
    }

    private fun setPowerMode(power:Any){
        val powerArray = JSONObject(power.toString())
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text="电源工作模式"
        settingTextCenterPowerMode = view.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterPowerMode.visibility = View.VISIBLE
        val powerModel = powerArray.getInt("mode")
        // Only 0 shows 节能; any other value, such as 1 or 2, shows 常电.
        settingTextCenterPowerMode.text = if(powerModel==0) "节能" else "常电"
        view.setOnClickListener {
            val dialogFragment = QualityDialogFragment(this)
            val dialogData:ArrayList<String> = ArrayList()
            // The first entry is the mode 0 label, matching the text set above.
            dialogData.add("节能")
            dialogData.add("常电")
            dialogFragment.setDialogData("powerMode",dialogData)
            dialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout3.addView(view)
    }
    private fun setMosaicEnable(mosaic:Any){
        val mosaicObj = JSONObject(mosaic.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
        view1.findViewById<TextView>(R.id.SettingText).text="开启马赛克"
        var switch1 = view1.findViewById<Switch>(R.id.switch1)
        switch1.isChecked = mosaicObj.getInt("enable")!=0
        val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view2.findViewById<TextView>(R.id.SettingText).text="马赛克设置"
        view2.setOnClickListener {
            val intent = Intent(this@SettingViewNew, MosaicActivity::class.java)
            intent.putExtra("sn", sn)
            // This passes a snapshot taken at click time. It reflects "enable" changes from
            // successful toggles made before the click.
            intent.putExtra("mosaicData",mosaicObj.toString())
            startActivity(intent)
        }
        // The section is expanded to match the saved state before the listener exists, so this
        // sends no command.
        if (switch1.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        binding.ExpandableLayoutMosaic.addView(view2)
        binding.LinearLayout2.addView(view1)
        // The listener is attached last so the initial `isChecked` and expand steps don't trigger
        // a network request.
        switch1.setOnCheckedChangeListener { buttonView, status ->
            onMosaicSwitchChanged(this, switch1, mosaicObj, buttonView, status)
        }
    }
    // Expands or collapses the mosaic settings and sends the mosaic on/off command
    private fun onMosaicSwitchChanged(settings: SettingViewNew, s: Switch, mosaicJson: JSONObject, button: CompoundButton, z: Boolean){
        var jsCmmand = ""
        if(z){
            // Expand or collapse happens at once, before the request finishes. It is not undone
            // when the request fails.
            settings.binding.expandableLayoutMosaic.expand()
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR")).put("enable", 1).toString()
        }else{
            settings.binding.expandableLayoutMosaic.collapse()
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR")).put("enable", 0).toString()
        }
        settings.coroutineScope.launch {
            try {
                val resp:HttpResponse? = httpData(jsCmmand)
                if(resp!=null && resp.isSuccessful){
                    settings.runOnUiThread{
                        // `mosaicObj` is the same object the settings row hands to
                        // `MosaicActivity`, so this keeps later launches in step.
                        mosaicJson.put("enable", if(z) 1 else 0)
                    }
                }
            }catch (e:IOException){
                settings.runOnUiThread{
                    s.isChecked = !z
                }
            }
        }
    }
    private fun setRecordEnable(record:Any){
        val recordObj = JSONObject(record.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        view1.findViewById<TextView>(R.id.SettingText).text="开启录像"
        var switch1 = view1.findViewById<Switch>(R.id.switch1)
        switch1.isChecked = recordObj.getInt("enable")!=0
        // The listener is set after the initial state so loading does not send a command.
        switch1.setOnCheckedChangeListener { buttonView, status ->
            onRecordSwitchChanged(this, switch1, recordObj, buttonView, status)
        }
        binding.LinearLayout3.addView(view1)
    }
    // Sends the recording on/off command
    private fun onRecordSwitchChanged(settings: SettingViewNew, s: Switch, recordJson: JSONObject, button: CompoundButton, z: Boolean){
        var jsCmmand = ""
        if(z){
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("LUXIANG")).put("enable", 1).toString()
        }else{
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("LUXIANG")).put("enable", 0).toString()
        }
        settings.coroutineScope.launch {
            try {
                val resp:HttpResponse? = httpData(jsCmmand)
                if(resp!=null && resp.isSuccessful){
                    settings.runOnUiThread{
                        // This is updated only on success. The main-thread post keeps writes on
                        // the thread that reads the object.
                        recordJson.put("enable", if(z) 1 else 0)
                    }
                }
            }catch (e:IOException){
                settings.runOnUiThread{
                    s.isChecked = !z
                }
            }
        }
    }
}
