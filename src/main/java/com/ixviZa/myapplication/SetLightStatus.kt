/*
 * Sends dt to device sn and keeps the light status switch and the cached devAllData in step with
 * the reply, using the same error and errcode handling as the alarm setters.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setLightStatus(dt: String, switch: Switch, ledData:JSONObject,   status: Boolean) {
    val ret:JSONObject  = sendCmdSSC(sn,dt)
    if (!ret.has("error")) {
        val data = ret.getJSONObject("data")
        if(data.getInt("errcode")!=0) {
            // Revert the switch to the last known device value
            switch.setChecked(!(ledData.getInt("status")==0))
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }
        else{
            var data = JSONObject(devAllData).getJSONObject("data");
            // For example, a status of true stores light.status = 1, and the other keys in light
            // are kept.
            var light = data.getJSONObject("light").put("status", if(status) 1 else 0);
            data = JSONObject(devAllData).getJSONObject("data").put("light",light);
            devAllData = JSONObject(devAllData).put("data",data).toString();
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败,"+ret.getString("error"))
    }
}
