package com.ixviZa.myapplication.main.device.plackBack

import android.app.Dialog
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.myview.TimelineView.Segment
import com.ixviZa.myapplication.common.myview.TimelineView.SegmentType
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.common.xp2p.models.Record
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.TreeMap

class SdStorageActivity :
    AppCompatActivity(),
    SdItem.OnItemClickListener,
    View.OnClickListener,
    CalendarView.OnSelectorListener,
    TimelineView.Listener,
    TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener,
    LittleTimelineView.Listener {

    private lateinit var binding: ActivitySdStorageBinding

    /**
     * Sorted by day key. A key with a null value marks a day that is known but not yet pulled.
     */
    private val dayMap = TreeMap<String, ArrayList<Segment>>()

    private val currentPullList = ArrayList<String>()

    private var currentDay: String? = null

    private var saveScrolledTime: Long? = null

    private lateinit var calendarDialog: Dialog
    private var saveScrolledSegment: Segment? = null

    private var isRenderList = false

    private var scrollIndex = 0

    private var saveEnterLiveData: JSONObject? = null

    private var dayActivityMap = TreeMap<String, ArrayList<Segment>>()

    private fun queryByDay(date: String) {
        // A known day without data that is not being pulled yet: fetch it for the day's time range
        if (dayMap.containsKey(date) && dayMap[date] == null && !currentPullList.contains(date)) {
            // Marked before the IO launch so a repeated call for the same day starts no second
            // pull while the first is still running.
            currentPullList.add(date)
            val time = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
            val start = time["start"].toString().toLong()
            val end = time["end"].toString().toLong()
            lifecycleScope.launch(Dispatchers.IO) {
                queryByDayRange(start, end, this@SdStorageActivity, date)
            }
        } else {
            if (dayMap[date] != null) {
                if (isRenderList) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (dayActivityMap[date] != null) {
                            sdNoticeDismiss()
                            // Points at the last entry of the day's activity list.
                            scrollIndex = dayActivityMap[date]!!.size - 1
                            loadSdSegment(dayActivityMap[date], true, false)
                        } else {
                            sdNoticeShow(R.string.no_people_sd, true)
                        }
                    }
                }
            } else {
                // A day with no data shows the non-empty segments of every pulled day, and the
                // count reads 0.
                binding.timeline.clearAllSegments()
                binding.littleTimeline.clearAllSegments()
                val allActivities =
                    dayMap.values.filterNotNull().filter { it.isNotEmpty() }.flatten()
                binding.timeline.setSegments(allActivities)
                binding.littleTimeline.setSegments(allActivities)
                binding.count.text = String.format(getString(R.string.sd_count_template), 0)
            }
        }
    }

    internal fun filterCSEvent(lastTime: String): Boolean {
        // lastTime is in seconds. For example, "1700000000" becomes 1700000000000 ms before
        // formatting. It matches only when the formatted day equals currentDay, so a null
        // currentDay never matches.
        val s = ExtendTools.formatTimestamp(lastTime.toLong() * 1000)
        return currentDay == s
    }

    internal fun notificationPlay(records: Array<Record>?) {
        val filter = records?.filter { record ->
            val startTime = record.start_time
            val endTime = record.end_time
            val string = saveEnterLiveData?.getString("start").toString()
            // Bounds are inclusive, so a start equal to a record's start or end time counts as
            // inside.
            string >= startTime && string <= endTime
        }
        if (filter != null) {
            if (filter.isNotEmpty()) {
                // Built from all records, not only the matching ones, with seconds scaled to
                // milliseconds.
                val eventList = ArrayList<Segment>(records.size)
                if (records.isNotEmpty()) {
                    for (index in records.indices) {
                        eventList.add(
                            Segment(
                                records[index].start_time.toLong() * 1000,
                                records[index].end_time.toLong() * 1000,
                                SegmentType.ACTIVITY
                            )
                        )
                    }
                }
                if (saveEnterLiveData?.getString("start") != null) {
                    val findSegmentIndex =
                        findSegmentIndex(eventList, saveEnterLiveData?.getString("start")!!.toLong())!!
                    clickEventPlay(
                        eventList[findSegmentIndex].start, eventList[findSegmentIndex].end
                    )
                }
            } else {
                // Posted to the UI thread because this method may be called from a background
                // callback.
                runOnUiThread {
                    binding.loadingLayout.visibility = View.GONE
                    binding.noneRecordLayout.visibility = View.VISIBLE
                    // Restores the last scroll position on both timelines after the empty-state
                    // layout is shown.
                    saveScrolledTime?.let { onScrolled(it, saveScrolledSegment) }
                    saveScrolledTime?.let { onLittleScrolled(it, saveScrolledSegment) }
                }
            }
        } else {
            runOnUiThread {
                binding.loadingLayout.visibility = View.GONE
                binding.noneRecordLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun clickEventPlay(startTime: Long, endTime: Long) {
        // Current playback and recording are stopped and the view reset before the new range is
        // requested.
        updatePlayUI(0)
        stopRecord()
        binding.textureView.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            playClickedEvent(startTime, endTime, this@SdStorageActivity)
        }
    }

    /**
     * 显示日历弹窗
     */
    private fun showCalendarDialog() {
        calendarDialog.findViewById<CalendarView>(R.id.calendar).apply {
            // Every known day key gets a marker, including days not yet pulled.
            setRedPointDate(dayMap.keys)
        }
        calendarDialog.show()
    }

}
