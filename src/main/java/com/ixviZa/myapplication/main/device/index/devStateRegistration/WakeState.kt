/*
 * Lists the two wake states; new device records start as SLEEP.
 */
package com.ixviZa.myapplication.main.device.index.devStateRegistration

/**
 * 设备唤醒状态：唤醒、休眠
 */
enum class WakeState {
    AWAKE,
    SLEEP
}
