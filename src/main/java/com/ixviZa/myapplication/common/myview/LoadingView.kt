/*
 * Draws a loading indicator: while stopped, a large grey dot between two small ones; while
 * started, eight small dots on a ring turned by a repeating animator whose updates set
 * rotationAngle and redraw. start() and stop() flip isStart and start or cancel the animator;
 * detaching cancels it, and reattaching restarts it if still started. disableCustomDraw() makes
 * onDraw draw nothing, and only start() from a stopped state sets the flag back.
 */
package com.ixviZa.myapplication.common.myview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 加载动画
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var rotationAngle = 0f // 旋转角度

    private val paintIdle = Paint(Paint.ANTI_ALIAS_FLAG)

    private var isStart = false
    /**
     * Sweeping only 0 to 45 degrees is enough because the eight dots are 45 degrees apart, so the
     * last frame looks like the first and the infinite repeat shows no jump.
     */
    private val animator = ValueAnimator.ofFloat(0f, 45f).apply {
        duration = 300
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotationAngle = it.animatedValue as Float
            invalidate() // 触发重绘
        }
    }
    private var isCustomDrawEnabled = false

    init {
        isCustomDrawEnabled = true
        paintIdle.style = Paint.Style.FILL
        paintIdle.strokeWidth = 2f
        paintIdle.color = Color.GRAY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isCustomDrawEnabled) {
            return
        }

        val centerX = width / 2f
        val centerY = height / 2f
        val minSize = min(width, height)
        // Sizes scale with the shorter side: for a 120 px square, radius is 10 and the dots sit 40
        // from the centre, reaching 50, inside the 60 px half-width.
        val radius = minSize / 12f
        val subCenterRadius = radius * 4 // 每个小圆心到大圆心的距离

        if (!isStart) {
            canvas.drawCircle(centerX, centerY, radius * 2f, paintIdle)
            canvas.drawCircle(centerX - subCenterRadius, centerY, radius, paintIdle)
            canvas.drawCircle(centerX + subCenterRadius, centerY, radius, paintIdle)
            return
        } else {
            for (i in 0 until 8) {
                val angle = Math.toRadians((i * 45 + rotationAngle).toDouble())
                val x = centerX + subCenterRadius * cos(angle)
                val y = centerY + subCenterRadius * sin(angle)
                canvas.drawCircle(x.toFloat(), y.toFloat(), radius, paintIdle)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isStart && !animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    fun start() {
        if (isStart) {
            return
        }

        isCustomDrawEnabled = true
        this.isStart = true
        animator.start()
    }

    fun stop() {
        this.isStart = false
        animator.cancel()
        invalidate()
    }

    fun disableCustomDraw(){
        this.isCustomDrawEnabled = false
        this.invalidate()
    }
}
