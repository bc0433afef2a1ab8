/*
 * Plays the local video from the "uri" extra through MediaPlayer onto the texture view's surface.
 * Playback starts only after the surface texture becomes available. Tearing the texture down
 * releases both the player and the surface, so a player exists only while it has somewhere to
 * draw. Once the video is prepared, the seek bar's max becomes the clip length in milliseconds and
 * a coroutine polls the position twice a second. The play button, the seek bar and pausing in the
 * background all use the same player field, and each does nothing while it is null.
 */
package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.databinding.ActivityPreviewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Plays a video saved on the phone (opened from MediaAdapter with the "uri" extra) on the zoomable
 * texture view, with play/pause, a seek bar and a fullscreen (landscape) toggle.
 */
class PreviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPreviewBinding
    /**
     * Null until startPlayer succeeds, and null again after releasePlayer; every user action
     * checks it first.
     */
    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var progressJob: Job? = null
    private var isFullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, binding.main)

        binding.myToolbar.setTitle(getString(R.string.loc_package))
        binding.myToolbar.setOnBackClick { finish() }

        // A missing extra closes the screen before any listener is set, so no player is ever
        // created.
        val uri = intent.getStringExtra("uri")?.let { Uri.parse(it) }
        if (uri == null) {
            finish()
            return
        }

        binding.MediaTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(st)
                startPlayer(uri)
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

            // Releases the player before the surface it draws to; returning true lets the
            // TextureView free the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                releasePlayer()
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }

        binding.play.setOnClickListener {
            val p = player ?: return@setOnClickListener
            if (p.isPlaying) p.pause() else p.start()
            updatePlayIcon()
        }

        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, because the polling loop's own progress writes would
                // otherwise seek the player back to where it already is.
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.fullscreen.setOnClickListener {
            isFullscreen = !isFullscreen
            requestedOrientation = if (isFullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.myToolbar.visibility = if (isFullscreen) View.GONE else View.VISIBLE
            binding.fullscreen.setImageResource(if (isFullscreen) R.drawable.fullscreen_exit else R.drawable.fullscreen)
        }
    }

    private fun startPlayer(uri: Uri) {
        // Drops any earlier player, so a second available texture does not leave two players
        // running.
        releasePlayer()
        try {
            player = MediaPlayer().apply {
                setDataSource(this@PreviewActivity, uri)
                setSurface(surface)
                setOnPreparedListener { mp ->
                    binding.progress.max = mp.duration
                    binding.playInitBg.visibility = View.GONE
                    mp.start()
                    updatePlayIcon()
                    startProgressUpdates()
                }
                setOnCompletionListener {
                    // The poll only writes while playing, so without this the bar could stop up to
                    // 500 ms short of the end.
                    binding.progress.progress = binding.progress.max
                    updatePlayIcon()
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            // If setDataSource throws, the assignment to player never happens, so player stays
            // null and the play button does nothing.
            IOTApplication.showToast(2, this, e.message ?: getString(R.string.request_false))
        }
    }

    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            while (isActive) {
                // Skipped while paused, so a position dragged during the pause is not overwritten.
                player?.let { if (it.isPlaying) binding.progress.progress = it.currentPosition }
                delay(500)
            }
        }
    }

    private fun updatePlayIcon() {
        binding.play.setImageResource(if (player?.isPlaying == true) R.drawable.pause else R.drawable.play_arrow)
    }

    private fun releasePlayer() {
        progressJob?.cancel()
        progressJob = null
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Nothing resumes playback in onResume; the user taps play again.
        player?.let { if (it.isPlaying) it.pause() }
        updatePlayIcon()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }
}
