/*
 * Turns an integer playback state into the screen's loading overlay, play and pause icons,
 * controller visibility and reconnect flags. The when block handles the values -1 through 4, and
 * any other value changes nothing. Two branches end the same way: state 4, and state 3 when no
 * network is available. Both show the retry text, clear saveNetwork, set istryConnect and set the
 * global network flag to false, so a later tap can try to reconnect.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import android.annotation.SuppressLint
import android.view.View

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

@SuppressLint("SetTextI18n")
fun MoreScreenSdActivity.updatePlayUiFor(state: Int) {
    // Every branch that touches the play and play1 icons sets both of them to the same drawable,
    // so the two play buttons always match.
    when (state) {
        -1 -> {
            binding.recordTime.visibility = View.GONE
            controlPlayBtn()
            binding.play.setImageResource(R.drawable.play_arrow)
            binding.play1.setImageResource(R.drawable.play_arrow)
            binding.loadingLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE
            binding.record.setImageResource(R.drawable.record_full)
        }
        0 -> {
            controlPlayBtn()
            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE
            // The event-switch message takes priority over the recovery message. The generic
            // loading string shows only when neither eventSwitchInProgress nor
            // automaticRecoveryInProgress is set.
            binding.loadingText.text = when {
                eventSwitchInProgress -> "切换事件中…"
                automaticRecoveryInProgress -> "正在恢复播放…"
                else -> getString(R.string.loading)
            }
            // While loading, the main controller is hidden only outside full screen. The second
            // controller is hidden only when currentChannel is 2.
            if (!isFullScreen) {
                binding.controllerLayout.visibility = View.GONE
            }
            if (currentChannel == 2) {
                binding.controllerLayout2.visibility = View.GONE
            }
        }
        1 -> {
            controlPlayBtn()
            // The overlay stays up during an event switch or a recovery, so the message set in
            // state 0 stays visible until both flags are cleared.
            if (!eventSwitchInProgress && !automaticRecoveryInProgress) {
                binding.loadingLayout.visibility = View.GONE
            }
            showControl()
            binding.play.setImageResource(R.drawable.pause)
            binding.play1.setImageResource(R.drawable.pause)
        }
        2 -> {
            //设置播放暂停的UI
            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.GONE
            binding.loadingText.setText(R.string.play_pause)
            binding.play.setImageResource(R.drawable.play_arrow)
            binding.play1.setImageResource(R.drawable.play_arrow)
        }
        // With network, completion shows the end text and sets restartRecord before calling
        // stopRecord(). Without network, completion is treated like state 4 and offers a retry.
        3 -> {
            //播放完成
            if (ApiTools.isNetworkAvailable(this)) {
                //设置播放完成的ui
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(com.ixviZa.myapplication.R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)
                restartRecord = true
                stopRecord()
            } else {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.retry_click)
                GlobalFlags.setNetwork(false)
                saveNetwork = false
                istryConnect = true
            }
        }
        4 -> {
            hideLoadingLayout2()
            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.GONE
            binding.loadingText.setText(R.string.retry_click)
            istryConnect = true
            saveNetwork = false
            // Besides updating the UI, this state cancels any running seek-bar job and stops the
            // wakeup process.
            seekBarJob?.cancel()
            stopWakeupProcess()
            GlobalFlags.setNetwork(false)
        }
    }
}
