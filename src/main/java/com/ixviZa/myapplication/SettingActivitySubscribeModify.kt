/*
 * Posts dt to the subscribe-modify endpoint and rolls the switch back when the response has an
 * error key.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import org.json.JSONObject

private suspend fun SettingActivity.subscribeModify(
    dt: JSONObject,
    switchView: Switch,
    state: Int
) {
    val url = MainActivity.meiJuACT().getString("DeviceSubscribeModify")
    val data = MainActivity.requestALL(url, dt, false, true, this, this)
    if (!data.has("error")) {
        println("成功")
    } else {
        // State 1 means the switch was turned on, so a failure unchecks it; any other state checks
        // it.
        switchView.isChecked = state != 1
    }
}
