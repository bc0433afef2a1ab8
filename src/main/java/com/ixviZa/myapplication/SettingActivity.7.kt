package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingActivity : AppCompatActivity(), DialogCallbackSettings {
    val coroutineScope = MainScope()
    var devOn:Int = 0
    var join = 0
    var sn = ""
    private var devName = ""
    private var devLoc = ""
    private var mcuVer:String? = null
    private var sysVer:String? = null
    private var onDestroy = false

    private fun reqNewDevSysAndMCU() {
        coroutineScope.launch {
            val playLoadObj = JSONObject()
                .put("sn", sn)
                .put("productId", MainActivity.productId)
            val apiNameFW = MainActivity.meiJuACT().getString("DeviceFwInfo")
            // Only a JSONObject result is handled. Any other result is ignored without feedback.
            when (val resultObj = MainActivity.requestALL(apiNameFW, playLoadObj, false, true, this@SettingActivity, this@SettingActivity)) {
            is JSONObject -> {
                if (!resultObj.has("error")) {
                    // A reply without "sysFwVer" counts as "no update". When it is present,
                    // "mcuFwVer" must be too, or getString throws JSONException.
                    if (resultObj.has("sysFwVer")) {
                        val sysFw = resultObj.getString("sysFwVer")
                        val mcuFw = resultObj.getString("mcuFwVer")
                        // If either current version is still null, no alert is shown at all.
                        if (mcuVer != null && sysVer != null) {
                            // Versions are compared as plain strings, character by character, so a
                            // newer firmware must also sort higher as text to be offered.
                            if (mcuFw.compareTo(mcuVer!!) > 0) {
                                if (sysFw.compareTo(sysVer!!) > 0) {
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前系统与MCU有新版本")) {
                                        devUpdate(2)
                                    }
                                } else {
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前MCU版本有更新")) {
                                        devUpdate(1)
                                    }
                                }
                            } else {
                                if (sysFw.compareTo(sysVer!!) > 0) {
                                    if (MainActivity.showAlertExt(this@SettingActivity, "提示", "当前系统版本有更新")) {
                                        devUpdate(0)
                                    }
                                } else {
                                    MainActivity.showAlert(this@SettingActivity, "提示", "当前固件为最新版本")
                                }
                            }
                        }
                    } else {
                        MainActivity.showAlert(this@SettingActivity, "提示", "当前固件为最新版本")
                    }
                } else {
                    MainActivity.showAlert(this@SettingActivity, "提示", "获取新版本固件失败，${resultObj.getString("error")}")
                }
            }
            }
        }
    }
    /**
     * The module codes follow the alert texts: 2 means system and MCU, 1 means MCU only, 0 means
     * system only.
     */
    private fun devUpdate(module: Int) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)
        val loadingText = dialogLayout.findViewById<TextView>(R.id.LoadingText)
        builder.setView(dialogLayout)
        // The dialog cannot be cancelled by the user. It closes only when polling reports an
        // outcome.
        builder.setCancelable(false)
        val dialog = builder.create()
        val window = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()
        val window1 = dialog.window
        val layoutParams = window1?.attributes
        // The width is set after show() on the shown window. 200 dp is converted to pixels.
        layoutParams?.width = dpToPx(200)
        window1?.attributes = layoutParams
        loadingText.text = "准备升级固件"
        startDevUpdate(module, loadingText, dialog)
    }
    private fun startDevUpdate(module: Int, loadingText: TextView, dialog: AlertDialog) {
        coroutineScope.launch {
            val playLoadObj = JSONObject()
                .put("sn", sn)
                .put("module", module)
                .put("productId", MainActivity.productId)
            val apiNameFW = MainActivity.meiJuACT().getString("DeviceFwUpgrade")
            when (val resultObj = MainActivity.requestALL(apiNameFW, playLoadObj, false, true, this@SettingActivity, this@SettingActivity)) {
            is JSONObject -> {
                if (!resultObj.has("error")) {
                    loadingText.text = "开始升级固件"
                    devUpdateStatus(module, loadingText, dialog)
                } else {
                    dialog.dismiss()
                    MainActivity.showAlert(this@SettingActivity, "提示", "升级固件错误，${resultObj.getString("error")}")
                }
            }
            }
        }
    }
    private fun devUpdateStatus(module: Int, loadingText: TextView, dialog: AlertDialog) {
        val sscObj = MainActivity.meiJuDev()
        val playLoadObj = JSONObject().put("cmd", sscObj.getInt("SHENGJIZHUANGTAI")).toString()
        coroutineScope.launch {
            // Poll the upgrade status until it finishes, fails or the activity is destroyed
            while (true) {
                // The loop stops only on a final status, an error reply or this flag. Only
                // statuses 1 to 4 wait between polls.
                if (onDestroy) {
                    break
                }
                when (val resultObj = sendCmdSSC(sn, playLoadObj)) {
                is JSONObject -> {
                    if (!resultObj.has("error")) {
                        val errcode = resultObj.getJSONObject("data").getInt("errcode")
                        // A non-zero errcode ends polling with a failure alert.
                        if (errcode == 0) {
                            when (val status = resultObj.getJSONObject("data").getInt("status")) {
                            0 -> {
                                dialog.dismiss()
                                MainActivity.showAlert(this@SettingActivity, "提示", "空闲中")
                                break
                            }
                            1 -> {
                                loadingText.text = "准备中"
                                delay(1000)
                            }
                            2 -> {
                                // "data" is parsed again from its string form to read "progress",
                                // shown as a percentage.
                                val id = JSONObject(resultObj.getString("data"))
                                loadingText.text = "下载中 ${id.getString("progress")}%"
                                delay(1000)
                            }
                            3 -> {
                                loadingText.text = "校验中"
                                delay(1000)
                            }
                            4 -> {
                                loadingText.text = "刷写中"
                                delay(1000)
                            }
                            5 -> {
                                // With module 2, the finished first stage hands over to a new
                                // polling coroutine, as module 2 or 3 depending on "type", and
                                // this loop breaks so only one poller runs. Module 3 ends in the
                                // reboot branch on its own status 5.
                                if (module == 2) {
                                    val id1 = JSONObject(resultObj.getString("data"))
                                    if (id1.getInt("type") == 0) {
                                        loadingText.text = "开始升级MCU"
                                        devUpdateStatus(2, loadingText, dialog)
                                    } else {
                                        loadingText.text = "开始升级MCU"
                                        devUpdateStatus(3, loadingText, dialog)
                                    }
                                    break
                                } else {
                                    loadingText.text = "升级成功，重启中"
                                    // Waits 10 s for the device to restart before reloading its
                                    // status.
                                    delay(10000)
                                    reLoadStatus(loadingText, dialog)
                                    break
                                }
                            }
                            else -> {
                                dialog.dismiss()
                                MainActivity.showAlert(this@SettingActivity, "提示", "固件升级失败")
                                break
                            }
                            }
                        } else {
                            dialog.dismiss()
                            MainActivity.showAlert(this@SettingActivity, "提示", "获取升级状态失败")
                            break
                        }
                    } else {
                        dialog.dismiss()
                        MainActivity.showAlert(this@SettingActivity, "提示", "获取状态错误，${resultObj.getString("error")}")
                        break
                    }
                }
                }
            }
        }
    }
    private fun toSettingListActivity(settingData: JSONObject, type: String) {
        val intent = Intent(this, SettingListActivity::class.java)
        intent.putExtra("sn", sn)
        intent.putExtra("devOn", devOn)
        intent.putExtra("join", join)
        intent.putExtra("devName", devName)
        intent.putExtra("devLoc", devLoc)
        intent.putExtra("type", type)
        // Intent extras cannot carry a JSONObject, so it is passed as a string and must be parsed
        // again by the receiver.
        intent.putExtra("settingData", settingData.toString())
        startActivity(intent)
    }
}
