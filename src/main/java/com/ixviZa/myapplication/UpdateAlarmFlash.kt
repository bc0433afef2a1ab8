/*
 * Sends the alarm-flash switch command; on failure it resets the switch from settingData and
 * toasts, on success it writes the new value into the cached devAllData string.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast

import org.json.JSONObject

private suspend fun SettingViewNew.updateAlarmFlash(
    dt: String,
    switch: Switch,
    settingData: JSONObject,
    isChecked: Boolean
) {
    val result = sendCmdSSC(sn, dt)
    if (result.getInt("errcode") != 0) {
        // Reverts to the last known state: alarmFlash 0 means off, any other number means on.
        switch.isChecked = JSONObject(settingData.get("light").toString()).getInt("alarmFlash") != 0
        Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
    } else {
        val lightObj = JSONObject(devAllData).getJSONObject("payload").getJSONObject("light")
            .put("alarmFlash", if (isChecked) 1 else 0)
        // Parses devAllData again so the payload keeps its other keys, e.g. checked stores
        // light.alarmFlash 1.
        devAllData = JSONObject(devAllData)
            .getJSONObject("payload").put("light", lightObj)
            .let { JSONObject(devAllData).put("payload", it) }.toString()
    }
}
