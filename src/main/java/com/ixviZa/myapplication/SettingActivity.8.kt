package com.ixviZa.myapplication

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Settings screen for one device, identified by sn. It receives dialog results through
 * DialogCallbackSettings, sends each change to the server or device, and keeps devAllData, a
 * cached JSON string of the device state, in step.
 */
class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    lateinit var binding: ActivitySettingBinding
    /**
     * MainScope uses the main dispatcher, so the launched blocks below can write to views directly
     * after a suspending request returns.
     */
    val coroutineScope = MainScope()
    var sn: String ="";
    var devAllData:String =""
    private var devName:String =""
    private lateinit var settingTextCenterLightMode: TextView
    private lateinit var settingTextCenterPowerMode: TextView
    private lateinit var settingTextCenterVoiceLanguage: TextView
    private lateinit var settingTextCenterDateLocation: TextView
    private lateinit var settingTextCenterStrLocation: TextView
    private lateinit var settingTextCenterStr: TextView


    /**
     * Dispatches on type. Every numeric branch calls inputText.toInt(), so inputText must be a
     * decimal integer or a NumberFormatException is thrown.
     */
    override fun onDialog(inputText: String,type:String) {
        when(type){
            "devName"->{
                var data = JSONObject()
                    .put("sn", sn)
                    .put("name", inputText)
                    .put("productId",MainActivity.productId)

                // The title and devName change only when the response has no "error" key. On
                // failure the old name stays and an alert shows the error text.
                coroutineScope.launch {
                    val result =
                        (MainActivity.requestALL(
                            MainActivity.meiJuACT().getString("DeviceNameModify"),data,false,true,this@SettingActivity,this@SettingActivity) as JSONObject)
                    if (!result.has("error")) {
                        binding.settingTitle.text = inputText
                        devName = inputText
                        MainActivity.setReqDevList(true)

                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设置失败，"+ result.getString("error"))
                    }
                }
            }
            "osdStr"->{
                var dataJOSN:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("str", inputText)
                    .toString()
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        // A response without "error" must still hold data.errcode. Only 0 counts
                        // as success, and any other value leaves the label and cache unchanged.
                        if(result.getJSONObject("data").getInt("errcode")!=0){
                            Toast.makeText(this@SettingActivity, "设定通道名失败", Toast.LENGTH_SHORT).show()
                        }else{
                            settingTextCenterStr.text = inputText
                            // Rebuild the cached device JSON with the updated osd section
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("osd").put("str",inputText).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }
            }
            "osdStrLocation"->{
                // Positions 0 to 5 map to top or bottom and left, centre or right. Any other
                // number shows "未设置", but the raw number is still written to the cache.
                val osdDateLocation =when(inputText.toInt()){
                    0 -> "顶左"
                    1 -> "顶中"
                    2 -> "顶右"
                    3 -> "底左"
                    4 -> "底中"
                    5 -> "底右"
                    else -> "未设置"
                }
                // Only the label and devAllData change here. No command is sent to the device in
                // this branch.
                settingTextCenterStrLocation.text =osdDateLocation
                // The string is parsed three times. The first parse supplies the edited osd
                // object, the second its data parent and the third the root. put returns the same
                // object it was called on, so the chain yields the edited tree. Example:
                // {"data":{"osd":{"strLocation":0}}} with input "4" becomes
                // {"data":{"osd":{"strLocation":4}}}. A missing data or osd key throws a
                // JSONException.
                devAllData =JSONObject(devAllData).getJSONObject("data")
                    .getJSONObject("osd").put("strLocation",inputText.toInt()).let {
                        val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                        item
                    }.let {
                        JSONObject(devAllData).put("data",it).toString()
                    }
            }
            "osdDateLocation"->{
                val osdDateLocation =when(inputText.toInt()){
                    0 -> "顶左"
                    1 -> "顶中"
                    2 -> "顶右"
                    3 -> "底左"
                    4 -> "底中"
                    5 -> "底右"
                    else -> "未设置"
                }
                settingTextCenterDateLocation.text =osdDateLocation
                devAllData =JSONObject(devAllData).getJSONObject("data")
                    .getJSONObject("osd").put("dateLocation",inputText.toInt()).let {
                        val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                        item
                    }.let {
                        JSONObject(devAllData).put("data",it).toString()
                    }
            }
            "voiceLanguage"->{
                var dataJOSN:String =""
                // Only 0 and 1 build a payload, and the two payloads differ only in the language
                // value.
                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 0)
                            .toString();
                    }
                    1 ->  {
                        dataJOSN = JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 1)
                            .toString();
                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            // The label is chosen from inputText, not from the response. 0 shows
                            // Chinese and every other value shows English.
                            settingTextCenterVoiceLanguage.text =if(inputText.toInt() == 0) "CH(汉语)" else "EN(英语)"
                            // devAllData is rewritten only after errcode 0, so the cache follows
                            // the values the device accepted.
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("voice")
                                .put("language",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("voice",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定摄像机语音失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }
            }
            "lightMode"->{
                var dataJOSN:String =""

                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                            .put("mode", 0)
                            .toString();

                    }
                    1 ->  {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                            .put("mode", 1)
                            .toString();
                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            // 0 maps to infrared and any other value to white light. The same
                            // index is stored under light.mode.
                            settingTextCenterLightMode.setText(if(inputText.toInt() == 0) "红外" else "白光")
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("light")
                                .put("mode",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("light",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定夜视模式失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }

            }
            "powerMode"->{

                var dataJOSN:String =""
                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                            .put("mode", 0)
                            .toString();
                    }
                    1 ->  {
                        dataJOSN = JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                            .put("mode", 1)
                            .toString();

                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            // 0 maps to power-saving and any other value to always-on. The same
                            // index is stored under power.mode.
                            settingTextCenterPowerMode.text =if(inputText.toInt() == 0) "节能" else "常电"
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("power")
                                .put("mode",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("power",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定工作模式失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设置失败，"+ result.getString("error"))
                    }
                }
            }
            "ReplacementNetwork" -> {
                // Only the exact strings "ONLineNet" and "OFFLineNet" act, and any other input
                // does nothing. The online path passes sn to the next screen, while the offline
                // path passes no extras.
                if(inputText=="ONLineNet"){
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn",sn)
                    startActivity(intent)
                }else if (inputText=="OFFLineNet"){
                    MainActivity.setOFFLineNet(true)
                    val intent = Intent(this, AddDeviceOneActivity::class.java)
                    startActivity(intent)
                }

            }
            "ReplacementNetworkOff" -> {
                // This branch behaves like the "OFFLineNet" case above, but does not check
                // inputText.
                MainActivity.setOFFLineNet(true)


                val intent = Intent(this, AddDeviceOneActivity::class.java)
                startActivity(intent)

            }
        }
    }
}
