/*
 * Maps an integer playback state to the bottom playback UI of SdStorageActivity, covering the
 * loading overlay, the play/pause icon and the record and screenshot controls. The work runs in
 * the activity's lifecycleScope, so it is tied to the activity's lifecycle. States -1 to 4 each
 * set their own view combination, and any other value changes nothing. States 3 (offline) and 4
 * also set istryConnect and clear saveNetwork and GlobalFlags.isNetwork.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.view.View
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 根据 state 更新底部播放 UI 的状态显示。
 * 说明：
 * 当 state 为 3 且网络不可用时，会显示点击重试提示并标记网络不可用。
 */
fun SdStorageActivity.updatePlayUIState(state: Int) {
    // Dispatchers.Main keeps every view change on the main thread, whichever thread calls this
    // function.
    lifecycleScope.launch(Dispatchers.Main) {
        when (state) {
            -1 -> {
                binding.recordTime.visibility = View.GONE
                binding.play.setImageResource(R.drawable.play_arrow)
                binding.loadingLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                hideRecordAndScreenshot()
                binding.record.setImageResource(R.drawable.record_full)
            }

            0 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.VISIBLE
                binding.loadingText.visibility = View.VISIBLE
                binding.loadingText.setText(R.string.loading)
            }

            // Playing: the overlay is hidden, the controls are shown and the button shows the
            // pause icon.
            1 -> {
                binding.loadingLayout.visibility = View.GONE
                showControl()
                binding.play.setImageResource(R.drawable.pause)
            }

            // Paused: the overlay shows its text without the spinner, and recording and screenshot
            // are hidden.
            2 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.play_pause)
                binding.play.setImageResource(R.drawable.play_arrow)
                hideRecordAndScreenshot()
            }

            3 -> {
                // Network availability decides between the end-of-playback message and the retry
                // prompt.
                if (ApiTools.isNetworkAvailable(this@updatePlayUIState)) {
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.noneRecordLayout.visibility = View.GONE
                    binding.loadingPb.visibility = View.GONE
                    binding.loadingText.setText(R.string.play_end)
                    binding.play.setImageResource(R.drawable.play_arrow)
                    hideRecordAndScreenshot()
                    //关闭录屏
                    restartRecord = true
                    stopRecord()
                } else {
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.noneRecordLayout.visibility = View.GONE
                    binding.loadingPb.visibility = View.GONE
                    binding.loadingText.setText(R.string.retry_click)
                    GlobalFlags.isNetwork = false
                    saveNetwork = false
                    istryConnect = true
                }
            }

            // Unlike the offline branch of 3, this state also tears down playback. The null-safe
            // cancel does nothing if seekBarJob is null.
            4 -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.noneRecordLayout.visibility = View.GONE
                binding.loadingPb.visibility = View.GONE
                binding.loadingText.setText(R.string.retry_click)
                istryConnect = true
                saveNetwork = false
                seekBarJob?.cancel()
                stopWakeupProcess()
                stopPlay()
                GlobalFlags.isNetwork = false
            }

        }
    }
}
