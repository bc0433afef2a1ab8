/*
 * Adds pinch zoom, bounded drag and tap handling to a TextureView by keeping its own Matrix and
 * applying it with setTransform. One-finger moves translate the matrix, but offsets are clamped so
 * the scaled content never leaves a gap inside the view. Two-finger moves scale around the
 * fingers' midpoint, with the total scale held between scaleMin and scaleMax, and scale() pulls
 * edges back after shrinking. A tap without movement posts a delayed callback; a second tap within
 * 300 ms cancels it and toggles zoom instead. isMove, lastX/lastY and lastDistance carry gesture
 * state across events.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

// 添加缩放移动功能的TextureView
class ZoomTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextureView(context, attrs, defStyleAttr)  {

    /**
     * Callers receive the View's integer id here, not the viewId string.
     */
    interface Listener {
        // 点击事件。参数：指定的 TextureView id。
        fun onSingleTouch(viewId: Int)
    }

    var listener: Listener? = null  // 回调。参数：指定的 ZoomTextureView id。

    /**
     * The only record of the current zoom and pan; it is read back with getValues and mapPoints.
     */
    private val matrix = Matrix()

    private val scaleMin = 1f
    private val scaleMax = 5f
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var isMove = false  // 手指抬起时，标识在此之前是否滑动和缩放
    /**
     * When false, drags, pinches and double taps are ignored and single taps are reported at once.
     */
    var enableZoomAndDrag = true
    var viewId: String = ""


    /**
     * Uses the main looper, so the delayed tap callback runs on the UI thread and can be cancelled
     * by later touch events.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 触摸点击事件
    private val singleTouchRunnable = Runnable {
        listener?.onSingleTouch(id)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 2)
            return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // View-local coordinates are enough here because the matrix transforms the
                // content, not the view's position.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (enableZoomAndDrag)
                    lastDistance = calculateDistance(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (enableZoomAndDrag) {
                    if (event.pointerCount == 1) {
                        // 移动
                        // 是否允许移动
                        val floatArrayIn = floatArrayOf(0f, 0f, width.toFloat(), height.toFloat())
                        val floatArrayOut = FloatArray(4)
                        matrix.mapPoints(floatArrayOut, floatArrayIn)

                        var xOffset = event.x - lastX
                        var yOffset = event.y - lastY
                        if (xOffset < 0) {
                            // 向左滑，只在内容右侧小于视图右侧时生效
                            xOffset = max(xOffset, floatArrayIn[2] - floatArrayOut[2])
                        } else if (xOffset > 0) {
                            // 向右滑，只在内容左侧大于视图左侧时生效
                            xOffset = min(xOffset, floatArrayIn[0] - floatArrayOut[0])
                        }
                        if (yOffset < 0) {
                            // 向上滑，只在内容下侧小于视图下侧时生效
                            yOffset = max(yOffset, floatArrayIn[3] - floatArrayOut[3])
                        } else if (yOffset > 0) {
                            // 向下滑，只在内容上侧大于视图上侧时生效
                            yOffset = min(yOffset, floatArrayIn[1] - floatArrayOut[1])
                        }

                        // At scale 1 every offset clamps to 0, so a slightly jittery tap on
                        // unzoomed content still counts as a tap.
                        if (xOffset != 0f || yOffset != 0f) {
                            matrix.postTranslate(xOffset, yOffset)
                            setTransform(matrix)
                            invalidate()
                            isMove = true
                        }

                        lastX = event.x
                        lastY = event.y
                    } else {
                        // 缩放
                        val newDistance = calculateDistance(event)
                        // The ratio is measured against the previous move event, so scaling
                        // accumulates step by step.
                        var scaleFactor = newDistance / lastDistance

                        val values = FloatArray(9)
                        matrix.getValues(values)
                        // Scaling is always uniform, so MSCALE_X is the overall zoom.
                        val scaleX = values[Matrix.MSCALE_X]
                        if (scaleFactor > 1) {
                            // Caps growth so the product stays at most scaleMax; for example, at
                            // 4x a ratio of 1.5 is cut to 1.25, ending at 5x.
                            scaleFactor = min(scaleFactor, scaleMax / scaleX)
                        } else if (scaleFactor < 1) {
                            // Limits shrinking so the zoom never drops below scaleMin.
                            scaleFactor = max(scaleFactor, scaleMin / scaleX)
                        }

                        if (scaleFactor != 1f) {
                            val cx = (event.getX(0) + event.getX(1)) / 2
                            val cy = (event.getY(0) + event.getY(1)) / 2
                            scale(scaleFactor, cx, cy)
                        }

                        lastDistance = newDistance
                        // Set even when the factor was clamped to 1, so any two-finger gesture
                        // suppresses the tap.
                        isMove = true
                    }
                    if (isMove) {
                        // 如果已经移动和缩放，那么就直接取消单击事件
                        handler.removeCallbacks(singleTouchRunnable)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (enableZoomAndDrag) {
                    val upIndex = event.actionIndex
                    val index = if (upIndex == 0) 1 else 0
                    // Continues dragging from the remaining finger so the content does not jump.
                    lastX = event.getX(index)
                    lastY = event.getY(index)
                    lastDistance = 0f
                }
            }
            MotionEvent.ACTION_UP -> {
                // A gesture that moved or scaled never yields a tap or double tap.
                if (isMove) {
                    isMove = false    // 重置值，本次滑动和缩放已结束。
                } else {
                    // A pending tap callback means the previous tap was less than 300 ms ago, so
                    // this one makes a double tap.
                    if (handler.hasCallbacks(singleTouchRunnable)) {
                        // 双击。取消事件，缩放实现。
                        handler.removeCallbacks(singleTouchRunnable)
                        if (enableZoomAndDrag) {
                            val values = FloatArray(9)
                            matrix.getValues(values)
                            val scaleX = values[Matrix.MSCALE_X]
                            // Above 2.5x a double tap zooms back to 1x, otherwise to 5x, around
                            // the tap point; for example, at 1x the factor is 5.
                            if (scaleX > (scaleMax / 2)) {
                                scale(scaleMin / scaleX, event.x, event.y)
                            } else {
                                scale(scaleMax / scaleX, event.x, event.y)
                            }
                        }
                    } else {
                        // 点击事件回调
                        if (!enableZoomAndDrag) {
                            // 不移动不缩放时，立即返回点击事件。
                            listener?.onSingleTouch(id)
                        } else {
                            // 启动定时任务，300毫秒后会执行点击事件。否则有可能是双击。
                            handler.postDelayed(singleTouchRunnable, 300)
                        }
                    }
                }
            }
        }
        return true
    }


    /**
     * Scales around the pivot point (px, py), and after shrinking shifts the content so its edges
     * are not inside the view.
     */
    private fun scale(scaleFactor: Float, px: Float, py: Float) {
        matrix.postScale(scaleFactor, scaleFactor, px, py)
        // 缩小时，处理边界问题
        if (scaleFactor < 1) {
            val floatArrayIn = floatArrayOf(0f, 0f, width.toFloat(), height.toFloat())
            val floatArrayOut = FloatArray(4)
            matrix.mapPoints(floatArrayOut, floatArrayIn)

            var xOffset = 0f
            var yOffset = 0f
            // Example: in a 100-wide view, content spanning 10..210 after shrinking gives xOffset
            // -10, moving it to 0..200.
            if (floatArrayOut[0] > floatArrayIn[0]) {
                // 小于左侧
                xOffset = floatArrayIn[0] - floatArrayOut[0]
            } else if (floatArrayOut[2] < floatArrayIn[2]){
                // 小于右侧
                xOffset = floatArrayIn[2] - floatArrayOut[2]
            }
            if (floatArrayOut[1] > floatArrayIn[1]) {
                // 小于上侧
                yOffset = floatArrayIn[1] - floatArrayOut[1]
            } else if (floatArrayOut[3] < floatArrayIn[3]){
                // 小于下侧
                yOffset = floatArrayIn[3] - floatArrayOut[3]
            }

            if (xOffset != 0f || yOffset != 0f) {
                matrix.postTranslate(xOffset, yOffset)
            }
        }
        // Applied whether or not a correction was needed.
        setTransform(matrix)
        invalidate()
    }

    private fun calculateDistance(event: MotionEvent): Float {
        if (event.pointerCount < 2)
            return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Clears zoom and pan only; isMove and any pending tap callback are left as they are.
     */
    fun reset() {
        matrix.reset()
        setTransform(matrix)
        invalidate()
    }
}
