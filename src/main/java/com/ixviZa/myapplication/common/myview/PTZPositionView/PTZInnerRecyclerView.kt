/*
 * A RecyclerView that shares vertical drags with its parent. It keeps the parent from intercepting
 * touches while it can still scroll in the drag direction, and hands them back once it reaches its
 * top or bottom edge.
 */
package com.ixviZa.myapplication.common.myview.PTZPositionView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class PTZInnerRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var lastY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = e.y
                // Claims the gesture from the start so the parent cannot take the first moves.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // lastY is set only on down, so deltaY is measured from where the touch started. A
                // positive value means dragging down, toward the top of the list.
                val deltaY = e.y - lastY
                val canScrollUp = canScrollVertically(-1)
                val canScrollDown = canScrollVertically(1)

                if ((deltaY > 0 && !canScrollUp) || // 已经到顶
                    (deltaY < 0 && !canScrollDown)   // 已经到底
                ) {
                    // 允许父布局处理滑动
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // RecyclerView 自己处理滑动
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
