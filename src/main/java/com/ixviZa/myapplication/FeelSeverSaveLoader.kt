/*
 * Sends the TcCsGift request with the given parameters and reports the outcome: a short toast when
 * the reply has no error key, otherwise an alert carrying the error text.
 */
package com.ixviZa.myapplication

import android.widget.Toast
import org.json.JSONObject

class FeelSeverSaveLoader(private val dt: JSONObject,
                       private val activity: LivePlayerActivity) {
    suspend fun load() {
        val payloadmeiju = MainActivity.meiJuACT().getString("TcCsGift")
        val result = MainActivity.requestALL(payloadmeiju, dt, false, true, activity, activity) as JSONObject
        if (!result.has("error")) {
            Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show()
        } else {
            MainActivity.showAlert(activity,"提示","领取错误，"+result.getString("error"))
        }
    }
}
