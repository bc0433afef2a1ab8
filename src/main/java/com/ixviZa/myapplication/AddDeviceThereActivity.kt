/*
 * Collects the Wi-Fi name and password for device setup, then forwards them with the incoming sn
 * and key to AddDeviceForeActivity. onCreate reads the extras, fills a radio list of scanned 2.4
 * GHz networks, and wires the refresh and next buttons. Choosing a radio stores SSIDName and
 * enables the next button. A clickable phrase opens DialogFragmentChangeBindWifi, whose onDialog
 * callback sets SSIDName and SSIDPW directly. Both paths show a confirmation through
 * MainActivity.showAlertExt and start the next screen only when it returns true.
 */
package com.ixviZa.myapplication

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixviZa.myapplication.databinding.ActivityAddDeviceThereBinding
import com.ixviZa.myapplication.dialog.DialogCallbackChangeBindWIFI
import com.ixviZa.myapplication.dialog.DialogFragmentChangeBindWifi

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class AddDeviceThereActivity : AppCompatActivity(), DialogCallbackChangeBindWIFI {
    private lateinit var binding: ActivityAddDeviceThereBinding
    private lateinit var wifiManager: WifiManager
    /**
     * Runs on the main dispatcher, so the launched blocks can show dialogs and start activities
     * without switching threads.
     */
    private val coroutineScope = MainScope()
    private val wifiList = mutableListOf<ScanResult>()
    lateinit var sn: String
    lateinit var key: String
    /**
     * Stays empty until a radio button is checked or the manual dialog returns.
     */
    var SSIDName = ""
    var SSIDPW = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_there)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run after setContentView because it writes into binding.textView12.
        manualInput()
        // A missing extra turns into the text "null" through toString(), so sn and key are always
        // initialized.
        sn = intent.getStringExtra("sn").toString()
        key = intent.getStringExtra("key").toString()
        // Must be assigned before scanWifi, which reads it right away.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        scanWifi()
        binding.resetWIFI.setOnClickListener {
            Toast.makeText(this, "wifi列表刷新", Toast.LENGTH_SHORT).show()
            scanWifi()
        }
        binding.btnThereToFour.setOnClickListener {
            // The password is read from the field at click time, while SSIDName keeps the last
            // radio selection.
            SSIDPW = binding.editSSIDPWText.text.toString()
            coroutineScope.launch {
                val dlg = MainActivity.showAlertExt(this@AddDeviceThereActivity, "提示", "请再次确认您的Wi-Fi名称和密码是否正确\n(注意区分大小写)\n\nWi-Fi名称：${SSIDName}\n\n密码：${SSIDPW}")
                // Only a true answer moves on; otherwise the user stays here to edit the values.
                if (dlg as Boolean){
                    val intent = Intent(this@AddDeviceThereActivity, AddDeviceForeActivity::class.java)
                    intent.putExtra("sn", sn)
                    intent.putExtra("key", key)
                    intent.putExtra("ssid", SSIDName)
                    intent.putExtra("pw", SSIDPW)
                    startActivity(intent)
                }
            }
        }
    }
    private fun manualInput() {
        val text = "未搜索到您想连接的 Wi-Fi，请刷新列表或手动输入 Wi-Fi 名称。"
        val spannableString = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val manualWifi = DialogFragmentChangeBindWifi(this@AddDeviceThereActivity)
                manualWifi.setDialogData("输入 Wi-Fi 信息", "changeBindWifi", "")
                manualWifi.show(supportFragmentManager, "customDialog")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置蓝色
                ds.color = Color.BLUE
                // 添加下划线
                ds.isUnderlineText = true
            }
        }
        // The span covers just the four-character phrase, for example start 22 and end 26 in this
        // text, so only those characters are blue, underlined and clickable.
        val startIndex = text.indexOf("手动输入")
        val endIndex = startIndex + "手动输入".length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //更新TextView显示样式
        binding.textView12.text = spannableString
        binding.textView12.movementMethod = LinkMovementMethod.getInstance()
        // Stops the tapped link from painting a highlight background.
        binding.textView12.highlightColor = Color.TRANSPARENT
    }
    private fun scanWifi() {
        // startScan only requests a scan, and scanResults returns the latest results already
        // available, so the list may show an earlier scan.
        wifiManager.startScan()
        val scanResults = wifiManager.scanResults
        wifiList.clear()
        wifiList.addAll(scanResults)
        // Clears the old list so a refresh replaces it instead of stacking a second copy.
        binding.wifiListLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val wifiListView = inflater.inflate(R.layout.wifi_list_data, null)
        val radioGroup = wifiListView.findViewById<RadioGroup>(R.id.radioGroupWifi)
        for (i in wifiList.indices) {
            // Frequency is in MHz, so 2437 is kept and 5180 is dropped; entries with an empty SSID
            // are skipped, and an SSID seen from several access points gets one button each.
            if (wifiList[i].frequency < 4000) {
                if (wifiList[i].SSID.toString() != "") {
                    // 创建单选按钮
                    val radioButton = RadioButton(this).apply {
                        // The generated ID is what the checked-change listener receives, so it can
                        // find this button again.
                        id = View.generateViewId() // 生成唯一的ID
                        text = wifiList[i].SSID.toString() // 设置按钮文本为SSID
                        // 设置布局参数以便让按钮之间有间隔
                        val layoutParams = RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT, // 宽度
                            RadioGroup.LayoutParams.WRAP_CONTENT  // 高度
                        ).apply {
                            setMargins(0, 20, 0, 0) // 设置顶部间隔为20像素
                        }
                        this.layoutParams = layoutParams
                    }
                    // 将单选按钮添加到RadioGroup
                    radioGroup.addView(radioButton)
                }
            }
        }
        // Looks up the checked button inside wifiListView, copies its text into SSIDName and
        // enables the next button; the next button is enabled here and nowhere else in this class.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = wifiListView.findViewById<View>(checkedId) as RadioButton
            SSIDName = selectedRadioButton.text.toString()
            binding.btnThereToFour.isEnabled = true
        }
        binding.wifiListLayout.addView(wifiListView)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts as a plain back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    /**
     * The JSON must hold "ssid" and "pw" keys, or getString throws; type is not used. The values
     * skip the radio list and go straight to the same confirmation as the next button.
     */
    override fun onDialog(inputText: JSONObject, type: String) {
        SSIDName = inputText.getString("ssid")
        SSIDPW = inputText.getString("pw")
        coroutineScope.launch {
            val dlg = MainActivity.showAlertExt(this@AddDeviceThereActivity, "提示", "请再次确认您的Wi-Fi名称和密码是否正确\n(注意区分大小写)\n\nWi-Fi名称：${SSIDName}\n\n密码：${SSIDPW}")
            if (dlg as Boolean){
                val intent = Intent(this@AddDeviceThereActivity, AddDeviceForeActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("key", key)
                intent.putExtra("ssid", SSIDName)
                intent.putExtra("pw", SSIDPW)
                startActivity(intent)
            }
        }
    }
}
