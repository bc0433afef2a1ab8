/*
 * Holds one device's cached state as mutable properties, each with a default, so an object can
 * start empty and be filled or updated field by field. Both Bitmap properties are skipped by
 * fastjson2 for serialization and deserialization and are also marked @Transient, so they stay in
 * memory only and are null after any JSON read.
 */
package com.ixviZa.myapplication.common.cache.models

import android.graphics.Bitmap
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM, which lets reflection-based JSON readers create an instance before setting its properties.
 */
class Device(
    /**
     * 设备 SN
     */
    var sn: String = "",

    /**
     * 基本型号
     */
    var baseModel: String = "",

    /**
     * 设备型号
     */
    var model: String = "",

    /**
     * 设备别名
     */
    var name: String = "",

    /**
     * MAC 地址
     */
    var mac: String = "",

    /**
     * 系统版本
     */
    var sysVer: String? = null,

    /**
     * MCU 版本
     */
    var mcuVer: String? = null,

    /**
     * 在线/离线
     */
    var online: Int = 0,

    /**
     * 用户权限
     */
    var permission: Int = 1,

    /**
     * 项目 ID
     */
    var pid: String? = null,

    /**
     * 子设备在线状态
     */
    var subState: Int? = 0,

    /**
     * 网络连接类型
     */
    var eth: Int = -1,


    /**
     * 电池电量
     */
    var battery: Int = -55,

    /**
     * 充电状态
     */
    var charge: Int = 0,

    /**
     * 有无对讲
     */
    var supportCs: Boolean = false,

    var supportPtz: Boolean = false,


    /**
     * 通道数量
     */
    var channel: Int? = 1,

    /**
     * 设备状态
     */
    var status: Int = 1,

    /**
     * WiFi 名称
     */
    var wlan: String = "",

    /**
     * Wi-Fi 信号
     */
    var strength: Int = 0,

    @JSONField(serialize = false, deserialize = false)
    @Transient
    var bitmap01: Bitmap? = null,

    @JSONField(serialize = false, deserialize = false)
    @Transient
    var bitmap02: Bitmap? = null,

    /**
     * 有无存储设备
     */
    var storage: Int = 0,

    var updateUI: Int = 0,

    /**
     * 有无新固件
     */
    var hasNew: Boolean = false,

    /**
     * 是否强制升级
     */
    var forceUpdate: Int = 0,

    /**
     * 服务器可升级的系统版本
     */
    var servceSysVer: String? = null,

    /**
     * 服务器可升级的 MCU 版本
     */
    var servceMcuVer: String? = null
)
