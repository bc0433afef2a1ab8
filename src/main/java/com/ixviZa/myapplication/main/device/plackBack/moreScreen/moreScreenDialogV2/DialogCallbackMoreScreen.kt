/*
 * Lets the host react to this dialog: playing or downloading a timeline segment, and a new
 * segment-type filter with its result count.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.moreScreenDialogV2

import com.ixviZa.myapplication.common.myview.TimelineView

interface DialogCallbackMoreScreen {
    fun onPlayClick(item: TimelineView.Segment)
    fun onDownloadClick(item: TimelineView.Segment)
    fun onSingleOptionSelected(selectedOption: TimelineView.SegmentType , selectedListSize :Int)
}
