/*
 * View whose only positional state is centerTs and millisPerPixel. Each onDraw derives leftTs and
 * rightTs from them and the width, then draws the visible segments below a label strip, time
 * labels at a step chosen from the visible range, and a red center line. Dragging changes centerTs
 * and pinching changes millisPerPixel, with each change reported through the Listener. After a
 * drag, setCenterTime is ignored for one second so an outside clock cannot snap the view back.
 * setSegments sorts by start, and onDraw's early break and findSegment both rely on that order.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * SD 卡回放时间轴：以中心时间为准绘制各类型片段，拖动滚动、双指缩放，并通过 Listener 回报中心时间。
 * 时间均为毫秒。
 */
class TimelineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The fields are mutable. Changing a segment after setSegments alters drawing without
     * re-sorting, so setSegments must be called again to restore order.
     */
    data class Segment(var start: Long, var end: Long, var type: SegmentType)

    /**
     * ALL has no entry in typeColors, so such segments are drawn in light gray.
     */
    enum class SegmentType { ACTIVITY, NORMAL, AOV, ALL }

    interface Listener {
        fun onPress(x: Float, y: Float)
        fun onRelease(x: Float, y: Float)
        fun onScrolled(centerMillis: Long, segment: Segment?)
        fun onScroll(leftMillis: Long, centerMillis: Long, rightMillis: Long)
        fun onScale(leftMillis: Long, rightMillis: Long)
    }

    private var listener: Listener? = null
    private var segments: List<Segment> = emptyList()
    private val typeColors = mapOf(
        SegmentType.ACTIVITY to Color.rgb(255, 150, 150),   // 红色
        SegmentType.NORMAL to Color.rgb(150, 216, 255),   // 蓝色
        SegmentType.AOV to Color.rgb(144, 238, 144)    // 绿色
    )

    private val paintSegment = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val paintText = Paint().apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    private val rectF = RectF()
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Zoom level, clamped to 200..100 000 during a pinch. The default 10 000 makes a 1080 px view
     * span 10 800 000 ms, which is 3 h.
     */
    private var millisPerPixel = 10000f
    private val millisPerPixelMin = 200f
    private val millisPerPixelMax = 100000f
    private var lastTouchX = 0f
    private var lastDistance = 0f
    private var isMove = false
    private var moveEffectTs = 0L
    /**
     * Written only in onDraw, so they hold the edges of the last drawn frame even after centerTs
     * has changed.
     */
    private var leftTs = 0L
    private var rightTs = 0L
    private var centerTs: Long = System.currentTimeMillis()

    /**
     * Capped at 30 px and at an eighth of the width, so labels fit narrow views.
     */
    private fun getTextSize(): Float = min(30f, width / 8f)

    override fun onDraw(canvas: Canvas) {
        val textSize = getTextSize()
        val top = textSize * 1.5f
        // Half the visible span in ms. For example, 1000 px at 10 000 ms/px gives 5 000 000.
        val halfRange = (width * millisPerPixel).toLong() / 2
        leftTs = centerTs - halfRange
        rightTs = centerTs + halfRange

        // 1. 片段
        for (seg in segments) {
            // Skips segments that end at or before the left edge, and stops at the first one that
            // starts at or past the right edge, which needs the start order.
            if (seg.end <= leftTs) continue
            if (seg.start >= rightTs) break
            val sx = (seg.start - leftTs) / millisPerPixel
            // Keeps every visible segment at least 2 px wide. A 1 s segment at 10 000 ms/px would
            // be 0.1 px without this.
            val ex = max((seg.end - leftTs) / millisPerPixel, sx + 2f)
            paintSegment.color = typeColors[seg.type] ?: Color.LTGRAY
            rectF.set(sx, top, ex, height.toFloat())
            canvas.drawRect(rectF, paintSegment)
        }

        // 2. 刻度时间
        val rangeMillis = halfRange * 2
        // Chooses the label spacing from the visible range. A 3 h range is under 300 min, so
        // labels fall 30 min apart, about six across.
        val step = when {
            rangeMillis <= 10 * 60 * 1000L -> 1 * 60 * 1000L
            rangeMillis < 40 * 60 * 1000L -> 4 * 60 * 1000L
            rangeMillis < 100 * 60 * 1000L -> 10 * 60 * 1000L
            rangeMillis < 300 * 60 * 1000L -> 30 * 60 * 1000L
            rangeMillis < 600 * 60 * 1000L -> 60 * 60 * 1000L
            rangeMillis < 1200 * 60 * 1000L -> 120 * 60 * 1000L
            else -> 240 * 60 * 1000L
        }
        paintText.textSize = textSize
        // Rounds down to a multiple of step in epoch ms, so the first label may sit left of the
        // view and later labels land on step boundaries.
        var tickTs = (leftTs / step) * step
        while (tickTs <= rightTs) {
            val x = (tickTs - leftTs) / millisPerPixel
            // Labels are formatted in the default time zone and drawn centered on x, inside the
            // strip above the segments.
            canvas.drawText(timeFormat.format(Date(tickTs)), x, top - textSize * 0.5f, paintText)
            tickTs += step
        }

        // 3. 中心线
        paintSegment.color = Color.RED
        val centerX = width / 2f
        // The line is a tenth of textSize wide and centered on the midpoint, which is where
        // centerTs sits.
        rectF.set(centerX - textSize / 20f, top, centerX + textSize / 20f, height.toFloat())
        canvas.drawRect(rectF, paintSegment)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Gestures with three or more fingers are consumed and ignored.
        if (event.pointerCount > 2) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                listener?.onPress(event.x, event.y)
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    isMove = true
                    // 向右拖动，中心时间变早
                    centerTs -= ((event.x - lastTouchX) * millisPerPixel).toLong()
                    lastTouchX = event.x
                    invalidate()
                    listener?.onScroll(leftTs, centerTs, rightTs)
                } else if (lastDistance > 0f) {
                    val distance = calculateDistance(event)
                    // Scales by the old distance over the new one. Spreading fingers from 200 to
                    // 400 px takes 10 000 ms/px to 5 000, which zooms in.
                    millisPerPixel = max(millisPerPixelMin, min(millisPerPixel * lastDistance / distance, millisPerPixelMax))
                    lastDistance = distance
                    invalidate()
                    listener?.onScale(leftTs, rightTs)
                }
            }

            // Records the starting finger distance for the pinch.
            MotionEvent.ACTION_POINTER_DOWN -> lastDistance = calculateDistance(event)

            MotionEvent.ACTION_POINTER_UP -> {
                // The finger still down becomes the drag anchor, so the view does not jump when
                // one finger of a pinch lifts.
                lastTouchX = if (event.actionIndex == 0) event.getX(1) else event.getX(0)
                lastDistance = 0f
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onRelease(event.x, event.y)
                // Only a single-finger drag sets isMove, so a tap with no movement reports
                // onRelease alone.
                if (isMove) {
                    isMove = false
                    // 拖动结束 1 秒内忽略外部 setCenterTime
                    moveEffectTs = System.currentTimeMillis() + 1000
                    // Sends the final center together with findSegment's result, which is null
                    // past the last segment.
                    listener?.onScrolled(centerTs, findSegment(centerTs))
                }
            }
        }
        // Returns true for every event, so this view keeps receiving the whole gesture after DOWN.
        return true
    }

    private fun calculateDistance(event: MotionEvent): Float {
        // With fewer than two pointers there is no distance to measure, so 0 is returned.
        if (event.pointerCount < 2) return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    /**
     * 查询包含 time 的 segment（end 不含），若无则返回之后最近的一段
     */
    fun findSegment(time: Long): Segment? = segments.firstOrNull { time < it.end }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * 设置中心时间戳并刷新视图；拖动中或刚拖动结束时忽略
     */
    fun setCenterTime(millis: Long) {
        // Skips while dragging, and until moveEffectTs, which is set one second after a drag ends.
        if (isMove || moveEffectTs > System.currentTimeMillis()) return
        centerTs = millis
        invalidate()
    }

    /**
     * Centers on the segment's start and reports it without checking that it is in the list.
     */
    fun scrollToSegment(segment: Segment) {
        centerTs = segment.start
        invalidate()
        listener?.onScrolled(centerTs, segment)
    }

    /**
     * The last segment in start order. toStart centers on its start, otherwise on its end. An
     * empty list does nothing.
     */
    fun scrollToLastSegment(toStart: Boolean = false) {
        val seg = segments.lastOrNull() ?: return
        centerTs = if (toStart) seg.start else seg.end
        invalidate()
        listener?.onScrolled(centerTs, seg)
    }

    fun clearAllSegments() {
        segments = emptyList()
        invalidate()
    }

    /**
     * Drops segments with start >= end, including zero-length ones. A new sorted list is stored,
     * but the Segment objects are shared with the caller.
     */
    fun setSegments(rawData: List<Segment>) {
        // 去除无效数据并按开始时间排序
        segments = rawData.filter { it.start < it.end }.sortedBy { it.start }
        invalidate()
    }
}
