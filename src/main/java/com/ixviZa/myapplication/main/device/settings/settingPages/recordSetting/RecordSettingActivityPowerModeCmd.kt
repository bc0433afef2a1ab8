/*
 * Switches the camera's power mode from the record settings screen. It may first ask the user to
 * confirm, then sends the mode through CameraTools. On success it updates the cached device,
 * raises the reset flag and changes the mode label. Otherwise it only shows a failure toast.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 设置电源模式
 */
suspend fun CoroutineScope.powerModeCmd(
    activity: RecordSettingActivity,
    powerValue: Int,
    selection: Int
) {
    // Mode 1 needs the user's consent. If the user refuses, the radio buttons go back to the save
    // option between selectedListener(true) and selectedListener(false), and the function returns
    // without sending anything.
    if (powerValue == 1) {
        val result = IOTApplication.permissiomPopup(activity, activity.getString(R.string.warn), activity.getString(R.string.power_mode_warn))
        if(!result){
            activity.selectedListener(true)
            activity.binding.modeSave.isChecked = true
            activity.binding.modeNormal.isChecked = false
            activity.selectedListener(false)
            return
        }
    }

    val setCameraPower = CameraTools.setCameraPower(activity, activity.sn, powerValue, 0)
    // Success needs a reply with errcode 0 and a scope that is still active, so a cancelled
    // coroutine reports failure instead of updating state.
    if (setCameraPower != null && setCameraPower.errcode == 0 && this.isActive) {
        GlobalFlags.resetSetting = true
        CacheTools.getDevice(activity.sn)?.run {
            // Rebuilds the cached entry from its own fields, passing selection and 1 in the
            // trailing arguments. Nothing is cached when the device is not found.
            CacheTools.updateDevice(activity, sn, baseModel, this.model, name, charge, battery, strength, online, mac, permission, sysVer, mcuVer, null, subState, selection, channel, 1)
        }
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationSuccess))
        // A selection of 0 shows energy conservation, and any other value shows normal
        // electricity.
        if (selection == 0) {
            activity.binding.powerSupplyModeTextCenter.text = activity.getString(R.string.energyConservation)
        } else {
            activity.binding.powerSupplyModeTextCenter.text = activity.getString(R.string.normalElectricity)
        }
    } else {
        IOTApplication.showToast(2, activity, activity.getString(R.string.modificationFail))
    }
}
