/*
 * Holds one sleep window's start and end time under an id.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

data class SleepTimeRange(
    val id: Long,
    var startHour: Int,
    var startMinute: Int,
    var endHour: Int,
    var endMinute: Int
)
