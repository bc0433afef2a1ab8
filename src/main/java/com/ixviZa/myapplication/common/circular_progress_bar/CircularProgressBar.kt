/*
 * Draws a ring-shaped progress indicator with a logo in the middle and fills the ring once over a
 * set time. Colors and stroke width come from XML attributes at construction, and the init block
 * then starts the fill. Each call to setProgressDuration restarts the fill from zero, and every
 * animation tick stores a new sweep angle and repaints.
 */
package com.ixviZa.myapplication.common.circular_progress_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.R

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private var progress = 0f
    /**
     * Replaced before first use, since init calls setProgressDuration with its 2000 ms default.
     */
    private var duration: Long = 1000
    private val strokeWidth: Float

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressBar,
            0, 0
        )
        progressPaint.color = typedArray.getColor(R.styleable.CircularProgressBar_progressColor, Color.BLUE)
        backgroundPaint.color = typedArray.getColor(R.styleable.CircularProgressBar_backgroundColor, Color.LTGRAY)
        // Both paints share this width; onDraw also uses it to inset the ring and size the logo.
        strokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_strokeWidth, 20f)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        typedArray.recycle()
        // Starts the fill animation as soon as the view is built.
        setProgressDuration()
    }

    fun setProgressDuration(newDuration: Long = 2000) {
        duration = newDuration
        animateProgress()
    }

    private fun animateProgress() {
        progress = 0f
        // Cancelling first keeps a running animation from writing progress again after the reset.
        animate().cancel()
        invalidate()

        postOnAnimation {
            animate()
                .setDuration(duration)
                .setUpdateListener {
                    // No property is animated, so only this listener matters: a fraction of 0.25
                    // becomes 90 degrees, a quarter ring.
                    progress = 360 * it.animatedFraction
                    invalidate()
                }
                .start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val halfStroke = strokeWidth / 2
        // Insets by half the stroke so the stroke stays inside the view; a 200x200 view with
        // stroke 20 gets a rect from 10 to 190.
        rectF.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)

        canvas.drawArc(rectF, 0f, 360f, false, backgroundPaint)
        // Starts at -90 degrees, the top, and sweeps clockwise by the current progress.
        canvas.drawArc(rectF, -90f, progress, false, progressPaint)

        // Логотип вписується всередину кільця
        val drawable = ContextCompat.getDrawable(context, R.drawable.ssc_logo)
        drawable?.let {
            val logoCenterX = width / 2
            val logoCenterY = height / 2

            // Зменшуємо розмір логотипу
            val logoSize = (width - 2 * strokeWidth) / 2
            // logoSize is a half-extent taken from the width alone: width 200 and stroke 20 give
            // 80, so the bounds run from 20 to 180 on both axes.
            it.setBounds(
                (logoCenterX - logoSize).toInt(),
                (logoCenterY - logoSize).toInt(),
                (logoCenterX + logoSize).toInt(),
                (logoCenterY + logoSize).toInt()
            )

            it.draw(canvas)
        }
    }
}
