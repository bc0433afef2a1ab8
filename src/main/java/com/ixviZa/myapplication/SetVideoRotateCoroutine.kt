/*
 * Sends a rotation change to the device; on a nonzero errcode it resets the switch from videoJson
 * and shows a toast, otherwise it writes rotate into the cached device JSON.
 */
package com.ixviZa.myapplication

import android.widget.Switch
import android.widget.Toast
import org.json.JSONObject

suspend fun setVideoRotateCoroutine(svn: SettingViewNew, dt: String, switch: Switch, videoJson: JSONObject, isChecked: Boolean) {
    val response = svn.sendCmdSSC(svn.sn, dt) as JSONObject
    if(response.getInt("errcode")!=0){
        // 如果修改失败
        // 恢复值
        switch.isChecked = videoJson.getInt("rotate") != 0
        Toast.makeText(svn, "设定失败", Toast.LENGTH_SHORT).show()
    }else{
        // 修改成功
        // 修改本地数据
        val nowVideoJSON = JSONObject(svn.devAllData).getJSONObject("payload").getJSONObject("video").put("rotate",if (isChecked) 1 else 0)
        val rtnPayload = JSONObject(svn.devAllData).getJSONObject("payload").put("video",nowVideoJSON)
        svn.devAllData = JSONObject(svn.devAllData).put("payload",rtnPayload).toString()
    }

}
