package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice

/**
 * Sends only the speaker volume and leaves every other volume argument null. On failure the seek
 * bar and label go back to the values in cameraVoice.
 */
suspend fun ComSettingsActivity.changeVoice1OnStopTrackingTouch1(volumeValue: Int, cameraVoice: CameraVoice) {
    // 设置扬声器音量
    val baseResponse = CameraTools.cameraSetVoice(this@changeVoice1OnStopTrackingTouch1, sn, null, null, volumeValue, null, null)
    when (baseResponse?.errcode) {
        0 -> {
            IOTApplication.showToast(2, this@changeVoice1OnStopTrackingTouch1, getString(R.string.modificationSuccess))
        }
        else -> {
            // A null volume puts the seek bar back at 0.
            binding.outVolSeekBar.progress = cameraVoice.volume ?: 0
            binding.speechOutVolSettingTextCenter.text = "${cameraVoice.volume}%"
            // If the device answered, its nonzero errcode is shown. If there is no response at
            // all, the generic failure alert is shown.
            baseResponse?.let {
                IOTApplication.showToast(1, this@changeVoice1OnStopTrackingTouch1, baseResponse.errcode.toString())
            } ?: run {
                IOTApplication.showAlert(this@changeVoice1OnStopTrackingTouch1, getString(R.string.cardSDFragment1), getString(R.string.settingVolumeFail))
            }
        }
    }
}
