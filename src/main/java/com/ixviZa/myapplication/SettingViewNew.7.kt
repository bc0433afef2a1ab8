package com.ixviZa.myapplication

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// SD card formatting, firmware version check and device firmware update flows.
// Their network work runs in the activity's coroutine scope.
class SettingViewNew : AppCompatActivity(),DialogCallback{
    lateinit var sn: String

    lateinit var coroutineScope: CoroutineScope

    /**
     * Status polling starts only when the device accepts the command with errcode 0. Otherwise the
     * caller's dialog is dismissed here.
     */
    private fun startFormatSD(loadingText:TextView,dialog:AlertDialog){
        val jsonObject = JSONObject()
        jsonObject.put("cmd",MainActivity.meiJuDev().getInt("GESHIHUASD"))
        coroutineScope.launch {
            val rsp = sendCmdSSC(sn,jsonObject.toString())
            if (rsp.getInt("errcode")==0){
                loadingText.text = "开始格式化"
                formatSDStatus(loadingText,dialog)
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","格式化失败")
            }
        }
    }

    /**
     * Every branch except status 1 dismisses the dialog, so it stays open while the device reports
     * formatting.
     */
    private fun formatSDStatus(loadingText:TextView,dialog:AlertDialog){

        val jsonObject = JSONObject()
        jsonObject.put("cmd",MainActivity.meiJuDev().getInt("SDSELECT"))

        coroutineScope.launch {
            val rsp = sendCmdSSC(sn,jsonObject.toString())
            if (rsp.getInt("errcode")==0){
                val payload = JSONObject(rsp.getString("payload"))
                val status = payload.getInt("status")
                // Status codes follow the messages below: 0 idle, 1 formatting, 2 done, 3 failed.
                when(status){
                    0->{
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","空闲中")
                    }

                    1->{
                        loadingText.text = "格式化中"
                        // Still formatting: poll the status again after one second
                        val handler = Handler(Looper.getMainLooper())
                        val runnable = Runnable {
                            run {
                                formatSDStatus(loadingText,dialog)
                            }
                        }
                        // Each poll launches a new coroutine, so polling continues until a status
                        // other than 1 or a request error comes back.
                        handler.postDelayed(runnable,1000)
                    }

                    2->{
                        dialog.dismiss()
                        // Settings are requested again only after a successful format.
                        settingReqData()
                        showAlert(this@SettingViewNew,"提示","格式化成功")
                    }

                    3->{
                        dialog.dismiss()
                        showAlert(this@SettingViewNew,"提示","格式化失败")
                    }
                }
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","获取格式化状态失败")
            }
        }
    }

    private var MCUVer:String? = null
    private var SYSVer:String? = null

    /**
     * MCUVer and SYSVer must be set beforehand. If either is still null, this reports that the
     * current firmware version could not be read.
     */
    private fun reqNewDevSysAndMCU(){
        coroutineScope.launch {
            val data = JSONObject()
            data.put("sn",sn)
            val json = MainActivity.meiJuACT()
            val url = json.getString("Getfwv")
            val rsp = MainActivity.requestALL(url,data,false,true,this@SettingViewNew)
            if (rsp.getInt("errcode")==0){
                val sysNewVer = rsp.getJSONObject("fwv").getString("sysfwv")
                val mcuNewVer = rsp.getJSONObject("fwv").getString("mcufwv")
                if (MCUVer!=null && SYSVer!=null){
                    // Versions compare as Strings, character by character. The combined update is
                    // offered before either single one.
                    if (mcuNewVer>MCUVer!! && sysNewVer>SYSVer!!){
                        showAlertTow(this@SettingViewNew,"提示","当前系统与MCU有新版本","devAllUpdate")
                    }else{
                        if (mcuNewVer>MCUVer!!){
                            showAlertTow(this@SettingViewNew,"提示","当前MCU版本有更新","devMCUUpdate")
                        }else{
                            if (sysNewVer>SYSVer!!){
                                showAlertTow(this@SettingViewNew,"提示","当前系统版本有更新","devSYSUpdate")
                            }else{
                                showAlert(this@SettingViewNew,"提示","当前固件为最新版本")
                            }
                        }
                    }
                }else{
                    showAlert(this@SettingViewNew,"提示","获取当前固件版本失败")
                }
            }else{
                showAlert(this@SettingViewNew,"提示","获取新版本固件失败")
            }
        }
    }

    private fun devUpdate(type:Int){
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogLayout.findViewById<TextView>(R.id.LoadingText)

        builder.setView(dialogLayout)
        // Not cancelable, so the dialog closes only through dismiss() in the update flow.
        builder.setCancelable(false)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog.show()

        // The width is applied after show(), once the dialog window exists. dpToPx(200) keeps it
        // at 200 dp on any screen density.
        val window = dialog.window
        val params = window?.attributes
        params?.width = dpToPx(200)
        window?.attributes = params
        loadingText.text = "准备升级固件"
        startDevUpdate(type,loadingText,dialog)
    }

    /**
     * The same type goes to the update request and to devUpdateStatus.
     */
    private fun startDevUpdate(type:Int,loadingText:TextView,dialog:AlertDialog){
        coroutineScope.launch {
            val data = JSONObject()
            data.put("sn",sn)
            data.put("type",type)
            val json = MainActivity.meiJuACT()
            val url = json.getString("Devupd")
            val rsp = MainActivity.requestALL(url,data,false,true,this@SettingViewNew)
            if (rsp.getInt("errcode")==0){
                loadingText.text = "开始升级固件"
                devUpdateStatus(type,loadingText,dialog)
            }else{
                dialog.dismiss()
                showAlert(this@SettingViewNew,"提示","升级失败")
            }
        }
    }

}
