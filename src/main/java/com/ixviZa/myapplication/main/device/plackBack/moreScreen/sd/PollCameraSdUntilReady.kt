/*
 * Polls the camera SD state up to ten times, waiting 1.5 s between tries, and shows both speed
 * controls once a health value appears.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import android.view.View
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlinx.coroutines.delay

/** 最多 10 次查询摄像头 SD 状态；health 就绪时显示倍速控件。 */
internal suspend fun pollCameraSdUntilReady(activity: MoreScreenSdActivity) {
    repeat(10) {
        // A thrown error counts as one attempt and waits before the next.
        val response = runCatching { CameraTools.cameraSD(activity, activity.newSn) }.getOrNull()
        if (response == null) {
            delay(1500L)
            return@repeat
        }
        if (response.health != null) {
            activity.binding.speed.visibility = View.VISIBLE
            activity.binding.speed2.visibility = View.VISIBLE
            return
        }
        // Status 2 with no error code ends polling without showing the controls.
        if ((response.errcode == null || response.errcode == 0) && response.status == 2) return
        delay(1500L)
    }
}
