/*
 * Polls the camera device state for this SN about once a second, making up to 180 checks. When the
 * device reports online, the current loading view is marked done, step5BindLoading takes over and
 * bindDevice runs. Otherwise a warning toast appears every 30 checks, and after the last check a
 * dialog sends the user back to MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//等待设备绑定上
internal suspend fun CoroutineScope.pollDeviceBinding(activity: AddSimStep3Activity) {
    // time counts finished checks, so with the one-second delay the wait lasts about three minutes
    // plus request time.
    var time = 0
    while(time < 180) {

        var getDeviceState = ApiTools.deviceState(activity, ApiTools.productIdCamera, activity.addDevice.sn)
        //设备已在线，且页面未关闭、协程未被取消时才继续绑定
        if(getDeviceState!==null && getDeviceState.error===null && getDeviceState.online!==null && getDeviceState.online == 1
            && !activity.isFinishing && isActive) {
            // The view swap is posted to the main thread through the activity's lifecycleScope,
            // and bindDevice runs at once without waiting for it.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.loadingView.stop()
                activity.loadingView.setBackgroundResource(R.drawable.check_circle)
                activity.loadingView.disableCustomDraw()
                activity.loadingView = activity.binding.step5BindLoading
                activity.loadingView.start()
            }
            activity.bindDevice()
            break
        }

        // time 0 is skipped, so the toast appears at 30, 60, 90, 120 and 150.
        if(time!=0 && time%30 == 0) {
            IOTApplication.showToast(2, activity, activity.getString(R.string.ibz472_bind_warn))
        }

        time ++
        if(time >= 180) {
            launch(Dispatchers.IO) {
                // The dialog appears only if this scope is still active when the launched job
                // runs.
                withContext(Dispatchers.Main) {
                    IOTApplication.showDialog(activity, R.string.notice,
                        activity.getString(R.string.request_false), R.string.xml_changembl_btnY,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(activity, MainActivity::class.java)
                            // SINGLE_TOP reuses the existing MainActivity instance instead of
                            // creating a new one.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP;  //将后面的activity全部清除
                            activity.startActivity(intent)
                            activity.overridePendingTransition(0, 0)
                            activity.finish()
                        },null, null, Color.BLACK, Color.BLACK
                    )
                }
            }
            break
        } else {
            // delay can be cancelled, so cancelling the scope ends polling here.
            delay(1000)
        }
    }
}
