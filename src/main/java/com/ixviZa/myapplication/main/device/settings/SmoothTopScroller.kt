/*
 * Scrolls a RecyclerView smoothly to a target item and stops with that item aligned to the top.
 */
package com.ixviZa.myapplication.main.device.settings

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

//平滑滚动，并让目标item对齐到recyclerView顶部
class SmoothTopScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * At 480 dpi this gives about 0.21 ms per pixel, so denser screens cover each pixel faster.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        //控制滚动速度  ms/px
        return 100f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
