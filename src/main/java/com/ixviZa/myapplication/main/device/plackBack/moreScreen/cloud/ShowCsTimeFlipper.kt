/*
 * Makes the activity's view flipper visible, fills it with labelled expiry-time lines that each
 * carry an icon, and then cycles them with sliding animations. The time text comes from
 * expireTimeResponse through ExtendTools.formatSeconds. Views are appended without clearing, so
 * each call adds two more children to the flipper.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

suspend fun showCsTimeFlipper(
    activity: GoogleMoreScreenCloudActivity,
    expireTimeResponse: Long,
) {
    val imageView = ContextCompat.getDrawable(activity, R.drawable.volume_notification)

    val viewFlipper = activity.binding.viewFlipper
    viewFlipper.visibility = View.VISIBLE

    // Both entries use the same arguments, so the two lines show identical text.
    val time1 = ExtendTools.formatSeconds(activity, expireTimeResponse, true,  false, false, false)
    val time2 = ExtendTools.formatSeconds(activity, expireTimeResponse, true,  false, false, false)
    val values = listOf(activity.getString(R.string.cs_time_text) +"："+ time1, activity.getString(
        R.string.cs_time_text
    ) +"："+ time2)

    for (value in values) {
        val textView = TextView(activity)
        textView.text = value
        textView.textSize = 14f
        textView.setTextColor(Color.RED)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(25, 0, 5, 0)

        textView.setCompoundDrawablesWithIntrinsicBounds(imageView, null, null, null)
        textView.compoundDrawablePadding = 10
        viewFlipper.addView(textView)
    }

    val slideInLeftAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left)
    slideInLeftAnimation.duration = 1000

    val slideOutRightAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right)
    slideOutRightAnimation.duration = 1000

    viewFlipper.inAnimation = slideInLeftAnimation
    viewFlipper.outAnimation = slideOutRightAnimation

    // The flipper switches lines every 3000 ms, and the 1000 ms in and out slides take up part of
    // each cycle.
    viewFlipper.flipInterval = 3000

    // startFlipping begins the timed cycle, and with two children the flipper alternates between
    // them.
    viewFlipper.startFlipping()
}
