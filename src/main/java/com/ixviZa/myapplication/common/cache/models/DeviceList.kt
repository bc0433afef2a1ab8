package com.ixviZa.myapplication.common.cache.models

/**
 * 设备信息
 */
class DeviceList {

    /**
     * 设备 SN
     */
    var sn: String =  ""

    /**
     * 基本型号
     */
    var baseModel: String = ""

    /**
     * 设备型号
     */
    var model: String = ""

    /**
     * 别名
     */
     var name: String = ""

    /**
     * MAC 地址
     */
    var mac: String = ""

    /**
     * 系统版本
     */
    var sysVer: String? = null

    /**
     * MCU 版本
     */
    var mcuVer: String? = null

    /**
     * 在线/离线
     */
    var online: Int = 0

    /**
     * 用户权限
     */
    var permission: Int = 0

    /**
     * 子设备在线状态
     */
    var subState: Int? = 0

    /**
     * 通道数目
     */
    var channel: Int = 1


    /**
     * 项目 ID
     */
    var pid: String? = null

    /**
     * 网络连接类型
     */
    var eth: Int = -1

    /**
     * 电池电量
     */
    var battery: Int = -55

    /**
     * 充电状态
     */
    var charge: Int = 0

    /**
     * 对讲
     */
    var supportCs: Boolean = false

    /**
     * 云台
     */
    var supportPtz: Boolean = false

    /**
     * 设备运行状态
     */
    var status: Int = 0

    /**
     * Wi-Fi 名称
     */
    var wlan: String = ""

    /**
     * Wi-Fi 信号
     */
    var strength: Int = -55

    /**
     * 存储设备
     */
    var storage: Int = 0

    /**
     * Defaults here differ from Device: permission and status start at 0, strength at -55 rather
     * than 0, and channel is non-null. Code copying between the two cannot assume matching
     * defaults for absent fields.
     */
    var updateUI: Int = 0
}
