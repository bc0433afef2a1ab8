/*
 * Handles the voice-volume seek bar. The percentage label follows the thumb on every change, but a
 * command is sent only when the touch ends. On release it builds a JSON command from the YUYIN
 * code and the current progress and sends it through sendCmdSSC in the activity's coroutine scope.
 * On errcode 0 it stores data.voice.volume in the cached devAllData string; any other result shows
 * an alert.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import kotlinx.coroutines.launch
import org.json.JSONObject

private class SettingVoiceSeekListener(
    private val settingTextRight: TextView,
    private val activity: SettingActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        settingTextRight.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val jsonString = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
            .put("volume", seekBar.progress)
            .toString()
        // seekBar.progress is read again after the suspending send, so the cached volume can
        // differ from the sent one if the bar moved in between.
        activity.coroutineScope.launch {
            val data = activity.sendCmdSSC(activity.sn, jsonString)
            if (!data.has("error")) {
                val errcode = data.getJSONObject("data").getInt("errcode")
                if (errcode == 0) {
                    val dtVideo = JSONObject(activity.devAllData)
                        .getJSONObject("data")
                        .getJSONObject("voice")
                        .put("volume", seekBar.progress)
                    activity.devAllData = JSONObject(activity.devAllData)
                        .getJSONObject("data")
                        .put("voice", dtVideo)
                        .let { JSONObject(activity.devAllData).put("data", it) }
                        .toString()
                } else {
                    MainActivity.showAlert(activity, "提示", "设定语音音量失败")
                }
            } else {
                MainActivity.showAlert(activity, "提示", "设定失败，${data.getString("error")}")
            }
        }
    }
}
