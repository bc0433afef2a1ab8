/*
 * Both activities post sn, product id and payload as one JSON body to the DeviceCommand URL and
 * cast the reply to JSONObject.
 */
package com.ixviZa.myapplication

import org.json.JSONObject

//获取设备指令详情
//接收参数
suspend fun BackPlayerActivity.requestDeviceCommand(sn:String, playLoad: JSONObject): JSONObject {
	val JSONObject = JSONObject().apply {
		put("sn",sn)
		put("productId", MainActivity.productId)
		put("data", playLoad)
	}
	val url =	MainActivity.meiJuACT().getString("DeviceCommand")
	return MainActivity.requestALL(url, JSONObject, false, true, this, this) as JSONObject
}

/**
 * Here the payload goes in as a string, not a nested object.
 */
suspend fun SettingActivity.requestDeviceCommand(sn: String, playLoad: String): JSONObject {
    val body = JSONObject()
        .put("sn", sn)
        .put("data", playLoad)
        .put("productId", MainActivity.productId)
    val url = MainActivity.meiJuACT().getString("DeviceCommand")
    return MainActivity.requestALL(url, body, false, true, this,this) as JSONObject
}
