/*
 * Suspends until the camera reports a ptz status of 0 or the retries run out. It then saves the
 * newest frame from bitmaps02 as a JPEG in the cache directory and stores it as the snapshot of
 * the item's preset. The stored path is passed to the PTZ adapter. Cancellation is checked before
 * each poll and after the final one-second delay.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.Bitmap
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemData
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.coroutineContext

suspend fun DeviceFragment.listenCameraSport(
    awaitTime: Int,
    sn: String,
    item: GridSpacingItemData,
    targetData: DeviceFragment.DevUpdateData?
) {
    // Polls run one second apart, so awaitTime 5 waits about five seconds at most; zero or less
    // skips polling entirely.
    val maxRetries = awaitTime
    var retryCount = 0

    // 使用循环检测PTZ状态
    while (retryCount < maxRetries) {
        if (!coroutineContext.isActive) {
            return
        }

        val ptzStatus =
            CameraTools.ptz(
                requireContext(), sn, 6, null, null, null
            )

        // A null response counts as a failed poll and uses up one retry.
        if (ptzStatus?.status == 0) {
            break
        }
        retryCount++

        delay(1000) // 每1秒检查一次
    }

    delay(1000)
    if (!coroutineContext.isActive) {
        return
    }
    // Takes the entry with the largest left value; an empty list gives null, so no file is
    // written.
    val newVal = bitmaps02.maxByOrNull { it.left }
    val bitmap = newVal?.right
    if (bitmap != null) {
        // 将最新的Bitmap保存到缓存路径
        val cacheDir = context.cacheDir
        val fileName = "snapshot_${System.currentTimeMillis()}.jpg"
        val outputFile = File(cacheDir, fileName)

        FileOutputStream(outputFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }

        // 更新缓存信息
        val snapshotInfo = DeviceFragment.SnapshotInfo(
            imagePath = outputFile.absolutePath
        )

        // 保存到SharedPreferences
        val collectName = item.ptzCollectName
        if (collectName != null) {
            DeviceListSharedPreferenceHelper.updateDeviceFavoriteSnapshot(
                requireContext(),
                sn,
                collectName,
                snapshotInfo
            )

            val cachePath =
                DeviceListSharedPreferenceHelper.getDeviceSnapshotFilePath(
                    requireContext(),
                    sn,
                    item.ptzCollectName!!
                )

            val targetIndex = targetData?.ptzCollect?.indexOfFirst { it == item.ptzCollectName }
            // Adapter rows are one ahead of ptzCollect, so preset 0 updates row 1. A name that is
            // not found (-1) or null data skips the update.
            if (targetIndex != null && targetIndex != -1) {
                ptzAdapter?.updateItemImage(
                    targetIndex + 1,
                    cachePath,
                    null
                )
            }
        }
    }

}
