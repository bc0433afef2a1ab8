/*
 * Fills the activity's ViewFlipper with red TextViews, each with a leading icon, that show the
 * cloud-storage time label and the formatted expiry, then cycles through them. Each string in the
 * list becomes one view. One-second slide animations then run on a three-second interval once
 * startFlipping is called.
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

internal fun startCsFlipper(
    activity: DomesticMoreScreenCloudActivity,
    expireTimeResponse: Long
) {
    val icon = ContextCompat.getDrawable(activity, R.drawable.volume_notification)
    activity.binding.viewFlipper.visibility = View.VISIBLE
    val texts: MutableList<String> = ArrayList()
    // Label and value are joined with a full-width colon; formatSeconds gets expireTimeResponse
    // with the first flag true and the rest false.
    texts.add(activity.getString(R.string.cs_time_text) + "：" + ExtendTools.formatSeconds(
        activity,
        expireTimeResponse,
        true,
        false,
        false,
        false
    ))
    texts.add(
        activity.getString(R.string.cs_time_text) + "：" + ExtendTools.formatSeconds(
            activity,
            expireTimeResponse,
            true,
            false,
            false,
            false
        )
    )

    for (text in texts) {
        val textView = TextView(activity)
        textView.text = text
        textView.textSize = 14f
        textView.setTextColor(Color.RED)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(25, 0, 5, 0)
        // The icon goes on the left side at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        // 设置文字与图标之间的间距
        textView.compoundDrawablePadding = 10
        activity.binding.viewFlipper.addView(textView)
    }
    // 设置动画
    val slideInLeft = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left)
    slideInLeft.duration = 1000
    val slideOutRight = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right)
    slideOutRight.duration = 1000
    activity.binding.viewFlipper.inAnimation = slideInLeft
    activity.binding.viewFlipper.outAnimation = slideOutRight

    // Each animation lasts 1000 ms within a 3000 ms interval, so every text rests about two
    // seconds before it slides out.
    activity.binding.viewFlipper.flipInterval = 3000 // 3 seconds
    activity.binding.viewFlipper.startFlipping()
}
