/*
 * Repeats a type 1 SETPTZ command every 300 ms while isTPZ is true and the activity is not flagged
 * destroyed. The step is reread on each pass, so the caller controls both the duration and the
 * step through the shared boxes.
 */
package com.ixviZa.myapplication

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun topLongPressAction(activity: LivePlayerActivity, isTPZ: Ref.BooleanRef, step: Ref.IntRef) {
    while (!activity.onDestroy && isTPZ.element) {
        println("长按触发--向上")
        val tempParaJson = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
            .put("type", 1)
            .put("step", step.element)
        activity.sendCmdSSC(activity.sn, tempParaJson)
        delay(300)
    }
}
