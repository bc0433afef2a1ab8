/*
 * A one-shot layout listener that attaches a scroll listener to scrollView3 once layout has
 * settled. On each scroll it tests whether the bottom is reached and shows the loading toast once
 * per arrival, using activity.isAtBottom. Separately, whenever activity.inonLive is set, it clears
 * that flag and requests the next 20 entries, from minEndTime up to endTime.
 */
package com.ixviZa.myapplication

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class YunSaveListLayoutListener3(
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
                // The bottom test is exact: with height 800 and content 2000, scrollY 1200 gives
                // 2000 >= 2000, which counts as the bottom, but scrollY 1199 does not.
                val atBottom = (scrolledY + scrollViewHeight >= innerView.height)
                if (atBottom && activity.isAtBottom) {
                    textView.text =  "加载列表中..."
                    toast.show() // 显示Toast
                    activity.isAtBottom = false // 重置标志，防止重复触发
                } else if (!atBottom) {
                    activity.isAtBottom = true // 重置标志，允许再次触发
                }

            val dt3 = JSONObject()
                .put("sn", activity.sn)
                .put("productId", MainActivity.productId)
                .put("start", minEndTime.element)
                .put("end", endTime)
                .put("size", 20)
                .put("context", activity.severcontext)
            // This request is not tied to atBottom. Clearing inonLive before the call blocks
            // further requests from later scrolls until it is set again.
            if(activity.inonLive){
                activity.inonLive=false
                activity.getYunSaveList(dt3,endTime)
            }
            toast.cancel()
        }
        // Removing itself right away means the scroll listener is added only once per
        // registration.
        activity.binding.YunSaveListLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
