/*
 * Loads one day's playback records through Xp2pTools.getRecordIndex, turns them into timeline
 * segments and merges them into the activity's per-date state. Each record becomes a segment with
 * millisecond times converted using GlobalFlags.devTZ, and the segments land in dayMap and
 * dayActivityMap under the date key. Both timelines are then redrawn from every loaded day.
 * Finally the loader refreshes the event count, passes the raw records on in live mode and starts
 * the first segment-list load.
 */
package com.ixviZa.myapplication.main.device.plackBack

import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.common.xp2p.models.Record
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueryByDayLoader(private val start: Long, private val end: Long, private val activity: SdStorageActivity, private val date: String) {

    suspend operator fun invoke() {
        val dayRecord: Array<Record>? = Xp2pTools.getRecordIndex(0, start, end)
        // The date leaves currentPullList before the null check, so it is removed even when the
        // query returns null.
        activity.currentPullList.remove(date)
        if (dayRecord != null) {
            // saveRecordEvent keeps the full array, including a last record that filterCSEvent may
            // keep off the timeline.
            activity.saveRecordEvent = dayRecord

            val list = ArrayList<TimelineView.Segment>(dayRecord.size)
            // With records present, the last one is only kept if it passes filterCSEvent
            val keepLastRecord = if (dayRecord.isNotEmpty())
                activity.filterCSEvent(dayRecord.last().end_time) else true
            // With an empty array, dayMap is not touched, so any earlier entry for this date stays
            // as it was.
            if (dayRecord.isNotEmpty()) {
                dayRecord.forEachIndexed { index, it ->
                    if (keepLastRecord || index != dayRecord.size - 1) {
                        var type = TimelineView.SegmentType.AOV
                        // Type 0 maps to ACTIVITY, 1 to NORMAL, and any other value keeps AOV.
                        when (it.type) {
                            0 -> type = TimelineView.SegmentType.ACTIVITY
                            1 -> type = TimelineView.SegmentType.NORMAL
                        }

                        // Record times are in seconds, and multiplying by 1000 gives milliseconds
                        // before the time-zone conversion.
                        var startTime =
                            ExtendTools.convertToSystemTimestamp(
                                (it.start_time.toLong() * 1000),
                                GlobalFlags.devTZ
                            )
                        var endTime =
                            ExtendTools.convertToSystemTimestamp(
                                (it.end_time.toLong() * 1000),
                                GlobalFlags.devTZ
                            )
                        list.add(TimelineView.Segment(startTime, endTime, type))
                    }
                }
                // When storage is 0, a last segment that ends before it starts is treated as
                // crossing midnight: with start 23:50 and end 00:10, 86,400,000 ms are added so
                // the end falls at 00:10 the next day.
                if (activity.storage == 0) {
                    if (list.size > 0) {
                        val lastEvent = list.last()
                        if (lastEvent.start > lastEvent.end) {
                            lastEvent.end += 86400 * 1000
                        }
                    }
                }


                // 将数据放入dayMap
                activity.dayMap[date] = list
                // 在这里将数据放入dayActivityMap
                activity.dayActivityMap[date] = ArrayList(list.filter { it.type == TimelineView.SegmentType.ACTIVITY })
                // Segments of all loaded dates are flattened together, so each call redraws the
                // timelines with every day, not just this one.
                val allSegments = activity.dayMap.values.filterNotNull().filter { it.isNotEmpty() }.flatten()
                activity.binding.timeline.setSegments(allSegments)
                activity.binding.timeline.postInvalidate()
                activity.binding.littleTimeline.setSegments(allSegments)
                activity.binding.littleTimeline.postInvalidate()

            }
        }
        // The count is only refreshed when this date is the one shown in dateText.
        if (date == activity.binding.dateText.text) {
            activity.lifecycleScope.launch {
                val personcount: Int
                // A missing entry gives a null size, which is not 0, and the count then falls back
                // to 0 through the elvis operator.
                if (activity.dayMap[date]?.size == 0) {
                    personcount = 0
                } else {
                    personcount = activity.dayMap[date]?.count { it.type == TimelineView.SegmentType.ACTIVITY } ?: 0
                }
                val strFormat = activity.getString(R.string.sd_count_template)
                activity.binding.count.text = String.format(strFormat, personcount)
            }
        }
        if (GlobalFlags.enterLiveMode == 1) {
            //这里是将事件的列表传入，以供推送携带数据时使用。 dayRecord = 原始数据的item表。
            activity.notificationPlay(dayRecord)
        }
        val dayMapper = activity.dayMap[date] // 获取数据并增加一个null检查

// 检查是否找到了数据
        if (dayMapper != null) {
            val dayActivityMapper = dayMapper.filter { it.type == TimelineView.SegmentType.ACTIVITY }

            // firstLoad is cleared before the launch, so only the first loader to reach this point
            // starts the list load. scrollIndex becomes -1 when there are no activity segments.
            if (activity.isRenderList && activity.firstLoad) {
                activity.firstLoad = false

                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.sdNoticeDismiss()
                    activity.scrollIndex = dayActivityMapper.size - 1
                    activity.loadSdSegment(ArrayList(dayActivityMapper), true)
                }
            }
        } else {
            println("No data found for the date: $date") // 如果没有找到数据，输出提示信息
        }
    }
}
