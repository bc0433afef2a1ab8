package com.ixviZa.myapplication

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingViewNew : AppCompatActivity() , DialogCallback {
    private lateinit var binding: ActivitySettingViewNewBinding
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private var sn: String? = null
    private var devOn = 0

    private fun setWifiSet(settingData: JSONObject) {
        val view: View? = null
        val context: Context = this
        // A null root returns the row unattached. It joins the list only through the addView call
        // below.
        val inflate= LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="Wi-Fi切换"
        inflate.setOnClickListener {
            val customDialogFragment = QualityDialogFragmentnew(this)
            val dialogItems = mutableListOf<String>()
            // The online option appears only when devOn is 1. The offline option is always added,
            // so it is always the last item, at index 0 or 1.
            if (devOn==1) {
                dialogItems.add("在线更换Wi-Fi")
            }
            dialogItems.add("离线Wi-Fi配网")
            customDialogFragment.setDialogData("ReplacementNetwork",dialogItems)
            customDialogFragment.show(supportFragmentManager, "dialogTag")
        }
        binding.LinearLayout1.addView(inflate)
    }

    private fun setYunSavePay(settingData: JSONObject) {
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text: TextView = inflate.findViewById(R.id.SettingText)
        text.text="云存录像续费"
        inflate.setOnClickListener{ toSettingListActivity(settingData, "payYunSave") }

        binding.LinearLayout1.addView(inflate)
    }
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

        // These two rows go into ExpandableLayoutList, not LinearLayout1, so they show only while
        // the toggle above is expanded.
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

    private fun setOSDAllSetting(settingData: JSONObject) {
        binding.OSDSettingAllBut.visibility = View.VISIBLE

        // Each helper parses its own copy of "motion", which must hold "sens", "duration" and
        // "timer". A missing key makes getInt throw JSONException.
        setMotionSens(settingData["motion"])
        setMotionDuration(settingData["motion"])
        setMotionTimer(settingData["motion"])
        // The switch is set before its listener is attached below, so restoring the saved state
        // never sends a command to the device.
        binding.switchOSDAll.isChecked =  JSONObject(settingData["motion"].toString()).getInt("enable")!= 0
        if(binding.switchOSDAll.isChecked) binding.expandableMotion.expand()

        binding.switchOSDAll.setOnCheckedChangeListener { _, isChecked ->
            val btData:String
            if (isChecked) {
                // Both branches send the same command code and differ only in "enable", which is 1
                // or 0.
                btData = JSONObject().put("cmd",MainActivity.meiJuDev().getInt("JIANCE")).put("enable",1).toString()
                binding.expandableMotion.expand()
            } else {
                btData = JSONObject().put("cmd",MainActivity.meiJuDev().getInt("JIANCE")).put("enable",0).toString()
                binding.expandableMotion.collapse()

            }
            // The command runs on Dispatchers.Default, off the main thread. The result is handled
            // in setOSDAllSettingCoroutine.
            coroutineScope.launch {
                // Inside launch, "this" is the CoroutineScope, so the activity is passed by its
                // qualified name.
                setOSDAllSettingCoroutine(this@SettingViewNew, btData, settingData,isChecked)
            }
        }

    }

    private fun setMotionSens(motion: Any) {
        val motion= JSONObject(motion.toString())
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
            val sensJsonValue = motion.getInt("sens")
            var index = 0
            // Inner runOnUiThread calls run at once here because this block is already on the UI
            // thread, so the last match wins. A reading of exactly 15 first sets 7, then 8. A
            // reading of 150 or more matches nothing and leaves the bar where it was.
            for (value in motionSensData) {
                val nextValue = if (index < motionSensData.size - 1) {
                    motionSensData[index + 1]
                } else {
                    null
                }
                // Thresholds fall from 150 to 15, and a reading in [next, current) maps to step
                // index + 1. For example, sens 100 falls in 90..119 at index 2 and gives step 3. A
                // reading of 15 or less gives step 8.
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
        // Progress is the duration in seconds, one to one with the label. For example, 30 sets
        // step 30 and shows "30秒". The SeekBar clamps values outside its range.
        durationBar.progress = motion.getInt("duration")
        durationBar.setOnSeekBarChangeListener(newMotionDurationListener(textCenter,this, motion))
        binding.expandableMotionList.addView(durationSens)
    }

    private fun setMotionTimer(motion: Any) {
        val motion= JSONObject(motion.toString())
        val view: View? = null
        val context: Context = this
        val inflate = LayoutInflater.from(context).inflate(R.layout.setting_list_radio_new,view)
        val text= inflate.findViewById<TextView>(R.id.SettingText)
        text.text="定时关闭入侵检测"
        val sw: Switch = inflate.findViewById(R.id.switch1)
        // Any nonzero "timer" counts as on. The timer panel's expanded state follows the switch.
        sw.isChecked =  motion.getInt("timer") != 0
        if(sw.isChecked){ binding.expandableMotionExpandable.expand() } else{binding.expandableMotionExpandable.collapse() }
        binding.expandableMotionList.addView(inflate)
        val inflate1= LayoutInflater.from(context).inflate(R.layout.setting_list_text_new,view)
        val text1= inflate1.findViewById<TextView>(R.id.SettingText)
        text1.text="定时时间设置"
        inflate1.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            intent.putExtra("sn", sn)
            // The activity receives the "motion" snapshot parsed when this row was built, not any
            // later edits.
            intent.putExtra("getTimeData", motion.toString())
            startActivity(intent)
        }
        binding.expandableMotionTimer.addView(inflate1)
        // The listener is attached after the initial isChecked is set, so the restored state does
        // not fire it.
        sw.setOnCheckedChangeListener{ buttonView, isChecked -> setMotionTimerListener(this,sw,motion,buttonView,isChecked) }
    }

}
