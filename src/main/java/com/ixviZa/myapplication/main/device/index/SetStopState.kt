/*
 * Marks an item stopped by passing PlayState.STOP to updatePlayUI.
 */
package com.ixviZa.myapplication.main.device.index

// 将Item设置为停止播放状态
internal fun DeviceFragment.setStopState(item : ItemData) {
    updatePlayUI(item, DeviceFragment.PlayState.STOP)
}
