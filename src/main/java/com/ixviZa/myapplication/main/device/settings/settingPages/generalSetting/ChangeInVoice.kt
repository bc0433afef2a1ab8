/*
 * Sends the new inner volume to the camera. On errcode 0 it sets the reset flag and shows a
 * success toast. On failure the seek bar and its label go back to cameraVoice.inVol. An errcode
 * toast follows if a response came back, or an alert if none did.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice

suspend fun changeInVoice(activity: GeneralSettingActivity, volumeValue:Int,cameraVoice: CameraVoice){
    val cameraBaseResponse = CameraTools.cameraSetVoice(activity,activity.sn,
        inVol = volumeValue)

    if (cameraBaseResponse != null && cameraBaseResponse.errcode == 0) {

        // Unlike applyDevAwaken, the reset flag is set only after a successful response.
        GlobalFlags.resetSetting = true
        IOTApplication.showToast(2,activity,activity.getString(R.string.modificationSuccess))
    } else {

        //更改失败后还原进度
        activity.binding.speechOutVolSettingTextCenter.text = "${cameraVoice.inVol}%"
        activity.binding.inVolSeekBar.progress = cameraVoice.inVol!!

        // A null response means the camera gave no reply, so an alert is shown in place of the
        // errcode toast.
        if (cameraBaseResponse != null) {
            IOTApplication.showToast(1,activity,cameraBaseResponse.errcode.toString())
        }else{
            IOTApplication.showAlert(activity,activity.getString(R.string.cardSDFragment1),
                activity.getString(R.string.settingVolumeFail)
            )
        }
    }
}
