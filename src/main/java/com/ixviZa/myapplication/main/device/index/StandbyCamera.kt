/*
 * Suspending call that passes the item's device sn and false to CameraTools.useStandby.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

// 待机相机
internal suspend fun DeviceFragment.standbyCamera(item : ItemData) {
    CameraTools.useStandby(context, item.device.sn, false)
}
