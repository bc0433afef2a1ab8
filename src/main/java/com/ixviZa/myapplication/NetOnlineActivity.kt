/*
 * Lets the user move a device, identified by the "sn" intent extra, onto a new Wi-Fi network and
 * reports whether the change worked. The SSID comes from a radio list of scanned networks or from
 * a manual-entry dialog, and the password comes from the edit field or that dialog. Both paths ask
 * for confirmation and then call netOnlineSet. netOnlineSet shows a progress dialog and sends the
 * WIFI command through sendCmdSSC. getWifiStatus then polls GETWIFI and retries a limited number
 * of times. SSIDName, SSIDPW and counter are shared across these steps, and the coroutines all run
 * in one MainScope.
 */
package com.ixviZa.myapplication

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.ixviZa.myapplication.MainActivity.Companion.getProductId
import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.meiJuDev
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.MainActivity.Companion.showAlert
import com.ixviZa.myapplication.MainActivity.Companion.showAlertExt
import com.ixviZa.myapplication.databinding.ActivityNetOnlineBinding
import com.ixviZa.myapplication.dialog.DialogCallbackChangeBindWIFI
import com.ixviZa.myapplication.dialog.DialogFragmentChangeBindWifi

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Implements DialogCallbackChangeBindWIFI so that the manual-entry dialog opened from manualInput
 * can hand its SSID and password back through onDialog.
 */
class NetOnlineActivity : AppCompatActivity(), DialogCallbackChangeBindWIFI {
    private lateinit var binding: ActivityNetOnlineBinding
    /**
     * Set either by the radio listener in scanWifi or by onDialog. It is shown in the confirmation
     * text and compared with the device's reported "wlan" in getWifiStatus.
     */
    var SSIDName: String=""
    var SSIDPW: String=""
    private lateinit var sn: String
    private lateinit var wifiManager: WifiManager
    private val wifiList = mutableListOf<ScanResult>()
    /**
     * Counts the GETWIFI retries for the current change attempt and is reset to 0 by netOnlineSet.
     */
    private var counter: Int = 0
    private var key: String? = null
    /**
     * MainScope uses the main dispatcher, so launched blocks can touch views and show dialogs.
     * Only sendCmdSSC switches to IO.
     */
    private val coroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_online)
        //set toolbar
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        manualInput()
        sn = intent.getStringExtra("sn").toString()
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // This first scan can run before location permission is granted, so
        // onRequestPermissionsResult scans again.
        scanWifi()
        binding.resetWIFI.setOnClickListener {
            Toast.makeText(this, "wifi列表刷新", Toast.LENGTH_SHORT).show()
            scanWifi()
        }
        // The button is enabled only once a network is picked in the radio list. The password is
        // read from the field at click time, not as it is typed.
        binding.btnThereToFour.setOnClickListener {
            SSIDPW = binding.editSSIDPWText.text.toString()
            coroutineScope.launch {
                val show = """
                            请再次确认您的Wi-Fi名称和密码是否正确
                            (注意区分大小写)
                            
                            Wi-Fi名称：$SSIDName
                            
                            密码：$SSIDPW
                        """.trimIndent()
                // netOnlineSet runs only when showAlertExt returns true for the confirmation
                // showing the chosen SSID and password.
                if (showAlertExt(this@NetOnlineActivity, "提示", show)) {
                    netOnlineSet()
                }
            }
        }
        // The result arrives in onRequestPermissionsResult, which ignores the request code 1.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rescans whether or not the permission was granted.
        scanWifi()
    }

     /**
      * Shows a non-cancelable progress dialog, sends the change command and then starts status
      * polling. The dialog is passed along so each outcome in getWifiStatus can dismiss it.
      */
     fun netOnlineSet() {
        val showDialog = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
        val loadingTextView = dialogView.findViewById<TextView>(R.id.LoadingText)
        showDialog.setView(dialogView)
        showDialog.setCancelable(false)
        val dialog = showDialog.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()

        // 设置对话框宽度
        val window = dialog.window
        val layoutParams = window?.attributes
        // The width is converted to pixels for the current screen; for example, at density 2.75 a
        // width of 200 dp becomes 550 px.
        val dpWidth = 200
        val pxWidth = dpToPx(dpWidth)
        layoutParams?.width = pxWidth
        window?.attributes = layoutParams

        loadingTextView.text = "更换网络中"
        // Resetting the counter here gives every change attempt its full set of retries.
        counter = 0
        val changeJson = JSONObject()
            .put("cmd", meiJuDev().getInt("WIFI"))
            .put("ssid", SSIDName)
            .put("key", SSIDPW)
        coroutineScope.launch {
            // The launched block suspends until the WIFI command returns, so getWifiStatus only
            // starts after the device has received the new credentials.
            sendCmdSSC(sn, changeJson)
            getWifiStatus(loadingTextView, dialog)
        }
    }
    /**
     * Sends GETWIFI and sorts the reply into a few outcomes. An "error" key means the request
     * itself failed. A missing errcode counts as a change failure. An errcode of 0 is success only
     * if "wlan" equals SSIDName. Any other errcode schedules a retry.
     */
    private  fun getWifiStatus(loadingText: TextView,dialog: AlertDialog){
        val cmdJson = JSONObject().put("cmd", meiJuDev().getInt("GETWIFI"))
        coroutineScope.launch {
            val getResponse = sendCmdSSC(sn, cmdJson)
            if (!getResponse.has("error")) {
                if (getResponse.getJSONObject("data").has("errcode")) {
                    if (getResponse.getJSONObject("data").getInt("errcode") == 0) {
                        // A zero errcode alone is not enough; the network the device reports must
                        // be the one the user chose.
                        if (SSIDName != getResponse.getJSONObject("data").getString("wlan")) {
                            dialog.dismiss()
                            showAlert(this@NetOnlineActivity, "提示", "网络更改失败")
                        } else {
                            dialog.dismiss()
                            showAlert(this@NetOnlineActivity, "提示", "网络更改成功")
                        }
                    } else {
                        // A nonzero errcode is retried at most four times, 8 s apart. The counter
                        // is reset for each change attempt; once the retries run out the dialog
                        // is closed and failure is shown.
                        if (counter < 4) {
                            // Counter values 0 to 3 each allow a retry, so up to five GETWIFI
                            // requests are sent, with at least 32 s of delay in total.
                            counter += 1
                            // Each retry calls getWifiStatus again on the main looper, which
                            // launches a new coroutine.
                            Handler(Looper.getMainLooper()).postDelayed({
                                getWifiStatus(loadingText, dialog)
                            }, 8000)
                        } else {
                            dialog.dismiss()
                            showAlert(this@NetOnlineActivity, "提示", "网络更改失败")
                        }
                    }
                } else {
                    // A reply whose data has no errcode is treated as a failed change, and polling
                    // stops.
                    dialog.dismiss()
                    showAlert(this@NetOnlineActivity, "提示", "网络更改失败")
                }
            } else {
                // The server's error text is appended to the message the user sees.
                dialog.dismiss()
                showAlert(
                    this@NetOnlineActivity,
                    "提示",
                    "获取更换状态失败，" + getResponse.getString("error")
                )
            }
        }
    }

    /**
     * Makes the manual-input phrase in the hint text clickable, so the user can type an SSID that
     * the scan did not list.
     */
    private fun manualInput() {
        val spannableString =
            SpannableString("未搜索到您想连接的 Wi-Fi，请刷新列表或手动输入 Wi-Fi 名称。")
        // 定义ClickableSpan
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val dialog = DialogFragmentChangeBindWifi(this@NetOnlineActivity)
                dialog.setDialogData(
                    "输入 Wi-Fi 信息",
                    "changeBindWifi",
                    ""
                )
                dialog.show(supportFragmentManager, "customDialog")
            }

            override fun updateDrawState(ds: TextPaint) {

                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }


        }

        // 设置ClickableSpan的范围
        val startIndex = spannableString.indexOf("手动输入")
        // The span starts at the phrase "手动输入" and covers its four characters.
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            startIndex + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 将SpannableString设置给TextView
        binding.textView12.text = spannableString
        // 设置TextView的展开方式为可点击
        binding.textView12.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod, set on the line above, is what sends taps to the span. A transparent
        // highlight hides the press highlight behind the link.
        binding.textView12.highlightColor = Color.TRANSPARENT

    }

    /**
     * Reads the "ssid" and "pw" keys from the dialog's JSON and ignores type. It then runs the
     * same confirmation and netOnlineSet path as the button.
     */
    override fun onDialog(inputText: JSONObject, type: String) {
        SSIDName = inputText.getString("ssid")
        SSIDPW = inputText.getString("pw")
        coroutineScope.launch {
            val show = """
                            请再次确认您的Wi-Fi名称和密码是否正确
                            (注意区分大小写)
                            
                            Wi-Fi名称：$SSIDName
                            
                            密码：$SSIDPW
                        """.trimIndent()
            if (showAlertExt(this@NetOnlineActivity, "提示", show)) {
                netOnlineSet()
            }
        }
    }


    @SuppressLint("ResourceType")
    private fun scanWifi() {
        // startScan only requests a scan. scanResults returns the most recent results already
        // cached, so a newer scan shows up only after a later refresh.
        wifiManager.startScan()
        val scanWifiList = wifiManager.scanResults
        wifiList.clear()
        wifiList.addAll(scanWifiList)
        // The list is rebuilt from scratch, so an earlier radio selection is dropped from the
        // view.
        binding.wifiListLayout.removeAllViews() // 清空原有布局
        val inflater = LayoutInflater.from(this)
        val wifiListView = inflater.inflate(R.layout.wifi_list_data, null)
        val radioGroup = wifiListView.findViewById<RadioGroup>(R.id.radioGroupWifi)
        for (i in wifiList.indices) {
            // Keeps networks below 4000 MHz with a non-empty SSID. For example, a 2437 MHz entry
            // is listed, while a 5180 MHz entry is skipped.
            if (wifiList[i].frequency < 4000 && wifiList[i].SSID.toString() != "") {
                val radioButton = RadioButton(this).apply {
                    // Unique ids let the RadioGroup report which button was checked, so the
                    // listener below can find it.
                    id = View.generateViewId()
                    text = wifiList[i].SSID.toString()
                    val layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 20, 0, 0)
                    }
                    setLayoutParams(layoutParams)
                }
                radioGroup.addView(radioButton)
            }
        }
        // Picking a network sets SSIDName and enables the continue button.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButton = wifiListView.findViewById<RadioButton>(checkedId)
            SSIDName=checkedRadioButton.text.toString()
            binding.btnThereToFour.isEnabled = true
        }
        binding.wifiListLayout.addView(wifiListView)
    }

    /**
     * Wraps the payload in an envelope with sn, productId and data, and posts it as the
     * DeviceCommand action. Running requestALL on the IO dispatcher keeps the network call off the
     * main thread.
     */
    private suspend fun sendCmdSSC(sn: String, playLoad: JSONObject): JSONObject {
        return withContext(Dispatchers.IO) {
            //param
            val requestBody = JSONObject().put("sn", sn)
                .put("productId", getProductId())
                .put("data",playLoad )
            val requesCmd = meiJuACT().getString("DeviceCommand")
            requestALL(
                requesCmd,
                requestBody,
                showLoading = false,
                dialogFinish = true,
                this@NetOnlineActivity,
                this@NetOnlineActivity
            )

        }
    }
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The home arrow, enabled in onCreate, behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
