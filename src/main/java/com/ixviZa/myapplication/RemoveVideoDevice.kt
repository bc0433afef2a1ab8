/*
 * Sends the given JSON to the URL stored under DeviceUnbind; if the response has no error key it
 * sets MainActivity.ReqDevList and returns to MainActivity, otherwise it shows the error text in
 * an alert.
 */
package com.ixviZa.myapplication

import android.content.Intent
import org.json.JSONObject

internal suspend fun SettingActivity.removeVideoDevice(dt: JSONObject)
{

    val url = MainActivity.meiJuACT().getString("DeviceUnbind")
    val response = MainActivity.requestALL(url,dt,bIgnore = false, bResult = true, this, this)  as JSONObject
    if (!response.has("error"))
    {
        MainActivity.ReqDevList=true
        var intent = Intent(this.applicationContext, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and finishes the
        // activities stacked above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        this.startActivity(intent)
    }else{
        MainActivity.showAlert(this,"提示","解绑设备错误，"+response.getString("error"))
    }
}
