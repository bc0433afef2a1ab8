/*
 * Applies a chosen camera power mode: it may first ask the user to confirm, then sends the mode to
 * the camera. On success it writes the new mode into the cached device record and updates the page
 * label. Every outcome ends in a toast, except a declined confirmation, which returns silently.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun ComSettingsActivity.applyPowerMode(uiScope: CoroutineScope, which: Int, tag: String) {
    // Power mode 1 needs the user's confirmation before it is applied
    if (which == 1 && !IOTApplication.permissiomPopup(this@applyPowerMode, getString(R.string.warn), getString(R.string.power_mode_warn))) {
        return
    }
    val baseResponse = CameraTools.setCameraPower(this@applyPowerMode, sn, which, 0)
    // Success needs a reply, errcode 0 and a uiScope that is still active. Any other case,
    // including a cancelled scope, goes to the failure toast.
    if (baseResponse != null && baseResponse.errcode == 0 && uiScope.isActive) {
        // Every field is copied from device, which must be non-null here. tag must parse as an
        // Int, or toInt throws.
        CacheTools.updateDevice(
            this@applyPowerMode,
            device!!.sn,
            device!!.baseModel,
            device!!.model,
            device!!.name,
            device!!.charge,
            device!!.battery,
            device!!.strength,
            device!!.online,
            device!!.mac,
            device!!.permission,
            device!!.sysVer,
            device!!.mcuVer,
            null,
            device!!.subState,
            tag.toInt(),
            device!!.channel,
            1,
        )
        IOTApplication.showToast(2, this@applyPowerMode, getString(R.string.modificationSuccess))
        // A tag of 0 shows energy conservation; any other number shows normal power.
        settingTextCenterPowerMode.text = if (tag.toInt() == 0) getString(R.string.energyConservation) else getString(R.string.normalElectricity)
    } else {
        IOTApplication.showToast(2, this@applyPowerMode, getString(R.string.modificationFail))
    }
}
