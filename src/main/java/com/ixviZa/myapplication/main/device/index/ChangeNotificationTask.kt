/*
 * Toggles a device's intrusion-notification subscription on the server and mirrors the result
 * locally. run sends the opposite of the current subState through ApiTools.deviceSubscribeModify.
 * If the response carries an error or the scope is no longer active, it shows a failure toast and
 * stops. Otherwise it toasts the new state, rewrites the cached device with it, and refreshes the
 * row and item map.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.models.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 开关闭侵限通知
 */
class ChangeNotificationTask(
    private val device: Device,
    private val fragment: DeviceFragment
) {
    suspend fun run(scope: CoroutineScope) {
        // A null subState counts as not subscribed and becomes 1; 1 becomes 0, and any other value
        // becomes 1.
        var newSubState = 1
        if (device.subState != null) {
            if (device.subState != 1) {
                newSubState = 1
            } else {
                newSubState = 0
            }
        }

        val resp =
            ApiTools.deviceSubscribeModify(
                fragment.requireContext(),
                device.sn,
                newSubState,
                null
            )
        if (resp?.error != null || !scope.isActive) {
            IOTApplication.showToast(
                2,
                fragment.requireContext(),
                fragment.getString(R.string.modificationFail)
            )
            return
        }
        if (newSubState == 0) {
            IOTApplication.showToast(
                2,
                fragment.requireContext(),
                fragment.getString(R.string.close_intrusion_notification)
            )
        } else if (newSubState == 1) {
            IOTApplication.showToast(
                2,
                fragment.requireContext(),
                fragment.getString(R.string.open_intrusion_notification)
            )
        }

        CacheTools.updateDevice(
            fragment.requireContext(),
            device.sn,
            device.baseModel,
            device.model,
            device.name,
            device.charge,
            device.battery,
            device.strength,
            device.online,
            device.mac,
            device.permission,
            device.sysVer,
            device.mcuVer,
            null,
            newSubState,
            device.status,
            device.channel,
            0
        )

        // The row is rebuilt from the freshly cached copy; if the device is no longer cached or no
        // item data can be built, the UI is left as it was.
        val updatedDevice = CacheTools.getDevice(device.sn) ?: return
        val data =
            fragment.crteateItemData(updatedDevice) ?: return
        fragment.updateDevUI(data)

        // The item map entry is patched separately so that its device object also carries the new
        // state.
        fragment.itemMap[device.sn]?.device?.subState = newSubState
    }
}
