package com.ixviZa.myapplication

import org.json.JSONObject

suspend fun SettingActivity.requestDeviceCommand(sn: String, playLoad: String): JSONObject {
    val body = JSONObject()
        .put("sn", sn)
        .put("data", playLoad)
        .put("productId", MainActivity.productId)
    val url = MainActivity.meiJuACT().getString("DeviceCommand")
    // The cast throws if requestALL's result is null or not a JSONObject.
    return MainActivity.requestALL(url, body, false, true, this,this) as JSONObject
}
