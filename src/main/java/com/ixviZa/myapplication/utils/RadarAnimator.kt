/*
 * Animates a float from 0 to 260 over 1500 ms, restarting endlessly, and forwards each frame to
 * one listener. The listener must be set before start(), because start() attaches the update
 * listener only at that moment, and each call to start() attaches another.
 */
package com.ixviZa.myapplication.utils

import android.animation.ValueAnimator

class RadarAnimator : ValueAnimator() {

    private var mListener: AnimatorListener? = null

    init {
        setFloatValues(0f, MAX_RADIUS)
        duration = DURATION

        repeatCount = INFINITE
        repeatMode = RESTART
    }

    override fun start() {
        super.start()
        mListener?.let {
            this.addUpdateListener { animation -> it.onRadarAnimationUpdate(animation as RadarAnimator) }
        }
    }

    /**
     * An overload, not an override, of Animator.addListener because it takes this class's own
     * listener type; only the latest listener is kept.
     */
    fun addListener(listener: AnimatorListener) {
        mListener = listener
    }

    interface AnimatorListener {
        fun onRadarAnimationUpdate(animation: RadarAnimator)
    }

    companion object {
        private const val DURATION: Long = 1500
        private const val MAX_RADIUS = 260.0f
    }
}
