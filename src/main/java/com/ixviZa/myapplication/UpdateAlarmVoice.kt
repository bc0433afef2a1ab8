/*
 * Sends the alarm-voice switch command; on failure it restores the switch from settingData and
 * toasts, on success it updates voice.alarm inside the cached devAllData string.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast

import org.json.JSONObject

private suspend fun SettingViewNew.updateAlarmVoice(
    dt: String,
    switch: Switch,
    settingData: JSONObject,
    isChecked: Boolean
) {
    val result = sendCmdSSC(sn, dt)
    if (result.getInt("errcode") != 0) {
        // Reverts to the last known state: alarm 0 means off, any other number means on.
        switch.isChecked = JSONObject(settingData.get("voice").toString()).getInt("alarm") != 0
        Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
    } else {
        val voiceObj = JSONObject(devAllData).getJSONObject("payload").getJSONObject("voice")
            .put("alarm", if (isChecked) 1 else 0)
        // Only the voice entry of payload is replaced, so other keys survive; unchecked stores
        // voice.alarm 0.
        devAllData = JSONObject(devAllData)
            .getJSONObject("payload").put("voice", voiceObj)
            .let { JSONObject(devAllData).put("payload", it) }.toString()
    }
}
