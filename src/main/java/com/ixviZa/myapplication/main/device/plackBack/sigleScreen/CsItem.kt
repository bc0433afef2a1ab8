/*
 * Pairs a list index with a TcCsEvent and a selection flag. The listener reports which item and
 * view were clicked.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.view.View

import com.ixviZa.myapplication.common.api.models.TcCsEvent

data class CsItem(
    var index: Int,
    var csEvent: TcCsEvent,
    var isSelected: Boolean = false
) {
    interface OnItemClickListener {
        fun onItemClick(item: CsItem, view: View)
    }
}
