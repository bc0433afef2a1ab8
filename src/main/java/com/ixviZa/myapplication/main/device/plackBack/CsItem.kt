/*
 * Holds a row's index, its TcCsEvent and a selection flag, plus the callback CsAdapter calls with
 * the item and tapped view.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.view.View

import com.ixviZa.myapplication.common.api.models.TcCsEvent

data class CsItem(var index: Int,
                  var csEvent: TcCsEvent,
                  var isSelected: Boolean = false
){

    interface OnItemClickListener {
        fun onItemClick(
            item: CsItem,
            view: View
        )
    }

}
