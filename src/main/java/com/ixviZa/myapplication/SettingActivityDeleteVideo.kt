/*
 * Sends a device-delete request built from dtSet. On success it returns to MainActivity and clears
 * the activities above it; otherwise it alerts with the returned error text.
 */
package com.ixviZa.myapplication

import android.content.Intent
import org.json.JSONObject

private suspend fun SettingActivity.deleteVideo(dtSet: JSONObject) {
    val url = MainActivity.meiJuACT().getString("DeviceDelete")
    val data = MainActivity.requestALL(url, dtSet, false, true, this, this)
    if (!data.has("error")) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    } else {
        MainActivity.showAlert(this, "提示", "删除设备错误，${data.getString("error")}")
    }
}
