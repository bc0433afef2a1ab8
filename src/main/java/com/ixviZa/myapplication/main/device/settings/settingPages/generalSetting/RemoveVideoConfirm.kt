/*
 * Shows a notice dialog about removing the device. On the positive button it rewrites the device's
 * cached record and closes the settings screen.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools

class RemoveVideoConfirm(private val activity: GeneralSettingActivity) {
    fun run() {
        // Every field passed to updateDevice is copied unchanged from activity.device, except the
        // fourteenth argument, which is null, and the last argument, which is 5. Both dialog text
        // colours are black.
        IOTApplication.showDialog(
            activity,
            R.string.notice,
            R.string.unbind_device_ok,
            R.string.xml_changembl_btnY,
            { _, _ ->
                CacheTools.updateDevice(
                    activity,
                    activity.device.sn,
                    activity.device.baseModel,
                    activity.device.model,
                    activity.device.name,
                    activity.device.charge,
                    activity.device.battery,
                    activity.device.strength,
                    activity.device.online,
                    activity.device.mac,
                    activity.device.permission,
                    activity.device.sysVer,
                    activity.device.mcuVer,
                    null,
                    activity.device.subState,
                    activity.device.status,
                    activity.device.channel,
                    5
                )
                // Finishing only after updateDevice returns means the cache is rewritten before
                // the screen closes.
                activity.finish()
            }, null, null, Color.BLACK, Color.BLACK)
    }
}
