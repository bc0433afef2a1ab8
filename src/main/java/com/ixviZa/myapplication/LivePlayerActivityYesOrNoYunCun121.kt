/*
 * When the watched animation ends, the activity hides SurfaceView and linearLayout6 and shows
 * textView17; start and repeat take no action.
 */
package com.ixviZa.myapplication

import android.view.View
import android.view.animation.Animation

class LivePlayerActivityYesOrNoYunCun121(private val activity: LivePlayerActivity) : Animation.AnimationListener{

    override fun onAnimationStart(animation: Animation?) {
    }
    override fun onAnimationEnd(animation: Animation?) {
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        activity.binding.SurfaceView.visibility= View.GONE
        activity.binding.linearLayout6.visibility= View.GONE
        activity.binding.textView17.visibility= View.VISIBLE

    }
    override fun onAnimationRepeat(animation: Animation?) {
    }
    }
