/*
 * Lets the user pick a Wi-Fi network from a scan (2.4 GHz band only, frequency below 4000 MHz) or
 * type one into a dialog, confirm it, and send it to the device identified by the "sn" extra.
 * SSIDName and SSIDPW are filled by a radio selection or a dialog callback. All three entry points
 * (the confirm button, onDialog and onDialogResult) run the same confirm-then-dispatch step.
 * onlineStatus 0 hands the credentials to NetOfflineActivity; 1 sends them via
 * CameraTools.cameraSetWIFI and polls cameraGetWIFI until the reported network matches or retries
 * run out. needStandby decides whether onStop ends the wake-up process that onStart begins for
 * online devices.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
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
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityNetOnlineBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.DialogFragmentChangeBindWifi

class NetOnlineActivity : AppCompatActivity()
    , DialogCallbackChangeBindWIFI
    , DialogFragmentChangeBindWifi.DialogCallback
    , DeviceManager.DeviceStateListener {
    private lateinit var binding: ActivityNetOnlineBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var wifiManager: WifiManager
    // Looked up from the cache by sn in onStart; stays null when the cache has no entry, and then
    // configs is null too.
    private  var device : Device? = null
    // Runs the confirmation prompts on the main thread, separately from lifecycleScope, which
    // drives the Wi-Fi change and polling.
    private val coroutineScope = MainScope()
    // Refilled on every scanWifi call from the system's current scan results, including networks
    // that are later filtered out of the list.
    private val wifiList = ArrayList<ScanResult>()
    // Assigned only when scanWifi gets past its permission check, so it stays uninitialised until
    // location permission is granted.
    private lateinit var radioGroup: RadioGroup
    // Set by tapping a radio button or by a dialog result, and cleared to empty by clearRadioBtn.
    var SSIDName = ""
    var SSIDPW = ""
    private var configs : baseModelConfig? = null
    // Counts status-poll retries; netOnlineSet resets it to 0 before each change attempt.
    private var counter = 0
    // 0 takes the offline path and 1 the online path; any other value makes a confirmed choice do
    // nothing.
    var onlineStatus = 0
    // A missing "sn" extra becomes the literal text "null" through Kotlin's toString on a null
    // String.
    private lateinit var sn : String
    // While true, onStop stops the wake-up process. Back navigation and a successful change clear
    // it so the device is left awake.
    private var needStandby = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_online)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this,this,findViewById(R.id.net_online_activity_root))
        myToolbar = binding.myToolbar
        myToolbar.setOnBackClick {
            finish()
        }
        manualInput()

        sn = intent.getStringExtra("sn").toString()
        onlineStatus = intent.getIntExtra("onlineStatus", 0)

        if (onlineStatus == 1){
            needStandby = true
        }

        wifiManager = getApplicationContext().getSystemService(WIFI_SERVICE) as WifiManager

        // Before permission is granted this returns early with an empty list; the rescan in
        // onRequestPermissionsResult fills it later.
        scanWifi()

        binding.resetWIFI.setOnClickListener {
            Toast.makeText(this,getString(R.string.restartWifiList),Toast.LENGTH_SHORT).show()
            scanWifi()
        }

        binding.btnThereToFour.setOnClickListener {
            // The password is read when the button is tapped; SSIDName already comes from the
            // checked radio button.
            SSIDPW = binding.editSSIDPWText.text.toString()

            coroutineScope.launch {
                // The prompt shows the SSID and password for a final check; a false result wipes
                // the selection and the typed password instead of proceeding.
                val result = IOTApplication.showAlertExt(this@NetOnlineActivity,getString(R.string.cardSDFragment1), getString(R.string.wifiWarn)+SSIDName+"\n\n"+getString(R.string.xml_register_pw)+SSIDPW)
                if (result){
                    when(onlineStatus){
                        0 -> { netOfflineSet() }
                        1 -> { netOnlineSet() }
                    }
                }else{
                    clearRadioBtn()
                }
            }
        }
        // Request code 1 is not checked in the result callback, which rescans whether or not the
        // permission was granted.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            1
        )
    }

    override fun onStart() {
        super.onStart()
        device = CacheTools.getDevice(sn)
        configs = if (device != null){ CacheTools.checkSnAndPrintBaseModel(device!!.baseModel, GlobalFlags.producetConfig) }else{ null }

        // The wake-up process only runs for online devices, and only while GlobalFlags.flag1 is
        // false.
        if (!GlobalFlags.flag1 && onlineStatus == 1){
            DeviceManager.startWakeUpProcess(this@NetOnlineActivity, sn, this)
        }
        // Re-armed on every start, so coming back to this screen again lets onStop end the
        // wake-up.
        needStandby = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.d("ContentValues", "onKeyDown: $keyCode")

        // 4 is KeyEvent.KEYCODE_BACK. A back key press clears the flag so onStop leaves the device
        // awake, and any other key sets it back to true.
        needStandby = (keyCode != 4)

        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        needStandby = false
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // The wake-up is stopped and flag1 reset only for online devices, and only when the exit
        // was not back navigation or a successful change.
        if (needStandby && onlineStatus == 1){
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        scanWifi()
    }

    internal fun netOfflineSet(){
        // The offline flow continues in NetOfflineActivity, which gets the serial, SSID and
        // password as extras.
        val intent = Intent(this, NetOfflineActivity::class.java)
        intent.putExtra("sn", sn)
        intent.putExtra("ssid", SSIDName)
        intent.putExtra("password", SSIDPW)
        startActivity(intent)
    }

    internal fun netOnlineSet(){
        val context = this@NetOnlineActivity
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.progress_dialog, null)


        val loadingText = dialogLayout.findViewById<TextView>(R.id.LoadingText)

        builder.setView(dialogLayout)
        // The progress dialog cannot be cancelled; only getWifiStatus dismisses it, on success or
        // failure.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.show()

        // The width is applied after show(), with 200 dp converted to pixels by
        // ExtendTools.dpToPx.
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = ExtendTools.dpToPx(context, 200)
        }

        loadingText.text = getString(R.string.changeNet)
        counter = 0

        lifecycleScope.launch {
            // cameraSetWIFI finishes before the first status query, so polling starts only after
            // the change request has been sent.
            CameraTools.cameraSetWIFI(context, sn, SSIDName, SSIDPW)
            getWifiStatus(loadingText,dialog)
        }
    }

    // Each call queries the camera once and launches a fresh coroutine. A non-zero errcode retries
    // after 8 s, a wlan that differs from SSIDName fails at once, and a match succeeds. With
    // counter starting at 0, calls at counter 0 to 3 retry and the call at counter 4 shows the
    // failure, so at most five queries are made; all-error replies wait 4 × 8 = 32 s in total.
    private fun getWifiStatus(loadingText: TextView, dialog: AlertDialog){
        lifecycleScope.launch {
            val response = CameraTools.cameraGetWIFI(this@NetOnlineActivity,sn)
            if (response != null) {
                if (response.errcode != 0){
                    // counter is reset for each change attempt, so at most four retries happen per
                    // attempt. Null responses count toward it too.
                    if (counter < 4){
                        counter += 1
                        // The retry is posted to the main looper and re-enters getWifiStatus,
                        // which launches a new coroutine rather than looping in this one.
                        Handler(Looper.getMainLooper()).postDelayed({
                            getWifiStatus(loadingText, dialog)
                        }, 8000)
                    }else{
                        dialog.dismiss()
                        IOTApplication.showDialog(this@NetOnlineActivity, R.string.notice, getString(R.string.changeNetFail),
                            R.string.xml_changembl_btnY,null,null,null,Color.BLACK, Color.BLACK)
                    }
                }else if (SSIDName != response.wlan){

                    // The camera answered without error but reports a different network, so the
                    // change counts as failed with no retry.
                    dialog.dismiss()
                    IOTApplication.showDialog(this@NetOnlineActivity, R.string.notice, getString(R.string.changeNetFail),
                        R.string.xml_changembl_btnY,null,null,null,Color.BLACK, Color.BLACK)

                }else{

                    dialog.dismiss()

                    // Only the OK button of the success dialog clears needStandby, sets
                    // GlobalFlags.resetSetting and closes the screen.
                    IOTApplication.showDialog(this@NetOnlineActivity, R.string.notice, getString(R.string.changeNetSuccess),
                        R.string.xml_changembl_btnY,{dialog,which ->
                            needStandby = false
                            GlobalFlags.resetSetting = true
                            finish()
                        },null,null,Color.BLACK, Color.BLACK)

                }
            }else if (counter < 4){
                // A null response (no answer from the camera) polls again after 2 s and uses up a
                // retry of counter; once they run out the failure is shown.
                counter += 1
                delay(2000)
                getWifiStatus(loadingText, dialog)
            }else{
                dialog.dismiss()
                IOTApplication.showDialog(this@NetOnlineActivity, R.string.notice, getString(R.string.changeNetFail),
                    R.string.xml_changembl_btnY,null,null,null,Color.BLACK, Color.BLACK)
            }
        }
    }

    //輸入資訊
    private fun manualInput(){
        val clickableText = getString(R.string.manualInput)

        val edit1String = getString(R.string.xml_add_device_there3)
        // The format string must place clickableText in the result; otherwise indexOf returns -1
        // and setSpan throws.
        var msgText = edit1String.format(clickableText)
        val spannable = SpannableString(msgText)



        // The clickable and colour spans cover exactly the inserted clickableText, found by its
        // first occurrence.
        spannable.setSpan(UrlClickableSpan(getString(R.string.inputWifiInfo)), msgText.indexOf(clickableText), msgText.indexOf(clickableText) + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.BLUE), msgText.indexOf(clickableText), msgText.indexOf(clickableText) + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView12.text = spannable
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        binding.textView12.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun scanWifi(){
        // startScan is asynchronous, so scanResults below holds whatever the system has cached at
        // this moment, possibly from an earlier scan.
        wifiManager.startScan()
        val context = this@NetOnlineActivity
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val scanResults = wifiManager.scanResults

        wifiList.clear()
        wifiList.addAll(scanResults)

        // The old list view is thrown away with its checked state, but SSIDName and the confirm
        // button's enabled state are left as they were.
        binding.wifiListLayout.removeAllViews()
        val dataView = LayoutInflater.from(context).inflate(R.layout.wifi_list_data, null)

        radioGroup = dataView.findViewById(R.id.radioGroupWifi)

        val count = wifiList.count()
        for (i in 0 until count) {
            val model = wifiList[i]
            // Hidden SSIDs and non-2.4 GHz entries are skipped; an SSID seen on several access
            // points gets one button each.
            if (model.frequency < 4000 && model.SSID.isNotEmpty()) {
                val radioButton = RadioButton(context)
                // Unique ids let the checked-change listener find the tapped button by checkedId.
                radioButton.id = View.generateViewId()
                radioButton.text = model.SSID
                radioButton.setTextColor(ContextCompat.getColor(context, androidx.cardview.R.color.cardview_dark_background))
                val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 20, 0, 0)
                radioButton.layoutParams = layoutParams
                radioGroup.addView(radioButton)
            }
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != -1){
                val selectedRadioButton: RadioButton = group.findViewById(checkedId)
                SSIDName = selectedRadioButton.text.toString()
                binding.btnThereToFour.isEnabled = true
            }
        }

        binding.wifiListLayout.addView(dataView)
    }

    // Opens the manual-entry dialog with type "changeBindWifi". When the hosting activity
    // implements the callback, as this one does, the entered data comes back through
    // onDialogResult.
    private class UrlClickableSpan(private val title: String): ClickableSpan(){
        override fun onClick(widget: View) {
            val activity = widget.context
            if (activity is AppCompatActivity) {
                val dialogFragment = DialogFragmentChangeBindWifi()
                dialogFragment.setDialogData(title,"changeBindWifi","")
                if (activity is DialogFragmentChangeBindWifi.DialogCallback) {
                    dialogFragment.setCallback(activity)
                }
                dialogFragment.show(activity.supportFragmentManager,"ChangeBindWifiDialog")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Underlined like a link, on top of the blue ForegroundColorSpan set in manualInput.
            ds.isUnderlineText = true
        }
    }

    // <clearRadioBtn () -> 清除已選 Radio btn >
    internal fun clearRadioBtn(){
        try {
            radioGroup.clearCheck()
            binding.btnThereToFour.isEnabled = false
            SSIDName = ""
            SSIDPW = ""
            binding.editSSIDPWText.setText(null)

            // Each button is also unchecked directly, in addition to clearCheck.
            for (j in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(j)
                if (radioButton is RadioButton) {
                    radioButton.isChecked = false
                }
            }
        }catch (e: Exception){e.printStackTrace()}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var returnValue = false
        when(item.itemId) {
            android.R.id.home -> {

                // The toolbar home item goes through onBackPressed, so needStandby is cleared as
                // for a back press.
                onBackPressed()
                returnValue = true
            }
        }
        return if (!returnValue) {
            super.onOptionsItemSelected(item)
        } else {
            true
        }
    }

    override fun onDialog(inputText: JSONObject, type: String) {
        // Missing "ssid" or "pw" keys make JSONObject.getString throw. The type argument is not
        // checked here, unlike in onDialogResult.
        SSIDName = inputText.getString("ssid")
        SSIDPW = inputText.getString("pw")

        coroutineScope.launch {
            val result = IOTApplication.showAlertExt(this@NetOnlineActivity,getString(R.string.cardSDFragment1), getString(R.string.wifiWarn)+SSIDName+"\n\n"+getString(R.string.xml_register_pw)+SSIDPW)
            if (result){
                when(onlineStatus){
                    0 -> { netOfflineSet() }
                    1 -> { netOnlineSet() }
                }
            }else{
                clearRadioBtn()
            }
        }
    }

    // The wake-up callbacks only log; they do not change needStandby or the UI.
    override fun onWakeupSuccess(elapsedTime: Long) {
        LogUtil.d("ContentValues", "onWakeupSuccess: onWakeupSuccess")
    }

    override fun onWakeupFailed() {
        LogUtil.d("ContentValues", "onWakeupFailed: onWakeupFailed")
    }

    override fun onDeviceStandby() {
        LogUtil.d("ContentValues", "onDeviceStandby: onDeviceStandby")
    }

    override fun onDialogResult(data: JSONObject, type: String) {
        // Results of any other dialog type are ignored.
        if (type == "changeBindWifi"){
            SSIDName = data.getString("ssid")
            SSIDPW = data.getString("pw")

            coroutineScope.launch {
                val result = IOTApplication.showAlertExt(this@NetOnlineActivity,getString(R.string.cardSDFragment1), getString(R.string.wifiWarn)+SSIDName+"\n\n"+getString(R.string.xml_register_pw)+SSIDPW)
                if (result){
                    when(onlineStatus){
                        0 -> { netOfflineSet() }
                        1 -> { netOnlineSet() }
                    }
                }else{
                    clearRadioBtn()
                }
            }
        }
    }
}
