/*
 * Sends the overall motion enable command and keeps binding.switchOSDAll and the cached devAllData
 * consistent with the result. Success stores enable as 1 or 0, while a nonzero errcode restores
 * the switch from settingData.
 */
package com.ixviZa.myapplication

import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.applyOsdAllSetting(dt: String, settingData: JSONObject, isChecked: Boolean) {
    val rsp = sendCmdSSC(sn, dt) as JSONObject
    if (!rsp.has("error")) {
        if (rsp.getJSONObject("data").getInt("errcode") != 0) {
            binding.switchOSDAll.isChecked =
                JSONObject(settingData.get("motion").toString()).getInt("enable") != 0
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        } else {
            val dataMotion = JSONObject(devAllData).getJSONObject("data").getJSONObject("motion")
                .put("enable", if (isChecked) 1 else 0)
            val dataData = JSONObject(devAllData).getJSONObject("data").put("motion", dataMotion)
            devAllData = JSONObject(devAllData).put("data", dataData).toString()
        }
    } else {
        MainActivity.showAlert(this, "提示", "设置失败，" + rsp.getString("error"))
    }
}
