/*
 * Sends the OSD text command dt for this device via sendCmdSSC. A nonzero errcode reverts the
 * switch to the stored showStr and shows a toast. Success writes the new value into the cached
 * devAllData JSON string. A transport error shows an alert instead.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setOsdShowStr(dt :String,switchCompat: Switch,osdJson :JSONObject,isChecked : Boolean){
    val isPush: JSONObject = sendCmdSSC(this@setOsdShowStr.sn, dt) as JSONObject
    if (!isPush.has("error")) {
        if (isPush.getJSONObject("data").getInt("errcode") != 0){
            switchCompat.isChecked = osdJson.getInt("showStr") != 0
            Toast.makeText(this,"设定失败",Toast.LENGTH_SHORT).show()
        }else{
            // The "data" object, with osd.showStr updated, is put into a fresh parse of
            // devAllData, which keeps the other keys; checked becomes 1 and unchecked 0.
            devAllData = JSONObject(devAllData).getJSONObject("data").put("osd",
                (JSONObject(
                    devAllData
                )
                    .getJSONObject("data").getJSONObject("osd").put("showStr",if (isChecked) 1 else 0))).let { JSONObject(devAllData).put("data", it).toString() }
        }
    }else{
        MainActivity.showAlert(this,"提示","设定失败，"+isPush.getString("error"))
    }
}
