/*
 * Shows playback time ranges from JSON records in a RecyclerView and passes taps to a
 * PlaybackListener. Row p reads dataList[p + 1], so the first record is never shown and the count
 * is one less than the list size. "backRAM" records use the start_time/end_time keys. "backServer"
 * records use start/end, hide the download control, and select the first bound row whose range
 * contains sjtime. The selection is held in selectedPosition, and each click rebinds the old and
 * new rows so only one is highlighted.
 */
package com.ixviZa.myapplication

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.utils.PlaybackListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

// Adapter类：负责将数据与Holder绑定
class MyAdapter(private val dataList: List<JSONObject>, private val type: String, private var sjtime:Int) :
    RecyclerView.Adapter<MyAdapter.MyViewHolder>(){

    // 最后一次激活的TextView
    var lastClickedView: TextView? = null
    /**
     * Set to the row auto-selected from sjtime and sent to the listener with the "liveList"
     * request.
     */
    var dingWeiIndex:Int ?= null

    private var playbackListener: PlaybackListener? = null

    fun setPlaybackListener(listener: PlaybackListener) {
        playbackListener = listener
    }

    /**
     * -1 means no row is highlighted yet.
     */
    private var selectedPosition = -1  // 用于记录选中的位置

    // ViewHolder类：直接引用视图
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.deviceBack)
        val playerText: TextView = itemView.findViewById(R.id.playerText)
    }

    // 创建新的ViewHolder实例
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.playback_list, parent, false)
        return MyViewHolder(view)
    }

    // 绑定数据到视图
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = dataList[position + 1]
        var startTime = ""
        var endTime = ""

        if (type == "backRAM") {
            startTime = data.getString("start_time")
            endTime = data.getString("end_time")
        } else if (type == "backServer") {
            startTime = data.getString("start")
            endTime = data.getString("end")
            holder.itemView.findViewById<TextView>(R.id.DownloadText).visibility = View.GONE

            // Seconds are compared as integers: with sjtime 1500, a row covering 1000–2000
            // matches. Clearing sjtime means only the first matching row sends the request.
            if(sjtime !=0 && startTime.toInt()<=sjtime && endTime.toInt()>=sjtime){
                sjtime = 0
                selectedPosition = position
                dingWeiIndex = position
                playbackListener?.onPlaybackRequested(startTime,endTime,"liveList",dingWeiIndex)
            }
        }

        holder.textView.text = "${formattedDate(startTime)} ~ ${formattedDate(endTime)}"

        // 如果当前选中的位置是该项，则更改颜色
        if (selectedPosition == position) {
            holder.textView.setTextColor(Color.parseColor("#FF5722"))  // 高亮颜色 (#FF5722)
        } else {
            holder.textView.setTextColor(Color.BLACK)  // 还原默认颜色
        }

        holder.textView.setOnClickListener {
            sjtime = 0
            // The previous row is rebound first so it goes back to black, then the new row is
            // rebound in the highlight colour.
            notifyItemChanged(selectedPosition)
            selectedPosition  = holder.adapterPosition
            notifyItemChanged(selectedPosition)
            playbackListener?.onPlaybackRequested(startTime,endTime,if(type == "backRAM") "live" else "liveServer",Any())
        }
        holder.playerText.setOnClickListener {
            sjtime = 0
            notifyItemChanged(selectedPosition)
            selectedPosition  = holder.adapterPosition
            notifyItemChanged(selectedPosition)
            playbackListener?.onPlaybackRequested(startTime,endTime,if(type == "backRAM") "live" else "liveServer",Any())
        }
        holder.itemView.findViewById<TextView>(R.id.DownloadText).setOnClickListener {
            playbackListener?.onPlaybackRequested(startTime, endTime, "download",Any())
        }
    }

    fun formattedDate(timestamp:String):String{
        // Timestamps are in seconds, so "3600" becomes 3600000 ms before it is formatted in the
        // device's time zone.
        return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(timestamp.toLong()*1000))
    }
    // 返回数据集的大小
    override fun getItemCount(): Int {
        return dataList.size-1
    }
}
