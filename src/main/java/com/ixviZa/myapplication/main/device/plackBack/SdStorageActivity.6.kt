package com.ixviZa.myapplication.main.device.plackBack

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener, CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, Xp2pTools.Listener, LittleTimelineView.Listener {

    private val monthMap = HashMap<String, Int>()
    val dayMap = TreeMap<String, ArrayList<TimelineView.Segment>?>()
    var isInit = false
    var scrollIndex = 0

    var storage:Int? = null

    lateinit var calendarDialog: Dialog

    lateinit var binding: ActivitySdStorageBinding

    var currentDay: String? = null
    private lateinit var currentMonth: String

    var dayActivityMap = TreeMap<String, ArrayList<TimelineView.Segment>>()

    private fun queryByMonth(month: String) {

        // The pending list stops a second fetch of the same month while one is still running.
        if (!monthMap.containsKey(month) && !currentPullList.contains(month)) {
            currentPullList.add(month)
            lifecycleScope.launch(Dispatchers.IO) {
                val startStamp = ExtendTools.dateToTimestamp(appendDayToMonth(month), null, GlobalFlags.devTZ)
                val endStamp = ExtendTools.dateToTimestamp(getNextMonthDate(appendDayToMonth(month)), null, GlobalFlags.devTZ)
                // Storage 0 takes the month as yyyyMM, e.g. "2024-02" becomes "202402". Otherwise
                // the range runs in seconds from 2024-02-01 up to 2024-03-01 in the device time
                // zone.
                var monthInfo = if (storage == 0) Xp2pTools.getMonthRecord(0, month.replace("-","")) else Xp2pTools.getMonthRecordV2(0, startStamp/1000, endStamp/1000)
                if (monthInfo == null) {
                    // Up to ten more attempts one second apart, so at most eleven calls in about
                    // ten seconds.
                    for (i in 0 until 10) {
                        monthInfo = if (storage == 0) Xp2pTools.getMonthRecord(0, month.replace("-","")) else Xp2pTools.getMonthRecordV2(0, startStamp/1000, endStamp/1000)
                        if (monthInfo != null) break
                        delay(1000)
                    }
                }

                if (monthInfo != null) {
                    val activeDayList = mutableListOf<String>()
                    monthMap[month] = monthInfo
                    // Each set bit of the month record marks a day that has recordings
                    for(day in 0 until 31) {
                        // Bit 0 is day 1, so a record of 5 (bits 0 and 2) marks days 01 and 03 of
                        // the month.
                        val isActive = (monthInfo and (1 shl day)) != 0
                        if (isActive) {
                            activeDayList.add("${month}-%02d".format(day+1))
                        }
                    }
                    activeDayList.forEach {
                        // A null entry means the day has recordings whose segments are not loaded
                        // yet, and selectDate then fetches them through queryByDay.
                        dayMap[it] = null
                    }
                    // The selected date is re-run so its count reflects the days just marked.
                    if (month == currentMonth) {
                        selectDate(binding.dateText.text.toString())
                    }
                    if (calendarDialog.isShowing) {
                        calendarDialog.findViewById<CalendarView>(R.id.calendar).postInvalidate()
                    }
                    // The loading layout is hidden once, after the first month that loads.
                    if (!isInit) {
                        isInit = true
                        hideLoadingLayout2()
                    }
                    // The month leaves the pending list only after a successful fetch.
                    currentPullList.remove(month)
                }
            }
        }
    }

    private fun appendDayToMonth(yearMonth: String): String {
        // 验证输入是否符合yyyy-MM的格式
        if (!yearMonth.matches(Regex("\\d{4}-\\d{2}"))) {
            // Any input other than yyyy-MM throws here.
            throw IllegalArgumentException("Invalid input format. Expected yyyy-MM.")
        }
        // 拼接"-01"
        return "$yearMonth-01"
    }

    /**
     * plusMonths clamps the day, e.g. "2024-01-31" gives "2024-02-29".
     */
    fun getNextMonthDate(inputDate: String): String {
        // 定义输入的日期格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // 解析输入的日期
        val date = LocalDate.parse(inputDate, formatter)

        // 获取下一个月的日期
        val nextMonth = date.plusMonths(1)

        // 返回新日期的格式化字符串
        return nextMonth.format(formatter)
    }

    val currentPullList = ArrayList<String>()


    @SuppressLint("DefaultLocale")
    private fun selectDate(date: String) {
        //保证同一天不会多次触发事件
        if (currentDay != date && currentDay != null) {
            // This is skipped on the first call, while currentDay is still null. The scroll index
            // starts at the day's last segment.
            lifecycleScope.launch(Dispatchers.IO) {
                if (dayActivityMap.get(date) != null) {
                    sdNoticeDismiss()
                    scrollIndex = dayActivityMap[date]!!.size - 1
                    loadSdSegment(dayActivityMap.get(date),true)
                } else {
                    sdNoticeShow(R.string.no_people_sd, true)
                }
            }
            hideLoadingLayout2()
        }
        lifecycleScope.launch {
            currentDay = date
            binding.dateText.setText(date)
            calendarDialog.findViewById<CalendarView>(R.id.calendar)?.setSelectDate(date)
            if (dayMap.containsKey(date)) {
                dayMap[date].let {
                    if (it == null) {
                        binding.count.setText(getString(R.string.loading))
                        queryByDay(date)
                    } else {
                        val size = it.filter { it.type == TimelineView.SegmentType.ACTIVITY }.size
                        binding.count.setText(String.format(getString(R.string.sd_count_template), size))
                    }
                }
            } else {
                // A date missing from dayMap has no recording bit set, or its month has not loaded
                // yet.
                binding.count.setText(String.format(getString(R.string.sd_count_template), 0))
                sdNoticeShow(R.string.no_people_sd, true)
            }
        }
    }

}
