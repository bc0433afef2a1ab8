package com.ixviZa.myapplication.main.device.plackBack

import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(),
    SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener,
    TimelineView.Listener,
    TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener,
    LittleTimelineView.Listener {

    private var beforeCurrentDay: String? = null

    private lateinit var binding: ActivitySdStorageBinding

    private var currentDay: String? = null
    private var currentOffset: Long = 0L
    private var isBanControl: Boolean = false
    private var isFullScreen: Boolean = false
    private var isRenderList: Boolean = false
    private var playState: Int = 0
    private var progressTime: Long = 0L
    private var seekBarJob: Job? = null

    private var starterJob: Job? = null
    private var wakeupJob: Job? = null

    private var centerMillis: Long = System.currentTimeMillis()
    private val dayMap = TreeMap<String, ArrayList<TimelineView.Segment>>()
    private var newSn: String? = null

    private fun stopWakeupProcess() {

        // 1. 启动协程处理耗时/异步操作
        CoroutineScope(Dispatchers.IO).launch {

            // ① 停止功耗唤醒
            wakeupJob?.cancel()
            // Waiting here lets the wakeup job finish cancelling before the service is stopped and
            // the device is told to go to standby.
            wakeupJob?.join()

            // 取消启动任务
            starterJob?.cancel()
            // Cleared so a cancelled job is not kept as if it were still running.
            starterJob = null

            // ② 关闭久息警告页面
            closeLiveSleepWarnScreen()

            // ④ 停止XP2P服务
            Xp2pTools.stopService()

            // ⑤ 通知设备恢复待机状态
            CameraTools.useStandby(this@SdStorageActivity, newSn, false)
        }
    }

    private fun initSeekBarJob() {
        // The loop lives in lifecycleScope, so it stops with the activity, and it ticks every 500
        // ms.
        seekBarJob = lifecycleScope.launch {
            while (isActive) {
                delay(500L)

                if (!isActive) break

                // 仅在播放中时更新进度
                if (playState != 2) continue

                // Progress is an offset from centerMillis; if there is none, the center itself is
                // used. For example, center 1,000,000 and progress 30,000 give 1,030,000, and
                // currentOffset is then subtracted.
                val playbackMillis =
                    Xp2pTools.playbackProgress()?.plus(centerMillis) ?: centerMillis

                progressTime = playbackMillis - currentOffset

                //时间轴
                updateActivityListUI(progressTime)
                binding.timeline.setCenterTime(progressTime)
                binding.littleTimeline.setCenterTime(progressTime)

                //当日期变更，更新活动列表
                if (beforeCurrentDay != currentDay) {
                    val segList = dayMap[currentDay]

                    val activitySeg = segList
                        ?.filter { it.type == TimelineView.SegmentType.ACTIVITY }

                    if (activitySeg == null) {
                        println("No data found for the date: $currentDay")
                        // With no segments for the day, nothing is rendered on this tick.
                        continue
                    }
                    if (isRenderList) {
                        // The list is built on the IO dispatcher so the timeline updates on the
                        // main thread are not held up.
                        lifecycleScope.launch(Dispatchers.IO) {
                            renderActivityList(
                                activitySeg,
                                this@SdStorageActivity
                            )
                        }
                    }

                }

            }
        }
    }

    private fun updatePlayUI(state: Int) {
        lifecycleScope.launch {
            updatePlayUIState(state, this@SdStorageActivity)
        }
    }

    private fun showControl() {
        isBanControl = false
    }


    private fun hideRecordAndScreenshot() {
        isBanControl = true
    }


    private var controllerShowStateJob: Job? = null

    /**
     * A tap hides a visible box unless force is set; otherwise it shows the box for 5 s, and each
     * call restarts that timer.
     */
    private fun changeControllerShowState(force: Boolean) {
        if (!isFullScreen) return

        controllerShowStateJob?.cancel()
        controllerShowStateJob = lifecycleScope.launch(Dispatchers.Main) {
            if (binding.littleTimelineBox.visibility == View.VISIBLE && !force) {
                binding.littleTimelineBox.visibility = View.GONE
                return@launch
            }
            binding.littleTimelineBox.visibility = View.VISIBLE
            delay(5000)
            binding.littleTimelineBox.visibility = View.GONE
        }
    }
}
