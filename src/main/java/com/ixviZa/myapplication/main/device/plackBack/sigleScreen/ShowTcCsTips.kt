/*
 * Builds red tip lines from expireTimeResponse, formatted by ExtendTools.formatSeconds, and starts
 * the viewFlipper cycling through them. Each call makes the flipper visible and adds one TextView
 * per item, with the volume_notification icon at its start. It then sets slide-in and slide-out
 * animations and a flip interval.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

//云存储状态滚动提示
suspend fun DomesticCloudStorageActivity.showTcCsTips(expireTimeResponse:Long) {
    val drawable = ContextCompat.getDrawable(this, R.drawable.volume_notification)
    // Reads binding once into a local, so every later line uses the same instance.
    val binding = binding
    val viewFlipper = binding.viewFlipper
    viewFlipper.visibility = View.VISIBLE


    val remindItems = listOf(
        "${getString(R.string.cs_time_text)}：${ExtendTools.formatSeconds(this, expireTimeResponse, true, false, false, false)}",
        "${getString(R.string.cs_time_text)}：${ExtendTools.formatSeconds(this, expireTimeResponse, true, false, false, false)}",
    )
    for (text in remindItems) {
        val textView = TextView(this)
        textView.text = text
        textView.textSize = 14f
        textView.setTextColor(Color.RED)
        textView.gravity = Gravity.CENTER_VERTICAL
        // Values are in pixels: 25 on the left and 5 on the right, and the icon gap set below is
        // 10.
        textView.setPadding(25, 0, 5, 0)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = 10
        // Views are appended, not replaced, so any children already in the flipper stay in the
        // rotation.
        viewFlipper.addView(textView)
    }

    // 设置动画
    val animIn = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)
    // Each slide takes 1000 ms, and with a 3000 ms flip interval a line rests for about 2000 ms
    // between animations.
    animIn.duration = 1000
    val animOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right)
    animOut.duration = 1000
    viewFlipper.inAnimation = animIn
    viewFlipper.outAnimation = animOut
    viewFlipper.flipInterval = 3000
    // Starts automatic flipping at flipInterval.
    viewFlipper.startFlipping()
}
