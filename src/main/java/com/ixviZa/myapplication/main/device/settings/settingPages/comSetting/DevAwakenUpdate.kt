/*
 * Switches the camera between awake and standby from the open-camera switch, and mirrors the
 * outcome in the UI and the device cache. A checked switch calls the wakeup command and an
 * unchecked one calls standby. On errcode 0 the status text, the cached device record and the
 * switch follow the new state. Any other outcome, including a null response, restores the switch
 * from devAwakeState.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun ComSettingsActivity.updateDevAwaken(isChecked: Boolean, devAwakeState: Int?) {
    // radio encodes the requested state as 1 for awake or 0 for dormant; it sets both the status
    // text and the value written to the cache.
    val radio = if (isChecked) 1 else 0
    val response = if (isChecked) {
        CameraTools.useWakeup(
            this,
            sn,
            false,
            true
        )
    } else {
        CameraTools.useStandby(
            this,
            sn,
            false,
            true
        )
    }

    when {
        response?.errcode == 0 -> {
            when (radio) {
                0 ->
                    binding.devStatusRightText.text = getString(R.string.dormancy)
                1 ->
                    binding.devStatusRightText.text = getString(R.string.rouse)
            }
            if (response.errcode == 0) {
                // Every field of the current device is written back to the cache with radio as the
                // new state. When device is null the cache update is skipped, but the switch and
                // the toast still update.
                device?.let {dev->
                    CacheTools.updateDevice(
                        this@updateDevAwaken, dev.sn, dev.baseModel, dev.model,
                        dev.name, dev.charge, dev.battery, dev.strength,dev.online, dev.mac,
                        dev.permission, dev.sysVer, dev.mcuVer,null, dev.subState,
                        radio, dev.channel,
                        1)
                }
                changeSwitch(binding.openCameraSwitch,isChecked)
                IOTApplication.showToast(2, this, getString(R.string.modificationSuccess))
            }
        }
        else -> {
            // devAwakeState is the state before the request, so null or any nonzero value counts
            // as awake, and only 0 leaves the switch unchecked. When a response exists, its
            // errcode toast is shown before the failure toast.
            binding.openCameraSwitch.isChecked = devAwakeState != 0
            changeSwitch(binding.openCameraSwitch,binding.openCameraSwitch.isChecked)
            if (response != null) {
                IOTApplication.showToast(1, this, response.errcode.toString())
            }
            IOTApplication.showToast(2, this, R.string.modificationFail)
        }
    }
}
