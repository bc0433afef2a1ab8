/*
 * Builds a vertical list of hourly timeline rows from a nested list of JSON records passed in the
 * fragment arguments, one row per non-empty hour bucket. onCreate reads the "timeLineArray" and
 * "type" arguments. onCreateView then inflates a row for each non-empty inner list, labels it with
 * an hour taken from hoverTime by position, and shows the first record's start and end times plus
 * a record count. Tapping a row hands that inner list to the host's listener, which onAttach
 * requires the host to implement.
 */
package com.ixviZa.myapplication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentBackPlayerTimeLineBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class BackPlayerTimeLineFragment : Fragment() {

    /**
     * Outer position maps to an hour label: index 0 is "23:00" and index 23 is "00:00".
     */
    private lateinit var timeLineData: List<List<JSONObject>>
    private lateinit var binding: FragmentBackPlayerTimeLineBinding
    private var timeLIneClickListener: com.ixviZa.myapplication.utils.timeLIneClickListener? = null
    /**
     * Chooses which listener method a row tap calls; any value other than "Confirm" or "Server",
     * including null, makes taps do nothing.
     */
    private var type:String? = null

    /**
     * Descending order; an outer list longer than 24 entries would index past the end.
     */
    private val hoverTime = arrayOf(
        "23:00","22:00","21:00","20:00","19:00"
        ,"18:00","17:00","16:00","15:00","14:00"
        ,"13:00","12:00","11:00","10:00","09:00"
        ,"08:00","07:00","06:00","05:00","04:00"
        ,"03:00","02:00","01:00","00:00"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must supply "timeLineArray"; a missing value makes this non-null cast throw.
        timeLineData = arguments?.getSerializable("timeLineArray") as List<List<JSONObject>>
        type = arguments?.getString("type")

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_back_player_time_line, container, false
        )
        // Counts every outer entry, empty ones included, so labels stay aligned even where rows
        // are skipped: entry 0 empty and entry 1 filled gives clickIndex 2 and label "22:00".
        var clickIndex = 0

        timeLineData.forEach {
            clickIndex += 1
            if (it.isNotEmpty()) {
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.time_line_list,null)
                val houerTime = view.findViewById<TextView>(R.id.houerTime)
                houerTime.text = hoverTime[clickIndex - 1]
                // Only the bucket's first record supplies the shown range; its "starttime" and
                // "endtime" must be numeric second strings or formattedDate throws.
                val loss = JSONObject(it[0].toString()).getString("starttime")
                val lossFormattedDate = formattedDate(loss)
                val losE = JSONObject(it[0].toString()).getString("endtime")
                val lossEFormattedDate = formattedDate(losE)
                val t1 = view.findViewById<TextView>(R.id.textView19)
                t1.text = "${lossFormattedDate}~${lossEFormattedDate}"
                val t2 = view.findViewById<TextView>(R.id.textView20)
                val backPlayerTimeLineFragment = getString(R.string.backPlayerTimeLineFragment)
                // Shows the size minus one, so a bucket of 5 records displays 4 before the string
                // resource text.
                t2.text = "${it.size - 1}$backPlayerTimeLineFragment"


                val thisIts = it
                val click = view.findViewById<View>(R.id.view5)
                // Both branches pass the whole bucket and the same size-minus-one count.
                click.setOnClickListener { view ->
                    when(type){
                        "Confirm"->{
                            timeLIneClickListener?.onButtonClicked(thisIts,thisIts.size - 1)
                        }
                        "Server"->{
                            timeLIneClickListener?.onButtonClickedServer(thisIts,thisIts.size - 1)
                        }
                    }
                }
                binding.DeviceListLayout.addView(view)
            }
        }


        return binding.root
    }
    /**
     * Fails fast, so only a host context implementing the listener interface can attach this
     * fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is com.ixviZa.myapplication.utils.timeLIneClickListener) {
            timeLIneClickListener = context
        } else {
            throw RuntimeException("$context 必须实现 ButtonClickListener 接口")
        }
    }

    /**
     * Multiplies seconds by 1000 for Date; "3600" becomes 3,600,000 ms and prints as "01:00:00"
     * only in UTC, because the formatter uses the device's default time zone.
     */
    fun formattedDate(timestamp:String):String {
        val timestampLong = timestamp.toLong()
        val date = Date(timestampLong * 1000) // 注意将秒级别的时间戳转换为毫秒级别
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val formattedDate = formatter.format(date)
        return formattedDate
    }
}
