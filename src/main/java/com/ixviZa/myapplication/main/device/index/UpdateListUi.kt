/*
 * Applies a batch of device operations to the list, one at a time and in the given order. ADD
 * builds an item, inserts it into the adapter on the main thread, then caches the device's fields.
 * UPDATE rebuilds the item and hands it to updateDevUI. DELETE removes the entry by sn. An
 * operation whose data is null, or whose crteateItemData result is null, is skipped without
 * stopping the rest of the batch.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.cache.CacheTools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 更新列表UI
internal suspend fun DeviceFragment.updateListUi(showDeviceUpdate: List<DeviceFragment.Operation>) {
    showDeviceUpdate.forEach { item ->
        when (item.type) {
            DeviceFragment.OpType.ADD -> {
                item.data?.let { device ->
                    val newItem = crteateItemData(device) ?: return@forEach
                    // The adapter insert switches to Dispatchers.Main because this suspend
                    // function may be running on another dispatcher; the device is cached only
                    // after the insert returns.
                    withContext(Dispatchers.Main) {
                        adapter.addItem(context, newItem,false)
                    }
                    // 缓存设备
                    CacheTools.setDevice(
                        sn = device.sn,
                        baseModel = device.baseModel,
                        model = device.model,
                        name = device.name,
                        mac = device.mac,
                        sysVer = device.sysVer,
                        mcuVer = device.mcuVer,
                        online = device.online,
                        permission = device.permission,
                        pid = device.pid,
                        subState = device.subState,
                        eth = device.eth
                    )
                }
            }
            DeviceFragment.OpType.UPDATE -> {
                item.data?.let { device ->
                    val newItem = crteateItemData(device) ?: return@forEach
                    updateDevUI(newItem)
                }
            }
            DeviceFragment.OpType.DELETE -> deleteDevUI(item.sn)
        }
    }
}
