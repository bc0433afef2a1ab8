/*
 * Sends the new outer volume to the camera as the volume argument and follows the same flow as
 * changeInVoice. On failure, outVolSeekBar and the label go back to cameraVoice.volume.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice

suspend fun changeOutVoice(activity: GeneralSettingActivity, volumeValue:Int,cameraVoice: CameraVoice) {
    val cameraBaseResponse = CameraTools.cameraSetVoice(activity,activity.sn,
        volume = volumeValue)
    if (cameraBaseResponse != null && cameraBaseResponse.errcode == 0) {
        // The flag is set only when the camera accepted the change.
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(2,activity,activity.getString(R.string.modificationSuccess))
    } else {

        //更改失败后还原进度
        activity.binding.outVolSeekBar.progress = cameraVoice.volume ?: 0
        activity.binding.speechOutVolSettingTextCenter.text = "${cameraVoice.volume}%"

        // With no response, an alert is shown in place of the errcode toast.
        if (cameraBaseResponse != null) {
            IOTApplication.showToast(1,activity,cameraBaseResponse.errcode.toString())
        }else{
            IOTApplication.showAlert(activity,activity.getString(R.string.cardSDFragment1),
                activity.getString(R.string.settingVolumeFail)
            )
        }
    }
}
