/*
 * Sends dt to device sn and keeps the alarm-voice switch and the cached devAllData in step with
 * the reply, in the same way as setAlarmFlash does for light.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setAlarmVoice(dt: String, switch2: Switch, settingData:JSONObject,   status: Boolean) {
    val ret:JSONObject  = sendCmdSSC(sn,dt)
    if (!ret.has("error")) {
        val data = ret.getJSONObject("data")
        if(data.getInt("errcode")!=0) {
            // Revert the switch to the last known device value
            switch2.isChecked = !(JSONObject(settingData.get("voice").toString()).getInt("alarm") == 0)
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }
        else{
            var data = JSONObject(devAllData).getJSONObject("data");
            // A status of true stores voice.alarm = 1, and false stores 0; the variable named
            // light holds the voice object.
            var light = data.getJSONObject("voice").put("alarm", if(status) 1 else 0);
            data = JSONObject(devAllData).getJSONObject("data").put("voice",light);
            // The whole cache is serialized back to a JSON string.
            devAllData = JSONObject(devAllData).put("data",data).toString();
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败，"+ret.getString("error"))
    }
}
