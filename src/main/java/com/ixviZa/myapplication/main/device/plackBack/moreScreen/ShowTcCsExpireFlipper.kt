/*
 * Fills the activity's ViewFlipper with red expiry-notice TextViews and starts it cycling through
 * them with slide animations. Views are appended, not replaced, so each call adds two more
 * children to whatever the flipper already holds.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

suspend fun showTcCsExpireFlipper(
    activity: MoreScreenCloudActivity,
    expireTime: Long
) {
    val drawable =
        ContextCompat.getDrawable(activity, R.drawable.volume_notification)
    val viewFlipper = activity.binding.viewFlipper
    viewFlipper.visibility = View.VISIBLE
    val notices = mutableListOf<String>()
    // Both strings are identical, the label plus the formatted expireTime; with two children, the
    // flipper always has a next view to slide in.
    for (i in 0..1) {
        notices.add(activity.getString(R.string.cs_time_text) + "：" + ExtendTools.formatSeconds(
            activity,
            expireTime, true, false, false, false
        ))
    }
    for (notice in notices) {
        val textView = TextView(activity)
        textView.text = notice
        textView.textSize = 14f
        textView.setTextColor(Color.RED)
        textView.gravity = Gravity.CENTER_VERTICAL
        // Padding and the drawable gap are raw pixel values, not dp, so their visual size varies
        // with screen density.
        textView.setPadding(25, 0, 5, 0) // 添加内边距
        // 使用 setCompoundDrawablesWithIntrinsicBounds 添加前缀图片
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = 10 // 设置图片和文字之间的间距
        viewFlipper.addView(textView)
    }
    // 定义动画
    val slideIn = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left)
    // Each slide lasts 1000 ms inside the 3000 ms flip interval, which leaves each notice fully
    // shown for about 2 seconds.
    slideIn.duration = 1000
    val slideOut = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right)
    slideOut.duration = 1000

    // 设置动画
    viewFlipper.inAnimation = slideIn
    viewFlipper.outAnimation = slideOut

    // 设置翻页间隔（以毫秒为单位）
    viewFlipper.setFlipInterval(3000) // 3秒

    // 开始播放
    viewFlipper.startFlipping()
}
