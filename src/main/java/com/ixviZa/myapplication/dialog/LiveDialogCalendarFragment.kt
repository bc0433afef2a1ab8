/*
 * Shows a calendar dialog for picking a day, reports that day as yyyyMMdd to a LivePlayerActivity
 * callback, then closes. setDialogData must supply sn and inDate first. onCreateDialog builds the
 * view, opens it on inDate and limits it to the range from 1 July 2000 to today. On the main scope
 * it then posts sn and MainActivity.productId to the server. The returned "date" strings are
 * cached in list, and setEvents marks the ones in inDate's year and month. Paging the calendar
 * rewrites inDate as the new page's yyyyMM and re-marks from the cached list without a new
 * request.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.ixviZa.myapplication.LivePlayerActivity
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class LiveDialogCalendarFragment(private val dialogCallback: LivePlayerActivity? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; the host activity is the callback.
    private val callback get() = dialogCallback ?: activity as LivePlayerActivity
    /**
     * Sent to the server as "sn". It stays unset until setDialogData runs, so onCreateDialog and
     * onSaveInstanceState throw if that was never called.
     */
    private lateinit var sn: String
    /**
     * Holds yyyyMMdd when set from setDialogData and yyyyMM after a page change. setEvents reads
     * only the first six characters, so both forms work there.
     */
    lateinit var inDate : String
    private val coroutineScope = MainScope()
    /**
     * Server dates as year-month-day strings split on "-". Each reply appends to this list, and
     * every page change reads it again.
     */
    val list = mutableListOf<String>()

    /**
     * Must be called before the dialog is shown. indate must start with yyyyMMdd, because
     * setInDate reads eight characters. type is ignored. sn and inDate are kept in the saved state.
     */
    fun setDialogData(sn: String, indate: String , type:String) {
        inDate = indate
        this.sn =sn
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sn", sn)
        // After a page change inDate is yyyyMM; the first of that month keeps setInDate's yyyyMMdd.
        outState.putString("inDate", if (inDate.length == 6) "${inDate}01" else inDate)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            savedInstanceState?.let { state ->
                setDialogData(state.getString("sn")!!, state.getString("inDate")!!, "")
            }

            val dialog = Dialog(requireContext())

            dialog.setContentView(R.layout.fragment_dialog_calendar)
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
            val calendar = dialog.findViewById<CalendarView>(R.id.calendarView)


            val postData = JSONObject()
                .put("sn", sn)
                .put("productId" , MainActivity.productId)
            // The launch is queued on the main dispatcher, so the marking at the end of
            // onCreateDialog runs first, using whatever list holds at that moment.
            coroutineScope.launch {
                val token = MainActivity.meiJuACT().getString("TcCsDate")
                val result = MainActivity.requestALL(token , postData, false,true,requireContext(), requireActivity())


                    requireActivity().runOnUiThread {
                        // An "error" key means failure, and its text is shown in a toast.
                        // Otherwise each entry of "date" is added to list and the current month is
                        // marked.
                        if (!result.has("error")) {
                            val dateArray: JSONArray = result.getJSONArray("date")
                            for (i in 0 until dateArray.length()) {
                                list.add(dateArray.getString(i))
                            }
                            setEvents(list,calendar!!)

                        }else{Toast.makeText(requireContext(), "获取标记错误," + result.getString("error"), Toast.LENGTH_SHORT).show() }
                    }
            }




            setInDate(calendar!!)
            setMinMaxDate(calendar)
            getCalendarListener(calendar)

        getDotDaysMonthServer(calendar);

        return dialog
    }

    override fun onDestroy() {
        // Cancels a pending request so its reply is not handled after the fragment is gone.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    private fun setInDate(calendarView: CalendarView) {
        // Example: inDate "20240315" gives 2024, 3 and 15. Calendar months count from zero, so
        // March is set as 2.
        val year = inDate.substring(0, 4).toInt()
        val month = inDate.substring(4, 6).toInt()
        val day = inDate.substring(6, 8).toInt()
        val cal = Calendar.getInstance()
        cal.set(year, month - 1, day)
        calendarView.setDate(cal)
    }

    private fun setMinMaxDate(calendarView: CalendarView) {
        val min = Calendar.getInstance()
        // Sets year, month and day only and keeps the current time of day. max is now, so days
        // after today cannot be picked.
        min[2000, Calendar.JULY] = 1
        val max = Calendar.getInstance()
        calendarView.setMinimumDate(min)
        calendarView.setMaximumDate(max)
    }

    private fun getCalendarListener(calendarView: CalendarView) {
        // Reports the picked day as yyyyMMdd and closes the dialog.
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: com.applandeo.materialcalendarview.EventDay) {
                val clickedDayCalendar = eventDay.calendar
                val day = clickedDayCalendar.get(Calendar.DAY_OF_MONTH)
                val month = clickedDayCalendar.get(Calendar.MONTH) +1
                val year = clickedDayCalendar.get(Calendar.YEAR)
                // Zero-padding keeps the result at eight characters: 5 March 2024 becomes
                // "20240305".
                val month2 = if (month < 10) "0$month" else month.toString()
                val day2 = if (day < 10) "0$day" else day.toString()

                val indate = "$year$month2$day2"

                callback.onDialogLiveCalendar(indate)

                dismiss()
            }
        })
        calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                val handler = Handler(Looper.getMainLooper())
                // The page date is read 100 ms after the change. A page showing January 2025 sets
                // inDate to "202501".
                handler.postDelayed({
                    val currentPageDate = calendarView.currentPageDate
                    val month = currentPageDate[Calendar.MONTH] + 1
                    inDate =
                        "" + currentPageDate[Calendar.YEAR] + if (month < 10) "0$month" else month.toString()
                    getDotDaysMonthServer(calendarView)
                }, 100)
            }
        })
        calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    val currentPageDate = calendarView.currentPageDate
                    val month = currentPageDate[Calendar.MONTH] + 1
                    inDate =
                        "" + currentPageDate[Calendar.YEAR] + if (month < 10) "0$month" else month.toString()
                    getDotDaysMonthServer(calendarView)
                }, 100)
            }
        })
    }

    fun setEvents(dates: List<String>, calendarView: CalendarView) {
        // Only entries in inDate's year and month are marked. With inDate "202403", "2024-03-07"
        // marks 7 March and "2024-04-01" is skipped.
        val y = inDate.substring(0, 4).toInt()
        val m = inDate.substring(4, 6).toInt()
        val events = mutableListOf<com.applandeo.materialcalendarview.EventDay>()
        for (i in dates.indices) {
            // list[0]为年,list[1]为月,list[2]为日
            val list = dates[i].split("-")
            if (y == list[0].toInt() && m == list[1].toInt()) {
                val calendar = Calendar.getInstance()
                calendar[y, m - 1] = list[2].toInt()
                events.add(
                    com.applandeo.materialcalendarview.EventDay(
                        calendar, R.drawable.sample_icon
                    )
                )
            }
        }
        // Passes only the matched days, or an empty list when none match.
        calendarView.setEvents(events)
    }

    fun getDotDaysMonthServer(bindingCalendar: CalendarView) {
        val y = inDate.substring(0, 4).toInt()
        val m = inDate.substring(4, 6).toInt()

        // Re-marks from the cached list; no request is made here.
        setEvents(list,bindingCalendar)
    }

}
