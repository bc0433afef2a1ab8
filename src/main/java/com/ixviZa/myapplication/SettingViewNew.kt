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

/**
 * Camera settings screen. Every time it resumes, it fetches the device's settings and rebuilds the
 * rows, using devOn and join to pick which sections to show.
 */
class SettingViewNew : AppCompatActivity(), DialogCallback {
    private val TAG = "TAG"
    internal lateinit var binding: ActivitySettingViewNewBinding
    internal var sn = ""

    private var devName = ""
    private var devLoc = ""
    private var devOn = 0
    private var join = 0
    private var MCUVer: String? = null
    private var SYSVer: String? = null

    private lateinit var settingTextCenterDateLocation : TextView
    private lateinit var settingTextCenterLightMode : TextView
    private lateinit var settingTextCenterPowerMode : TextView
    private lateinit var settingTextCenterStr : TextView
    private lateinit var settingTextCenterStrLocation : TextView
    private lateinit var settingTextCenterVoiceLanguage : TextView
    private var devSleep = 0

    internal val coroutineScope = MainScope()

    internal var devAllData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_view_new)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("摄像机设置")
        // getStringExtra returns null for a missing extra, and null.toString() gives the text
        // "null", so sn is never empty here.
        sn = intent.getStringExtra("sn").toString()
        join = intent.getIntExtra("join", 0)
        devOn = intent.getIntExtra("devOn", 0)
        devName = intent.getStringExtra("devName").toString()
        devLoc = intent.getStringExtra("devLoc").toString()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume lets changes made in dialogs or other screens show up when
        // the user returns.
        settingReqData()
    }

    private fun settingReqData() {
        val dt = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("XINXI")).toString()
        coroutineScope.launch {
            val resp = sendCmdSSC(sn, dt)
            // The raw response is stored and kept in devAllData before errcode is checked, so a
            // failed response is saved too.
            val sharedPref = applicationContext?.getSharedPreferences("reqAllData", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("devSettingData", resp.toString())
            editor?.apply()
            devAllData = resp.toString()
            // Errcodes 0 and 10002 both go on to parse payload. Any other code only shows an alert
            // and leaves the rows as they were.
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

    private fun settingBindingData(settingData: JSONObject) {
        if (settingData.has("name")) {
            devName = settingData.getString("name")
        }
        if (settingData.has("loc")) {
            devLoc = settingData.getString("loc")
        }
        // This runs again on every resume, so each container is emptied first. Otherwise the rows
        // would be added a second time.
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

        onClinkInit(settingData)
        // When devOn is not 1, only the name, Wi-Fi, share and system rows are built, using data
        // read from the payload.
        if (devOn == 1){
            // When join is 0, the sections that need join to be 1 are hidden. Their containers
            // would be empty anyway.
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
            if (join == 1 && settingData.has("motion")){
                setOSDAllSetting(settingData)
            }
            if (join == 1 && settingData.has("video")) {
                setVideoRotate(settingData.get("video"))
            }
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

            // This throws a JSONException if "base" or "status" is missing. A status of 0 also
            // hides the SD format and reset rows below.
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

    private fun setDevName() {
        binding.settingTitle.text = devName
        if (join == 1) {
            // Renaming is only possible when join is 1. Otherwise the title stays read-only.
            binding.constraintLayout7.setOnClickListener {
                val dialog = CustomDialogFragment(this)
                dialog.setDialogData("摄像机名称", "devName", devName)
                dialog.show(supportFragmentManager, "customDialog")
            }
        }
    }


    /**
     * Maps strength to a label: -65 or lower is weak, -64 to -50 is medium, and above -50 is
     * strong. For example, -70 gives 弱, -55 gives 中 and -40 gives 强.
     */
    private fun setWifiSuYoI(value: Any) {
        val inflater = LayoutInflater.from(this)
        // Inflating with a null parent means the row's root layout params are not applied until
        // addView.
        val rowView = inflater.inflate(R.layout.setting_list_text_new, null)
        val text = rowView.findViewById<TextView>(R.id.SettingText)
        text.text = "Wi-Fi强度"
        val rightText = rowView.findViewById<TextView>(R.id.SettingTextRight)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightText.setTextColor(Color.parseColor("#969799"))
        // value is parsed again from its string form, which works whether it arrives as a
        // JSONObject or as JSON text.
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

    private fun setBaseBatLevel(value: Any) {
        val inflater = LayoutInflater.from(this)
        val rowView = inflater.inflate(R.layout.setting_list_text_new, null)
        val text = rowView.findViewById<TextView>(R.id.SettingText)
        text.text = "电池电量"
        val rightText = rowView.findViewById<TextView>(R.id.SettingTextRight)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightText.setTextColor(Color.parseColor("#969799"))
        // batLevel is shown as it is, with a percent sign added. For example, 80 becomes "80%".
        rightText.text = "${JSONObject(value.toString()).getString("batLevel")}%"
        binding.LinearLayout1.addView(rowView)
    }

    /**
     * context and names are not used. There are always three pages, and each one is a new
     * ThreeDimensionalNumberPickerFragment.
     */
    internal inner class CustomAdapterLine2(context: Context, names: List<ThreeDimensionalNumberPickerFragment>): FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return ThreeDimensionalNumberPickerFragment()
        }

        override fun getCount(): Int {
            return 3
        }
    }


}
