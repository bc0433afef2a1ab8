package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.roundToInt

class SettingViewNew : AppCompatActivity() , DialogCallback {
    lateinit var binding: ActivitySettingViewNewBinding
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    lateinit var sn:String
    var devOn = 0
    var join = 0

    // Polls the firmware upgrade status and re-polls every second while the upgrade is running
    private fun devUpdateStatus(type: Int,loadingText: TextView,dialog: AlertDialog) {
        val cmd: String = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("SHENGJIZHUANGTAI")).toString()
        coroutineScope.launch {
            val setProjectData = sendCmdSSC(sn, cmd)
            if(setProjectData.getInt("errcode")==0){
                when(JSONObject(setProjectData.getString("payload")).getInt("status")){
                    0 -> {
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","空闲中")
                    }
                    1 -> {
                        loadingText.text = "准备中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    2 -> {loadingText.text = "下载中 ${JSONObject(setProjectData.getString("payload")).getString("progress")}%"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    3 -> {loadingText.text = "校验中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    4 -> {  loadingText.text = "刷写中"
                        Handler(Looper.getMainLooper()).postDelayed({
                            devUpdateStatus(type,loadingText,dialog)
                        }, 1000)
                    }
                    5 -> {
                        // Only a type 2 run carries on after status 5. Any other type counts as
                        // finished.
                        if(type==2){
                            if(JSONObject(setProjectData.getString("payload")).getInt("type")==0){
                                loadingText.text = "开始升级MCU"
                                // This re-polls at once, with no delay. Type 3 leads the next
                                // status 5 into the branch that returns to MainActivity.
                                devUpdateStatus(2,loadingText,dialog)
                            }else{
                                loadingText.text = "开始升级MCU"
                                devUpdateStatus(3,loadingText,dialog)
                            }
                        }else{
                            dialog.dismiss()
                            val i = Intent(this@SettingViewNew, MainActivity::class.java)
                            // 设置Intent的标志位
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(i)
                            finish()
                        }
                    }
                    6 -> {
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","固件升级失败")
                    }
                }
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","获取升级状态失败")
            }
        }
    }

    private fun onClinkInit(settingData: JSONObject) {
        binding.swipeRefreshLayout.setOnRefreshListener {
            settingReqData()
            // The spinner is hidden after 2 s whether or not settingReqData has finished.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
            }, 2000)
        }
        binding.removeVideoBtn.also {
            when (join) {
                1 ->  {it.text = "解绑设备"; it.visibility = View.VISIBLE}
                else -> {it.text = "删除设备"; it.visibility = View.VISIBLE}
            }
            // The type strings must match the keys handled in showAlertTow, or confirming does
            // nothing.
            it.setOnClickListener {
                if(join==1){
                    showAlertTow(this@SettingViewNew,"提示","确认是否解绑设备","removeVideoBtn")
                }else{
                    showAlertTow(this@SettingViewNew,"提示","确认是否删除设备","deleteVideoBtn")
                }
            }
        }
    }

    // 弹窗
    fun showAlert(context: Context, title: String, message: String) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, id ->
                dialog.dismiss()
            }
            .create()
        alertDialog.show()
    }
    // 弹窗
    fun showAlertTow(context: Context, title: String, message: String,type:String) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, id ->
                dialog.dismiss()
                // Every choice runs only after "确定". An unknown type just closes the dialog.
                when(type){
                    "deleteVideoBtn" ->  toDeleteVideo()
                    "removeVideoBtn" ->  {if(devOn==1){restoring(true)}else{toRemoveVideo()}}
                    "removeSD" ->  formatSDcard()
                    "devRestoring" ->  restoring(false)
                    "devReLoad" ->   devReLoading()
                }
            }
            .setNegativeButton("取消") { dialog, id -> dialog.dismiss() }
            .create()
        alertDialog.show()
    }

    suspend fun sendCmdSSC(sn:String,playLoad:String):JSONObject{
        // The blocking request runs on IO, so callers on the main scope stay responsive.
        return withContext(Dispatchers.IO) {
            val setProjectData: JSONObject =
                sendCmdSSCWork(sn, playLoad,this@SettingViewNew)
            setProjectData
        }
    }

    private fun dpToPx(dp: Int): Int {
        // For example, 16 dp at density 2.75 gives 44 px.
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the toolbar's up arrow, handled like the back button.
            android.R.id.home -> {
                // 这里处理返回键点击事件
                onBackPressed() // handle back button's click listener
                true
            }else -> {super.onOptionsItemSelected(item)}
        }
    }
}
