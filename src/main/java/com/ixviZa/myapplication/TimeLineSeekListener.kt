/*
 * Turns timeline drags into playback seeks. For any type but IJK it moves the ExoPlayer and halts
 * the bar's periodic update while the finger is down. For IJK it sends one playback_seek command
 * to the device when the drag ends.
 */
package com.ixviZa.myapplication

import android.widget.SeekBar
import kotlinx.coroutines.launch

//时间轴拖动监听
class TimeLineSeekListener(
	private val type: String,
	private val activity: BackPlayerActivity
) : SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		if (fromUser && type != "IJK") {
			// 拖动进度条时调整播放位置
			val totalDuration = activity.exoPlayer.duration
			// Progress is a percentage, e.g. 50 of 60000 ms seeks to 30000.
			val newPosition = totalDuration * progress / 100
			activity.exoPlayer.seekTo(newPosition)

		}
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {
		if (type != "IJK") {
			activity.handlerSeekBar.removeCallbacks(activity.runnableSeekBarEXO)
		}
	}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {
		if (type == "IJK") {

			activity.coroutineScope.launch {
				activity.sendCmd(activity.deviceId_2, "action=inner_define&channel=0&cmd=playback_seek&progress=${seekBar?.progress}")
			}

		} else {
			activity.handlerSeekBar.post(activity.runnableSeekBarEXO)
		}
	}
}
