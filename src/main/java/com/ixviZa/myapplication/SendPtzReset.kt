/*
 * Sends a type 3 SETPTZ command with a null step. Unless the reply has an error key, it toasts
 * that a reset is underway.
 */
package com.ixviZa.myapplication

import android.widget.Toast
import org.json.JSONObject

internal suspend fun LivePlayerActivity.sendPtzReset() {
    val res = sendCmdSSC(
        sn,
        JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
            .put("type", 3)
            .put("step", null)
    )
    if (res.has("error")) return
    Toast.makeText(this, "操作成功，正在复位", Toast.LENGTH_SHORT).show()
}
