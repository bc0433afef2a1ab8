/*
 * Shows and edits a device's scheduled sleep window: which weekdays it applies to, plus a start
 * and end time. onCreate loads the saved settings JSON from SharedPreferences and passes its
 * data.motion object to AnalysisData. AnalysisData decodes the bitmask and the packed times, draws
 * them, and only then wires the click handlers. The day toggles and time pickers update
 * timerDayArray, codeNewStart and codeNewEnd. The confirm button sends these three values to the
 * device through sendCmdSSC, and on success writes them back into devAllData and
 * SharedPreferences.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivityTimeSleepBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TimeSleepActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTimeSleepBinding
    var sn = ""
    private var getTimeData : String = ""
    private val TAG : String = "TAG TimeSleep"
    /**
     * Packed start time: hour in bits 8 and up, minute in the low 8 bits. It starts as the stored
     * value and is replaced when a time is picked.
     */
    var codeNewStart : Int = 0  //开始时间新的code，转为code
    var codeNewEnd : Int = 0    //结束时间新的code，转为code
    /**
     * One entry per weekday toggle, 0 or 1. Index i mirrors bit i of timerDay and drives the view
     * textTime<i>.
     */
    private val timerDayArray = mutableListOf<Int>()
    /**
     * Main-thread scope for the command request. It is cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()
    /**
     * Full settings JSON as last loaded or saved. It is the base that the confirm handler rebuilds
     * and persists.
     */
    var devAllData :String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_sleep)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true) // 启用返回按钮
            title = "休眠时间设置" // 设置Toolbar标题
        }
        sn = intent.getStringExtra("sn").toString()
        getTimeData = intent.getStringExtra("getTimeData").toString()
        val getDataString = applicationContext?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)?.getString("devSettingData", "")
        // The settings are parsed only when something is stored. The UI is populated and the
        // handlers are attached only if the object also has a "data" key.
        if(getDataString != ""){
            val objData=JSONObject(getDataString!!)
            if(objData.has("data")){
                devAllData = getDataString.toString()
                val motion = objData.getJSONObject("data").getJSONObject("motion")
                AnalysisData(motion)
            }
        }
    }

    //解析开始时间，结束时间
    private fun AnalysisData(data: JSONObject) {
    //下发的数据
        var timerDay = data.getInt("timerDay")  //定时休眠
        var timerStart: Int = data.getInt("timerStart")  //开始时间
        var timerEnd: Int = data.getInt("timerEnd")   //结束时间

        val arrayStart = mutableListOf<Int>()
        val arrayStart2 = mutableListOf<Int>()
        val arrayEnd = mutableListOf<Int>()
        val arrayEnd2 = mutableListOf<Int>()
        codeNewStart = timerStart
        codeNewEnd = timerEnd

        // Equal or earlier end times count as the next day. For example, start 22:00 (5632) and
        // end 06:00 (1536) show "次日". The pickers use the same rule, so equal times also show "次日"
        // there.
        if(timerEnd <= timerStart){   //如果开始时间大于结束时间的话就是次日
            binding.textToTime.text = "次日"
        }else{
            binding.textToTime.text = "至"
        }
        // Takes the bitmask least significant bit first. For example, timerDay 5 (binary 101)
        // gives [1,0,1]; padding then makes it [1,0,1,0,0,0,0]. A value of 0 yields all zeros.
        while (timerDay != 0) {
            timerDayArray.add(timerDay and 1)  // 取二进制的最后一位
            timerDay = timerDay shr 1   // 右移一位
        }
        while (timerDayArray.size < 7) {
            timerDayArray.add(0)
        }

    //将开始时间的数据转为01数组，8位一组
        var count = 0
        // The first 8 bits go to arrayStart (minute), and every later bit goes to arrayStart2
        // (hour). For example, 2069 = (8 shl 8) or 21 splits into minute 21 and hour 8.
        while (timerStart != 0) {
            if (count < 8) {
                arrayStart.add(timerStart and 1)  // 取二进制的最后一位
            } else {
                arrayStart2.add(timerStart and 1)
            }
            timerStart = timerStart shr 1   // 右移一位
            count++
        }
        // Padding keeps each list non-empty, so the base-2 parse below works even when the time is
        // 0, which shows as "00:00".
        while (arrayStart.size < 8) {
            arrayStart.add(0)
        }
        while (arrayStart2.size < 8) {
            arrayStart2.add(0)
        }
    //将末尾时间的数据转为01数组，8位一组
        count = 0
        while (timerEnd != 0) {
            if (count < 8) {
                arrayEnd.add(timerEnd and 1)  // 取二进制的最后一位
            } else {
                arrayEnd2.add(timerEnd and 1)
            }
            timerEnd = timerEnd shr 1   // 右移一位
            count++
        }
        while (arrayEnd.size < 8) {
            arrayEnd.add(0)
        }
        while (arrayEnd2.size < 8) {
            arrayEnd2.add(0)
        }

        // 高8位为小时，低8位为分钟
        val startTime1 = arrayStart2.reversed().joinToString("").toInt(2)
        val startTime2 = arrayStart.reversed().joinToString("").toInt(2)
        val endTime1 = arrayEnd2.reversed().joinToString("").toInt(2)
        val endTime2 = arrayEnd.reversed().joinToString("").toInt(2)
        // Values under 10 get a leading zero, so the texts are always "HH:MM". The pickers rely on
        // this when they compare these strings.
        val startTime1Text: Any = if (startTime1 < 10) "0$startTime1" else startTime1
        val startTime2Text: Any = if (startTime2 < 10) "0$startTime2" else startTime2
        val endTime1Text: Any = if (endTime1 < 10) "0$endTime1" else endTime1
        val endTime2Text: Any = if (endTime2 < 10) "0$endTime2" else endTime2

        binding.startTimeText.text = "$startTime1Text:$startTime2Text"
        binding.endTimeText.text = "$endTime1Text:$endTime2Text"

    // 选择颜色和显示周几
        if (timerDayArray[0] == 1) {  //为1，颜色变蓝色
            binding.textTime0.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime0.setTextColor(0xFFFFFFFF.toInt())
            // The tag records the selected drawable. setTextBackGround reads it to decide which
            // way to toggle.
            binding.textTime0.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[1] == 1) {
            binding.textTime1.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime1.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime1.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[2] == 1) {
            binding.textTime2.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime2.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime2.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[3] == 1) {
            binding.textTime3.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime3.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime3.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[4] == 1) {
            binding.textTime4.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime4.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime4.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[5] == 1) {
            binding.textTime5.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime5.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime5.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[6] == 1) {
            binding.textTime6.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime6.setTextColor(0xFFFFFFFF.toInt())
            binding.textTime6.tag = R.drawable.radio_adevice2_list
        }

        // These handlers are attached only after the stored state has been decoded. Until then,
        // the pickers and the confirm button have no effect.
        toClinkStartOrEndTime()     //点击去设定时间
        toClinkTimerDay()   //点击去设定定时
        toClinkBtnYes()     //确认设定时间

    }

    private fun toClinkBtnYes() {
        binding.buttonToYes.setOnClickListener {
            // Rebuilds the bitmask from the toggles. For example, [1,0,1,0,0,0,0] reversed gives
            // "0000101", which is 5.
            val timerDayInt = timerDayArray.reversed().joinToString("").toInt(2)
            val payload = JSONObject()
                .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
                .put("timerDay", timerDayInt)
                .put("timerStart", codeNewStart)
                .put("timerEnd", codeNewEnd)
                .toString()
            coroutineScope.launch {
                // The request itself runs on the IO dispatcher. The result comes back here on the
                // main thread, where the toasts and dialogs are shown.
                val releaseRes = sendCmdSSC(sn, payload)
                // Success needs two things: no "error" key in the response, and data.errcode equal
                // to 0. A transport-level error shows its message through MainActivity.showAlert,
                // while a nonzero errcode shows the local dialog.
                if (!releaseRes.has("error")) {
                    if (releaseRes.getJSONObject("data").getInt("errcode") == 0) {
                        Toast.makeText(this@TimeSleepActivity, "设定成功", Toast.LENGTH_SHORT).show()
                        //存储数据
                        val motion = JSONObject(devAllData).getJSONObject("data").getJSONObject("motion")
                                              motion.put("timerDay", timerDayInt)
                                              motion.put("timerStart", codeNewStart)
                                              motion.put("timerEnd", codeNewEnd)
                        val moneyData2 = JSONObject(devAllData).getJSONObject("data")
                                              moneyData2.put("motion", motion)
                        val moneyData = JSONObject(devAllData).put("data", moneyData2).toString()
                        devAllData = moneyData
                        val sharedPreferences = applicationContext?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)
                        val editor = sharedPreferences?.edit()
                            editor?.putString("devSettingData",devAllData)
                            // apply() writes to disk in the background. The in-memory devAllData
                            // is already updated above.
                            editor?.apply()///异步更新
                    } else {
                        showAlert(this@TimeSleepActivity,"提示", "定时休眠时间设定失败")
                    }
                } else {
                    MainActivity.showAlert(this@TimeSleepActivity, "提示", "设定失败，${releaseRes.getString("error")}")
                }
            }
        }
    }
    //点击去设定实际开始时间，结束时间
    private fun toClinkStartOrEndTime() {
        binding.toStartTime.setOnClickListener {
            showTimeDialog(1)
        }
        binding.toEndTime.setOnClickListener {
            showTimeDialog(0)
        }

    }
    //去设定时间
    private fun showTimeDialog(key : Int) {  //key  0:结束时间   1：开始时间
        // The picker opens at the current local time, not at the time already shown.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(
            this,{_, hourOfDay, minute ->
                when(key){
                    0 -> {
                        var hourOfDayNew : Any = hourOfDay
                        var minuteNew : Any = minute
                        hourOfDayNew = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay
                        minuteNew = if (minute < 10) "0$minute" else minute
                        // Comparing the strings works because both sides are zero-padded "HH:MM".
                        // For example, "07:30" < "22:00" matches time order. If the end is not
                        // after the start, the label becomes "次日".
                        if(binding.startTimeText.text.toString() < "${hourOfDayNew}:${minuteNew}"){  //如果开始时间大于结束时间的话就是次日
                            binding.textToTime.text = "至"
                        }else{
                            binding.textToTime.text = "次日"
                        }
                        // Packs the time the same way AnalysisData unpacks it. For example, 22:05
                        // becomes (22 shl 8) or 5 = 5637.
                        val formattedTime = (hourOfDay shl 8) or minute
                        codeNewEnd = formattedTime
                        binding.endTimeText.text = "${hourOfDayNew}:${minuteNew}"
                    }
                    1 -> {
                        var hourOfDayNew : Any = hourOfDay
                        var minuteNew : Any = minute
                        hourOfDayNew = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay
                        minuteNew = if (minute < 10) "0$minute" else minute
                        // This mirrors the end-time branch: the window stays within one day only
                        // when the shown end is strictly later than the new start.
                        if(binding.endTimeText.text.toString() > "${hourOfDayNew}:${minuteNew}"){  //如果开始时间大于结束时间的话就是次日
                            binding.textToTime.text = "至"
                        }else{
                            binding.textToTime.text = "次日"
                        }
                        val formattedTime = (hourOfDay shl 8) or minute
                            codeNewStart = formattedTime
                        binding.startTimeText.text = "${hourOfDayNew}:${minuteNew}"
                    }
                }

            },hour,minute,true)  // true 24制时间，false 12小时制
        timePickerDialog.show()

    }

    //点击去设定定时
    private fun toClinkTimerDay() {

        // Each view passes its own index, so a tap flips the matching entry of timerDayArray.
        binding.textTime0.setOnClickListener {
            setTextBackGround(binding.textTime0,0) //需要变色的控件是那个控件，需要传control
        }
        binding.textTime1.setOnClickListener {
            setTextBackGround(binding.textTime1,1)
        }
        binding.textTime2.setOnClickListener {
            setTextBackGround(binding.textTime2,2)
        }
        binding.textTime3.setOnClickListener {
            setTextBackGround(binding.textTime3,3)
        }
        binding.textTime4.setOnClickListener {
            setTextBackGround(binding.textTime4,4)
        }
        binding.textTime5.setOnClickListener {
            setTextBackGround(binding.textTime5,5)
        }
        binding.textTime6.setOnClickListener {
            setTextBackGround(binding.textTime6,6)
        }

    }

    //设定改变的背景颜色、按钮背景图片为蓝色，数据变成1
    private fun setTextBackGround(textTime : TextView,key: Int) {
        // Only a view tagged as selected is turned off. Any other tag, including none, turns it
        // on, so untouched days become selected on their first tap.
        if(textTime.tag == R.drawable.radio_adevice2_list){
            textTime.setBackgroundResource(R.drawable.radio_adevice_list)
            textTime.setTextColor(0xFF000000.toInt())
            textTime.tag = R.drawable.radio_adevice_list
            timerDayArray[key] = 0

        }else{
            textTime.setBackgroundResource(R.drawable.radio_adevice2_list)
            textTime.setTextColor(0xFFFFFFFF.toInt())
            textTime.tag = R.drawable.radio_adevice2_list
            timerDayArray[key] = 1
        }
    }

    //回退键
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Treats the toolbar's up arrow the same as the system back action.
            onBackPressed() // 处理返回按钮的点击事件
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    override fun onDestroy() {
        // Cancels any command still in flight, so its result handler does not run after the
        // activity is gone.
        coroutineScope.cancel()
        super.onDestroy()
    }
    //接口请求错误的弹窗
    fun showAlert(context: Context, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        builder.show()
    }
    //监测设备的指令
    suspend fun sendCmdSSC (sn : String, playLoad : String) : JSONObject {
        // Moves the request off the main thread. The payload is sent as a JSON string nested
        // inside the body, next to sn.
        return withContext(Dispatchers.IO) {
            val body = JSONObject()
                .put("sn", sn)
                .put("payload",playLoad)
            // The command endpoint is looked up by the key "DeviceCommand" from
            // MainActivity.meiJuACT(). The parsed response is returned unchanged for the caller to
            // check.
            val juDeviceCommand = MainActivity.meiJuACT().getString("DeviceCommand")
            val commandResponse = MainActivity.requestALL(
                juDeviceCommand,
                body,
                false,//debug
                true,//onLoad
                this@TimeSleepActivity,
                this@TimeSleepActivity,
            )
            commandResponse
        }
    }
}
