package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("MissingInflatedId")
class SettingViewNew : AppCompatActivity(), DialogCallback {
    private lateinit var binding:ActivitySettingViewNewBinding

    private var sn: String = ""
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private lateinit var settingTextCenterStr : TextView  //第二列的名字

    private lateinit var settingTextCenterDateLocation : TextView
    private lateinit var settingTextCenterStrLocation : TextView


    private fun setVideoRotate(rotate:Any){
        // The value goes through toString() and is parsed again, so either a JSONObject or a JSON
        // string is accepted. getInt throws JSONException if "rotate" is missing or not numeric.
        val rotateNode = JSONObject(rotate.toString())
        // With a null parent, the root layout_* attributes of the row are not applied when it is
        // added to LinearLayout2.
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "倒装画面翻转"
        val SwitchVideoRotate   = settingGroup.findViewById<Switch>(R.id.switch1)
        // The initial state is set before the listener is attached, so showing the stored value
        // does not send a command. Any value other than 0 counts as on.
        SwitchVideoRotate.isChecked = rotateNode.getInt("rotate")!=0
        SwitchVideoRotate.setOnCheckedChangeListener { _, isChecked ->
            val json = if(isChecked)JSONObject().put("cmd",MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate",1).toString()
            else JSONObject().put("cmd",MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate",0).toString()
            // The command is built on the main thread, but the update runs on Dispatchers.Default,
            // off the UI thread.
            coroutineScope.launch {
                updateVideoRotate(JSONObject(json), isChecked, SwitchVideoRotate, rotateNode)
            }
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    private fun setOSDShowDate(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "日期显示"
        val SwitchOSDShowDate   = settingGroup.findViewById<Switch>(R.id.switch1)
        SwitchOSDShowDate.isChecked = osdNode.getInt("showDate")!=0
        SwitchOSDShowDate.setOnCheckedChangeListener { _, isChecked ->
            val json =  if(isChecked) JSONObject().put("cmd",MainActivity.meiJuDev().getInt("OSDSTRING")).put("showDate",1).toString()
            else JSONObject().put("cmd",MainActivity.meiJuDev().getInt("OSDSTRING")).put("showDate",0).toString()
            coroutineScope.launch {
                updateOSDShowDate(JSONObject(json), isChecked, SwitchOSDShowDate, osdNode)
            }
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    private fun setOSDDateLocation(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "日期显示位置"
        // This lateinit field is set only here. Reading it before this method has run throws
        // UninitializedPropertyAccessException.
        settingTextCenterDateLocation   = settingGroup.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterDateLocation.visibility = View.VISIBLE
        settingTextCenterDateLocation.text =   when(osdNode.getInt("dateLocation")){
            0->"顶左"  //左上角 0
            1->"顶中"   //中上 1
            2->"顶右" //右上 2
            3->"底左" //左下 3
            4->"底中" //中下 4
            5->"底右"
            else->"未设置"
        }
        settingGroup.setOnClickListener {
            val dialog = DialogSettingBtnFragment(this)
            // The order of this list must match the codes in the when above, because the current
            // code is passed as the selected index. For example, 4 selects "底中".
            val dialogData = mutableListOf<String>("顶左","顶中","顶右","底左","底中","底右")
            // A code outside 0..5 is passed unchanged. The label then shows "未设置".
            dialog.setDialogData("osdDateLocation","日期显示位置", dialogData,osdNode.getInt("dateLocation"),sn)
            // Both location rows show their dialog under the same tag.
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    private fun setOSDShowStr(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "显示画面名称"
        val SwitchOSDShowStr   = settingGroup.findViewById<Switch>(R.id.switch1)
        SwitchOSDShowStr.isChecked = osdNode.getInt("showStr")!=0
        SwitchOSDShowStr.setOnCheckedChangeListener { _, isChecked ->
            val json =  if(isChecked) JSONObject().put("cmd",MainActivity.meiJuDev().getInt("OSDSTRING")).put("showStr",1).toString()
            else JSONObject().put("cmd",MainActivity.meiJuDev().getInt("OSDSTRING")).put("showStr",0).toString()
            coroutineScope.launch {
                updateOSDShowStr(JSONObject(json), isChecked, SwitchOSDShowStr, osdNode)
            }
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    private fun setOSDStr(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "画面名称修改"
        settingTextCenterStr   = settingGroup.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterStr.visibility = View.VISIBLE
        // getString throws JSONException if "str" is missing.
        settingTextCenterStr.text    = osdNode.getString("str")
        settingGroup.setOnClickListener {
            // 创建一个CustomDialogFragment实例
            val dialogFragment = CustomDialogFragment(this)
            // The dialog is prefilled from the osdNode parsed when the row was built, not from the
            // text currently shown.
            dialogFragment.setDialogData("通道名设置","osdStr", osdNode.getString("str") )
            // 显示DialogFragment
            dialogFragment.show(supportFragmentManager, "customDialog")
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    private fun setOSDStrLocation(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "画面名称位置"
        settingTextCenterStrLocation   = settingGroup.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterStrLocation.visibility = View.VISIBLE
        settingTextCenterStrLocation.text =   when(osdNode.getInt("strLocation")){
            0->"顶左"  //左上角 0
            1->"顶中"   //中上 1
            2->"顶右" //右上 2
            3->"底左" //左下 3
            4->"底中" //中下 4
            5->"底右"
            else->"未设置"
        }
        settingGroup.setOnClickListener {
            val dialog = DialogSettingBtnFragment(this)
            val dialogData = mutableListOf<String>("顶左","顶中","顶右","底左","底中","底右")
            dialog.setDialogData("osdStrLocation","通道名显示位置",dialogData,osdNode.getInt("strLocation"),sn)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(settingGroup)
    }



}
