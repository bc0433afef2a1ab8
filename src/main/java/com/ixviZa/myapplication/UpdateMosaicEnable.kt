/*
 * Sends the mosaic switch command; on failure it restores the switch from mosaicJson and toasts,
 * on success it records mosaic.enable in the cached devAllData string.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast

import org.json.JSONObject

private suspend fun SettingViewNew.updateMosaicEnable(
    dt: String,
    switch: Switch,
    mosaicJson: JSONObject,
    isChecked: Boolean
) {
    val result = sendCmdSSC(sn, dt)
    if (result.getInt("errcode") != 0) {
        // Rolls back to the previous value, treating any nonzero enable as on.
        switch.isChecked = mosaicJson.getInt("enable") != 0
        Toast.makeText(this, "设定失败", Toast.LENGTH_SHORT).show()
    } else {
        val mosaicObj = JSONObject(devAllData).getJSONObject("payload").getJSONObject("mosaic")
            .put("enable", if (isChecked) 1 else 0)
        // Replaces only payload.mosaic; unchecked writes enable 0 and leaves every other payload
        // key as it was.
        devAllData = JSONObject(devAllData)
            .getJSONObject("payload").put("mosaic", mosaicObj)
            .let { JSONObject(devAllData).put("payload", it) }.toString()
    }
}
