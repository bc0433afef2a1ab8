/*
 * Fetches one day's recording index, converts the records to timeline segments in the device time
 * zone, caches them in dayMap and refreshes the timelines on the main thread. Prefetch calls only
 * fill the cache, while other calls also show toasts, set dialogData and may start notification
 * playback or the first scroll to the newest segment.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MoreScreenSdActivity.queryDaySegments(startTime: Long, endTime: Long, date: String, isFromPrefetch: Boolean) {
    val list = Xp2pTools.getRecordIndex(0, startTime, endTime, 20 * 1000L)
    // The date is removed whatever the result, including a null list.
    currentPullList.remove(date)
    if (list == null && !isFromPrefetch) {
        LogUtil.w(tag, "查询当天录像失败 date=$date")
        IOTApplication.showToast(2, this@queryDaySegments, getString(R.string.data_error))
    }
    if (list != null) {
        saveRecordEvent = list
        val segments = ArrayList<TimelineView.Segment>(list.size)
        // With no config, storage mode 1 is used.
        val storage = configs?.cameraConfig?.storage ?: 1
        if (list.isNotEmpty()) {
            val dayEndMillis = endTime
            list.forEachIndexed { index, record ->
                val boolean =
                    when {
                        // Only the last record is checked: with storage 1 it is dropped when it
                        // starts after endTime, e.g. endTime 1000 and start 1005 skip it.
                        index == list.size - 1 && record.start_time.toLong() > dayEndMillis && storage == 1 -> 1

                        // With storage 0 it is dropped only when it starts more than 86400 past
                        // endTime.
                        index == list.size - 1 && record.start_time.toLong() - dayEndMillis > 60 * 60 * 24L && storage == 0 -> 1

                        // Code 2 is a last record starting after its end by under a day; its end
                        // moves forward 86400, so start 86000 and end 400 give end 86800.
                        index == list.size - 1 && record.start_time.toLong() - record.end_time.toLong() > 0 && record.start_time.toLong() - record.end_time.toLong() < 60 * 60 * 24L && storage == 0 -> 2
                        else -> 0
                    }
                if (boolean == 1) {
                    // 跳过
                    return@forEachIndexed
                }

                val segment = TimelineView.Segment(
                    start = ExtendTools.convertToSystemTimestamp(record.start_time.toLong() * 1000, GlobalFlags.devTZ),
                    end = ExtendTools.convertToSystemTimestamp((if (boolean == 2) record.end_time.toLong() + 60 * 60 * 24 else record.end_time.toLong()) * 1000, GlobalFlags.devTZ),
                    type = when (record.type) {
                        0 -> TimelineView.SegmentType.ACTIVITY
                        2 -> TimelineView.SegmentType.AOV
                        else -> TimelineView.SegmentType.NORMAL
                    }
                )
                segments.add(segment)
            }
            // 存储到 dayMap 对应日期
            dayMap[date] = segments
            if (!isFromPrefetch) {
                dialogData = segments
                hasRefresh = false
            }

            // Runs only for a non-empty list; an empty one is cached without a timeline refresh.
            withContext(Dispatchers.Main) { applyDaySegments(isFromPrefetch, date) }
        } else {
            // 没有数据也缓存空列表
            dayMap[date] = segments
        }
        // This also fires when every record was skipped.
        if (segments.isEmpty() && !isFromPrefetch) {
            IOTApplication.showToast(2, this@queryDaySegments, getString(R.string.no_local))

        }
    }
    if (GlobalFlags.enterLiveMode == 1 && !isFromPrefetch) {
        notificationPlay(list)
    }
    if (GlobalFlags.enterLiveMode == 0 && firstAutoPlay && !isFromPrefetch) {
        // currentDay switches to the date of the newest merged segment before the scroll.
        allSegmentList.maxByOrNull { it.start }?.let { last -> currentDay = ExtendTools.format(last.start, "yyyy-MM-dd") }
        withContext(Dispatchers.Main) { scrollTimelineToLast() }
    }
    // Cleared on every call, so a prefetch that finishes first also cancels the auto-scroll.
    firstAutoPlay = false
}
