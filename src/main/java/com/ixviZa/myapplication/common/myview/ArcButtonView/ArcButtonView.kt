/*
 * Text view whose onDraw first fills a rounded rectangle covering the whole view, with radius half
 * the height, and then lets the superclass draw the text on top. init centers the text and makes
 * the view clickable.
 */
package com.ixviZa.myapplication.common.myview.ArcButtonView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 两端为半圆弧的按钮：先绘制弧形背景，再绘制文字。
 */
class ArcButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val paintArc = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.GRAY
    }
    private val rectF = RectF()

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    /**
     * Invalidates because the fill comes from paintArc, which the view does not otherwise watch.
     */
    fun setArcBackgroundColor(color: Int) {
        paintArc.color = color
        invalidate()
    }

    fun setArcTextColor(color: Int) {
        setTextColor(color)
    }

    override fun onDraw(canvas: Canvas) {
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        val radius = height / 2f
        // A radius of height / 2 turns the short sides into full semicircles, so a 300×100 view
        // gets radius 50. Drawing before super.onDraw keeps the text above the fill.
        canvas.drawRoundRect(rectF, radius, radius, paintArc)
        super.onDraw(canvas)
    }
}
