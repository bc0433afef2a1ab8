/*
 * Sends a payload to the device with the given sn through the server's Command endpoint and
 * returns the server's JSON reply. The fragment only supplies the Context.
 */
package com.ixviZa.myapplication

import org.json.JSONObject

/**
 * 通过服务器向设备发送命令，并获取服务器的返回
 */
suspend fun sendCmdSSCRequest(
    sn: String,
    playLoad: String,
    fragment: DialogSettingBtnFragment
): JSONObject {
    val data = JSONObject().put("sn", sn).put("payload", playLoad)
    return MainActivity.requestALL(
        MainActivity.meiJuACT().getString("Command"),
        data,
        false,
        true,
        fragment.requireContext()
    ) as JSONObject
}
