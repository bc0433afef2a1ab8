/*
 * Turns a download's lifecycle callbacks into toasts and log lines for the activity. Only
 * onSuccess and onError reset the activity's isDownloadingCs flag. onStart and onProgress never
 * touch it, so the flag stays as the caller set it until the download ends.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.net.Uri
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.imediaPlayer.downLoad.M3u8DownloadListener
import com.ixviZa.myapplication.utils.LogUtil

class DownloadCsListener(private val activity: DomesticCloudStorageActivity) : M3u8DownloadListener {
    override fun onStart(){
        IOTApplication.showToast(2, activity,activity.getString(R.string.downloading))
    }

    override fun onProgress(progress: Float){
        // Progress is only written to the log and is never shown to the user.
        LogUtil.d(activity.TAG," downLoad Files:onProgress  "+ progress)
    }

    override fun onSuccess(uri: Uri){
        activity.isDownloadingCs = false
        IOTApplication.showToast(2, activity,activity.getString(R.string.record_saved_success))
    }

    override fun onError(error: String){
        // The flag is cleared before the log and toast, the same order as in onSuccess.
        activity.isDownloadingCs = false
        LogUtil.e(activity.TAG," downLoad Files:onError  "+error )
        IOTApplication.showToast(2, activity,activity.getString(R.string.down_load_fail))
    }
}
