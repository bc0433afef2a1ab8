package com.ixviZa.myapplication.main.device.settings.settingPages

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools

fun removeVideoDialog(activity: NewComSettingActivity) {
    // The callback runs only when the confirm button is pressed. It rewrites the cached device
    // from its current fields, leaves pid as it is (null), sets updateUI to 5, then closes the screen. Each !!
    // throws if device is null by then.
    IOTApplication.showDialog(activity,
        R.string.notice,
        R.string.unbind_device_ok,
        R.string.xml_changembl_btnY,
        { dialog, which ->
            CacheTools.updateDevice(
                activity,
                activity.device!!.sn,
                baseModel = activity.device!!.baseModel,
                model = activity.device!!.model,
                name = activity.device!!.name,
                batCharge = activity.device!!.charge,
                battery = activity.device!!.battery,
                strength = activity.device!!.strength,
                online = activity.device!!.online,
                mac = activity.device!!.mac,
                permission = activity.device!!.permission,
                sysVer = activity.device!!.sysVer,
                mcuVer = activity.device!!.mcuVer,
                pid = null,
                subState = activity.device!!.subState,
                status = activity.device!!.status,
                channel = activity.device!!.channel,
                updateUI = 5
            )
            activity.finish()
        }, null, null,
        Color.BLACK, Color.BLACK
    )
}
