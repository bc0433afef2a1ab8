/*
 * Lists the three playback states a registered device can report.
 */
package com.ixviZa.myapplication.main.device.index.devStateRegistration

/**
 * 设备播放状态：正在播放、暂停、空闲
 */
enum class DeviceRegistrationPlayState {
    PLAYING,
    PAUSED,
    IDLE
}
