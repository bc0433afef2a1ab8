/*
 * Shows a month calendar for picking a playback date, marks the days that have recordings, and
 * passes the tapped day to PlayBackActivity. onCreateDialog restores the saved data, sets the
 * shown date and the date bounds, attaches listeners, and loads the first month's marks. For
 * "calendar_Confirm" the marks come from the device over P2P, and for "calendar_ConfirmServer"
 * they come from the server. inDate is the shared state: it starts as yyyyMMdd, each page change
 * rewrites it to yyyyMM, and the mark loaders and setEvents read its year and month from it. With
 * any other type no marks load and day clicks do nothing.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.tencent.xnet.XP2P
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 回放界面的Calendar Dialog
 */
class DialogCalendarFragment(private val dialogCallback: PlayBackActivity? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; the host activity is the callback.
    private val callback get() = dialogCallback ?: activity as PlayBackActivity
    /**
     * Always starts with the four-digit year and the two-digit month, for example "20240305" or,
     * after a page change, "202403"; setInDate needs all eight characters.
     */
    lateinit var inDate: String
    /**
     * Selects both the mark source and the callback; only "calendar_Confirm" and
     * "calendar_ConfirmServer" have any effect.
     */
    lateinit var type: String
    private lateinit var deviceID: String
    private lateinit var sn: String
    /**
     * Runs on the main dispatcher, so code after a withContext block is back on the main thread.
     */
    private val coroutineScope = MainScope()

    /**
     * 设置 Dialog 的相关数据
     */
    fun setDialogData(sn: String, deviceID: String, indate: String, type: String) {
        this.type = type
        this.deviceID = deviceID
        this.inDate = indate
        this.sn = sn
    }

    /**
     * Every key that onCreateDialog reads back with !! is written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sn", sn)
        outState.putString("deviceID", deviceID)
        // After a page change inDate is yyyyMM; the first of that month keeps setInDate's yyyyMMdd.
        outState.putString("inDate", if (inDate.length == 6) "${inDate}01" else inDate)
        outState.putString("type", type)
    }

    /**
     * setDialogData must run before the first creation, or reading the lateinit fields throws; a
     * re-created dialog reads them back from savedInstanceState.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring comes first because setInDate and the loaders read these fields right after.
        savedInstanceState?.let { state ->
            setDialogData(state.getString("sn")!!, state.getString("deviceID")!!,
                state.getString("inDate")!!, state.getString("type")!!)
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_dialog_calendar) // 使用自定义布局
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background) // 设置背景Drawable
        val calendarView = dialog.findViewById<CalendarView>(R.id.calendarView)

        // This runs before any page change, so inDate still has its day part.
        setInDate(calendarView)
        setMinMaxDate(calendarView)
        getCalendarListener(calendarView) // 设置事件的监听器
        if (type == "calendar_Confirm") {
            getDotDaysMonth(calendarView) // 获取当前月份Days的标记
        } else if (type == "calendar_ConfirmServer") {
            getDotDaysMonthServer(calendarView) // 获取当前月份Days的标记
        }
        return dialog
    }

    /**
     * 设置inDate的Date
     */
    private fun setInDate(calendarView: CalendarView) {
        // "20240305" gives 2024, 3 and 5, which become set(2024, 2, 5).
        val year: Int = inDate.substring(0, 4).toInt()
        val month: Int = inDate.substring(4, 6).toInt()
        val day: Int = inDate.substring(6, 8).toInt()

        // 定位到输入的年份和月份
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day) // 日历中的月份从0开始，所以需要减1

        calendarView.setDate(calendar)
    }

    /**
     * 设置最小最大日期
     */
    private fun setMinMaxDate(calendarView: CalendarView) {
        // 设置 minimumDate 和 maximumDate
        val minDate: Calendar = Calendar.getInstance().apply {
            set(2000, Calendar.JULY, 1) // 设置为2000年7月1日
        }
        // Today is the upper bound, so later days cannot be tapped.
        val maxDate: Calendar = Calendar.getInstance() // 设置当前日期

        // 将 minimumDate 和 maximumDate 设置为 CalendarView
        calendarView.minimumDate = minDate
        calendarView.maximumDate = maxDate
    }

    /**
     * 获取Calendar的监听器
     */
    private fun getCalendarListener(calendarView: CalendarView) {
        // The tapped day is zero-padded to yyyyMMdd, so 5 March 2024 becomes "20240305".
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                val clickedDayCalendar = eventDay.calendar
                val day = clickedDayCalendar.get(Calendar.DAY_OF_MONTH)
                val month = clickedDayCalendar.get(Calendar.MONTH)+1
                val year = clickedDayCalendar.get(Calendar.YEAR)
                val month01 = if (month < 10) "0$month" else "$month"
                val day01 = if (day < 10) "0$day" else "$day"
                if (type == "calendar_Confirm"){
                    callback.onDialog("$year$month01$day01", type) // 回调接口
                    dismiss()
                }else if (type == "calendar_ConfirmServer"){
                    callback.onDialogServer("$year$month01$day01") // 回调接口
                    dismiss()

                }
            }
        })

        calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                // currentPageDate is read 100 ms after the change, on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    val currentDate = calendarView.currentPageDate // 获取当前的页面日期
                    val month = currentDate.get(Calendar.MONTH) + 1 // 月份从0开始，所以需要加1
                    val month0x = if (month < 10) "0$month" else "$month"
                    val year = currentDate.get(Calendar.YEAR)
                    // The new page month becomes "202402" with no day part, which is why
                    // onSaveInstanceState appends "01".
                    inDate = year.toString() + month0x
                    if (type == "calendar_Confirm") {
                        getDotDaysMonth(calendarView) // 获取上个月Days的标记
                    }else if (type == "calendar_ConfirmServer"){
                        getDotDaysMonthServer(calendarView) // 获取上个月Days的标记
                    }
                }, 100L)
            }
        })
        // Mirrors the previous-page listener: it stores the new month in inDate and reloads that
        // month's marks.
        calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                Handler(Looper.getMainLooper()).postDelayed({
                    // 向右滑动到下个月时触发的操作
                    val currentDate = calendarView.currentPageDate // 获取当前的页面日期
                    val month = currentDate.get(Calendar.MONTH) + 1 // 月份从0开始，所以需要加1
                    val month0x = if (month < 10) "0$month" else "$month"
                    val year = currentDate.get(Calendar.YEAR)
                    inDate = year.toString() + month0x
                    if (type == "calendar_Confirm") {
                        getDotDaysMonth(calendarView) // 获取下个月Days的标记
                    }else if (type == "calendar_ConfirmServer"){
                        getDotDaysMonthServer(calendarView) // 获取下个月Days的标记
                    }
                }, 100L)
            }
        })
    }

    /**
     * 通过传入 ArrayList 来根据天数标记
     */
    fun setEvents(dates: List<Int>, calendarView: CalendarView) {
        // Only the first six characters are read, so this works with both inDate formats.
        val year: Int = inDate.substring(0, 4).toInt()
        val month: Int = inDate.substring(4, 6).toInt()
        val events = ArrayList<EventDay>()

        for (date in dates) {
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so a day past the month's end rolls into the next
            // month, for example 31 in February.
            calendar.set(year, month - 1, date)
            // Every marked day uses the same sample_icon drawable.
            events.add(EventDay(calendar, R.drawable.sample_icon))
        }
        calendarView.setEvents(events)
    }

    /**
     * 获取指定日期月份标记的日期ArrayList，直连设备
     */
    fun getDotDaysMonth(bindingCalendar: CalendarView) {
        val list: ArrayList<Int> = ArrayList()
        // Holds the six-digit year and month as one number, for example 202403, sent as the time
        // parameter.
        val year: Int = inDate.substring(0, 6).toInt()
        // The P2P request blocks until the device answers or the timeout ends, so it runs on the
        // IO dispatcher and the marks are set back on the main thread.
        coroutineScope.launch {
            val retBody = withContext(Dispatchers.IO) {
                // Blocks this IO thread until XP2P answers; a null answer comes back as "".
                sendCmd(deviceID, "action=inner_define&channel=0&cmd=get_month_record&time=$year")
            }
            // The reply is dropped if the fragment is no longer attached when it arrives.
            if (!isAdded) return@launch
            retBody?.let { body ->
                val videoList01 = JSONObject(body).getString("video_list")
                // 转化为二进制字符串
                val binaryStr01 = videoList01.toInt().toString(2).reversed()

                // Bit i of video_list, counted from the least significant bit, marks day i+1. For
                // example "6" is binary "110", reversed to "011", which gives days 2 and 3.
                var nowDay = 0
                for (bit in binaryStr01) {
                    nowDay++
                    if (bit.toString() == "1")
                        list.add(nowDay)
                }
                setEvents(list, bindingCalendar)
            }
        }
    }

    /**
     * 更新指定日期月份的日期标记，服务器
     */
    fun getDotDaysMonthServer(bindingCalendar: CalendarView) {
        // The month is sent without padding, so March 2024 is "2024-3".
        val year: Int = inDate.substring(0, 4).toInt()
        val month: Int = inDate.substring(4, 6).toInt()
        val data = JSONObject().put("sn", sn)
            .put("date", "$year-$month")
        coroutineScope.launch {
            // 对于服务端返回的日期添加标记，服务器
            val data01 = MainActivity.requestALL(
                MainActivity.meiJuACT().getString("Getclddate"),
                data, false, true, requireContext()
            ) as JSONObject
            // The reply is dropped if the fragment is no longer attached when it arrives.
            if (!isAdded) return@launch
            // errcode and datelist are read on the UI thread, where the Toast and setEvents are
            // called.
            requireActivity().runOnUiThread {
                val errorCode = data01.getInt("errcode")
                if (errorCode == 0) {
                    val list: ArrayList<Int> = ArrayList()
                    val dateList = data01.getJSONArray("datelist")
                    for (dz in 0 until dateList.length()) {
                        // The day is taken from characters 8 and 9, as in "2024-03-05", which
                        // gives 5.
                        val st = dateList.getString(dz).substring(8, 10)
                        list.add(st.toInt())
                    }
                    setEvents(list, bindingCalendar)
                } else {
                    // A nonzero errcode leaves the current marks unchanged.
                    Toast.makeText(requireContext(), "获取标记列表失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 通过P2P直连向设备发送命令，无返回时得到空字符串
     */
    private fun sendCmd(id: String, cmd: String): String {
        // The command goes out as its UTF-8 bytes, together with their count.
        return XP2P.postCommandRequestSync(id, cmd.toByteArray(), cmd.toByteArray().size.toLong(), 2000000L) ?: ""
    }
}
