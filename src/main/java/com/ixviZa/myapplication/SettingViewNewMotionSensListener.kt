/*
 * Drives a seek bar whose positions index into sensData, so the label and the command carry the
 * sensitivity value at that index, not the raw progress. Releasing launches the send in the
 * settings screen's coroutine scope. On success the value is stored in devAllData's
 * payload.motion; on failure sensJson's sens is mapped back to a bar position and an alert is
 * shown.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingViewNewMotionSensListener(
    private val settingTextCenter: TextView,
    private val sensData: IntArray,
    private val settingView: SettingViewNew,
    private val sensJson: JSONObject
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 响应拖拽过程。精度：1
        val viewProgress = progress / 1 * 1
        seekBar.progress = viewProgress
        // Progress is used directly as an index, so the bar's range has to stay within sensData's
        // indices.
        val text = sensData[viewProgress].toString() + ""
        settingTextCenter.text = text
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // 当停止拖拽时触发
        val dt = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("sens", sensData[seekBar.progress])
            .toString()
        settingView.coroutineScope.launch {
            val result = settingView.sendCmdSSC(settingView.sn,dt) as JSONObject
            if (result.getInt("errcode") == 0) {
                Toast.makeText(settingView, "灵敏度设定成功", Toast.LENGTH_SHORT).show()
                val motion = JSONObject(settingView.devAllData).getJSONObject("payload").getJSONObject("motion").put("sens", sensData[seekBar.progress])
                val payload = JSONObject(settingView.devAllData).getJSONObject("payload").put("motion", motion)
                settingView.devAllData = JSONObject(settingView.devAllData).put("payload", payload).toString()
            } else {
                // 失败时按原灵敏度值恢复滑块位置
                val sens = sensJson.getInt("sens")
                // Treats sensData as descending bounds: a sens in [sensData[i+1], sensData[i])
                // gives position i+1, and a sens at or below the last entry gives sensData.size.
                // For example, with [90, 60, 30] and sens 45, i=1 matches and the bar goes to 2.
                for (i in sensData.indices) {
                    val max = sensData[i]
                    if (i < sensData.size - 1) {
                        val min = sensData[i + 1]
                        if (min <= sens && sens < max) {
                            val j = i
                            settingView.runOnUiThread { seekBar.progress = j + 1 }
                        }
                    } else if (i == sensData.size - 1) {
                        if (sens <= max) {
                            settingView.runOnUiThread { seekBar.progress = sensData.size }
                        }
                    }
                }
                settingView.showAlert(settingView, "提示", "设定灵敏度等级失败")
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // 当准备拖拽时触发;
    }
}
