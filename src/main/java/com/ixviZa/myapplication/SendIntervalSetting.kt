/*
 * Turns the typed interval into a gap-duration command, sends it, and shows a toast when the
 * reply's errcode is nonzero.
 */
package com.ixviZa.myapplication

import android.widget.Toast

import org.json.JSONObject

private suspend fun SettingViewNew.sendIntervalSetting(inputText: String) {
    // toInt throws on non-numeric or blank text, so "30" gives gapDuration 30 but "30s" fails
    // before anything is sent.
    val payload = JSONObject()
        .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
        .put("gapDuration", inputText.toInt())
        .toString()
    val result = sendCmdSSC(sn, payload)
    if (result.getInt("errcode") != 0) {
        Toast.makeText(this, "设定间隔失败", Toast.LENGTH_SHORT).show()
    }
}
