/*
 * Sends a motion timer on/off command and brings the switch into line with the reply. A nonzero
 * errcode flips the switch back to the timer stored in motionJson, while success records timer as
 * 1 or 0 in devAllData.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.applyMotionTimer(dt: String, switchView: Switch, motionJson: JSONObject, isChecked: Boolean){
    val rsp = sendCmdSSC(sn, dt) as JSONObject
    if (!rsp.has("error")) {
        if (rsp.getJSONObject("data").getInt("errcode") != 0){
            // Any nonzero stored timer counts as on.
            switchView.isChecked = motionJson.getInt("timer") != 0
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }else{
            val dataMotion = JSONObject(devAllData).getJSONObject("data").getJSONObject("motion").put("timer", if (isChecked) 1 else 0);
            val dataData = JSONObject(devAllData).getJSONObject("data").put("motion", dataMotion);
            devAllData = JSONObject(devAllData).put("data", dataData).toString();
        }
    }else{
        MainActivity.showAlert(this, "提示", "设定失败，" + rsp.getString("error"))
    }

}
