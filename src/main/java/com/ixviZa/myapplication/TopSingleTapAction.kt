/*
 * Sends one type 1 SETPTZ command with the current value of the shared step box and leaves that
 * value unchanged.
 */
package com.ixviZa.myapplication

import kotlin.jvm.internal.Ref
import org.json.JSONObject

suspend fun topSingleTapAction(activity: LivePlayerActivity, step: Ref.IntRef) {
    println("点击触发--向上")
    val tempParaJson = JSONObject()
        .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
        .put("type", 1)
        .put("step", step.element)
    activity.sendCmdSSC(activity.sn, tempParaJson)
}
