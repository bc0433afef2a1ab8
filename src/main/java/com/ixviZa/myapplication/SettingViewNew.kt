/*
 * Builds and runs a camera settings screen. Each resume requests the device's settings JSON
 * through sendCmdSSC, saves the raw reply to shared preferences and devAllData, and rebuilds every
 * settings row from the payload. settingBindingData decides which rows appear from devOn, join and
 * the keys the payload holds. Each row builder inflates a generic row layout and appends it to one
 * of the fixed containers in the data-bound layout. Switch rows send a command at once and patch
 * their JSON node on success, while list and text rows open dialogs whose results come back
 * through onDialog, keyed by a type string. Reboot, SD formatting and firmware upgrade show a
 * non-cancelable progress dialog and poll the device until it reports a final status.
 */
package com.ixviZa.myapplication

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import android.content.Intent
import android.widget.SeekBar
import android.widget.Switch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.widget.CompoundButton
import java.io.IOException
import kotlinx.coroutines.SupervisorJob
import android.app.AlertDialog
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import android.widget.Toast

/**
 * Implements DialogCallback, so the dialog fragments it creates with `this` can report results to
 * onDialog, onDialogServer and onDialogLiveCalendar. Most state lives in plain fields that
 * settingBindingData refills each time a response arrives. Each row's listener therefore captures
 * the JSON node that was current when that row was built.
 */
@SuppressLint("MissingInflatedId")
class SettingViewNew : AppCompatActivity(), DialogCallback {
    private val TAG = "TAG"
    /**
     * Set in onCreate by DataBindingUtil. Every row builder appends into its containers, so none
     * of them may run before onCreate.
     */
    internal lateinit var binding: ActivitySettingViewNewBinding
    /**
     * Device serial read from the launching intent; it addresses every sendCmdSSC call and every
     * request body. getStringExtra yields null when the extra is absent, and calling toString on
     * that null gives the text "null", which is then used as the serial.
     */
    internal var sn = ""

    private var devName = ""
    private var devLoc = ""
    /**
     * Set from the intent in onCreate. The value 1 selects the full online layout in
     * settingBindingData and setSystemAll. Any other value selects the reduced layout, which shows
     * only the name, Wi-Fi change, sharing and device info rows.
     */
    private var devOn = 0
    /**
     * Also read from the intent. Only 1 adds the editable rows and makes the name clickable. With
     * 0, settingBindingData hides LinearLayout2 and LinearLayout3 when online, and the bottom
     * button reads as delete instead of unbind.
     */
    private var join = 0
    /**
     * Current firmware version strings, null until a settings reply supplies them. setSystemAll
     * copies them from the base node when online, and settingBindingData copies them from
     * top-level mcuVer and sysVer keys when offline. reqNewDevSysAndMCU refuses to compare
     * versions while either is still null.
     */
    private var MCUVer: String? = null
    private var SYSVer: String? = null

    /**
     * Centre labels of rows that a later dialog result rewrites. Each is assigned only when its
     * row is built, so onDialog must not receive the matching type before that row exists;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var settingTextCenterDateLocation : TextView
    private lateinit var settingTextCenterLightMode : TextView
    private lateinit var settingTextCenterPowerMode : TextView
    private lateinit var settingTextCenterStr : TextView
    private lateinit var settingTextCenterStrLocation : TextView
    private lateinit var settingTextCenterVoiceLanguage : TextView
    private var devSleep = 0

    /**
     * Coroutines launched here run on the main dispatcher, so code after a suspend call such as
     * sendCmdSSC can touch views directly without runOnUiThread.
     */
    internal val coroutineScope = MainScope()

    /**
     * Raw settings reply as text, replaced by each settingReqData call. onDialog rebuilds it after
     * each accepted change so the kept copy carries the new value.
     */
    internal var devAllData = ""

    /**
     * Only reads launch extras and sets up the toolbar. The first data request happens in
     * onResume, which Android calls after onCreate, so the screen fills on first display and again
     * each time the user returns to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_view_new)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("摄像机设置")
        sn = intent.getStringExtra("sn").toString()
        // getIntExtra falls back to 0, so a launch without these extras behaves as offline and not
        // joined.
        join = intent.getIntExtra("join", 0)
        devOn = intent.getIntExtra("devOn", 0)
        devName = intent.getStringExtra("devName").toString()
        devLoc = intent.getStringExtra("devLoc").toString()
    }

    /**
     * Requests fresh settings on every resume, so the rows are rebuilt from the device each time
     * an activity started from here, such as TimeSleepActivity or MosaicActivity, returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        settingReqData()
    }

    /**
     * Asks the device for its full settings using the command code found under key XINXI in
     * MainActivity.meiJuDev(). The reply is written to shared preferences file reqAllData under
     * devSettingData, and to devAllData, before its errcode is checked, so even an error reply
     * overwrites the stored copy.
     */
    private fun settingReqData() {
        val dt = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("XINXI")).toString()
        coroutineScope.launch {
            val resp = sendCmdSSC(sn, dt)
            val sharedPref = applicationContext?.getSharedPreferences("reqAllData", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("devSettingData", resp.toString())
            editor?.apply()
            devAllData = resp.toString()
            // errcode 0 and 10002 both bind the payload string parsed as JSON. Any other code
            // shows a failure alert and leaves the previous rows on screen. A reply without
            // errcode or payload makes getInt or getString throw JSONException, which is not
            // caught here.
            when (resp.getInt("errcode")) {
                0 -> {
                    settingBindingData(JSONObject(resp.getString("payload")))
                }
                10002 -> {
                    settingBindingData(JSONObject(resp.getString("payload")))
                }
                else -> showAlert(this@SettingViewNew,"提示","获取设置信息失败")
            }
        }
    }

    /**
     * Rebuilds the whole screen from one payload object. Name and location are refreshed first, so
     * setDevName and later SettingListActivity launches use the latest values. Row order inside a
     * container follows the order of the calls below: for example, LinearLayout1 gets Wi-Fi
     * strength, battery, Wi-Fi change, renewal and sharing in that order when online and joined.
     */
    private fun settingBindingData(settingData: JSONObject) {
        if (settingData.has("name")) {
            devName = settingData.getString("name")
        }
        if (settingData.has("loc")) {
            devLoc = settingData.getString("loc")
        }
        // All fifteen containers are emptied before any builder runs. Without this, every resume
        // or pull-to-refresh would append a second copy of each row.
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

        // Installs the pull-to-refresh handler and the bottom button before any row builder runs,
        // so both are set up even if a later builder throws on a missing key.
        onClinkInit(settingData)
        // Online branch. setWifiSuYoI and setBaseBatLevel use JSONObject.get, which throws
        // JSONException when net or base is missing, while most other sections are guarded by
        // has() checks. base is also read unguarded for status below and in setSystemAll.
        if (devOn == 1){
            // Users who have not joined see neither LinearLayout2 and LinearLayout3 nor the spacer
            // views around them.
            if (join == 0) {
                binding.LinearLayout2.visibility = View.GONE
                binding.LinearLayout3.visibility = View.GONE
                binding.noneView1.visibility = View.GONE
                binding.noneView2.visibility = View.GONE
            }
            setDevName()
            setWifiSuYoI(settingData.get("net"))
            setBaseBatLevel(settingData.get("base"))
            if (join == 1) {
                setWifiSet(settingData)
            }
            if (join == 1) {
                setYunSavePay(settingData)
            }
            if (join == 1) {
                setShareDev(settingData)
            }
            // The motion block needs both join 1 and a motion key. setOSDAllSetting then builds
            // the sensitivity, duration and timer rows inside the expandable motion area.
            if (join == 1 && settingData.has("motion")){
                setOSDAllSetting(settingData)
            }
            if (join == 1 && settingData.has("video")) {
                setVideoRotate(settingData.get("video"))
            }
            // Each of the five osd rows parses settingData.get("osd") into its own separate
            // JSONObject, so the rows do not share one node.
            if (join == 1 && settingData.has("osd")) {
                setOSDShowDate(settingData.get("osd"))
            }
            if (join == 1 && settingData.has("osd")) {
                setOSDDateLocation(settingData.get("osd"))
            }
            if (join == 1 && settingData.has("osd")) {
                setOSDShowStr(settingData.get("osd"))
            }
            if (join == 1 && settingData.has("osd")){
                setOSDStr(settingData.get("osd"))
            }
            if (join == 1 && settingData.has("osd")){
                setOSDStrLocation(settingData.get("osd"))
            }
            if (join == 1 && settingData.has("mosaic")){
                setMosaicEnable(settingData.get("mosaic"))
            }

            // base.status 0 hides noneView3. The same status value also picks the system header
            // label in setSystemAll, and decides whether the upgrade, format and reset rows
            // appear.
            if (settingData.getJSONObject("base").getInt("status") == 0) {
                binding.noneView3.visibility = View.GONE
            }
            if (join == 1 && settingData.has("power")){
                setPowerMode(settingData.get("power"))
            }
            if (join == 1 && settingData.has("record")){
                setRecordEnable(settingData.get("record"))
            }
            if (join == 1 ) {
                setAlarmSetting(settingData)
            }
            if (join == 1 && settingData.has("light")){
                setLightSetting(settingData.get("light"))
            }
            if (join == 1 && settingData.has("voice")) {
                setVoiceSetting(settingData.get("voice"))
            }
            // Called for every online device regardless of join, so the device info section is
            // always built. setSDCardShow also runs without join, while formatting, reset and
            // reboot need join 1, and format and reset also need base status 1.
            setSystemAll(settingData)
            if (settingData.has("sd")){
                setSDCardShow(settingData.get("sd"))
            }
            if (join == 1 && settingData.getJSONObject("base").getInt("status") == 1) {
                setFormatSD()
            }
            if (join == 1 && settingData.getJSONObject("base").getInt("status") == 1) {
                setResetDev()
            }
            if (join == 1 ) {
                setReLoad()
            }
        }else {
            // Offline branch: the spacers are hidden, and the versions come from top-level mcuVer
            // and sysVer keys. They are kept in fields so setSystemAll, which skips base when
            // offline, can still show them.
            binding.noneView1.setVisibility(View.GONE)
            binding.noneView2.setVisibility(View.GONE)
            binding.noneView3.setVisibility(View.GONE)
            if (settingData.has("mcuVer")) {
                MCUVer = settingData.getString("mcuVer")
            }
            if (settingData.has("sysVer")) {
                SYSVer = settingData.getString("sysVer")
            }
            setDevName()
            if (join == 1 ) {
                setWifiSet(settingData)
            }
            if (join == 1 ) {
                setShareDev(settingData)
            }
            setSystemAll(settingData)
        }
    }

    /**
     * Shows devName as the title. Only a joined user gets the click handler. It opens
     * CustomDialogFragment with type devName, whose result returns to onDialog under that key and
     * is applied through the Modifydev request.
     */
    private fun setDevName() {
        binding.settingTitle.text = devName
        if (join == 1) {
            binding.constraintLayout7.setOnClickListener {
                val dialog = CustomDialogFragment(this)
                dialog.setDialogData("摄像机名称", "devName", devName)
                dialog.show(supportFragmentManager, "customDialog")
            }
        }
    }


    /**
     * Adds the Wi-Fi strength row to LinearLayout1, based on the strength field of the net node.
     * The node is parsed again for each comparison, and a missing strength key throws
     * JSONException.
     */
    private fun setWifiSuYoI(value: Any) {
        val inflater = LayoutInflater.from(this)
        val rowView = inflater.inflate(R.layout.setting_list_text_new, null)
        val text = rowView.findViewById<TextView>(R.id.SettingText)
        text.text = "Wi-Fi强度"
        val rightText = rowView.findViewById<TextView>(R.id.SettingTextRight)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightText.setTextColor(Color.parseColor("#969799"))
        // The three checks cover every integer exactly once: -65 or lower gives the first label,
        // above -65 up to -50 the second, and above -50 the third. For example, -70 and -65 hit
        // the first, -60 and -50 the second, and -49 the third.
        if (JSONObject(value.toString()).getInt("strength") <= -65) {
            rightText.text = "弱"
        }
        if (JSONObject(value.toString()).getInt("strength") > -65 && JSONObject(value.toString()).getInt("strength") <= -50) {
            rightText.text = "中"
        }
        if (JSONObject(value.toString()).getInt("strength") > -50) {
            rightText.text = "强"
        }
        binding.LinearLayout1.addView(rowView)
    }

    /**
     * Battery row: appends a percent sign to batLevel, which is read as a string, so a value of 80
     * shows 80%, and a non-numeric value is shown as it is.
     */
    private fun setBaseBatLevel(value: Any) {
        val inflater = LayoutInflater.from(this)
        val rowView = inflater.inflate(R.layout.setting_list_text_new, null)
        val text = rowView.findViewById<TextView>(R.id.SettingText)
        text.text = "电池电量"
        val rightText = rowView.findViewById<TextView>(R.id.SettingTextRight)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightText.setTextColor(Color.parseColor("#969799"))
        rightText.text = "${JSONObject(value.toString()).getString("batLevel")}%"
        binding.LinearLayout1.addView(rowView)
    }

    internal inner class CustomAdapterLine2(context: Context, names: List<ThreeDimensionalNumberPickerFragment>): FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return ThreeDimensionalNumberPickerFragment()
        }

        override fun getCount(): Int {
            return 3
        }
    }

    /**
     * Wi-Fi change row. The dialog list is built at click time: the online choice appears only
     * when devOn is 1, while the offline choice is always added. settingData is not read in this
     * method.
     */
    private fun setWifiSet(settingData: JSONObject) {
        val view: View? = null
        val context: Context = this
        val inflate= LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="Wi-Fi切换"
        inflate.setOnClickListener {
            val customDialogFragment = QualityDialogFragmentnew(this)
            val dialogItems = mutableListOf<String>()
            if (devOn==1) {
                dialogItems.add("在线更换Wi-Fi")
            }
            dialogItems.add("离线Wi-Fi配网")
            // QualityDialogFragmentnew is given type ReplacementNetwork. onDialog expects
            // ONLineNet or OFFLineNet back, and uses them to start NetOnlineActivity or
            // NetOfflineActivity.
            customDialogFragment.setDialogData("ReplacementNetwork",dialogItems)
            customDialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout1.addView(inflate)
    }

    /**
     * Renewal row; opens SettingListActivity with type payYunSave and the full settings JSON.
     */
    private fun setYunSavePay(settingData: JSONObject) {
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="云存录像续费"
        inflate.setOnClickListener{ toSettingListActivity(settingData, "payYunSave") }

        binding.LinearLayout1.addView(inflate)
    }

    /**
     * Sharing row; the same hand-off as the renewal row, with type shareList.
     */
    private fun setShareDev(settingData: JSONObject) {
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="分享管理"

        inflate.setOnClickListener{
            toSettingListActivity(settingData, "shareList")
        }
        binding.LinearLayout1.addView(inflate)
    }

    private fun setDemoDevUp() {
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="固件升级(开发测试)"
        inflate.setOnClickListener{ showAlert(this, "提示", "正在开发中") }
        binding.LinearLayout1.addView(inflate)
    }

    private fun setOSDMessige() {
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="入侵通知设置(微信)"
        inflate.setOnClickListener {
            if (binding.expandableLayout01.isExpanded) {
                binding.expandableLayout01.collapse()
            } else {
                binding.expandableLayout01.expand()
            }
        }

        val inflate1= LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text1= inflate1.findViewById<TextView>(R.id.SettingText)
        text1.text="通知限频频率"
        val textCenter1 = inflate1.findViewById<TextView>(R.id.SettingTextCenter)
        textCenter1.visibility = View.VISIBLE
        textCenter1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        textCenter1.setTextColor(Color.parseColor("#969799"))
        textCenter1.text = "00:00"

        val inflate2= LayoutInflater.from(context).inflate(R.layout.setting_list_radio_new,view)
        val text2= inflate2.findViewById<TextView>(R.id.SettingText)
        text2.text="接收通知订阅"
        binding.ExpandableLayoutList.addView(inflate1)
        binding.ExpandableLayoutList.addView(inflate2)
        binding.LinearLayout1.addView(inflate)

    }

    /**
     * Makes the motion section header visible and builds its child rows first. It then sets
     * switchOSDAll from motion.enable and expands expandableMotion when that value is non-zero.
     * The checked state is assigned before this call attaches its listener, so restoring the state
     * does not send a command through that listener.
     */
    private fun setOSDAllSetting(settingData: JSONObject) {
        binding.OSDSettingAllBut.visibility = View.VISIBLE

        setMotionSens(settingData["motion"])
        setMotionDuration(settingData["motion"])
        setMotionTimer(settingData["motion"])
        binding.switchOSDAll.isChecked =  JSONObject(settingData["motion"].toString()).getInt("enable")!= 0
        if(binding.switchOSDAll.isChecked) binding.expandableMotion.expand()

        // Toggling expands or collapses the motion area at once. It then sends JIANCE with enable
        // 1 or 0 through setOSDAllSettingCoroutine, which also receives isChecked and settingData.
        binding.switchOSDAll.setOnCheckedChangeListener { _, isChecked ->
            val btData:String
            if (isChecked) {
                btData = JSONObject().put("cmd",MainActivity.meiJuDev().getInt("JIANCE")).put("enable",1).toString()
                binding.expandableMotion.expand()
            } else {
                btData = JSONObject().put("cmd",MainActivity.meiJuDev().getInt("JIANCE")).put("enable",0).toString()
                binding.expandableMotion.collapse()

            }
            coroutineScope.launch {
                setOSDAllSettingCoroutine(this@SettingViewNew, btData, settingData,isChecked)
            }
        }

    }

    /**
     * Builds the sensitivity row and its seek bar in expandableMotionList. The device stores
     * sensitivity as a threshold from the table below, and a larger threshold sits lower on the
     * bar. newMotionSensListener receives the same table, the hidden centre label and the parsed
     * motion node.
     */
    private fun setMotionSens(motion: Any) {
        val motion= JSONObject(motion.toString())
        // Descending thresholds, one per bar step. Step n covers values from entry n+1 up to, but
        // not including, entry n.
        val motionSensData =  intArrayOf(150, 120, 90, 70, 50, 35, 25, 15)

        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="入侵检测灵敏度"
        val textCenter = inflate.findViewById<TextView>(R.id.SettingTextCenter)
        textCenter.visibility = View.GONE
        inflate.findViewById<TextView>(R.id.SettingTextRight).visibility = View.GONE
        binding.expandableMotionList.addView(inflate)
        val motionSens= LayoutInflater.from(context).inflate(R.layout.sens_line,view)
        val motionBar = motionSens.findViewById<SeekBar>(R.id.seekBar)
        // Map the stored sensitivity threshold onto a seek bar step
        runOnUiThread {
            // settingBindingData runs on the main thread, so these runOnUiThread blocks run
            // immediately, in loop order.
            val sensJsonValue = motion.getInt("sens")
            var index = 0
            // Walks the table looking for the band next <= sens < value at index i, which selects
            // progress i+1. For example, sens 100 falls in the band at index 1 (90 up to 120),
            // giving progress 2, and sens 20 gives progress 7. A sens of 150 or more matches no
            // band and leaves the bar where the layout put it.
            for (value in motionSensData) {
                val nextValue = if (index < motionSensData.size - 1) {
                    motionSensData[index + 1]
                } else {
                    null
                }
                if (nextValue != null && nextValue <= sensJsonValue &&sensJsonValue < value) {
                    val progressIndex = index
                    runOnUiThread{motionBar.setProgress(progressIndex + 1)}
                } else if(index == motionSensData.size - 1 &&sensJsonValue <= value) {
                    runOnUiThread{ motionBar.setProgress(motionSensData.size)}
                }
                index++
            }
        }
        motionBar.setOnSeekBarChangeListener(newMotionSensListener(textCenter,motionSensData, this, motion))
        binding.expandableMotionList.addView(motionSens)
    }

    /**
     * Duration row: the centre label shows the duration followed by a seconds unit, and the seek
     * bar starts at the same number. A duration of 30 puts the progress at 30, and SeekBar clamps
     * any value outside its range to the max set in duration_line.
     */
    private fun setMotionDuration(motion: Any) {
        val motion= JSONObject(motion.toString())
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text = inflate.findViewById<TextView>(R.id.SettingText)
        text.text="入侵最短录像时长"
        val textCenter: TextView = inflate.findViewById(R.id.SettingTextCenter)
        textCenter.visibility = View.VISIBLE
        textCenter.text = "${motion.getInt("duration")}秒"
        inflate.findViewById<TextView>(R.id.SettingTextRight).visibility = View.GONE
        binding.expandableMotionList.addView(inflate)
        val durationSens=LayoutInflater.from(context).inflate(R.layout.duration_line,view)
        val durationBar = durationSens.findViewById<SeekBar>(R.id.seekBar)
        durationBar.progress = motion.getInt("duration")
        durationBar.setOnSeekBarChangeListener(newMotionDurationListener(textCenter,this, motion))
        binding.expandableMotionList.addView(durationSens)
    }

    /**
     * Timer row: the switch mirrors motion.timer and expands expandableMotionExpandable when that
     * value is non-zero. The time row, placed in expandableMotionTimer, starts TimeSleepActivity
     * with sn and the motion JSON under getTimeData.
     */
    private fun setMotionTimer(motion: Any) {
        val motion= JSONObject(motion.toString())
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_radio_new,view)
        val text= inflate.findViewById<TextView>(R.id.SettingText)
        text.text="定时关闭入侵检测"
        val sw: Switch = inflate.findViewById(R.id.switch1)
        sw.isChecked =  motion.getInt("timer") != 0
        if(sw.isChecked){ binding.expandableMotionExpandable.expand() } else{binding.expandableMotionExpandable.collapse() }
        binding.expandableMotionList.addView(inflate)
        val inflate1= LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text1= inflate1.findViewById<TextView>(R.id.SettingText)
        text1.text="定时时间设置"
        inflate1.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("getTimeData", motion.toString())
            startActivity(intent)
        }
        binding.expandableMotionTimer.addView(inflate1)
        // The switch listener is attached last, after the initial state is set. It forwards to
        // setMotionTimerListener with the switch and the motion node.
        sw.setOnCheckedChangeListener{ buttonView, isChecked -> setMotionTimerListener(this,sw,motion,buttonView,isChecked) }
    }

    /**
     * Image flip switch in LinearLayout2, checked when video.rotate is non-zero. A toggle sends
     * SHIPIN with rotate 1 or 0 through updateVideoRotate, which also receives the switch and the
     * node it was read from.
     */
    private fun setVideoRotate(rotate:Any){
        val rotateNode = JSONObject(rotate.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "倒装画面翻转"
        val SwitchVideoRotate   = settingGroup.findViewById<Switch>(R.id.switch1)
        SwitchVideoRotate.isChecked = rotateNode.getInt("rotate")!=0
        SwitchVideoRotate.setOnCheckedChangeListener { _, isChecked ->
            val json = if(isChecked)JSONObject().put("cmd",MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate",1).toString()
            else JSONObject().put("cmd",MainActivity.meiJuDev().getInt("SHIPIN")).put("rotate",0).toString()
            coroutineScope.launch {
                updateVideoRotate(JSONObject(json), isChecked, SwitchVideoRotate, rotateNode)
            }
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    /**
     * Same pattern as the flip switch, but for osd.showDate: it sends OSDSTRING with showDate 1 or
     * 0 through updateOSDShowDate.
     */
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

    /**
     * Date position row. Codes 0 to 5 map to six labels in the same order as the dialog list, so
     * the index the user picks equals the code, and any other value shows an unset label. The
     * current code and sn go to DialogSettingBtnFragment under type osdDateLocation, and onDialog
     * then rewrites settingTextCenterDateLocation, which this method assigns.
     */
    private fun setOSDDateLocation(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "日期显示位置"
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
            val dialogData = mutableListOf<String>("顶左","顶中","顶右","底左","底中","底右")
            dialog.setDialogData("osdDateLocation","日期显示位置", dialogData,osdNode.getInt("dateLocation"),sn)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    /**
     * Channel-name visibility switch for osd.showStr; it sends OSDSTRING with showStr 1 or 0
     * through updateOSDShowStr.
     */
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

    /**
     * Channel name row showing osd.str. Clicking it opens CustomDialogFragment under type osdStr,
     * with the name read at build time as its initial text. onDialog sends the new name and
     * updates settingTextCenterStr, which this method assigns.
     */
    private fun setOSDStr(osd:Any){
        val osdNode = JSONObject(osd.toString())
        val settingGroup = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        settingGroup.findViewById<TextView>(R.id.SettingText).text = "画面名称修改"
        settingTextCenterStr   = settingGroup.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterStr.visibility = View.VISIBLE
        settingTextCenterStr.text    = osdNode.getString("str")
        settingGroup.setOnClickListener {
            // 创建一个CustomDialogFragment实例
            val dialogFragment = CustomDialogFragment(this)
            dialogFragment.setDialogData("通道名设置","osdStr", osdNode.getString("str") )
            // 显示DialogFragment
            dialogFragment.show(supportFragmentManager, "customDialog")
        }
        binding.LinearLayout2.addView(settingGroup)
    }

    /**
     * Channel name position row. It uses the same code-to-label mapping and dialog as the date
     * position row, but for strLocation and type osdStrLocation.
     */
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

    /**
     * Alarm section, built only when the payload has both light and voice; otherwise nothing is
     * added here. The header toggles expandableAlarm, and the two switches inside send the
     * DENGGUANG alarmFlash command and the YUYIN alarm command.
     */
    private fun setAlarmSetting(settingData: JSONObject){
        if(settingData.has("light") && settingData.has("voice")) {
            val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
            view1.findViewById<TextView>(R.id.SettingText).text="报警设置"
            view1.setOnClickListener {
                if (binding.expandableAlarm.isExpanded)
                    binding.expandableAlarm.collapse()
                else
                    binding.expandableAlarm.expand()
            }
            val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
            view2.findViewById<TextView>(R.id.SettingText).text="报警闪光灯"
            val switch2 = view2.findViewById<Switch>(R.id.switch1)
            val alarmExFlashBulbStatus = JSONObject(settingData.get("light").toString())
            switch2.isChecked = alarmExFlashBulbStatus.getInt("alarmFlash")!=0
            // Local guard for the revert below. Setting isChecked on a Switch calls its listener,
            // so without the flag, restoring the old state after a failure would send a second
            // command.
            var reverting2 = false
            switch2.setOnCheckedChangeListener { outside, isChecked ->
                if (reverting2) return@setOnCheckedChangeListener
                var jsCmmand = ""
                if(isChecked){
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("alarmFlash", 1).toString()
                }else{
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("alarmFlash", 0).toString()
                }
                coroutineScope.launch {
                    try {
                        // On a successful response, the new value is written into the light node
                        // of settingData, the object the whole screen was built from, so later
                        // readers of that same object see it. A null or unsuccessful response
                        // leaves both the switch and the JSON as they are.
                        val resp:HttpResponse? = httpData(jsCmmand)
                        if(resp!=null && resp.isSuccessful){
                            if(isChecked){
                                runOnUiThread{
                                    settingData.getJSONObject("light").put("alarmFlash",1)
                                }
                            }else{
                                runOnUiThread{
                                    settingData.getJSONObject("light").put("alarmFlash",0)
                                }
                            }
                        }
                    }catch (e:IOException){
                        // Only an IOException flips the switch back, with the guard set so the
                        // listener returns at once.
                        runOnUiThread{
                            reverting2 = true
                            switch2.isChecked = !isChecked
                            reverting2 = false
                        }
                    }
                }
            }
            val view3 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
            view3.findViewById<TextView>(R.id.SettingText).text="报警铃声"
            val switch3 = view3.findViewById<Switch>(R.id.switch1)
            val alarmVoiceStatus = JSONObject(settingData.get("voice").toString())
            switch3.isChecked = alarmVoiceStatus.getInt("alarm")!=0
            // Same guard pattern as reverting2, for the alarm sound switch and the voice node.
            var reverting3 = false
            switch3.setOnCheckedChangeListener { outside, isChecked ->
                if (reverting3) return@setOnCheckedChangeListener
                var jsCmmand = ""
                if(isChecked){
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("YUYIN")).put("alarm", 1).toString()
                }else{
                    jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("YUYIN")).put("alarm", 0).toString()
                }
                coroutineScope.launch {
                    try {
                        val resp:HttpResponse? = httpData(jsCmmand)
                        if(resp!=null && resp.isSuccessful){
                            if(isChecked){
                                runOnUiThread{
                                    settingData.getJSONObject("voice").put("alarm",1)
                                }
                            }else{
                                runOnUiThread{
                                    settingData.getJSONObject("voice").put("alarm",0)
                                }
                            }
                        }
                    }catch (e:IOException){
                        runOnUiThread{
                            reverting3 = true
                            switch3.isChecked = !isChecked
                            reverting3 = false
                        }
                    }
                }
            }
            binding.ExpandableLayoutAlarm.addView(view2)
            binding.ExpandableLayoutAlarm.addView(view3)
            binding.LinearLayout3.addView(view1)
        }
    }

    /**
     * Light section: the header toggles expandableLight. Inside are the indicator switch for
     * light.status and the night mode row for light.mode.
     */
    private fun setLightSetting(light:Any){
        val lightObj = JSONObject(light.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view1.findViewById<TextView>(R.id.SettingText).text="灯光设置"
        view1.setOnClickListener {
            if (binding.expandableLight.isExpanded)
                binding.expandableLight.collapse()
            else
                binding.expandableLight.expand()
        }
        //指示灯
        val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        view2.findViewById<TextView>(R.id.SettingText).text="指示灯"
        val switch2 = view2.findViewById<Switch>(R.id.switch1)
        val status = lightObj.getInt("status")!=0
        switch2.isChecked = status
        // The lambda's own status parameter is the new checked state; it shadows the initial value
        // declared above.
        switch2.setOnCheckedChangeListener { buttonView, status ->
            onLightSwitchChanged(switch2, lightObj, buttonView, status)
        }

        val view3 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        view3.findViewById<TextView>(R.id.SettingText).text="夜视模式"
        settingTextCenterLightMode = view3.findViewById(R.id.SettingTextCenter)
        settingTextCenterLightMode.visibility = View.VISIBLE
        // Any non-zero mode shows the second label. The dialog list order must match: index 0 is
        // the first label and index 1 the second, which is how onDialog's lightMode branch maps
        // inputText back to both the command and the label.
        val isBaiguang = lightObj.getInt("mode")!=0
        settingTextCenterLightMode.text = if(isBaiguang) "白光" else "红外"
        view3.setOnClickListener {
            val dialogFragment = QualityDialogFragment(this)
            val dialogData:ArrayList<String> = ArrayList()
            dialogData.add("红外")
            dialogData.add("白光")
            dialogFragment.setDialogData("lightMode",dialogData)
            dialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.ExpandableLayoutLight.addView(view2)
        binding.ExpandableLayoutLight.addView(view3)
        binding.LinearLayout4.addView(view1)
    }

    /**
     * Power mode row in LinearLayout3: mode 0 shows the first label, and any other value shows the
     * second. The dialog uses the same order, so the index returned under powerMode is the mode
     * sent with DIANYUAN.
     */
    private fun setPowerMode(power:Any){
        val powerArray = JSONObject(power.toString())
        val view = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text="电源工作模式"
        settingTextCenterPowerMode = view.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterPowerMode.visibility = View.VISIBLE
        val powerModel = powerArray.getInt("mode")
        settingTextCenterPowerMode.text = if(powerModel==0) "节能" else "常电"
        view.setOnClickListener {
            val dialogFragment = QualityDialogFragment(this)
            val dialogData:ArrayList<String> = ArrayList()
            dialogData.add("节能")
            dialogData.add("常电")
            dialogFragment.setDialogData("powerMode",dialogData)
            dialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout3.addView(view)
    }

    /**
     * Mosaic switch in LinearLayout2, plus a settings row in ExpandableLayoutMosaic that opens
     * MosaicActivity with sn and the mosaic JSON. expandableLayoutMosaic is expanded when enable
     * is non-zero. The listener is attached after the initial state is set.
     */
    private fun setMosaicEnable(mosaic:Any){
        val mosaicObj = JSONObject(mosaic.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new,null)
        view1.findViewById<TextView>(R.id.SettingText).text="开启马赛克"
        var switch1 = view1.findViewById<Switch>(R.id.switch1)
        switch1.isChecked = mosaicObj.getInt("enable")!=0
        val view2 = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new, null)
        view2.findViewById<TextView>(R.id.SettingText).text="马赛克设置"
        view2.setOnClickListener {
            val intent = Intent(this@SettingViewNew, MosaicActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("mosaicData",mosaicObj.toString())
            startActivity(intent)
        }
        if (switch1.isChecked) {
            binding.expandableLayoutMosaic.expand()
        }
        binding.ExpandableLayoutMosaic.addView(view2)
        binding.LinearLayout2.addView(view1)
        switch1.setOnCheckedChangeListener { buttonView, status ->
            onMosaicSwitchChanged(this, switch1, mosaicObj, buttonView, status)
        }
    }

    // Expands or collapses the mosaic settings and sends the mosaic on/off command
    private fun onMosaicSwitchChanged(settings: SettingViewNew, s: Switch, mosaicJson: JSONObject, button: CompoundButton, z: Boolean){
        // Builds the MOSAICSTR command with enable 1 or 0, based on the new state z.
        var jsCmmand = ""
        if(z){
            // Expand or collapse happens at once, before the request finishes. Only an IOException
            // undoes it, together with the switch.
            settings.binding.expandableLayoutMosaic.expand()
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR")).put("enable", 1).toString()
        }else{
            settings.binding.expandableLayoutMosaic.collapse()
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("MOSAICSTR")).put("enable", 0).toString()
        }
        // settings is this same activity; it is passed in so the method can register itself as the
        // listener again after a revert.
        settings.coroutineScope.launch {
            try {
                val resp:HttpResponse? = httpData(jsCmmand)
                if(resp!=null && resp.isSuccessful){
                    settings.runOnUiThread{
                        // Success only records the new value in mosaicJson, the same node that the
                        // settings row passes to MosaicActivity on its next click.
                        mosaicJson.put("enable", if(z) 1 else 0)
                    }
                }
            }catch (e:IOException){
                settings.runOnUiThread{
                    // The listener is detached while the old state is restored, so setting
                    // isChecked does not call this method again and send a second command;
                    // afterwards an equivalent listener is installed.
                    s.setOnCheckedChangeListener(null)
                    s.isChecked = !z
                    if (z) settings.binding.expandableLayoutMosaic.collapse() else settings.binding.expandableLayoutMosaic.expand()
                    s.setOnCheckedChangeListener { buttonView, status -> onMosaicSwitchChanged(settings, s, mosaicJson, buttonView, status) }
                }
            }
        }
    }

    /**
     * Recording switch in LinearLayout3 for record.enable; changes go through
     * onRecordSwitchChanged.
     */
    private fun setRecordEnable(record:Any){
        val recordObj = JSONObject(record.toString())
        val view1 = LayoutInflater.from(this).inflate(R.layout.setting_list_radio_new, null)
        view1.findViewById<TextView>(R.id.SettingText).text="开启录像"
        var switch1 = view1.findViewById<Switch>(R.id.switch1)
        switch1.isChecked = recordObj.getInt("enable")!=0
        switch1.setOnCheckedChangeListener { buttonView, status ->
            onRecordSwitchChanged(this, switch1, recordObj, buttonView, status)
        }
        binding.LinearLayout3.addView(view1)
    }

    // Sends the recording on/off command
    private fun onRecordSwitchChanged(settings: SettingViewNew, s: Switch, recordJson: JSONObject, button: CompoundButton, z: Boolean){
        var jsCmmand = ""
        if(z){
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("LUXIANG")).put("enable", 1).toString()
        }else{
            jsCmmand = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("LUXIANG")).put("enable", 0).toString()
        }
        // Sends LUXIANG with enable 1 or 0. Success stores the value in recordJson on the UI
        // thread. An IOException restores the previous state with the listener detached, as the
        // mosaic switch does, but there is no area to flip.
        settings.coroutineScope.launch {
            try {
                val resp:HttpResponse? = httpData(jsCmmand)
                if(resp!=null && resp.isSuccessful){
                    settings.runOnUiThread{
                        recordJson.put("enable", if(z) 1 else 0)
                    }
                }
            }catch (e:IOException){
                settings.runOnUiThread{
                    s.setOnCheckedChangeListener(null)
                    s.isChecked = !z
                    s.setOnCheckedChangeListener { buttonView, status -> onRecordSwitchChanged(settings, s, recordJson, buttonView, status) }
                }
            }
        }
    }

    // Light switch listener: builds the DENGGUANG command for the new state and hands it to a coroutine.
    private fun onLightSwitchChanged(s: Switch, lightJson: JSONObject, button: CompoundButton, isChecked: Boolean) {
        val cmd = if (isChecked) {
            JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("status", 1).toString()
        } else {
            JSONObject().put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG")).put("status", 0).toString()
        }
        // A successful response copies the status just sent, parsed back out of cmd, into
        // lightJson.
        coroutineScope.launch {
            try {
                val resp: HttpResponse? = httpData(cmd)
                if (resp != null && resp.isSuccessful) {
                    lightJson.put("status", JSONObject(cmd).getInt("status"))
                }
            } catch (e: IOException) {
            }
            // Runs after the try block in every case, including after a caught IOException, and
            // sets the switch to isChecked, the state the user chose.
            runOnUiThread { s.isChecked = isChecked }
        }
    }

    /**
     * Voice section in LinearLayout5. ExpandableLayoutVoice holds the language row, the volume
     * label row and the volume seek bar.
     */
    private fun setVoiceSetting(voice: Any) {
        val voiceObject = JSONObject(voice.toString())
        val voiceSettingText = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        voiceSettingText.findViewById<TextView>(R.id.SettingText).text = "\u8bed\u97f3\u8bbe\u7f6e"
        voiceSettingText.setOnClickListener {
            if (binding.expandableVoice.isExpanded())
                binding.expandableVoice.collapse()
            else
                binding.expandableVoice.expand()
        }
        val cameraLanguage = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        cameraLanguage.findViewById<TextView>(R.id.SettingText).text = "\u6444\u50cf\u673a\u8bed\u97f3"
        settingTextCenterVoiceLanguage =
            cameraLanguage.findViewById<TextView>(R.id.SettingTextCenter)
        settingTextCenterVoiceLanguage.visibility = View.VISIBLE
        // language 0 shows the first label, and any other value shows the second. The dialog lists
        // the labels in that order, so onDialog's voiceLanguage branch receives 0 or 1 and sends
        // it with YUYIN.
        settingTextCenterVoiceLanguage.text = if(voiceObject.getInt("language") == 0) "CH(\u6c49\u8bed)" else "EN(\u82f1\u8bed)"
        cameraLanguage.setOnClickListener {
            val dialog = QualityDialogFragment(this)
            val de  = mutableListOf<String>()
            de.add("CH(\u6c49\u8bed)")
            de.add("EN(\u82f1\u8bed)")
            dialog.setDialogData("voiceLanguage",de)
            dialog.show(supportFragmentManager, "dialogTag")
        }
        val cameraVolume = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        cameraVolume.findViewById<TextView>(R.id.SettingText).text = "\u8bed\u97f3\u97f3\u91cf"
        val cameraVolumeText = cameraVolume.findViewById<TextView>(R.id.SettingTextRight)
        cameraVolumeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        cameraVolumeText.setTextColor(Color.parseColor("#969799"))
        cameraVolumeText.text = "${voiceObject.getString("volume")}%"
        val cameraVolumeSeek = LayoutInflater.from(this@SettingViewNew).inflate(R.layout.voice_line, null)
        val cameraVolumeSeekBar = cameraVolumeSeek.findViewById<SeekBar>(R.id.seekBar)
        // The seek bar starts at volume, which is read here as an int and for the label as a
        // string, so a volume of 60 shows 60% with progress 60.
        cameraVolumeSeekBar.progress = voiceObject.getInt("volume")
        cameraVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Mirrors the progress into the label; for example, dragging to 35 shows 35%.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                cameraVolumeText.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.ExpandableLayoutVoice.addView(cameraLanguage)
        binding.ExpandableLayoutVoice.addView(cameraVolume)
        binding.ExpandableLayoutVoice.addView(cameraVolumeSeek)
        binding.LinearLayout5.addView(voiceSettingText)
    }

    /**
     * Builds the device info section. The header text depends on devOn and base.status. The header
     * goes to LinearLayout6 when online and to LinearLayout2 when offline. Online rows read from
     * base and net, while offline rows fall back to sn and the version fields kept by
     * settingBindingData.
     */
    private fun setSystemAll(devSysAll: JSONObject) {
        val systemAll = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        if(devOn == 1) {
            if(devSysAll.getJSONObject("base").getInt("status") != 1)
                systemAll.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u4fe1\u606f"
            else
                systemAll.findViewById<TextView>(R.id.SettingText).text = "\u7cfb\u7edf\u4e0e\u66f4\u65b0"
        } else {
            systemAll.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u4fe1\u606f"
        }

        systemAll.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded())
                binding.expandableSystemAll.collapse()
            else
                binding.expandableSystemAll.expand()
        }
        val systemStatus = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemStatus.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u72b6\u6001"
        val systemStatusText = systemStatus.findViewById<TextView>(R.id.SettingTextRight)
        systemStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemStatusText.setTextColor(Color.parseColor("#969799"))
        // Status label: when online, base.status 0 or 1 picks one of two labels, and any other
        // online status leaves the layout's text. Offline devices get their own label.
        if(devOn == 1) {
            if (devSysAll.getJSONObject("base").getInt("status") == 0) {
                systemStatusText.text = "\u4f11\u7720"
            } else if (devSysAll.getJSONObject("base").getInt("status") == 1) {
                systemStatusText.text = "\u5524\u9192"
            }
        } else {
            systemStatusText.text = "\u79bb\u7ebf"
        }

        val systemModel = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemModel.findViewById<TextView>(R.id.SettingText).text = "\u8bbe\u5907\u578b\u53f7"
        val systemModelText = systemModel.findViewById<TextView>(R.id.SettingTextRight)
        systemModelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemModelText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            systemModelText.text = devSysAll.getJSONObject("base").getString("model")
        }

        val systemSeries = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemSeries.findViewById<TextView>(R.id.SettingText).text = "\u5e8f\u5217\u53f7"
        val systemSeriesText = systemSeries.findViewById<TextView>(R.id.SettingTextRight)
        systemSeriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemSeriesText.setTextColor(Color.parseColor("#969799"))
        // Offline, the serial row shows the sn from the intent, because base is not read on that
        // path.
        if(devOn == 1) {
            systemSeriesText.text = devSysAll.getJSONObject("base").getString("sn")
        } else {
            systemSeriesText.text = sn
        }

        val systemVersion = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        systemVersion.findViewById<TextView>(R.id.SettingText).text = "\u7cfb\u7edf\u7248\u672c"
        val systemVersionText = systemVersion.findViewById<TextView>(R.id.SettingTextRight)
        systemVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        systemVersionText.setTextColor(Color.parseColor("#969799"))
        // The online path also stores sysVer and mcuVer in the fields, so reqNewDevSysAndMCU
        // compares against the versions shown on screen. Offline, the fields may still be null;
        // TextView shows a null text as empty.
        if(devOn == 1) {
            systemVersionText.text = devSysAll.getJSONObject("base").getString("sysVer")
            SYSVer = devSysAll.getJSONObject("base").getString("sysVer")
        } else {
            systemVersionText.text = SYSVer
        }

        val mcuVersion = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        mcuVersion.findViewById<TextView>(R.id.SettingText).text = "MCU\u7248\u672c"
        val mcuVersionText = mcuVersion.findViewById<TextView>(R.id.SettingTextRight)
        mcuVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mcuVersionText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            mcuVersionText.text = devSysAll.getJSONObject("base").getString("mcuVer")
            MCUVer = devSysAll.getJSONObject("base").getString("mcuVer")
        } else {
            mcuVersionText.text = MCUVer
        }


        val devUpgrade = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devUpgrade.findViewById<TextView>(R.id.SettingText).text = "\u56fa\u4ef6\u5347\u7ea7"
        // Starts the version check. This row is added only when online with base.status 1.
        devUpgrade.setOnClickListener {
            reqNewDevSysAndMCU()
        }

        val devWLAN = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devWLAN.findViewById<TextView>(R.id.SettingText).text = "WLAN"
        val WLANText = devWLAN.findViewById<TextView>(R.id.SettingTextRight)
        WLANText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        WLANText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            WLANText.text = devSysAll.getJSONObject("net").getString("wlan")
        }

        val devIp = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devIp.findViewById<TextView>(R.id.SettingText).text = "\u6444\u50cf\u673aIP"
        val ipText = devIp.findViewById<TextView>(R.id.SettingTextRight)
        ipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        ipText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            ipText.text = devSysAll.getJSONObject("net").getString("ip")
        }

        val devGw = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devGw.findViewById<TextView>(R.id.SettingText).text = "\u7f51\u7edc\u7f51\u5173"
        val gwText = devGw.findViewById<TextView>(R.id.SettingTextRight)
        gwText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        gwText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            gwText.text = devSysAll.getJSONObject("net").getString("gw")
        }

        val devMask = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devMask.findViewById<TextView>(R.id.SettingText).text = "\u7f51\u7edc\u63a9\u7801"
        val maskText = devMask.findViewById<TextView>(R.id.SettingTextRight)
        maskText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        maskText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            maskText.text = devSysAll.getJSONObject("net").getString("mask")
        }

        val devMac = LayoutInflater.from(this@SettingViewNew)
            .inflate(R.layout.setting_list_text_new, null)
        devMac.findViewById<TextView>(R.id.SettingText).text = "\u65e0\u7ebfMAC"
        val macText = devMac.findViewById<TextView>(R.id.SettingTextRight)
        macText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        macText.setTextColor(Color.parseColor("#969799"))
        if(devOn == 1) {
            macText.text = devSysAll.getJSONObject("net").getString("mac")
        }

        // Every row above is inflated on both paths. Only status, serial and the two version rows
        // are added when offline; model, WLAN, IP, gateway, mask and MAC need devOn 1, and the
        // upgrade row also needs base.status 1.
        binding.ExpandableLayoutSystemAll.addView(systemStatus)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(systemModel)
        binding.ExpandableLayoutSystemAll.addView(systemSeries)
        binding.ExpandableLayoutSystemAll.addView(systemVersion)
        binding.ExpandableLayoutSystemAll.addView(mcuVersion)
        if((devOn == 1) && (devSysAll.getJSONObject("base").getInt("status") == 1))
            binding.ExpandableLayoutSystemAll.addView(devUpgrade)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devWLAN)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devIp)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devGw)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devMask)
        if(devOn == 1)
            binding.ExpandableLayoutSystemAll.addView(devMac)

        if (devOn == 1) {
            binding.LinearLayout6.addView(systemAll)
        } else {
            binding.LinearLayout2.addView(systemAll)
        }

    }

     /**
      * SD card row in LinearLayout7, based on sd.status. Values 0 to 3 choose a label, 3 also
      * turns the text red, and any other value keeps the layout's default text. The node is parsed
      * again for each use.
      */
     private fun setSDCardShow(SDObjectStr: Any){
        val SDObjectStr = JSONObject(SDObjectStr.toString())
        val SDView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        SDView.findViewById<TextView>(R.id.SettingText).text = "SD卡信息"
        SDView.findViewById<TextView>(R.id.SettingTextRight).apply{
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)
            this.setTextColor(Color.parseColor("#969799"))
        }
        val SDObject = JSONObject(SDObjectStr.toString())
        val SDStatus = SDObject.getInt("status")
        when(SDStatus){
            0->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text="未插入"
            }
            1->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text="检查中"
            }
            2->{
                // used and total are divided by 1000 and rounded half-up to one decimal before the
                // GB suffix is added. Example: total 31250 gives 31.25, rounded to 31.3, and used
                // 1049 gives 1.049, rounded to 1.0, so the label reads 1.0GB/31.3GB.
                val total = BigDecimal(JSONObject(SDObjectStr.toString()).getInt("total")).divide(BigDecimal(1000),1, RoundingMode.HALF_UP).toDouble()
                val used = BigDecimal(JSONObject(SDObjectStr.toString()).getInt("used")).divide(BigDecimal(1000),1, RoundingMode.HALF_UP).toDouble()
                SDView.findViewById<TextView>(R.id.SettingTextRight).text = "${used}GB/${total}GB"
            }
            3->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text = "异常"
                SDView.findViewById<TextView>(R.id.SettingTextRight).setTextColor(Color.RED)
            }
        }
        binding.LinearLayout7.addView(SDView)
    }

    /**
     * Format row. The confirmation passes type removeSD to showAlertTow, which calls formatSDcard
     * when the user confirms.
     */
    private fun setFormatSD(){
        val removeSDView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        removeSDView.findViewById<TextView>(R.id.SettingText).text = "格式化 SD 卡"
        removeSDView.setOnClickListener {
            showAlertTow(this,"提示","确认是否格式化 SD 卡","removeSD")
        }
        binding.LinearLayout7.addView(removeSDView)
    }

    /**
     * Reset row; confirming leads to restoring(false).
     */
    private fun setResetDev() {
        val resetDevView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        resetDevView.findViewById<TextView>(R.id.SettingText).text = "恢复出厂设置"
        resetDevView.setOnClickListener {
            showAlertTow(this,"提示","确认是否恢复出厂设置","devRestoring")
        }
        binding.LinearLayout7.addView(resetDevView)
    }

    /**
     * Reboot row; confirming leads to devReLoading.
     */
    private fun setReLoad() {
        val reLoadView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        reLoadView.findViewById<TextView>(R.id.SettingText).text = "重启设备"
        reLoadView.setOnClickListener {
            showAlertTow(this,"提示","确认是否重启设备","devReLoad")
        }
        binding.LinearLayout7.addView(reLoadView)
    }

    /**
     * Sends a body holding only sn to toDeleteVideoRequest. This is the action behind the delete
     * label shown when join is not 1.
     */
    private fun toDeleteVideo(){
        val toDeleteVideoObject = JSONObject()
        toDeleteVideoObject.put("sn",sn)
        coroutineScope.launch {
            toDeleteVideoRequest(toDeleteVideoObject,this@SettingViewNew)
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, so the user cannot close it with back or
     * an outside touch. It then hands the dialog's label and the dialog itself to startDevReLoad,
     * and every reply path there or in reLoadStatus dismisses it.
     */
    private fun devReLoading() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val layoutParams = dialog.window?.attributes
        // The width is applied after show(); dpToPx turns 200 dp into pixels for the current
        // screen density.
        layoutParams?.width = dpToPx(200)
        dialog.window?.attributes = layoutParams
        progressText.text = "设备重启中"
        startDevReLoad(progressText,dialog)
    }

    private fun startDevReLoad(loadingText: TextView,dialog: AlertDialog) {
        val cmd = MainActivity.meiJuDev().getInt("CHONGQI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            val res = sendCmdSSC(sn, playLoadObject.toString())
            if (res.getInt("errcode") != 0) {
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","重启设备失败")
            }else{
                // Waits five seconds after an accepted reboot command before the first status
                // check.
                delay(5* 1000)
                reLoadStatus(loadingText,dialog)
            }
        }
    }

    /**
     * Checks reachability with the GETWIFI command up to three times, back to back, with no pause
     * between tries. The first errcode 0 updates the label, dismisses the dialog and brings
     * MainActivity to the top with FLAG_ACTIVITY_CLEAR_TOP. Only a failure on the third try, when
     * i is 2, shows the failure alert; for example, fail, fail, success reaches MainActivity on
     * the third call.
     */
    private fun reLoadStatus(loadingText: TextView,dialog: AlertDialog){
        val cmd = MainActivity.meiJuDev().getInt("GETWIFI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            for (i in 0 until 3) {
                val res = sendCmdSSC(sn, playLoadObject.toString())
                if (res.getInt("errcode") == 0) {
                    loadingText.text = "重启成功"
                    dialog.dismiss()
                    val intent = Intent(applicationContext, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP // 清除任务栈中之上的活动，让MainActivity置于最顶部
                    }
                    startActivity(intent)
                    break
                } else if (i == 2) {
                    dialog.dismiss()
                    showAlert(this@SettingViewNew,"提示","重启设备失败,网络连接异常")
                }
            }
        }
    }

    /**
     * Same as toDeleteVideo, but through toRemoveVideoRequest; this is the unbind action.
     */
    private fun toRemoveVideo(){
        val toRemoveVideoObject = JSONObject()
        toRemoveVideoObject.put("sn",sn)
        coroutineScope.launch {
            toRemoveVideoRequest(toRemoveVideoObject,this@SettingViewNew)
        }
    }

    /**
     * Sends the CHONGZHI command. With removeVideo true, the device is unbound through
     * toRemoveVideo whatever errcode comes back, so the unbind goes ahead even when the reset
     * reply is an error. With false, the user only gets a success or failure alert.
     */
    private fun restoring(removeVideo:Boolean){
        val cmd = MainActivity.meiJuDev().getInt("CHONGZHI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            val res = sendCmdSSC(sn, playLoadObject.toString())
            if (res.getInt("errcode") != 0) {
                if (removeVideo){
                    toRemoveVideo()
                }else{
                    showAlert(this@SettingViewNew,"提示","恢复出厂设置失败")
                }
            }else{
                if (removeVideo){
                    toRemoveVideo()
                }else {
                    showAlert(this@SettingViewNew,"提示","恢复出厂设置成功")
                }
            }
        }
    }

    /**
     * Same progress dialog as devReLoading, followed by startFormatSD.
     */
    private fun formatSDcard() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = dpToPx(200)
        dialog.window?.attributes = layoutParams
        progressText.text = "准备格式化"
        startFormatSD(progressText,dialog)
    }

    /**
     * Sends GESHIHUASD. errcode 0 updates the label and starts polling in formatSDStatus; any
     * other code closes the dialog and shows a failure alert.
     */
    private fun startFormatSD(loadingText:TextView,dialog:AlertDialog){
        val jsonObject = JSONObject()
        jsonObject.put("cmd",MainActivity.meiJuDev().getInt("GESHIHUASD"))
        coroutineScope.launch {
            val rsp = sendCmdSSC(sn,jsonObject.toString())
            if (rsp.getInt("errcode")==0){
                loadingText.text = "开始格式化"
                formatSDStatus(loadingText,dialog)
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","格式化失败")
            }
        }
    }

    /**
     * Polls SDSELECT once per call. Status 1 schedules the next call one second later on the main
     * looper, so a format that takes about three seconds produces roughly four calls, each
     * launching its own coroutine. Status 0, 2 and 3 end the polling and close the dialog, and 2
     * also calls settingReqData so the SD row is rebuilt with the new usage. A non-zero errcode
     * ends the polling with an alert.
     */
    private fun formatSDStatus(loadingText:TextView,dialog:AlertDialog){

        val jsonObject = JSONObject()
        jsonObject.put("cmd",MainActivity.meiJuDev().getInt("SDSELECT"))

        coroutineScope.launch {
            val rsp = sendCmdSSC(sn,jsonObject.toString())
            if (rsp.getInt("errcode")==0){
                val payload = JSONObject(rsp.getString("payload"))
                val status = payload.getInt("status")
                when(status){
                    0->{
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","空闲中")
                    }

                    1->{
                        loadingText.text = "格式化中"
                        // Still formatting: poll the status again after one second
                        val handler = Handler(Looper.getMainLooper())
                        val runnable = Runnable {
                            run {
                                formatSDStatus(loadingText,dialog)
                            }
                        }
                        handler.postDelayed(runnable,1000)
                    }

                    2->{
                        dialog.dismiss()
                        settingReqData()
                        showAlert(this@SettingViewNew,"提示","格式化成功")
                    }

                    3->{
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","格式化失败")
                    }
                }
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","获取格式化状态失败")
            }
        }
    }

    /**
     * Fetches the newest firmware versions from the Getfwv address in MainActivity.meiJuACT() and
     * compares them with MCUVer and SYSVer. Three outcomes each offer a confirmation with its own
     * type string: both newer, only the MCU newer, or only the system newer. Otherwise, or if
     * either field is null, a plain alert is shown.
     */
    private fun reqNewDevSysAndMCU(){
        coroutineScope.launch {
            val data = JSONObject()
            data.put("sn",sn)
            val json = MainActivity.meiJuACT()
            val url = json.getString("Getfwv")
            val rsp = MainActivity.requestALL(url,data,false,true,this@SettingViewNew)
            if (rsp.getInt("errcode")==0){
                val sysNewVer = rsp.getJSONObject("fwv").getString("sysfwv")
                val mcuNewVer = rsp.getJSONObject("fwv").getString("mcufwv")
                if (MCUVer!=null && SYSVer!=null){
                    // The comparison uses Kotlin String ordering, character by character, so for
                    // example "1.2.0" is greater than "1.1.9" because the third character, 2, is
                    // greater than 1.
                    if (mcuNewVer>MCUVer!! && sysNewVer>SYSVer!!){
                        showAlertTow(this@SettingViewNew,"提示","当前系统与MCU有新版本","devAllUpdate")
                    }else{
                        if (mcuNewVer>MCUVer!!){
                            showAlertTow(this@SettingViewNew,"提示","当前MCU版本有更新","devMCUUpdate")
                        }else{
                            if (sysNewVer>SYSVer!!){
                                showAlertTow(this@SettingViewNew,"提示","当前系统版本有更新","devSYSUpdate")
                            }else{
                                showAlert(this@SettingViewNew,"提示","当前固件为最新版本")
                            }
                        }
                    }
                }else{
                    showAlert(this@SettingViewNew,"提示","获取当前固件版本失败")
                }
            }else{
                showAlert(this@SettingViewNew,"提示","获取新版本固件失败")
            }
        }
    }

    /**
     * Progress dialog for a firmware upgrade. type is passed through to the Devupd request and to
     * the status polling.
     */
    private fun devUpdate(type:Int){
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogLayout.findViewById<TextView>(R.id.LoadingText)

        builder.setView(dialogLayout)
        builder.setCancelable(false)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog.show()

        val window = dialog.window
        val params = window?.attributes
        params?.width = dpToPx(200)
        window?.attributes = params
        loadingText.text = "准备升级固件"
        startDevUpdate(type,loadingText,dialog)
    }

    /**
     * Posts sn and type to the Devupd address. errcode 0 starts devUpdateStatus; anything else
     * closes the dialog and shows a failure alert.
     */
    private fun startDevUpdate(type:Int,loadingText:TextView,dialog:AlertDialog){
        coroutineScope.launch {
            val data = JSONObject()
            data.put("sn",sn)
            data.put("type",type)
            val json = MainActivity.meiJuACT()
            val url = json.getString("Devupd")
            val rsp = MainActivity.requestALL(url,data,false,true,this@SettingViewNew)
            if (rsp.getInt("errcode")==0){
                loadingText.text = "开始升级固件"
                devUpdateStatus(type,loadingText,dialog)
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","升级失败")
            }
        }
    }

    // Polls the firmware upgrade status and re-polls every second while the upgrade is running
    private fun devUpdateStatus(type: Int,loadingText: TextView,dialog: AlertDialog) {
        val cmd: String = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("SHENGJIZHUANGTAI")).toString()
        coroutineScope.launch {
            val setProjectData = sendCmdSSC(sn, cmd)
            if(setProjectData.getInt("errcode")==0){
                // Statuses 1 to 4 update the label and poll again one second later through a
                // main-looper Handler, and status 2 also shows the payload's progress with a
                // percent sign. Statuses 0 and 6 close the dialog and show an alert.
                when(JSONObject(setProjectData.getString("payload")).getInt("status")){
                    0 -> {
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","空闲中")
                    }
                    1 -> {
                        loadingText.text = "准备中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    2 -> {loadingText.text = "下载中 ${JSONObject(setProjectData.getString("payload")).getString("progress")}%"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    3 -> {loadingText.text = "校验中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    4 -> {  loadingText.text = "刷写中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    // Status 5 with type 2 moves on at once, with no delay, polling again as type
                    // 2 when payload.type is 0, or as type 3 otherwise. A type 2 upgrade therefore
                    // closes on status 5 only after polling has switched to type 3. Any other type
                    // closes the dialog, brings MainActivity to the top and finishes this
                    // activity.
                    5 -> {
                        if(type==2){
                            if(JSONObject(setProjectData.getString("payload")).getInt("type")==0){
                                loadingText.text = "开始升级MCU"
                                devUpdateStatus(2,loadingText,dialog)
                            }else{
                                loadingText.text = "开始升级MCU"
                                devUpdateStatus(3,loadingText,dialog)
                            }
                        }else{
                            dialog.dismiss()
                            val i = Intent(this@SettingViewNew, MainActivity::class.java)
                            // 设置Intent的标志位
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(i)
                            finish()
                        }
                    }
                    6 -> {
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","固件升级失败")
                    }
                }
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","获取升级状态失败")
            }
        }
    }

    /**
     * Sets up pull-to-refresh and the bottom button. Both are views from the layout, so running
     * this again on each refresh replaces their listeners instead of adding more.
     */
    private fun onClinkInit(settingData: JSONObject) {
        binding.swipeRefreshLayout.setOnRefreshListener {
            settingReqData()
            // A timer clears the spinner after two seconds, not the completion of settingReqData,
            // so it can stop before or after the rows are rebuilt.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
            }, 2000)
        }
        binding.removeVideoBtn.also {
            // join 1 labels the button as unbind, and a click sends type removeVideoBtn. Any other
            // value labels it as delete, and a click sends deleteVideoBtn. Both cases make the
            // button visible.
            when (join) {
                1 ->  {it.text = "解绑设备"; it.visibility = View.VISIBLE}
                else -> {it.text = "删除设备"; it.visibility = View.VISIBLE}
            }
            it.setOnClickListener {
                if(join==1){
                    showAlertTow(this@SettingViewNew,"提示","确认是否解绑设备","removeVideoBtn")
                }else{
                    showAlertTow(this@SettingViewNew,"提示","确认是否删除设备","deleteVideoBtn")
                }
            }
        }
    }

    // 弹窗
    fun showAlert(context: Context, title: String, message: String) {
        // Single-button alert; its only button just dismisses the dialog.
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, id ->
                dialog.dismiss()
            }
            .create()
        alertDialog.show()
    }

    // 弹窗
    fun showAlertTow(context: Context, title: String, message: String,type:String) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, id ->
                dialog.dismiss()
                // Dispatches on type when the user confirms. removeVideoBtn first resets the
                // device through restoring(true) when online, and unbinds directly through
                // toRemoveVideo when offline.
                when(type){
                    "deleteVideoBtn" ->  toDeleteVideo()
                    "removeVideoBtn" ->  {if(devOn==1){restoring(true)}else{toRemoveVideo()}}
                    "removeSD" ->  formatSDcard()
                    "devRestoring" ->  restoring(false)
                    "devReLoad" ->   devReLoading()
                }
            }
            .setNegativeButton("取消") { dialog, id -> dialog.dismiss() }
            .create()
        alertDialog.show()
    }

    /**
     * Runs sendCmdSSCWork on Dispatchers.IO and resumes on the caller's dispatcher. For
     * coroutineScope that is the main thread, so callers can update views with the returned JSON
     * directly.
     */
    suspend fun sendCmdSSC(sn:String,playLoad:String):JSONObject{
        return withContext(Dispatchers.IO) {
            val setProjectData: JSONObject =
                sendCmdSSCWork(sn, playLoad,this@SettingViewNew)
            setProjectData
        }
    }

    /**
     * Example: 200 dp at a density of 2.75 is 550.0, giving 550. roundToInt rounds to the nearest
     * integer, with halves rounded up.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home because onCreate enables it. It is
     * handled as a back press, and other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // 这里处理返回键点击事件
                onBackPressed() // handle back button's click listener
                true
            }else -> {super.onOptionsItemSelected(item)}
        }
    }

    // 统一处理弹窗传递的数据
    override fun onDialog(inputText: String, type: String) {
        // Dispatches dialog results by the type string each row passed to its dialog. Numeric
        // types expect inputText to be an index such as 0 or 1, and toInt throws
        // NumberFormatException on other text. After a successful device command, a branch updates
        // the matching centre label and rewrites devAllData.
        when (type) {
            "lightMode" -> {
                var data = ""
                if (inputText.toInt() == 0) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                        .put("mode", 0).toString()
                } else if (inputText.toInt() == 1) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterLightMode.text =
                            if (inputText.toInt() == 0) "红外" else "白光"
                        // Rewrites devAllData in three steps: it reads payload.light from a fresh
                        // parse and sets mode, puts that node into a second parse's payload, and
                        // puts that payload into a third parse, which is serialised back into
                        // devAllData. Each JSONObject(devAllData) is a new parse of the same text,
                        // so only the last object, which carries the changed node, is kept.
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("light")
                            .put("mode", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("light", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定夜视模式失败") }
            }

            "powerMode" -> {
                var data = ""
                if (inputText.toInt() == 0) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                        .put("mode", 0).toString()
                } else if (inputText.toInt() == 1) {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("DIANYUAN"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterPowerMode.text =
                            if (inputText.toInt() == 0) "节能" else "常电"
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("power")
                            .put("mode", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("power", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定工作模式失败") }
            }

            "operatingMode" -> {
                // operatingMode uses text values: Auto sends JIANCE with mode 0, and noAuto sends
                // it with mode 1. On success, all settings are fetched again through
                // settingReqData instead of a label being patched.
                var data = ""
                if (inputText == "Auto") {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                        .put("mode", 0).toString()
                } else if (inputText == "noAuto") {
                    data = JSONObject()
                        .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                        .put("mode", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingReqData()
                    } else showAlert(this@SettingViewNew, "提示", "设定工作模式失败") }
            }

            "voiceLanguage" -> {
                var data = ""
                when {
                    inputText.toInt() == 0 -> data =
                        JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 0).toString()

                    inputText.toInt() == 1 -> data =
                        JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
                            .put("language", 1).toString()
                }
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterVoiceLanguage.text =
                            if (inputText.toInt() == 0) "CH(汉语)" else "EN(英语)"
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("voice")
                            .put("language", inputText.toInt())
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("voice", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "设定摄像机语音失败") }
            }

            "devName" -> {
                // The name change goes to the Modifydev address through MainActivity.requestALL,
                // with sn and the new name, rather than as a device command. Success updates the
                // title and payload.name in devAllData.
                coroutineScope.launch {
                    val data = JSONObject().put("sn", sn).put("name", inputText)
                    val url = MainActivity.meiJuACT().getString("Modifydev")
                    val results = MainActivity.requestALL(url, data, false, true, this@SettingViewNew)
                    if (results.getInt("errcode") == 0) {
                        binding.settingTitle.text = inputText
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .put("name", inputText).let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else showAlert(this@SettingViewNew, "提示", "修改摄像机名称失败") }
            }

            "osdStr" -> { // 通道名
                // The channel name is put into the OSDSTRING command exactly as typed. A failure
                // shows a short Toast instead of an alert.
                val data: String = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
                    .put("str", inputText).toString()
                coroutineScope.launch {
                    val result = sendCmdSSC(sn, data)
                    if (result.getInt("errcode") == 0) {
                        settingTextCenterStr.text = inputText
                        devAllData = JSONObject(devAllData).getJSONObject("payload")
                            .getJSONObject("osd")
                            .put("str", inputText)
                            .let {
                                JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                            }.let {
                                JSONObject(devAllData).put("payload", it).toString()
                            }
                    } else Toast.makeText(this@SettingViewNew, "设定通道名失败", Toast.LENGTH_SHORT).show()
                }
            }

            "osdStrLocation" -> { // 通道名位置
                // This branch sends no command: only the label and the strLocation value in
                // devAllData change.
                settingTextCenterStrLocation.text = when (inputText.toInt()) {
                    0 -> "顶左"; 1 -> "顶中"; 2 -> "顶右"; 3 -> "底左"; 4 -> "底中"; 5 -> "底右"; else -> "未设置"
                }
                devAllData = JSONObject(devAllData).getJSONObject("payload")
                    .getJSONObject("osd")
                    .put("strLocation", inputText.toInt())
                    .let {
                        JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                    }.let { JSONObject(devAllData).put("payload", it).toString() }
            }

            "osdDateLocation" -> { // 日期位置
                // Same as the branch above, for the date position label and dateLocation.
                settingTextCenterDateLocation.text = when (inputText.toInt()) {
                    0 -> "顶左"; 1 -> "顶中"; 2 -> "顶右"; 3 -> "底左"; 4 -> "底中"; 5 -> "底右"; else -> "未设置"
                }
                devAllData = JSONObject(devAllData).getJSONObject("payload")
                    .getJSONObject("osd")
                    .put("dateLocation", inputText.toInt())
                    .let {
                        JSONObject(devAllData).getJSONObject("payload").put("osd", it)
                    }.let { JSONObject(devAllData).put("payload", it).toString() }
            }

            "ReplacementNetwork" -> {
                // Matches the values expected from the Wi-Fi change dialog; any other text does
                // nothing.
                if (inputText == "ONLineNet")
                    startActivity(Intent(this, NetOnlineActivity::class.java).putExtra("sn", sn))
                else if (inputText == "OFFLineNet")
                    startActivity(Intent(this, NetOfflineActivity::class.java).putExtra("sn", sn))
            }

            "devgap"->{
                // devgap is handed to onDialog2, together with this activity, inside a coroutine.
                coroutineScope.launch{
                    onDialog2(inputText,this@SettingViewNew)
                }
            }

            "intervalTime", "voiceAlarmDuration", "singleTriggerDuration",
            "lightSens", "lightAlarmDuration", "detectionSensitivity", "recordDuration" -> {}
        }
    }

    override fun onDialogServer(inputText: String) {
    }

    override fun onDialogLiveCalendar(s: String) {
    }

    /**
     * Starts SettingListActivity with the identity fields, the row type and the full settings JSON
     * as text, so the target screen receives the same settings this screen was built from.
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


}
