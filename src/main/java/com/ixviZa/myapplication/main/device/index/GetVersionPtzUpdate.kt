/*
 * Hides the preset box when ptzCollect is null; otherwise shows it and loads PTZ data, unless
 * there is no current play item.
 */
package com.ixviZa.myapplication.main.device.index

import android.view.View

/**
 * 根据是否支持PTZ预置点更新切换按钮
 */
fun DeviceFragment.getVersionPtzUpdate(targetData: DeviceFragment.DevUpdateData) {
    if (targetData.ptzCollect != null) {
        val data = currentPlayItem ?: return
        changeBox.visibility = View.VISIBLE
        // ptzpoint部分
        getAndRenderPTZData(data)
    } else {
        // 不支持 隐藏
        changeBox.visibility = View.GONE
    }
}
