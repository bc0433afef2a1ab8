/*
 * Handles a picked time for the recording schedule. Type 0 sets the end time and type 1 sets the
 * start time. Each shows the time text, stores the hour and minute, and marks the range as running
 * into the next day when needed.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting

import com.ixviZa.myapplication.R

fun RecordSettingActivity.onTimeSelected(hType: Int, newHour: Int, newMinute: Int) {
    when (hType) {
        0 -> {
            // The shown text comes from hourText and minuteText, not from newHour and newMinute.
            // The two times are compared as strings, so an end at or before the start is labelled
            // as the second day.
            val s1 = "$hourText:$minuteText"
            val endTimeTx = binding.startTimeText.text.toString()
            if (s1 <= endTimeTx) {
                binding.textToTime.text = getString(R.string.secondDay)
            } else {
                binding.textToTime.text = getString(R.string.toTime)
            }
            // Packs the hour into the high byte. shl and or bind left to right, so 7:30 gives
            // 7*256+30 = 1822.
            codeNewEnd = newHour shl 8 or newMinute
            binding.endTimeText.text = s1
            newEndH = newHour
            newEndM = newMinute
        }

        1 -> {
            val s1 = "$hourText:$minuteText"
            val strTimeTx = binding.endTimeText.text.toString()
            // Same rule seen from the start side: a start at or after the end puts the end on the
            // next day.
            if (strTimeTx <= s1) {
                binding.textToTime.text = getString(R.string.secondDay)
            } else {
                binding.textToTime.text = getString(R.string.toTime)
            }
            codeNewStart = newHour shl 8 or newMinute
            binding.startTimeText.text = s1
            newStartH = newHour
            newStartM = newMinute
        }
    }
}
