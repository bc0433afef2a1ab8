/*
 * Loads SD playback items into the adapter, replacing the list when clear is true and appending
 * otherwise.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags

fun SdStorageActivity.applySdSegments(
    clear: Boolean,
    itemList: ArrayList<SdItem>,
    noMoreWarn: Boolean?
){
    // Both branches skip the adapter when GlobalFlags.enterLiveBaseModel is null.
    if (clear) {
        GlobalFlags.enterLiveBaseModel?.let {
            adapter.update(
                itemList,
                it
            )
        }
    } else GlobalFlags.enterLiveBaseModel?.let {
        adapter.addItems(
            itemList,
            it
        )
    }
    // A null noMoreWarn counts as false.
    if (scrollIndex == -1 && noMoreWarn == true) {
        IOTApplication.showToast(2, this@applySdSegments, R.string.no_more)
    }
}
