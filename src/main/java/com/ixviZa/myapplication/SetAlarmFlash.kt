/*
 * Sends dt to device sn and keeps the alarm-flash switch and the cached devAllData in step with
 * the reply. An error key shows an alert, and a nonzero errcode reverts the switch and shows a
 * toast. Errcode 0 stores status in light.alarmFlash.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setAlarmFlash(dt: String, switch1: Switch, settingData:JSONObject,   status: Boolean) {
    val ret:JSONObject  = sendCmdSSC(sn,dt)
    if (!ret.has("error")) {
        val data = ret.getJSONObject("data")
        if(data.getInt("errcode")!=0) {
            // Revert the switch to the last known device value
            switch1.isChecked = !(JSONObject(settingData.get("light").toString()).getInt("alarmFlash") == 0)
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }
        else{
            var data = JSONObject(devAllData).getJSONObject("data");
            var light = data.getJSONObject("light").put("alarmFlash", if(status) 1 else 0);
            data = JSONObject(devAllData).getJSONObject("data").put("light",light);
            devAllData = JSONObject(devAllData).put("data",data).toString();
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败，"+ret.getString("error"))
    }
}
