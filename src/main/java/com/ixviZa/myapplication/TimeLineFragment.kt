/*
 * Shows one row per non-empty hourly group and passes a tapped group to the host activity.
 * onAttach requires the host to implement timeLIneClickListener. onCreate then reads the groups
 * and a type string from the arguments. onCreateView builds each row from the first element's
 * start and end times.
 */
package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixviZa.myapplication.databinding.FragmentTimeLineBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class TimeLineFragment : Fragment() {
    /**
     * Labels run from 23:00 down to 00:00, so the group at position k in timeLineData is labelled
     * houerTime[k].
     */
    private val houerTime: Array<String> = arrayOf("23:00","22:00","21:00","20:00","19:00","18:00","17:00","16:00","15:00","14:00","13:00","12:00","11:00","10:00","09:00",
            "08:00","07:00","06:00","05:00","04:00","03:00","02:00","01:00","00:00")
    private lateinit var timeLineData:MutableList<MutableList<Any>>
    private lateinit var binding : FragmentTimeLineBinding//绑定对象
    private var timeLIneClickListener: timeLIneClickListener? = null
    private var type: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_time_line,container, false)
        // i is bumped before the empty check, so empty groups still use up their hour label: the
        // third group shows 21:00 even if the first two are empty.
        var i=0
        timeLineData.forEach{
            ++i
            if (it.isNotEmpty()){
            val layoutInflater = LayoutInflater.from(context)
            val v = layoutInflater.inflate(R.layout.time_line_list, null)
            v.findViewById<TextView>(R.id.houerTime).text=houerTime[i - 1]
            // The first element is JSON with starttime and endtime in epoch seconds, and only the
            // rest are counted as fragments, so a group of 5 shows 4.
            val startTime = formattedDate(JSONObject(it[0].toString()).getString("starttime")) //开始时间
            val time =startTime +"~"+formattedDate(JSONObject(it[0].toString()).getString("endtime"))
            v.findViewById<TextView>(R.id.textView19).text=time
            v.findViewById<TextView>(R.id.textView20).text="${it.size - 1}个片段"
            // The click parameter is ignored, so it is still the group here; a type other than
            // Confirm or Server makes the tap do nothing.
            v.findViewById<View>(R.id.view5).setOnClickListener { _ ->
                if (type == "Confirm"){
                    timeLIneClickListener?.onButtonClicked(it,it.size - 1)
                }else if (type == "Server"){
                    timeLIneClickListener?.onButtonClickedServer(it,it.size - 1)
                }
            }
            binding.DeviceListLayout.addView(v)
        }}
        return binding.root
    }
    @SuppressLint("SimpleDateFormat")
    fun formattedDate(timestamp: String): String {
        // Seconds become milliseconds and are shown in the device time zone; a non-numeric string
        // throws NumberFormatException.
        val date = Date(timestamp.toLong() * 1000)
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }//00:30:00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeLineData = arguments?.getSerializable("timeLineArray") as MutableList<MutableList<Any>>
        type = arguments?.getString("type")
        Log.d("TAG", "onCreate: $timeLineData")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is timeLIneClickListener) {
            timeLIneClickListener = context
        } else {
            throw RuntimeException("$context 必须实现 ButtonClickListener 接口")
        }
    }
}
