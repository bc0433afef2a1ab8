/*
 * Loads the motion-detection sleep schedule of the camera whose serial arrives as the "sn" extra,
 * shows it, lets the user edit it and sends it back. onCreate fetches the schedule in
 * lifecycleScope. AnalysisData decodes the packed day mask and start/end times into fields and
 * views, then attaches every click listener. The time dialog and the day buttons then change the
 * shared state (codeNewStart, codeNewEnd, the new* fields and timerDayArray), and toClinkBtnYes
 * packs that state into a cameraMotion request. The listeners exist only after a non-null
 * response, so nothing can be edited before data arrives.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetMotionResponse
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityTimeSleepBinding
import kotlinx.coroutines.launch

class TimeSleepActivity : AppCompatActivity() {
    lateinit var binding: ActivityTimeSleepBinding
    private lateinit var myToolbar: MyToolBar

    var sn = ""
    /**
     * One 0/1 flag per day button: index i holds bit i of the day mask, counting from the least
     * significant bit. It is filled by AnalysisData, toggled by setTextBackGround and packed again
     * on confirm.
     */
    private val timerDayArray = mutableListOf<Int>()
    /**
     * The times as decoded from the device. They are copied once into the new* fields and not used
     * after that.
     */
    private var startH = 0
    private var endH = 0
    private var startM = 0
    private var endM = 0
    /**
     * The currently chosen times. They seed the time dialog, so it reopens at the last pick rather
     * than at midnight.
     */
    var newStartH = 0
    var newEndH = 0
    var newStartM = 0
    var newEndM = 0
    /**
     * Packed times sent on confirm, laid out as hour shl 8 or minute. For example, 07:30 is
     * 7*256+30 = 1822.
     */
    var codeNewStart = 0L
    var codeNewEnd = 0L
    var hourText = "00"
    var minuteText = "00"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_sleep)

        supportActionBar?.hide()

        ExtendTools.controllWindow(
            this,
            this,
            findViewById(R.id.swipeRefreshLayout)
        )

        //初始化ToolBar
        myToolbar = binding.myToolbar
        val mBarName: String = getString(R.string.settingDormancyTime)
        myToolbar.setTitle(mBarName)
        //返回按钮监听事件
        myToolbar.setOnBackClick { finish() }

        // getStringExtra gives null when the extra is missing, and toString on null yields the
        // text "null".
        sn = intent.getStringExtra("sn").toString()
        //初始化摄像头动态检测信息
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            val gm = CameraTools.cameraGetMotion(this@TimeSleepActivity, sn)
            // On a null response nothing is decoded and no listeners are attached, so the screen
            // stays inert.
            if (gm != null) {
                AnalysisData(gm)
            }
        }

    }

    /**
     * 解析数据
     */
    private fun AnalysisData(data: CameraGetMotionResponse) {
        //位转换并超空补0
        var timerDay: Long? = data.timerDay
        var timerStart: Long? = data.timerStart
        var timerEnd: Long? = data.timerEnd

        var startMinuteBits: MutableList<Int> = mutableListOf()
        var startHourBits: MutableList<Int> = mutableListOf()
        var endMinuteBits: MutableList<Int> = mutableListOf()
        var endHourBits: MutableList<Int> = mutableListOf()

        // The !! throws NullPointerException if the response lacks either time.
        codeNewStart = timerStart!!
        codeNewEnd = timerEnd!!

        // Because the hour sits above the minute bits, numeric order matches clock order. 22:00
        // (5632) to 06:00 (1536) has end <= start, so the window wraps midnight and the "second
        // day" label is shown.
        if (codeNewEnd <= codeNewStart) {
            binding.textToTime.text = getString(R.string.secondDay)
        } else {
            binding.textToTime.text = getString(R.string.toTime)
        }

        // 计算timerDay
        while (timerDay?.toInt() != 0) {
            // Bits are taken least significant first, so list index equals bit position and
            // day-button index.
            timerDayArray.add((timerDay!! and 1).toInt())
            timerDay = timerDay shr 1
        }
        // Pads to seven entries so the indexes 0..6 used for the buttons below exist.
        while (timerDayArray.size < 7) {
            timerDayArray.add(0)
        }

        // 计算timerStart和timerEnd
        var startIndex = 0
        while (timerStart?.toInt() != 0) {
            // The low eight bits go to the minute list and the rest to the hour list. With 1822 =
            // 0b111_00011110, the low bits 00011110 give 30 minutes and the remaining 111 gives 7
            // hours.
            if (startIndex < 8) {
                startMinuteBits.add((timerStart!! and 1).toInt())
            } else {
                startHourBits.add((timerStart!! and 1).toInt())
            }
            timerStart = timerStart!! shr 1
            startIndex++
        }
        // Padding gives each list at least eight digits, so the binary parse below always has
        // input, even for a zero value.
        while (startMinuteBits.size < 8) {
            startMinuteBits.add(0)
        }
        while (startHourBits.size < 8) {
            startHourBits.add(0)
        }

        var endIndex = 0
        while (timerEnd?.toInt() != 0) {
            if (endIndex < 8) {
                endMinuteBits.add((timerEnd!! and 1).toInt())
            } else {
                endHourBits.add((timerEnd!! and 1).toInt())
            }
            timerEnd = timerEnd!! shr 1
            endIndex++
        }
        while (endMinuteBits.size < 8) {
            endMinuteBits.add(0)
        }
        while (endHourBits.size < 8) {
            endHourBits.add(0)
        }

        // The lists are least-significant-bit first, while toInt(2) reads the most significant
        // digit first, hence reversed.
        startH = startHourBits.reversed().joinToString("").toInt(2)
        startM = startMinuteBits.reversed().joinToString("").toInt(2)
        endH = endHourBits.reversed().joinToString("").toInt(2)
        endM = endMinuteBits.reversed().joinToString("").toInt(2)

        newStartH = startH
        newStartM = startM
        newEndH = endH
        newEndM = endM

        // Zero-pads to two digits, so 7 shows as "07".
        val startTimeHour = if (startH < 10) "0$startH" else startH
        val startTimeMinute = if (startM < 10) "0$startM" else startM
        val endTimeHour = if (endH < 10) "0$endH" else endH
        val endTimeMinute = if (endM < 10) "0$endM" else endM

        // 显示时间
        binding.startTimeText.text = "$startTimeHour:$startTimeMinute"
        binding.endTimeText.text = "$endTimeHour:$endTimeMinute"

        // 设置按钮
        if (timerDayArray[0] == 1) {
            binding.textTime0.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime0.setTextColor(Color.WHITE)
            binding.textTime0.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[1] == 1) {
            binding.textTime1.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime1.setTextColor(Color.WHITE)
            binding.textTime1.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[2] == 1) {
            binding.textTime2.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime2.setTextColor(Color.WHITE)
            binding.textTime2.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[3] == 1) {
            binding.textTime3.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime3.setTextColor(Color.WHITE)
            binding.textTime3.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[4] == 1) {
            binding.textTime4.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime4.setTextColor(Color.WHITE)
            binding.textTime4.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[5] == 1) {
            binding.textTime5.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime5.setTextColor(Color.WHITE)
            binding.textTime5.tag = R.drawable.radio_adevice2_list
        }
        if (timerDayArray[6] == 1) {
            binding.textTime6.setBackgroundResource(R.drawable.radio_adevice2_list)
            binding.textTime6.setTextColor(Color.WHITE)
            binding.textTime6.tag = R.drawable.radio_adevice2_list
        }

        // 监听各种点击事件
        toClinkStartOrEndTime()
        toClinkTimerDay()
        toClinkBtnYes()
    }

    /**
     * 更改动态检测时间
     */
    @SuppressLint("SetTextI18n")
    private fun toClinkBtnYes() {
        binding.buttonToYes.setOnClickListener {
            // The inverse of the day decoding. Flags [1,0,1,0,0,0,0] become "0000101" after
            // reversing, which parses to 5.
            val weeks = timerDayArray.reversed().joinToString("").toInt(2).toLong()

            // Only the day mask and the two packed times are supplied. The other four parameters
            // are passed as null.
            lifecycleScope.launch {
                //设置动态检测
                val cm = CameraTools.cameraMotion(
                    this@TimeSleepActivity,
                    sn,
                    null,
                    null,
                    null,
                    null,
                    weeks,
                    codeNewStart,
                    codeNewEnd,
                )

                // A success toast appears only for a non-null response with errcode 0. Any other
                // outcome shows IOTApplication's alert.
                if (cm != null && cm.errcode == 0) {
                    if (cm.errcode == 0) {
                        Toast.makeText(
                            this@TimeSleepActivity,
                            getString(R.string.settingWarnSuccess),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        val title = getString(R.string.cardSDFragment1)
                        val message = getString(R.string.settingDormancyTimeFail)
                        showAlert(this@TimeSleepActivity, title, message)
                    }
                } else {
                    val title = getString(R.string.cardSDFragment1)
                    val message = getString(R.string.settingWarnFail)
                    IOTApplication.showAlert(this@TimeSleepActivity, title, message)
                }
            }
        }
    }

    /**
     * 选择时间
     */
    @SuppressLint("SetTextI18n")
    private fun toClinkStartOrEndTime() {
        binding.toStartTime.setOnClickListener {
            // Type 1 edits the start time and type 0 edits the end time.
            showTimeDialog(1)
        }

        binding.toEndTime.setOnClickListener {
            showTimeDialog(0)
        }
    }

    private fun showTimeDialog(type: Int) {
        // Seeds the dialog with the last chosen value for that end of the window.
        val initialHour = if (type == 1) newStartH else newEndH
        val initialMinute = if (type == 1) newStartM else newEndM

        val dialog = SelectedTimerDialog.newInstance(initialHour, initialMinute)

        dialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // The zero-padded text is stored in fields and also reused as the comparison key
                // below.
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()

                println("Selected time: $hour:$minute")
                lifecycleScope.launch {
                    when (type) {
                        1 -> {
                            val st = "$hourText:$minuteText"
                            val st2 = binding.endTimeText.text.toString()

                            // This compares "HH:mm" strings; zero padding makes text order equal
                            // clock order, e.g. "09:15" < "22:00". Equal times fall to the "second
                            // day" label, matching AnalysisData's end <= start rule.
                            val newVal = if (st2 > st) 1 else 2
                            if (newVal == 1) {
                                binding.textToTime.text = getString(R.string.toTime)
                            } else {
                                binding.textToTime.text = getString(R.string.secondDay)
                            }
                            // Packs in the same layout AnalysisData decodes. Kotlin infix calls
                            // associate left, giving (hour shl 8) or minute, so 22:05 becomes 5632
                            // or 5 = 5637.
                            codeNewStart = (hour shl 8 or minute).toLong()
                            binding.startTimeText.text = "$hourText:$minuteText"
                            newStartH = hour
                            newStartM = minute
                        }
                        0 -> {
                            val et = "$hourText:$minuteText"
                            val et2 = binding.startTimeText.text.toString()

                            // Mirror of the start case, with the operands swapped so end after
                            // start still means the same day.
                            val newVal = if (et > et2) 1 else 2
                            if (newVal == 1) {
                                binding.textToTime.text = getString(R.string.toTime)
                            } else {
                                binding.textToTime.text = getString(R.string.secondDay)
                            }
                            codeNewEnd = (hour shl 8 or minute).toLong()
                            binding.endTimeText.text = "$hourText:$minuteText"
                            newEndH = hour
                            newEndM = minute
                        }
                    }
                }
            }
        })

        dialog.show(supportFragmentManager, "TimerDialog")
    }

    /**
     * 设置按钮
     */
    private fun toClinkTimerDay() {
        // The second argument is both the timerDayArray index and the bit position in the packed
        // day mask.
        binding.textTime0.setOnClickListener {
            setTextBackGround(binding.textTime0, 0)
        }
        binding.textTime1.setOnClickListener {
            setTextBackGround(binding.textTime1, 1)
        }
        binding.textTime2.setOnClickListener {
            setTextBackGround(binding.textTime2, 2)
        }
        binding.textTime3.setOnClickListener {
            setTextBackGround(binding.textTime3, 3)
        }
        binding.textTime4.setOnClickListener {
            setTextBackGround(binding.textTime4, 4)
        }
        binding.textTime5.setOnClickListener {
            setTextBackGround(binding.textTime5, 5)
        }
        binding.textTime6.setOnClickListener {
            setTextBackGround(binding.textTime6, 6)
        }
    }

    /**
     * 设置背景
     */
    private fun setTextBackGround(textTime: TextView, type: Int) {
        // An untagged button (null tag) counts as unselected, so its first tap selects it. Each
        // tap flips the view style and the matching flag together.
        if (textTime.tag == R.drawable.radio_adevice2_list) {
            // 取消选中
            textTime.setBackgroundResource(R.drawable.radio_adevice_list)
            textTime.setTextColor(Color.BLACK)
            textTime.tag = R.drawable.radio_adevice_list
            timerDayArray[type] = 0
        } else {
            // 设置选中
            textTime.setBackgroundResource(R.drawable.radio_adevice2_list)
            textTime.setTextColor(Color.WHITE)
            textTime.tag = R.drawable.radio_adevice2_list
            timerDayArray[type] = 1
        }
    }


    //返回按钮监听事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's own back click calls finish directly. This path covers the standard home
        // menu item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 简单的弹窗
     */
    fun showAlert(context: Context, title: String, message: String) {
        // A one-button dialog whose button only dismisses it. It is used from the non-zero errcode
        // branch of toClinkBtnYes.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.xml_changembl_btnY)) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }


}
