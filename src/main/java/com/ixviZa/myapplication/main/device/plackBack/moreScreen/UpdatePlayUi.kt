/*
 * Maps an integer playback status to the loading overlay, the play and pause icons and the
 * controller bars. Statuses -1, 0, 1, 2, 3 and 4 each set their own mix, and any other value
 * changes nothing. Status 4, and status 3 without network, also clear the network flags and set
 * istryConnect.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.view.View
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

internal fun MoreScreenSdActivity.updatePlayUi(status: Int) {
    when (status) {
        0 -> { // 启动缓冲动画
            controlPlayBtn()

            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE
            binding.loadingText.setText(R.string.loading)

            // In fullscreen the controller bar is left as it is; otherwise it is hidden while
            // buffering.
            if (!isFullScreen) {
                binding.controllerLayout.visibility = View.GONE
            }
            // Only channel 2 has the second controller bar to hide.
            if (currentChannel == 2) {
                binding.controllerLayout2.visibility = View.GONE
            }
        }

        1 -> { // 关闭缓冲动画
            controlPlayBtn()

            binding.loadingLayout.visibility = View.GONE

            showControl()
            binding.play.setImageResource(R.drawable.pause)
            binding.play1.setImageResource(R.drawable.pause)
        }

        -1 -> { //播放错误
            binding.recordTime.visibility = View.GONE

            controlPlayBtn()

            binding.play.setImageResource(R.drawable.play_arrow)
            binding.play1.setImageResource(R.drawable.play_arrow)
            binding.loadingLayout.visibility = View.GONE
            // The overlay is hidden here, so the spinner and text show only once some later status
            // makes the layout visible again.
            binding.loadingPb.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE
            binding.record.setImageResource(R.drawable.record_full)
        }

        // Shows the overlay with the play_pause text but no spinner, and both buttons switch back
        // to the play arrow.
        2 -> {
            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.GONE
            binding.loadingText.setText(R.string.play_pause)
            binding.play.setImageResource(R.drawable.play_arrow)
            binding.play1.setImageResource(R.drawable.play_arrow)
        }

        3 -> { // 播放完毕
            // The network is checked at this moment to choose between the end-of-play text and the
            // retry text.
            if (ApiTools.isNetworkAvailable(this)) {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_end)
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.play1.setImageResource(R.drawable.play_arrow)

                restartRecord = true
                // 播放完毕，重置
                stopRecord()
            } else {
                // This branch leaves the same network state as status 4: the global flag and
                // saveNetwork are false, and istryConnect is true.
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
            // Unlike status 3, no network check is made. It also cancels the seek-bar job if one
            // exists and stops the wakeup process.
            hideLoadingLayout2()
            binding.loadingLayout.visibility = View.VISIBLE
            binding.noneRecordLayout.visibility = View.GONE
            binding.loadingPb.visibility = View.GONE
            binding.loadingText.setText(R.string.retry_click)
            istryConnect = true
            saveNetwork = false
            seekBarJob?.cancel()

            stopWakeupProcess()
            GlobalFlags.setNetwork(false)
        }
    }
}
