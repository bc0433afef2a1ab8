package com.ixviZa.myapplication.main.device.plackBack

import android.app.Dialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.myview.TimelineView.Segment
import com.ixviZa.myapplication.common.myview.TimelineView.SegmentType
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener, LittleTimelineView.Listener {
    lateinit var calendarDialog: Dialog
    lateinit var binding: ActivitySdStorageBinding
    private var centerMillis = System.currentTimeMillis()
    var currentDay: String? = null
    /**
     * 86,400,000 fits in an Int.
     */
    private val dayTotalMillis = 24 * 60 * 60 * 1000
    val dayMap = TreeMap<String, ArrayList<Segment>>()

    var isRenderList = false

    private var dayStartMillis = 0L
    private var dayEndMillis = 0L

    private var autoLoadLeftMillis = 0L
    private var autoLoadRightMillis = 0L

    private fun getDifferenceTime(sn: String) {
        lifecycleScope.launch {
            val result = CameraTools.GetSysConfigs(this@SdStorageActivity, sn)
            // 取不到设备配置时使用本地保存的时区
            val deviceTz = if (result != null) result.tz
            else DeviceListSharedPreferenceHelper.loadDeviceTZ(this@SdStorageActivity, sn)
            // Throws NullPointerException inside the coroutine when neither the device config nor
            // the saved value gives a zone.
            GlobalFlags.devTZ = deviceTz!!
            ExtendTools.getTimeZone(deviceTz)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (GlobalFlags.enterLiveMode == 1) {
                    redirectToTargetActivity()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initCalendarDialog() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                prepareCalendarDialog(this@SdStorageActivity)
            }
        }
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
        calendarDialog.setContentView(inflate)
        // Only the cancel and ok buttons close the dialog. Cancel also sets isRenderList.
        calendarDialog.setCancelable(false)
        val calendarView: CalendarView = inflate.findViewById(R.id.calendar)
        calendarView.setOnSelectorListener(this)
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener {
            calendarDialog.dismiss()
            isRenderList = true
        }
        inflate.findViewById<TextView>(R.id.ok).setOnClickListener {
            calendarDialog.dismiss()
            val selectDate = calendarView.getSelectDate()
            //选择的日期和当前日期一致就不做处理了
            if (selectDate == currentDay) return@setOnClickListener
            //获取当天的时间段记录
            lifecycleScope.launch(Dispatchers.IO) { loadDayData(selectDate) }
            //同一天了也不做处理(上面一个处理了)
            if (binding.dateText.text == selectDate) return@setOnClickListener
            // Playback stops before the date and timeline switch to the new day.
            stopPlay()
            binding.dateText.text = selectDate
            currentDay = selectDate
            val segments = dayMap[selectDate]
            // A missing or empty day is reported, but the count still resets to 0 and the timeline
            // still moves.
            val size = segments?.size ?: 0
            if (size == 0)
                IOTApplication.showToast(2, this, R.string.no_local)
            // Only ACTIVITY segments are counted; other segment types are left out of the shown
            // count.
            var activityCount = 0
            segments?.forEach {
                if (it.type == SegmentType.ACTIVITY) activityCount++
            }
            binding.count.text = String.format(
                getString(R.string.sd_count_template), activityCount
            )
            lifecycleScope.launch(Dispatchers.Main) { updateDayCount(activityCount) }

            dayStartMillis = ExtendTools.getCurrentDayTimeJson(selectDate,GlobalFlags.devTZ)
                .get("start").toString().toLong()

            // Keeps the time of day of the previous center on the newly selected day. "start" is
            // scaled by 1000, so it is taken as seconds. The result is capped at now so the
            // timeline never centers in the future. Example: start 1,700,000,000 and an old center
            // at 14:30:00 give 1,700,000,000,000 + 52,200,000.
            centerMillis = (dayStartMillis.toLong() * 1000 + getStartOfDayMillis(
                centerMillis
            )).coerceAtMost(System.currentTimeMillis())

            dayEndMillis = dayStartMillis.toLong() + dayTotalMillis
            // Auto-load bounds restart from the selected day's edges.
            autoLoadLeftMillis = dayStartMillis.toLong()
            autoLoadRightMillis = dayEndMillis.toLong()
            binding.timeline.setCenterTime(centerMillis)
            binding.littleTimeline.setCenterTime(centerMillis)
        }
    }

    //获取时间戳在当天已经过去的毫秒数
    private fun getStartOfDayMillis(timestamp: Long): Long {
        val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        // Uses wall-clock fields in the system zone, not GlobalFlags.devTZ, and drops
        // milliseconds. For example, 14:30:05.750 gives 52,205,000.
        val secondsOfDay = time.hour * 3600 + time.minute * 60 + time.second
        return secondsOfDay * 1000L
    }

    /**
     * Runs on the lifecycle scope, so it is dropped once the activity is destroyed.
     */
    private fun showLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.VISIBLE
        }
    }

    fun hideLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.GONE
        }
    }
}
