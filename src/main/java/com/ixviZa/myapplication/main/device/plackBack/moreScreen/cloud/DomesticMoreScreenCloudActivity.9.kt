package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.app.Dialog
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, ZoomTextureView.Listener,
    OfflineBottomSheet.OnSubmitClickListener, MoreScreenCloudItem.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener {
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            // Seeks are ignored until onPrepared has set LOADED, so dragging before the stream is
            // ready has no effect.
            if (playState == LOADED) {
                IJKPlayerHelper02.seekTo(null, seekBar.progress)
            }
        }
    }
}
