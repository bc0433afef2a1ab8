/*
 * Sends the motion-trigger duration chosen on a seek bar to the device and keeps the activity's
 * cached device JSON in step. Dragging only updates the seconds label. Releasing the bar builds
 * the command and sends it through sendCmdSSC in the activity's coroutine scope. The reply then
 * decides whether the new value is cached or the bar is restored from motionJson.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.launch
import org.json.JSONObject

class MotionDurationSeekListener(
    private val settingTextCenter: TextView,
    private val activity: SettingActivity,
    private val motionJson: JSONObject
    ) : SeekBar.OnSeekBarChangeListener{

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekBar.progress = progress
        settingTextCenter.text = "${progress}秒"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Only the position at release is sent, so positions passed while dragging never reach the
        // device.
        val dt = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("duration", seekBar.progress).toString()
        activity.coroutineScope.launch {
            val rsp = activity.sendCmdSSC(activity.sn, dt) as JSONObject
            if (!rsp.has("error")) {
                if (rsp.getJSONObject("data").getInt("errcode") == 0) {
                    Toast.makeText(activity, "触发工作时长设定成功", Toast.LENGTH_SHORT).show();
                    // Three fresh parses of devAllData rebuild it with data.motion.duration
                    // replaced and every other field left as it was.
                    val dataMotion = JSONObject(activity.devAllData).getJSONObject("data").getJSONObject("motion").put("duration", seekBar.progress);
                    val dataData = JSONObject(activity.devAllData).getJSONObject("data").put("motion", dataMotion);
                    activity.devAllData = JSONObject(activity.devAllData).put("data", dataData).toString();
                } else {
                    seekBar.progress = motionJson.getInt("duration")
                    MainActivity.showAlert(activity, "提示", "设定单次触发时长失败")
                }
            } else{
                MainActivity.showAlert(activity, "提示", "设定失败，" + rsp.getString("error"))
            }

        }
    }
}
