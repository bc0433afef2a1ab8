package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.settingTimeSleep.TimeSleepActivity
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ComSettingsActivity : AppCompatActivity(),
    ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettingList,
    DialogCallbackPowerWork {

    private lateinit var binding: ActivityComSettingsBinding
    private var sn: String = ""


    private var baseModel: String = ""
    private var model: String = ""

    private fun setMotionSens(motionSens: Int) {
        binding.intrusionDetectionSensitivitySettingListView.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivitySeekBar.visibility = View.VISIBLE
        binding.intrusionDetectionSensitivityText.visibility = View.VISIBLE

        val motionSensData: IntArray
        // IBG322 currently uses the same thresholds as every other model.
        when (baseModel) {
            "IBG322" -> {
                motionSensData = intArrayOf(150, 120, 90, 70, 50, 35, 25, 15)
                binding.intrusionDetectionSensitivitySeekBar.max = motionSensData.size - 1
            }
            else -> {
                motionSensData = intArrayOf(150, 120, 90, 70, 50, 35, 25, 15)
                binding.intrusionDetectionSensitivitySeekBar.max = motionSensData.size - 1
            }
        }
        runOnUiThread {
            var i = 0
            for (data in motionSensData) {
                if (i < motionSensData.size - 1) {
                    val index = i // 使用一个新变量来存储循环变量的值
                    // The table is in descending order, so a value in [motionSensData[i + 1],
                    // motionSensData[i]) selects step i + 1. For example, 100 falls in [90, 120)
                    // at i = 1, giving progress 2, which later sends back 90. A value of 150 or
                    // more matches no range and leaves progress unchanged.
                    if (motionSensData[i + 1] <= motionSens && motionSens < data) {
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress = index + 1
                        }
                    }
                } else if (i == motionSensData.size - 1) {
                    // At or below the last threshold (15), progress is set to the table size.
                    if (motionSens <= data) {
                        runOnUiThread {
                            binding.intrusionDetectionSensitivitySeekBar.progress =
                                motionSensData.size

                        }
                    }
                }
                i++
            }
        }
        // The listener is attached after progress is set, so the initial mapping sends nothing.
        binding.intrusionDetectionSensitivitySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No write is sent once the screen is closing.
                if (this@ComSettingsActivity.isFinishing) {
                    return
                }
                // Progress runs from 0 to max, which is size - 1, so it always indexes inside the
                // table. The device receives the threshold, not the step number.
                val num = motionSensData[seekBar.progress]
                lifecycleScope.launch {
                    // The original motionSens and the table go along with the new value.
                    setMotionSensStop(this@ComSettingsActivity, num, motionSens, motionSensData, seekBar)
                }
            }
        })
    }

    private fun setMotionDuration(motionDuration: Int) {
        binding.minimumRecordingDurationSettingListView.visibility = View.VISIBLE
        binding.minimumRecordingDurationSeekBar.visibility = View.VISIBLE
        binding.minimumRecordingDurationSettingTextRight.setText(
            "$motionDuration${getString(R.string.seconds)}"
        )
        // The slider spans 6 to 30 seconds, and a device value outside that range is shown clamped
        // to it. The label shows the raw value until the slider moves.
        binding.minimumRecordingDurationSeekBar.min = 6
        binding.minimumRecordingDurationSeekBar.max = 30
        binding.minimumRecordingDurationSeekBar.progress = motionDuration
        binding.minimumRecordingDurationSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = progress
                binding.minimumRecordingDurationSettingTextRight.text =
                    "$progress${getString(R.string.seconds)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val num = seekBar.progress
                lifecycleScope.launch {
                    // The previous duration is passed along with the new one.
                    setMotionDurationStop(this@ComSettingsActivity, num, seekBar, motionDuration)
                }
            }
        })
    }

    private fun setMotionTimer(motionTimer: Int) {
        binding.timeOffDetectionSettingListView.visibility = View.VISIBLE
        // Any nonzero timer value counts as enabled.
        binding.timeOffDetectionSwitch.isChecked = motionTimer != 0
        changeSwitch(
            binding.timeOffDetectionSwitch,
            binding.timeOffDetectionSwitch.isChecked
        )
        // The timing section opens only while the switch is on.
        if (binding.timeOffDetectionSwitch.isChecked) {
            binding.expandableMotionExpandable.expand()
        } else {
            binding.expandableMotionExpandable.collapse()
        }
        binding.timingSetting.setOnClickListener {
            val intent = Intent(this, TimeSleepActivity::class.java)
            // TimeSleepActivity receives the device serial under the key "sn".
            intent.putExtra("sn", sn)
            startActivity(intent)
        }
        // This listener is attached after the initial isChecked, so loading the current state does
        // not write it back. User toggles send 1 or 0.
        binding.timeOffDetectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch { setMotionTimerState(this@ComSettingsActivity, if (isChecked) 1 else 0) }
        }
    }

    private fun getDevInfo() {
        binding.settingListView21.visibility = View.GONE
        binding.expandableVoice.visibility = View.GONE
        binding.line4.visibility = View.GONE
        binding.expandableLayoutMosaic.visibility = View.GONE
        binding.line2.visibility = View.GONE
        binding.line3.visibility = View.GONE
        binding.expandableLayout01.visibility = View.GONE
        binding.devType.visibility = View.GONE

        binding.sysAndUpdate.setOnClickListener {
            if (binding.expandableSystemAll.isExpanded) {
                binding.expandableSystemAll.collapse()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24,
                    ),
                    null,
                )
            } else {
                binding.expandableSystemAll.expand()
                binding.sysAndUpdateTextRight.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        this@ComSettingsActivity,
                        R.drawable.baseline_keyboard_arrow_up_24,
                    ),
                    null,
                )
            }
        }
        // The status is always shown as offline here, whatever the device reports.
        binding.devStatusRightText.text = getString(R.string.offline)
        binding.devTypeRightText.text = model
        binding.devSNRightText.text = sn
        hindLoading()
    }

}
