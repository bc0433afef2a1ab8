package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, ZoomTextureView.Listener,
    OfflineBottomSheet.OnSubmitClickListener, MoreScreenCloudItem.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var pauseState = false
    /**
     * Starts at 2, so from launch the progress bars are held at zero until updatePlayUI(2) moves
     * it to 3.
     */
    private var playState = 2
    private var restartRecord = false
    private var seekBarJob: Job? = null



    private fun initPlayer() {
        seekBarJob = lifecycleScope.launch {   //CoroutineScope tied to this LifecycleOwner's Lifecycle.
            // Every second, keep the progress bars at zero while playState is 2
            while (isActive) {
                // The delay comes before the check, so the first reset happens one second after
                // launch, not immediately.
                delay(1000.milliseconds)
                if (playState == 2) {
                    binding.progress.setProgress(0)
                    // The second bar is reset only while it is shown.
                    if (binding.progressSecone.visibility == View.VISIBLE) {
                        binding.progressSecone.setProgress(0)
                    }
                }
            }
        }
    }


    /**
     * Handles 0 to 4 and -1. Any other value leaves every view and flag unchanged.
     */
    fun updatePlayUI(state: Int) {
        when (state) {
            0 -> {  //loading
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
                binding.controllerLayout.visibility = View.GONE
                // Each new load clears restartRecord.
                restartRecord = false
            }

            1 -> {  //start
                binding.loadingLayout.visibility = View.GONE
                binding.controllerLayout.visibility = View.VISIBLE
                binding.play.setImageResource(R.drawable.pause)
                binding.play1.setImageResource(R.drawable.pause)
            }

            2 -> {  //pause
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_pause)
                pauseState = true
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)
                // Only the pause branch changes playState, and moving it off 2 stops the
                // per-second loop in initPlayer from zeroing the progress bars.
                playState =3
            }

            3 -> {  //recordEnd
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)
                binding.progress.setProgress(0)
                // Clears the paused flag so an ended recording no longer reads as paused.
                pauseState = false
            }

            4 -> {  //error
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_error)
                binding.controllerLayout.visibility = View.GONE
            }

            -1 ->{ //hide loading text, controller and notice
                // The overlay stays visible but empty, covering the video with neither spinner nor
                // text.
                binding.loadingLayout.visibility = View.VISIBLE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
                binding.controllerLayout.visibility = View.GONE
                binding.notice.visibility = View.GONE
            }


        }
    }

}
