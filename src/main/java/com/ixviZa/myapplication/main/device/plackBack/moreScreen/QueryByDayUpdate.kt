/*
 * Loads one day's record index through Xp2pTools, maps each record to a timeline segment, caches
 * the list under its date and redraws both timelines from every cached day. Afterwards
 * GlobalFlags.enterLiveMode decides whether the records go to notificationPlay or the timeline
 * auto-scrolls once.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import kotlinx.coroutines.launch

/**
 * 根据信息更新进度条时间轴
 */
suspend fun MoreScreenSdActivity.queryByDayUpdate(
    startTime: Long,
    endTime: Long,
    date: String
) {
    val recordList = Xp2pTools.getRecordIndex(0, startTime, endTime)
    // The date leaves currentPullList even when the fetch returns null.
    currentPullList.remove(date)
    if (recordList != null) {
        saveRecordEvent = recordList
        val segments = ArrayList<TimelineView.Segment>(recordList.size)
        if (recordList.isNotEmpty()) {
            // Every record but the last is kept; the last one is kept only when filterCSEvent
            // accepts the first record's end and the last record's start.
            recordList.forEachIndexed { index, record ->
                if (recordList.isEmpty() || (
                            (filterCSEvent(recordList.first().end_time, recordList.last().start_time)) || (index != recordList.size - 1))
                ) {
                    val type = when (record.type) {
                        0 -> TimelineView.SegmentType.ACTIVITY
                        1 -> TimelineView.SegmentType.NORMAL
                        else -> TimelineView.SegmentType.AOV
                    }
                    // Record times are in seconds, so 1700 becomes 1700000 ms before it is
                    // converted from the device zone GlobalFlags.devTZ.
                    segments.add(
                        TimelineView.Segment(
                            ExtendTools.convertToSystemTimestamp(record.start_time.toLong() * 1000L, GlobalFlags.devTZ),
                            ExtendTools.convertToSystemTimestamp(record.end_time.toLong() * 1000L, GlobalFlags.devTZ),
                            type
                        )
                    )

                }
            }
            storage.apply {
                dayMap[date] = segments
            }
            dialogData = dayMap[date]
            hasRefresh = false
            // Both views show segments from every cached day, not just this date, and null or
            // empty entries are skipped.
            val segments2 = dayMap.values.asSequence().filterNotNull().filter {
                it.isNotEmpty()
            }
            val result = segments2.flatten().toList()
            binding.timeline.setSegments(result)
            binding.timeline.postInvalidate()

            binding.littleTimeline.setSegments(result)

            binding.littleTimeline.postInvalidate()
        }

    }
    if (date == binding.dateText.text) {
        lifecycleScope.launch {
        }
    }
    if (GlobalFlags.enterLiveMode == 1) {
        notificationPlay(recordList)
    }
    if (GlobalFlags.enterLiveMode == 0) {
        if (firstAutoPlay) {
            binding.timeline.scrollToLastSegment(true)
        }
    }
    // The flag is cleared after the first call, so the auto-scroll above happens at most once,
    // even when the list was null or empty.
    firstAutoPlay = false

}
