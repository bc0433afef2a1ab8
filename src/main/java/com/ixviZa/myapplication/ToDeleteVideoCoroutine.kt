/*
 * Posts the delete request in dt to the URL stored under Dropout; errcode 0 returns to
 * MainActivity, and any other code shows an alert.
 */
package com.ixviZa.myapplication

import android.content.Intent
import org.json.JSONObject

suspend fun toDeleteVideoCoroutine(svn: SettingViewNew, dt: JSONObject) {
    val url = MainActivity.meiJuACT().getString("Dropout")
    val rtnJSON = MainActivity.requestALL(url, dt, false, true, svn) as JSONObject
    if (rtnJSON.getInt("errcode") == 0) {
        // 删除成功
        val intent = Intent(svn.applicationContext, MainActivity::class.java)
        // CLEAR_TOP closes the activities above an existing MainActivity instead of putting a new
        // one on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        svn.startActivity(intent)
    } else {
        svn.showAlert(svn, "提示", "删除设备失败")
    }
}
