/*
 * Sends a device command by posting the serial number, payload and current productId to the
 * "DeviceCommand" URL from meiJuACT through MainActivity.requestALL, returning the reply cast to
 * JSONObject.
 */
package com.ixviZa.myapplication.fragment

import com.ixviZa.myapplication.MainActivity
import org.json.JSONObject

suspend fun DialogSettingBtnFragment.sendCmdSSC2( sn :String ,playLoad : String):JSONObject  {
    val jsonObject = JSONObject()
        .put("sn",  sn)
        .put("data", playLoad)
        .put("productId",  MainActivity.productId)
    val requestUrl : String = MainActivity.meiJuACT()
        .getString("DeviceCommand");

    return MainActivity.requestALL(
        requestUrl,
        jsonObject,
        false,
        true,
        requireContext(),requireActivity()) as JSONObject
}
