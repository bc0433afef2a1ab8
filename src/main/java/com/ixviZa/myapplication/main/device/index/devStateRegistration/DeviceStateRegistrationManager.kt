/*
 * Holds one process-wide table of device state records keyed by SN and lets callers read, update,
 * remove and observe them. updateDevice is the only method that creates records or changes their
 * fields, and each call notifies every registered listener with the affected record. All map reads
 * and writes go through the same lock object.
 */
package com.ixviZa.myapplication.main.device.index.devStateRegistration

/**
 * 设备注册状态管理器，统一管理全局所有设备的状态信息
 * 
 * 功能：
 * 1. 维护SN -> DeviceStateRegistration 列表
 * 2. 更新对应字段
 * 3. 监听该全局状态的变化
 */
object DeviceStateRegistrationManager {

    // 设备状态列表：SN -> DeviceStateRegistration
    private val deviceMap = mutableMapOf<String, DeviceStateRegistration>()

    // 线程安全锁
    private val lock = Any()

    // 状态变化监听器列表
    private val listeners = mutableListOf<(DeviceStateRegistration) -> Unit>()

    /**
     * 更新或创建设备状态信息（支持部分字段更新）
     * @param sn 设备SN
     * @param deviceRegistrationPlayState 播放状态（可选）
     * @param wakeState 唤醒状态（可选）
     */
    fun updateDevice(
        sn: String,
        deviceRegistrationPlayState: DeviceRegistrationPlayState? = null,
        wakeState: WakeState? = null
    ) {
        synchronized(lock) {
            // 如果设备不存在，创建新设备（默认状态）
            val device = deviceMap.getOrPut(sn) {
                DeviceStateRegistration(sn = sn)
            }
            
            // 只更新非null的字段
            deviceRegistrationPlayState?.let { device.deviceRegistrationPlayState = it }
            wakeState?.let { device.wakeState = it }
            
            // 通知监听器
            notifyChanged(device)
        }
    }

    /**
     * 获取指定设备的状态信息
     */
    fun getDevice(sn: String): DeviceStateRegistration? {
        synchronized(lock) {
            // Returns null for an SN that was never updated or has been removed.
            return deviceMap[sn]
        }
    }

    /**
     * 获取所有设备列表
     */
    fun getAllDevices(): List<DeviceStateRegistration> {
        synchronized(lock) {
            // toList copies the collection, but its elements are the same mutable records the map
            // holds.
            return deviceMap.values.toList()
        }
    }

    /**
     * 删除设备
     */
    fun removeDevice(sn: String) {
        synchronized(lock) {
            // Removing an unknown SN does nothing, and removal does not notify listeners.
            deviceMap.remove(sn)
        }
    }

    /**
     * 添加状态变化监听器
     */
    fun addListener(listener: (DeviceStateRegistration) -> Unit) {
        listeners.add(listener)
    }

    /**
     * 移除状态变化监听器
     */
    fun removeListener(listener: (DeviceStateRegistration) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * 通知所有监听器
     */
    private fun notifyChanged(device: DeviceStateRegistration) {
        listeners.forEach { it(device) }
    }
}
