/*
 * Does the same job as the left listener for the right direction. A tap sends one type 0 SETPTZ
 * command, and a long press repeats that command from a coroutine every 400 ms. The repeat keeps
 * going while isTPZ stays true and the activity's onDestroy flag is false, so clearing isTPZ or
 * setting onDestroy ends it at the next loop check.
 */
package com.ixviZa.myapplication

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class RightGestureListener(
    private val activity: LivePlayerActivity,
    private val isTPZ: Ref.BooleanRef,
    private val step: Ref.IntRef,
    private val isLongPressing: Ref.BooleanRef
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        isTPZ.element = true
        // IBG321 gets 16 and other models get -50, the reverse of the left listener's signs.
        step.element = if (activity.deviceInfo.getString("model") == "IBG321") 16 else -50
        activity.coroutineScope.launch {
            // step is read again on each pass, so a change to the shared box alters the later
            // commands.
            while (!activity.onDestroy && isTPZ.element) {
                println("长按触发--右转")
                val tempParaJson = JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                    .put("type", 0)
                    .put("step", step.element)
                activity.sendCmdSSC(activity.sn, tempParaJson)
                delay(400)
            }
        }
        isLongPressing.element = true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.coroutineScope.launch {
            println("点击触发--右转")
            step.element = if (activity.deviceInfo.getString("model") == "IBG321") 16 else -50
            val tempParaJson = JSONObject()
                .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                .put("type", 0)
                .put("step", step.element)
            activity.sendCmdSSC(activity.sn, tempParaJson)
        }
        return super.onSingleTapUp(e)
    }
}
