/*
 * Builds help lines for changing the device's network from its online flag, then opens the network
 * dialog with them and an origin tag.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.R

class WifiSetNotice(private val activity: GeneralSettingActivity) {
    fun run() {
        val helpers: MutableList<String> = ArrayList()
        if (activity.device.online == 1) {
            helpers.add(activity.getString(R.string.onlineChangeWifi))
            helpers.add(activity.getString(R.string.offlineChangeWifi))
        }
        if (activity.device.online == 0) {
            helpers.add(activity.getString(R.string.offlineChangeWifi))
        }
        // Any online value other than 1 selects the offline tag. A value other than 0 or 1 gives
        // an empty help list.
        val origin = if (activity.device.online == 1) "ReplacementNetwork" else "ReplacementNetworkOff"
        activity.showNetworkDialog(origin, helpers)
    }
}
