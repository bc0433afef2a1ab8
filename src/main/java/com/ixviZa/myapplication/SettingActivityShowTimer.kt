/*
 * Posts dtSet to the subscribe-modify endpoint. Only when the response has no error key does it
 * show timerText in settingTextCenter; a failure is just printed.
 */
package com.ixviZa.myapplication

import android.widget.TextView
import org.json.JSONObject

private suspend fun SettingActivity.showTimer(
    dtSet: JSONObject,
    settingTextCenter: TextView,
    timerText: String
) {
    val url = MainActivity.meiJuACT().getString("DeviceSubscribeModify")
    val data = MainActivity.requestALL(url, dtSet, false, true, this, this)
    if (!data.has("error")) {
        settingTextCenter.text = timerText
    } else {
        println("失败")
    }
}
