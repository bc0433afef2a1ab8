/*
 * Shows a notice popup warning that no device exists and, when the popup call returns true, opens
 * the first step of adding a device.
 */
package com.ixviZa.myapplication.main.profile.cloudManage

import android.content.Intent
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.device.add.AddDeviceStep1Activity

internal suspend fun CloudManageActivity.addDevicePrompt() {
    if (IOTApplication.permissiomPopup(
            this,
            getString(R.string.notice),
            getString(R.string.none_dev_warn),
            getString(R.string.xml_changembl_btnN),
            getString(R.string.add_device)
        )
    ) {
        // When the popup returns false, nothing is started and the user stays on the cloud
        // management screen.
        val intent = Intent(this, AddDeviceStep1Activity::class.java)
        startActivity(intent)
    }
}
