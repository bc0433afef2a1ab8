/*
 * Shows the no-people notice for a zero total; a null or nonzero total dismisses it.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.R

fun updateNoPeopleNotice(activityTotal: Int?, activity: SdStorageActivity) {
    if (activityTotal ==0) {
        activity.sdNoticeShow(R.string.no_people_sd, true)
    }else{
        activity.sdNoticeDismiss()
    }
}
