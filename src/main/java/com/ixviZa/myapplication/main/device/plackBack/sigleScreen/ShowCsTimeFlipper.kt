/*
 * Shows the remaining cloud storage time as a rotating banner. It makes the activity's ViewFlipper
 * visible and adds two red text views, each with a volume icon. It then sets one-second slide-in
 * and slide-out animations and starts flipping every three seconds.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

private suspend fun showCsTimeFlipper(
    activity: GoogleCloudStorageActivity,
    expireTimeResponse: Long,
) {
    val volumeIcon = ContextCompat.getDrawable(activity, R.drawable.volume_notification)
    val viewFlipper = activity.binding.viewFlipper
    viewFlipper.visibility = View.VISIBLE
    // Both entries are the same label followed by expireTimeResponse formatted by
    // ExtendTools.formatSeconds, so every flip shows identical text.
    val notices = listOf(
        activity.getString(R.string.cs_time_text)
                + "：" + ExtendTools.formatSeconds(
            activity,
            expireTimeResponse, true, false, false, false
        ),
        activity.getString(R.string.cs_time_text)
                + "：" + ExtendTools.formatSeconds(
            activity,
            expireTimeResponse, true, false, false, false
        )
    )
    // Views are appended without clearing the flipper, so each call adds two more children.
    for (notice in notices) {
        val textView = TextView(activity)
        textView.text = notice
        textView.textSize = 14f
        // -0x10000 equals 0xFFFF0000, which is opaque red in ARGB.
        textView.setTextColor(-0x10000)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(25, 0, 5, 0)
        // The icon is drawn at its intrinsic size to the left of the text, 10 px away from it.
        textView.setCompoundDrawablesWithIntrinsicBounds(volumeIcon, null, null, null)
        textView.compoundDrawablePadding = 10
        viewFlipper.addView(textView)
    }
    // 设置动画效果
    val slideIn: Animation =
        AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left)
    slideIn.duration = 1000
    val slideOut: Animation =
        AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right)
    slideOut.duration = 1000
    viewFlipper.inAnimation = slideIn
    viewFlipper.outAnimation = slideOut
    // 自动轮播
    viewFlipper.flipInterval = 3000 // 3秒切换一次
    // Flipping starts only after the animations and interval are set, so the first flip already
    // uses them.
    viewFlipper.startFlipping()
}
