/*
 * Draws a soft cyan band that sweeps left to right across the view every 1.5 seconds and repeats.
 * A ValueAnimator maps its 0..1 progress to an x offset, and each frame builds a
 * transparent–cyan–transparent gradient at that offset. The animator starts at construction and
 * again on attach, and it stops on detach.
 */
package com.ixviZa.myapplication.common.myview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class LoadingBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    private var offset = 0f
    /**
     * Width in pixels of the gradient band.
     */
    private var barWidth: Float = 200f

    init {
        paint.style = Paint.Style.FILL
        startAnim()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()

        // CLAMP extends the transparent end colours, so only the band is visible even though the
        // whole view is filled.
        val gradient = LinearGradient(
            offset, 0f, offset + barWidth, 0f,
            intArrayOf(Color.TRANSPARENT, Color.CYAN, Color.TRANSPARENT),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient

        canvas.drawRect(0f, 0f, w, h, paint)
    }

    private fun startAnim() {
        // Cancelling first keeps a single animator running when startAnim is called both from init
        // and from onAttachedToWindow.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                val p = it.animatedValue as Float
                // The offset runs from −barWidth to width, so the band starts fully off the left
                // edge and ends fully off the right; at p = 0.5 and width 400 it is 100.
                offset = -barWidth + p * (width + barWidth)
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
