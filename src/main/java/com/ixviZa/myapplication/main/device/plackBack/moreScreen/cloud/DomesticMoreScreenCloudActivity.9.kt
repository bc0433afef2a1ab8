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

    companion object {
        private const val UNLOAD = 0
        const val LOADING = 1
        const val LOADED = 2
    }

    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var calendarDialog: Dialog? = null
    var dateTimelineMap: HashMap<String, TcCsTimeResponse> = hashMapOf()

    private var playState = UNLOAD

    private var saveTcCsItem: MoreScreenCloudItem? = null

    private var currentSurface1: Surface? = null
    private var currentSurface2: Surface? = null

    private fun showCalendarDialog() {
        // The dialog and its listeners are built once and reused on later calls.
        if (calendarDialog == null) {
            calendarDialog = Dialog(this)
            val calendarDialogView =
                LayoutInflater.from(this).inflate(R.layout.layout_calendar, null)
            calendarDialog?.apply {
                setContentView(calendarDialogView)
                // Not cancelable, so only the cancel and ok buttons close it.
                setCancelable(false)

                val calendarView: CalendarView = calendarDialogView.findViewById(R.id.calendar)
                calendarView.setOnSelectorListener(this@DomesticMoreScreenCloudActivity)

                val cancelButton: TextView = calendarDialogView.findViewById(R.id.cancel)
                cancelButton.setOnClickListener {
                    dismiss()
                }

                val okButton: TextView = calendarDialogView.findViewById(R.id.ok)
                okButton.setOnClickListener {
                    dismiss()
                    // The date text is set on the main thread before loading runs on the IO
                    // dispatcher.
                    val date = calendarView.selectDate
                    binding.dateText.text = date
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadSelectedDate(this@DomesticMoreScreenCloudActivity, date)
                    }
                }
            }
        }
        // Red-point dates are refreshed on every show, because dateTimelineMap may have gained
        // dates since the dialog was built.
        calendarDialog?.apply {
            val calendarView: CalendarView =
                findViewById(R.id.calendar)
            calendarView.setRedPointDate(dateTimelineMap.keys)
            show()
        }
    }

    override fun onItemClick(item: MoreScreenCloudItem, view: View) {
        // A click on an ImageView opens the thumbnail preview, while other views are handled by
        // their id.
        if (view is ImageView) {
            Dialog(this).apply {
                setContentView(R.layout.dialog_photo_view)
                val closeBtn = findViewById<Button>(R.id.btnClosePhotoView)
                closeBtn.setOnClickListener {
                    dismiss()
                }
                val photoView = findViewById<PhotoView>(R.id.photo_view)

                val rotateBtn = findViewById<Button>(R.id.button2)
                rotateBtn.setOnClickListener {
                    // Rotation is set to a fixed 90 degrees rather than added, so the button is
                    // disabled after one press.
                    photoView.rotation = 90f

                    val layoutParams: ViewGroup.LayoutParams = photoView.layoutParams
                    // The width is widened to 700dp, presumably to fit the turned image.
                    layoutParams.width = ExtendTools.dpToPx(this@DomesticMoreScreenCloudActivity, 700)
                    photoView.layoutParams = layoutParams

                    rotateBtn.isEnabled = false
                }
                // Glide rejects a finishing or destroyed activity, so the image is loaded only
                // while the activity is alive.
                if (!isFinishing && !isDestroyed) {
                    Glide.with(this@DomesticMoreScreenCloudActivity).load(item.csEvent.thumbnailURL)
                        .into(photoView)
                }
                // ColorDrawable(0) is fully transparent, so only the photo layout shows over the
                // screen.
                window?.setBackgroundDrawable(ColorDrawable(0))
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                show()
            }
            return
        }
        when (view.id) {
            R.id.delete_btn -> {
                lifecycleScope.launch {
                    IOTApplication.showDialog(
                        this@DomesticMoreScreenCloudActivity,
                        R.string.warn,
                        R.string.delete_cs_content,
                        R.string.xml_changembl_btnY,
                        { _, _ ->

                        },
                        R.string.xml_changembl_btnN,
                        null,
                        Color.BLACK,
                        Color.BLACK,
                    )
                }
            }

            else -> {
                // Remembers the last item started.
                saveTcCsItem = item
                playCs(item)
            }
        }
    }

    override fun onSingleTouch(viewId: Int) {

    }


    override fun onDaySelect(year: Int, month: Int, dayOfMonth: Int) {
    }

    override fun onMonthSelect(year: Int, month: Int) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            // Seeks are ignored until onPrepared has set LOADED, so dragging before the stream is
            // ready has no effect.
            if (playState == LOADED) {
                IJKPlayerHelper02.seekTo(null, seekBar.progress)
            }
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Each TextureView has its own SurfaceTexture, so comparing by reference tells which of
        // the two views became ready.
        if (surfaceTexture == binding.textureView.surfaceTexture) {
            currentSurface1 = Surface(surfaceTexture)
        } else if (surfaceTexture == binding.textureView2.surfaceTexture) {
            currentSurface2 = Surface(surfaceTexture)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Only the Surface wrapping the destroyed texture is released and cleared; the other
        // view's Surface stays usable.
        if (surface == binding.textureView.surfaceTexture) {
            currentSurface1?.release()
            currentSurface1 = null
        } else if (surface == binding.textureView2.surfaceTexture) {
            currentSurface2?.release()
            currentSurface2 = null
        }
        // Playback stops whenever either of the two surfaces goes away, even if the other one is
        // still shown.
        lifecycleScope.launch {
            stopPlay()
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, so nothing may be
        // drawn into it after this.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Marking LOADED here is what allows seeking from onStopTrackingTouch.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        updatePlayUI(1)
        playState = LOADED
        initPlayer()
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        TODO("Not yet implemented")
    }
}
