/*
 * Sends dt to device sn and keeps the mosaic enable switch and the cached devAllData in step with
 * the reply. An error key shows an alert, and a nonzero errcode restores the switch from
 * mosaicData and shows a toast.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setMosaicEnable(dt: String, switch1: Switch, mosaicData:JSONObject,   status: Boolean) {
    val ret:JSONObject  = sendCmdSSC(sn,dt)
    if (!ret.has("error")) {
        val data = ret.getJSONObject("data")
        if(data.getInt("errcode")!=0) {
            // Revert the switch to the last known device value
            switch1.setChecked(!(mosaicData.getInt("enable")==0))
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }
        else{
            var data = JSONObject(devAllData).getJSONObject("data");
            // On errcode 0, a status of false stores mosaic.enable = 0, which matches the
            // unchecked switch.
            var light = data.getJSONObject("mosaic").put("enable", if(status) 1 else 0);
            data = JSONObject(devAllData).getJSONObject("data").put("mosaic",light);
            devAllData = JSONObject(devAllData).put("data",data).toString();
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败，"+ret.getString("error"))
    }
}
