/*
 * Fetches the device's P2P connection info through MainActivity.requestALL, using the URL stored
 * under Iot3code and the request JSON in dt.
 */
package com.ixviZa.myapplication

import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun PlayBackActivity.getXP2PInfo(dt: Ref.ObjectRef<JSONObject>) {
    val mainAct = MainActivity.meiJuACT()
    var p2pInfoJson = MainActivity.requestALL(
        mainAct.getString("Iot3code"),
        dt.element,
        false,
        true,
        this
    )

    // Only errcode 0 counts as success: the whole response goes to createP2PServer tagged
    // RequestP2P; any other code only shows an alert.
    if (p2pInfoJson.getInt("errcode") == 0) {
        createP2PServer(p2pInfoJson, "RequestP2P")
    } else {
        showAlert(this, "提示", "获取三码信息失败")
    }
}
