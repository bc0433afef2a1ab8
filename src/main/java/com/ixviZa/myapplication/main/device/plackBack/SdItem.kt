/*
 * Pairs one timeline segment with its index and an updated flag, and declares a click callback
 * that reports the item, view and button type.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.view.View
import com.ixviZa.myapplication.common.myview.TimelineView

data class SdItem(
    var index:Int,
    var sdTime: TimelineView.Segment,
    var isUpdated:Boolean=false
) {
    interface OnItemClickListener {
        fun onItemClick(item: SdItem,view:View,btnType:String)
    }
}
