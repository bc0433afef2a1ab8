/*
 * Sends a new microphone input volume to the camera. If the camera does not accept it, the seekbar
 * and label go back to the previous value held in cameraVoice.inVol.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice

suspend fun ComSettingsActivity.changeMicrophoneVolume(volumeValue: Int, cameraVoice: CameraVoice) {
    // 设置麦克风音量
    val baseResponse = CameraTools.cameraSetVoice(this@changeMicrophoneVolume, sn, null, null, null, null, volumeValue)
    // A null reply also falls to else, since null never matches 0.
    when (baseResponse?.errcode) {
        0 -> {
            IOTApplication.showToast(2, this@changeMicrophoneVolume, getString(R.string.modificationSuccess))
        }
        else -> {
            binding.speechIntVolSettingTextCenter.text = "${cameraVoice.inVol}%"
            binding.inVolSeekBar.progress = cameraVoice.inVol
            // A reply that carries an error code shows that code as a toast. No reply at all shows
            // an alert instead.
            baseResponse?.let {
                IOTApplication.showToast(1, this@changeMicrophoneVolume, baseResponse.errcode.toString())
            } ?: run {
                IOTApplication.showAlert(this@changeMicrophoneVolume, getString(R.string.cardSDFragment1), getString(R.string.settingVolumeFail))
            }
        }
    }
}
