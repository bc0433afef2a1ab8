package com.ixviZa.myapplication

import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.dialog.DialogSettingListFragment
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Builds the device settings list from the device reply and sends each change as a command.
 * Switches are reverted when a change is rejected.
 */
class SettingActivity : AppCompatActivity(), DialogCallbackSettings {

    private lateinit var binding: ActivitySettingBinding

    /**
     * Requests are launched on the main dispatcher. Their results are applied to views through
     * runOnUiThread.
     */
    private val coroutineScope = MainScope()

    /**
     * Empty until a device is loaded. All requests send this sn.
     */
    private var sn: String = ""
    /**
     * A value of 1 offers online Wi-Fi replacement. Any other value offers only offline setup.
     */
    private var devOn: Int = 0


    private fun setBaseBatLevel(settingData:Any){//电池电量
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("电池电量")
        layoutElement.findViewById<TextView>(R.id.SettingTextRight).run {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 14sp.
            setTextSize(2, 14f)
            setTextColor(Color.parseColor("#969799"))
            // settingData is re-parsed from its string form. A batLevel of 80 shows as "80%".
            setText( JSONObject(settingData.toString()).getString("batLevel") + "%" )
        }
        binding.LinearLayout1.addView(layoutElement)
    }

    private fun setWifiSet(settingData:JSONObject){
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("Wi-Fi切换")
        //程序自带点击事件设置   弹出对应事件
        layoutElement.setOnClickListener {

            val dialogFragment = DialogSettingListFragment(this)

            val dataList = mutableListOf<String>()
            // The online option appears only when devOn is exactly 1. The dialog tag also tells
            // the two cases apart.
            if (devOn == 1)dataList.add("在线更换Wi-Fi")
            dataList.add("离线Wi-Fi配网")
            dialogFragment.setDialogData(if (devOn == 1) "ReplacementNetwork" else "ReplacementNetworkOff", dataList)
            dialogFragment.show(supportFragmentManager, "dialogTag")

        }
        binding.LinearLayout1.addView(layoutElement)
    }


    private fun setYunSavePay(settingData:JSONObject){ //云存续费
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("云存录像续费")
        //程序自带点击事件设置   弹出对应事件
        layoutElement.setOnClickListener {
            toSettingListActivity(settingData,"payYunSave")
        }
        binding.LinearLayout1.addView(layoutElement)
    }

    private fun setShareDev(settingData:JSONObject){ // 分享管理
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("分享管理")
        //程序自带点击事件设置   弹出对应事件
        layoutElement.setOnClickListener {
            toSettingListActivity(settingData,"shareList")
        }
        binding.LinearLayout1.addView(layoutElement)
    }

    private fun setDemoDevUp(){ // 升级
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("固件升级(开发测试)")

        binding.LinearLayout1.addView(layoutElement)
    }

    private fun setOSDMessige(){
        val data = JSONObject().apply {
            put("productId",MainActivity.productId)
            put("sn",sn)
        }
        coroutineScope.launch {
            val params = JSONObject().apply {
                put("reqId", ReqConfig.getReqId())
                put("sn",data.get("sn"))
                put("lat", JSONObject().apply {
                    put("cmd",MainActivity.meiJuDev().getInt("OSG_SETTING"))
                    put("productId",data.get("productId"))
                })
            }.toString()
            OkHttpClient.sendReq(MainActivity.EventIOT,params){ret, resCode, resMessage, data, success ->
                this@SettingActivity.runOnUiThread{
                    if (success){
                        val data = JSONObject(data.toString()).get("params")
                        // Clears earlier rows so that a repeated load does not duplicate them.
                        // Rows then appear in the order of the calls below.
                        binding.LinearLayout1.removeAllViews()
                        // sn and devOn are refreshed before the rows are built because later
                        // requests and the Wi-Fi menu read them.
                        sn = JSONObject(data.toString()).optString("sn","")
                        devOn = JSONObject(data.toString()).optInt("devOn")
                        setWifiSet(data as JSONObject)
                        //operator 为0
                        if(JSONObject(data.toString()).optInt("operator") == 0){
                            setYunSavePay(data as JSONObject)
                        }

                        // base.batState must exist. setBaseBatLevel then requires a batLevel
                        // field.
                        setBaseBatLevel(data.getJSONObject("base").getJSONObject("batState"))
                        setShareDev(data as JSONObject)
                        setDemoDevUp()

                        // Requires osd.aiSwitch.motion in the reply. getJSONObject throws a
                        // JSONException if any level is absent.
                        setOSDAllSetting(data.getJSONObject("osd").getJSONObject("aiSwitch"))
                    }
                }
            }
        }
    }


    // 标准格式 xx:xx:xx
    fun convertToSeconds(time: String): Int {
        var hours = 0
        var minutes = 0
        var seconds = 0
        // "08:30" gives 8*3600 + 30*60 = 30600. "01:02:03" gives 3723. Any other number of parts
        // returns 0, and a non-numeric part throws NumberFormatException.
        val parts = time.split(":")
        if (parts.size == 2) {
            hours = parts[0].toInt()
            minutes = parts[1].toInt()
        } else if (parts.size == 3) {
            hours = parts[0].toInt()
            minutes = parts[1].toInt()
            seconds = parts[2].toInt()
        }
        return hours * 3600 + minutes * 60 + seconds
    }



    fun showTimeDialog(day: Int,textView: TextView) {
        val c = Calendar.getInstance()
        TimePickerDialog(this, { _, hour, minute ->
            val time = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"
            println("新的时间--"+convertToSeconds(time))
            val data = JSONObject().apply {
                put("productId",MainActivity.productId)
                put("sn",sn)
                put("interval", convertToSeconds(time))
            }
            coroutineScope.launch {
                // 这里可以编写异步HTTP请求代码来修改时间
                val params = JSONObject().apply {
                    put("reqId", ReqConfig.getReqId())
                    put("sn",data.get("sn"))
                    put("lat", JSONObject().apply {
                        put("cmd",MainActivity.meiJuDev().getInt("OSG_EDIT"))
                        put("interval",data.get("interval"))
                        put("productId",data.get("productId"))
                    })
                }.toString()
                println("请求时间修改信息--"+params)
                OkHttpClient.sendReq(MainActivity.EventIOT,params){ret, resCode, resMessage, data, success ->
                    this@SettingActivity.runOnUiThread{
                        if (success){
                            println("时间修改信息--"+data.toString())
                            // The label changes only after the server call succeeds.
                            textView.setText(time)
                        }
                    }
                }
            }

        }, 0, 0, true).show()
    }

    fun setSubscribeModify(key: Int, value: Int,s:Switch) {
        val data = JSONObject().apply {
            put("productId",MainActivity.productId)
            put("sn",sn)
            put("state",key)
            put("interval",value)
        }
        coroutineScope.launch {
            val params = JSONObject().apply {
                put("reqId", ReqConfig.getReqId())
                put("sn",data.get("sn"))
                put("lat", JSONObject().apply {
                    put("cmd",MainActivity.meiJuDev().getInt("OSG_SUBSCRIBE"))
                    put("productId",data.get("productId"))
                    put("state",data.get("state"))
                    put("interval",data.get("interval"))
                })
            }.toString()
            println("请求的setting--"+params)
            OkHttpClient.sendReq(MainActivity.EventIOT,params){ret, resCode, resMessage, data, success ->
                this@SettingActivity.runOnUiThread{
                    // Only a successful call with ret 0 keeps the new switch state. Anything else
                    // inverts the switch back.
                    if (success &&  JSONObject(data.toString()).optInt("ret") == 0){
                        println("setting修改信息--"+data.toString())
                    }else{
                        s.isChecked = !s.isChecked
                    }
                }
            }

        }
    }

    // 只输出 时:分
    fun formatTime(totalSeconds: Int): String {
        // 3725 seconds gives "01:02". Seconds are computed but dropped from the output.
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", hours, minutes)
    }


    private fun setOSDAllSetting(settingData:JSONObject){
        // Every motion control below reads the same "motion" object, and its enable flag drives
        // the master switch.
        binding.OSDSettingAllBut.visibility  = View.VISIBLE
        setMotionSens(settingData.get("motion"))
        setMotionDuration(settingData.get("motion"))
        setMotionTimer(settingData.get("motion"))
        //获取总开关动画
        binding.switchOSDAll.isChecked = JSONObject(settingData.get("motion").toString()).getInt("enable") != 0

        // The panel starts expanded only when enable is nonzero.
        if(binding.switchOSDAll.isChecked)binding.expandableMotion.expand()
        //总开关点击动画
        binding.switchOSDAll.setOnCheckedChangeListener { _, isChecked ->
            var cmdStr = ""
            if (isChecked) {
                cmdStr = JSONObject().apply {
                    put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                    put("enable", 1)
                }.toString()
                binding.expandableMotion.expand()
            }else{
                cmdStr = JSONObject().apply {
                    put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                    put("enable", 0)
                }.toString()
                binding.expandableMotion.collapse()
            }

            coroutineScope.launch {
                val params = JSONObject().apply {
                    put("reqId", ReqConfig.getReqId())
                    put("sn",sn)
                    put("cmdString",cmdStr)
                }.toString()
                println("请求setting--"+params)
                OkHttpClient.sendReq(MainActivity.EventAiTag,params){ret, resCode, resMessage, data, success ->
                    this@SettingActivity.runOnUiThread{
                        println("接收setting --" + data.toString())
                        // Success requires the reply's "data" field to be a JSON string whose
                        // resCode reads exactly "0.0". Any other reply puts the switch and panel
                        // back to their previous state.
                        if (!success || "0.0" != JSONObject(JSONObject(data.toString()).getString("data")).optString("resCode")){
                            // Setting isChecked here fires this same listener again with the
                            // restored state.
                            binding.switchOSDAll.isChecked = !isChecked
                            if (isChecked)binding.expandableMotion.collapse()
                            else binding.expandableMotion.expand()
                        }
                    }
                }
            }

        }
    }


    private fun setMotionSens(settingData: Any){
        var settData = JSONObject(settingData.toString())
        val motionSensData:IntArray = intArrayOf(
            150 ,        //  1%  -  20%  敏感度最低
            120 ,        //  21% - 40%
            90 ,        // 41% - 60%
            70 ,        // 61% - 80%
            50 ,        // 81% - 100%
            35,          // 101%- 120%
            25 ,          // 121%- 140%
            15            // 141%- 160%    敏感度最高
        )
        //菜单索引页
        var itemView = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        itemView.findViewById<TextView>(R.id.SettingText).setText("入侵检测灵敏度")
        var itemTextView = itemView.findViewById<TextView>(R.id.SettingTextCenter);  itemTextView.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.SettingTextRight).setVisibility(View.GONE)
        binding.expandableMotionList.addView(itemView)
        //进度条
        val itemdView = LayoutInflater.from(this).inflate(R.layout.sens_line, null)
        var itemSeekBar = itemdView.findViewById<SeekBar>(R.id.seekBar) ;
        runOnUiThread{
            for (i in motionSensData.indices){
                if (i < motionSensData.size-1){
                    // The table is descending, so sens maps to the band just below it: sens 100
                    // falls in 90 <= 100 < 120 at i = 1, giving progress 2. Sens at or below 15
                    // gives progress 8, and exactly 15 also ends at 8 because the later index is
                    // assigned last. Sens of 150 or more matches no band and leaves progress
                    // unchanged.
                    if (motionSensData[i+1] <= settData.getInt("sens") && settData.getInt("sens") < motionSensData[i]){
                        runOnUiThread{ itemSeekBar.progress = i + 1 }
                    }
                }else if(i == motionSensData.size-1 && settData.getInt("sens") <= motionSensData[i]){
                    runOnUiThread{ itemSeekBar.progress = motionSensData.size }
                }
            }
        }
        itemSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                itemTextView.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 进度 1..size 对应灵敏度表中的阈值
                val progress = seekBar?.progress ?: return
                if (progress in 1..motionSensData.size) {
                    // Progress is 1-based against the table, so progress 3 stores a sens of 90.
                    settData.put("sens", motionSensData[progress - 1])
                }
            }
        })
        binding.expandableMotionList.addView(itemdView)
    }

    private fun setMotionDuration(settingData: Any){
        var settData = JSONObject(settingData.toString())
        //菜单索引页
        var itemView = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        itemView.findViewById<TextView>(R.id.SettingText).setText("入侵最短录像时长")
        var itemTextView = itemView.findViewById<TextView>(R.id.SettingTextCenter);  itemTextView.visibility = View.VISIBLE
        itemTextView.setText(settData.getInt("duration").toString() + "秒")
        itemView.findViewById<TextView>(R.id.SettingTextRight).setVisibility(View.GONE)
        binding.expandableMotionList.addView(itemView)
        //进度条
        val itemdView = LayoutInflater.from(this).inflate(R.layout.duration_line, null)
        var itemSeekBar = itemdView.findViewById<SeekBar>(R.id.seekBar) ;
        // Progress is the duration in seconds. The label follows the bar live, and the value is
        // written to settData when the touch ends.
        itemSeekBar.progress = settData.getInt("duration")
        itemSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                itemTextView.setText(progress.toString() + "秒")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: return
                settData.put("duration", progress)
            }
        })
        binding.expandableMotionList.addView(itemdView)
    }


    private fun setMotionTimer(settingData: Any){
        var settData = JSONObject(settingData.toString())
        //菜单索引页
//        时段详情页
        var itemIndexView = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        itemIndexView.findViewById<TextView>(R.id.SettingText).setText("定时关闭入侵检测")
        val itemSwitch = itemIndexView.findViewById<Switch>(R.id.switch1)
        // Any nonzero timer counts as on and also opens the timer section.
        itemSwitch.isChecked = settData.getInt("timer") != 0
        if(itemSwitch.isChecked)binding.expandableMotionExpandable.expand()
        else binding.expandableMotionExpandable.collapse()
        binding.expandableMotionList.addView(itemIndexView)
        val itemdView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        itemdView.findViewById<TextView>(R.id.SettingText).setText("定时时间设置")
        itemdView.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            intent.putExtra("sn",sn)
            // The whole motion object is handed over as a JSON string under "getTimeData".
            intent.putExtra("getTimeData",settData.toString())
            startActivity(intent)
        }
        binding.expandableMotionTimer.addView(itemdView)
        // Attached after the saved timer state is applied, so only user toggles send the
        // JIANCE_TIMER command.
        itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            coroutineScope.launch {
                val params = JSONObject().apply {
                    put("reqId", ReqConfig.getReqId())
                    put("sn",sn)
                    put("lat", JSONObject().apply {
                        put("cmd",MainActivity.meiJuDev().getInt("JIANCE_TIMER"))
                        put("timer",if (isChecked) 1 else 0)
                    })
                }.toString()
                OkHttpClient.sendReq(MainActivity.EventIOT,params){ret, resCode, resMessage, data, success ->
                    this@SettingActivity.runOnUiThread{
                        println("定时关闭入侵检测数据--" + data.toString() + "---"+(JSONObject(data.toString()).optInt("ret") == 0)+"---"+success)
                        // A failed request or a nonzero ret flips the switch back and restores the
                        // matching expand or collapse state.
                        if (!success || JSONObject(data.toString()).optInt("ret") != 0){
                            itemSwitch.isChecked = !isChecked
                            if (isChecked)binding.expandableMotionExpandable.collapse()
                            else binding.expandableMotionExpandable.expand()
                        }
                    }
                }
            }
        }
    }



}
