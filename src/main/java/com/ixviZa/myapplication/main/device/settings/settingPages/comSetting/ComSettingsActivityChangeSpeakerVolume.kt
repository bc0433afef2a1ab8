/*
 * Sends a new speaker volume to the camera. On any failure it restores the seekbar and label from
 * cameraVoice.volume, then reports the error code or shows an alert.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice

suspend fun ComSettingsActivity.changeSpeakerVolume(volumeValue: Int, cameraVoice: CameraVoice) {
    // 设置扬声器音量
    val baseResponse = CameraTools.cameraSetVoice(this@changeSpeakerVolume, sn, null, null, volumeValue, null, null)
    when (baseResponse?.errcode) {
        0 -> {
            IOTApplication.showToast(2, this@changeSpeakerVolume, getString(R.string.modificationSuccess))
        }
        else -> {
            // A null cached volume resets the seekbar to 0; for example, a volume of null gives
            // progress 0.
            binding.outVolSeekBar.progress = cameraVoice.volume ?: 0
            binding.speechOutVolSettingTextCenter.text = "${cameraVoice.volume}%"
            // For a non-null reply its errcode is toasted; for a null reply a failure alert is
            // shown.
            baseResponse?.let {
                IOTApplication.showToast(1, this@changeSpeakerVolume, baseResponse.errcode.toString())
            } ?: run {
                IOTApplication.showAlert(this@changeSpeakerVolume, getString(R.string.cardSDFragment1), getString(R.string.settingVolumeFail))
            }
        }
    }
}
