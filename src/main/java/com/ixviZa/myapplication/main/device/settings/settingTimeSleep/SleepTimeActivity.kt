/*
 * Edits a camera's dormancy schedule: the current schedule is fetched by serial number on start,
 * and changes are sent back through updateCameraMotion. The device reply picks one of two modes.
 * One mode holds a single start/end pair packed as hour<<8|minute. The other holds a list of up to
 * 20 ranges, each packed into 22 bits and shown through sleepTimeAdapter. Both modes share a
 * seven-entry weekday on/off array, the pending newStart/newEnd times set by the time picker, and
 * the addState/editState/deleteState flags, which initTimer returns to the idle list state. The
 * loader clears click listeners while a request runs and restores them afterwards, and
 * onResume/onPause start and stop the device wake-up process unless the screen is being finished.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetMotionResponse
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityTimeSleepBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements DeviceStateListener so it can be passed to DeviceManager.startWakeUpProcess; its
 * three callbacks at the end of the class do nothing.
 */
class SleepTimeActivity : AppCompatActivity(), DeviceManager.DeviceStateListener {

    // 绑定 ViewBinding
    lateinit var binding: ActivityTimeSleepBinding

    // 自定义工具栏
    private lateinit var myToolbar: MyToolBar
    private val tag = "SleepTimeActivity"
    /**
     * Decoded times of the range currently shown. initTimer resets them to 0, and
     * renderStartAndEndTime copies them into the newStart/newEnd fields.
     */
    private var endM = 0
    private var endH = 0
    private var startM = 0
    private var startH = 0
    /**
     * Pending start/end of the range being added or edited. They are seeded from the shown range,
     * changed through the picker, and packed by buildTimeRangeValueSafe on submit, so hours must
     * stay in 0..23 and minutes in 0..59 or require throws.
     */
    var newStartH = 0
    var newStartM = 0
    var newEndH = 0
    var newEndM = 0
    /**
     * Snapshot of the tapped list row's times, used by the cancel button and by ifFirstClick(true)
     * to put that row back.
     */
    var oldStartH = 0
    var oldStartM = 0
    var oldEndH = 0
    var oldEndM = 0
    lateinit var sleepAdapter: sleepTimeAdapter
    /**
     * True from the toolbar add tap until initTimer; while it is set, the toolbar button saves the
     * new range instead of starting another add.
     */
    var addState = false
    /**
     * False in single-range mode and true in list mode; initTimer and showBtnsBox do nothing while
     * it is false, and back navigation offers saving only when it is true.
     */
    var changeTimerList = false
    /**
     * When true, onPause stops the wake-up process and clears the global flags; every finish()
     * path here sets it false first, and onResume sets it back to true.
     */
    var needStandby = true

    // 相机 SN 设备
    var sn = ""

    // 各天点亮判断
    private val timerDayArray = mutableListOf<Int>()
    /**
     * Last list item handed to renderStartAndEndTime.
     */
    private var hasChangeRange: SleepTimeRange? = null

    /**
     * Set true by a weekday toggle and cleared when a reply is rendered and by initTimer.
     */
    var isTimerListChangeCycle = false
    /**
     * Packed single-range start and end as received (minute in the low 8 bits, hour above); the
     * confirm button sends these back in single-range mode.
     */
    var codeNewStart: Long = 0
    var codeNewEnd: Long = 0


    // 原始的各天点亮判断
    val oldTimerDayArray = mutableListOf<Int>()

    // 当前编辑的时间段位置
    var currentEditPos: Int = -1
    /**
     * Packed list-mode ranges in reply order, with zero codes skipped on load; the adapter
     * callbacks replace or remove entries in place by currentEditPos, and renderSettingTimesCount
     * derives the free slots from its size.
     */
    var currentTimeRange = mutableListOf<Long>()
    /**
     * Set when a delete is confirmed; initTimer then removes the adapter row at currentEditPos and
     * clears the flag.
     */
    var deleteState = false
    /**
     * Cap on list ranges; a new add is refused once the list size equals this value.
     */
    private val maxCount = 20

    // 当前设置选中的时间段
    var hourText = "00"
    /**
     * Two-digit text of the last picked time together with hourText; for example, 7 becomes "07".
     */
    var minuteText = "00"

    /**
     * Starts true so the single-range form is editable; initTimer sets it false in list mode, and
     * showTimerBoxAndBtnBox and showBtnsBox set it true again.
     */
    private var editState = true

    /**
     * Registers back handling, reads the serial, builds the view, then loads the schedule in a
     * coroutine; analysisData runs only on a non-null reply, otherwise the loader is simply
     * hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A back press during an edit or add in list mode goes through leaveWithSave; otherwise
        // needStandby is cleared before finish so onPause does not stop the wake-up process.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((editState || addState) && changeTimerList) {
                    lifecycleScope.launch() {
                        leaveWithSave(this@SleepTimeActivity)
                    }
                } else {
                    needStandby = false
                    finish()
                }
            }
        })
        // 获取传递的参数
        needStandby = true
        val intent = intent
        // If the extra is missing, toString() on the null value gives the text "null", so sn is
        // never null.
        sn = intent.getStringExtra("sn").toString()
        // 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_sleep)
        supportActionBar?.hide()
        // 初始化 Toolbar
        myToolbar = binding.myToolbar
        val title = getString(R.string.settingDormancyTime);
        myToolbar.setTitle(title)
        // The toolbar back arrow follows the same rule as the system back callback above.
        myToolbar.setOnBackClick {
            if ((editState || addState) && changeTimerList) {
                lifecycleScope.launch {
                    leaveWithSave(this@SleepTimeActivity)
                }
            } else {
                needStandby = false
                finish()
            }
        }
        setRightClick(true)
        lifecycleScope.launch(Dispatchers.Main) {
            // 显示加载动画
            showLoading()
            setLayoutPixels()
            // Suspends until the device answers; a null result means nothing is rendered.
            val result = CameraTools.cameraGetMotion(this@SleepTimeActivity, sn)
            if (result != null) {
                // 隐藏加载动画
                hindLoading()
                // 解析数据
                analysisData(result)
            } else {
                // 隐藏加载动画
                hindLoading()
            }
        }
    }

    /**
     * Scales the seven weekday labels from a base size of 14 using GlobalFlags.density.
     */
    private fun setLayoutPixels() {
        lifecycleScope.launch(Dispatchers.Main) {
            val density = GlobalFlags.density
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime0, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime1, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime2, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime3, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime4, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime5, density, 14)
            ExtendTools.setTextSizeBasedOnPixelDensity(binding.textTime6, density, 14)
        }
    }

    /**
     * 设置标题栏右边添加和保存的逻辑
     */
    internal fun setRightClick(hasEvent: Boolean) {
        // Passing false detaches the handler. addState is checked before editState because
        // entering add mode also sets editState through showTimerBoxAndBtnBox; with the checks
        // swapped, the second tap would show the warning instead of saving.
        if (!hasEvent) {
            myToolbar.setOnRightClick(null)
        } else {
            myToolbar.setOnRightClick {
                if (addState) {
                    addSleepTimeRange()
                    return@setOnRightClick
                }
                if (editState) {
                    val notOpWarn = getString(R.string.not_op_warn)
                    IOTApplication.showDialog(
                        this, R.string.warn, notOpWarn, R.string.xml_changembl_btnY,
                        null, null, null, Color.BLACK, Color.BLACK
                    )
                    return@setOnRightClick
                }
                // At exactly maxCount stored ranges, a toast is shown and add mode is not entered.
                if (currentTimeRange.size == maxCount) {
                    IOTApplication.showToast(2, this, getString(R.string.setting_timers_end))
                    return@setOnRightClick
                }
                // 当上面禁用下面之后 需要点击取消才可以使用下面 然后可编辑
                // 添加一个快速送上的标志 用于提示 上面是禁用状态
                showTimerListChangeCycleMark()
                // Entering add mode covers the weekday row with the mark and disables list rows
                // with a message. It also sets currentEditPos to -1 so submit cannot overwrite an
                // existing entry, relabels the toolbar to save, and opens the start-time picker at
                // once.
                val no_op_err_warn = getString(R.string.no_op_err_warn)
                sleepAdapter.setClickDisabled(true, no_op_err_warn)
                addState = true
                showTimerBoxAndBtnBox()
                currentEditPos = -1
                val saveText = getString(R.string.save_text)
                myToolbar.setRightButtonText(saveText)
                showTimeDialog(1)
            }
        }
    }

    /**
     * Also sets editState true, which setRightClick and the picker listeners depend on.
     */
    private fun showTimerBoxAndBtnBox() {
        binding.sleepTimer.visibility = View.VISIBLE
        binding.btnsBox.visibility = View.VISIBLE
        editState = true
    }

    /**
     * Leaves editState unchanged; initTimer clears it separately.
     */
    private fun hideTimerBoxAndBtnBox() {
        binding.btnsBox.visibility = View.GONE
        binding.sleepTimer.visibility = View.GONE
    }

    /**
     * Packs the pending times with TimeRangeCodec and sends only that code; the weekday array and
     * list arguments stay null.
     */
    private fun addSleepTimeRange() {
        val startHour = newStartH
        val startMinute = newStartM
        val endHour = newEndH
        val endMinute = newEndM
        val pCode = TimeRangeCodec.encode(startHour, startMinute, endHour, endMinute)
        LogUtil.d(tag, "添加时间段")
        setCameraMotion(null, null, null, null, pCode)
    }

    override fun onResume() {
        super.onResume()
        // Starts the wake-up process only while GlobalFlags.flag1 is false, setting flag2 and
        // settingSign first; this activity receives the state callbacks.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true
            GlobalFlags.settingSign = true
            DeviceManager.startWakeUpProcess(this@SleepTimeActivity, sn, this)
        }
        needStandby = true
    }

    override fun onPause() {
        super.onPause()
        // Skipped when the screen is finishing through one of the paths that clear needStandby.
        if (needStandby) {
            DeviceManager.stopWakeUpProcess(this@SleepTimeActivity, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    /**
     * Blanks and detaches the right toolbar button so add or save cannot fire while a row is being
     * edited.
     */
    private fun hideMyToolBar() {
        myToolbar.setRightButtonText("")
        myToolbar.setOnRightClick(null)
    }

    /**
     * Builds the list UI for a list-mode reply: the count label, then an adapter over a copy of
     * the parsed ranges, then initTimer for the idle list state. All callbacks below work on
     * currentTimeRange by currentEditPos.
     */
    private fun renderSettingTimesArray(getTimeRangeMock: List<SleepTimeRange>) {
        renderSettingTimesCount()
        val array = mutableListOf<SleepTimeRange>()
        for (getTimeRangeData in getTimeRangeMock) {
            array.add(getTimeRangeData)
        }
        // 设置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        sleepAdapter = sleepTimeAdapter(
            array,
            onEdit = { position, isEdit, _ ->
                LogUtil.d(tag, "onEdit:$position $isEdit ")
                if (isEdit) {
                    // Opening a row for editing covers the weekday row, shows the time box and
                    // buttons, and hides the toolbar button.
                    showTimerListChangeCycleMark()
                    showTimerBoxAndBtnBox()
                    hideMyToolBar()
                } else {
                    // Closing a row sends nothing unless editing was active. Otherwise the pending
                    // times replace entry currentEditPos when a row is selected, and the whole
                    // list plus the new code are sent with the weekday array.
                    if (!editState) {
                        return@sleepTimeAdapter
                    }
                    val pCode = buildTimeRangeValueSafe(
                        newStartH,
                        newStartM,
                        newEndH,
                        newEndM
                    )
                    if (currentTimeRange.isNotEmpty() && currentEditPos > -1) {
                        if (editState){
                            currentTimeRange[currentEditPos] = pCode

                        }
                    }
                    LogUtil.d(
                        tag,
                        "onEdit_close  ${JSON.toJSONString(currentTimeRange)} $currentEditPos -${currentTimeRange} -${editState}"
                    )
                    setCameraMotion(
                        timerDayArray,
                        null,
                        null,
                        currentTimeRange,
                        pCode
                    )
                }

            },
            onDelete = { position ->
                LogUtil.d(tag, "onDelete:$position")
                val newArray = currentTimeRange;
                // 删除前需要 确认弹窗
                if (newArray.size > position) {
                    // newArray is the same list object as currentTimeRange, so removeAt in the
                    // confirm handler changes the stored list itself; a position beyond the list
                    // shows no dialog, and declining runs initTimer.
                    val warnText = getString(R.string.confrim_del)
                    IOTApplication.showDialog(
                        this, R.string.warn, warnText,
                        R.string.xml_changembl_btnY, { _, _ ->
                            deleteState = true
                            newArray.removeAt(position);
                            LogUtil.d(
                                tag,
                                "onDelete request${JSON.toJSONString(currentTimeRange)}${
                                    JSON.toJSONString(
                                        newArray
                                    )
                                }"
                            )
                            // Sends the shortened list with no weekday array and no new code.
                            setCameraMotion(
                                null,
                                null,
                                null,
                                newArray,
                                null
                            )
                        }, R.string.xml_changembl_btnN, { _, _ ->
                            initTimer()
                        }, Color.BLACK, Color.BLACK
                    )
                }
            },
            onItemClickForTime = { position, type, selectedData ->
                LogUtil.d(tag, "onItemChildClick:$position $type  $selectedData")
                if (position == currentEditPos) {
                    // Tapping the row that is already selected does nothing. Any other row's times
                    // are kept in old* for restoring, then shown through renderStartAndEndTime,
                    // which also copies them into newStart/newEnd.
                    return@sleepTimeAdapter
                }
                currentEditPos = position;
                oldStartH = selectedData.startHour
                oldStartM = selectedData.startMinute
                oldEndH = selectedData.endHour
                oldEndM = selectedData.endMinute
                renderStartAndEndTime(null, selectedData)
            },
            ifFirstClick = {
                if (it) {
                    // true puts the selected row back to its saved times; false submits like the
                    // confirm button, replacing entry currentEditPos and sending the list without
                    // a weekday array.
                    sleepAdapter.updateTime(
                        currentEditPos,
                        oldStartH, oldStartM, oldEndH, oldEndM
                    )
                } else {
                    val pCode = buildTimeRangeValueSafe(
                        newStartH,
                        newStartM,
                        newEndH,
                        newEndM
                    )
                    val newArray = currentTimeRange;
                    if (currentTimeRange.isNotEmpty() && currentEditPos > -1) {
                        if (editState) {
                            currentTimeRange[currentEditPos] = pCode
                        }
                    }
                    LogUtil.d(tag, "resetData request")
                    setCameraMotion(
                        null,
                        null,
                        null,
                        newArray,
                        pCode
                    )
                }
            }
        )
        binding.recyclerView.adapter = sleepAdapter;
        // initTimer uses sleepAdapter, so it has to run after the adapter is assigned.
        initTimer()
    }

    /**
     * Turns the reply into UI state in order: the weekday flags, then the time pair or list, then
     * the click listeners.
     */
    private fun analysisData(result: CameraGetMotionResponse) {
        // 解析各天时间段
        var timerDayValue = result.timerDay
        // Bits are taken lowest first, so index i of timerDayArray matches textTime{i}. For
        // example, timerDay 5 (binary 101) gives [1,0,1], which the padding turns into
        // [1,0,1,0,0,0,0]: days 0 and 2 on.
        while (timerDayValue?.toInt() != 0) {
            timerDayArray.add((timerDayValue!! and 1L).toInt())
            timerDayValue = timerDayValue shr 1
        }
        while (timerDayArray.size < 7) {
            timerDayArray.add(0)
        }
        // This copy is what the cancel button restores.
        oldTimerDayArray.clear()
        for (oldTimerDay in timerDayArray) {
            oldTimerDayArray.add(oldTimerDay)
        }
        renderCycleDay(timerDayArray)
        // 设定开始和结束时间
        renderStartAndEndTime(result, null)
        // 切换循环
        hasClickListener()
    }

    /**
     * 0 means off and any other value means on. The chosen drawable id is also stored as the view
     * tag, which setTextBackGround reads to decide which way to toggle.
     */
    private fun renderCycleDayUI(
        day: Int, textTime: TextView
    ) {
        if (day == 0) {
            textTime.setBackgroundResource(R.drawable.radio_adevice_list) // 未选中状态
            textTime.setTextColor(Color.BLACK) // 未选中文本颜色
            textTime.tag = R.drawable.radio_adevice_list // 保存当前状态
            return
        }
        textTime.setBackgroundResource(R.drawable.radio_adevice2_list) // 选中状态
        textTime.setTextColor(Color.WHITE) // 选中文本颜色
        textTime.tag = R.drawable.radio_adevice2_list
    }

    /**
     * Needs at least seven entries; only indexes 0..6 are shown.
     */
    private fun renderCycleDay(timerDayArray: List<Int>) {
        renderCycleDayUI(timerDayArray[0], binding.textTime0)
        renderCycleDayUI(timerDayArray[1], binding.textTime1)
        renderCycleDayUI(timerDayArray[2], binding.textTime2)
        renderCycleDayUI(timerDayArray[3], binding.textTime3)
        renderCycleDayUI(timerDayArray[4], binding.textTime4)
        renderCycleDayUI(timerDayArray[5], binding.textTime5)
        renderCycleDayUI(timerDayArray[6], binding.textTime6)
    }

    private fun renderSettingTimesCount() {
        // Example: 3 stored ranges fill setting_timers_20 with 17, and 20 ranges show the end text
        // instead.
        val realLeftCount = maxCount - currentTimeRange.size
        if (realLeftCount == 0) {
            val endLine = getString(R.string.setting_timers_end)
            binding.timerList.text = endLine
        } else {
            val timerListText = getString(R.string.setting_timers_20)
            binding.timerList.text = String.format(timerListText, realLeftCount.toString())
        }
    }

    private fun renderStartAndEndTime(
        result: CameraGetMotionResponse?, getTimeRangeMock: SleepTimeRange?
    ) {
        val startHourBinary = mutableListOf<Int>()
        val startMinuteBinary = mutableListOf<Int>()
        val endHourBinary = mutableListOf<Int>()
        val endMinuteBinary = mutableListOf<Int>()
        // Single-range path, taken only when both timerStart and timerEnd are present.
        if (result?.timerStart != null && result.timerEnd != null) {
            changeTimerList = false
            isTimerListChangeCycle = false
            binding.cancelBtn.visibility = View.GONE
            showTimerBoxAndBtnBox()
            // 转换 startTime endTime
            var startValue = result.timerStart ?: 0L
            var endValue = result.timerEnd ?: 0L
            codeNewStart = startValue
            codeNewEnd = endValue
            // Each value is hour<<8|minute, so comparing raw values compares clock times; an end
            // at or before the start is labelled as the next day.
            if (endValue <= startValue) {
                binding.textToTime.text = getString(R.string.secondDay)

            } else {
                binding.textToTime.text = getString(R.string.toTime)
            }
            // 按位拆分开始时间：低 8 位为分钟，其余为小时
            var startBitCount = 0
            // The low 8 bits go into startHourBinary but hold the minute, and the higher bits go
            // into startMinuteBinary and hold the hour. For example, 0x0817 has low byte 23 and
            // upper part 8, which gives 08:23.
            while (startValue.toInt() != 0) {
                if (startBitCount < 8) {
                    startHourBinary.add((startValue and 1L).toInt()) // 获取最低位并转换为Int
                } else {
                    startMinuteBinary.add((startValue and 1L).toInt()) // 获取最低位并转换为Int
                }
                startValue = startValue shr 1
                startBitCount++
            }
            // Zero padding lets a zero value still join to a parsable string: "00000000" gives 0.
            while (startHourBinary.size < 8) {
                startHourBinary.add(0)
            }
            while (startMinuteBinary.size < 8) {
                startMinuteBinary.add(0)
            }
            // 按位拆分结束时间：低 8 位为分钟，其余为小时
            var endBitCount = 0
            while (endValue.toInt() != 0) {
                if (endBitCount < 8) {
                    endHourBinary.add((endValue and 1L).toInt()) // 获取最低位并转换为Int
                } else {
                    endMinuteBinary.add((endValue and 1L).toInt()) // 获取最低位并转换为Int
                }
                endValue = endValue shr 1
                endBitCount++
            }
            while (endHourBinary.size < 8) {
                endHourBinary.add(0)
            }
            while (endMinuteBinary.size < 8) {
                endMinuteBinary.add(0)
            }

            // The lists are lowest bit first, so reversing them gives the most-significant-first
            // digits that toInt(2) expects.
            startH = startMinuteBinary.reversed().joinToString("").toInt(2) // 从二进制字符串转换为十进制值
            startM = startHourBinary.reversed().joinToString("").toInt(2)
            endH = endMinuteBinary.reversed().joinToString("").toInt(2)
            endM = endHourBinary.reversed().joinToString("").toInt(2)
        } else {
            binding.timerListBox.visibility = View.VISIBLE
            changeTimerList = true
            // With no item given, the reply list is loaded: zero codes are dropped, the rest are
            // appended to currentTimeRange and parsed into rows. The early return skips the time
            // text, which initTimer then sets to the default.
            if (getTimeRangeMock == null) {
                if (result?.times != null) {
                    isTimerListChangeCycle = false
                    for (timeRange in result.times!!) {
                        if (timeRange == 0L) {
                            continue
                        }
                        currentTimeRange.add(timeRange!!)
                    }
                    val arrayMock = mutableListOf<SleepTimeRange>()
                    for (code: Long in currentTimeRange) {
                        val mock = parseTimeRange(code)
                        arrayMock.add(mock)
                    }
                    renderSettingTimesArray(arrayMock)
                    return
                } else {
                    // A reply with neither a start/end pair nor a list only shows the list box.
                    return
                }
            }
            // With a tapped item, its times are shown instead and the item is remembered.
            startH = getTimeRangeMock.startHour
            startM = getTimeRangeMock.startMinute
            endH = getTimeRangeMock.endHour
            endM = getTimeRangeMock.endMinute
            hasChangeRange = getTimeRangeMock
        }
        newStartH = startH
        newStartM = startM
        newEndH = endH
        newEndM = endM
        // Hours and minutes under 10 get a leading zero, so 8 and 5 give "08:05".
        val startHStr = if (startH < 10) "0$startH" else "$startH"
        val startMStr = if (startM < 10) "0$startM" else "$startM"
        val endHStr = if (endH < 10) "0$endH" else "$endH"
        val endMStr = if (endM < 10) "0$endM" else "$endM"
        val startTimeString = "$startHStr:$startMStr" // 添加冒号
        val endTimeString = "$endHStr:$endMStr" // 添加冒号
        binding.startTimeText.text = startTimeString
        binding.endTimeText.text = endTimeString
    }

    /**
     * Layout, lowest bit first: bits 0-5 start minute, 6-10 start hour, 11-16 end minute, 17-21
     * end hour, the inverse of buildTimeRangeValue. For example, 2320926 gives S 8, s 30, e 45, E
     * 17, which is 08:30 to 17:45. S is passed twice, first as a Long and then as an Int.
     */
    fun parseTimeRange(timeRangeValue: Long): SleepTimeRange {
        val pCode = timeRangeValue

        // 提取相应的位段并转换为十进制值
        val S = (pCode shr 6) and 0x1F // 7-11位
        val s = pCode and 0x3F        // 1-6位
        val E = (pCode shr 17) and 0x1F // 18-22位
        val e = (pCode shr 11) and 0x3F // 12-17位

        // 创建并返回一个 SleepTimeRange 对象，包含计算得到的值
        return SleepTimeRange(
            S,
            S.toInt(),
            s.toInt(),
            E.toInt(),
            e.toInt()
        )
    }

    internal fun initTimer() {
        // Does nothing in single-range mode. In list mode it closes the open row and removes a
        // deleted one using currentEditPos before resetting that to -1, so these steps must stay
        // in this order.
        if (!this.changeTimerList) {
            return
        }
        this.renderSettingTimesCount()
        this.setRightClick(true)
        if (editState && currentEditPos != -1 && currentTimeRange.isNotEmpty()) {
            sleepAdapter.setEditState(currentEditPos, false)
        }
        if (deleteState) {
            sleepAdapter.removeItem(currentEditPos)
        }
        isTimerListChangeCycle = false
        this.addState = false
        this.editState = false
        this.deleteState = false
        this.currentEditPos = -1
        // 重置开始和结束时间
        startH = 0
        startM = 0
        endH = 0
        endM = 0
        newStartH = 0
        newStartM = 0
        newEndH = 0
        newEndM = 0
        val addText = getString(R.string.add_text)
        myToolbar.setRightButtonText(addText)
        binding.startTimeText.text = getString(R.string.default_time)
        binding.endTimeText.text = getString(R.string.default_time)
        binding.timerListChangeCycleMark.visibility = View.GONE
        binding.timerListChangeCycleMark.setOnClickListener(null)
        sleepAdapter.setClickDisabled(false)
        this.hideTimerBoxAndBtnBox()
        sleepAdapter.changeEditState(false)
        // Re-attaches the weekday listeners that showTimerListChangeCycleMark removed.
        this.hasClickListener()
    }

    private fun showTimerListChangeCycleMark() {
        // The mark covers the weekday row: the weekday listeners are removed and a tap on the mark
        // shows a toast, until initTimer hides it.
        binding.timerListChangeCycleMark.visibility = View.VISIBLE
        clearCycleClickListener()
        binding.timerListChangeCycleMark.setOnClickListener {
            val text = getString(R.string.not_op_warn)
            IOTApplication.showToast(2, this, text)
        }
    }

    fun buildTimeRangeValueSafe(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): Long {
        // Each require throws IllegalArgumentException with its message when a value is out of
        // range.
        require(startHour in 0..23) { "startHour out of range" }
        require(endHour in 0..23) { "endHour out of range" }
        require(startMinute in 0..59) { "startMinute out of range" }
        require(endMinute in 0..59) { "endMinute out of range" }
        return buildTimeRangeValue(
            startHour,
            startMinute,
            endHour,
            endMinute
        )
    }

    private fun setCameraMotion(
        newTimerDayArray: MutableList<Int>?,
        codeStart: Long?,
        codeEnd: Long?,
        currentTimeRange: MutableList<Long>?,
        pCode: Long?
    ) {
        // Sends in the background without waiting. updateCameraMotion takes the list first, then
        // the activity, days, code, start and end. Callers use codeStart/codeEnd in single-range
        // mode and list plus code in list mode.
        lifecycleScope.launch() {
            updateCameraMotion(
                currentTimeRange,
                this@SleepTimeActivity,
                newTimerDayArray,
                pCode, codeStart, codeEnd
            )
        }
    }


    private fun showTimeDialog(type: Int) {
        // Type 1 edits the start and any other type edits the end; the picker opens at the pending
        // value, and the same type is passed on to applySelectedTime.
        val singStartH = if (type == 1) newStartH else newEndH
        val singStartM = if (type == 1) newStartM else newEndM

        val dialog = SelectedTimerDialog.newInstance(singStartH, singStartM)
        dialog.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                hourText = if (hour < 10) "0$hour" else hour.toString()
                minuteText = if (minute < 10) "0$minute" else minute.toString()
                lifecycleScope.launch() {
                    applySelectedTime(
                        type,
                        this@SleepTimeActivity,
                        hour, minute
                    )
                }
            }
        })
        dialog.show(supportFragmentManager, "TimerDialog")
    }


    /**
     * 设置时间点击事件监听器。
     * 包括周次切换、起止时间更新、确认/取消按钮。
     */
    private fun hasClickListener() {

        // 切换周循环
        binding.textTime0.setOnClickListener {
            // Each weekday label toggles its own index of timerDayArray.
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

        // 更改开始时间
        binding.toStartTime.setOnClickListener {
            // The start and end pickers open only in edit or add state; otherwise a toast explains
            // why.
            if (!editState && !addState) {
                val text = getString(R.string.not_oppen_edit_warn)
                IOTApplication.showToast(2, this, text)
            } else {
                showTimeDialog(1)
            }
        }

        // 改变结束时间
        binding.toEndTime.setOnClickListener {
            if (!editState && !addState) {
                val text = getString(R.string.not_oppen_edit_warn)
                IOTApplication.showToast(2, this, text)
            } else {
                showTimeDialog(0)
            }
        }

        // 提交按钮
        binding.buttonToYes.setOnClickListener {

            // Packs the pending times, which throws if they are out of range, and stores the code
            // over the row being edited.
            val pCode = buildTimeRangeValueSafe(
                newStartH,
                newStartM,
                newEndH,
                newEndM
            )
            if (currentTimeRange.isNotEmpty() && currentEditPos != -1) {
                if (editState){
                    currentTimeRange[currentEditPos] = pCode
                }
            }
            // Single-range mode sends the weekday array with codeNewStart/codeNewEnd and no list.
            if (!changeTimerList) {
                LogUtil.d(tag, "单个时间段_提交按钮")
                setCameraMotion(
                    timerDayArray,
                    codeNewStart,
                    codeNewEnd,
                    null,
                    null
                )
                return@setOnClickListener
            }
            // List mode sends the weekday array, the whole list and the new code.
            setCameraMotion(
                timerDayArray,
                null,
                null,
                currentTimeRange,
                pCode
            )
        }

        // 取消按钮
        binding.cancelBtn.setOnClickListener {
            // currentEditPos is read before initTimer resets it to -1, because it is needed to
            // restore that row.
            val editPos = currentEditPos
            initTimer()
            if (editPos > -1) {
                sleepAdapter.updateTime(
                    editPos,
                    oldStartH, oldStartM, oldEndH, oldEndM
                )
            }
            // 重置周循环
            timerDayArray.clear()
            timerDayArray.addAll(oldTimerDayArray)
            renderCycleDay(oldTimerDayArray)
        }
    }


    /**
     * 清除点击事件
     */
    private fun clearClickListener() {
        // Used while loading; the cancel button keeps its listener.
        clearCycleClickListener()
        // 禁用起止时间点击事件
        binding.toStartTime.setOnClickListener(null)
        binding.toEndTime.setOnClickListener(null)
        // 提交按钮
        binding.buttonToYes.setOnClickListener(null)
    }

    private fun clearCycleClickListener() {
        // 切换周循环
        binding.textTime0.setOnClickListener(null)
        binding.textTime1.setOnClickListener(null)
        binding.textTime2.setOnClickListener(null)
        binding.textTime3.setOnClickListener(null)
        binding.textTime4.setOnClickListener(null)
        binding.textTime5.setOnClickListener(null)
        binding.textTime6.setOnClickListener(null)
    }

    private fun setTextBackGround(textTime: TextView, type: Int) {
        // showBtnsBox acts only in list mode. The early return covers taps before the weekday
        // array is filled, and currentEditPos is reset to -1 so a later submit does not overwrite
        // a row. For example, tapping a selected label 2 sets timerDayArray[2] to 0.
        showBtnsBox()
        if (timerDayArray.isEmpty()) {
            return
        }
        isTimerListChangeCycle = true;
        currentEditPos = -1
        if (textTime.tag == R.drawable.radio_adevice2_list) {
            textTime.setBackgroundResource(R.drawable.radio_adevice_list) // 背景变化
            textTime.setTextColor(Color.BLACK)
            textTime.tag = R.drawable.radio_adevice_list // 保存当前背景
            timerDayArray[type] = 0
        } else {
            textTime.setBackgroundResource(R.drawable.radio_adevice2_list)
            textTime.setTextColor(Color.WHITE)
            textTime.tag = R.drawable.radio_adevice2_list
            timerDayArray[type] = 1
        }
    }

    private fun showBtnsBox() {
        // Locks the list and the toolbar while weekday changes are pending and marks the screen as
        // editing.
        if (!changeTimerList) {
            return
        }
        hideMyToolBar()
        val warnText = getString(R.string.edit_warn)
        sleepAdapter.setClickDisabled(true, warnText)
        editState = true
        binding.btnsBox.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // In list mode with an edit or add in progress, the screen finishes only if
        // permissiomPopup returns true. The method reports the home item as handled in every case.
        if (item.itemId == android.R.id.home) {
            if ((editState || addState) && changeTimerList) {
                lifecycleScope.launch() {
                    // Skips the popup if the coroutine was already cancelled.
                    if (!isActive) {
                        return@launch
                    }
                    val notice = getString(R.string.notice)
                    val noSaveDataWarn = getString(R.string.no_save_data_warn)
                    val cancel = getString(R.string.xml_changembl_btnN)
                    val sure = getString(R.string.xml_changembl_btnY)
                    val permissiomPopup = IOTApplication.permissiomPopup(
                        this@SleepTimeActivity,
                        notice,
                        noSaveDataWarn,
                        cancel,
                        sure,
                        "center"
                    )
                    if (permissiomPopup == true) {
                        needStandby = false
                        finish()
                    }
                }
            } else {
                needStandby = false
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showAlert(context: Context, title: String, message: String) {
        // Shows a one-button dialog that only dismisses itself.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.xml_changembl_btnY)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * 显示加载动画
     */
    internal fun showLoading() {
        // Dispatchers.Main queues this block rather than running it inline. Clearing the listeners
        // blocks taps while a request runs.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loadingBox.visibility = View.VISIBLE
            clearClickListener()
        }
    }

    /**
     * 隐藏加载动画
     */
    internal fun hindLoading() {
        // Restores the listeners that showLoading removed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loadingBox.visibility = View.GONE
            hasClickListener()
        }
    }

    fun buildTimeRangeValue(
        startHour: Int, // 起始小时 (5位)
        startMinute: Int, // 起始分钟 (6位)
        endHour: Int, // 结束小时 (5位)
        endMinute: Int,     // 结束分钟 (6位)
    ): Long {
        // Each field is masked before shifting, so larger inputs lose their high bits: hour 33 &
        // 0x1F becomes 1. For example, 08:30 to 17:45 gives 512 + 30 + 92160 + 2228224 = 2320926.
        var id: Long = 0
        id = id or ((startHour and 0x1F).toLong() shl 6)
        id = id or (startMinute and 0x3F).toLong()
        id = id or ((endMinute and 0x3F).toLong() shl 11)
        id = id or ((endHour and 0x1F).toLong() shl 17)
        return id
    }

    /**
     * The wake-up callbacks required by the listener interface are empty here.
     */
    override fun onDeviceStandby() {
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }
}
