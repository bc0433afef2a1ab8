/*
 * Decides whether the cloud storage payment flow may start for the current device. Queues other
 * than "front" go straight to payProgress. The "front" queue first needs a device serial and a
 * package-info query, and the expiry in that reply decides whether a renewal popup is shown. Each
 * exit either launches payProgress on the main dispatcher or hides the loading indicator.
 */
package com.ixviZa.myapplication.main.profile.cloudManage

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun CloudManageActivity.payCheck(packAgeQueue: String, cloudStorage: String) {
    changePayBtn(true)
    // 非 front 队列时直接进入支付流程
    if (packAgeQueue != "front") {
        lifecycleScope.launch(Dispatchers.Main) {
            payProgress(cloudStorage, packAgeQueue)
        }
        return
    }
    // 查询套餐信息 如果无法则请求购买云存储服务提示. 有则根据过期时间请求是否续费
    val deviceSn = sn
    if (deviceSn == null) {
        IOTApplication.permissiomPopup(
            this,
            getString(R.string.notice),
            getString(R.string.cloud_service_warn),
            getString(R.string.xml_changembl_btnY),
            getString(R.string.xml_changembl_btnY),
            null,
            true
        )
        hindLoading()
        return
    }
    val result = ApiTools.tcCsPackageInfo(this, deviceSn)
    if (result != null && result.error == null) {
        // Both sides are in seconds. For example, an expire of 5000 against a current time of 4000
        // counts as still valid, so renewal is confirmed before paying.
        if ((result.expire) > (System.currentTimeMillis() / 1000)) {
            //显示续费
            if (IOTApplication.permissiomPopup(
                    this,
                    getString(R.string.notice),
                    getString(R.string.cloud_service_warn),
                    getString(R.string.xml_changembl_btnN),
                    getString(R.string.xml_changembl_btnY)
                )
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    payProgress(cloudStorage, packAgeQueue)
                }
            } else {
                hindLoading()
            }
            return
        }
        // 已过期 直接进入支付流程
        lifecycleScope.launch(Dispatchers.Main) {
            payProgress(cloudStorage, packAgeQueue)
        }
        return
    }
    // Reached when the result is null or carries an error, so the pay button state set at the
    // start is reversed here.
    changePayBtn(false)

    // 套餐信息获取失败
    IOTApplication.showToast(
        2, this,
        result?.let {
            "CsPackageInfo," + getString(R.string.request_false) + ": " + JSON.toJSONString(it.error)
        } ?: ("CsPackageInfo," + getString(R.string.request_false))
    )
    hindLoading()
}
