/*
 * Draws a round direction pad split into four 90-degree ring sectors with arrowheads and divider
 * lines, and turns single-finger touches on the ring into short-click, long-press and
 * long-press-cancel callbacks per sector. onDraw computes the radii r0 and r1 from the view size
 * and paints each sector in the color held in sectorColors; onTouchEvent uses those radii to
 * hit-test, recolors the pressed sector and invalidates. A long press is a main-thread runnable
 * posted on ACTION_DOWN and removed on release or when the finger drifts more than 30 px, so a
 * drifting press ends without a short click.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.ixviZa.myapplication.utils.LogUtil
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 带加粗圆形的十字方向控制按钮
 * 功能：区域点击、长按事件
 */
class PTZView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val colorDef = 0xFF444444.toInt()
    private val colorUp = 0x80D3D3D3.toInt()
    private val colorDown = 0xFFD3D3D3.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    // 四个扇形区域
    private val sectorColors = mutableMapOf(
        SectorRegion.LEFT to colorUp,
        SectorRegion.TOP to colorUp,
        SectorRegion.RIGHT to colorUp,
        SectorRegion.BOTTOM to colorUp,
    )

    /**
     * r1 is the outer ring radius (half the shorter side) and r0 the inner one (a third of r1);
     * both are set only in onDraw, and onTouchEvent uses whatever the last draw left.
     */
    private var r1 = 0f
    private var r0 = 0f
    /**
     * Position of the last ACTION_DOWN, the origin for the 30 px drift check.
     */
    private var dx = 0f
    private var dy = 0f

    // 回调接口
    interface OnSectorClickListener {
        fun onLongPress(region: SectorRegion)
        fun onLongPressCancel(region: SectorRegion)
        fun onShortClick(region: SectorRegion)
    }

    private var listener: OnSectorClickListener? = null

    private var selectedRegion: SectorRegion = SectorRegion.NO // 当前选中的区域
    private var isLongPressed = false // 是否触发了长按
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout() // 系统默认长按时间

    private var handler = Handler(Looper.getMainLooper())

    /**
     * Runs after the system long-press timeout unless removed; it reports the region selected when
     * it fires and flags the press so release reports onLongPressCancel instead of onShortClick.
     */
    private val longPressRunnable = Runnable {
        isLongPressed = true
        listener?.onLongPress(selectedRegion)
    }

    // 定义扇形区域枚举
    enum class SectorRegion {
        /**
         * Order matters: onDraw derives each arc's start angle from ordinal, so RIGHT, BOTTOM,
         * LEFT, TOP map to -45, 45, 135 and 225 degrees.
         */
        RIGHT,  // 右：[-45, 45)
        BOTTOM, // 下：[45, 135)
        LEFT,   // 左：[135, 180] 和 [-180, -135)
        TOP,    // 上：[-135, -45)
        NO,     // 未点击
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f

        r1 = min(centerX, centerY)
        // With a 300 px square, r1 is 150, sectorRadius 100 and r0 50; an arc of radius 100
        // stroked 100 wide covers 50 to 150, the same band isTouchInRing accepts.
        val sectorRadius = r1 / 3 * 2
        r0 = r1 / 3

        // 绘制扇形
        val strokeWidth = sectorRadius //扇形画笔宽度
        val sectorAngle = 90f // 每个扇形的角度

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        rectF.set(
            (width / 2) - strokeWidth, (height / 2) - strokeWidth,
            (width / 2) + strokeWidth, (height / 2) + strokeWidth
        )

        sectorColors.forEach { (region, color) ->
            paint.color = color
            val startAngle =
                region.ordinal * sectorAngle - sectorAngle / 2 //画笔角度   RIGHT=-45,BOTTOM=45,LEFT=135,TOP=225
            canvas.drawArc(rectF, startAngle, sectorAngle, false, paint)
        }

        // 绘制四个三角形
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = r1 / 100
        paint.color = colorDef
        // Each arrowhead is an equilateral triangle with half-base tr = r1/18 and height
        // sqrt(3)*tr, pointing outward from the ring's mid-radius; for r1 = 150 that is about 8.3
        // and 14.4 px.
        val tr = r1 / 9 / 2
        val triangleWidth = (sqrt(3.0) * tr).toFloat()

        var sx = centerX + sectorRadius
        var sy = centerY
        Path().apply {
            moveTo(sx, sy + tr) // 顶点1
            lineTo(sx, sy - tr) // 顶点2
            lineTo(sx + triangleWidth, sy) // 顶点3
            close() // 闭合路径，自动连接起点和终点
            canvas.drawPath(this, paint)
        }

        sx = centerX
        sy = centerY - sectorRadius
        Path().apply {
            moveTo(sx + tr, sy) // 顶点1
            lineTo(sx, sy - triangleWidth) // 顶点2
            lineTo(sx - tr, sy) // 顶点3
            close() // 闭合路径，自动连接起点和终点
            canvas.drawPath(this, paint)
        }

        sx = centerX - sectorRadius
        sy = centerY
        Path().apply {
            moveTo(sx, sy - tr) // 顶点1
            lineTo(sx - triangleWidth, sy) // 顶点2
            lineTo(sx, sy + tr) // 顶点3
            close() // 闭合路径，自动连接起点和终点
            canvas.drawPath(this, paint)
        }

        sx = centerX
        sy = centerY + sectorRadius
        Path().apply {
            moveTo(sx - tr, sy) // 顶点1
            lineTo(sx, sy + triangleWidth) // 顶点2
            lineTo(sx + tr, sy) // 顶点3
            close() // 闭合路径，自动连接起点和终点
            canvas.drawPath(this, paint)
        }

        // 绘制中心圆和斜线
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r1 / 100
        paint.color = colorDown
        canvas.drawCircle(centerX, centerY, r0, paint)

        // These diagonals run from r0 to r1 along the boundaries between sectors.
        val lineAngles = listOf(45f, 135f, 225f, 315f).map { Math.toRadians(it.toDouble()) }
        //斜线
        lineAngles.forEach { angle ->
            val cosA = cos(angle)
            val sinA = sin(angle)

            val startX = centerX + r0 * cosA
            val startY = centerY + r0 * sinA
            val stopX = centerX + r1 * cosA
            val stopY = centerY + r1 * sinA

            canvas.drawLine(
                startX.toFloat(), startY.toFloat(), stopX.toFloat(), stopY.toFloat(), paint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Multi-finger events are consumed without any state change.
        if (event.pointerCount > 1) { //多指操作，忽略
            return true
        }

        val centerX = width / 2f
        val centerY = height / 2f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dx = event.x
                dy = event.y

                selectedRegion = SectorRegion.NO
                // Touches in the centre hole or outside the ring leave selectedRegion as NO, so
                // the later UP and MOVE branches do nothing.
                if (isTouchInRing(centerX, centerY, event, r0, r1)) {
                    selectedRegion = getTouchedRegion(centerX, centerY, event)

                    isLongPressed = false
                    handler.postDelayed(longPressRunnable, longPressTimeout.toLong())

                    sectorColors[selectedRegion] = colorDown
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (selectedRegion != SectorRegion.NO) {
                    handler.removeCallbacks(longPressRunnable)
                    sectorColors[selectedRegion] = colorUp
                    invalidate()

                    if (isLongPressed) {
                        isLongPressed = false
                        listener?.onLongPressCancel(selectedRegion)
                    } else {
                        listener?.onShortClick(selectedRegion)
                    }

                    selectedRegion = SectorRegion.NO
                }
            }

            MotionEvent.ACTION_MOVE -> {
                LogUtil.d(
                    "测试手指偏移量",
                    "onTouchEvent:新位移" + event.x + "-" + event.y + ",旧位移" + dx + "-" + dy + ",偏移量" + abs(
                        event.y - dy
                    )
                )
                // 计算滑动距离
                if (abs(event.x - dx) > 30 || abs(event.y - dy) > 30) {
                    // 如果滑动距离超过30像素，取消长按事件
                    if (selectedRegion != SectorRegion.NO) {
                        handler.removeCallbacks(longPressRunnable)

                        sectorColors[selectedRegion] = colorUp
                        invalidate()

                        if (isLongPressed) {
                            isLongPressed = false
                            listener?.onLongPressCancel(selectedRegion)
                        }

                        selectedRegion = SectorRegion.NO
                    }
                }
            }
        }

        return true
    }

    private fun isTouchInRing(
        centerX: Float, centerY: Float, event: MotionEvent, innerRadius: Float, outerRadius: Float
    ): Boolean {
        val dx = event.x - centerX
        val dy = event.y - centerY
        val distance = sqrt(dx * dx + dy * dy)
        // Inclusive on both ends, so touches exactly at r0 or r1 count.
        return distance in innerRadius..outerRadius
    }

    private fun getTouchedRegion(
        centerX: Float, centerY: Float, event: MotionEvent
    ): SectorRegion {
        val dx = event.x - centerX
        val dy = event.y - centerY
        // atan2 gives -180 to 180 with y growing downward, so a touch straight below the centre is
        // 90 degrees (BOTTOM) and straight above is -90 (TOP); exactly -135 falls in TOP, and
        // anything at or beyond 135 or below -135 is LEFT.
        val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()

        // 根据角度判断区域
        return when {
            angle >= -45 && angle < 45 -> SectorRegion.RIGHT
            angle >= 45 && angle < 135 -> SectorRegion.BOTTOM
            angle >= -135 && angle < -45 -> SectorRegion.TOP
            else -> SectorRegion.LEFT
        }
    }

    // 设置点击监听器
    fun setOnSectorClickListener(listener: OnSectorClickListener) {
        this.listener = listener
    }
}
