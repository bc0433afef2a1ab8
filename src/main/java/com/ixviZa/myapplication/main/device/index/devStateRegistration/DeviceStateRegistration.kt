package com.ixviZa.myapplication.main.device.index.devStateRegistration

/**
 * 设备状态信息类
 */
class DeviceStateRegistration(
    val sn: String,  // 设备唯一标识
    
    var deviceRegistrationPlayState: DeviceRegistrationPlayState = DeviceRegistrationPlayState.IDLE,
    var wakeState: WakeState = WakeState.SLEEP
)
