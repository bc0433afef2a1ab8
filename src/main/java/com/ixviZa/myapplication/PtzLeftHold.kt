/*
 * Sends a type 0 SETPTZ command with the shared step every 400 ms, as long as isTPZ stays true and
 * the activity is not destroyed. As a suspend function, it must run inside a coroutine.
 */
package com.ixviZa.myapplication

import kotlinx.coroutines.delay
import org.json.JSONObject
import kotlin.jvm.internal.Ref

// Repeats the left turn command while the press is held
internal suspend fun LivePlayerActivity.ptzLeftHold(
    isTPZ: Ref.BooleanRef,
    step: Ref.IntRef
) {
    while (!onDestroy) {
        if (isTPZ.element) {
            println("长按触发--左转")
            sendCmdSSC(
                sn,
                JSONObject()
                    .put("cmd", MainActivity.meiJuDev().getInt("SETPTZ"))
                    .put("type", 0)
                    .put("step", step.element)
            )
            delay(400)
        } else break
    }
}
