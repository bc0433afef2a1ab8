/*
 * Draws circleCount circles that grow from the center to half the shorter side and fade as they
 * grow. A looping 3 s ValueAnimator drives them by feeding progress to onDraw.
 * startCircleAnimation replaces any running animator. stopAnimation, also called on detach,
 * cancels it, after which onDraw draws nothing.
 */
package com.ixviZa.myapplication.common.myview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * 搜索中的圆形扩散动画：多个同心圆由中心向外扩散并渐隐。
 */
class AnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val circleCount = 3
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private val paintCircle = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Stops any earlier animator first, so two animators never write progress at once.
     */
    fun startCircleAnimation(color: Int, style: Paint.Style = Paint.Style.FILL) {
        stopAnimation()
        // Setting the color also sets the paint's alpha, which onDraw uses as the peak alpha of
        // each circle.
        paintCircle.color = color
        paintCircle.style = style
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A null animator means stopped, so an idle view draws nothing.
        if (animator == null) return
        val maxRadius = min(width, height) / 2f
        // Saves the base alpha so each circle's fade scales from it, and restores it afterwards so
        // the next frame starts from the same value.
        val alpha = paintCircle.alpha
        for (i in 0 until circleCount) {
            // 每个圆错开 1/circleCount 周期
            val p = (progress + i.toFloat() / circleCount) % 1f
            paintCircle.alpha = (alpha * (1f - p)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * p, paintCircle)
        }
        paintCircle.alpha = alpha
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
