package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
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
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import com.ixviZa.myapplication.main.profile.cloudManage.CloudManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * One onClick serves both copies of each control, such as play and play1 or speed and speed2.
 */
class DomesticMoreScreenCloudActivity : AppCompatActivity(), View.OnClickListener,
    CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, ZoomTextureView.Listener, OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    override fun onClick(v: View) {
        with(binding){
            when (v.id) {
                date.id -> {
                    showCalendarDialog()
                    return
                }
                notice.id->{
                    // Only an expired state reacts to the notice tap; otherwise the tap falls
                    // through with no effect.
                    if(isExpire){
                        toSettingListActivity()
                        return
                    }
                }
                play.id,play1.id->{
                    // After a restart is flagged, playback starts again from csURL rather than
                    // toggling; if csURL is null, the tap does nothing.
                    if(!restartRecord){
                        playPause()
                    }else{
                        csURL?.let {
                            startPlay(it)
                        }
                    }
                }
                speed.id,speed2.id->{
                    // Cycles through playSpeeds as 1.0x, 1.5x, 3.0x and then back to 1.0x;
                    // speedIndex always stays a valid index.
                    speedIndex = (speedIndex + 1) % playSpeeds.size
                    applyPlaySpeed()
                }
                record.id,record2.id->{
                    // Record taps are ignored while the sleep warning covers the fullscreen view.
                    if(fullscreenSleepWarnScreen.visibility == View.VISIBLE){
                        return
                    }
                    // Recording is only allowed while playing (state 2, the same state playPause
                    // pauses from); otherwise a warning dialog is shown instead.
                    if(playState!=2){
                        lifecycleScope.launch(Dispatchers.Main) {
                            IOTApplication.showDialog(
                                this@DomesticMoreScreenCloudActivity,
                                R.string.warn, R.string.require_play_operation,
                                R.string.xml_changembl_btnY,
                                null, null, null, Color.BLACK, Color.BLACK
                            )
                        }
                        return
                    }else{
                        if(isRecord){
                            stopRecord()
                        }else{
                            startRecord()
                        }
                    }
                }
                screenshot.id,screenshot2.id -> {
                    screenshot()
                }
                volume.id,volume2.id->{
                    toggleMute()
                }
                fullscreen2.id,fullscreen.id -> {
                    if (!isFullScreen) {
                        enterFullScreen()
                        fullscreen.setImageResource(R.drawable.fullscreen_exit)
                    } else {
                        exitFullScreen()
                        fullscreen.setImageResource(R.drawable.fullscreen)
                    }
                }
            }
        }
    }
}
