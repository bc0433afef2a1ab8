/*
 * Applies a picked time to the start or end of the sleep window, updates the next-day label, then
 * sends the full start/end pair to the list row being edited.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import com.ixviZa.myapplication.R

// type 1 edits the start time, type 0 edits the end time
internal fun SleepTimeActivity.applyTimeSelected(type: Int, hour: Int, minute: Int) {
    when (type) {
        1 -> {
            val hhmm = "$hourText:$minuteText"
            val endStr = binding.endTimeText.text.toString()
            // The times are compared as text. For example, an end of 06:30 against a start of
            // 22:00 gives the next-day label, and equal times do too.
            binding.textToTime.text =
                if (endStr <= hhmm) getString(R.string.secondDay)
                else getString(R.string.toTime)
            // The hour goes in the bits above 8 and the minute in the low byte, so 7:30 gives
            // 1822.
            codeNewStart = (hour shl 8 or minute).toLong()
            binding.startTimeText.text = hhmm
            newStartH = hour
            newStartM = minute
        }

        0 -> {
            val hhmm = "$hourText:$minuteText"
            val startStr = binding.startTimeText.text.toString()
            binding.textToTime.text =
                if (hhmm <= startStr) getString(R.string.secondDay)
                else getString(R.string.toTime)

            codeNewEnd = (hour shl 8 or minute).toLong()
            binding.endTimeText.text = hhmm
            newEndH = hour
            newEndM = minute
        }
    }

    // A negative position means no row is being edited, so only the labels and fields change.
    if (currentEditPos < 0) return
    sleepAdapter.updateTime(currentEditPos, newStartH, newStartM, newEndH, newEndM)
}

// Called from the time picker callback with the type that opened it.
internal fun applySelectedTime(type: Int, activity: SleepTimeActivity, hour: Int, minute: Int) =
    activity.applyTimeSelected(type, hour, minute)
