/*
 * Turns gestures into pan-tilt moves on the live player. A long press raises the shared isTPZ flag
 * and launches longPressPTZ, while a single tap launches singleTapPTZ. Both first pick the step
 * size from the device model.
 */
package com.ixviZa.myapplication

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class GestureTopListener(
    private val isTPZ: Ref.BooleanRef,
    private val activity: LivePlayerActivity,
    private val step : Ref.IntRef,
    private val isLongPressing: Ref.BooleanRef
    ) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        isTPZ.element = true
        // getString throws if deviceInfo has no model key, so deviceInfo must already be filled.
        // Model IBG321 gets step 12, and every other model gets -14.
        if (activity.deviceInfo.getString("model") == "IBG321") {
            step.element = 12
        }else{
            step.element = -14
        }
        activity.coroutineScope.launch {
            longPressPTZ(activity,isTPZ,step)
        }
        isLongPressing.element = true// 设置标志为true，表示长按事件已触发

    }
    override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (activity.deviceInfo.getString("model") == "IBG321") {
                step.element = 12
            }else{
                step.element = -14
            }
            activity.coroutineScope.launch {
                singleTapPTZ(activity, step)
            }
        return super.onSingleTapUp(e)
    }

}
