/*
 * Asks the server for the cloud-storage package state and switches the player screen into one of
 * three cases. It posts uuidJSON to the package-info address and reads the JSON reply. If the
 * reply has an error key, an alert is shown. Otherwise the expire and giftState fields choose
 * between three paths: a gift-package popup, an "expired" message, or the active view. The active
 * view loads today's recordings and hides the player while the user scrolls down.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import org.json.JSONObject

/**
 * A suspend extension, so it must be called from a coroutine; the reply is cast to JSONObject, so
 * any other return type throws.
 */
internal suspend fun LivePlayerActivity.yesOrNoYunCunCoroutine(uuidJSON: JSONObject){
    // 读取云存套餐信息接口地址
    val httpURL = MainActivity.meiJuACT().getString("TcCsPackageInfo")
    // 发起请求
    val xx = MainActivity.requestALL(httpURL, uuidJSON, false, true, this, this) as JSONObject
    if(!xx.has("error")) {
        // expire equal to 1 acts as a flag here. Later branches treat it as epoch seconds.
        if (xx.getInt("expire") == 1 && xx.getInt("giftState") == 0) {
            binding.YunCunText.setText("没有开通过云存并没有领取赠送套餐")
            var feelalertDialog = AlertDialog.Builder(this)
            //设置view
            val feelimageView = ImageView(this)
            feelimageView.setImageResource(R.drawable.feeltaocan)
            // 设置自定义 View
            feelalertDialog.setView(feelimageView)
            // 创建 AlertDialog
            val feelGiftdialog = feelalertDialog.create()
            // 设置窗口背景为透明
            feelGiftdialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // 设置图片的点击监听事件
            feelimageView.setOnClickListener {
                // 拉取云存储套餐
                getFeelSeverSave()
                // The popup closes only after the gift fetch is started by the image tap.
                feelGiftdialog.dismiss()
            }
            // 显示弹窗
            feelGiftdialog.show()
        } else if (xx.getInt("expire") > 1 && xx.getInt("expire") <= System.currentTimeMillis() / 1000) {
            // Reached when expire is a seconds timestamp above 1 and not after now. For example,
            // expire 1000 with now 2000 lands here, while expire 3000 falls to the active branch.
            binding.YunCunText.setText("云存套餐已过期")
        } else {
            // Also reached when expire is 0, or when expire is 1 and giftState is not 0.
            isYunSaveOn = true
            // 调用方法拉取今天的云存数据
            showYunSaveList(formattedDateYMD(System.currentTimeMillis().toString()))
            // 向下滑动时隐藏播放区域
            binding.scrollView3.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                // 检查是否已经开始滑动
                if (!hasStartedScrolling && v.scrollY > oldScrollY) {
                    // 创建上滑动画
                    val slideUp = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f
                    ).apply {
                        // Both animations last 500 ms, so the slide and the fade finish together.
                        duration = 500
                    }
                    // 创建淡出动画
                    val fadeOut = AlphaAnimation(1f, 0f).apply {
                        duration = 500
                    }
                    // 创建动画集
                    val animationSet = AnimationSet(true).apply {
                        addAnimation(slideUp)
                        addAnimation(fadeOut)
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            // Once the set ends, the player area is removed from layout and
                            // textView17 appears as the way to bring it back.
                            override fun onAnimationEnd(animation: Animation?) {
                                binding.SurfaceView.setVisibility(View.GONE)
                                binding.linearLayout6.setVisibility(View.GONE)
                                binding.textView17.setVisibility(View.VISIBLE)
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                    }
                    // The one AnimationSet is started on both views, so they move in step.
                    binding.SurfaceView.startAnimation(animationSet)
                    binding.linearLayout6.startAnimation(animationSet)
                    // This flag keeps later scroll events from restarting the hide until
                    // textView17 clears it.
                    hasStartedScrolling = true
                }
            }
            binding.textView17.setOnClickListener {
                // Clearing the flag lets the next downward scroll hide the player again.
                hasStartedScrolling = false
                binding.SurfaceView.setVisibility(View.VISIBLE)
                binding.linearLayout6.setVisibility(View.VISIBLE)
                binding.textView17.setVisibility(View.INVISIBLE)
                // 回到顶部
                binding.scrollView3.smoothScrollTo(0, 0);
            }
            binding.YunCunNo.setVisibility(View.GONE)
            binding.YunCunYes.setVisibility(View.VISIBLE)
        }
    }else{
        // The server's error text is appended to the failure alert.
        MainActivity.showAlert(this,"连接失败","获取云存套餐信息失败,\n${xx.getString("error")}")
    }
}
