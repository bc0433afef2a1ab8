/*
 * Checks a sleep-time range change held on the activity and sends the resulting range list,
 * weekday mask and start/end values to the camera through CameraTools.cameraMotion. First, a range
 * whose start equals its end is rejected, and an unchanged range only resets the view; a
 * cycle-only change skips both checks. An add is checked with TimeRangeCodec.canAddTimeRange,
 * appended and sorted. An edit is checked against currentEditPos and sorted, and a delete passes
 * the given list through. On success it stores the list, records the weekday bits and refreshes
 * the adapter after a one-second pause; a failed request shows an alert.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import android.widget.Toast
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SleepTimeCameraMotionTask(
    private val times: List<Long>?,
    private val activity: SleepTimeActivity,
    private val timerDay: List<Int>?,
    private val time: Long?,
    private val timeStart: Long?,
    private val timeEnd: Long?
) {
    suspend fun run(scope: CoroutineScope) {
        // A range whose start equals its end is rejected, unless this is a cycle-only change. A delete
        // sends the shortened list and carries no picked range, so neither check applies to it.
        if (times != null && !activity.deleteState) {
            val isSameTimeError =
                if (activity.newStartH == activity.newEndH && activity.newStartM == activity.newEndM) {
                    if (!activity.isTimerListChangeCycle) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            if (isSameTimeError) {
                IOTApplication.showToast(
                    2,
                    activity,
                    activity.getString(R.string.same_time_err_warn)
                )
                return
            }
        }
        if (times != null && !activity.deleteState) {
            // Unchanged means all four hour and minute fields equal the old ones. initTimer then
            // resets the view and nothing is sent.
            val isUnchanged =
                if (activity.newStartH == activity.oldStartH && activity.newStartM == activity.oldStartM && activity.newEndH == activity.oldEndH && activity.newEndM == activity.oldEndM) {
                    if (!activity.isTimerListChangeCycle) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            if (isUnchanged) {
                activity.initTimer()
                return
            }
        }
        activity.showLoading()
        // Bit i of the mask is timerDay[i], because reversing makes index 0 the last binary digit:
        // [1,0,1,0,0,0,0] becomes "0000101", which is 5. Entries must be 0 or 1, or toInt(2)
        // throws.
        val value = if (timerDay != null && timerDay.isNotEmpty()) {
            timerDay.reversed().joinToString("").toInt(2).toLong()
        } else {
            null
        }

        // This list is used only as the fallback when neither adding nor editing applies.
        val timeArray = if (activity.deleteState && times != null) {
            times.toList()
        } else {
            emptyList()
        }

        // For an add, a null time appends nothing, so the current list is just re-sorted. The
        // toast prints the raw ints, so 8:05 appears as 8:5.
        val newTimeArray = if (activity.addState) {
            val canAdd =
                TimeRangeCodec.canAddTimeRange(activity.currentTimeRange, time, null)

            if (!canAdd) {
                activity.hindLoading()
                val message = String.format(
                    activity.getString(R.string.repeat_times),
                    "${activity.newStartH}:${activity.newStartM}~${activity.newEndH}:${activity.newEndM}"
                )
                IOTApplication.showToast(2, activity, message, 2000)
                return
            }

            val listVal = activity.currentTimeRange.toMutableList()
            time?.let { listVal.add(it) }
            listVal.sortedWith(AddedRangeStartComparator<Long>())
        } else if (times != null && time != null) {
            val listVal = activity.currentTimeRange
            val isValid = TimeRangeCodec.canAddTimeRange(
                listVal,
                time,
                activity.currentEditPos
            )
            if (!isValid && !activity.isTimerListChangeCycle) {
                val message = String.format(
                    activity.getString(R.string.repeat_times),
                    "${activity.newStartH}:${activity.newStartM}~${activity.newEndH}:${activity.newEndM}"
                )
                IOTApplication.showToast(2, activity, message, 2000)
                activity.hindLoading()
                return
            }
            times.sortedWith(EditedRangeStartComparator<Long>())
        } else {
            timeArray
        }
        // For a cycle-only change with changeTimerList set, start, end and the list all go out as
        // null, leaving value as the only one of these four that is set.
        val sentStart: Long? = if (activity.isTimerListChangeCycle && activity.changeTimerList) {
            null
        } else {
            timeStart
        }

        val sentEnd: Long? = if (activity.isTimerListChangeCycle && activity.changeTimerList) {
            null
        } else {
            timeEnd
        }
        val sentTimes: List<Long>? = if (activity.isTimerListChangeCycle && activity.changeTimerList) {
            null
        } else {
            newTimeArray
        }
        val response = CameraTools.cameraMotion(
            activity,
            activity.sn,
            null,
            null,
            null,
            null,
            value,
            sentStart,
            sentEnd,
            null,
            sentTimes
        )
        // A null response and any nonzero errcode both count as failure.
        if (response == null || response.errcode != 0) {
            activity.hindLoading()
            val string = activity.getString(R.string.cardSDFragment1)
            val string2 = activity.getString(R.string.settingWarnFail)
            IOTApplication.showAlert(
                activity,
                string,
                string2
            )
            return
        }

        if (response.errcode == 0) {
            // newTimeArray is stored even when the list itself was sent as null.
            activity.currentTimeRange = newTimeArray.toMutableList()
            activity.initTimer()
            activity.setRightClick(false)
            if (value != null) {
                // Unpack the weekday bitmask, one entry per day
                activity.oldTimerDayArray.clear()
                // This reverses the packing above: value 5 gives [1,0,1,0,0,0,0].
                repeat(7) { i ->
                    activity.oldTimerDayArray.add(((value shr i) and 1L).toInt())
                }
            }
            // The right action stays disabled through this pause. If the scope is cancelled in the
            // meantime, it is never re-enabled and loading stays shown.
            delay(1000L)
            if (!scope.isActive) {
                return
            }
            activity.setRightClick(true)
            activity.hindLoading()
            val string5 = activity.getString(R.string.settingWarnSuccess)
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, string5, 0).show()

            // An empty result leaves the adapter's list untouched.
            if (newTimeArray.isNotEmpty()) {
                val s = newTimeArray.map {
                    activity.parseTimeRange(it)
                }
                activity.sleepAdapter.updateList(s)
            }
        } else {
            activity.hindLoading()
            val string = activity.getString(R.string.cardSDFragment1)
            val string2 = activity.getString(R.string.settingDormancyTimeFail)
            activity.showAlert(activity,
                string,
                string2
            )
        }
    }
}

/**
 * Runs the task in the receiving scope, whose cancellation ends it after the one-second pause.
 */
internal suspend fun CoroutineScope.updateCameraMotion(
    times: List<Long>?,
    activity: SleepTimeActivity,
    timerDay: List<Int>?,
    time: Long?,
    timeStart: Long?,
    timeEnd: Long?
) = SleepTimeCameraMotionTask(times, activity, timerDay, time, timeStart, timeEnd).run(this)
