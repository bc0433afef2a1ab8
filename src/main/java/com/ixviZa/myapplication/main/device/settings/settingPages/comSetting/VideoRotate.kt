/*
 * Applies the image flip setting. If the camera config reports ptz and the flip is being turned
 * on, the user must confirm first. The switch maps to 1 or 0 for cameraVideo. On success
 * screenFlipState is stored; on failure the switch is restored from video.rotate.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVideo

/** Применить переворот изображения. */
internal suspend fun ComSettingsActivity.applyVideoRotate(
    isChecked: Boolean,
    video: CameraVideo,
) {
    var confirmed = true
    // Диалог подтверждения только при включении и если в устройстве есть поворотный механизм
    if (configs?.cameraConfig?.ptz == true && isChecked) {
        confirmed = IOTApplication.permissiomPopup(
            this,
            getString(R.string.notice),
            getString(R.string.inverted_image_warn),
            getString(R.string.xml_changembl_btnN),
            getString(R.string.xml_changembl_btnY),
            "center",
        )
    }
    if (!confirmed) {
        binding.invertedImageSwitch.isChecked = false
        // Flags that the next call with isChecked false should skip the camera request.
        errorSwitchRequest = true
        return
    }

    val rotateInt = if (isChecked) 1 else 0
    changeSwitch(binding.invertedImageSwitch, isChecked)

    // Uses up that flag once: after a declined dialog, for example, the switch is redrawn but no
    // command is sent.
    if (errorSwitchRequest && !isChecked) {
        errorSwitchRequest = false
        return
    }

    val result = CameraTools.cameraVideo(this, sn, rotateInt)
    if (result != null && result.errcode == 0) {
        screenFlipState = (rotateInt == 1)
        changeSwitch(binding.invertedImageSwitch, isChecked)
        IOTApplication.showToast(
            2,
            this,
            getString(R.string.modificationSuccess),
        )
    } else {
        // Any non-zero video.rotate counts as flipped. A null result restores the switch silently,
        // without a toast.
        binding.invertedImageSwitch.isChecked = !(video.rotate == 0)
        changeSwitch(binding.invertedImageSwitch, binding.invertedImageSwitch.isChecked)
        if (result != null) {
            IOTApplication.showToast(1, this, result.errcode.toString())
        }
    }
}
