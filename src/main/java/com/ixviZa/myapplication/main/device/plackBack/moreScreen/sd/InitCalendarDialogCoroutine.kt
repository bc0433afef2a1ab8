/*
 * Always stops playback first. Only when isRenderList is false and the date has a non-empty dayMap
 * entry does it set that flag and hand that day's list to dialogData, on the main dispatcher.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCalendarDayDialog(activity: MoreScreenSdActivity, date: String) {
    activity.stopPlay()
    if (!activity.isRenderList) {
        if (activity.dayMap[date] != null) {
            if (activity.dayMap[date]!!.size != 0) {
                withContext(Dispatchers.Main) {
                    activity.isRenderList = true
                    activity.dialogData = activity.dayMap[date]
                }
            }
        }
    }
}
