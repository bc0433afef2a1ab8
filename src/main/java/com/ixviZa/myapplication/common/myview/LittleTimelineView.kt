/*
 * Draws a draggable, pinch-zoomable time strip centred on centerTs at millisPerPixel, with
 * coloured bars for typed segments and HH:mm ticks above them. onDraw derives the visible window
 * leftTs..rightTs from those two values and rebuilds showSegments from the sorted segments list.
 * findSegment and findSegmentAt search that cached list, so their answers reflect the window and
 * filter of the last draw. Drags and pinches change centerTs and millisPerPixel and report through
 * Listener. After a drag ends, setCenterTime ignores outside updates for one second so the user's
 * chosen position is kept.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class LittleTimelineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * onScroll fires on every single-finger move, onScale on every pinch step, and onScrolled when
     * a drag ends or the view jumps to a segment.
     */
    interface Listener {
        fun onPress(x: Float, y: Float)
        fun onRelease(x: Float, y: Float)
        fun onScrolled(centerMillis: Long, segment: TimelineView.Segment?)
        fun onLittleScrolled(centerMillis: Long, segment: TimelineView.Segment?)
        fun onScroll(leftMillis: Long, centerMillis: Long, rightMillis: Long)
        fun onScale(leftMillis: Long, rightMillis: Long)
    }

    /**
     * Set by the first single-finger move and cleared on ACTION_UP; while true, setCenterTime and
     * addTime are ignored.
     */
    private var isMove = false
    /**
     * Wall-clock time until which setCenterTime is ignored; ACTION_UP sets it one second ahead.
     */
    private var moveEffectTs = 0L
    private var listener: Listener? = null
    private var onFilterFinishListener: OnFilterFinishListener? = null

    fun setOnFilterFinishListener(listener: OnFilterFinishListener) {
        onFilterFinishListener = listener
    }


    fun interface OnFilterFinishListener {
        fun onFilterFinish()
    }

    private var segments: List<TimelineView.Segment>? = null
    /**
     * onDraw looks colours up with a non-null assertion, so every drawn segment must have one of
     * these three types.
     */
    private val typeColors = mapOf(
        TimelineView.SegmentType.ACTIVITY to Color.rgb(255, 150, 150),   // 红色
        TimelineView.SegmentType.NORMAL to Color.rgb(150, 216, 255),   // 蓝色
        TimelineView.SegmentType.AOV to Color.rgb(144, 238, 144)    // 绿色
    )
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSnapRunnable: Runnable? = null

    private val paintSegment = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }
    private var lastFilterCallbackTs: Long = 0L
    private val paintText = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    // 基础参数
    private var millisPerPixel = 10000f
    private var lastTouchX = 0f
    private var lastDistance = 0f
    private var leftTs = 0L
    private var rightTs = 0L


    /**
     * Pinch zoom is clamped to this range; at the default 10000 ms/px a 300 px wide view spans
     * 3,000,000 ms, or 50 minutes.
     */
    private var millisPerPixelMin = 200f
    private var millisPerPixelMax = 100000f

    /**
     * Text size follows the view width up to a cap of 30 px; at 160 px wide it is 20 px, which
     * puts the top of the bar area at 30 px.
     */
    private fun getTextSize(): Float {
        return min(30f, width / 8f)
    }

    private val rectF = RectF()
    private val path = Path()

    // 中心时间点相关
    private val now = System.currentTimeMillis()
    /**
     * Captured once at construction, so the view starts centred on the time it was created.
     */
    private var centerTs: Long = now

    /**
     * Visible, filter-passing segments in start order, rebuilt by each onDraw and read by the find
     * methods.
     */
    private val showSegments = mutableListOf<TimelineView.Segment>()

    /**
     * Null or ALL lets every type through; any other value keeps only segments of that type.
     */
    private var filterType: TimelineView.SegmentType? = null

    /**
     * leftTs and rightTs are only recomputed here, so listener calls made before the next draw
     * carry the previous window.
     */
    override fun onDraw(canvas: Canvas) {
        val textSize = getTextSize()
        val top = textSize * 1.5

        // 1. 绘制底部放大区域
        paintSegment.strokeWidth = textSize / 10f
        paintSegment.color = context.getColor(R.color.transparent_color)
        rectF.set(
            0f,
            top.toFloat(),
            width.toFloat(),
            height.toFloat(),
        )
        canvas.drawRect(rectF, paintSegment)

        paintText.textSize = textSize * 1.5f
        paintText.textAlign = Paint.Align.LEFT

        // 2. 计算当前显示范围
        val rangeMillis = (width * millisPerPixel).toLong()
        // Example: width 300 px and 10000 ms/px give rangeMillis 3,000,000, so leftTs = centerTs −
        // 1,500,000 and rightTs = centerTs + 1,500,000.
        val halfRange = rangeMillis / 2
        leftTs = centerTs - halfRange
        rightTs = centerTs + halfRange

        findShowSegments(
            leftTs, rightTs
        )


        // lastEnd is the rightmost pixel drawn so far; a segment of the same type as the previous
        // one that ends at or before it is already covered and is skipped.
        var lastType = TimelineView.SegmentType.ACTIVITY
        var lastEnd = 0f
        paintSegment.strokeWidth = 1f
        for (seg in showSegments) {
            val sx = (seg.end - leftTs).toFloat() / millisPerPixel
            if (sx <= lastEnd && seg.type == lastType) {
                continue
            }
            val prevEnd = lastEnd
            val ex = (seg.start - leftTs).toFloat() / millisPerPixel
            // A bar is at least 2 px wide, so very short segments stay visible at coarse zoom.
            lastEnd = max(sx, ex+2f)
            paintSegment.color =
                typeColors[seg.type]!!

            rectF.set(
                ex,
                top.toFloat(),
                lastEnd,
                (height).toFloat()
            )
            canvas.drawRect(rectF, paintSegment)
            lastType = seg.type
            // 保留已绘制到的最右端
            if (!(lastEnd > prevEnd)) {
                // lastEnd never moves left, so a short segment drawn inside a longer one does not
                // let later covered segments be drawn again.
                lastEnd = prevEnd
            }
        }
        // 4. 绘制锁定线
        val centerX = width / 2f

        // 锁定线
        paintSegment.color = Color.RED
        paintSegment.strokeWidth = textSize / 10f
        val centerSize = textSize / 2
        path.reset()
        path.moveTo(centerX - centerSize, height.toFloat())
        path.lineTo(centerX, height - centerSize)
        path.lineTo(centerX + centerSize, height.toFloat())
        canvas.drawPath(path, paintSegment)

        canvas.drawLine(
            centerX, top.toFloat(), centerX, height.toFloat(), paintSegment
        )

        paintText.textAlign = Paint.Align.CENTER
        if (rightTs > now) {
            paintText.textSize = textSize
        }
        // 计算动态步进
        val step = when {
            // The tick interval grows with the visible span; a 50-minute span falls in the
            // under-100-minute case and gets a tick every 10 minutes.
            rangeMillis <= 10 * 60 * 1000L -> 1 * 60 * 1000
            rangeMillis < 20 * 60 * 1000L -> 2 * 60 * 1000
            rangeMillis < 40 * 60 * 1000L -> 4 * 60 * 1000
            rangeMillis < 100 * 60 * 1000L -> 10 * 60 * 1000
            rangeMillis < 300 * 60 * 1000L -> 30 * 60 * 1000
            rangeMillis < 600 * 60 * 1000L -> 60 * 60 * 1000
            rangeMillis < 1200 * 60 * 1000L -> 120 * 60 * 1000
            else -> 240 * 60 * 1000
        }


        // Rounds leftTs down to a multiple of step, so the first label can sit left of x = 0 and
        // is partly clipped.
        var tickTs = ((leftTs / step) * step)
        paintText.textSize = textSize
        val timeYOffset = (top - textSize * 0.5f)
        while (tickTs <= rightTs) {
            val x = (tickTs - leftTs) / millisPerPixel
            canvas.drawText(
                ExtendTools.format(tickTs, "HH:mm"), x, timeYOffset.toFloat(), paintText
            )
            tickTs += step
        }
    }

    /**
     * Requires segments sorted by start, which setSegments provides.
     */
    private fun findShowSegments(
        startTs: Long, endTs: Long
    ) {
        showSegments.clear()
        val segs = segments ?: return

        // The comparator returns 0 for a segment containing startTs and 1 for one starting after
        // it; a miss yields the insertion point, which is the first segment starting after
        // startTs.
        val startIdx = segs.binarySearch {
            when {
                it.start <= startTs && startTs <= it.end -> 0
                it.start > startTs -> 1
                else -> -1
            }
        }.let { if (it < 0) -it - 1 else it }

        for (i in startIdx until segs.size) {
            val seg = segs[i]
            // Stops at the first segment starting at or after endTs, because all later ones start
            // even later.
            if (seg.start >= endTs) break
            if (filterType == null || filterType == TimelineView.SegmentType.ALL || seg.type == filterType) {
                showSegments.add(seg)
            }
        }
    }

    fun setFilterType(type: TimelineView.SegmentType?) {
        filterType = type
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Three or more pointers are consumed without any effect.
        if (event.pointerCount > 2) {
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pendingSnapRunnable?.let { handler.removeCallbacks(it) }
                pendingSnapRunnable = null
                lastTouchX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    isMove = true
                    val dx = event.x - lastTouchX
                    val dt = (dx * millisPerPixel).toInt()
                    // Dragging right shows earlier times: dx = 10 px at 10000 ms/px moves the
                    // centre 100,000 ms back.
                    adjustCenter(-dt)
                    lastTouchX = event.x
                    listener?.onScroll(leftTs, centerTs, rightTs)
                } else {
                    val distance = calculateDistance(event)
                    // 根据手指距离变化计算缩放因子
                    val scale = distance / lastDistance
                    // Spreading the fingers gives scale > 1 and lowers ms per pixel, which zooms
                    // in; 200 → 300 px gives 1.5, so 10000 becomes about 6667.
                    millisPerPixel /= scale
                    // 限制缩放范围
                    millisPerPixel = max(
                        millisPerPixelMin, min(millisPerPixel, millisPerPixelMax)
                    )
                    lastDistance = distance
                    invalidate()
                    listener?.onScale(leftTs, rightTs)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // The baseline for the pinch ratio is taken when the second finger lands.
                lastDistance = calculateDistance(event)
            }

            MotionEvent.ACTION_UP -> {
                if (isMove) {
                    isMove = false
                    // Opens a one-second window in which setCenterTime is ignored.
                    moveEffectTs = System.currentTimeMillis() + 1000
                    listener?.onScrolled(centerTs, findSegment(centerTs))
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // 当有一个手指抬起时，更新位置
                lastTouchX = when (event.actionIndex) {
                    // Only two pointers can reach here and the lifting one is still in the event,
                    // so the other pointer's x becomes the drag anchor.
                    0 -> event.getX(1)
                    else -> event.getX(0)
                }
                // Cleared until the next ACTION_POINTER_DOWN sets a fresh baseline.
                lastDistance = 0f
            }

            else -> {

            }
        }
        return true
    }

    /**
     * Takes the segment with the latest start, not necessarily the latest end. It sets centerTs
     * directly, so it is not capped at the current time, and it ignores filterType.
     */
    fun scrollToLastSegment(toStart: Boolean = false) {
        val segs = segments
        if (segs.isNullOrEmpty()) return

        val seg = segs.last()
        centerTs = if (toStart) seg.start else seg.end
        invalidate()
        listener?.onScrolled(centerTs, seg)
    }

    /**
     * Euclidean distance between the first two pointers, or 0 when fewer than two are down.
     */
    private fun calculateDistance(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    /**
     * 向右查询包含 time 的 segment，若无则返回之后最近的一段
     */
    fun findSegment(time: Long): TimelineView.Segment? {
        // The comparator returns −1 for segments that end at or before time and 1 for those
        // starting after it, so a miss lands on the first segment that ends after time.
        if (showSegments.isEmpty()) return null

        // 二分找到第一个 segment.end > time
        val index = showSegments.binarySearch {
            val end = it.end
            val start = it.start
            when {
                time >= end -> -1
                time < start -> 1
                else -> 0
            }
        }.let { idx -> if (idx < 0) -idx - 1 else idx }

        // index 是向右的首个 segment
        return when {
            // This scan only finds a skip-worthy segment if filterType changed after showSegments
            // was last built.
            index < showSegments.size -> {
                // 遍历第一个满足条件的 segment
                if (filterType != null && filterType != TimelineView.SegmentType.ALL) {
                    var i = index
                    while (i < showSegments.size) {
                        val seg = showSegments[i]
                        if (seg.type == filterType) return seg
                        i++
                    }
                    null
                } else {
                    return showSegments[index]
                }
            }

            else -> null
        }
    }

    /**
     * 查询包含 time 的 segment，若无则返回 null
     */
    fun findSegmentAt(time: Long): TimelineView.Segment? {
        // For starts [0, 100, 200] and time 150, the search returns −3, and −(−3) − 2 gives index
        // 1, the segment starting at 100.
        if (showSegments.isEmpty()) return null

        // 二分法在 showSegments 中查找开始时间不大于 time 的最后一个 segment
        val index = showSegments.binarySearch { it.start.compareTo(time) }.let {
            // −it − 2 is the last segment starting before time; when time precedes every start
            // this is −1, the loop below does not run, and the result is null.
            if (it < 0) -it - 2 else it
        }.let { idx ->
            // 向左查找第一个包含 time 的 segment
            for (i in idx downTo 0) {
                val seg = showSegments[i]
                val segEnd = seg.end
                val segStart = seg.start
                if (time in segStart..segEnd) {
                    if (filterType == null || filterType == TimelineView.SegmentType.ALL || seg.type == filterType) return seg
                }
                // Only that nearest segment is checked, with both ends inclusive; an earlier,
                // longer segment that also covers time is not found.
                break // 只检查最接近的一个
            }
            null
        }

        return index
    }

    /**
     * Searches the full sorted list, not just the visible window, and returns the
     * earliest-starting segment of that type that ends after time.
     */
    private fun findNextSegmentOfType(time: Long, type: TimelineView.SegmentType): TimelineView.Segment? {
        return segments?.firstOrNull { it.end > time && it.type == type }
    }

    /**
     * 调整中心时间戳，并重绘
     */
    private fun adjustCenter(deltaMillis: Int) {
        // The center cannot pass the current time.
        centerTs = min(centerTs + deltaMillis, System.currentTimeMillis())
        // Every centre change goes through here, so the cap at the current time applies to both
        // drag and addTime.
        invalidate()
    }

    /**
     * 设置滑动监听器
     */
    fun setListener(listener: Listener) {
        // Replaces any previous listener; only one is kept.
        this.listener = listener
    }


    /**
     * 公开方法：设置中心时间戳并刷新视图
     */
    fun setCenterTime(millis: Long) {
        // 检查是否处于抑制状态或时间未到
        if (isMove || moveEffectTs > System.currentTimeMillis()) {
            // Updates are dropped during a drag and for one second after it.
            return
        }

        // 检查 segment 是否符合过滤条件
        filterType?.let { type ->
            if (type != TimelineView.SegmentType.ALL) {
                // 获取下一个 segment
                val nextSeg = findNextSegmentOfType(millis, type)
                // A matching segment that ends after millis exists.
                if (nextSeg != null) {
                    // Uses showSegments, so only segments visible at the last draw are found here.
                    val curSeg = findSegmentAt(millis)
                    // Accept millis if it lies inside a segment of the wanted type, or if nextSeg
                    // has already begun; since nextSeg ends after millis, that means millis is
                    // inside it.
                    if (curSeg?.type == type || nextSeg.start <= millis) {
                        centerTs = millis
                        invalidate()
                    } else if (centerTs != nextSeg.start) {
                        // Otherwise jump ahead to the next matching segment and notify once; the
                        // guard above stops repeat callbacks while already parked there.
                        centerTs = nextSeg.start
                        val ts = centerTs
                        listener?.onScrolled(ts, nextSeg)
                        invalidate()
                    }
                } else {
                    // 如果没有 segment，触发过滤完成回调
                    val ts = System.currentTimeMillis()
                    // With no later matching segment, centerTs is left unchanged and
                    // onFilterFinish fires at most once per 500 ms.
                    if (ts - lastFilterCallbackTs > 500) {
                        lastFilterCallbackTs = ts
                        onFilterFinishListener?.onFilterFinish()
                    }
                }
                return
            }
        }

        // 默认更新中心时间戳
        centerTs = millis
        // Reached when filterType is null or ALL.
        invalidate()
    }


    /**
     * 清空所有Timeline条目
     */
    fun clearAllSegments() {
        // showSegments is cleared too, so the find methods return null before the next draw.
        this.segments = emptyList()
        showSegments.clear()
        invalidate()
    }

    /**
     * Empty or reversed segments (start >= end) are dropped and the rest are sorted by start,
     * which findShowSegments' binary search depends on.
     */
    fun setSegments(
        rawData: List<TimelineView.Segment>,
        type: TimelineView.SegmentType? = null
    ) {
        // 更新过滤类型
        if (type != null) {
            // A null type keeps the current filter instead of clearing it.
            this.filterType = type
        }

        // 数据预处理：过滤、排序
        this.segments = rawData
            .filter { segment -> segment.start < segment.end } // 1. 去除无效数据
            .sortedBy { segment -> segment.start } // 2. 按照时间排序
            .fold(mutableListOf<TimelineView.Segment>()) { acc, segment ->
                if (acc.isEmpty() || segment.start >= acc.last().start) {
                    acc.add(segment)  // 3. 只保留开始时间不早于上一段的时间段
                }
                acc
            }

        // 触发视图刷新
        invalidate()
    }

    /**
     * Ignored during a drag; positive millis moves forward but never past the current time.
     */
    fun addTime(millis: Int) {
        if (isMove) return
        adjustCenter(millis)
    }

    /**
     * True only during a single-finger drag, not during a pinch.
     */
    fun isScrolling(): Boolean {
        return isMove
    }
}
