package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    private lateinit var binding: ActivitySettingBinding  // 使用ViewBinding
    private var join: Int = 0
    /**
     * MainScope runs on the main thread, so the coroutines below can update views and dialogs
     * directly.
     */
    private val coroutineScope = MainScope()

    private fun setResetDev() {
        // 恢复出厂设置
        val inflater = LayoutInflater.from(this)
        // The row is inflated without a parent and appended to LinearLayout7. Each call adds
        // another row.
        val view = inflater.inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text = "恢复出厂设置"
        view.setOnClickListener {
            coroutineScope.launch { setResetDevFlow(this@SettingActivity) }
        }
        binding.LinearLayout7.addView(view)
    }

    private fun setReLoad() {
        // 重启设备
        val inflater = LayoutInflater.from(this)
        // Like setResetDev, each call appends one more row to LinearLayout7.
        val view = inflater.inflate(R.layout.setting_list_text_new, null)
        view.findViewById<TextView>(R.id.SettingText).text = "重启设备"
        view.setOnClickListener {
            coroutineScope.launch { setReLoadFlow(this@SettingActivity) }
        }
        binding.LinearLayout7.addView(view)
    }

    private fun onClinkInit(joinDev: JSONObject) {
        //下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            settingReqData()
        }
        // Only join == 1 labels the button as unbind. Any other value labels it as delete, and the
        // button is visible in both cases.
        if (join==1){
            binding.removeVideoBtn.text = "解绑设备"
            binding.removeVideoBtn.visibility = View.VISIBLE
        }else{
            binding.removeVideoBtn.text = "删除设备"
            binding.removeVideoBtn.visibility = View.VISIBLE
        }
        binding.removeVideoBtn.setOnClickListener {
            coroutineScope.launch { onClinkInitFlow(this@SettingActivity) }
        }
    }

    private var sn:String =""

    private fun toDeleteVideo() {
        // The payload carries sn and the shared MainActivity.productId; toRemoveVideo builds the
        // same pair.
        val axJson = JSONObject().put("sn", sn).put("productId", MainActivity.productId)
        coroutineScope.launch { toDeleteVideoFlow(axJson,this@SettingActivity) }
    }

    private fun devReLoading() {
        // 重启等待
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogView)
        // With back cancellation off, the dialog only closes through the dismiss() calls on the
        // restart and status paths.
        builder.setCancelable(false) // 不可以用“返回键”取消

        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        alertDialog.show()

        // The width is applied after show(), taking 200 dp converted to pixels.
        val window = alertDialog.window
        val lp = window?.attributes
        lp?.width = dpToPx(200)
        window?.setAttributes(lp)
        progressText.text = "设备重启中"

        startDevReLoad(progressText, alertDialog)
    }

    private fun startDevReLoad(loadingText: TextView, dialog: AlertDialog) {
        val payLoad = MainActivity.meiJuDev().getInt("CHONGQI")
        val cmdStr = JSONObject().put("cmd", payLoad).toString()

        coroutineScope.launch {
            val response = sendCmdSSC(sn, cmdStr)
            if (response.has("error")){
                dialog.dismiss()
                MainActivity.showAlert(this@SettingActivity,"提示", "重启错误，" + response.getString("error"))
            }else{
                if (response.getJSONObject("data").getInt("errcode") == 0) {
                    // Status polling starts 5 s after the restart command is accepted. The total
                    // wait before the final failure is about 7 s plus the time for three requests.
                    delay(5000)
                    reLoadStatus(loadingText, dialog)
                } else {
                    // 返回码错误
                    dialog.dismiss()
                    MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败")
                }
            }
        }
    }

    private fun reLoadStatus(loadingText: TextView, dialog: AlertDialog) {
        //通过查询配网接口检查设备是否在线，不在线循环检查
        val payLoad = MainActivity.meiJuDev().getInt("GETWIFI")
        val cmdStr = JSONObject().put("cmd", payLoad).toString()

        coroutineScope.launch {
            // Up to three probes (index 0, 1, 2), 1 s apart. Only the third failure closes the
            // dialog and shows the error, so a transient failure just retries.
            for (index in 0..2) {
                val response = sendCmdSSC(sn, cmdStr)
                if (response.has("error")) {
                    if (index == 2) {
                        dialog.dismiss()
                        MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败,网络连接异常")
                        break
                    } else {
                        delay(1000)
                    }
                }else{
                    // A zero errcode counts as the device being back online. Success reopens
                    // MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above
                    // it.
                    if (response.getJSONObject("data").getInt("errcode") == 0) {
                        loadingText.text = "重启成功"
                        dialog.dismiss()
                        // 创建一个 Intent 来启动主活动
                        val intent = Intent(applicationContext, MainActivity::class.java).apply {
                            // 清除栈中位于主活动之上的活动
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(intent)
                        break
                    } else {
                        if (index == 2) {
                            dialog.dismiss()
                            MainActivity.showAlert(this@SettingActivity,"提示", "重启设备失败,网络连接异常")
                            break
                        } else {
                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    private fun toRemoveVideo() {
        val axJson = JSONObject().put("sn", sn).put("productId",MainActivity.productId)
        coroutineScope.launch { toRemoveVideoFlow(axJson, this@SettingActivity) }
    }

    private fun restoring(removeVideo: Boolean) {
        val cmdStr = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("CHONGZHI")).toString()
        coroutineScope.launch {
            val response = sendCmdSSC(sn, cmdStr)
            if (response.has("error")){
                MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂错误，" + response.getString("error"))
            }else{
                // When removeVideo is true, toRemoveVideo runs whatever the errcode is. The
                // errcode only chooses the message when removeVideo is false.
                if (response.getJSONObject("data").getInt("errcode") != 0) {
                    if (removeVideo){
                        toRemoveVideo()
                    }else{
                        //返回码错误
                        MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂设置失败")
                    }
                } else {
                    if (removeVideo){
                        toRemoveVideo()
                    }else{
                        MainActivity.showAlert(this@SettingActivity,"提示", "恢复出厂设置成功")
                    }
                }
            }
        }
    }
}
