/*
 * Shows a deletion-success notice on the main thread. Its confirm button closes the settings
 * screen with RESULT_OK and an "unbind" extra holding the device serial. If showing the dialog
 * throws, a failure dialog shows the exception message instead.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ComSettingsActivity.deleteVideo() {
    try {
        withContext(Dispatchers.Main) {
            val okListener = DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent()
                // The listener runs later, on the button tap, outside the try block, so device!!
                // throws there if device is null at that moment.
                intent.putExtra("unbind", this@deleteVideo.device!!.sn)
                this@deleteVideo.setResult(Activity.RESULT_OK, intent)
                // Passing 0, 0 turns off the transition animation for the finish that follows.
                this@deleteVideo.overridePendingTransition(0, 0)
                this@deleteVideo.finish()
            }
            IOTApplication.showDialog(this@deleteVideo,
                R.string.notice,
                R.string.delete_success,
                R.string.xml_changembl_btnY,okListener,null,null,Color.BLACK,Color.BLACK)//删除成功确定

        }
    }catch (e: Exception){
        withContext(Dispatchers.Main) {
            IOTApplication.showDialog(this@deleteVideo,
                R.string.cardSDFragment7,e.message?:"未知错误",
                R.string.xml_changembl_btnY,null,null,null)//删除失败
        }
    }
}
