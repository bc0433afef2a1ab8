/*
 * Applies the result of sending the enable value held in value.element to the camera, and updates
 * switchOSDAll from it. On a zero errcode the switch takes the caller's isChecked. On a non-zero
 * errcode or a null response, the switch is reset from the enable field of the given CameraMotion,
 * where any non-zero value means checked.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotion
import kotlin.jvm.internal.Ref

suspend fun setOsdAllSettingResult(activity :ComSettingsActivity, value:Ref.IntRef, it: CameraMotion, isChecked:Boolean) {
    val response = CameraTools.cameraMotion(activity, sn = activity.sn, enable = value.element)
    if (response != null) {
        if (response.errcode == 0) {
            IOTApplication.showToast(
                2,
                activity,
                activity.getString(R.string.modificationSuccess)
            )
            // Only when enabling are the sensitivity, duration and timer from the CameraMotion
            // passed back to the activity. Null fields are skipped, and inside each let the name
            // it is that field, not the CameraMotion parameter.
            if (value.element == 1) {
                it.sens?.let { activity.setMotionSens(it) }
                it.duration?.let { activity.setMotionDuration(it) }
                it.timer?.let { activity.setMotionTimer(it) }
            }

            activity.changeSwitch(activity.binding.switchOSDAll, isChecked)
        } else {
            activity.binding.switchOSDAll.isChecked = it.enable != 0 // If 1, enabled; if 0, disabled
            activity.changeSwitch(
                activity.binding.switchOSDAll,
                activity.binding.switchOSDAll.isChecked
            )
            // Here it is the errcode, which shadows the CameraMotion parameter; a null errcode
            // shows no toast.
            response.errcode?.let {
                IOTApplication.showToast(
                    1,
                    activity,
                    it.toString()
                )
            }
        }
    } else {
        activity.binding.switchOSDAll.isChecked = it.enable != 0 // If 1, enabled; if 0, disabled
        activity.changeSwitch(
            activity.binding.switchOSDAll,
            activity.binding.switchOSDAll.isChecked
        )
        IOTApplication.showToast(
            2,
            activity,
            activity.getString(R.string.modificationFail)
        )
    }
}
