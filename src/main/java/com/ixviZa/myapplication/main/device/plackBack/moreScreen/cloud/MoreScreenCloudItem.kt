/*
 * A list row holding an index, a cloud event and a selection flag that defaults to false.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.View
import com.ixviZa.myapplication.common.api.models.TcCsEvent

data class MoreScreenCloudItem(
    var index:Int,
    var csEvent: TcCsEvent,
    var isSelected: Boolean = false
) {
    interface OnItemClickListener {
        fun onItemClick(item: MoreScreenCloudItem, view: View)
    }
}
