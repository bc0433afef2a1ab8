/*
 * Shows a dialog with a month calendar for picking a day and marks the days the server lists for
 * the shown month. On creation it restores its data if needed, opens on inDate, limits the range
 * and attaches listeners, then fetches marks for inDate's month. Clicking a day sends it to the
 * callback as yyyyMMdd and closes the dialog. Paging either way stores the new month in inDate and
 * fetches its marks again. Each response turns day numbers into event icons.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class LiveDialogCalendarFragment(private val dialogCallback: LivePlayerActivity? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; the host activity is the callback.
    private val callback get() = dialogCallback ?: activity as LivePlayerActivity

    /**
     * Holds yyyyMMdd when set, then yyyyMM after a page change; setEvents and
     * getDotDaysMonthServer read only its first six characters, so both forms work there.
     */
    internal lateinit var inDate: String

    private lateinit var deviceID: String
    private lateinit var sn:String

    /**
     * Must be called before the dialog is first created, or reading the lateinit fields throws;
     * they are kept in the saved state. type is ignored.
     */
    fun setDialogData( sn:String ,deviceID: String , indate:String, type:String ){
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
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Going through setDialogData fills the lateinit fields before setInDate reads them; the
        // keys are the ones onSaveInstanceState writes.
        savedInstanceState?.let { state ->
            setDialogData(state.getString("sn")!!, state.getString("deviceID")!!, state.getString("inDate")!!, "")
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_dialog_calendar)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        val bindingCalendar = dialog.findViewById<CalendarView>(R.id.calendarView)
        // setInDate reads eight characters, so inDate must hold a full date at this point.
        setInDate(bindingCalendar)
        setMinMaxDate(bindingCalendar)
        getCalendarListener(bindingCalendar)
        getDotDaysMonthServer(bindingCalendar)


        return dialog
    }

    private fun setInDate(calendarView: CalendarView){

        var sYear = inDate.substring(0, 4).toInt()
        var sMon = inDate.substring(4, 6).toInt()
        var sDay = inDate.substring(6, 8).toInt()

        var date =  Calendar.getInstance()
        // Calendar months are zero-based: "20240305" gives set(2024, 2, 5).
        date.set(sYear,sMon-1,sDay)
        calendarView.setDate(date)
    }

    private fun setMinMaxDate(calendarView: CalendarView) {

        val min = Calendar.getInstance()
        min.set(2000, Calendar.JULY, 1)

        // The maximum is the current moment, so later days and months cannot be reached.
        val max = Calendar.getInstance()

        calendarView.minimumDate = min
        calendarView.maximumDate = max as Calendar?
    }

    private fun getCalendarListener(calendarView: CalendarView){
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {


                val clickedDayCalendar = eventDay.calendar
                val day = clickedDayCalendar.get(Calendar.DAY_OF_MONTH)
                var month = clickedDayCalendar.get(Calendar.MONTH) + 1 // 0-based so add 1
                val year = clickedDayCalendar.get(Calendar.YEAR)
                val monthString = if (month < 10) "0$month" else month.toString()
                // Month and day are padded to two digits, so March 5, 2024 becomes "20240305".
                val dayString = if (day < 10) "0$day" else day.toString()

                callback.onDialogLiveCalendar(year.toString() + monthString + dayString)

                // Dismisses only after the callback has received the date.
                this@LiveDialogCalendarFragment.dismiss()
            }
        })
        calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener{
            override fun onChange() {
                val handler = Handler(Looper.getMainLooper())

                // The page's month is read 100 ms later on the main thread; a November 2023 page
                // sets inDate to "202311" before refetching.
                handler.postDelayed({

                    val sclickedCalendar =  calendarView.currentPageDate
                    var smonth = sclickedCalendar.get(Calendar.MONTH) + 1
                    val syear = sclickedCalendar.get(Calendar.YEAR)
                    val smonthString = if (smonth < 10) "0$smonth" else smonth.toString()
                    this@LiveDialogCalendarFragment.inDate = syear.toString() +  smonthString
                    getDotDaysMonthServer(calendarView)

                }, 100)


            }

        })
        // Mirrors the previous-page listener for forward paging.
        calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener{
            override fun onChange() {
                val handler = Handler(Looper.getMainLooper())

                handler.postDelayed({

                    val sclickedCalendar =  calendarView.currentPageDate
                    var smonth = sclickedCalendar.get(Calendar.MONTH) + 1
                    val syear = sclickedCalendar.get(Calendar.YEAR)
                    val smonthString = if (smonth < 10) "0$smonth" else smonth.toString()
                    this@LiveDialogCalendarFragment.inDate = syear.toString() +  smonthString
                    getDotDaysMonthServer(calendarView)

                }, 100)
            }

        })
    }

    /**
     * Builds one icon event per listed day number, using the year and month currently in inDate.
     */
    internal fun setEvents(dates: MutableList<Int>,calendarView: CalendarView) {

        val sYear = inDate.substring(0, 4).toInt()
        val sMon = inDate.substring(4, 6).toInt()

        val events = mutableListOf<EventDay>()

        for (i in dates){

            val calendar = Calendar.getInstance()
            calendar.set(sYear, sMon-1, i)
            events.add(EventDay(calendar, R.drawable.sample_icon))
        }

        calendarView.setEvents(events)
    }

    /**
     * Coroutines launched here start on the main dispatcher.
     */
    private val coroutineScope = MainScope()

    internal fun getDotDaysMonthServer(bindingCalendar:CalendarView){

        val sYear = inDate.substring(0, 4).toInt()
        val sMon = inDate.substring(4, 6).toInt()

        // The month is an Int, so it is sent unpadded, for example "2024-3".
        val data = JSONObject().put("sn",sn ).put("date",  "$sYear-$sMon")

        coroutineScope.launch {


            val url =  MainActivity.meiJuACT().getString("Getclddate")
            // The request stops quietly if the fragment no longer has a context.
            val response = MainActivity.requestALL(url,data,false,true,context ?: return@launch)

            // Nothing is updated if the fragment has been detached by the time the response
            // arrives.
            this@LiveDialogCalendarFragment.activity?.apply {
                this.runOnUiThread{
                    // errcode 0 leads to marking days; any other code shows a toast.
                    when (response.getInt("errcode")) {
                        0 -> {
                            val datelist = mutableListOf<Int>()

                            val jsonarray = response.getJSONArray("datelist")
                            for (i in 0..< jsonarray.length()) {
                                val date = jsonarray.getString(i)
                                // Characters 8 to 10 of each entry are taken as the day;
                                // "2024-03-05" gives 5.
                                val day = date.substring(8,10)
                                datelist.add(day.toInt())
                            }

                            setEvents(datelist,bindingCalendar)
                        }
                        else -> {
                            Toast.makeText(requireContext(), "获取标记列表失败", Toast.LENGTH_SHORT).show()
                        }

                    }


                }
            }


        }

    }


}
