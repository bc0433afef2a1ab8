/*
 * Queries the device's subscription info and, when that succeeds, builds a collapsible
 * notification-settings section in the settings screen. A header row toggles expandableLayout01.
 * Two child rows go into ExpandableLayoutList: an interval row and a subscription switch. The
 * interval row's label text is shared state: showTimeDialog updates it, and the switch parses it
 * back into seconds for every setSubscribeModify call. If the reply contains an "error" key, a
 * toast is shown and no views are added.
 */
package com.ixviZa.myapplication

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import org.json.JSONObject

suspend fun SettingActivity.setOsdMessage(dt :JSONObject){
    val getSubscribeInfo:JSONObject?
    val tmp = MainActivity.meiJuACT().getString("DeviceSubscribeInfo")
    getSubscribeInfo  =  MainActivity.requestALL(tmp,dt,overTime = false, showAlert = true,this,this)
    // The "interval" and "state" fields below are read with getInt, which throws if either key is
    // missing from a reply that has no error.
    if (!getSubscribeInfo.has("error")){
        val LinearLayout1Inflater =  LayoutInflater.from(this)
        val LinearLayout1View = LinearLayout1Inflater.inflate(R.layout.setting_list_text_new,null,)
        val LinearLayout1TextView = LinearLayout1View.findViewById<TextView>(R.id.SettingText)
        LinearLayout1TextView.text = "入侵通知设置"
        LinearLayout1View.setOnClickListener {
            // Tapping the header toggles the child list open or closed, depending on its current
            // state.
            if(binding.expandableLayout01.isExpanded){
                binding.expandableLayout01.collapse()
            }else{
                binding.expandableLayout01.expand()
            }
        }

        // 设置子列表-通知限频频率
        run {
            val SettingInflater = LayoutInflater.from(this@setOsdMessage)
            val SettingView = SettingInflater.inflate(R.layout.setting_list_text_new, null)
            val SettingTextView = SettingView.findViewById<TextView>(R.id.SettingText)
            SettingTextView.text = "通知限频频率"
            val SettingTextCenterView = SettingView.findViewById<TextView>(R.id.SettingTextCenter)
            SettingTextCenterView.visibility = View.VISIBLE
            SettingTextCenterView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)
            SettingTextCenterView.setTextColor(Color.parseColor("#969799"))
            // The interval shown comes from the fetched reply, so it reflects the device value at
            // build time until showTimeDialog sets a new one.
            SettingTextCenterView.text = formatTime(getSubscribeInfo.getInt("interval"))
            SettingView.setOnClickListener{
                // "state" is read from the initial reply on every click, so it does not reflect
                // later toggles of the subscription switch.
                showTimeDialog(getSubscribeInfo.getInt("state"),SettingTextCenterView)
            }

            // 设置子列表-接收通知订阅
            val SettingInflater2 = LayoutInflater.from(this@setOsdMessage)
            val SettingView2 = SettingInflater2.inflate(R.layout.setting_list_radio_new, null)
            val SettingTextView2 = SettingView2.findViewById<TextView>(R.id.SettingText)
            SettingTextView2.text = "接收通知订阅"
            val SettingSwitchView2 = SettingView2.findViewById<Switch>(R.id.switch1)
            // Any nonzero state counts as subscribed. The switch is set before its listener is
            // attached, so this initial value sends no request.
            SettingSwitchView2.isChecked = getSubscribeInfo.getInt("state") != 0
            SettingSwitchView2.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    // Only the state changes; the interval is resent from the row label, which
                    // showTimeDialog updates once the server accepts a newly picked interval.
                    setSubscribeModify(1, convertToSeconds(SettingTextCenterView.text.toString()),SettingSwitchView2)
                }else{
                    setSubscribeModify(0, convertToSeconds(SettingTextCenterView.text.toString()),SettingSwitchView2)
                }
            }
            // The child rows are added before the header is attached to LinearLayout1.
            binding.ExpandableLayoutList.addView(SettingView)
            binding.ExpandableLayoutList.addView(SettingView2)
        }
        binding.LinearLayout1.addView(LinearLayout1View)
    }else{
        Toast.makeText(this,"查询设备订阅信息失败",Toast.LENGTH_SHORT).show()
    }
}
