/*
 * Wraps a device command with the serial number and product id, posts it to the "DeviceCommand"
 * URL, and returns the JSON response.
 */
package com.ixviZa.myapplication

import org.json.JSONObject

suspend fun LivePlayerActivity.sendCmdSsc(sn: String, data: JSONObject): JSONObject{
    val productData = JSONObject()
        .put("sn", sn)
        .put("productId", MainActivity.getProductId())
        .put("data", data)
    // The cast throws if requestALL returns anything other than a JSONObject.
    val dt = MainActivity.requestALL(MainActivity.meiJuACT().getString("DeviceCommand"),  productData, false, true, this@sendCmdSsc, this@sendCmdSsc ) as JSONObject
    return dt
}
