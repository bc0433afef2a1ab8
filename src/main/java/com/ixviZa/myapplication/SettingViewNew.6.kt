package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingViewNewBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingViewNew : AppCompatActivity(), DialogCallback {
    lateinit var binding : ActivitySettingViewNewBinding
    var sn : String? = null
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

     private fun setSDCardShow(SDObjectStr: Any){
        // The argument may be a JSONObject or JSON text, because it is read back through
        // toString(); a missing "status" key throws.
        val SDObjectStr = JSONObject(SDObjectStr.toString())
        val SDView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        SDView.findViewById<TextView>(R.id.SettingText).text = "SD卡信息"
        SDView.findViewById<TextView>(R.id.SettingTextRight).apply{
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP,14F)
            this.setTextColor(Color.parseColor("#969799"))
        }
        val SDObject = JSONObject(SDObjectStr.toString())
        val SDStatus = SDObject.getInt("status")
        // A status outside 0 to 3 leaves the right-hand text at the layout default, and the row is
        // still added.
        when(SDStatus){
            0->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text="未插入"
            }
            1->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text="检查中"
            }
            2->{
                // Values are divided by 1000 and kept to one decimal, rounding half up, so a total
                // of 31250 shows as 31.3GB.
                val total = BigDecimal(JSONObject(SDObjectStr.toString()).getInt("total")).divide(BigDecimal(1000),1, RoundingMode.HALF_UP).toDouble()
                val used = BigDecimal(JSONObject(SDObjectStr.toString()).getInt("used")).divide(BigDecimal(1000),1, RoundingMode.HALF_UP).toDouble()
                SDView.findViewById<TextView>(R.id.SettingTextRight).text = "${used}GB/${total}GB"
            }
            3->{
                SDView.findViewById<TextView>(R.id.SettingTextRight).text = "异常"
                SDView.findViewById<TextView>(R.id.SettingTextRight).setTextColor(Color.RED)
            }
        }
        // Rows are appended to LinearLayout7, so they appear in the order these methods are
        // called.
        binding.LinearLayout7.addView(SDView)
    }

    private fun setFormatSD(){
        val removeSDView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        removeSDView.findViewById<TextView>(R.id.SettingText).text = "格式化 SD 卡"
        removeSDView.setOnClickListener {
            showAlertTow(this,"提示","确认是否格式化 SD 卡","removeSD")
        }
        binding.LinearLayout7.addView(removeSDView)
    }

    private fun setResetDev() {
        val resetDevView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        resetDevView.findViewById<TextView>(R.id.SettingText).text = "恢复出厂设置"
        resetDevView.setOnClickListener {
            showAlertTow(this,"提示","确认是否恢复出厂设置","devRestoring")
        }
        binding.LinearLayout7.addView(resetDevView)
    }
    private fun setReLoad() {
        val reLoadView = LayoutInflater.from(this).inflate(R.layout.setting_list_text_new,null)
        reLoadView.findViewById<TextView>(R.id.SettingText).text = "重启设备"
        reLoadView.setOnClickListener {
            showAlertTow(this,"提示","确认是否重启设备","devReLoad")
        }
        binding.LinearLayout7.addView(reLoadView)
    }
    private fun toDeleteVideo(){
        val toDeleteVideoObject = JSONObject()
        // If sn is null, org.json's put removes the key, so the request carries no "sn" field.
        toDeleteVideoObject.put("sn",sn)
        coroutineScope.launch {
            toDeleteVideoRequest(toDeleteVideoObject,this@SettingViewNew)
        }
    }
    private fun devReLoading() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        dialogBuilder.setView(dialogView)
        // This dialog closes only from code: on a failed command, or on a successful status poll.
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        // The width is set through the window attributes after show(), and 200 dp is converted to
        // pixels.
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = dpToPx(200)
        dialog.window?.attributes = layoutParams
        progressText.text = "设备重启中"
        startDevReLoad(progressText,dialog)
    }

    private fun startDevReLoad(loadingText: TextView,dialog: AlertDialog) {
        // The command code is looked up by key, and getInt throws if the key is missing.
        val cmd = MainActivity.meiJuDev().getInt("CHONGQI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            val res = sendCmdSSC(sn, playLoadObject.toString())
            // The progress dialog cannot be cancelled by the user, so it has to be dismissed here
            // before the failure alert appears.
            if (res.getInt("errcode") != 0) {
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","重启设备失败")
            }else{
                // This waits five seconds before the first status poll, which gives the device
                // time to go down and come back.
                delay(5* 1000)
                reLoadStatus(loadingText,dialog)
            }
        }
    }

    private fun reLoadStatus(loadingText: TextView,dialog: AlertDialog){
        val cmd = MainActivity.meiJuDev().getInt("GETWIFI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            // Up to three polls run back to back with no delay between them, and the failure alert
            // appears only after the third one fails.
            for (i in 0 until 3) {
                val res = sendCmdSSC(sn, playLoadObject.toString())
                if (res.getInt("errcode") == 0) {
                    loadingText.text = "重启成功"
                    dialog.dismiss()
                    val intent = Intent(applicationContext, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP // 清除任务栈中之上的活动，让MainActivity置于最顶部
                    }
                    startActivity(intent)
                    break
                } else if (i == 2) {
                    showAlert(this@SettingViewNew,"提示","重启设备失败,网络连接异常")
                }
            }
        }
    }
    private fun toRemoveVideo(){
        val toRemoveVideoObject = JSONObject()
        toRemoveVideoObject.put("sn",sn)
        coroutineScope.launch {
            toRemoveVideoRequest(toRemoveVideoObject,this@SettingViewNew)
        }
    }
    /**
     * When removeVideo is true, the video removal runs whether the reset command succeeded or
     * failed, and no reset alert is shown here.
     */
    private fun restoring(removeVideo:Boolean){
        val cmd = MainActivity.meiJuDev().getInt("CHONGZHI")
        val playLoadObject = JSONObject().put("cmd", cmd)
        coroutineScope.launch {
            val res = sendCmdSSC(sn, playLoadObject.toString())
            if (res.getInt("errcode") != 0) {
                if (removeVideo){
                    toRemoveVideo()
                }else{
                    showAlert(this@SettingViewNew,"提示","恢复出厂设置失败")
                }
            }else{
                if (removeVideo){
                    toRemoveVideo()
                }else {
                    showAlert(this@SettingViewNew,"提示","恢复出厂设置成功")
                }
            }
        }
    }
    private fun formatSDcard() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.progress_dialog, null)
        val progressText = dialogView.findViewById<TextView>(R.id.LoadingText)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = dpToPx(200)
        dialog.window?.attributes = layoutParams
        progressText.text = "准备格式化"
        startFormatSD(progressText,dialog)
    }
}
