/*
 * Saves the live-play voice switch state for the activity's device serial, then sets the on-screen
 * switch to the same checked value.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools

class LivePlayVoiceStateUpdate(private val activity: GeneralSettingActivity, private val isChecked: Boolean) {
    fun run() {
        // 修改状态，并且存入本地
        DeviceListSharedPreferenceHelper.changeLivePlayVoiceState(activity, isChecked, activity.sn)
        // This runs after the stored value is changed, so the switch shows what was saved.
        ExtendTools.changeSwitch(
            activity,
            activity.binding.livePlayVoiceStateSwitch,
            isChecked
        )
    }
}
