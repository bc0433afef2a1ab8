package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener, CalendarView.OnSelectorListener,
    TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
    ZoomTextureView.Listener, OfflineBottomSheet.OnSubmitClickListener, MoreScreenCloudItem.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener {

    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    lateinit var sn: String
    lateinit var currentDate: String
    /**
     * 每日的Json
     */
    var dateTimelineMap = HashMap<String, TcCsTimeResponse?>()
    private var currentPullDates = ArrayList<String>()
    private lateinit var currentDayEvent: ArrayList<MoreScreenCloudItem>

    var isLoading = false// 用户触发的事件的加载
    var timelineIndex = 0// 在时间轴中滑动的位置坐标
    private var lazyLoadingNum = 10;// 懒加载数量
    lateinit var adapter: MoreScreenCsAdapter// 日期事件列表的recycleView的Adapter
    private var isExpire = false// 网关是否过期，默认为false（不过期）
    private var eventContext: String? =
        null// 分页获取事件时服务端返回的context，用于获取下一页
    private var csURL: String? = null
    /**
     * The change is posted to lifecycleScope so it runs on the main thread even when called from a
     * background coroutine.
     */
    private fun csNoticeDismiss() {
        lifecycleScope.launch {
            binding.notice.visibility = View.GONE
        }
    }
    suspend fun loadCsView(date: String) {
        // 保存之前的数据
        val lastDate = currentDate
        currentDate = date
        // 已经过期后，停止其他所有action
        if (isExpire) return

        // 检查当前日期是否在有效的时间线中
        if (!dateTimelineMap.containsKey(date)) {
            withContext(Dispatchers.Main) {
                csNoticeShow(R.string.no_cs)
            }
            return
        }
        // 事件Layout的关闭
        csNoticeDismiss()
        // 加载指定日期的事件列表
        if (dateTimelineMap[date] == null)
            loadCsSegment(date, true)
        else
            if (lastDate != date)
                loadCsSegment(currentDate, true)
            else
                loadCsSegment(currentDate, false)
    }

    fun loadCsSegment(date: String = currentDate, clear: Boolean) {
        if (clear) {
            eventContext = null
            timelineIndex = 0
            currentDayEvent.clear()
            csURL = ""
            isLoading = false
        }
        // -10 is set when the server reports no more events, so further pages are skipped until a
        // clear call resets it to 0.
        if (isLoading || timelineIndex == -10) return
        synchronized(currentPullDates) {
            // A fetch only happens for a date that is in the map with a null value. Missing dates
            // and dates that already have data return here.
            if (!dateTimelineMap.containsKey(date) || dateTimelineMap[date] != null) {
                hideLoadingLayout2()
                return
            }
            // The date stays in currentPullDates while its fetch runs, so a second call for the
            // same date returns instead of pulling twice.
            if (!currentPullDates.contains(date)) currentPullDates.add(date)
            else {
                hideLoadingLayout2()
                return
            }
        }
        // This is set before the coroutine starts, so calls made before it finishes return early.
        isLoading = true
        val currentJson = ExtendTools.getCurrentDayTimeJson(date, GlobalFlags.devTZ)
        lifecycleScope.launch {
            val begin = currentJson.get("start").toString().toLong()
            val end = currentJson.get("end").toString().toLong()
            val events = fetchEventsForDay(begin, end, sn)
            if (clear) adapter.update(events) else adapter.addItems(events)
            currentDayEvent.addAll(events)
            currentPullDates.remove(date)
            isLoading = false
        }
    }

    private suspend fun fetchEventsForDay(begin: Long, end: Long, sn: String): List<MoreScreenCloudItem> {
        val events = mutableListOf<MoreScreenCloudItem>()
        val context = eventContext
        var curNum = currentDayEvent.size
        var con: String? = context
        while (true) {
            val response = ApiTools.tcCsEvents(this@DomesticMoreScreenCloudActivity, sn, begin,
                end, con, 20, 0)
            // A null response ends the loop, keeps the events already gathered, and leaves
            // eventContext unchanged.
            if (response == null) break else {
                csURL = response.url
                con = response.context// 获取当前缓存下来的context
                eventContext = con
            }
            for (item in response.events) {
                // Numbering continues from the items already loaded. With 12 items held, the first
                // new one gets 12.
                events.add(MoreScreenCloudItem(curNum, item))
                curNum++
            }
            // A page of at least lazyLoadingNum (10) events ends this batch. Smaller pages keep
            // the loop paging with the saved context.
            if (response.events.size >= lazyLoadingNum) break
            if (response.over) {
                IOTApplication.showToast(2, this@DomesticMoreScreenCloudActivity,
                    getString(R.string.no_more))
                timelineIndex = -10// 标记当天已没有更多事件
                break
            }
        }
        return events
    }

}
