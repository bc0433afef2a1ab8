package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import android.content.Context
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper

// Per-device switch for playing sound when live view starts, kept in the device-list preferences.
private const val LIVE_PLAY_VOICE_PREFS = "IOTPreferencesList"
private fun livePlayVoiceKey(sn: String) = "livePlayVoiceState_$sn"

/** A device whose state was never stored starts muted (false). */
fun DeviceListSharedPreferenceHelper.loadLivePlayVoiceState(context: Context, sn: String): Boolean =
    context.getSharedPreferences(LIVE_PLAY_VOICE_PREFS, Context.MODE_PRIVATE)
        .getBoolean(livePlayVoiceKey(sn), false)

fun DeviceListSharedPreferenceHelper.changeLivePlayVoiceState(context: Context, state: Boolean, sn: String) {
    context.getSharedPreferences(LIVE_PLAY_VOICE_PREFS, Context.MODE_PRIVATE).edit()
        .putBoolean(livePlayVoiceKey(sn), state).apply()
}
