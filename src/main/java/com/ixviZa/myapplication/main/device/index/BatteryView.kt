package com.ixviZa.myapplication.main.device.index

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixviZa.myapplication.R

/**
 * 电池视图：外框加按电量填充的电芯
 */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var batteryLevel = 0 // 电量 0-100
    private var isCharging = false
    private var batteryBackgroundColor = Color.WHITE

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BatteryView)
        batteryBackgroundColor = a.getColor(R.styleable.BatteryView_batteryBackgroundColor, Color.WHITE)
        batteryLevel = a.getInt(R.styleable.BatteryView_batteryLevel, 0)
        a.recycle()
        outlinePaint.style = Paint.Style.STROKE
        fillPaint.style = Paint.Style.FILL
    }

    fun setCharging(charging: Boolean) {
        isCharging = charging
        invalidate()
    }

    fun setBatteryLevel(level: Int) {
        batteryLevel = level.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = height / 10f
        outlinePaint.strokeWidth = stroke
        outlinePaint.color = batteryBackgroundColor
        // 正极头占宽度的 1/12
        val headWidth = width / 12f
        val bodyRight = width - headWidth
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2)
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint)
        fillPaint.color = batteryBackgroundColor
        canvas.drawRect(bodyRight, height / 3f, width.toFloat(), height * 2 / 3f, fillPaint)
        // 充电为绿色，低电量为红色
        fillPaint.color = when {
            isCharging -> Color.GREEN
            batteryLevel <= 20 -> Color.RED
            else -> batteryBackgroundColor
        }
        val inset = stroke * 2
        val fullWidth = bodyRight - stroke - inset * 2
        rect.set(inset, inset, inset + fullWidth * batteryLevel / 100f, height - inset)
        canvas.drawRect(rect, fillPaint)
    }
}
