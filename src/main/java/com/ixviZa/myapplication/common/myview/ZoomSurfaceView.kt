/*
 * Lets a SurfaceView be dragged with one finger and pinch-scaled with two. Drags move the whole
 * view through translationX/translationY, using raw screen coordinates. Pinches change scaleFactor
 * and resize the surface buffer through holder.setFixedSize. onTouchEvent keeps the last finger
 * position and finger spread between events and resets them as pointers go down and up, and
 * calculateDistance supplies the spread. Touches are consumed even when zoom is disabled or three
 * or more fingers are down.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class ZoomSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SurfaceView(context, attrs, defStyleAttr)  {

    private val TAG = this::class.simpleName

    /**
     * Kept within scaleMin..scaleMax, and multiplied by the view's width and height to size the
     * surface buffer.
     */
    private var scaleFactor = 1.0f  // 当前缩放比例
    private val scaleMin = 1f
    private val scaleMax = 5f
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastUpMillis = 0L   // 上一次手指抬起的毫秒数

    /**
     * When false, touches are still consumed but nothing moves or scales.
     */
    var enableZoomAndDrag = true


    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!enableZoomAndDrag || event.pointerCount > 2)
            return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view itself is translated, so
                // view-local coordinates would shift under the finger as the view moves.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The spread when the second finger lands is the baseline for the first pinch
                // step.
                lastDistance = calculateDistance(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    // 移动
                    translationX = translationX + (event.rawX - lastX)
                    translationY = translationY + (event.rawY - lastY)

                    lastX = event.rawX
                    lastY = event.rawY
                } else {
                    // 缩放
                    val newDistance = calculateDistance(event)
                    // Ratio of the new finger spread to the previous one, e.g. 200px to 250px
                    // multiplies the scale by 1.25; the result stays within scaleMin..scaleMax.
                    scaleFactor = min(max(scaleFactor * (newDistance / lastDistance), scaleMin), scaleMax)
                    // Only the buffer size changes, not the view bounds; for example, a 1080x720
                    // view at scale 2.0 gets a 2160x1440 buffer.
                    holder.setFixedSize((width * scaleFactor).toInt(), (height * scaleFactor).toInt())
                    lastDistance = newDistance
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Picks the finger that stays down: if pointer 0 was lifted, use pointer 1,
                // otherwise pointer 0.
                val index = if (event.actionIndex == 0) 1 else 0
                // getX(index) is view-local, so adding the screen-minus-view offset turns it into
                // a screen coordinate, and the next one-finger move continues without a jump.
                lastX = event.getX(index) + (event.rawX - event.x)
                lastY = event.getY(index) + (event.rawY - event.y)
                lastDistance = 0f
                lastUpMillis = 0L
            }
        }
        return true
    }

    private fun calculateDistance(event: MotionEvent): Float {
        if (event.pointerCount < 2)
            return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        // Straight-line spread between the first two pointers; for example, dx 30 and dy 40 give
        // 50.
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }
}
