/*
 * Links a SeekBar to playback in one of two modes chosen by type. For IJK, the chosen position is
 * sent to the device as a playback_seek command when the drag ends. For any other type, progress
 * seeks ExoPlayer directly, and the periodic runnableSeekBarEXO updates pause while dragging and
 * restart afterwards.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar

class SeekToTimeLineListener(
    private val type: String,
    private val activity: PlayBackActivity
) : SeekBar.OnSeekBarChangeListener {
    public override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && this.type != "IJK") {
            // Progress is a percentage of the duration in milliseconds: 25 on a 200000 ms clip
            // seeks to 50000.
            this.activity.exoPlayer.seekTo((progress * this.activity.exoPlayer.duration) / 100)
        }
    }

    public override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The pending EXO updates are removed in both modes so they do not move the bar during a
        // drag.
        this.activity.handlerSeekBar.removeCallbacks(this.activity.runnableSeekBarEXO)
    }

    public override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (this.type == "IJK") {
            activity.runOnUiThread(
                Runnable {
                    val seekProgress = seekBar?.progress
                    this.activity.sendCmd(
                        this.activity.DeviceId,
                        "action=inner_define&channel=0&cmd=playback_seek&progress=$seekProgress"
                    )
                }
            )
        } else {
            this.activity.handlerSeekBar.post(this.activity.runnableSeekBarEXO)
        }
    }
}
