/*
 * Chains two animations. When the watched animation starts, the given view becomes visible and
 * starts pushDownIn, so both run at once; end and repeat do nothing.
 */
package com.ixviZa.myapplication

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout

class LivePlayerActivityToPTZ11(private val currentView: RelativeLayout, private val pushDownIn: Animation): Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        currentView.visibility=View.VISIBLE
        currentView.startAnimation(pushDownIn)
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }


}
