/*
 * Starts segment loading for a non-empty timeline segment list, or shows the no-people notice when
 * it is empty.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.TimelineView

suspend fun SdStorageActivity.applySeekBarSegments(sdPeopleActivityStorage: List<TimelineView.Segment>){
    if (ArrayList(sdPeopleActivityStorage).size > 0) {
        sdNoticeDismiss()
        // Points scrollIndex at the last segment.
        scrollIndex = sdPeopleActivityStorage.size - 1
        loadSdSegment(ArrayList(sdPeopleActivityStorage), true)
        } else {
            sdNoticeShow(R.string.no_people_sd, true)
        }
}
