/*
 * Loads the device's cloud-storage listing, keeps its VideoURL and turns its TimeList into
 * timeline groups shown in a TimeLineFragment. If yunMessageTimeData holds an event's StartTime
 * and EndTime, it switches to the list view, starts server playback for that window and opens the
 * timeline group containing the window's midpoint. Without that data it only reveals the timeline
 * scroll view. A nonzero errcode shows an alert and changes no view.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun PlayBackActivity.onConfirmServer(
    dt: Ref.ObjectRef<JSONObject>,
    startTime: Ref.LongRef,
    fragmentManager: FragmentManager
) {
    val mainAct = MainActivity.meiJuACT()
    val cldtsJson = MainActivity.requestALL(
        mainAct.getString("Getcldts"),
        dt.element,
        false,
        true,
        this
    )

    if (cldtsJson.getInt("errcode") == 0) {
        videoUrl = cldtsJson.getJSONObject("data").getString("VideoURL")
        binding.videoInText.text = "初始化完成等待播放"
        binding.videoInTextEXO.text = "初始化完成等待播放"
        // 尝试展示可播放时间段的时间线
        val timeList = cldtsJson.getJSONObject("data").getJSONArray("TimeList")
        // jieXiVideoListServer gets the start time divided by 1000 and the raw TimeList, and
        // reverseNestedList flips the grouped result before it is used.
        val timeLineArray = reverseNestedList(
            jieXiVideoListServer(
                startTime.element / 1000,
                timeList
            )
        )
        val timeLineFragment = TimeLineFragment()
        val fragmentTimeLine = Bundle()
        // putSerializable needs the explicit Serializable cast, and the fragment gets the list and
        // the type Server as its arguments.
        fragmentTimeLine.putSerializable("timeLineArray", timeLineArray as Serializable)
        fragmentTimeLine.putString("type", "Server")
        timeLineFragment.arguments = fragmentTimeLine
        fragmentManager.beginTransaction()
            .add(R.id.fragment_container, timeLineFragment)
            .commit()

        // An empty string means no event window was supplied, so only the timeline is shown.
        if (yunMessageTimeData != "") {
            binding.scrollViewTimeLine.visibility = View.GONE
            binding.scrollView3.visibility = View.VISIBLE
            binding.constraintLayout4.visibility = View.VISIBLE
            // This local startTime shadows the Ref parameter; both bounds come from the event
            // JSON.
            val startTime: Long = JSONObject(yunMessageTimeData).getLong("StartTime")
            val endTime: Long = JSONObject(yunMessageTimeData).getLong("EndTime")
            // This overload takes the window bounds and the device id as strings, not the request
            // JSON used by the single-argument version.
            playbackServerPlayer(startTime.toString(), endTime.toString(), this.DeviceId)

            // Midpoint of the window, for example StartTime 100 and EndTime 200 give 150. The
            // value is also stored in sjTime as an Int.
            val sjTim = (startTime + endTime) / 2
            this.sjTime = sjTim.toInt()
            // Each group's first entry gives an inclusive starttime to endtime range. The first
            // non-empty group covering the midpoint is opened with its size and the loop stops. If
            // no group matches, nothing is opened.
            for (item in timeLineArray) {
                if (item.isNotEmpty() &&
                    sjTim >= JSONObject(item[0].toString()).getInt("starttime") &&
                    sjTim <= JSONObject(item[0].toString()).getInt("endtime")
                ) {
                    Log.d("TAG", "事件:$item ")
                    onButtonClickedServer(item, item.size)
                    break
                }
            }
        } else {
            binding.scrollViewTimeLine.visibility = View.VISIBLE
        }
    } else {
        showAlert(this, "提示", "获取云存列表失败")
    }
}
