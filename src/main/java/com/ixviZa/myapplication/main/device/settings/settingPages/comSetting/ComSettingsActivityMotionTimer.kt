/*
 * Applies the result of sending a motion timer value to the camera named by the activity's sn, and
 * brings timeOffDetectionSwitch, its expandable section and a toast in line with that result. A
 * zero errcode keeps the switch as it is and expands or collapses the section to match it. A
 * non-zero errcode or a null response inverts the switch instead.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

suspend fun setMotionTimerResult(activity: ComSettingsActivity, timer: Int) {
    val response = CameraTools.cameraMotion(activity, sn = activity.sn, timer  = timer)

    if (response != null) {
        if (response.errcode == 0) {
            activity.changeSwitch(
                activity.binding.timeOffDetectionSwitch,
                activity.binding.timeOffDetectionSwitch.isChecked
            )
            IOTApplication.showToast(
                2,
                activity,
                activity.getString(R.string.settingWarnSuccess)
            )
            if (activity.binding.timeOffDetectionSwitch.isChecked) {
                activity.binding.expandableMotionExpandable.expand()
            } else {
                activity.binding.expandableMotionExpandable.collapse()
            }
        } else {
            // changeSwitch gets the inverted state before isChecked is flipped below, so both see
            // the same value: a switch that was checked is set to false in each.
            activity.changeSwitch(
                activity.binding.timeOffDetectionSwitch,
                !activity.binding.timeOffDetectionSwitch.isChecked
            )
            activity.binding.timeOffDetectionSwitch.isChecked =
                !activity.binding.timeOffDetectionSwitch.isChecked
            // Nothing is shown when errcode is null; otherwise the raw code is the toast text.
            response.errcode?.let {
                IOTApplication.showToast(
                    1,
                    activity,
                    it.toString()
                )
            }
        }
    } else {
        activity.changeSwitch(
            activity.binding.timeOffDetectionSwitch,
            !activity.binding.timeOffDetectionSwitch.isChecked
        )
        activity.binding.timeOffDetectionSwitch.isChecked =
            !activity.binding.timeOffDetectionSwitch.isChecked
        IOTApplication.showToast(
            2,
            activity,
            activity.getString(R.string.modificationFail)
        )
    }
}
