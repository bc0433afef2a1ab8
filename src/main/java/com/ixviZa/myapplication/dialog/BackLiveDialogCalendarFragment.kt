/*
 * Shows a month calendar in a dialog, marks the days that have recordings, and passes the tapped
 * day to the host BackPlayerActivity as yyyyMMdd. The type field picks the data source.
 * "calendar_Confirm" asks the device over XP2P for a per-month bitmask each time the page changes.
 * "calendar_ConfirmServer" fetches a list of dated strings from the server once and filters it to
 * the month on screen. inDate is shared state: it starts as yyyyMMdd, page changes rewrite it to
 * yyyyMM, and every dot-drawing method reads its year and month from it.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.ixviZa.myapplication.BackPlayerActivity
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import com.tencent.xnet.XP2P

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Day-picker dialog. setDialogData must run before the dialog is first created, because every field
 * it sets is lateinit and read in onCreateDialog; the fields are kept in the saved state.
 */
class BackLiveDialogCalendarFragment(private val dialogCallback: BackPlayerActivity? = null) : DialogFragment(){
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as BackPlayerActivity

    /**
     * Only "calendar_Confirm" and "calendar_ConfirmServer" are acted on. Any other value draws no
     * dots and ignores day taps.
     */
    lateinit var type:String
    private lateinit var deviceID:String
    /**
     * Holds yyyyMMdd from setDialogData, or yyyyMM after a page change. Most readers use only its
     * first six characters; setInDate needs all eight.
     */
    lateinit var inDate:String
    private lateinit var sn:String
    /**
     * Coroutines launched here start on the main thread, so calendar updates after a suspension
     * run on that thread.
     */
    private  val coroutineScope = MainScope()
    /**
     * Filled by the server request in onCreateDialog. Page changes re-filter this list for the new
     * month instead of requesting again.
     */
    val list: MutableList<String> = mutableListOf()

     fun setDialogData(sn: String,deviceID:String, indate: String, type:String) {
        this.type = type
        this.deviceID = deviceID
        this.inDate = indate
         this.sn = sn
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sn", sn)
        outState.putString("deviceID", deviceID)
        // After a page change inDate is yyyyMM; the first of that month keeps setInDate's yyyyMMdd.
        outState.putString("inDate", if (inDate.length == 6) "${inDate}01" else inDate)
        outState.putString("type", type)
    }

    /**
     * In server mode getDotDaysMonthServer runs right away, usually before the request returns.
     * Dots for that mode appear when the response handler calls setEventsServer.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { state ->
            setDialogData(state.getString("sn")!!, state.getString("deviceID")!!,
                state.getString("inDate")!!, state.getString("type")!!)
        }
        val builder = Dialog(requireContext())
        builder.setContentView(R.layout.fragment_dialog_calendar)
        builder.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        val calendarView = builder.findViewById<com.applandeo.materialcalendarview.CalendarView>(R.id.calendarView)
        // Request body for the server date list, built from sn and the app's productId.
        val dt = JSONObject().put("sn", sn).put("productId", MainActivity.productId)
            if (type == "calendar_ConfirmServer") {
                coroutineScope.launch {
                    val url = MainActivity.meiJuACT().getString("TcCsDate")
                    val jsonobj =
                        MainActivity.requestALL(url, dt, false, true, requireContext(), requireActivity()
                        ) as JSONObject
                    // The request suspends. If the fragment was detached in the meantime, the
                    // requireContext and requireActivity calls below would throw.
                    if (!isAdded) return@launch
                    val activity = requireActivity()
                    activity.runOnUiThread {
                        // A reply with an "error" key is shown as a toast, and no dots are drawn.
                        if (!jsonobj.has("error")) {
                            val dates = jsonobj.getJSONArray("date")
                            for (i in 0 until dates.length()) {
                                val date = dates.getString(i)
                                list.add(date)
                            }
                            setEventsServer(list, calendarView)
                        } else {
                            Toast.makeText(requireContext(), getString(R.string.backLiveDialogCalendarFragment1) + jsonobj.getString("error"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        setInDate(calendarView)
        setMinMaxDate(calendarView)
        getCalendarListener(calendarView)
        if (type == "calendar_Confirm") {
            getDotDaysMonth(calendarView)
        } else if(type == "calendar_ConfirmServer") {
            getDotDaysMonthServer(calendarView)
        }
        return builder
    }

    /**
     * Opens the calendar on inDate. For example, "…0305" becomes month index 2 and day 5, because
     * Calendar months start at 0.
     */
    private fun setInDate(bindingCalendar: CalendarView) {
        val inYear = inDate.substring(0, 4).toInt()
        val inMonth = inDate.substring(4, 6).toInt()
        val inDay = inDate.substring(6, 8).toInt()
        val calendar = Calendar.getInstance()
        calendar.set(inYear, inMonth - 1, inDay)
        bindingCalendar.setDate(calendar)
    }

    private fun setMinMaxDate(bindingCalendar: CalendarView) {
        val minDate = Calendar.getInstance()
        // Because Calendar months start at 0, 6 is July, so the range runs from 1 July 2000 to the
        // moment the dialog is built.
        minDate.set(2000, 6, 1)
        val maxDate = Calendar.getInstance()
        bindingCalendar.minimumDate = minDate
        bindingCalendar.maximumDate = maxDate
    }

    private fun getCalendarListener(bindingCalendar: CalendarView) {
        bindingCalendar.setOnDayClickListener(object : com.applandeo.materialcalendarview.listeners.OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                val clickedDayCalendar = eventDay.calendar
                val day = clickedDayCalendar[Calendar.DAY_OF_MONTH]
                val month = clickedDayCalendar[Calendar.MONTH] + 1
                val year = clickedDayCalendar[Calendar.YEAR]
                // Zero-pads both parts to give yyyyMMdd. For example, month index 2 becomes 3 and
                // then "03", and day 5 becomes "05".
                val monthStr = if (month < 10) "0$month" else month.toString()
                val dayStr = if (day < 10) "0$day" else day.toString()
                when (type) {
                    "calendar_Confirm" -> {
                        // The host gets the date together with the type. Server mode calls
                        // onDialogServer with only the date.
                        callback.onDialog("$year$monthStr$dayStr", type)
                        dismiss()
                    }
                    "calendar_ConfirmServer" -> {
                        callback.onDialogServer("$year$monthStr$dayStr")
                        dismiss()
                    }
                }

            }
        })

        bindingCalendar.setOnPreviousPageChangeListener(object : com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {
            override fun onChange() {
                // Reads currentPageDate 100 ms after the change callback rather than inside it. It
                // then stores the new page as yyyyMM and redraws the dots for that month.
                Handler(Looper.getMainLooper()).postDelayed({
                    val calendar = bindingCalendar.currentPageDate
                    val month = calendar[Calendar.MONTH] + 1
                    val monthStr = if (month < 10) "0$month" else month.toString()
                    inDate = "${calendar[Calendar.YEAR]}$monthStr"
                    when (type) {
                        "calendar_Confirm" -> {
                            getDotDaysMonth(bindingCalendar)
                        }
                        "calendar_ConfirmServer" -> {
                            getDotDaysMonthServer(bindingCalendar)
                        }
                    }
                }, 100)
            }
        })

        bindingCalendar.setOnForwardPageChangeListener(object : com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {
            override fun onChange() {
                // Same steps as the previous-page listener, for forward moves.
                Handler(Looper.getMainLooper()).postDelayed({
                    val calendar = bindingCalendar.currentPageDate
                    val month = calendar[Calendar.MONTH] + 1
                    val monthStr = if (month < 10) "0$month" else month.toString()
                    inDate = "${calendar[Calendar.YEAR]}$monthStr"
                    when (type) {
                        "calendar_Confirm" -> {
                            getDotDaysMonth(bindingCalendar)
                        }
                        "calendar_ConfirmServer" -> {
                            getDotDaysMonthServer(bindingCalendar)
                        }
                    }
                }, 100)
            }
        })
    }

    /**
     * Turns day numbers into events in inDate's year and month. setEvents replaces the calendar's
     * events, so dots from the previous month are dropped.
     */
    private fun setEvents(dates: List<Int>, bindingCalendar: CalendarView) {
        val inYear = inDate.substring(0, 4).toInt()
        val inMonth = inDate.substring(4, 6).toInt()
        val calendars = ArrayList<EventDay>()
        for (dbItem in dates) {
            val calendar = Calendar.getInstance()
            calendar.set(inYear, inMonth - 1, dbItem)
            calendars.add(EventDay(calendar, R.drawable.sample_icon))
        }
        bindingCalendar.setEvents(calendars)
    }

     /**
      * Each entry is split on "-" into year, month and day. Only entries in inDate's month become
      * events; for example, "yyyy-07-15" on a July page of that year marks day 15.
      */
     fun setEventsServer(dates: List<String>, bindingCalendar: CalendarView) {
        val inYear = inDate.substring(0, 4).toInt()
        val inMonth = inDate.substring(4, 6).toInt()
        val calendars = ArrayList<EventDay>()
        for (dbItem in dates) {
            val date = dbItem.split("-")
            if (inYear == date[0].toInt() && inMonth == date[1].toInt()) {
                val calendar = Calendar.getInstance()
                calendar.set(inYear, inMonth - 1, date[2].toInt())
                calendars.add(EventDay(calendar, R.drawable.sample_icon))
            }
        }
        bindingCalendar.setEvents(calendars)
    }

    fun getDotDaysMonth(bindingCalendar: CalendarView) {
        // This local list shadows the field and collects day numbers for this request only.
        val list = mutableListOf<Int>()
        // Taking six characters works for both the yyyyMMdd and yyyyMM forms of inDate.
        val videoTime = inDate.substring(0, 6).toInt()
        val sendBackLiveCmd = "action=inner_define&channel=0&cmd=get_month_record&time=$videoTime"
        // The P2P request blocks until the device answers or the timeout ends, so it runs on the
        // IO dispatcher and the dots are set back on the main thread.
        coroutineScope.launch {
            val result = withContext(Dispatchers.IO) { sendCmd(deviceID, sendBackLiveCmd) }
            if (!isAdded) return@launch
            // An empty string means sendCmd got null back from XP2P, and nothing is drawn.
            if ( result != "") {
                val jsonobj = JSONObject(result)
                val dateBit = jsonobj.getString("video_list")
                // Each set bit of video_list, lowest first, marks a day of the month with
                // recordings
                val binaryNum = Integer.toBinaryString(dateBit.toInt())
                val binaryStr = StringBuilder(binaryNum).reverse().toString()
                // i counts positions from 1, so the lowest bit is day 1. For example, "6" is
                // "110", which reversed is "011", marking days 2 and 3.
                var i = 0
                for (char in binaryStr) {
                    i++
                    if (char == '1') {
                        list.add(i)
                    }
                }
                setEvents(list, bindingCalendar)
            }
        }
    }

    /**
     * Draws from the list that has already been fetched. No request is made here.
     */
    fun getDotDaysMonthServer(bindingCalendar: CalendarView) {
        val inYear = inDate.substring(0, 4).toInt()
        val inMonth = inDate.substring(4, 6).toInt()
        setEventsServer(list, bindingCalendar)
    }

    /**
     * Sends the command text as bytes along with its byte length, and returns the reply or "" when
     * XP2P returns null.
     */
    private fun sendCmd(id: String, sendCmd: String): String {
        return XP2P.postCommandRequestSync(id, sendCmd.toByteArray(), sendCmd.toByteArray().size, 2000000L) ?: ""
    }
}
