/*
 * Sends a recording enable value for this sn to the camera and keeps openRecordSwitch in line with
 * the reply. Only errcode 0 keeps the user's new switch state. An error code or a null reply puts
 * the switch back to the previously loaded record state.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraRecord

/** Применить включение записи; при ошибке переключатель возвращается к состоянию из record. */
internal suspend fun ComSettingsActivity.applyRecordEnable(
    enable: Int,
    isChecked: Boolean,
    record: CameraRecord,
) {
    val result = CameraTools.cameraSetRecord(
        context = this,
        sn = sn,
        enable = enable,
        type = null,
    )

    if (result != null) {
        if (result.errcode == 0) {
            changeSwitch(binding.openRecordSwitch, isChecked)
            IOTApplication.showToast(
                2,
                this,
                getString(R.string.modificationSuccess),
            )
        } else {
            // Any non-zero record.enable counts as on. changeSwitch then gets the restored state,
            // and the raw errcode becomes the toast text.
            binding.openRecordSwitch.isChecked = (record.enable != 0)
            changeSwitch(binding.openRecordSwitch, binding.openRecordSwitch.isChecked)
            IOTApplication.showToast(1, this, result.errcode.toString())
        }
    } else {
        // A null reply shows the generic failure message instead of a code.
        binding.openRecordSwitch.isChecked = (record.enable != 0)
        changeSwitch(binding.openRecordSwitch, binding.openRecordSwitch.isChecked)
        IOTApplication.showToast(2, this, getString(R.string.modificationFail))
    }
}
