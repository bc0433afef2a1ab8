/*
 * Tracks a volume seek bar. While the user drags, only the percent label changes. When the touch
 * ends, a coroutine sends the current progress to the device. On errcode 0 the value is saved in
 * devAllData, and on any other code an alert is shown.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import android.widget.TextView
import kotlinx.coroutines.launch
import org.json.JSONObject

class VoiceSettingSeekBarListener(
    private val settingTextRight: TextView,
    private val svn: SettingViewNew
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Runs for drags by the user and for changes made in code alike; for example, progress 35
        // shows "35%".
        settingTextRight.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

        val voiceYin = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
            .put("volume", seekBar.progress).toString()
        // seekBar.progress is read again after the reply, so a move made before the reply comes
        // back would store that newer value.
        svn.coroutineScope.launch {
            // 执行sendCmdSSC
            val errcode =
                svn.sendCmdSSC(svn.sn, voiceYin) as JSONObject
            if (errcode.getInt("errcode") == 0) {
                // 音量修改成功
                // 修改本地数据
                val nowVoiceJSON = JSONObject(svn.devAllData).getJSONObject("payload")
                    .getJSONObject("voice").put("volume", seekBar.progress)
                val rtnPayload =
                    JSONObject(svn.devAllData).getJSONObject("payload").put("voice",nowVoiceJSON)
                svn.devAllData = JSONObject(svn.devAllData).put("payload",rtnPayload).toString()
            }else{
                svn.showAlert(svn, "提示", "设定语音音量失败")
            }
        }
    }
}
