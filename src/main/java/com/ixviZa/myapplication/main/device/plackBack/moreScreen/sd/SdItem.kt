/*
 * Pairs a list index with a TimelineView.Segment and an isUpdated flag. The listener reports
 * clicks together with a button-type string.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import android.view.View

import com.ixviZa.myapplication.common.myview.TimelineView

data class SdItem(
    var index: Int,
    var sdTime : TimelineView.Segment,
    var isUpdated: Boolean = false
) {
    interface OnItemClickListener {
        fun onItemClick(item: SdItem,view: View,btnType:String)
    }


}
