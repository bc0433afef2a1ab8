/*
 * Lets the user pick the Wi‑Fi network and password that a device being added will be set up with,
 * then passes them on to the next setup screen. Nearby networks are found by a throttled Wi‑Fi
 * scan, and a broadcast receiver that is active only while the screen is resumed rebuilds a radio
 * list from the results. Picking a network turns on the Next button. Next runs a password check
 * and a confirm dialog. A tappable phrase opens a manual entry dialog, which reports back through
 * onDialogResult to the same confirm-and-route step. Both paths write ssid and password into the
 * AddDevice object read from the launching intent and forward it in the next intent.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddDeviceStep3Binding
import com.ixviZa.myapplication.main.device.add.ethAndWifi.AddEthAndWifiStep3Activity
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import unnamed.DialogFragmentChangeBindWifi

/**
 * Implements DialogFragmentChangeBindWifi.DialogCallback so the manual entry dialog opened from
 * UrlClickableSpan can send its result back to this activity.
 */
class AddDeviceStep3Activity : AppCompatActivity(),DialogFragmentChangeBindWifi.DialogCallback {

    //設定畫面布局
    private lateinit var binding: ActivityAddDeviceStep3Binding
    //設定PAGE工具條
    private lateinit var myToolbar:MyToolBar

    /**
     * Shared by startScan, which starts a scan, and handleScanResults, which reads the results the
     * scan produced.
     */
    private lateinit var wifiManager: WifiManager

    //選擇的wifi ssid
    private var ssid: String? = null

    //配網的裝置對像
    private lateinit var addDevice: BlueConnectActivity.AddDevice


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this,this,findViewById(R.id.add_device_step03_rooot))

        //取得MyToolBar對象
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device)) //設置title
        myToolbar.setOnBackClick { finish() }

        // The extra key is the simple class name, the same key used when forwarding addDevice. If
        // the extra is missing, the non-null cast throws and the screen fails to open.
        addDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.simpleName,BlueConnectActivity.AddDevice::class.java) as BlueConnectActivity.AddDevice
        }else{
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.simpleName) as BlueConnectActivity.AddDevice
        }

        wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        binding.step3Refresh.setOnClickListener {
            startScan()
        }

        // checkedId refers to a RadioButton built in handleScanResults. Its text is the SSID, so
        // picking a button stores that SSID and enables Next.
        binding.step3WifiList.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)
            ssid = radioButton.text.toString()
            binding.step3Next.isEnabled = true
        }

        // 下一步
        binding.step3Next.setOnClickListener {
            if (ssid == null)  return@setOnClickListener
            //檢查密碼的字元
            val password = binding.step3Password.text.toString()
            // An empty password passes, as does one of 8 or more characters. For example, 7
            // characters show the warning and stop here.
            if (password.isNotEmpty() && password.length<8){
                IOTApplication.showDialog(this@AddDeviceStep3Activity
                    ,R.string.notice,R.string.wifi_password_err
                    ,R.string.xml_changembl_btnY,null,null,null
                    ,Color.BLACK,Color.BLACK)
                return@setOnClickListener
            }
            // Display the confirmation dialog
            IOTApplication.showDialog(this
                ,R.string.notice
                ,getString(R.string.wifi_confirm)+ssid+"\n\n"+getString(R.string.wifi_password)+ password
                ,R.string.xml_changembl_btnY
                , { dialog, which ->
                    //設置配網的WIFI資料到裝置對像
                    addDevice.ssid = ssid
                    addDevice.password = password

                    if(GlobalFlags.addDevConfigs != null){
                        // When cameraConfig has both wifi and eth set, the flow goes to
                        // AddEthAndWifiStep3Activity with connectType "blueConnect". In every
                        // other case it goes to AddDeviceStep4Activity with "AP".
                        val nextIntent = if(GlobalFlags.addDevConfigs!!.cameraConfig.wifi
                            && GlobalFlags.addDevConfigs!!.cameraConfig.eth){
                            Intent(this@AddDeviceStep3Activity, AddEthAndWifiStep3Activity::class.java).apply {
                                putExtra("connectType","blueConnect")
                            }
                        }else{
                            Intent(this@AddDeviceStep3Activity, AddDeviceStep4Activity::class.java).apply {
                                putExtra("connectType","AP")
                            }
                        }
                        // Uses the same simple-name key that onCreate reads, so the next screen
                        // can read the object the same way.
                        nextIntent.putExtra(BlueConnectActivity.AddDevice::class.simpleName,addDevice)
                        startActivity(nextIntent)
                        // Passing 0, 0 turns off the enter and exit animations for this switch.
                        overridePendingTransition(0, 0)
                    }else{
                        // Without addDevConfigs the route can't be chosen, so the user only gets a
                        // toast and stays on this screen.
                        val errMessage = String.format(getString(R.string.data_error_warn), "configs")
                        IOTApplication.showToast(2,this,errMessage)
                    }
                }
                ,R.string.xml_changembl_btnN,null
                ,Color.BLACK,Color.BLACK)
        }

        //手動添加WIFI資訊
        manualInput()
        //刷新wifi nearby列表
        startScan()
    }

    //手動添加寬頻資訊提示窗回調
    @Throws(JSONException::class)
    override fun onDialogResult(data: JSONObject, type: String) {
        // "changeBindWifi" is the same type string UrlClickableSpan passes to setDialogData. Any
        // other type is ignored.
        if (type == "changeBindWifi") {
            // Extract data from the JSONObject
            val ssid = data.getString("ssid")
            // getString throws JSONException if "ssid" or "pw" is missing, which is why the method
            // is marked @Throws.
            val password = data.getString("pw")

            IOTApplication.showDialog(this
                ,R.string.notice
                ,getString(R.string.wifi_confirm)+ssid+"\n\n"+getString(R.string.wifi_password)+ password
                ,R.string.xml_changembl_btnY
                , { dialog, which ->
                    //設置配網的WIFI資料到裝置對像
                    addDevice.ssid = ssid
                    addDevice.password = password

                    if(GlobalFlags.addDevConfigs != null){
                        val nextIntent = if(GlobalFlags.addDevConfigs!!.cameraConfig.wifi
                            && GlobalFlags.addDevConfigs!!.cameraConfig.eth){
                            Intent(this@AddDeviceStep3Activity, AddEthAndWifiStep3Activity::class.java).apply {
                                putExtra("connectType","blueConnect")
                            }
                        }else{
                            Intent(this@AddDeviceStep3Activity, AddDeviceStep4Activity::class.java).apply {
                                putExtra("connectType","AP")
                            }
                        }
                        nextIntent.putExtra(BlueConnectActivity.AddDevice::class.simpleName,addDevice)
                        startActivity(nextIntent)
                        overridePendingTransition(0, 0)
                    }else{
                        val errMessage = String.format(getString(R.string.data_error_warn), "configs")
                        IOTApplication.showToast(2,this,errMessage)
                    }
                }
                ,R.string.xml_changembl_btnN,null
                ,Color.BLACK,Color.BLACK)

            println("Received SSID: $ssid")
        }
    }

    /**手動填寫wifi資訊 點擊後開啟輸入對話框*/
    private fun manualInput(){
        val manualInput = getString(R.string.manualInput)
        val content = String.format(getString(R.string.xml_add_device_there3), manualInput)
        val spannableString = SpannableString(content)
        // The clickable range covers only the manualInput text inside the formatted sentence, so
        // only that phrase is tappable and blue.
        var start = content.indexOf(manualInput)
        var end = start + manualInput.length
        val title = getString(R.string.inputWifiInfo)//對話框標題
        spannableString.setSpan(UrlClickableSpan(title), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //可點擊的強調顏色
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView12.text = spannableString
        // Without LinkMovementMethod, the TextView does not pass taps to ClickableSpan.onClick.
        binding.textView12.movementMethod = LinkMovementMethod.getInstance()
    }

    //內部類定義可點擊的文字
    private class UrlClickableSpan(private val title: String) : ClickableSpan() {
        //開啟手動輸入wifi資訊的對話框
        override fun onClick(widget: View) {
            val context = widget.context
            // The dialog needs a FragmentManager, so it is shown only when the view sits in an
            // AppCompatActivity.
            if (context is AppCompatActivity) {
                val changeBindWifiDialog  = DialogFragmentChangeBindWifi()
                changeBindWifiDialog.setDialogData(title, "changeBindWifi", "")
                // Set the callback
                if(context is DialogFragmentChangeBindWifi.DialogCallback) {
                    changeBindWifiDialog.setCallback(context)
                }
                changeBindWifiDialog.show(context.supportFragmentManager, "ChangeBindWifiDialog")
            }
        }

        /**使用指定的畫筆定義ds對像的繪製狀態
         * @param ds
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The underline is added on top of the default link drawing from super.
            ds.isUnderlineText = true // Underline the text
        }
    }

    private val wifiScanReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent gives null, and a false extra means the scan did not refresh the
            // list. In both cases the current radio list is left as it is.
            val success = intent?.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED,false)
            if (success == true){
                //get an update of available wifi网络
                handleScanResults()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is active only between onResume and onPause, so results that arrive while
        // paused are not shown.
        registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }

    override fun onPause() {
        super.onPause()
        // Must stay paired with the registration in onResume. Unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(wifiScanReceiver)
    }

    private fun handleScanResults(){
        val scanResults = wifiManager.scanResults
        // Rebuilding the list drops the old buttons, so Next is disabled until the user picks
        // again.
        binding.step3WifiList.removeAllViews()
        binding.step3Next.isEnabled = false
        for (scanResult in scanResults){
            //only show 2.4g band
            if (scanResult.SSID != "" && scanResult.frequency <= 5000 ){
                val radioButton = RadioButton(this).apply {
                    // Each button needs its own generated id so the checkedId given to the
                    // RadioGroup listener can be found with findViewById.
                    id = View.generateViewId()
                    text = scanResult.SSID
                }
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(30,15,0,0)
                }
                radioButton.layoutParams = layoutParams
                binding.step3WifiList.addView(radioButton)
            }
        }
    }

    /**
     * Sets the earliest time at which startScan may scan again. At 0, the first call always goes
     * ahead.
     */
    private var nextTs = 0L
    private val interval = 5*1000L //5 sec
    private fun startScan(){
        val now = System.currentTimeMillis()
        // For example, a scan at t=10000 sets nextTs to 15000. A refresh at t=13000 returns here,
        // and one at t=15000 scans again.
        if(now < nextTs)  return
        // The 5-second window is reserved before the permission check, so a call that ends in the
        // permission prompt also blocks further scans until the window passes or the permission
        // is granted.
        nextTs = now + interval
        // Check if permission is granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request permission
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1003 )
            // No scan happens now. The scan resumes from onRequestPermissionsResult once the
            // permission is granted.
            return
        }
        wifiManager.startScan()
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1003 must match the request code used in startScan. Results for other requests are
        // ignored.
        if (requestCode != 1003)  return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            //permission granted
            nextTs = 0L
            startScan()
        }else{
            //permission denied
            //Ask whether to open the app settings
            lifecycleScope.launch(Dispatchers.Main) {
                val title:String = this@AddDeviceStep3Activity.getString(R.string.warn)
                val txt:String = this@AddDeviceStep3Activity.getString(R.string.open_permission_warn)
                val cancelBtn: String = this@AddDeviceStep3Activity.getString(R.string.xml_changembl_btnN)
                val okBtn: String = this@AddDeviceStep3Activity.getString(R.string.xml_changembl_btnY)
                val openSetting = IOTApplication.permissiomPopup(this@AddDeviceStep3Activity,title,txt,cancelBtn,okBtn)
                if (openSetting) {
                    // Open setting activity
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }
            }

        }
    }

    /**
     * Records a denial level in SharedPreferences. If the rationale should be shown, it stores 1.
     * If not, it upgrades a stored 1 to 2, so a first refusal gives 1 and a later refusal without
     * rationale gives 2.
     */
    private fun permissionDenied(permission: String) {
        // Update the denial count in SharedPreferences
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // If shouldShowRequestPermissionRationale returns true, the user has denied the permission before
            SharedPreferencesHelper.setPermissionDenied(permission, 1)
        } else {
            // Check if the user has denied the permission before
            val wasDeniedBefore = SharedPreferencesHelper.getPermissionDenied(permission)
            if (wasDeniedBefore == 1){
                SharedPreferencesHelper.setPermissionDenied(permission, 2)
            }
        }
    }

    /**
     * The home item goes through the back dispatcher, so it behaves the same as the system back
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                // 返回鍵
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
