package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.app.Activity
import android.content.res.Resources
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.SysPermissionTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, MoreScreenCloudItem.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener, ZoomTextureView.Listener,
    OfflineBottomSheet.OnSubmitClickListener {

    lateinit var binding: ActivityDomesticMoreScreenCloudBinding

    private var isFullScreen = false

    private var currentChannel = 1

    private var playerHandelArray = arrayListOf<Int>()

    private var playState = 0

    private var isRecord = false


    private var recordPair1: Pair<String, String>? = null

    private var recordPair2: Pair<String, String>? = null

    private var recordJob: Job? = null

    private fun switchScreen() {
        showControl()

        // The colour is set right away, but the new constraints take effect only on a later frame
        // through post.
        val cons = binding.moreScreenCloudRoot
        val constraintSet = ConstraintSet().apply { clone(cons) }
        //就百分比進行調整
        val percent =
            if (isFullScreen) 0.5f else 2f

        val view = binding.videoLayout2
        val widthDp = view.width
        val heightDp = view.height

        // Before the first layout pass the view reports zero size, so nothing changes then, not
        // even the background color.
        if (widthDp > 0 && heightDp > 0) {

            // Sizes here are pixels. Entering full screen halves the current size, so a 1080x608
            // view becomes a 540x304 inset. Leaving full screen doubles it, but that branch sizes
            // the view by its 16:9 ratio instead.
            val newWidth = (widthDp * percent).toInt()
            val newHeight = (heightDp * percent).toInt()

            val colorId: Int

            if (isFullScreen) {
                colorId = R.color.black

                //處理view自身參數
                constraintSet.constrainWidth(R.id.video_layout2, newWidth)
                constraintSet.constrainHeight(R.id.video_layout2, newHeight)
                // START is cleared so that only TOP and END anchor the inset, which has fixed 50
                // px margins.
                constraintSet.clear(R.id.video_layout2, ConstraintSet.START)
                //處理View靠右上
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    50
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    50
                )

                //輔助: 旋转=====================
                val metrics = Resources.getSystem().displayMetrics
                val phoneHeight = metrics.heightPixels
                val phoneWidth = metrics.widthPixels

                // video_layout takes the screen height as its width and the screen width as its
                // height, which is swapped compared with texture_view below.
                constraintSet.constrainWidth(R.id.video_layout, phoneHeight)
                constraintSet.constrainHeight(R.id.video_layout, phoneWidth)
                constraintSet.constrainWidth(R.id.texture_view, phoneWidth)
                constraintSet.constrainHeight(R.id.texture_view, phoneHeight)

                // id1 must be re-anchored because video_layout2 no longer sits under video_layout.
                constraintSet.connect(
                    R.id.id1, ConstraintSet.TOP, R.id.video_layout, ConstraintSet.BOTTOM
                )

            } else {
                colorId = R.color.white

                constraintSet.constrainWidth(R.id.video_layout2, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.video_layout2, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainWidth(R.id.video_layout, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.video_layout, ConstraintSet.MATCH_CONSTRAINT)


                // With both sizes set to MATCH_CONSTRAINT, the height comes from this ratio and
                // the width spanned by START and END.
                constraintSet.setDimensionRatio(R.id.video_layout2, "16:9")


                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.TOP,
                    R.id.video_layout,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.START,
                    R.id.video_layout,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    R.id.video_layout2,
                    ConstraintSet.END,
                    R.id.video_layout,
                    ConstraintSet.END,
                    0
                )
                constraintSet.connect(
                    R.id.id1,
                    ConstraintSet.TOP,
                    R.id.video_layout2,
                    ConstraintSet.BOTTOM,
                    0
                )

            }

            // 應用顏色
            cons.setBackgroundColor(ContextCompat.getColor(this, colorId))
            // 應用變更
            cons.post { constraintSet.applyTo(cons) }
        }
    }

    /**
     * 隱藏系統列
     * @param activity Activity
     */
    fun hideSystemBars(activity: Activity) {
        // 启用 edge-to-edge 模式
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        // 获取 Window 对应的 Insets Controller
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // 隐藏状态栏和导航栏
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // 设置系统栏的粘性模式，允许用户通过滑动屏幕边缘重新显示它们
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 顯示系統列
     * @param activity Activity
     */
    fun showSystemBars(activity: Activity) {
        // 获取 Window 对应的 Insets Controller
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // 显示状态栏和导航栏
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * This only changes the view when currentChannel is 2. For any other channel both views keep
     * their state.
     */
    private fun showControl() {
        if (isFullScreen) {
            if (currentChannel == 2) {
                binding.littleTimelineBox.visibility = View.VISIBLE
                binding.controllerLayout2.visibility = View.GONE
            }
        } else {
            if (currentChannel == 2) {
                binding.littleTimelineBox.visibility = View.GONE
                binding.controllerLayout2.visibility = View.VISIBLE
            }
        }
    }

    private fun controlPlayBtn() {
        if (isFullScreen) {
            binding.play.visibility = View.GONE
            binding.play1.visibility = View.VISIBLE
        } else {
            // Without braces only play1 depends on the channel; play is shown in every case.
            if (currentChannel == 2)
                binding.play1.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
        }
    }

    //雙屏禁止拖曳
    private fun banDrag() {
        binding.textureView2.setEnableZoomAndDrag(false)
        binding.textureView.setEnableZoomAndDrag(false)
    }

    private fun startRecord() {
        lifecycleScope.launch {
            // If permission is missing, the request is made and nothing is recorded in this call.
            if (SysPermissionTools.checkFilePermission(this@DomesticMoreScreenCloudActivity)) {
                openRecord()
            } else {
                ExtendTools.comFirstShowRequestPermissions(
                    this@DomesticMoreScreenCloudActivity,
                    this@DomesticMoreScreenCloudActivity, 1008
                )
            }
        }
    }

    private fun openRecord() {
        // Recording needs playState 2. isRecord is set first so a second tap cannot start another
        // recording.
        if (!isRecord && playState == 2) {
            isRecord = true

            // The file path is first, then a separator, then second, so first is the folder and
            // second the file name.
            recordPair1 = ExtendTools.createRecordPair()

            // Index 0 is the first screen's handle. On channel 2, index 1 must also exist.
            IJKPlayerHelper02.startRecord(
                playerHandelArray[0],
                "${recordPair1?.first}${File.separator}${recordPair1?.second}"
            )

            binding.record.setImageResource(R.drawable.stop_record)
            binding.recordTime.text = getString(R.string.default_text)
            binding.recordTime.visibility = View.VISIBLE

            if (currentChannel == 2) {
                recordPair2 = ExtendTools.createRecordPair()
                IJKPlayerHelper02.startRecord(
                    playerHandelArray[1],
                    "${recordPair2?.first}${File.separator}${recordPair2?.second}"
                )
                binding.record2.setImageResource(R.drawable.stop_record)
            }

            recordJob = lifecycleScope.launch {
                // The first tick comes at 0.5 s and shows 1, then it goes up by one every second
                // until recordJob is cancelled.
                delay(500.milliseconds)
                var time = 0
                while (isActive) {
                    binding.recordTime.text = ExtendTools.secOfDayToTime(++time)
                    delay(1000.milliseconds)
                }
            }
        } else {
            runOnUiThread {
                IOTApplication.showToast(
                    2,
                    this,
                    getString(R.string.require_play_operation)
                )
            }
        }
    }

    private fun stopRecord() {

        // Without an active recording there is nothing to save.
        if (!isRecord) return

        lifecycleScope.launch {

            IJKPlayerHelper02.stopRecord()

            binding.recordTime.visibility = View.GONE

            recordJob?.cancel()

            binding.record.setImageResource(R.drawable.record_full)

            ExtendTools.saveVideoToGallery(
                this@DomesticMoreScreenCloudActivity,
                recordPair1
            )

            // The pair is cleared after saving so a later stop cannot save the same file again.
            recordPair1 = null

            if (currentChannel == 2) {
                binding.record2.setImageResource(R.drawable.record_full)
                ExtendTools.saveVideoToGallery(
                    this@DomesticMoreScreenCloudActivity,
                    recordPair2
                )
                recordPair2 = null
            }

            // This is cleared last, after both files go to the gallery, so openRecord stays
            // blocked until then.
            isRecord = false

        }
    }

}
