/*
 * Shows a view as a panel that slides in from the left or right edge over a dimmed, parent-sized
 * backdrop, and slides it back out when the backdrop is tapped. Callers set the width and
 * direction first, then pass the panel to setContent, which sizes it and parks it off-screen. show
 * attaches the layout to a parent and animates the panel to x=0. dismiss animates the panel back
 * out and detaches the layout when the animation ends; isShowing makes a repeated show or dismiss
 * return early.
 */
package com.ixviZa.myapplication.main.profile.cloudManage.SidePopupLayoutView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

class SidePopupLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Direction { LEFT, RIGHT }

    private var direction: Direction = Direction.RIGHT

    private var widthPercent: Float = 0.5f

    private var contentView: View? = null
    private var isShowing = false

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        setBackgroundColor(Color.parseColor("#66000000"))

        setOnClickListener { dismiss() }
    }

    /**
     * Clamped to 0..1; it affects only panels passed to setContent afterwards, since the width is
     * computed there.
     */
    fun setWidthPercent(percent: Float) {
        widthPercent = percent.coerceIn(0f, 1f)
    }

    fun setDirection(dir: Direction) {
        direction = dir
    }

    fun setContent(view: View) {
        this.contentView = view

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        post {
            requestApplyInsets()
        }

        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px screen at the default 0.5 gives a 540 px panel, which starts at
        // translationX 540 (right) or -540 (left).
        val panelWidth = (screenWidth * widthPercent).toInt()

        params.width = panelWidth
        params.gravity = if (direction == Direction.RIGHT) Gravity.END else Gravity.START

        // Start off-screen on the chosen side
        view.translationX = if (direction == Direction.RIGHT)
            panelWidth.toFloat()
        else
            -panelWidth.toFloat()

        addView(view, params)

        // Consume clicks so they don't reach the dimmed background
        view.setOnClickListener {  }
    }

    fun show(parent: ViewGroup) {
        if (isShowing) return

        parent.addView(this)

        // Posted so the slide starts after the layout has been attached to the parent.
        post {
            startEnterAnim()
        }

        isShowing = true
    }

    fun dismiss() {
        if (!isShowing) return

        startExitAnim {
            (parent as? ViewGroup)?.removeView(this)
            isShowing = false
        }
    }

    private fun startEnterAnim() {
        contentView?.animate()
            ?.translationX(0f)
            ?.setDuration(300)
            ?.setInterpolator(DecelerateInterpolator())
            ?.start()
    }

    private fun startExitAnim(onEnd: () -> Unit) {
        val target = contentView ?: return

        // The exit uses the panel's measured width rather than the panelWidth computed in
        // setContent.
        val width = target.width.toFloat()

        val endX = if (direction == Direction.RIGHT)
            width
        else
            -width

        target.animate()
            .translationX(endX)
            .setDuration(300)
            .withEndAction { onEnd() }
            .start()
    }
}
