/*
 * Unbinds the device, optionally after a confirmation popup. When isWarn is set, the popup's
 * result decides, and cancel returns early. A null reply from the unbind call returns silently. An
 * error, a finishing activity or an inactive scope hides the loading indicator and shows the error
 * code if there is one. Otherwise a notice dialog on lifecycleScope closes the screen with
 * RESULT_OK and the "unbind" serial.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ComSettingsActivity.removeVideo(coroutineScope: CoroutineScope, isWarn: Boolean, subTitle: Int) {
    var isRemove = true
    if(isWarn){
        //先弹窗提示确认
        isRemove = IOTApplication.permissiomPopup(this, this.getString(R.string.warn),this.getString(subTitle),this.getString(R.string.xml_changembl_btnN),this.getString(R.string.xml_changembl_btnY),"center")
    }
    if(!isRemove){
        //点击了取消
        return
    }
    val retData = ApiTools.deviceUnbind(this,this.sn)?:return
    // When the activity is finishing or the scope was cancelled during the request, the success
    // dialog is skipped even if unbinding worked. In that case no toast appears, because error is
    // null.
    if(isFinishing || !coroutineScope.isActive || retData.error != null) {
        withContext(Dispatchers.Main) {
            //解绑请求失败
            hindLoading()
            retData.error?.let { IOTApplication.showToast(0, this@removeVideo, it.code.toString()) }
        }
    }else{
        lifecycleScope.launch {
            val okListener = DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent()
                intent.putExtra("unbind", sn)
                setResult(Activity.RESULT_OK, intent)
                overridePendingTransition(0, 0)
                finish()
            }
            IOTApplication.showDialog(this@removeVideo,
                R.string.notice,
                R.string.unbind_device_ok,
                R.string.xml_changembl_btnY,okListener,null,null,Color.BLACK,Color.BLACK)//解绑成功确定
        }
    }
}
