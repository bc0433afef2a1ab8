/*
 * Wraps the serial number and payload in a JSON body and passes it, with the API string read from
 * the "Command" key, to MainActivity.requestALL.
 */
package com.ixviZa.myapplication

import org.json.JSONObject

private suspend fun SettingViewNew.requestCmd(sn: String, playLoad: String): JSONObject {
    val dt = JSONObject()
        .put("sn", sn)
        .put("payload", playLoad)
    val api = MainActivity.meiJuACT().getString("Command")
    return MainActivity.requestALL(api, dt, false, true, this)
}
