/*
 * Reloads one row's device from cache by sn, rebuilds its item data, and updates the adapter only
 * when both are non-null.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.cache.CacheTools

fun DeviceFragment.updateDeviceItem(item: ItemData) {
    val device = CacheTools.getDevice(item.device.sn)

    if (device != null) {
        val data = crteateItemData(device)
        if(data != null){
            adapter.updateSingleItem(context, data)
        }
    }
}
