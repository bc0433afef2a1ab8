/*
 * Shows a red banner with an icon in the activity's ViewFlipper, giving the cloud storage time
 * left as formatted from expireTime by ExtendTools.formatSeconds. It builds one TextView per
 * message, adds each to the flipper, sets slide animations and then starts automatic flipping.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

fun CloudStorageActivity.startCsTimeFlipper(expireTime: Long) {
    val alertIcon = ContextCompat.getDrawable(this, R.drawable.volume_notification)
    // 显示滚动消息
    binding.viewFlipper.visibility = View.VISIBLE
    // Both entries are built the same way, so the flipper cycles between two identical views.
    val messages = listOf(
        getString(R.string.cs_time_text) + "：" + ExtendTools.formatSeconds(this, expireTime, true, false, false, false),
        getString(R.string.cs_time_text) + "：" + ExtendTools.formatSeconds(this, expireTime, true, false, false, false),
    )

    // 动态添加消息到 ViewFlipper
    for (message in messages) {
        val textView = TextView(this).apply {
            text = message
            textSize = 14f
            setTextColor(Color.RED)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(25, 0, 5, 0) // 设置内边距
            setCompoundDrawablesWithIntrinsicBounds(alertIcon, null, null, null)
            setCompoundDrawablePadding(10) // 图标和文字之间的间距
        }
        // Views are appended, so each call adds two more children to the flipper.
        binding.viewFlipper.addView(textView)
    }

    // 设置进入和退出的动画
    val inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left).apply {
        duration = 1000 // 设置动画时长
    }
    val outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right).apply {
        duration = 1000 // 设置动画时长
    }
    binding.viewFlipper.inAnimation = inAnimation
    binding.viewFlipper.outAnimation = outAnimation

    // A new view appears every 3000 ms, and with 1000 ms slides each view rests for about 2 s.
    binding.viewFlipper.flipInterval = 3000 // 设置切换间隔为3秒
    binding.viewFlipper.startFlipping() // 启动滚动消息
}
