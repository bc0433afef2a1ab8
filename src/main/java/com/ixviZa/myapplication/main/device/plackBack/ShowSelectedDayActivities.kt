/*
 * On the main thread, loads a date's activity segments and marks the list as rendered, or else
 * shows the no-people notice.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showSelectedDayActivities(activity: SdStorageActivity, date: String) {
    if (!activity.isRenderList && activity.dayMap[date] != null && activity.dayMap[date]?.size != 0) {
        withContext(Dispatchers.Main) {
            activity.sdNoticeDismiss()
            activity.isRenderList = true
            // scrollIndex points at the last entry; for example, five activities give index 4.
            activity.scrollIndex = activity.dayActivityMap[date]?.size!! - 1
            activity.loadSdSegment(activity.dayActivityMap[date], true)
        }
    }else{
        withContext(Dispatchers.Main){
            activity.sdNoticeShow(R.string.no_people_sd, true)
        }
    }

}
