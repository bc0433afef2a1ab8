/*
 * Changes the draw setting through CameraTools.detectionUPDATE and keeps binding.drawSwitch in
 * step with the result. On success it sets GlobalFlags.isResetSetting, shows a toast and sets the
 * switch to isChecked. On either failure path it shows a toast and sets the switch to !isChecked.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

/**
 * 更新Draw状态
 * @param drawState draw状态
 */
internal suspend fun DetectionActivity.updateDraw(drawState: Int, isChecked: Boolean) {
    // 调用接口修改
    val aovUPDATEResponse = CameraTools.detectionUPDATE(
        this, sn, draw = drawState
    )
    // 根据接口返回的内容将页面恢复或并提示
    if (aovUPDATEResponse != null && aovUPDATEResponse.errcode == 0) {
        GlobalFlags.isResetSetting = true
        // 成功提示
        IOTApplication.showToast(
            2,
            this, this.getString(R.string.modificationSuccess)
        )
        // 修改成功将当前页面switch设为新状态
        changeSwitch(binding.drawSwitch, isChecked)
    } else {
        // Both failure paths pass !isChecked to changeSwitch and differ only in showing the raw
        // errcode or the generic failure text.
        if (aovUPDATEResponse != null) {
            // 请求失败
            IOTApplication.showToast(
                1, this, aovUPDATEResponse.errcode.toString()
            )
            // 恢复修改失败的页面
            changeSwitch(binding.drawSwitch, !isChecked)
        } else {
            // 未获取到返回结果
            IOTApplication.showToast(
                2, this, this.getString(R.string.modificationFail)
            )
            // 恢复修改失败的页面
            changeSwitch(binding.drawSwitch, !isChecked)
        }
    }
}
