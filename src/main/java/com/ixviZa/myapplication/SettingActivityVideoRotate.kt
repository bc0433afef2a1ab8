/*
 * Sends a rotation command through sendCmdSSC. On errcode 0 it writes rotate as 1 or 0 into the
 * cached devAllData JSON. On any other errcode it resets the switch from dtVideo's rotate value
 * and shows a toast, and on a request error it shows an alert.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

private suspend fun SettingActivity.videoRotate(
    jsonString: String,
    switchView: Switch,
    dtVideo: JSONObject,
    isChecked: Boolean
) {
    val data = sendCmdSSC(sn, jsonString)
    if (!data.has("error")) {
        val errcode = data.getJSONObject("data").getInt("errcode")
        if (errcode == 0) {
            val dtVideo = JSONObject(devAllData)
                .getJSONObject("data")
                .getJSONObject("video")
                .put("rotate", if (isChecked) 1 else 0)
            // devAllData is kept as a string, so it is parsed again: data.video is replaced and
            // the outer object is serialized once more.
            devAllData = JSONObject(devAllData)
                .getJSONObject("data")
                .put("video", dtVideo)
                .let { JSONObject(devAllData).put("data", it) }
                .toString()
        } else {
            switchView.isChecked = dtVideo.getInt("rotate") != 0
            Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
        }
    } else {
        MainActivity.showAlert(this, "提示", "设定失败，${data.getString("error")}")
    }
}
