/*
 * Applies the result of sending only the date display flag to the camera, and sets
 * dateDisplaySwitch to match. Success needs both a response and a zero errcode; any other outcome
 * restores the switch from the showDate of the given CameraOSD.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import kotlin.jvm.internal.Ref

/**
 * Only showDate is sent; dateLocation is left null.
 */
suspend fun setOsdShowDateResult(activity :ComSettingsActivity, value:Ref.IntRef, isChecked:Boolean, it: CameraOSD) {
    val response = CameraTools.cameraOSD(activity, sn = activity.sn, showDate = value.element)
    if (response != null && response.errcode == 0) {

        activity.changeSwitch(activity.binding.dateDisplaySwitch, isChecked)
        IOTApplication.showToast(
            2,
            activity,
            activity.getString(R.string.modificationSuccess)
        )
    } else {
        activity.binding.dateDisplaySwitch.isChecked = it.showDate != 0 // If 1, enabled; if 0, disabled
        activity.changeSwitch(
            activity.binding.dateDisplaySwitch,
            activity.binding.dateDisplaySwitch.isChecked
        )

        // A non-null errcode is shown as the toast text. When the response or its errcode is null,
        // the elvis branch shows the generic failure message instead.
        response?.errcode?.let {
            IOTApplication.showToast(
                1,
                activity,
                it.toString()
            )
        } ?: IOTApplication.showToast(
            2,
            activity,
            activity.getString(R.string.modificationFail)
        )
    }
}
