/*
 * Launches a type 2 SETPTZ command with a null step for the current device, and toasts that the
 * position was saved when it succeeds.
 */
package com.ixviZa.myapplication

import android.widget.Toast
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun LivePlayerActivity.launchPtzSavePosition() {
    coroutineScope.launch {
        val res = sendCmdSSC(
            sn,
            JSONObject()
                .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                .put("type", 2)
                .put("step", null)
        )
        // Any reply carrying an error key ends quietly, with no toast.
        if (res.has("error")) return@launch
        Toast.makeText(this@launchPtzSavePosition, "操作成功，已保存位置", Toast.LENGTH_SHORT).show()
    }
}
