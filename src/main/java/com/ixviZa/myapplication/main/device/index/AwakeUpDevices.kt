/*
 * Keeps GlobalFlags.onlinePowerDevArr and GlobalFlags.activeWakeupMap in step with the serials in
 * awakeUpSns. First, each tracked serial that is not in the list has its map entry cancelled and
 * removed, and is then dropped from onlinePowerDevArr. Next, each listed device that passes the
 * config, permission and autoManage checks gets an entry from IOTApplication.autoAwakeDev. A new
 * serial is given an entry. A serial that is already tracked gets a replacement entry only when
 * its cached status is not 1.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

/**
 * 移除已休眠的设备，在唤醒列表中添加需要自动唤醒的设备
 *
 */
internal fun awakeUpDevices(awakeUpSns: ArrayList<String>) {
    //移除已休眠的设备
    val willRemoveDevices: MutableList<String> = mutableListOf()
    // Removals are collected here and applied after the loop, so that onlinePowerDevArr is not
    // changed while forEach walks it.
    GlobalFlags.onlinePowerDevArr.forEach {
        if (!awakeUpSns.contains(it)) {
            GlobalFlags.activeWakeupMap[it]?.cancel()
            GlobalFlags.activeWakeupMap.remove(it)
            willRemoveDevices.add(it)
        }
    }
    GlobalFlags.onlinePowerDevArr.removeAll(willRemoveDevices.toSet())
    for (sn in awakeUpSns) {
        val device = CacheTools.getDevice(sn)
        if (device?.baseModel != null) {
            var flagsBaseModel = CacheTools.checkSnAndPrintBaseModel(device.baseModel!!, GlobalFlags.producetConfig)
            val mobile = flagsBaseModel?.cameraConfig?.mobile
            val power = flagsBaseModel?.cameraConfig?.power
            val isUsing220V = power == 1
            val permission = CacheTools.getDevice(sn)?.permission ?: 1
            // A device qualifies when mobile is non-zero, power is present and not 1, permission
            // is 0 and autoManage is on. For example, mobile=1, power=0 and permission=0 passes. A
            // missing device or permission defaults to 1 and fails.
            if (mobile != null && mobile != 0 && power != null && !isUsing220V && permission == 0 && GlobalFlags.autoManage) {
                if (GlobalFlags.onlinePowerDevArr.contains(sn)) {
                    // An exception while reading status is treated as null, so the entry is
                    // restarted.
                    val status = try{CacheTools.getDevice(sn)?.status}catch (e : Exception){e.printStackTrace();null}
                    if (status == null || status != 1) {
                        GlobalFlags.activeWakeupMap[sn]?.cancel()
                        GlobalFlags.activeWakeupMap.remove(sn)
                        GlobalFlags.activeWakeupMap[sn] = IOTApplication.autoAwakeDev(sn)//设备不在线再重启定时器
                    }
                } else {
                    // The entry is stored before the serial is tracked, so the next call on this
                    // serial takes the already-tracked branch.
                    GlobalFlags.activeWakeupMap[sn] = IOTApplication.autoAwakeDev(sn)
                    GlobalFlags.onlinePowerDevArr.add(sn)
                }
            }
        }
    }
}
