package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.api.models.CameraConfigStat
import com.ixviZa.myapplication.common.cache.models.Device

/**
 * 记录设备功能支持情况
 * - 是否支持ptz
 * - 设备通道数量
 * - 是否支持双码流
 *
 * @param device 要更新的设备
 * @param stat 设备的摄像头配置
 */
internal fun updateCameraFlags(device: Device, stat: CameraConfigStat?) {
    // A null stat gives no PTZ, one channel, and dual stream on, because a null cs is not 0.
    device.supportPtz = stat?.ptz ?: false
    device.channel = stat?.channel ?: 1
    device.supportCs = (stat?.cs) != 0
}
