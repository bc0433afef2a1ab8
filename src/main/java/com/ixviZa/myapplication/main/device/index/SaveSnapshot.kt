/*
 * Saves the given bitmaps through ExtendTools under the play item's device sn, returning that
 * call's Boolean result.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.Bitmap

import com.ixviZa.myapplication.common.ExtendTools

// 保存截图
internal fun DeviceFragment.saveSnapshot(lists: List<Bitmap>, playItem: ItemData): Boolean {
    return ExtendTools.saveBitmapToInternalStorage(context, lists, playItem.device.sn)
}
