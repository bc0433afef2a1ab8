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

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    lateinit var binding: ActivitySettingBinding
    private val coroutineScope = MainScope()
    private var sn = ""
    private var join = 0
    private var parentLive = 0
    private var devAllData = ""
    private var devName = ""
    private var devLoc = ""
    private var sysVer: String? = null
    private var mcuVer: String? = null
    private var yunSavePay = 0 // 1: 进入后打开云存储订购
    private var devOn = 0 // 设备状态: 1 在线, 0离线;
    private var onDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = "设定页面"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing extra turns into the text "null" here, because the template prints null that
        // way, so sn and devName are never null.
        sn = "${intent.getStringExtra("sn")}"
        join = intent.getIntExtra("join", 0)
        devOn = intent.getIntExtra("devOn", 0)
        devName = "${intent.getStringExtra("devName")}"
        parentLive = intent.getIntExtra("parentLive", 0)
        yunSavePay = intent.getIntExtra("yunSavePay", 0)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        if (devOn == 1) {
            // The flag is cleared on each start and set again in onPause, so it is false only
            // while the screen is visible.
            onDestroy = false
            binding.swipeRefreshLayout.isRefreshing = true

            if (parentLive == 1) {
                settingReqData()
            } else {
                getAwaken()
            }

        } else {
            // An offline device is bound with an empty object, so the offline branch below runs
            // without any device data.
            settingBindingData(JSONObject())
        }

    }

    override fun onPause() {
        super.onPause()
        onDestroy = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches onStart, which calls getAwaken instead of settingReqData when parentLive is
        // not 1.
        if (parentLive != 1) {
            TimerManager.stopTimer()
            sleepDevice()
        }
    }

    private fun settingReqData() {
        val payload = JSONObject()
        payload.put("cmd", MainActivity.meiJuDev().getInt("XINXI"))

        coroutineScope.launch {
            val res = sendCmdSSC(sn, payload.toString())
            // The raw response is saved before it is checked, so error replies also overwrite the
            // stored settings.
            val sharedPreferences = applicationContext?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("devSettingData", res.toString())
            editor?.apply()

            // A top-level "error" key skips the errcode check; otherwise "data" must be an object
            // holding "errcode", or getJSONObject throws.
            if (!res.has("error")) {
                val errCode = res.getJSONObject("data").getInt("errcode")
                if (errCode == 0) {
                    devAllData = res.toString()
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

        // The flag is reset before navigating so the order screen opens only once, even though
        // binding runs again on every start.
        if (yunSavePay == 1) {
            yunSavePay = 0
            toSettingListActivity(settingData, "payYunSave")
        }

        if (settingData.has("name")) devName = settingData.getString("name")
        if (settingData.has("loc")) devLoc = settingData.getString("loc")

        // Every container is emptied first, so binding again adds no duplicate rows.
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

        // The online branch needs "net" and "base" in the data, because get and getJSONObject
        // throw when a key is absent.
        if (devOn == 1) {
            if (join == 0) {
                binding.LinearLayout2.visibility = View.GONE
                binding.LinearLayout3.visibility = View.GONE
                binding.noneView1.visibility = View.GONE
                binding.noneView2.visibility = View.GONE
            }
            setDevName()
            setWifiSuYoI(settingData.get("net")) // 网络信号强度

            setBaseBatLevel(settingData.get("base"))

            if (join == 1) setWifiSet(settingData)
            if (join == 1) setYunSavePay(settingData)
            if (join == 1) setShareDev(settingData)  // 分享设备

            setOSDMessige()

            if (join == 1 && settingData.has("motion")) setOSDAllSetting(settingData)
            if (join == 1 && settingData.has("video")) setVideoRotate(settingData.get("video"))
            if (join == 1 && settingData.has("osd")) setOSDShowDate(settingData.get("osd")) // 是否显示日期
            if (join == 1 && settingData.has("osd")) setOSDDateLocation(settingData.get("osd")) // 日期显示位置
            if (join == 1 && settingData.has("mosaic")) setMosaicEnable(settingData.get("mosaic"))

            // A base status of 0 hides noneView3; a status of 1 with join 1 adds the reset row
            // below.
            if ((settingData.getJSONObject("base").getInt("status")) == 0) {
                binding.noneView3.visibility = View.GONE
            }

            if (join == 1 && settingData.has("power")) setPowerMode(settingData.get("power")) // 电源模式
            if (join == 1 && settingData.has("record")) setRecordEnable(settingData.get("record"))

            if (join == 1) setAlarmSetting(settingData)
            if (join == 1 && settingData.has("light")) setLightSetting(settingData.get("light")) // 灯
            if (join == 1 && settingData.has("voice")) setVoiceSetting(settingData.get("voice")) // 语音

            setSystemAll(settingData)
            if (settingData.has("sd")) setSDCardShow(settingData.get("sd"))

            if (join == 1 && (settingData.getJSONObject("base").getInt("status")) == 1) setResetDev()
            if (join == 1) setReLoad()

        } else {
            binding.noneView1.visibility = View.GONE
            binding.noneView2.visibility = View.GONE
            binding.noneView3.visibility = View.GONE
            binding.noneView4.visibility = View.GONE
            // The versions are only taken from the data when the device is offline; with the empty
            // object from onStart they stay null.
            if (settingData.has("mcuVer")) mcuVer = settingData.getString("mcuVer")
            if (settingData.has("sysVer")) sysVer = settingData.getString("sysVer")
            setDevName()
            if (join == 1) setWifiSet(settingData)
            if (join == 1) setShareDev(settingData) // 分享设备
            setOSDMessige()

            setSystemAll(settingData)
        }

        // This stops the refresh indicator that onStart turned on.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /***
     * 设备名称 设置
     */
    @SuppressLint("SetTextI18n")
    private fun setDevName() {
        binding.settingTitle.text = devName
        // Renaming is wired only when join is 1; otherwise the name is display-only.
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
        val inflater = LayoutInflater.from(this)
        val dView = inflater.inflate(R.layout.setting_list_text_new, null)
        dView.findViewById<TextView>(R.id.SettingText).text = "Wi-Fi强度"

        val viewRight = dView.findViewById<TextView>(R.id.SettingTextRight)
        viewRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        viewRight.setTextColor(Color.parseColor("#969799"));
        // The three ranges cover every value, so exactly one label is set: -70 gives 弱, -60 gives
        // 中, -40 gives 强.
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

}
