/*
 * Fetches the cloud recording list and fills the playback screen from it. On success it stores the
 * stream URL, lists the parsed segments in reversed order, and either shows the timeline or, when
 * a message time range is pending, plays that range and opens the segment holding its midpoint. On
 * failure it shows an alert.
 */
package com.ixviZa.myapplication

import android.view.View
import com.ixviZa.myapplication.dialog.BackLiveDialogCalendarFragment
import org.json.JSONArray
import org.json.JSONObject

// 加载服务器回放资源
suspend fun BackPlayerActivity.loadServerPlayback(
	dt: JSONObject,
	startTime: Long,
	formatDate: String
) {
	// 服务器回放
	val getTcCsTime =
		MainActivity.meiJuACT().getString("TcCsTime")
	// 请求云存录像列表
	val result = MainActivity.requestALL(getTcCsTime, dt, false, true, this, this) as JSONObject
	// Failure is judged only by an error key; any other reply goes on to read url and times.
	if (!result.has("error")) {
		val videoUrl = result.getString("url")
		this@loadServerPlayback.videoUrl = videoUrl
		binding.videoInText.text = "初始化完成等待播放"
		binding.videoInTextEXO.text = "初始化完成等待播放"
		binding.calendarText.text = formattedDateYMDTilte(startTime.toString())
		// 点击日期弹出日历选择
		binding.calendarText.setOnClickListener {
			val dialog = BackLiveDialogCalendarFragment(this@loadServerPlayback)
			dialog.setDialogData(sn, deviceId_2, formatDate, "calendar_ConfirmServer")
			dialog.show(supportFragmentManager, "dialogTag")
		}

		val current_create_at: JSONArray = result.getJSONArray("times")
		// Divides by 1000 before parsing, e.g. 5000 becomes 5.
		val current_create_at_start = startTime / 1000
		val current_time = jieXiVideoListServer(
			current_create_at_start, current_create_at
		)

		val serverVideoList = reverseNestedList(current_time)
		// 将数据添加到列表
		addBackListView(serverVideoList, true)
		if (yunMessageTimeData == "") {
			binding.scrollViewTimeLine.visibility = View.VISIBLE
		} else {
			binding.scrollViewTimeLine.visibility = View.GONE
			binding.DeviceListLayoutRV.visibility = View.VISIBLE
			binding.constraintLayout4.visibility = View.VISIBLE
			val first = JSONObject(yunMessageTimeData).getLong("start")
			val end = JSONObject(yunMessageTimeData).getLong("end")
			serverPlayBackPlayer(
				first.toString(),
				end.toString()
			)
			// Midpoint of the pending range, e.g. start 100 and end 300 give 200; it sets the
			// timeline position and picks the segment.
			val sdzTime = ((first + end) / 2)
			setSjTime(sdzTime.toInt())
			for (item in serverVideoList) {
				if (item.isEmpty()) continue
				// Reads starttime and endtime from the segment's first element, which is why empty
				// segments are skipped; the first match is opened.
				if (sdzTime in JSONObject(item[0].toString()).getInt("starttime")
					..JSONObject(item[0].toString()).getInt("endtime")
				) {
					// 在此处执行找到匹配项后的代码
					onButtonClickedServer(item, item.size)
					break // 退出循环
				}
			}
		}
	} else {
		MainActivity.showAlert(
			this@loadServerPlayback,
			"提示",
			"获取云存录像列表错误," + result.getString("error")
		)
	}

}
