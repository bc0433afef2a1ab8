/*
 * Sends the command for the all-OSD switch and brings the switch in line with the result. On a
 * nonzero errcode switchOSDAll reverts to whether settingData's motion enable is nonzero and a
 * toast is shown; otherwise devAllData's payload.motion.enable becomes 1 or 0 from isChecked.
 */
package com.ixviZa.myapplication

import org.json.JSONObject
import android.widget.Toast

internal suspend fun SettingViewNew.updateOsdAll(dt: String, settingData: JSONObject, isChecked: Boolean) {
    val result = sendCmdSSC(sn,dt) as JSONObject
    if (result.getInt("errcode") != 0) {
        binding.switchOSDAll.isChecked = JSONObject(settingData["motion"].toString()).getInt("enable") != 0
        Toast.makeText(this,"设定失败",Toast.LENGTH_SHORT).show()
    } else {
        val motion = JSONObject(devAllData).getJSONObject("payload").getJSONObject("motion").put("enable", if (isChecked) 1 else 0)
        val payload = JSONObject(devAllData).getJSONObject("payload").put("motion", motion)
        devAllData = JSONObject(devAllData).put("payload", payload).toString()
    }
}
