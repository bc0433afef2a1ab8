/*
 * Sends a motion timer command and brings the switch in line with the result. On a nonzero errcode
 * the switch reverts to whether motionJson's timer is nonzero and a toast is shown; otherwise
 * devAllData's payload.motion.timer is set to 1 or 0 from isChecked.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

internal suspend fun SettingViewNew.updateMotionTimer(dt: String, switch: Switch, motionJson: JSONObject, isChecked: Boolean) {
    val result = sendCmdSSC(sn,dt) as JSONObject
    if (result.getInt("errcode") != 0) {
        switch.isChecked = motionJson.getInt("timer") != 0
        Toast.makeText(this,"设定失败",Toast.LENGTH_SHORT).show()
    } else {
        val motion = JSONObject(devAllData).getJSONObject("payload").getJSONObject("motion").put("timer", if (isChecked) 1 else 0)
        val payload = JSONObject(devAllData).getJSONObject("payload").put("motion", motion)
        devAllData = JSONObject(devAllData).put("payload", payload).toString()
    }
}
