package com.ixviZa.myapplication

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Settings screen for one device. Dialog results arrive through onDialog and, once the device
 * accepts them, are copied into devAllData so the cached data matches the labels.
 */
class SettingViewNew : AppCompatActivity(), DialogCallback {
    lateinit var binding: ActivitySettingViewNewBinding // 视图绑定
    var sn: String = "" // 设备sn
    private var devOn: Int = 0 // 设备状态
    private var join: Int = 0 // 加入状态
    private lateinit var settingTextCenterDateLocation: TextView
    private lateinit var settingTextCenterLightMode: TextView
    private lateinit var settingTextCenterPowerMode: TextView
    private lateinit var settingTextCenterStr: TextView
    private lateinit var settingTextCenterStrLocation: TextView
    private lateinit var settingTextCenterVoiceLanguage: TextView
    private var devName: String = "" // 设备名称
    private var devLoc: String = "" // 设备位置
    /**
     * Main dispatcher, so the label and devAllData writes that follow each command run on the UI
     * thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Whole device JSON. The update branches need a "payload" object with nested "light", "power",
     * "voice" and "osd" objects, or getJSONObject throws JSONException.
     */
    var devAllData: String = "" // 设备所有数据

    // 统一处理弹窗传递的数据
    override fun onDialog(inputText: String, type: String) {
        // Numeric dialog types parse inputText with toInt(), which throws NumberFormatException on
        // text that is not an integer.
        when (type) {
            "lightMode" -> {
                var data = ""
                if (inputText.toInt() == 0) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                        .put("mode", 0).toString()
                } else if (inputText.toInt() == 1) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    // Only errcode 0 counts as success. The label and cache change only then, so
                    // after a failed command both keep their old values.
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterLightMode.text =
                            if (inputText.toInt() == 0) "红外" else "白光"
                        // Each JSONObject(devAllData) is a separate parse. The edited "light"
                        // object is put into a fresh payload, and that payload into a fresh root,
                        // before serialising. Editing the first parse alone would not reach the
                        // string.
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("light")
                            .put("mode", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("light", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定夜视模式失败") }
            }

            "powerMode" -> {
                var data = ""
                if (inputText.toInt() == 0) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                        .put("mode", 0).toString()
                } else if (inputText.toInt() == 1) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterPowerMode.text =
                            if (inputText.toInt() == 0) "节能" else "常电"
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("power")
                            .put("mode", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("power", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定工作模式失败") }
            }

            "operatingMode" -> {
                var data = ""
                // "Auto" is sent as mode 0, "noAuto" as mode 1.
                if (inputText == "Auto") {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                        .put("mode", 0).toString()
                } else if (inputText == "noAuto") {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        // This branch requests all settings again instead of patching devAllData.
                        settingReqData()
                    } else showAlert(this@SettingViewNew, "提示", "设定工作模式失败") }
            }

            "voiceLanguage" -> {
                var data = ""
                when {
                    inputText.toInt() == 0 -> data =
                        JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 0).toString()

                    inputText.toInt() == 1 -> data =
                        JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterVoiceLanguage.text =
                            if (inputText.toInt() == 0) "CH(汉语)" else "EN(英语)"
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("voice")
                            .put("language", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("voice", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定摄像机语音失败") }
            }

            "devName" -> {
                // Renaming goes through the "Modifydev" request with sn and name, not through a
                // device command.
                coroutineScope.launch {
                    val data = JSONObject().put("sn", sn).put("name", inputText)
                    val url = MainActivity.meiJuACT().getString("Modifydev")
                    val results = MainActivity.requestALL(url, data, false, true, this@SettingViewNew)
                    if (results.getInt("errcode") == 0) {
                        binding.settingTitle.text = inputText
                        // "name" sits directly under payload, so only one level is rebuilt.
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .put("name", inputText).let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "修改摄像机名称失败") }
            }

            "osdStr" -> { // 通道名
                val data: String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("str", inputText).toString()
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterStr.text = inputText
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("osd")
                            .put("str", inputText)
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else Toast.makeText(this@SettingViewNew, "设定通道名失败", Toast.LENGTH_SHORT).show()
                }
            }

            "osdStrLocation" -> { // 通道名位置
                // Codes 0 to 5 are top left, top centre, top right, bottom left, bottom centre,
                // bottom right. Other values show 未设置 but are still stored.
                settingTextCenterStrLocation.text = when (inputText.toInt()) {
                    0 -> "顶左"; 1 -> "顶中"; 2 -> "顶右"; 3 -> "底左"; 4 -> "底中"; 5 -> "底右"; else -> "未设置"
                }
                // This branch sends no command. Only the label and the local cache change.
                devAllData = JSONObject(devAllData).getJSONObject("payload")
                    .getJSONObject("osd")
                    .put("strLocation", inputText.toInt())
                    .let {
                        JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                    }.let { JSONObject(devAllData).put("payload", it).toString() }
            }

            "osdDateLocation" -> { // 日期位置
                settingTextCenterDateLocation.text = when (inputText.toInt()) {
                    0 -> "顶左"; 1 -> "顶中"; 2 -> "顶右"; 3 -> "底左"; 4 -> "底中"; 5 -> "底右"; else -> "未设置"
                }
                devAllData = JSONObject(devAllData).getJSONObject("payload")
                    .getJSONObject("osd")
                    .put("dateLocation", inputText.toInt())
                    .let {
                        JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                    }.let { JSONObject(devAllData).put("payload", it).toString() }
            }

            "ReplacementNetwork" -> {
                if (inputText == "ONLineNet")
                    startActivity(Intent(this, NetOnlineActivity::class.java).putExtra("sn", sn))
                else if (inputText == "OFFLineNet")
                    startActivity(Intent(this, NetOfflineActivity::class.java).putExtra("sn", sn))
            }

            "devgap"->{
                coroutineScope.launch{
                    onDialog2(inputText,this@SettingViewNew)
                }
            }

            "intervalTime", "voiceAlarmDuration", "singleTriggerDuration",
            "lightSens", "lightAlarmDuration", "detectionSensitivity", "recordDuration" -> {}
        }
    }

    /**
     * Required by DialogCallback. This screen ignores these results.
     */
    override fun onDialogServer(inputText: String) {
    }

    /**
     * Required by DialogCallback. This screen ignores these results.
     */
    override fun onDialogLiveCalendar(s: String) {
    }

    /**
     * Opens SettingListActivity for one setting type and passes along the device identity and
     * state.
     */
    private fun toSettingListActivity(settingData: JSONObject, type: String) {
        val intent = Intent(this, SettingListActivity::class.java)
        intent.putExtra("sn", sn)
        intent.putExtra("devOn", devOn)
        intent.putExtra("join", join)
        intent.putExtra("devName", devName)
        intent.putExtra("devLoc", devLoc)
        intent.putExtra("type", type)
        // JSONObject is not Parcelable, so it is passed as a string.
        intent.putExtra("settingData", settingData.toString())
        startActivity(intent)

    }
}
