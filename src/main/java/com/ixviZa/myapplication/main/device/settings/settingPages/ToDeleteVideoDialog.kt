/*
 * Shows a notice that deletion succeeded; confirming updates the cached device record and then
 * finishes the activity.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools

internal fun NewComSettingActivity.toDeleteVideoDialog() =
    IOTApplication.showDialog(this, R.string.notice, R.string.delete_success,
        R.string.xml_changembl_btnY, { _, _ ->
            device!!.run {
                // Passes the device's own fields, except a null and the literal 2.
                CacheTools.updateDevice(
                    this@toDeleteVideoDialog, sn, baseModel, model, name, charge, battery,
                    strength, online, mac, permission, sysVer, mcuVer, null, subState, status,
                    channel, 2
                )
            }
            finish()
        }, null, null, Color.BLACK, Color.BLACK
    )
