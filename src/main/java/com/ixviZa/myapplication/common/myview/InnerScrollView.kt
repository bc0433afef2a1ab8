/*
 * ScrollView for use inside another scrolling parent. On a press or a move it asks the parent to
 * stop intercepting, and on release or cancel it lets the parent intercept again.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * 可在 RecyclerView 条目内滚动的 ScrollView：按下或滑动时阻止父布局拦截触摸事件。
 */
class InnerScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Runs before this view's own touch handling, so the parent is told on the first DOWN. UP and
     * CANCEL hand interception back so the parent can scroll on the next gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                parent?.requestDisallowInterceptTouchEvent(true)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
