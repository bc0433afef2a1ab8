/*
 * Shows and edits the settings of one camera, identified by the sn extra. onCreate reads the
 * launch extras. onStart then either fetches settings with settingReqData (after waking the device
 * through getAwaken unless parentLive is 1) or renders an offline device from an empty object.
 * settingBindingData empties the row containers and rebuilds them from the reply, gating rows on
 * devOn and join, while setOSDMessige separately replaces the first section from its own server
 * reply. Switches and dialog-backed rows send device commands through sendCmdSSC,
 * OkHttpClient.sendReq, AsyncHttpPost or task helpers such as lightStatusTask; dialog results
 * return through onDialog, which also patches the cached devAllData text. The onDestroy flag, set
 * in onPause, stops the wake and upgrade polls, and onDestroy sends non-parentLive devices to
 * sleep.
 */
package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.CustomDialogFragment
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.utils.TimerManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import android.app.TimePickerDialog
import android.content.Intent
import android.widget.SeekBar
import android.widget.Switch
import com.ixviZa.myapplication.dialog.DialogSettingListFragment
import java.util.Calendar
import android.os.Message
import android.widget.CompoundButton
import com.ixviZa.myapplication.fragment.DialogSettingBtnFragment
import java.util.ArrayList
import android.app.AlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import android.widget.Toast
import android.view.MenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. Every method here that reads
     * binding, including the listeners and coroutine bodies it registers, relies on onCreate
     * having run first.
     */
    lateinit var binding: ActivitySettingBinding
    /**
     * Coroutines launched here run on the main dispatcher, so code after a suspending call such as
     * sendCmdSSC or delay may update views directly. Blocking network work is moved to
     * Dispatchers.IO inside sendCmdSSC.
     */
    private val coroutineScope = MainScope()
    /**
     * Device serial used by the command senders and passed to child screens. It is built with a
     * string template, so a missing "sn" extra becomes the text "null" rather than a Kotlin null.
     * setOSDMessige may later overwrite it from the server reply.
     */
    private var sn = ""
    /**
     * 1 turns on the editable rows (Wi-Fi switch, sharing, motion, OSD, alarm, light, voice,
     * reset, reboot). 0 hides LinearLayout2, LinearLayout3 and two spacer views when online. Read
     * from the "join" extra with default 0.
     */
    private var join = 0
    /**
     * When 1, onStart fetches settings directly without the wake loop, and onDestroy neither stops
     * TimerManager nor sends the sleep command. Any other value takes the wake-and-sleep path.
     */
    private var parentLive = 0
    /**
     * JSON text of the last settingReqData response whose data.errcode was 0. The onDialog
     * branches parse it, replace one nested section and store the serialized result back, so it
     * must hold a response with a data object before those branches run.
     */
    private var devAllData = ""
    private var devName = ""
    private var devLoc = ""
    /**
     * Firmware versions as the device reported them. They are filled from base.sysVer and
     * base.mcuVer when online, or from top-level keys of the offline data. reqNewDevSysAndMCU
     * compares against server versions only when both are non-null.
     */
    private var sysVer: String? = null
    private var mcuVer: String? = null
    /**
     * Consumed once: settingBindingData resets it to 0 before opening the renewal screen, so later
     * refreshes and re-renders do not open that screen again.
     */
    private var yunSavePay = 0 // 1: 进入后打开云存储订购
    /**
     * Read from the "devOn" extra, then replaced by the devOn value in the setOSDMessige reply.
     * Most row builders branch on it, and setWifiSet reads it at click time.
     */
    private var devOn = 0 // 设备状态: 1 在线, 0离线;
    /**
     * Stop flag for the polling loops in getAwaken and devUpdateStatus. onPause sets it, so
     * leaving the screen ends those loops. onStart clears it only on the online path, just before
     * starting a new fetch.
     */
    private var onDestroy = false
    /**
     * Label views that onDialog writes after a dialog result. They are assigned only when
     * setOSDStr, setOSDStrLocation and setOSDDateLocation build their rows, so a matching dialog
     * result before that would touch an uninitialized lateinit property.
     */
    private lateinit var settingTextCenterStr: TextView
    private lateinit var settingTextCenterStrLocation: TextView
    private lateinit var settingTextCenterDateLocation: TextView
    var powerOff = false
    /**
     * Set true while a switch is flipped back in code after a failed request, so that the switch's
     * change listener returns at once instead of sending the opposite command.
     */
    private var switchReverting = false

    /**
     * Night-mode label built in setLightSetting and rewritten by onDialog after a "lightMode"
     * command returns errcode 0.
     */
    private lateinit var settingTextCenterLightMode: TextView

    /**
     * Power-mode label built in setPowerMode and rewritten by onDialog after a "powerMode" command
     * returns errcode 0.
     */
    private lateinit var settingTextCenterPowerMode: TextView
    /**
     * Assigned in setVoiceSetting. onDialog rewrites it when the "voiceLanguage" command returns
     * errcode 0.
     */
    private lateinit var settingTextCenterVoiceLanguage: TextView // 摄像机语音当前语言

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the toolbar setup and every later view access, so the
        // content view is set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        // Home-as-up shows the toolbar back arrow, whose click reaches onOptionsItemSelected as
        // android.R.id.home.
        supportActionBar?.title = "设定页面"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Keeps the display from timing out while this window is visible. A screen timeout would
        // pause the activity, and onPause sets the onDestroy flag that stops the wake and upgrade
        // polls.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A template around a nullable extra: getStringExtra returning null yields "null" here,
        // while devName below gets the same treatment.
        sn = "${intent.getStringExtra("sn")}"
        // Integer extras default to 0 when absent, which selects the not-joined, offline and
        // non-parentLive paths.
        join = intent.getIntExtra("join", 0)
        devOn = intent.getIntExtra("devOn", 0)
        devName = "${intent.getStringExtra("devName")}"
        parentLive = intent.getIntExtra("parentLive", 0)
        yunSavePay = intent.getIntExtra("yunSavePay", 0)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        // onStart runs on first show and on every return to this screen, for example back from
        // SettingListActivity or TimeSleepActivity, so the settings are fetched and redrawn each
        // time.
        if (devOn == 1) {
            // Cleared here because onPause set it. Without this, the wake loop in getAwaken would
            // return on its first check and nothing would load.
            onDestroy = false
            // The spinner stays on until settingBindingData finishes a render.
            binding.swipeRefreshLayout.isRefreshing = true

            // With parentLive == 1 the code goes straight to the XINXI fetch. Otherwise getAwaken
            // wakes the device, restarts TimerManager and then calls settingReqData itself.
            if (parentLive == 1) {
                settingReqData()
            } else {
                getAwaken()
            }

        } else {
            // An offline device is rendered from an empty object. settingBindingData takes its
            // offline branch, which guards the version keys with has(), and setSystemAll skips
            // every base and net lookup when devOn is not 1.
            settingBindingData(JSONObject())
        }

    }

    override fun onPause() {
        super.onPause()
        // Runs whenever the activity loses the foreground, not only before destruction, so the
        // polling loops stop on any pause.
        onDestroy = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Devices opened with parentLive == 1 are left alone. For the rest, the TimerManager
        // started in getAwaken is stopped and a sleep command is sent from a new coroutine.
        if (parentLive != 1) {
            TimerManager.stopTimer()
            sleepDevice()
        }
    }

    /**
     * Requests the device's full settings with the XINXI command and renders the reply. The raw
     * response is written to the "dev_setting" preferences under "devSettingData" before any error
     * check, so a failed reply also replaces the stored copy.
     */
    private fun settingReqData() {
        val payload = JSONObject()
        payload.put("cmd", MainActivity.meiJuDev().getInt("XINXI"))

        coroutineScope.launch {
            val res = sendCmdSSC(sn, payload.toString())
            val sharedPreferences = applicationContext?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("devSettingData", res.toString())
            editor?.apply()

            // A transport-level failure comes back as a top-level "error" key; otherwise the
            // device's answer is in data.errcode.
            if (!res.has("error")) {
                val errCode = res.getJSONObject("data").getInt("errcode")
                // errcode 0 caches the response text in devAllData and renders. 10002 renders the
                // same data without touching the cache. Any other code shows the data object in an
                // alert. For example, {"data":{"errcode":10002,...}} updates the screen but leaves
                // devAllData as it was.
                if (errCode == 0) {
                    devAllData = res.toString()
                    // getString on an object value yields its JSON text, which is parsed again
                    // into a separate JSONObject for rendering.
                    settingBindingData(JSONObject(res.getString("data")))
                } else if (errCode == 10002) {
                    settingBindingData(JSONObject(res.getString("data")))
                } else {
                    MainActivity.showAlert(this@SettingActivity, "提示", "获取设置信息失败，${res.getString("data")}")
                }
            } else {
                MainActivity.showAlert(this@SettingActivity,"提示", "获取设置信息失败，${res.getString("error")}")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun settingBindingData(settingData: JSONObject) {

        // The renewal screen opens before any row is drawn, using the same settings object that
        // the renewal row would pass.
        if (yunSavePay == 1) {
            yunSavePay = 0
            toSettingListActivity(settingData, "payYunSave")
        }

        // Keeps the name and location used by the title and by the SettingListActivity extras.
        // Keys absent from the data leave the previous values.
        if (settingData.has("name")) devName = settingData.getString("name")
        if (settingData.has("loc")) devLoc = settingData.getString("loc")

        // Every render appends fresh rows, so the containers are emptied first. Without this, a
        // pull-to-refresh would show each row twice.
        binding.LinearLayout1.removeAllViews()
        binding.LinearLayout2.removeAllViews()
        binding.LinearLayout3.removeAllViews()
        binding.LinearLayout4.removeAllViews()
        binding.LinearLayout5.removeAllViews()
        binding.LinearLayout6.removeAllViews()
        binding.LinearLayout7.removeAllViews()
        binding.ExpandableLayoutList.removeAllViews()
        binding.expandableMotionList.removeAllViews()
        binding.expandableMotionTimer.removeAllViews()
        binding.ExpandableLayoutMosaic.removeAllViews()
        binding.ExpandableLayoutAlarm.removeAllViews()
        binding.ExpandableLayoutLight.removeAllViews()
        binding.ExpandableLayoutVoice.removeAllViews()
        binding.ExpandableLayoutSystemAll.removeAllViews()

        // Re-registers the pull-to-refresh and remove-device listeners on each render; setting a
        // listener replaces the previous one.
        onClinkInit(settingData)

        if (devOn == 1) {
            // Not joined: the editable sections and two spacers are hidden before the rows are
            // built.
            if (join == 0) {
                binding.LinearLayout2.visibility = View.GONE
                binding.LinearLayout3.visibility = View.GONE
                binding.noneView1.visibility = View.GONE
                binding.noneView2.visibility = View.GONE
            }
            setDevName()
            // Online data must contain "net" and "base" objects. get() throws JSONException when a
            // key is missing, which would end the render at that point.
            setWifiSuYoI(settingData.get("net")) // 网络信号强度

            setBaseBatLevel(settingData.get("base"))

            if (join == 1) setWifiSet(settingData)
            if (join == 1) setYunSavePay(settingData)
            if (join == 1) setShareDev(settingData)  // 分享设备

            setOSDMessige()

            // Each optional section is built only when its key exists, and most only for joined
            // users. setOSDAllSetting receives the whole object and reads "motion" itself.
            if (join == 1 && settingData.has("motion")) setOSDAllSetting(settingData)
            if (join == 1 && settingData.has("video")) setVideoRotate(settingData.get("video"))
            if (join == 1 && settingData.has("osd")) setOSDShowDate(settingData.get("osd")) // 是否显示日期
            if (join == 1 && settingData.has("osd")) setOSDDateLocation(settingData.get("osd")) // 日期显示位置
            if (join == 1 && settingData.has("mosaic")) setMosaicEnable(settingData.get("mosaic"))

            // base.status 0 hides the third spacer. The same status value also decides the reset
            // row below and the header text in setSystemAll.
            if ((settingData.getJSONObject("base").getInt("status")) == 0) {
                binding.noneView3.visibility = View.GONE
            }

            if (join == 1 && settingData.has("power")) setPowerMode(settingData.get("power")) // 电源模式
            if (join == 1 && settingData.has("record")) setRecordEnable(settingData.get("record"))

            // setAlarmSetting checks its own keys and builds nothing unless both light and voice
            // exist.
            if (join == 1) setAlarmSetting(settingData)
            if (join == 1 && settingData.has("light")) setLightSetting(settingData.get("light")) // 灯
            if (join == 1 && settingData.has("voice")) setVoiceSetting(settingData.get("voice")) // 语音

            setSystemAll(settingData)
            if (settingData.has("sd")) setSDCardShow(settingData.get("sd"))

            // Factory reset is offered only to joined users while base.status is 1; reboot is
            // offered to any joined user.
            if (join == 1 && (settingData.getJSONObject("base").getInt("status")) == 1) setResetDev()
            if (join == 1) setReLoad()

        } else {
            // Offline: four spacers are hidden, and the versions come from top-level mcuVer and
            // sysVer keys, since this branch reads no base section.
            binding.noneView1.visibility = View.GONE
            binding.noneView2.visibility = View.GONE
            binding.noneView3.visibility = View.GONE
            binding.noneView4.visibility = View.GONE
            if (settingData.has("mcuVer")) mcuVer = settingData.getString("mcuVer")
            if (settingData.has("sysVer")) sysVer = settingData.getString("sysVer")
            setDevName()
            if (join == 1) setWifiSet(settingData)
            if (join == 1) setShareDev(settingData) // 分享设备
            setOSDMessige()

            setSystemAll(settingData)
        }

        // Ends the spinner started in onStart, getAwaken or pull-to-refresh.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /***
     * 设备名称 设置
     */
    @SuppressLint("SetTextI18n")
    private fun setDevName() {
        // The title shows devName for everyone. Only a joined user gets the rename dialog, whose
        // result arrives in onDialog with type "devName".
        binding.settingTitle.text = devName
        if (join == 1) {
            binding.constraintLayout7.setOnClickListener {
                val customDialogFragment = CustomDialogFragment(this@SettingActivity)
                customDialogFragment.setDialogData("摄像机名称",  "devName", devName)
                customDialogFragment.show(supportFragmentManager, "customDialog")
            }
        }
    }

    /***
     * WiFi 强度
     */
    @SuppressLint("SetTextI18n")
    private fun setWifiSuYoI(value: Any) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied;
        // addView gives the row the default parameters of LinearLayout1.
        val inflater = LayoutInflater.from(this)
        val dView = inflater.inflate(R.layout.setting_list_text_new, null)
        dView.findViewById<TextView>(R.id.SettingText).text = "Wi-Fi强度"

        val viewRight = dView.findViewById<TextView>(R.id.SettingTextRight)
        viewRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        viewRight.setTextColor(Color.parseColor("#969799"));
        // At or below -65 shows 弱, -64 through -50 shows 中, and above -50 shows 强. For example,
        // -70 gives 弱, -55 gives 中 and -40 gives 强. The three tests do not overlap, so exactly one
        // of them sets the text.
        if (JSONObject(value.toString()).getInt("strength") <= -65) {
            viewRight.text = "弱"
        }
        if (JSONObject(value.toString()).getInt("strength") > -65
            && JSONObject(value.toString()).getInt("strength") <= -50) {
            viewRight.text = "中"
        }
        if (JSONObject(value.toString()).getInt("strength") > -50) {
            viewRight.text = "强"
        }
        binding.LinearLayout1.addView(dView)
    }

    /**
     * Expects an object with a batLevel key and shows it with a percent sign; for example,
     * batLevel 76 becomes "76%". settingBindingData passes base, while setOSDMessige passes
     * base.batState. Unit 2 in setTextSize is TypedValue.COMPLEX_UNIT_SP.
     */
    private fun setBaseBatLevel(settingData:Any){//电池电量
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("电池电量")
        layoutElement.findViewById<TextView>(R.id.SettingTextRight).run {
            setTextSize(2, 14f)
            setTextColor(Color.parseColor("#969799"))
            setText( JSONObject(settingData.toString()).getString("batLevel") + "%" )
        }
        binding.LinearLayout1.addView(layoutElement)
    }

    /**
     * Opens a list dialog whose items depend on devOn at click time. Online, it offers an online
     * switch and an offline pairing choice under type "ReplacementNetwork"; offline, it offers
     * only the pairing choice under "ReplacementNetworkOff". onDialog acts on the result.
     */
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
            if (devOn == 1)dataList.add("在线更换Wi-Fi")
            dataList.add("离线Wi-Fi配网")
            dialogFragment.setDialogData(if (devOn == 1) "ReplacementNetwork" else "ReplacementNetworkOff", dataList)
            dialogFragment.show(supportFragmentManager, "dialogTag")

        }
        binding.LinearLayout1.addView(layoutElement)
    }

    /**
     * The row forwards the settings object it was built with to SettingListActivity as type
     * "payYunSave", the same type used for the one-shot jump in settingBindingData.
     */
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

    /**
     * Opens SettingListActivity with type "shareList" and the settings object captured when the
     * row was built.
     */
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

    /**
     * Adds a plain labelled row to LinearLayout1; setOSDMessige calls it after the sharing row
     * when it rebuilds that section.
     */
    private fun setDemoDevUp(){ // 升级
        var layoutElement = LayoutInflater.from(this).inflate(
            R.layout.setting_list_text_new
            , null
        )
        layoutElement.findViewById<TextView>(R.id.SettingText).setText("固件升级(开发测试)")

        binding.LinearLayout1.addView(layoutElement)
    }

    /**
     * Fetches OSD state with the OSG_SETTING command through OkHttpClient.sendReq to
     * MainActivity.EventIOT and rebuilds the first section from the reply's params object. The
     * reply can arrive after settingBindingData has drawn LinearLayout1, and it replaces those
     * rows.
     */
    private fun setOSDMessige(){
        val data = JSONObject().apply {
            put("productId",MainActivity.productId)
            put("sn",sn)
        }
        coroutineScope.launch {
            // The request wraps the command and productId in a "lat" object next to a fresh reqId
            // and the serial.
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
                        // Shadows the callback's data with its params value; the later casts to
                        // JSONObject require params to be an object.
                        val data = JSONObject(data.toString()).get("params")
                        // LinearLayout1 and both motion containers are cleared first because
                        // settingBindingData may already have filled them, and setOSDAllSetting
                        // below adds its motion rows again. Without clearing, the motion rows
                        // would appear twice.
                        binding.LinearLayout1.removeAllViews()
                        binding.expandableMotionList.removeAllViews()
                        binding.expandableMotionTimer.removeAllViews()
                        // sn and devOn are replaced by the reply's values, so later commands and
                        // the setWifiSet choice use what the server returned.
                        sn = JSONObject(data.toString()).optString("sn","")
                        devOn = JSONObject(data.toString()).optInt("devOn")
                        setWifiSet(data as JSONObject)
                        //operator 为0
                        if(JSONObject(data.toString()).optInt("operator") == 0){
                            // Reached when operator is 0. optInt gives 0 for a missing key, so a
                            // reply without operator also adds the renewal row.
                            setYunSavePay(data as JSONObject)
                        }

                        // The battery row here reads batLevel from base.batState rather than from
                        // base.
                        setBaseBatLevel(data.getJSONObject("base").getJSONObject("batState"))
                        setShareDev(data as JSONObject)
                        setDemoDevUp()

                        // aiSwitch is handed over as the settings object, so it must contain a
                        // "motion" object with enable, sens, duration and timer.
                        setOSDAllSetting(data.getJSONObject("osd").getJSONObject("aiSwitch"))
                    }
                }
            }
        }
    }

    // 标准格式 xx:xx:xx
    fun convertToSeconds(time: String): Int {
        // Two parts are read as hours and minutes, and three as hours, minutes and seconds; any
        // other count returns 0. For example, "07:30" gives 7×3600 + 30×60 = 27000, and "01:02:03"
        // gives 3723. A non-numeric part makes toInt throw NumberFormatException.
        var hours = 0
        var minutes = 0
        var seconds = 0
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

    /**
     * Opens a 24-hour picker starting at 00:00. The chosen time is zero-padded, converted to
     * seconds and sent as interval with the OSG_EDIT command; for example, 9:05 becomes "09:05"
     * and interval 32700. The given textView shows the new time only when sendReq reports success.
     */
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
                            textView.setText(time)
                        }
                    }
                }
            }

        }, 0, 0, true).show()
    }

    /**
     * Sends OSG_SUBSCRIBE with the given state and interval for this serial. Success needs both
     * the transport flag and a ret of 0, and optInt treats a missing ret as 0. Otherwise the given
     * switch is toggled back on the main thread.
     */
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
        // For example, 3725 s gives hours 1 and minutes 2, so "01:02". Hours are not wrapped, so
        // 90000 s gives "25:00". String.format uses the default locale for the digits.
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Builds the sensitivity, duration and scheduled-off rows first, then wires the master switch.
     * The switch state comes from motion.enable, and its changes are confirmed through
     * MainActivity.EventAiTag.
     */
    private fun setOSDAllSetting(settingData:JSONObject){
        binding.OSDSettingAllBut.visibility  = View.VISIBLE
        setMotionSens(settingData.get("motion"))
        setMotionDuration(settingData.get("motion"))
        setMotionTimer(settingData.get("motion"))
        //获取总开关动画
        binding.switchOSDAll.isChecked = JSONObject(settingData.get("motion").toString()).getInt("enable") != 0

        // getInt above throws if motion has no enable key, as do the field reads in the three
        // builders. The panel is expanded when the switch starts on.
        if(binding.switchOSDAll.isChecked)binding.expandableMotion.expand()
        //总开关点击动画
        binding.switchOSDAll.setOnCheckedChangeListener { _, isChecked ->
            if (switchReverting) return@setOnCheckedChangeListener
            // The panel follows the switch at once, before the reply arrives. The JIANCE command
            // with enable 1 or 0 is sent as a JSON string in cmdString, not as a nested object.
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
                        // Success needs the transport flag and a resCode whose text is exactly
                        // "0.0" inside the JSON string held in data.data. For example,
                        // "{\"resCode\":0.0}" passes, while {"resCode":1} fails. On failure the
                        // switch returns to its previous state.
                        if (!success || "0.0" != JSONObject(JSONObject(data.toString()).getString("data")).optString("resCode")){
                            // The listener ignores this restore while switchReverting is set.
                            switchReverting = true
                            binding.switchOSDAll.isChecked = !isChecked
                            switchReverting = false
                            // The panel is moved back to match the restored switch, reversing the
                            // expand or collapse done when the change was made.
                            if (isChecked)binding.expandableMotion.collapse()
                            else binding.expandableMotion.expand()
                        }
                    }
                }
            }

        }
    }

    /**
     * Maps the device's sens value onto seek-bar steps 1 to 8 using the descending table: step i+1
     * covers table[i+1] <= sens < table[i], and step 8 covers sens <= 15. For example, sens 60
     * lies in 50..69 and gives step 4. A value of 150 or more matches no band and keeps the
     * layout's initial progress.
     */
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
        // The centre text is hidden, so the step number that onProgressChanged writes into it is
        // kept but not shown.
        var itemTextView = itemView.findViewById<TextView>(R.id.SettingTextCenter);  itemTextView.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.SettingTextRight).setVisibility(View.GONE)
        binding.expandableMotionList.addView(itemView)
        //进度条
        val itemdView = LayoutInflater.from(this).inflate(R.layout.sens_line, null)
        var itemSeekBar = itemdView.findViewById<SeekBar>(R.id.seekBar) ;
        // When called on the main thread, runOnUiThread runs the block immediately, so later
        // matches overwrite earlier ones. sens 15 first gives step 7 from the band 15..24, then
        // step 8 from the last entry, and ends at 8.
        runOnUiThread{
            for (i in motionSensData.indices){
                if (i < motionSensData.size-1){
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
                // Step 0 is ignored. For example, step 3 stores 90 into settData, the copy parsed
                // at the top of this method.
                if (progress in 1..motionSensData.size) {
                    settData.put("sens", motionSensData[progress - 1])
                }
            }
        })
        binding.expandableMotionList.addView(itemdView)
    }

    /**
     * Shows duration both as "<n>秒" and as seek-bar progress; for example, 20 shows "20秒" and
     * progress 20, clamped to the max set in duration_line. Dragging updates the label, and
     * releasing stores the value into settData, the local copy.
     */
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

    /**
     * Builds the scheduled-off switch from timer and a row in expandableMotionTimer that opens
     * TimeSleepActivity with the serial and the motion JSON as getTimeData. A change sends
     * JIANCE_TIMER with timer 1 or 0 to MainActivity.EventIOT. On a transport failure or a
     * non-zero ret, the switch is restored under switchReverting.
     */
    private fun setMotionTimer(settingData: Any){
        var settData = JSONObject(settingData.toString())
        //菜单索引页
//        时段详情页
        var itemIndexView = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        itemIndexView.findViewById<TextView>(R.id.SettingText).setText("定时关闭入侵检测")
        val itemSwitch = itemIndexView.findViewById<Switch>(R.id.switch1)
        itemSwitch.isChecked = settData.getInt("timer") != 0
        // expandableMotionExpandable follows the initial switch state.
        if(itemSwitch.isChecked)binding.expandableMotionExpandable.expand()
        else binding.expandableMotionExpandable.collapse()
        binding.expandableMotionList.addView(itemIndexView)
        val itemdView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        itemdView.findViewById<TextView>(R.id.SettingText).setText("定时时间设置")
        itemdView.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            intent.putExtra("sn",sn)
            intent.putExtra("getTimeData",settData.toString())
            startActivity(intent)
        }
        binding.expandableMotionTimer.addView(itemdView)
        itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (switchReverting) return@setOnCheckedChangeListener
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
                        if (!success || JSONObject(data.toString()).optInt("ret") != 0){
                            switchReverting = true
                            itemSwitch.isChecked = !isChecked
                            switchReverting = false
                            // Only the failure path moves expandableMotionExpandable; a successful
                            // change leaves the panel where it was.
                            if (isChecked)binding.expandableMotionExpandable.collapse()
                            else binding.expandableMotionExpandable.expand()
                        }
                    }
                }
            }
        }
    }

    /**
     * Flip switch read from video.rotate. A change sends the SHIPIN command through
     * AsyncHttpPost().doInBackground with MainActivity.SHA1. When the result's success is anything
     * but "false", rotate is stored in the local object and message 5 goes to mHandler; otherwise
     * mHandler restores the switch from the stored rotate through openPhoneByte.
     */
    private fun setVideoRotate(video: Any) {
        val videoJSONObject = JSONObject(video.toString())
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "倒装画面翻转"
        val switch1: Switch = view.findViewById(R.id.switch1)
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
                // A result without a success key counts as failure, and videoJSONObject keeps the
                // last value that succeeded.
                if (operation.containsKey("success") && operation.getString("success") != "false") {
                    videoJSONObject.put("rotate", if (isChecked) 1 else 0)
                    val bnd = Message()
                    bnd.data = Bundle().apply {
                        putString("video", videoJSONObject.toString())
                    }
                    mHandler.sendEmptyMessage(5)
                } else {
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
        binding.LinearLayout2.addView(view)
    }

    /**
     * Same pattern as setVideoRotate for osd.showDate: the OSDSTRING command with showDate 1 or 0,
     * message 7 to mHandler on success, and a restore from the stored showDate otherwise.
     */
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

    /**
     * Shows dateLocation as one of six positions, index 0 to 5 (top left, centre, right, then
     * bottom left, centre, right), or 未设置 for any other value. A click opens
     * DialogSettingBtnFragment with the current index and the serial, and the chosen index returns
     * to onDialog as type "osdDateLocation".
     */
    private fun setOSDDateLocation(osd: Any) {
        val osdStringJSONObject = JSONObject(osd.toString())
        val view =
            LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val TextView1: TextView = view.findViewById(R.id.SettingText)
        TextView1.text = "日期显示位置"
        settingTextCenterDateLocation = view.findViewById(R.id.SettingTextCenter)
        settingTextCenterDateLocation.visibility = View.VISIBLE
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
            val data = ArrayList<String>()
            data.add("顶左")
            data.add("顶中")
            data.add("顶右")
            data.add("底左")
            data.add("底中")
            data.add("底右")
            // The preselected index is recovered from the label text; a label of 未设置 matches no
            // branch, so the dialog is shown without setDialogData.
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
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(view)
    }

    /**
     * Same pattern as setOSDShowDate for the showStr flag: OSDSTRING with showStr 1 or 0, message
     * 7 on success, and a restore from the stored showStr otherwise.
     */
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

    /**
     * Shows the channel name from str and opens a text dialog prefilled with the current label.
     * onDialog type "osdStr" sends the new name and updates settingTextCenterStr.
     */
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
            dialog.setDialogData("通道名设置", "osdStr", settingTextCenterStr.text.toString())
            dialog.show(supportFragmentManager, "customDialog")
        }
        binding.LinearLayout2.addView(view)
    }

    /**
     * Same six-position mapping and preselection as setOSDDateLocation, applied to strLocation,
     * with results returned under type "osdStrLocation".
     */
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
     * Moves expandableMotionExpandable at once and sends JIANCE with timer 1 or 0 through
     * AsyncHttpPost. On success it stores timer in jsonObject and sends message 2 to the
     * activity's mHandler; on failure it restores the switch from the stored timer through
     * openPhoneByte.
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

    /**
     * Builds the mosaic switch in LinearLayout2 and a row in ExpandableLayoutMosaic that opens
     * MosaicActivity with the serial and the mosaic JSON. The panel is driven through
     * expandableLayoutMosaic, a separate binding field. Each change expands or collapses that
     * panel and hands the MOSAICSTR command, the switch, the object and the new state to
     * mosaicEnableTask.
     */
    private fun setMosaicEnable(mosaic:Any) {
        val mosaicObject = JSONObject(mosaic.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        val settingBtn = settingItem.findViewById<Switch>(R.id.switch1)
        titleText.text = "开启马赛克"
        settingBtn.setChecked(mosaicObject.getInt("enable") != 0)
        // 初始化隐私区域子项
        val mosaicItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText2 = mosaicItem.findViewById<TextView>(R.id.SettingText)
        titleText2.text = "马赛克设置"
        mosaicItem.setOnClickListener{
            // 打开隐私区域
            val intent = Intent(this@SettingActivity, MosaicActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("mosaicData", mosaicObject.toString())
            startActivity(intent)
        }
        // 马赛克已开启则展开
        if(settingBtn.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        binding.ExpandableLayoutMosaic.addView(mosaicItem)
        binding.LinearLayout2.addView(settingItem)
        settingBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                binding.expandableLayoutMosaic.expand()
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR"))
                    .put("enable",1).toString()
                coroutineScope.launch {
                    mosaicEnableTask(this@SettingActivity, data, settingBtn, mosaicObject, b)
                }
            }else {
                binding.expandableLayoutMosaic.collapse()
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR"))
                    .put("enable",0).toString()
                coroutineScope.launch {
                    mosaicEnableTask(this@SettingActivity, data, settingBtn, mosaicObject, b)
                }
            }
        }

    }

    /**
     * Adds a header to LinearLayout4 that toggles expandableLight. Inside ExpandableLayoutLight it
     * places an indicator switch from status and a night-mode row from mode. The switch sends
     * DENGGUANG with status 1 or 0 through lightStatusTask; the row opens a two-item list whose
     * index returns to onDialog as "lightMode".
     */
    private fun setLightSetting(light: Any) {
        val lightObject = JSONObject(light.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        titleText.text = "灯光设置"
        settingItem.setOnClickListener {
            // 展开或收起灯光设置
            if(binding.expandableLight.isExpanded) {
                binding.expandableLight.collapse()
            } else {
                binding.expandableLight.expand()
            }
        }
        // 设置指示灯
        val lightSettingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val lightText = lightSettingItem.findViewById<TextView>(R.id.SettingText)
        val lightBtn = lightSettingItem.findViewById<Switch>(R.id.switch1)
        lightText.text = "指示灯"
        lightBtn.setChecked(lightObject.getInt("status") != 0)
        lightBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("status",1).toString()
                coroutineScope.launch{
                    lightStatusTask(this@SettingActivity, data, lightBtn, lightObject, b)
                }
            }else {
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("status",0).toString()
                coroutineScope.launch {
                    lightStatusTask(this@SettingActivity, data, lightBtn, lightObject, b)
                }
            }
        }
        val nightModeItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val newStr = "夜视模式"
        (nightModeItem.findViewById(R.id.SettingText) as TextView).text = newStr
        settingTextCenterLightMode = nightModeItem.findViewById<View>(R.id.SettingTextCenter)
                as TextView
        settingTextCenterLightMode.setVisibility(View.VISIBLE)
        // mode 0 shows 红外; any other value, such as 1 or 2, shows 白光.
        settingTextCenterLightMode.text = if (lightObject.getInt("mode") == 0) "红外" else "白光"
        nightModeItem.setOnClickListener {
            val nightModeDialog = DialogSettingListFragment(this@SettingActivity)
            //初始化数据
            val mList: MutableList<String> = ArrayList()
            mList.add("红外")
            mList.add("白光")
            nightModeDialog.setDialogData("lightMode", mList)
            nightModeDialog.show(supportFragmentManager, "dialogTag")
        }
        // 加入到ExpandableLayout中
        binding.ExpandableLayoutLight.addView(lightSettingItem)
        binding.ExpandableLayoutLight.addView(nightModeItem)
        binding.LinearLayout4.addView(settingItem)
    }

    /**
     * mode 0 shows 节能 and any other value shows 常电. The list index returns to onDialog as
     * "powerMode", which sends DIANYUAN and updates this label on errcode 0.
     */
    private fun setPowerMode(power:Any) {
        val powerObject = JSONObject(power.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem1 = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText1 = settingItem1.findViewById<TextView>(R.id.SettingText)
        titleText1.text = "电源工作模式"
        settingTextCenterPowerMode = settingItem1.findViewById(R.id.SettingTextCenter)
        settingTextCenterPowerMode.visibility = View.VISIBLE
        settingTextCenterPowerMode.text = if (powerObject.getInt("mode") == 0) "节能" else "常电"
        settingItem1.setOnClickListener{
            // 打开电源工作模式对话框
            val fm = supportFragmentManager
            val dialog = DialogSettingListFragment(this@SettingActivity)
            val powerList: MutableList<String> = ArrayList()
            powerList.add("节能")
            powerList.add("常电")
            dialog.setDialogData("powerMode", powerList)
            dialog.show(fm, "dialogTag")
        }
        binding.LinearLayout3.addView(settingItem1)
    }

    /**
     * The record switch starts from enable. Each change sends LUXIANG with enable 1 or 0 through
     * recordEnableTask, which also receives the switch, the local record object and the new state.
     */
    private fun setRecordEnable(record: Any) {
        val recordObject = JSONObject(record.toString())
        val inflater = LayoutInflater.from(this)
        val settingItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText = settingItem.findViewById<TextView>(R.id.SettingText)
        val recordBtn = settingItem.findViewById<Switch>(R.id.switch1)
        titleText.text = "开启录像"
        recordBtn.setChecked(recordObject.getInt("enable") != 0)
        recordBtn.setOnCheckedChangeListener { _: CompoundButton, b ->
            if (b) {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("LUXIANG"))
                    .put("enable", 1).toString()
                coroutineScope.launch {
                    recordEnableTask(this@SettingActivity, data, recordBtn, recordObject, b)
                }
            } else {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("LUXIANG"))
                    .put("enable", 0).toString()
                coroutineScope.launch {
                    recordEnableTask(this@SettingActivity, data, recordBtn, recordObject, b)
                }
            }
        }
        binding.LinearLayout3.addView(settingItem)
    }

    /**
     * Returns without adding anything unless both light and voice exist, since the switches read
     * light.alarmFlash and voice.alarm. The header in LinearLayout3 toggles expandableAlarm. The
     * flash switch sends DENGGUANG alarmFlash through alarmFlashTask, and the sound switch sends
     * YUYIN alarm through alarmSoundTask, each with the whole settings object.
     */
    private fun setAlarmSetting(settingData: JSONObject) {
        if (!settingData.has("light") || !settingData.has("voice")) {
            return
        }
        val inflater = LayoutInflater.from(this)
        val mainItem = inflater.inflate(R.layout.setting_list_text_new, null)
        val titleText = mainItem.findViewById<TextView>(R.id.SettingText)
        titleText.text = "报警设置"
        // 点击展开或收起报警设置
        mainItem.setOnClickListener{
            if(binding.expandableAlarm.isExpanded) {
                binding.expandableAlarm.collapse()
            } else {
                binding.expandableAlarm.expand()
            }
        }
        // 报警闪光灯
        val flashItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText1 = flashItem.findViewById<TextView>(R.id.SettingText)
        val flashBtn = flashItem.findViewById<Switch>(R.id.switch1)
        titleText1.text = "报警闪光灯"
        flashBtn.setChecked(JSONObject(settingData.get("light").toString()).getInt("alarmFlash") != 0)
        flashBtn.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b){
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("alarmFlash",1).toString()
                coroutineScope.launch {
                    alarmFlashTask(this@SettingActivity, data, flashBtn, settingData, b)
                }
            }else {
                val data:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                    .put("alarmFlash",0).toString()
                coroutineScope.launch {
                    alarmFlashTask(this@SettingActivity, data, flashBtn, settingData, b)
                }
            }
        }
        // 报警铃声
        val soundItem = inflater.inflate(R.layout.setting_list_radio_new, null)
        val titleText2 = soundItem.findViewById<TextView>(R.id.SettingText)
        val soundBtn = soundItem.findViewById<Switch>(R.id.switch1)
        titleText2.text = "报警铃声"
        soundBtn.setChecked(JSONObject(settingData.get("voice").toString()).getInt("alarm") != 0)
        soundBtn.setOnCheckedChangeListener { _: CompoundButton, b ->
            if (b) {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                    .put("alarm", 1).toString()
                coroutineScope.launch {
                    alarmSoundTask(this@SettingActivity, data, soundBtn, settingData, b)
                }
            } else {
                val data = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                    .put("alarm", 0).toString()
                coroutineScope.launch {
                    alarmSoundTask(this@SettingActivity, data, soundBtn, settingData, b)
                }
            }
        }
        binding.ExpandableLayoutAlarm.addView(flashItem)
        binding.ExpandableLayoutAlarm.addView(soundItem)
        binding.LinearLayout3.addView(mainItem)
    }

    // 语音设置
    private fun setVoiceSetting(voice: Any) {
        // voice从设备获取到的值
        val voiceJson = JSONObject(voice.toString())
        // 语音 一级标题
        val voiceSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextVoice = voiceSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextVoice.text = "语音设置"
        voiceSettingLayout.setOnClickListener {
            if (binding.expandableVoice.isExpanded) { //判断是否展开
                binding.expandableVoice.collapse() //点击折叠
            } else {
                binding.expandableVoice.expand() //点击展开
            }
        }
        // 语音语言
        val languageSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextLanguage = languageSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextLanguage.text = "摄像机语音"
        settingTextCenterVoiceLanguage = languageSettingLayout.findViewById(R.id.SettingTextCenter)
        settingTextCenterVoiceLanguage.visibility = View.VISIBLE
        // language 0 shows CH(汉语) and any other value shows EN(英语). The index chosen in the list
        // dialog returns to onDialog as "voiceLanguage".
        val languageVoice = voiceJson.getInt("language")
        settingTextCenterVoiceLanguage.text = if (languageVoice == 0) "CH(汉语)" else "EN(英语)"
        languageSettingLayout.setOnClickListener {
            val dialog = DialogSettingListFragment(this)
            val listString: MutableList<String> = ArrayList()
            listString.add("CH(汉语)")
            listString.add("EN(英语)")
            dialog.setDialogData("voiceLanguage",listString)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        // 语音音量
        val volumeSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextVolume = volumeSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextVolume.text = "语音音量"
        val settingTextRightDetection = volumeSettingLayout.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDetection.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDetection.setTextColor(Color.parseColor("#969799"))
        // volume is read once as text for the label and once as an integer for the seek bar; for
        // example, 80 shows "80%" and progress 80. Dragging updates only the label.
        val volume = voiceJson.getString("volume")
        settingTextRightDetection.text = "$volume%"
        val volumeSettingLine = LayoutInflater.from(this).inflate(R.layout.voice_line, null)
        val volumeSeekBar = volumeSettingLine.findViewById<SeekBar>(R.id.seekBar)
        val voiceVolume = voiceJson.getInt("volume")
        volumeSeekBar.progress = voiceVolume
        // 拖动时同步显示音量百分比
        val voiceVolumeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                settingTextRightDetection.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        }
        volumeSeekBar.setOnSeekBarChangeListener(voiceVolumeListener)

        binding.ExpandableLayoutVoice.addView(languageSettingLayout)
        binding.ExpandableLayoutVoice.addView(volumeSettingLayout)
        binding.ExpandableLayoutVoice.addView(volumeSettingLine)
        binding.LinearLayout5.addView(voiceSettingLayout)
    }

    // 系统与更新
    @SuppressLint("SetTextI18n")
    private fun setSystemAll(settingData: JSONObject) {
        // Builds an expandable device-information section. Offline, every base and net lookup is
        // skipped: the header reads 设备信息 and goes to LinearLayout2, and only the 离线 status row and
        // the serial from sn are added. Online, the header reads 系统与更新 when base.status is 1, and
        // it goes to LinearLayout6 followed by model, version, network and MAC rows.
        val systemSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystem = systemSettingLayout.findViewById<TextView>(R.id.SettingText)
        if(devOn == 1 && settingData.getJSONObject("base").getInt("status") == 1){
            settingTextSystem.text = "系统与更新"
        }else{
            settingTextSystem.text = "设备信息"
        }

        systemSettingLayout.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) { //判断是否展开
                binding.expandableSystemAll.collapse() //点击折叠
            } else {
                binding.expandableSystemAll.expand() //点击展开
            }
        }
        // 设备状态
        val equipmentStatusSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextDevStatus = equipmentStatusSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextDevStatus.text = "设备状态"
        val settingTextRightDevStatus = equipmentStatusSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDevStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDevStatus.setTextColor(Color.parseColor("#969799"))
        // 摄像机在线
        if(devOn == 1){
            // Only status 0 and 1 set the text; any other value leaves the layout's text in place.
            when(settingData.getJSONObject("base").getInt("status")){
                0 -> {
                    settingTextRightDevStatus.text = "休眠"
                }
                1 -> {
                    settingTextRightDevStatus.text = "唤醒"
                }
            }
        }else{
            settingTextRightDevStatus.text = "离线"
        }
        // 设备型号
        val deviceModelSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextDeviceModel = deviceModelSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextDeviceModel.text = "设备型号"
        val settingTextRightDeviceModel = deviceModelSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightDeviceModel.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightDeviceModel.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightDeviceModel.text = settingData.getJSONObject("base").getString("model")
        }
        // 序列号
        val serialNumberSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSerialNumber = serialNumberSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextSerialNumber.text = "序列号"
        val settingTextRightSerialNumber = serialNumberSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightSerialNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightSerialNumber.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightSerialNumber.text = settingData.getJSONObject("base").getString("sn")
        }else{
            settingTextRightSerialNumber.text = sn
        }
        // 系统版本
        val systemVersionSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystemVersion = systemVersionSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextSystemVersion.text = "系统版本"
        val settingTextRightSystemVersion = systemVersionSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightSystemVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightSystemVersion.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            // The versions are stored in the fields as they are shown, so reqNewDevSysAndMCU
            // compares against what the device reported last.
            settingTextRightSystemVersion.text = settingData.getJSONObject("base").getString("sysVer")
            sysVer = settingData.getJSONObject("base").getString("sysVer")
        }else{
            settingTextRightSystemVersion.text = sysVer
        }
        // mcu版本
        val mcuVersionSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMcuVersion = mcuVersionSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMcuVersion.text = "MCU版本"
        val settingTextRightMcuVersion = mcuVersionSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMcuVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMcuVersion.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMcuVersion.text = settingData.getJSONObject("base").getString("mcuVer")
            mcuVer = settingData.getJSONObject("base").getString("mcuVer")
        }else{
            settingTextRightMcuVersion.text = mcuVer
        }
        // 固件升级
        val upgradeOnSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextUpgradeOn = upgradeOnSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextUpgradeOn.text = "固件升级"
        // Checks the server for newer firmware and, after confirmation, starts the upgrade chain
        // in devUpdate.
        upgradeOnSystemSetting.setOnClickListener {
            reqNewDevSysAndMCU()
        }
        // WLAN
        val wlanSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextWlan = wlanSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextWlan.text = "WLAN"
        val settingTextRightWlan = wlanSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightWlan.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightWlan.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightWlan.text = settingData.getJSONObject("net").getString("wlan")
        }
        // 摄像机IP
        val ipSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextIp = ipSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextIp.text = "摄像机IP"
        val settingTextRightIp = ipSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightIp.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightIp.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightIp.text = settingData.getJSONObject("net").getString("ip")
        }
        // 网络网关
        val gwSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextGw = gwSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextGw.text = "网络网关"
        val settingTextRightGw = gwSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightGw.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightGw.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightGw.text = settingData.getJSONObject("net").getString("gw")
        }
        // 网络掩码
        val maskSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMask = maskSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMask.text = "网络掩码"
        val settingTextRightMask = maskSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMask.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMask.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMask.text = settingData.getJSONObject("net").getString("mask")
        }
        // 无线MAC
        val macSystemSetting = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextMac = macSystemSetting.findViewById<TextView>(R.id.SettingText)
        settingTextMac.text = "无线MAC"
        val settingTextRightMac = macSystemSetting.findViewById<TextView>(R.id.SettingTextRight)
        settingTextRightMac.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        settingTextRightMac.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1){
            settingTextRightMac.text = settingData.getJSONObject("net").getString("mac")
        }

        // Rows are added in display order, and the devOn, status and join checks decide which rows
        // appear.
        binding.ExpandableLayoutSystemAll.addView(equipmentStatusSystemSetting)
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(deviceModelSystemSetting)
        }
        binding.ExpandableLayoutSystemAll.addView(serialNumberSystemSetting)
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(systemVersionSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(mcuVersionSystemSetting)
        }
        if(devOn == 1 && settingData.getJSONObject("base").getInt("status") == 1 && join == 1){ // 唤醒状态下
            // 已经接入wifi
            binding.ExpandableLayoutSystemAll.addView(upgradeOnSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(wlanSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(ipSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(gwSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(maskSystemSetting)
        }
        if(devOn == 1){
            binding.ExpandableLayoutSystemAll.addView(macSystemSetting)
        }

        if(devOn == 1){
            binding.LinearLayout6.addView(systemSettingLayout)
        }else{
            binding.LinearLayout2.addView(systemSettingLayout)
        }
    }

    // SD卡信息
    private fun setSDCardShow(sd: Any) {
        // Opens SettingListActivity with type "cardSD" and the sd value reparsed into a
        // JSONObject.
        val SDSettingLayout = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        val settingTextSystem = SDSettingLayout.findViewById<TextView>(R.id.SettingText)
        settingTextSystem.text = "SD卡信息"
        SDSettingLayout.setOnClickListener {
            toSettingListActivity(JSONObject(sd.toString()),"cardSD")
        }

        binding.LinearLayout7.addView(SDSettingLayout)
    }

    /**
     * Each click launches setResetDevFlow in this activity's scope; the row exists only for joined
     * users while base.status is 1.
     */
    private fun setResetDev() {
        // 恢复出厂设置
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text = "恢复出厂设置"
        view.setOnClickListener {
            coroutineScope.launch { setResetDevFlow(this@SettingActivity) }
        }
        binding.LinearLayout7.addView(view)
    }

    /**
     * Each click launches setReLoadFlow in this activity's scope; the row exists for joined users
     * whenever the device is online.
     */
    private fun setReLoad() {
        // 重启设备
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text = "重启设备"
        view.setOnClickListener {
            coroutineScope.launch { setReLoadFlow(this@SettingActivity) }
        }
        binding.LinearLayout7.addView(view)
    }

    /**
     * Pull-to-refresh calls settingReqData directly, without the wake loop and regardless of
     * parentLive. The bottom button reads 解绑设备 for joined users and 删除设备 otherwise, and both
     * labels run onClinkInitFlow.
     */
    private fun onClinkInit(joinDev: JSONObject) {
        //下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            settingReqData()
        }
        if (join==1){
            binding.removeVideoBtn.text = "解绑设备"
            binding.removeVideoBtn.visibility = View.VISIBLE
        }else{
            binding.removeVideoBtn.text = "删除设备"
            binding.removeVideoBtn.visibility = View.VISIBLE
        }
        binding.removeVideoBtn.setOnClickListener {
            coroutineScope.launch { onClinkInitFlow(this@SettingActivity) }
        }
    }

    /**
     * Packs the serial and productId into the object handed to toDeleteVideoFlow.
     */
    private fun toDeleteVideo() {
        val axJson = JSONObject().put("sn", sn).put("productId", MainActivity.productId)
        coroutineScope.launch { toDeleteVideoFlow(axJson,this@SettingActivity) }
    }

    /**
     * Shows a progress dialog 200 dp wide that the back key cannot cancel, sets the reboot text,
     * then starts the reboot. startDevReLoad or reLoadStatus closes the dialog.
     */
    private fun devReLoading() {
        // 重启等待
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogView)
        builder.setCancelable(false) // 不可以用“返回键”取消

        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        alertDialog.show()

        val window = alertDialog.window
        val lp = window?.attributes
        // The window attributes are changed after show(), with the width converted from dp through
        // dpToPx.
        lp?.width = dpToPx(200)
        window?.setAttributes(lp)
        progressText.text = "设备重启中"

        startDevReLoad(progressText, alertDialog)
    }

    /**
     * Sends CHONGQI. A transport error or a non-zero errcode closes the dialog with an alert;
     * errcode 0 waits 5 s before reLoadStatus starts probing.
     */
    private fun startDevReLoad(loadingText: TextView, dialog: AlertDialog) {
        val payLoad = MainActivity.meiJuDev().getInt("CHONGQI")
        val cmdStr = JSONObject().put("cmd", payLoad).toString()

        coroutineScope.launch {
            val response = sendCmdSSC(sn, cmdStr)
            if (response.has("error")){
                dialog.dismiss()
                MainActivity.showAlert(this@SettingActivity,"提示", "重启错误，" + response.getString("error"))
            }else{
                if (response.getJSONObject("data").getInt("errcode") == 0) {
                    delay(5000)
                    reLoadStatus(loadingText, dialog)
                } else {
                    // 返回码错误
                    dialog.dismiss()
                    MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败")
                }
            }
        }
    }

    /**
     * Makes at most three GETWIFI probes (index 0, 1, 2), pausing 1 s after each failed one. The
     * first errcode 0 reply closes the dialog and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     * A failure at index 2 closes the dialog with an alert. For example, error, error, errcode 0
     * still succeeds on the third probe.
     */
    private fun reLoadStatus(loadingText: TextView, dialog: AlertDialog) {
        //通过查询配网接口检查设备是否在线，不在线循环检查
        val payLoad = MainActivity.meiJuDev().getInt("GETWIFI")
        val cmdStr = JSONObject().put("cmd", payLoad).toString()

        coroutineScope.launch {
            for (index in 0..2) {
                val response = sendCmdSSC(sn, cmdStr)
                if (response.has("error")) {
                    if (index == 2) {
                        dialog.dismiss()
                        MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败,网络连接异常")
                        break
                    } else {
                        delay(1000)
                    }
                }else{
                    if (response.getJSONObject("data").getInt("errcode") == 0) {
                        loadingText.text = "重启成功"
                        dialog.dismiss()
                        // 创建一个 Intent 来启动主活动
                        val intent = Intent(applicationContext, MainActivity::class.java).apply {
                            // 清除栈中位于主活动之上的活动
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(intent)
                        break
                    } else {
                        if (index == 2) {
                            dialog.dismiss()
                            MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败,网络连接异常")
                            break
                        } else {
                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the serial and productId into the object handed to toRemoveVideoFlow.
     */
    private fun toRemoveVideo() {
        val axJson = JSONObject().put("sn", sn).put("productId",MainActivity.productId)
        coroutineScope.launch { toRemoveVideoFlow(axJson, this@SettingActivity) }
    }

    /**
     * Sends CHONGZHI, and a transport error ends in an alert. With removeVideo true, toRemoveVideo
     * runs whether errcode is 0 or not. With false, errcode 0 shows the success alert and any
     * other code shows the failure alert.
     */
    private fun restoring(removeVideo: Boolean) {
        val cmdStr = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("CHONGZHI")).toString()
        coroutineScope.launch {
            val response = sendCmdSSC(sn, cmdStr)
            if (response.has("error")){
                MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂错误，" + response.getString("error"))
            }else{
                if (response.getJSONObject("data").getInt("errcode") != 0) {
                    if (removeVideo){
                        toRemoveVideo()
                    }else{
                        //返回码错误
                        MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂设置失败")
                    }
                } else {
                    if (removeVideo){
                        toRemoveVideo()
                    }else{
                        MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂设置成功")
                    }
                }
            }
        }
    }

    /**
     * Fetches the server firmware versions through MainActivity.requestALL with the DeviceFwInfo
     * API name and picks the upgrade module: 2 when both are newer, 1 for MCU only, 0 for system
     * only. Versions compare as plain strings, character by character, so "2.1" counts as newer
     * than "2.0". Nothing happens while sysVer or mcuVer is null.
     */
    private fun reqNewDevSysAndMCU() {
        coroutineScope.launch {
            val playLoadObj = JSONObject()
                .put("sn", sn)
                .put("productId", MainActivity.productId)
            val apiNameFW = MainActivity.meiJuACT().getString("DeviceFwInfo")
            // Only a JSONObject result is handled; any other result type falls through the when
            // without effect.
            when (val resultObj = MainActivity.requestALL(apiNameFW, playLoadObj, false, true, this@SettingActivity, this@SettingActivity)) {
            is JSONObject -> {
                if (!resultObj.has("error")) {
                    if (resultObj.has("sysFwVer")) {
                        val sysFw = resultObj.getString("sysFwVer")
                        val mcuFw = resultObj.getString("mcuFwVer")
                        if (mcuVer != null && sysVer != null) {
                            if (mcuFw.compareTo(mcuVer!!) > 0) {
                                if (sysFw.compareTo(sysVer!!) > 0) {
                                    // showAlertExt returns a Boolean; only true starts devUpdate
                                    // with the chosen module.
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前系统与MCU有新版本")) {
                                        devUpdate(2)
                                    }
                                } else {
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前MCU版本有更新")) {
                                        devUpdate(1)
                                    }
                                }
                            } else {
                                if (sysFw.compareTo(sysVer!!) > 0) {
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前系统版本有更新")) {
                                        devUpdate(0)
                                    }
                                } else {
                                    MainActivity.showAlert(this@SettingActivity, "提示", "当前固件为最新版本")
                                }
                            }
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity, "提示", "当前固件为最新版本")
                    }
                } else {
                    MainActivity.showAlert(this@SettingActivity, "提示", "获取新版本固件失败，${resultObj.getString("error")}")
                }
            }
            }
        }
    }

    /**
     * Shows the same non-cancelable 200 dp progress dialog as devReLoading and passes its text
     * view and dialog on, so the later stages report progress in it and close it.
     */
    private fun devUpdate(module: Int) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogLayout.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogLayout)
        builder.setCancelable(false)
        val dialog = builder.create()
        val window = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val window1 = dialog.window
        val layoutParams = window1?.attributes
        layoutParams?.width = dpToPx(200)
        window1?.attributes = layoutParams
        loadingText.text = "准备升级固件"
        startDevUpdate(module, loadingText, dialog)
    }

    /**
     * Requests the upgrade with DeviceFwUpgrade for the given module. On success the status poll
     * takes over; on error the dialog closes with an alert.
     */
    private fun startDevUpdate(module: Int, loadingText: TextView, dialog: AlertDialog) {
        coroutineScope.launch {
            val playLoadObj = JSONObject()
                .put("sn", sn)
                .put("module", module)
                .put("productId", MainActivity.productId)
            val apiNameFW = MainActivity.meiJuACT().getString("DeviceFwUpgrade")
            when (val resultObj = MainActivity.requestALL(apiNameFW, playLoadObj, false, true, this@SettingActivity, this@SettingActivity)) {
            is JSONObject -> {
                if (!resultObj.has("error")) {
                    loadingText.text = "开始升级固件"
                    devUpdateStatus(module, loadingText, dialog)
                } else {
                    dialog.dismiss()
                    MainActivity.showAlert(this@SettingActivity, "提示", "升级固件错误，${resultObj.getString("error")}")
                }
            }
            }
        }
    }

    /**
     * Polls SHENGJIZHUANGTAI once a second while status is 1 to 4, showing data.progress for
     * status 2. Status 0, any unknown status, a non-zero errcode or a transport error closes the
     * dialog with an alert. Status 5 ends a stage: module 2 restarts polling with module 2 or 3
     * depending on data.type, and any other module waits 10 s and hands over to reLoadStatus.
     */
    private fun devUpdateStatus(module: Int, loadingText: TextView, dialog: AlertDialog) {
        val sscObj = MainActivity.meiJuDev()
        val playLoadObj = JSONObject().put("cmd", sscObj.getInt("SHENGJIZHUANGTAI")).toString()
        coroutineScope.launch {
            // Poll the upgrade status until it finishes, fails or the activity is destroyed
            while (true) {
                // onPause sets this flag, so leaving the screen ends polling without closing the
                // dialog.
                if (onDestroy) {
                    break
                }
                when (val resultObj = sendCmdSSC(sn, playLoadObj)) {
                is JSONObject -> {
                    if (!resultObj.has("error")) {
                        val errcode = resultObj.getJSONObject("data").getInt("errcode")
                        if (errcode == 0) {
                            when (val status = resultObj.getJSONObject("data").getInt("status")) {
                            0 -> {
                                dialog.dismiss()
                                MainActivity.showAlert(this@SettingActivity, "提示", "空闲中")
                                break
                            }
                            1 -> {
                                loadingText.text = "准备中"
                                delay(1000)
                            }
                            2 -> {
                                val id = JSONObject(resultObj.getString("data"))
                                loadingText.text = "下载中 ${id.getString("progress")}%"
                                delay(1000)
                            }
                            3 -> {
                                loadingText.text = "校验中"
                                delay(1000)
                            }
                            4 -> {
                                loadingText.text = "刷写中"
                                delay(1000)
                            }
                            5 -> {
                                // Trace for module 2: a status 5 reply with type 0 restarts
                                // polling as module 2, so the next status 5 checks type again. A
                                // non-zero type restarts polling as module 3, whose next status 5
                                // leads to the 10 s wait and reLoadStatus. Each restart launches a
                                // new coroutine and breaks the current loop.
                                if (module == 2) {
                                    val id1 = JSONObject(resultObj.getString("data"))
                                    if (id1.getInt("type") == 0) {
                                        loadingText.text = "开始升级MCU"
                                        devUpdateStatus(2, loadingText, dialog)
                                    } else {
                                        loadingText.text = "开始升级MCU"
                                        devUpdateStatus(3, loadingText, dialog)
                                    }
                                    break
                                } else {
                                    loadingText.text = "升级成功，重启中"
                                    delay(10000)
                                    reLoadStatus(loadingText, dialog)
                                    break
                                }
                            }
                            else -> {
                                dialog.dismiss()
                                MainActivity.showAlert(this@SettingActivity, "提示", "固件升级失败")
                                break
                            }
                            }
                        } else {
                            dialog.dismiss()
                            MainActivity.showAlert(this@SettingActivity, "提示", "获取升级状态失败")
                            break
                        }
                    } else {
                        dialog.dismiss()
                        MainActivity.showAlert(this@SettingActivity, "提示", "获取状态错误，${resultObj.getString("error")}")
                        break
                    }
                }
                }
            }
        }
    }

    /**
     * Passes the current serial, devOn, join, name and location, plus the chosen settings object
     * as JSON text and the type key ("payYunSave", "shareList" or "cardSD").
     */
    private fun toSettingListActivity(settingData: JSONObject, type: String) {
        val intent = Intent(this, SettingListActivity::class.java)
        intent.putExtra("sn", sn)
        intent.putExtra("devOn", devOn)
        intent.putExtra("join", join)
        intent.putExtra("devName", devName)
        intent.putExtra("devLoc", devLoc)
        intent.putExtra("type", type)
        intent.putExtra("settingData", settingData.toString())
        startActivity(intent)
    }

    /**
     * The type values match the keys the rows pass to setDialogData. inputText is the typed text
     * for devName and osdStr, a numeric index for the list and position dialogs, and ONLineNet or
     * OFFLineNet for the online network choice. An unknown type matches no branch.
     */
    override fun onDialog(inputText: String,type:String) {
        when(type){
            "devName"->{
                var data = JSONObject()
                    .put("sn", sn)
                    .put("name", inputText)
                    .put("productId",MainActivity.productId)

                coroutineScope.launch {
                    // The result is cast to JSONObject, so requestALL must return one here.
                    // Success updates the title and devName and calls
                    // MainActivity.setReqDevList(true).
                    val result =
                        (MainActivity.requestALL(
                            MainActivity.meiJuACT().getString("DeviceNameModify"),data,false,true,this@SettingActivity,this@SettingActivity) as JSONObject)
                    if (!result.has("error")) {
                        binding.settingTitle.text = inputText
                        devName = inputText
                        MainActivity.setReqDevList(true)

                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设置失败，"+ result.getString("error"))
                    }
                }
            }
            "osdStr"->{
                var dataJOSN:String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("str", inputText)
                    .toString()
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        // A device-level errcode other than 0 only shows a toast; errcode 0
                        // updates the label and the cache.
                        if(result.getJSONObject("data").getInt("errcode")!=0){
                            Toast.makeText(this@SettingActivity, "设定通道名失败", Toast.LENGTH_SHORT).show()
                        }else{
                            // After the label, the cache is patched by reparsing devAllData three
                            // times: take data.osd and set str, put that osd into a fresh copy of
                            // data, then put that data into a fresh copy of the whole response.
                            // For example, {"data":{"osd":{"str":"A"}}} with input B becomes
                            // {"data":{"osd":{"str":"B"}}}.
                            settingTextCenterStr.text = inputText
                            // Rebuild the cached device JSON with the updated osd section
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("osd").put("str",inputText).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }
            }
            "osdStrLocation"->{
                // inputText must parse as an integer, or toInt throws. This branch changes only
                // the label and the cached osd.strLocation, using the same three-step patch as
                // "osdStr"; the position dialog was given the serial when it opened.
                val osdDateLocation =when(inputText.toInt()){
                    0 -> "顶左"
                    1 -> "顶中"
                    2 -> "顶右"
                    3 -> "底左"
                    4 -> "底中"
                    5 -> "底右"
                    else -> "未设置"
                }
                settingTextCenterStrLocation.text =osdDateLocation
                devAllData =JSONObject(devAllData).getJSONObject("data")
                    .getJSONObject("osd").put("strLocation",inputText.toInt()).let {
                        val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                        item
                    }.let {
                        JSONObject(devAllData).put("data",it).toString()
                    }
            }
            "osdDateLocation"->{
                // Same as the "osdStrLocation" branch, applied to the date label and the cached
                // osd.dateLocation.
                val osdDateLocation =when(inputText.toInt()){
                    0 -> "顶左"
                    1 -> "顶中"
                    2 -> "顶右"
                    3 -> "底左"
                    4 -> "底中"
                    5 -> "底右"
                    else -> "未设置"
                }
                settingTextCenterDateLocation.text =osdDateLocation
                devAllData =JSONObject(devAllData).getJSONObject("data")
                    .getJSONObject("osd").put("dateLocation",inputText.toInt()).let {
                        val item =JSONObject(devAllData).getJSONObject("data").put("osd",it)
                        item
                    }.let {
                        JSONObject(devAllData).put("data",it).toString()
                    }
            }
            "voiceLanguage"->{
                var dataJOSN:String =""
                // Only 0 and 1 build a YUYIN command. The label and the cached voice.language
                // change only after errcode 0.
                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 0)
                            .toString();
                    }
                    1 ->  {
                        dataJOSN = JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 1)
                            .toString();
                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            settingTextCenterVoiceLanguage.text =if(inputText.toInt() == 0) "CH(汉语)" else "EN(英语)"
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("voice")
                                .put("language",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("voice",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定摄像机语音失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }
            }
            "lightMode"->{
                var dataJOSN:String =""

                // Only 0 and 1 build a DENGGUANG mode command. The label and the cached light.mode
                // change only after errcode 0.
                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                            .put("mode", 0)
                            .toString();

                    }
                    1 ->  {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                            .put("mode", 1)
                            .toString();
                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            settingTextCenterLightMode.setText(if(inputText.toInt() == 0) "红外" else "白光")
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("light")
                                .put("mode",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("light",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定夜视模式失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设定失败，"+ result.getString("error"))
                    }
                }

            }
            "powerMode"->{

                var dataJOSN:String =""
                // Only 0 and 1 build a DIANYUAN mode command. The label and the cached power.mode
                // change only after errcode 0.
                when(inputText.toInt()){
                    0 -> {
                        dataJOSN =  JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                            .put("mode", 0)
                            .toString();
                    }
                    1 ->  {
                        dataJOSN = JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                            .put("mode", 1)
                            .toString();

                    }
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, dataJOSN)
                    if (!result.has("error")) {
                        if (result.getJSONObject("data").getInt("errcode") ==0) {
                            settingTextCenterPowerMode.text =if(inputText.toInt() == 0) "节能" else "常电"
                            devAllData =JSONObject(devAllData).getJSONObject("data")
                                .getJSONObject("power")
                                .put("mode",inputText.toInt()).let {
                                    val item =JSONObject(devAllData).getJSONObject("data").put("power",it)
                                    item
                                }.let {
                                    JSONObject(devAllData).put("data",it).toString()
                                }
                        } else {
                            MainActivity.showAlert(this@SettingActivity,"提示","设定工作模式失败")
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity,"提示","设置失败，"+ result.getString("error"))
                    }
                }
            }
            "ReplacementNetwork" -> {
                // ONLineNet opens NetOnlineActivity with the serial. OFFLineNet calls
                // MainActivity.setOFFLineNet(true) before opening AddDeviceOneActivity. Other text
                // does nothing.
                if(inputText=="ONLineNet"){
                    val intent = Intent(this, NetOnlineActivity::class.java)
                    intent.putExtra("sn",sn)
                    startActivity(intent)
                }else if (inputText=="OFFLineNet"){
                    MainActivity.setOFFLineNet(true)
                    val intent = Intent(this, AddDeviceOneActivity::class.java)
                    startActivity(intent)
                }

            }
            "ReplacementNetworkOff" -> {
                // The offline list has a single entry, so any result goes straight to offline
                // pairing without checking inputText.
                MainActivity.setOFFLineNet(true)


                val intent = Intent(this, AddDeviceOneActivity::class.java)
                startActivity(intent)

            }
        }
    }

    /**
     * Sends XIUMIAN and only prints the reply. It is called from onDestroy for devices not opened
     * with parentLive == 1.
     */
    private fun sleepDevice() {

        coroutineScope.launch {

            var resDevOffPower: JSONObject? = null
            val payload=JSONObject().put("cmd", MainActivity.meiJuDev().getInt("XIUMIAN")).toString()


            resDevOffPower = sendCmdSSC(sn, payload)

            println("休眠设备："+resDevOffPower)
        }

    }

    /**
     * Repeats HUANXING until errcode 0, checking the onDestroy flag before each attempt. errcode
     * 10002 waits 1 s and retries with no attempt limit. 1010 shows the 电池电量不足 alert. A transport
     * error or any other code shows an alert and ends the coroutine. Example: 10002, 10002, 0
     * finishes after two 1 s waits plus three requests.
     */
    private fun getAwaken() {

        coroutineScope.launch {
            loop@ while (true) {
                if (onDestroy) {
                    return@launch
                }

                var resDevCheck: JSONObject? = null
                val payload=JSONObject().put("cmd", MainActivity.meiJuDev().getInt("HUANXING")).toString()

                resDevCheck = sendCmdSSC(sn, payload)

                // sendCmdSSC is declared to return a non-null JSONObject, so the !! here does not
                // throw.
                resDevCheck!!.run {
                    if (this.has("error")) {
                        val errorMsg = this.getString("error")
                        MainActivity.showAlert(this@SettingActivity, "设备唤醒失败",errorMsg)
                        return@launch
                    } else {
                        when (this.getJSONObject("data").getInt("errcode")) {
                            0 -> {
                                break@loop
                            }
                            1010 -> {
                                MainActivity.showAlert(this@SettingActivity, "提示","电池电量不足")
                                return@launch
                            }
                            10002 -> {
                                // retry after a short wait
                                delay(1000)
                            }
                            else -> {
                                val errorMsg = this.getJSONObject("data").getString("errcode")
                                MainActivity.showAlert(this@SettingActivity, "设备唤醒失败",errorMsg)
                                return@launch
                            }
                        }
                    }

                }
            }
            // After waking, stopTimer runs before startTimer for this serial. After an 800 ms
            // pause the settings are fetched, with the spinner set on both before and after the
            // pause; settingBindingData turns it off.
            binding.swipeRefreshLayout.isRefreshing = true
            TimerManager.stopTimer()
            TimerManager.startTimer(sn, this@SettingActivity, this@SettingActivity)
            delay(800)
            binding.swipeRefreshLayout.isRefreshing = true
            settingReqData()
        }
    }

    //サーバーとリクエスト
    suspend fun sendCmdSSC(sn: String, playLoad: String): JSONObject = withContext(Dispatchers.IO) {
        // Runs the blocking sendCmdSscBlock on Dispatchers.IO and resumes the caller on its own
        // dispatcher, so MainScope callers can touch views as soon as it returns.
        sendCmdSscBlock(sn, playLoad, this@SettingActivity)

    }

    /**
     * Scales by display density and rounds to the nearest pixel. For example, 200 at density 2.75
     * gives 550, and 3 at density 1.5 gives 4.5, which roundToInt rounds up to 5.
     */
    private fun Int.dpToPx(): Int {
        val density = resources.displayMetrics.density
        return (this * density).roundToInt()
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and acts like the
     * back key; other items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
