package com.ixviZa.myapplication

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.CustomDialogFragment
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.fragment.DialogSettingBtnFragment
import java.util.ArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {

    /**
     * Coroutines launched in MainScope run on the main dispatcher, so the launched blocks below
     * may touch views directly.
     */
    val coroutineScope = MainScope()
    lateinit var binding: ActivitySettingBinding
    private lateinit var settingTextCenterStr: TextView
    private lateinit var settingTextCenterStrLocation: TextView
    private lateinit var settingTextCenterDateLocation: TextView

    /**
     * sn is handed unchanged to every location dialog and is empty until assigned.
     */
    var sn = ""

    private fun setVideoRotate(video: Any) {
        // The argument is typed Any and parsed from its toString(), so it may be a JSON string or
        // an object whose toString() yields JSON. A copy is parsed here, and the toggle listener
        // below updates that copy.
        val videoJSONObject = JSONObject(video.toString())
        // Inflating with a null parent drops the row root's layout_* attributes. addView then
        // gives it the container's default layout params.
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "倒装画面翻转"
        val switch1: Switch = view.findViewById(R.id.switch1)
        // Any non-zero "rotate" shows the switch as on. getInt throws JSONException if the key is
        // missing or not numeric.
        switch1.isChecked = videoJSONObject.getInt("rotate") != 0

        switch1.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val sendData: String = if (isChecked) {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate", 1)
                    .toString()
            } else {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate", 0)
                    .toString()
            }
            coroutineScope.launch {
                val operation =
                    AsyncHttpPost().doInBackground(MainActivity.SHA1, sendData)
                // A reply counts as success when it has a "success" key whose string value is
                // anything other than "false". A missing key or "false" takes the revert branch.
                if (operation.containsKey("success") && operation.getString("success") != "false") {
                    // The local JSON is updated only after the device confirms the change. A later
                    // failure therefore reverts the switch to the last confirmed value, not to the
                    // one the user tapped.
                    videoJSONObject.put("rotate", if (isChecked) 1 else 0)
                    val bnd = Message()
                    bnd.data = Bundle().apply {
                        putString("video", videoJSONObject.toString())
                    }
                    mHandler.sendEmptyMessage(5)
                } else {
                    // On failure the switch is reset from the unchanged JSON value, so the switch
                    // goes back to the state the device last confirmed.
                    mHandler.post {
                        switch1.isChecked = openPhoneByte(
                            videoJSONObject.getInt(
                                "rotate"
                            )
                        )
                    }
                }
            }
        }
        // Rows are appended to LinearLayout2 in the order these setters are called, which fixes
        // the on-screen order.
        binding.LinearLayout2.addView(view)
    }

    private fun setOSDShowDate(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "日期显示"
        val switch1: Switch = view.findViewById(R.id.switch1)
        switch1.isChecked = osdStringJSONObject.getInt("showDate") != 0

        switch1.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val sendData: String = if (isChecked) {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("showDate", 1).toString()
            } else {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("showDate", 0).toString()
            }
            coroutineScope.launch {
                val operation =
                    AsyncHttpPost().doInBackground(MainActivity.SHA1, sendData)
                if (operation.containsKey("success") && operation.getString("success") != "false") {
                    osdStringJSONObject.put("showDate", if (isChecked) 1 else 0)
                    val bnd = Message()
                    bnd.data = Bundle().apply {
                        putString("osdString", osdStringJSONObject.toString())
                    }
                    // The date switch and the name switch both send what-code 7 and both rebuild
                    // an "osdString" bundle.
                    mHandler.sendEmptyMessage(7)
                } else {
                    mHandler.post {
                        switch1.isChecked = openPhoneByte(
                            osdStringJSONObject.getInt(
                                "showDate"
                            )
                        )
                    }
                }
            }
        }
        binding.LinearLayout2.addView(view)
    }

    private fun setOSDDateLocation(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view =
            LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "日期显示位置"
        // The field keeps a reference to this row's value label, so the click handler reads
        // whatever text the label currently holds.
        settingTextCenterDateLocation = view.findViewById(R.id.SettingTextCenter)
        settingTextCenterDateLocation.visibility = View.VISIBLE
        // Codes 0 to 5 map to top-left, top-centre, top-right, bottom-left, bottom-centre and
        // bottom-right. Any other value shows "未设置".
        settingTextCenterDateLocation.text = when (osdStringJSONObject.getInt("dateLocation")) {
            0 -> {
                "顶左"
            }
            1 -> {
                "顶中"
            }
            2 -> {
                "顶右"
            }
            3 -> {
                "底左"
            }
            4 -> {
                "底中"
            }
            5 -> {
                "底右"
            }
            else -> {
                "未设置"
            }
        }
        view.setOnClickListener {
            val dialog = DialogSettingBtnFragment(this)
            // The order of this list must match the codes 0 to 5, because the index passed as the
            // selected item equals the location code.
            val data = ArrayList<String>()
            data.add("顶左")
            data.add("顶中")
            data.add("顶右")
            data.add("底左")
            data.add("底中")
            data.add("底右")
            // The selection is recovered from the displayed label, not from the JSON. When the
            // label is "未设置", no branch matches, and setDialogData is not called before show.
            val text = settingTextCenterDateLocation.text
            if (text == "顶左") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 0, sn)
            } else if (text == "顶中") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 1, sn)
            } else if (text == "顶右") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 2, sn)
            } else if (text == "底左") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 3, sn)
            } else if (text == "底中") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 4, sn)
            } else if (text == "底右") {
                dialog.setDialogData("osdDateLocation", "日期显示位置", data, 5, sn)
            }
            // The location dialogs share the tag "dialogTag", and the name dialog uses
            // "customDialog".
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(view)
    }

    private fun setOSDShowStr(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "显示画面名称"
        val switch1: Switch = view.findViewById(R.id.switch1)
        switch1.isChecked = osdStringJSONObject.getInt("showStr") != 0

        switch1.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val sendData: String = if (isChecked) {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("showStr", 1).toString()
            } else {
                JSONObject().put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("showStr", 0).toString()
            }
            coroutineScope.launch {
                val operation =
                    AsyncHttpPost().doInBackground(MainActivity.SHA1, sendData)
                if (operation.containsKey("success") && operation.getString("success") != "false") {
                    osdStringJSONObject.put("showStr", if (isChecked) 1 else 0)
                    val bnd = Message()
                    bnd.data = Bundle().apply {
                        putString("osdString", osdStringJSONObject.toString())
                    }
                    mHandler.sendEmptyMessage(7)
                } else {
                    mHandler.post {
                        switch1.isChecked = openPhoneByte(
                            osdStringJSONObject.getInt(
                                "showStr"
                            )
                        )
                    }
                }
            }
        }
        binding.LinearLayout2.addView(view)
    }

    private fun setOSDStr(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view =
            LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "画面名称修改"
        settingTextCenterStr = view.findViewById(R.id.SettingTextCenter)
        settingTextCenterStr.visibility = View.VISIBLE
        settingTextCenterStr.text = osdStringJSONObject.getString("str")
        view.setOnClickListener {
            val dialog = CustomDialogFragment(this)
            // The dialog is prefilled from the label text rather than the JSON "str", so it offers
            // the name currently on screen.
            dialog.setDialogData("通道名设置", "osdStr", settingTextCenterStr.text.toString())
            dialog.show(supportFragmentManager, "customDialog")
        }
        binding.LinearLayout2.addView(view)
    }

    private fun setOSDStrLocation(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view =
            LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "画面名称位置"
        settingTextCenterStrLocation = view.findViewById(R.id.SettingTextCenter)
        settingTextCenterStrLocation.visibility = View.VISIBLE
        settingTextCenterStrLocation.text =
            when (osdStringJSONObject.getInt("strLocation")) {
                0 -> {
                    "顶左"
                }
                1 -> {
                    "顶中"
                }
                2 -> {
                    "顶右"
                }
                3 -> {
                    "底左"
                }
                4 -> {
                    "底中"
                }
                5 -> {
                    "底右"
                }
                else -> {
                    "未设置"
                }
            }
        view.setOnClickListener {
            val dialog = DialogSettingBtnFragment(this)
            val data = ArrayList<String>()
            data.add("顶左")
            data.add("顶中")
            data.add("顶右")
            data.add("底左")
            data.add("底中")
            data.add("底右")
            val text = settingTextCenterStrLocation.text
            if (text == "顶左") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    0,
                    sn
                )
            } else if (text == "顶中") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    1,
                    sn
                )
            } else if (text == "顶右") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    2,
                    sn
                )
            } else if (text == "底左") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    3,
                    sn
                )
            } else if (text == "底中") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    4,
                    sn
                )
            } else if (text == "底右") {
                dialog.setDialogData(
                    "osdStrLocation",
                    "通道名显示位置",
                    data,
                    5,
                    sn
                )
            }
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(view)
    }

    /**
     * This takes the activity explicitly and uses its binding, coroutine scope and handler, so it
     * needs no state of its own.
     */
    private fun setMotionTimerListener(
        activity: SettingActivity,
        switch: Switch,
        jsonObject: JSONObject,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        var sendData: String
        if (isChecked) {
            // The options section is expanded or collapsed at once, before the device answers.
            activity.binding.expandableMotionExpandable.expand()
            sendData = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("JIANCE")).put("timer", 1).toString()
        } else {
            activity.binding.expandableMotionExpandable.collapse()
            sendData = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("JIANCE")).put("timer", 0).toString()
        }
        //修改移动侦测信息
        activity.coroutineScope.launch {
            val operation =
                AsyncHttpPost().doInBackground(MainActivity.SHA1, sendData)
            if (operation.containsKey("success") && operation.getString("success") != "false") {
                // As with the other switches, "timer" in the JSON changes only on a confirmed
                // success, so the failure branch restores the previous value.
                jsonObject.put("timer", if (isChecked) 1 else 0)
                val bnd = Message()
                bnd.data = Bundle().apply {
                    putString("motion", jsonObject.toString())
                }
                activity.mHandler.sendEmptyMessage(2)
            } else {
                activity.mHandler.post {
                    switch.isChecked = openPhoneByte(jsonObject.getInt("timer"))
                }
            }
        }
    }

}
