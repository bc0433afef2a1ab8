/*
 * Reconciles the activity's speed state with the device's reply to a play-speed request. It
 * records the confirmed index or marks confirmation as dirty, and resends when the selection moved
 * while the request was in flight. Otherwise it may roll the label back, then resets progress and
 * stall tracking.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.utils.LogUtil

/**
 * Handles the device's answer to a play-speed request. Stale answers (older generation) are ignored.
 */
internal fun applySpeedAck(
    gen: Int,
    activity: MoreScreenSdActivity,
    accepted: Boolean,
    requestedIndex: Int,
    speedParam: Int,
    responseElapsed: Long,
    result: Result<*>,
    forceNow: Boolean
) {
    if (gen != activity.speedGen) return
    activity.speedChangePending = false

    if (accepted) {
        activity.lastAppliedSpeedIndex = requestedIndex
        activity.speedConfirmationDirty = false
        LogUtil.d(activity.tag, "设备倍速响应成功：${speedParam}x, elapsed=${responseElapsed}ms")
    } else {
        activity.speedConfirmationDirty = true
        // The error text is only logged: a failed call uses its exception message, an unconfirmed
        // reply at or past reliableSpeedAckTimeoutMs counts as a timeout, and anything else is
        // treated as a device failure.
        val error = if (result.isFailure) {
            result.exceptionOrNull()?.message ?: "原生调用异常"
        } else if (responseElapsed >= activity.reliableSpeedAckTimeoutMs) {
            "超过可靠确认窗口，按原生超时处理"
        } else {
            "设备返回失败/空响应"
        }
        LogUtil.w(activity.tag, "设备倍速信令未确认：目标=${speedParam}x，elapsed=${responseElapsed}ms, error=$error")
    }

    // The selected speed changed while the request was in flight: send the current one again.
    val targetChangedWhilePending = activity.forceSpeedReapplyPending ||
        (accepted && activity.speedIndex != activity.lastAppliedSpeedIndex) ||
        (!accepted && activity.speedIndex != requestedIndex)
    if (targetChangedWhilePending) {
        // The flag is read before it is cleared so the resend keeps it, and returning skips the
        // rollback and resets below.
        val forcePendingValue = activity.forceSpeedReapplyPending
        activity.forceSpeedReapplyPending = false
        activity.applyPlaySpeed(forcePendingValue)
        return
    }

    if (!accepted) {
        val allowForceOneX = requestedIndex == 0 && forceNow
        val shouldKeepOneXText = activity.currentSegment?.type == TimelineView.SegmentType.AOV
        if (shouldKeepOneXText || allowForceOneX) {
            LogUtil.w(activity.tag, "倍速响应未确认，保留当前目标${activity.playSpeeds[activity.speedIndex]}x；设备倍率状态标记为未确认，后续继续校准")
        } else {
            // Reverts to the last confirmed index, and coerceAtLeast(0) maps any negative value to
            // index 0.
            activity.speedIndex = activity.lastAppliedSpeedIndex.coerceAtLeast(0)
            activity.renderSpeedLabel()
        }
    }
    activity.resetProgressAnchor()
    activity.resetPlayerClockStallDetector()
}
