/*
 * Refreshes the playback screen when a month's data arrives. It reselects the shown date for the
 * current month and redraws an open calendar.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.CalendarView

internal fun MoreScreenSdActivity.queryByMonthUpdate(month: String) {
    if (month == currentMonth) {
        selectDate(binding.dateText.text.toString())
    }

    if (
        calendarDialog.isShowing
    ) {
        calendarDialog.findViewById<CalendarView>(R.id.calendar)?.invalidate()
    }

    // Runs once while isInit is false: it sets the flag and hides the second loading layer.
    if (!isInit) {
        isInit = true
        changeRouteTC = false
        hideLoadingLayout2()
    }
}
