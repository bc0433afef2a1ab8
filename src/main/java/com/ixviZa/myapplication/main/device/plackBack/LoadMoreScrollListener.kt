/*
 * Loads more SD segments when the list reaches its end: the listener checks the scroll position,
 * then an IO coroutine in the activity's lifecycle scope looks up one day's segments in
 * dayActivityMap and hands them to loadSdSegment.
 */
package com.ixviZa.myapplication.main.device.plackBack

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.TimelineView
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreScrollListener(val activity: SdStorageActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val visibleCount = lm.childCount
        val totalCount = lm.itemCount
        val firstVisibleItem = lm.findFirstVisibleItemPosition()
        // 滑到最底部，加载更多
        if (visibleCount + firstVisibleItem >= totalCount) {
            activity.lifecycleScope.launch(Dispatchers.IO){
                if (GlobalFlags.enterLiveData.isNotEmpty()) {
                    // The day key comes from the saved live data's start value, read as epoch
                    // milliseconds and formatted as yyyy-MM-dd in the system zone.
                    val startL =
                        activity.saveEnterLiveData?.get("start").toString()
                    val currentDay = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(startL.toLong()),
                        ZoneId.systemDefault()
                    )
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    if (activity.dayActivityMap.get(currentDay) != null) {
                        val data = activity.dayActivityMap[currentDay]
                        activity.loadSdSegment(data, false)
                    }
                } else {
                    // Without live data, the activity's currentDay is used as the key.
                    if (activity.currentDay != null) {
                        if (activity.dayActivityMap.get(activity.currentDay) != null) {
                            activity.loadSdSegment(activity.dayActivityMap[activity.currentDay] as ArrayList<TimelineView.Segment>)
                        }
                    }
                }
            }
        }
    }
}
