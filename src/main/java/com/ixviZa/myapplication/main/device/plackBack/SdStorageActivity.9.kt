package com.ixviZa.myapplication.main.device.plackBack

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.ActivitySdStorageBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.chromium.base.ThreadUtils
import tv.danmaku.ijk.media.player.IMediaPlayer

@Suppress("NAME_SHADOWING")
class SdStorageActivity : AppCompatActivity(),
    SdItem.OnItemClickListener,
    View.OnClickListener,
    CalendarView.OnSelectorListener,
    TimelineView.Listener,
    TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    Xp2pTools.Listener,
    LittleTimelineView.Listener {

    lateinit var binding: ActivitySdStorageBinding

    private var configs: baseModelConfig? = null

    private var playState: Int = 0

    private var liveSleepJob: Job? = null

    private var liveSleepCountDownJob: Job? = null

    private var isMuted: Boolean = false

    private var recordJob: Job? = null

    private var isFullScreen = false

    /**
     * Skips the sleep timer when the config has mobile == 0 and a non-zero power; a missing config
     * counts as 0 for both, so the timer still runs.
     */
    private fun liveSleep() {
        val mobile = configs?.cameraConfig?.mobile ?: 0
        val power = configs?.cameraConfig?.power ?: 0
        if (mobile == 0 && power != 0) {
            return
        }
        // Cancels any earlier timer first, so each call restarts the full wait instead of stacking
        // two timers.
        closeLiveSleepWarnScreen()
        liveSleepJob = lifecycleScope.launch(Dispatchers.Main) {
            (1..180).forEach {
                delay(1000)
            }
            sleepUsePlayState = false
            // Forces playState to 2 before play(), whatever state it was in before.
            if (playState != 2) playState = 2
            play()
            binding.fullscreenSleepWarnScreen.visibility = View.VISIBLE
            // Countdown shown on the sleep warning screen
            liveSleepCountDownJob = launch {
                // Counts 60 down to 0, updating the label once per second.
                var remaining = 60
                binding.fullscreenSleepDesTv.text =
                    getString(R.string.please_note) + ExtendTools.secOfDayToTime(remaining)
                while (isActive && remaining > 0) {
                    delay(1000)
                    remaining--
                    binding.fullscreenSleepDesTv.text =
                        getString(R.string.please_note) + ExtendTools.secOfDayToTime(remaining)
                }
            }
        }
    }

    /**
     * Safe to call when no timer is running, because both jobs are nullable.
     */
    private fun closeLiveSleepWarnScreen() {
        liveSleepJob?.cancel()
        liveSleepJob = null
        liveSleepCountDownJob?.cancel()

        liveSleepCountDownJob = null
        // Posted to the UI thread so this can be called from a non-main thread.
        ThreadUtils.runOnUiThread { binding.fullscreenSleepWarnScreen.visibility = View.GONE }
    }

    private var sleepUsePlayState = false

    private var recordPair: Pair<String, String>? = null

    private var isRecord = false

    /**
     * Needs playState 2. Without it, only a toast is shown.
     */
    private fun screenshot() {
        if (playState != 2) {
            runOnUiThread {
                IOTApplication.showToast(
                    2, this, getString(R.string.require_play_operation)
                )
            }
            return
        }
        val size = IJKPlayerHelper.videoSize
        val width: Int
        val height: Int
        // Sources wider than 1920 are captured at a fixed 2880x1620, which keeps a 16:9 frame.
        // Narrower sources use their own size.
        if (size.first > 1920) {
            width = 2880
            height = 1620
        } else {
            width = size.first
            height = size.second
        }
        val bitmap = binding.textureView.getBitmap(width, height)
        if (bitmap != null) {
            ExtendTools.saveBitmapToGallery(this, bitmap)
        }
    }

    private fun startRecord() {
        if (playState != 2) {
            runOnUiThread {
                IOTApplication.showToast(
                    2, this, getString(R.string.require_play_operation)
                )
            }
            return
        }

        lifecycleScope.launch {
            // Any missing read permission starts the request with code 1008. Recording is not
            // started in that branch.
            if (checkFilePermission().isNotEmpty()) {
                ExtendTools.comFirstShowRequestPermissions(
                    this@SdStorageActivity,
                    this@SdStorageActivity, 1008
                )
            } else {
                // Waits half a second before openRecord().
                delay(500)
                openRecord()
            }
        }
    }

    private fun checkFilePermission(): List<String> {
        // API 33+ needs the three media read permissions. Older versions only need
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val unGrantList = mutableListOf<String>()
        permissions.forEach {
            val isGranted = ContextCompat.checkSelfPermission(
                this@SdStorageActivity, it
            ) == PackageManager.PERMISSION_GRANTED
            if (!isGranted) {
                unGrantList.add(it)
            }
        }
        // Empty list means everything is granted.
        return unGrantList
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        lifecycleScope.launch {
            ExtendTools.solvePermissionCallBack(this@SdStorageActivity, requestCode, grantResults)
        }
    }

    private fun openRecord() {
        // Guard against starting a second recording or recording while not playing.
        if (isRecord) return
        if (playState != 2) return

        isRecord = true

        recordPair = ExtendTools.createRecordPair()
        // Output path is the pair's directory plus its file name.
        IJKPlayerHelper.startRecord("${recordPair!!.first}${File.separator}${recordPair!!.second}")
        binding.record.setImageResource(R.drawable.stop_record)
        binding.recordTime.text = getString(R.string.time_start)
        binding.recordTime.visibility = View.VISIBLE
        recordJob = lifecycleScope.launch {
            var second = 0
            // With the 500 ms lead and 1 s step, the label first shows 1 second about 1.5 s after
            // start.
            delay(500)
            while (isActive) {
                delay(1000)
                second++
                binding.recordTime.text = ExtendTools.secOfDayToTime(second)
            }
        }
    }

    private fun isWriteExternalStoragePermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun hasMediaPermissions(context: Context): Boolean {
        val permList = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
        for (per in permList) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    per
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun stopRecord() {
        if (!isRecord) return

        binding.recordTime.visibility = View.GONE
        recordJob?.cancel()
        binding.record.setImageResource(R.drawable.record_full)
        IJKPlayerHelper.stopRecord()
        // recordPair is set whenever isRecord is true, so the !! holds here.
        ExtendTools.saveVideoToGallery(this, recordPair!!)
        recordPair = null
        isRecord = false
    }

    private fun toggleMute() {
        // Mute can't be toggled while the sleep warning is shown.
        if (binding.fullscreenSleepWarnScreen.visibility == View.VISIBLE) return
        if (isMuted) {
            IJKPlayerHelper.setVolume(1.0f)
            binding.volume.setImageResource(R.drawable.volume_up_full)
            isMuted = false
        } else {
            IJKPlayerHelper.setVolume(0.0f)
            binding.volume.setImageResource(R.drawable.volume_off_full)
            isMuted = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // In fullscreen, Back leaves fullscreen and the key is consumed. Otherwise the
                // default handling runs.
                if (isFullScreen) {
                    exitFullScreen()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

}
