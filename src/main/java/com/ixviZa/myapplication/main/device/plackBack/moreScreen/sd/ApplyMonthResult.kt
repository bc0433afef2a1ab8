/*
 * Handles a finished month query: it reselects the shown date for the current month, redraws an
 * open calendar, and ends first-time loading only once.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.CalendarView

internal fun MoreScreenSdActivity.applyMonthResult(month: String) {
    if (month == currentMonth) {
        selectDate(binding.dateText.text.toString())
    }
    if (calendarDialog?.isShowing == true) {
        calendarDialog?.findViewById<CalendarView>(R.id.calendar)?.invalidate()
    }
    if (!isInit) {
        isInit = true
        changeRouteTC = false
        hideLoadingLayout2()
    }
}
