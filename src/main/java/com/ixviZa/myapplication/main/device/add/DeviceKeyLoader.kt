/*
 * Fetches the camera device key for the activity's serial number, then writes either the key or
 * the thrown exception back into the activity. In both outcomes it clears getKeyInProcess.
 */
package com.ixviZa.myapplication.main.device.add

import com.ixviZa.myapplication.common.api.ApiTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceKeyLoader(private val activity: AddDeviceStep2Activity) {

    suspend fun load() {
        try {
            withContext(Dispatchers.Main) {
                val deviceKey = ApiTools.getUserDeviceKey(
                    context = activity.applicationContext,
                    productId = ApiTools.productIdCamera,
                    deviceSN = activity.deviceSn
                )
                activity.apply {
                    apiDeviceKey = deviceKey
                    getKeyInProcess = false
                }
            }

        } catch (e: Exception) {
            // On failure the flag is cleared as well, on the main thread, so a failed request
            // never leaves the activity waiting on getKeyInProcess.
            withContext(Dispatchers.Main) {
                activity.apply {
                    getKeyInProcess = false
                    getKeyError = e
                }
            }
        }
    }
}
