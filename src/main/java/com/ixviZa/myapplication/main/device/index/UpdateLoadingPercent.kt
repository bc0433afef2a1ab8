/*
 * Sets the item holder's loading text to the connecting string that matches percent; nothing is
 * set when the holder is null.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.R

// 更新加载百分比
internal fun DeviceFragment.updateLoadingPercent(percent: Int, item: ItemData) {
    // Any value other than 30, 60 or 90 (for example 45) shows the 0 percent text.
    val percentText = when (percent) {
        30 -> getString(R.string.connecting_30_percent)
        60 -> getString(R.string.connecting_60_percent)
        90 -> getString(R.string.connecting_90_percent)
        else -> getString(R.string.connecting_0_percent)
    }
    item.holder?.loadingText?.text = percentText
}
