/*
 * Sends the recording command dt for this device via sendCmdSSC. A nonzero errcode restores the
 * switch from the stored record.enable and shows a toast. Success writes the new value into the
 * cached devAllData JSON string. A transport error shows an alert.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setRecordEnable(dt :String,switch: Switch,recordJson: JSONObject,isChecked:Boolean){
    val isPush: JSONObject = sendCmdSSC(this@setRecordEnable.sn, dt) as JSONObject
    if (!isPush.has("error")) {
        if (isPush.getJSONObject("data").getInt("errcode") != 0){
            switch.isChecked = recordJson.getInt("enable") != 0
            Toast.makeText(this,"设定失败",Toast.LENGTH_SHORT).show()
        }else{
            // The "data" object, with record.enable updated, is put into a fresh parse of
            // devAllData, which keeps the other keys; for example, unchecking stores enable 0.
            devAllData = JSONObject(devAllData).getJSONObject("data").put("record",
                (JSONObject(
                    devAllData
                )
                    .getJSONObject("data").getJSONObject("record").put("enable",
                        if (isChecked) 1 else 0
                    ))).let { JSONObject(devAllData).put("data", it).toString() }
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败，"+isPush.getString("error"))
    }
}
