/*
 * Sends a new light volume for the camera identified by sn and tells the user the result. Being a
 * suspend extension on ComSettingsActivity, it must be called from a coroutine.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun ComSettingsActivity.setLightVolume(volumeValue: Int) {
    // Only the volume slot of the light command is filled, and every other slot is passed as null.
    val cameraBaseResponse = CameraTools.cameraSetLight(
        this,
        sn,
        null,
        null,
        volumeValue,
        null
    )
    if (cameraBaseResponse != null) {
        if (cameraBaseResponse.errcode == 0) {
            IOTApplication.showToast(
                2,
                this,
                getString(R.string.modificationSuccess)
            )
        }else{
            // The failure toast shows the raw errcode, so an errcode of 3 appears as "3".
            IOTApplication.showToast(
                1,
                this,
                cameraBaseResponse.errcode.toString()
            )
        }
    }else{
        // A null response gets a blocking alert instead of a toast.
        IOTApplication.showAlert(
            this, getString(R.string.cardSDFragment1), getString(R.string.modificationFail)
        )
    }
}
