/*
 * An image view that sizes itself to a fixed width-to-height ratio, taken from XML attributes or a
 * 16:9 default. An exact width spec is used as given; otherwise the first positive width is
 * remembered and reused on later passes. Height always comes from width and the ratio.
 */
package com.ixviZa.myapplication.common.myview.PTZPositionView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixviZa.myapplication.R

class PTZPositionRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set on the first measure pass that has a positive width, then reused whenever the width spec
     * is not EXACTLY.
     */
    private var fixedWidth = 0
    private var measuredOnce = false

    // 此数值为：宽/高
    var widthRatio: Float = 16f
    /**
     * With 16 and 9, a width of 320 gives a height of 180.
     */
    var heightRatio: Float = 9f

    /**
     * The defaults stay when XML omits an attribute or when the view is built without attrs.
     */
    init {
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.PTZPositionRatioView)
            widthRatio =
                a.getFloat(R.styleable.PTZPositionRatioView_widthRatio, widthRatio)
            heightRatio =
                a.getFloat(R.styleable.PTZPositionRatioView_heightRatio, heightRatio)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size =
            MeasureSpec.getSize(widthMeasureSpec)
        val suggestedMinimumWidth = suggestedMinimumWidth
        // 200 only matters when the first non-exact pass has a spec size of 0 and no minimum
        // width.
        val fallbackWidth: Int = if (suggestedMinimumWidth > 0) suggestedMinimumWidth else 200
        var width: Int = size
        if (mode != MeasureSpec.EXACTLY) {
            width = if (measuredOnce) {
                fixedWidth // 一旦测量过，锁死原有宽度
            } else {
                if (size > 0) size else fallbackWidth
            }
        }
        // Truncates: 1080 at 16:9 gives 607.5, stored as 607; heightMeasureSpec is never read.
        val height = (width * (heightRatio/widthRatio)).toInt()
        // 记住第一次宽度
        if (!measuredOnce && width > 0) {
            fixedWidth = width
            measuredOnce = true
        }
        // 逼迫自己的尺寸
        setMeasuredDimension(width, height)
    }
}
