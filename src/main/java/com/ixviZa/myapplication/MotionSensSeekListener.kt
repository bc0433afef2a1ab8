/*
 * Lets a seek bar pick a motion sensitivity level: each bar position is an index into
 * motionSensData, and the device receives the value stored at that index. Releasing the bar sends
 * that value through sendCmdSSC. On success the cached device JSON gets the new data.motion.sens.
 * If the device reports an error code, the bar is moved back to a position derived from the
 * previous sens in sensJson.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.launch
import org.json.JSONObject

class MotionSensSeekListener(
    private val settingTextCenter: TextView,
    private val motionSensData: IntArray,
    private val activity: SettingActivity,
    private val sensJson: JSONObject
) : SeekBar.OnSeekBarChangeListener{


    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekBar.progress = progress
        // The label shows the table value, not the position, so progress has to stay within
        // motionSensData's indices or the lookup throws.
        settingTextCenter.text = "${motionSensData[progress]}"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val dt = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("sens", motionSensData[seekBar.progress]).toString()
        activity.coroutineScope.launch {
            val rsp = activity.sendCmdSSC(activity.sn, dt) as JSONObject
            if (!rsp.has("error")) {
                if (rsp.getJSONObject("data").getInt("errcode") == 0) {
                    Toast.makeText(activity, "灵敏度设定成功", Toast.LENGTH_SHORT)
                        .show();
                    val dataMotion =
                        JSONObject(activity.devAllData).getJSONObject("data").getJSONObject("motion")
                            .put("sens", motionSensData[seekBar.progress]);
                    val dataData = JSONObject(activity.devAllData).getJSONObject("data")
                        .put("motion", dataMotion);
                    activity.devAllData =
                        JSONObject(activity.devAllData).put("data", dataData).toString();

                } else {
                    val sens = sensJson.getInt("sens")

                    // Move the seek bar back to the level that matches the previous sensitivity
                    motionSensData.forEachIndexed { ind, item ->
                        if (ind < motionSensData.size - 1) {
                            // This match treats the table as descending: with [90, 60, 30] and
                            // sens 50, index 1 passes because 30 <= 50 < 60, so the bar goes to
                            // position 2.
                            if (motionSensData[ind + 1] <= sens && sens < item) {
                                activity.runOnUiThread {
                                    seekBar.progress = ind + 1
                                }
                            }
                        } else if (ind == motionSensData.size - 1) {
                            // For the last entry, any sens at or below it sets progress to the
                            // table size.
                            if (sens <= item) {
                                activity.runOnUiThread {
                                    seekBar.progress = motionSensData.size
                                }
                            }
                        }
                    }

                    MainActivity.showAlert(activity, "提示", "设定灵敏度等级失败")
                }
            } else{
                MainActivity.showAlert(activity, "提示", "设定失败，" + rsp.getString("error"))
            }

        }
    }
}
