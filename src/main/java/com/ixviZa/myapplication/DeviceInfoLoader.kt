/*
 * Fetches device details for the live player: it sends the DeviceInfo request with the given
 * parameters, stores the JSON reply on the activity, and then calls getAwaken.
 */
package com.ixviZa.myapplication

import org.json.JSONObject

class DeviceInfoLoader(private val dt: JSONObject,
                       private val activity: LivePlayerActivity) {
    suspend fun load() {
        val payloadmeiju = MainActivity.meiJuACT().getString("DeviceInfo")
        val result = MainActivity.requestALL(payloadmeiju, dt, false, true, activity, activity) as JSONObject
        if (!result.has("error")) {
            // 设备信息提取
            activity.deviceInfo = result
            //获取设备是否低功耗
            activity.getAwaken()
        } else {
            // If the reply has an error key, deviceInfo stays unchanged, getAwaken is skipped, and
            // the error text is shown in an alert.
            MainActivity.showAlert(activity,"连接失败","获取设备信息失败,\n"+result.getString("error"))
        }
    }
}
