/*
 * Pages the cloud-save list the same way as YunSaveListLayoutListener3, but throttles by time. A
 * scroll event clears activity.severcontextlod and schedules a check one second later. That check
 * restores the flag and tests again whether scrollView3 is at the bottom of YunSaveListLayout;
 * only then does it request 20 more entries from minEndTime up to endTime.
 */
package com.ixviZa.myapplication

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class YunSaveListLayoutListener6(
    private val activity: LivePlayerActivity,
    private val textView: TextView,
    private val toast: Toast,
    private val minEndTime : Ref.IntRef,
    private val endTime: Long
    ) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        val scrollView = activity.binding.scrollView3
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollViewHeight: Int =activity.binding.scrollView3.height
            val scrolledY: Int = activity.binding.scrollView3.scrollY
            val innerView: View = activity.binding.scrollView3.getChildAt(0)
                val atBottom = (scrolledY + scrollViewHeight >= innerView.height)
                if (atBottom && activity.isAtBottom) {
                    textView.text =  "加载列表中..."
                    toast.show() // 显示Toast
                    activity.isAtBottom = false // 重置标志，防止重复触发
                } else if (!atBottom) {
                    activity.isAtBottom = true // 重置标志，允许再次触发
                }
            // While a delayed check is pending, the flag is false, so further scroll events
            // schedule nothing and at most one check runs per second.
            if (activity.severcontextlod) {
                activity.severcontextlod = false
                // The position is read again after the delay, so if the user scrolls back up
                // within that second, nothing is loaded.
                activity.binding.scrollView3.postDelayed({
                    activity.severcontextlod = true
                    // 检查是否已经滚动到底部
                    if (activity.binding.scrollView3.scrollY + activity.binding.scrollView3.height >= activity.binding.YunSaveListLayout.height) {
                        // 此时已经滚动到底部，加载更多数据
                        println("滚动到底部")
                        // minEndTime is read when the delay fires rather than when scrolling
                        // began, so any update made in between is used.
                        val dt3 = JSONObject()
                            .put("sn", activity.sn)
                            .put("productId", MainActivity.productId)
                            .put("start", minEndTime.element)
                            .put("end", endTime)
                            .put("size", 20)
                            .put("context", activity.severcontext)
                        activity.getYunSaveList(dt3, endTime)
                        // The toast is cancelled only when a load is triggered; otherwise it stays
                        // up for its normal duration.
                        toast.cancel()
                    }
                }, 1000)
            }
        }
        // The self-removal ensures only one scroll listener is attached per registration.
        activity.binding.YunSaveListLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
