/*
 * Turns taps and long presses on a left control into type 0 SETPTZ commands sent through the
 * activity. A tap sends one command, while a long press sets isTPZ and step and then hands off to
 * leftLongPressAction. The Ref boxes are shared with the caller, so the caller sees these writes.
 */
package com.ixviZa.myapplication

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

class LeftGestureListener(
    private val activity: LivePlayerActivity,
    private val isTPZ: Ref.BooleanRef,
    private val step: Ref.IntRef,
    private val isLongPressing: Ref.BooleanRef
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        isTPZ.element = true
        // IBG321 gets -16 and any other model gets 50; the right listener uses the opposite signs.
        step.element = if (activity.deviceInfo.getString("model") == "IBG321") -16 else 50
        activity.coroutineScope.launch { leftLongPressAction(activity, isTPZ, step) }
        isLongPressing.element = true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.coroutineScope.launch {
            println("点击触发--左转")
            step.element = if (activity.deviceInfo.getString("model") == "IBG321") -16 else 50
            val tempParaJson = JSONObject()
                .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                .put("type", 0)
                .put("step", step.element)
            activity.sendCmdSSC(activity.sn, tempParaJson)
        }
        return super.onSingleTapUp(e)
    }
}
