/*
 * Refreshes devAllData through repeated device info requests and rebinds the screen on the main
 * thread once video data appears; otherwise it shows a data error and hides loading. The counter
 * belongs to the caller's Ref, so its count carries over between calls.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.view.View
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the device info after wakeup until video data arrives, up to 10 attempts one second apart.
internal suspend fun ComSettingsActivity.loadDevInfoAfterWakeup(
    scope: CoroutineScope,
    retryCount: Ref.IntRef
) {
    while (true) {
        // Reaching the limit or a cancelled scope falls through to the error toast below.
        if (retryCount.element >= 10 || !scope.isActive) break

        val device = device
        val sn = device?.sn ?: break

        // A cancelled scope or finishing activity returns silently, skipping the toast.
        if (!scope.isActive || isFinishing) return

        val response: CameraDevInfoResponse? = CameraTools.devInfo(this, sn)
        binding.line2.visibility = View.VISIBLE
        // A null reply keeps the earlier devAllData, whose video still counts.
        if (null != response) {
            devAllData = response
        }
        if (!scope.isActive) return
        if (null != devAllData?.video) {
            withContext(Dispatchers.Main) {
                onWakeupSuccessBinding()
            }
            fromMasaic = false
            return
        }

        retryCount.element++
        delay(1000)
    }
    IOTApplication.showToast(2, this, getString(R.string.data_error))
    hindLoading()
}
