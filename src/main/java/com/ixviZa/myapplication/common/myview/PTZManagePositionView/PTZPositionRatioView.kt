/*
 * An image view whose height is its measured width scaled by heightRatio over widthRatio, which
 * gives 16:9 by default.
 */
package com.ixviZa.myapplication.common.myview.PTZManagePositionView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class PTZPositionRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var widthRatio: Float = 16f
    var heightRatio: Float = 9f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored. For example, a width of 320 gives 320 * (9 / 16) = 180.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = (width * (heightRatio / widthRatio)).toInt()
        setMeasuredDimension(width, height)
    }
}
