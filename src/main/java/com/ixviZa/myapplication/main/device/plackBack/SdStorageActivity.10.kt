package com.ixviZa.myapplication.main.device.plackBack

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener,
    View.OnClickListener,
    CalendarView.OnSelectorListener,
    TimelineView.Listener,
    TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener, LittleTimelineView.Listener
{
    private var autoLoadLeftMillis: Long = 0L
    private var autoLoadRightMillis: Long = 0L
    lateinit var binding: ActivitySdStorageBinding
    private var controllerShowStateJob: Job? = null
    var currentDay: String? = null
    private lateinit var currentMonth: String
    private var currentOffset: Long = 0L
    var currentSegment: TimelineView.Segment? = null
    private var dayEndMillis: Long = 0L
    private var dayStartMillis: Long = 0L
    private var isBanControl = false
    private var isFullScreen = false
    private var isRecord = false
    var isRenderList = false
    private var loadingVideoJob: Job? = null
    private var playState = 0
    var restartRecord = false
    private var sleepUsePlayState = false
    private lateinit var surface: Surface
    private val coroutineScope = MainScope()
    private var centerMillis = System.currentTimeMillis()
    // This is one day, 86,400,000 ms.
    private val dayTotalMillis: Int = 24 * 60 * 60 * 1000
    var storage: Int? = null
    private var xp2pState: Xp2pTools.State? = null

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            binding.date.id -> {
                showCalendarDialog()
            }

            binding.play.id -> {
                // Taps are ignored while the sleep warning covers the screen.
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                closeLiveSleepWarnScreen()
                if (!ApiTools.isNetworkAvailable(this@SdStorageActivity)) {
                    IOTApplication.showToast(2, this,getString(R.string.net_error))
                    return
                }
                // Restarting plays the current segment from where the timeline cursor sits instead
                // of resuming the player.
                if (restartRecord || isBanControl) {
                    currentOffset = 0L
                    currentSegment?.let {
                        val segment = it
                        val isOrdinaryStorage = storage == 0
                        if (isOrdinaryStorage) {
                            // A cursor before the segment moves to the segment start and plays
                            // from offset 0.
                            if (segment.start > centerMillis) {
                                centerMillis = segment.start
                            } else if (segment.start < centerMillis) {
                                // A cursor inside the segment becomes the offset. For example, a
                                // start of 1,000,000 and a cursor of 1,030,000 give 30,000 ms.
                                currentOffset = centerMillis - segment.start
                            }
                        }
                        startPlay(segment, true)
                    }
                } else {
                    sleepUsePlayState = false
                    play()
                }
            }

            binding.record.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                if (isBanControl) {
                    runOnUiThread { IOTApplication.showToast(2, this,getString(R.string.require_play_operation)) }
                    return
                }
                if (isRecord) {
                    stopRecord()
                } else {
                    startRecord()
                }
            }

            binding.screenshot.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                screenshot()
            }

            binding.fullscreen.id -> {
                if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) {
                    //屏幕熄屏
                    return
                }
                if (!isFullScreen) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
            }

            binding.notice.id -> {}
        }
    }


    //--------- onSelectorListener
    override fun onMonthSelect(year: Int, month: Int) {
        // Month is zero-padded, so month 3 gives "-03".
        val date = String.format("%04d-%02d", year, month)
        currentMonth = date
        queryByMonth(currentMonth)
    }

    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
        val date = String.format("%04d-%02d-%02d", year, month, dayOfMonth)
        isRenderList = false
        queryByDay(date)
    }

    private fun autoLoadDay(leftEnd: Long, rightStart: Long) {
        // Crossing either loaded edge widens that side by one day. A day is queried only when the
        // edge's formatted timestamp equals currentDay.
        if (leftEnd < autoLoadLeftMillis) {
            autoLoadLeftMillis -= dayTotalMillis
            val searchLeftDate = ExtendTools.formatTimestamp(leftEnd)
            if (searchLeftDate == currentDay) {
                queryByDay(ExtendTools.format(leftEnd, "yyyy-MM-dd"))
            }
        }

        if (rightStart > autoLoadRightMillis) {
            autoLoadRightMillis += dayTotalMillis
            if (ExtendTools.formatTimestamp(rightStart) == currentDay) {
                queryByDay(ExtendTools.format(rightStart, "yyyy-MM-dd"))
            }
        }
    }

    // Holding the timeline keeps the controller from being hidden by a pending job.
    override fun onPress(x: Float, y: Float) {
        controllerShowStateJob?.cancel()
    }

    override fun onRelease(x: Float, y: Float) {
        changeControllerShowState(true)
    }

    override fun onScroll(leftMillis: Long, centerMillis: Long, rightMillis: Long) {
        // Cancelling the pending load first means only the latest cursor position starts loading
        // video.
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        isRenderList = true
        this.centerMillis = centerMillis
        // The day window moves by exactly one day per scroll event, and the calendar selection
        // follows the cursor's date.
        if (centerMillis < dayStartMillis || centerMillis > dayEndMillis) {
            if (centerMillis < dayStartMillis) {
                dayStartMillis -= dayTotalMillis
                dayEndMillis -= dayTotalMillis
            } else {
                dayStartMillis += dayTotalMillis
                dayEndMillis += dayTotalMillis
            }
            selectDate(ExtendTools.format(centerMillis, "yyyy-MM-dd"))
        }
        autoLoadDay(leftMillis, rightMillis)
    }

    override fun onScale(leftMillis: Long, rightMillis: Long) {
        autoLoadDay(leftMillis, rightMillis)
    }


    override fun onLittleScrolled(centerMillis: Long, segment: TimelineView.Segment) {
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        controlLoadingVideo(centerMillis, segment)
    }

    override fun onScrolled(centerMillis: Long, segment: TimelineView.Segment) {
        loadingVideoJob?.cancel()
        controllerShowStateJob?.cancel()
        controlLoadingVideo(centerMillis, segment)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The lateinit surface must be set here before onPrepared runs for ordinary storage, or
        // reading it throws.
        this.surface = Surface(surface)
    }


    /**
     * IMediaPlayer.OnCompletionListener
     *
     */
    override fun onCompletion(mp: IMediaPlayer?) {
        playState = 5
        currentSegment?.let {
            val isOrdinaryStorage = storage == 0
            // Only ordinary storage chains into the next segment. Other storage types stop at the
            // end.
            if (!isOrdinaryStorage) {
                updatePlayUI(3)
                return@let
            }
            // The next segment is looked up at this segment's end on whichever timeline is
            // visible.
            val nextSegment =
                if (binding.littleTimeline.visibility == View.GONE) binding.timeline.findSegment(it.end) else binding.littleTimeline.findSegment(
                    it.end
                )
            // Continuing playback restarts from the next segment's start with no offset.
            if (nextSegment != null) {
                centerMillis = nextSegment.start
                currentOffset = 0L
                currentSegment = nextSegment
                startPlay(nextSegment, false)
            } else {
                updatePlayUI(3)
            }
        }
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        updatePlayUI(1)
        if (storage == 0) {
            // Only ordinary storage (storage 0) attaches the surface here. Offsets of one second
            // or less start from the segment head without a seek.
            if (currentOffset > 1000) {
                // Seek to the saved offset inside the segment before attaching the surface
                lifecycleScope.launch(Dispatchers.IO) {
                    // The seek lands one second before the saved offset. For example, an offset of
                    // 5000 ms seeks to 4000 ms.
                    Xp2pTools.playbackSeekTo(0, currentOffset - 1000)
                    delay(500)
                    IJKPlayerHelper.setSurface(surface)
                }
            }else{
                IJKPlayerHelper.setSurface(surface)
            }
        }
        // This is set right away, so it can be 2 while the IO job is still seeking and before the
        // surface is attached.
        playState = 2
    }

    override fun onStateChanged(state: Xp2pTools.State) {
        xp2pState = state
        when (state) {
            Xp2pTools.State.STREAM_END -> {
                playState = 5
            }

            Xp2pTools.State.DISCONNECT -> {
                IOTApplication.showToast(2, this, R.string.play_error)
                playState = 5
                updatePlayUI(4)
                hideLoadingLayout2()
            }

            else -> {}
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onItemClick(item: SdItem, view: View, btnType: String) {
        when (btnType) {
            "typeBox" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "timeText" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "playText" -> {
                clickEventPlay(item.sdTime.start, item.sdTime.end)
            }

            "downLoad" -> {
                // When playState is 2, play() runs with sleepUsePlayState cleared before the
                // download work starts.
                if (playState == 2) {
                    sleepUsePlayState = false
                    play()
                }
                coroutineScope.launch {
                    // An empty result means no permission is missing. Otherwise a request is made
                    // with code 1008 and nothing is downloaded.
                    val isGranted = checkFilePermission().isEmpty()
                    if (!isGranted) {
                        ExtendTools.comFirstShowRequestPermissions(
                            this@SdStorageActivity, this@SdStorageActivity,
                            1008
                        )
                        return@launch
                    }
                    // Storage values other than 0 or 1 download nothing.
                    when (storage) {
                        1 -> {
                            loadDownPrivateStorageFile(item.sdTime.start, item.sdTime.end)
                        }

                        0 -> {
                            loadDownOrdinaryStorageFile(item.sdTime.start, item.sdTime.end)
                        }
                    }
                }
            }
        }
    }
}
