/*
 * Mutable row snapshot of position, device, icon resource and update flag, with a default for
 * every field so it can be built without arguments.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.cache.models.Device

data class ItemCacheData(
    var position: Int = 0,
    var device: Device = Device("","","","","",null,null,0,0,null),
    var iconId: Int = 0,
    var updateState: Boolean = false
)
