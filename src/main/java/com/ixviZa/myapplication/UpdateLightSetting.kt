/*
 * Sends the light switch command; on failure it restores the switch from lightJson and toasts, on
 * success it records light.status in the cached devAllData string.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast

import org.json.JSONObject

private suspend fun SettingViewNew.updateLightSetting(
    dt: String,
    switch: Switch,
    lightJson: JSONObject,
    isChecked: Boolean
) {
    val result = sendCmdSSC(sn, dt)
    if (result.getInt("errcode") != 0) {
        // Rolls back to the previous status, treating any nonzero status as on.
        switch.isChecked = lightJson.getInt("status") != 0
        Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
    } else {
        val lightObj = JSONObject(devAllData).getJSONObject("payload").getJSONObject("light")
            .put("status", if (isChecked) 1 else 0)
        // Replaces only payload.light; for example, checked writes status 1 and leaves every other
        // payload key as it was.
        devAllData = JSONObject(devAllData)
            .getJSONObject("payload").put("light", lightObj)
            .let { JSONObject(devAllData).put("payload", it) }.toString()
    }
}
