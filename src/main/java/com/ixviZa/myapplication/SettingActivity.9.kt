package com.ixviZa.myapplication

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.databinding.ActivitySettingBinding
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import com.ixviZa.myapplication.utils.TimerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.roundToInt

class SettingActivity : AppCompatActivity() ,
    DialogCallbackSettings {
    private lateinit var binding: ActivitySettingBinding

    private var sn: String = ""
    private var onDestroy = false
    /**
     * Coroutines launched here run on the main thread, so they may touch views and alerts
     * directly.
     */
    private val coroutineScope = MainScope()

    private fun sleepDevice() {

        coroutineScope.launch {

            var resDevOffPower: JSONObject? = null
            val payload=JSONObject().put("cmd", MainActivity.meiJuDev().getInt("XIUMIAN")).toString()


            resDevOffPower = sendCmdSSC(sn, payload)

            println("休眠设备："+resDevOffPower)
        }

    }

    private fun getAwaken() {

        coroutineScope.launch {
            // Retries with no upper bound while the device answers 10002, waiting one second
            // between tries; only errcode 0 falls through to the refresh below, and every other
            // outcome ends the coroutine after an alert.
            loop@ while (true) {
                // Checked once per pass, so setting the flag stops retries at the next iteration.
                if (onDestroy) {
                    return@launch
                }

                var resDevCheck: JSONObject? = null
                val payload=JSONObject().put("cmd", MainActivity.meiJuDev().getInt("HUANXING")).toString()

                resDevCheck = sendCmdSSC(sn, payload)

                resDevCheck!!.run {
                    if (this.has("error")) {
                        val errorMsg = this.getString("error")
                        MainActivity.showAlert(this@SettingActivity, "设备唤醒失败",errorMsg)
                        return@launch
                    } else {
                        when (this.getJSONObject("data").getInt("errcode")) {
                            0 -> {
                                break@loop
                            }
                            1010 -> {
                                MainActivity.showAlert(this@SettingActivity, "提示","电池电量不足")
                                return@launch
                            }
                            10002 -> {
                                // retry after a short wait
                                delay(1000)
                            }
                            else -> {
                                val errorMsg = this.getJSONObject("data").getString("errcode")
                                MainActivity.showAlert(this@SettingActivity, "设备唤醒失败",errorMsg)
                                return@launch
                            }
                        }
                    }

                }
            }
            // The timer is stopped before starting so only one runs for this sn.
            binding.swipeRefreshLayout.isRefreshing = true
            TimerManager.stopTimer()
            TimerManager.startTimer(sn, this@SettingActivity, this@SettingActivity)
            // Gives the restarted timer a head start before settingReqData runs.
            delay(800)
            binding.swipeRefreshLayout.isRefreshing = true
            settingReqData()
        }
    }
    //サーバーとリクエスト
    suspend fun sendCmdSSC(sn: String, playLoad: String): JSONObject = withContext(Dispatchers.IO) {
        sendCmdSscBlock(sn, playLoad, this@SettingActivity)

    }
    /**
     * Rounds to nearest pixel, e.g. 10 dp at density 2.75 is 27.5, giving 28.
     */
    private fun Int.dpToPx(): Int {
        val density = resources.displayMetrics.density
        return (this * density).roundToInt()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
