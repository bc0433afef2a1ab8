/*
 * Adds a DeviceFragment extension that shows an update notice for a device. It first clears the
 * pending update type on the given update data. A device whose permission equals 1 gets a
 * single-button notice with no action. Any other device gets a confirm dialog whose positive
 * button records the device's sn and base model, then opens TransitionActivity with the sn and a
 * PushUp sign extra.
 */
package com.ixviZa.myapplication.main.device.index

import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.main.device.settings.settingPages.TransitionActivity

/**
 * 显示更新弹窗
 */
fun DeviceFragment.getVersionDialog(
    targetData: DeviceFragment.DevUpdateData,
    device: Device,
    sn: String
) {
    // The reset runs before the permission check, so the update type is cleared on both dialog
    // paths.
    targetData.hasUpdateVersionType = DeviceFragment.updateType.NONEUPDATE
    if (device.permission == 1) {
        IOTApplication.showDialog(
            context,
            R.string.notice,
            getString(R.string.update_guide_warn),
            R.string.xml_changembl_btnY,
            null,
            null,
            null,
            Color.BLACK,
            Color.BLACK
        )
        return
    }
    IOTApplication.showDialog(
        context,
        R.string.notice,
        getString(R.string.update_guide),
        R.string.xml_changembl_btnY,
        { di, i ->
            flag = 1
            enterPlayBackSN = device.sn
            val intent = Intent(
                context, TransitionActivity::class.java
            )
            GlobalFlags.enterLiveBaseModel = device.baseModel
            intent.putExtra("sn", sn)
            intent.putExtra("sign", "PushUp")
            startActivity(intent)
        }, R.string.xml_changembl_btnN, null, Color.BLACK, Color.BLACK
    )

}
