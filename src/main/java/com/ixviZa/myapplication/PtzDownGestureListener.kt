/*
 * Turns touch gestures into down commands: a long press loops a type 1 SETPTZ command every 300
 * ms, and a single tap sends it once. State is shared through Ref holders passed in by the caller,
 * so the caller stops the loop by clearing isTPZ.
 */
package com.ixviZa.myapplication

import android.view.GestureDetector
import android.view.MotionEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class PtzDownGestureListener(
    private val isTPZ: Ref.BooleanRef,
    private val activity: LivePlayerActivity,
    private val step: Ref.IntRef,
    private val isLongPressing: Ref.BooleanRef
) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        isTPZ.element = true
        // The step value depends on the device model
        if (activity.deviceInfo.getString("model") == "IBG321") {
            step.element = -12
        } else {
            step.element = 14
        }
        // Repeats the down command while the press is held
        activity.coroutineScope.launch {
            while (!activity.onDestroy) {
                // The flag is checked again on each pass, so clearing it ends the loop after at
                // most one more delay. Destroying the activity also ends it.
                if (isTPZ.element) {
                    println("长按触发--向下")
                    activity.sendCmdSSC(
                        activity.sn,
                        JSONObject()
                            .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                            .put("type", 1)
                            .put("step", step.element)
                    )
                    delay(300)
                } else break
            }
        }
        // Set only after the loop is launched, so the caller can tell that a long press happened;
        // nothing in this class resets it.
        isLongPressing.element = true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (activity.deviceInfo.getString("model") == "IBG321") {
            step.element = -12
        } else {
            step.element = 14
        }
        activity.coroutineScope.launch {
            println("点击触发--向下")
            activity.sendCmdSSC(
                activity.sn,
                JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                    .put("type", 1)
                    .put("step", step.element)
            )
        }
        // Returns the base class result for the tap instead of a fixed value.
        return super.onSingleTapUp(e)
    }
}
