/*
 * Drives a seek bar for the motion trigger duration in seconds. Dragging only updates the centre
 * label. Releasing sends the value to the device in the settings screen's coroutine scope, then
 * either records it in devAllData or moves the bar back.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingViewNewMotionDurationListener(
    private val settingTextCenter: TextView,
    private val settingView: SettingViewNew,
    private val motionJson: JSONObject
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 响应拖拽过程。精度：1
        val viewProgress = progress / 1 * 1
        seekBar.progress = viewProgress
        val text = viewProgress.toString() + "秒"
        settingTextCenter.text = text
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // 当停止拖拽时触发
        val dt = JSONObject()
            .put("cmd",MainActivity.meiJuDev().getInt("JIANCE"))
            .put("duration",seekBar.progress)
            .toString()
        settingView.coroutineScope.launch {
            val result = settingView.sendCmdSSC(settingView.sn,dt) as JSONObject
            if (result.getInt("errcode") == 0) {
                Toast.makeText(settingView, "触发工作时长设定成功", Toast.LENGTH_SHORT).show()
                // devAllData is rewritten only after errcode 0: payload.motion is copied with the
                // new duration, then put back into payload and into the whole string.
                val motion = JSONObject(settingView.devAllData).getJSONObject("payload").getJSONObject("motion").put("duration", seekBar.progress)
                val payload = JSONObject(settingView.devAllData).getJSONObject("payload").put("motion", motion)
                settingView.devAllData = JSONObject(settingView.devAllData).put("payload", payload).toString()
            } else {
                seekBar.progress = motionJson.getInt("duration")
                settingView.showAlert(settingView, "提示", "设定单次触发时长失败")
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // 当准备拖拽时触发;
    }
}
