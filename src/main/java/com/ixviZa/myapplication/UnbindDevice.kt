/*
 * Asks the server to unbind a device, then returns to MainActivity on success or shows an alert.
 */
package com.ixviZa.myapplication

import android.content.Intent
import org.json.JSONObject

internal suspend fun unbindDevice(dt:JSONObject, svn: SettingViewNew) {
    val url = MainActivity.meiJuACT().getString("Devunbind")
    // A result that is not a JSONObject makes this cast throw.
    val response = MainActivity.requestALL(url,dt,false,true,svn) as JSONObject
    if (response.getInt("errcode") == 0) {
        val intent: Intent = Intent(svn.applicationContext, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it, this one included, are
        // finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        svn.startActivity(intent)
    } else {
        svn.showAlert(svn,"提示","解绑设备失败")
    }
}
