/*
 * Shows a QR code built from the ssid, pw and token extras so a device can scan it, then tracks
 * three on-screen steps until it returns to MainActivity. onCreate reads the extras, computes the
 * length prefixes, draws the code and starts polling. Once DeviceState reports online == 1, step 1
 * finishes. Unless oFFLineNet is set, the device is then bound, and step 3 follows one second
 * after step 2. All asynchronous work runs in one MainScope that onDestroy cancels.
 */
package com.ixviZa.myapplication

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.oFFLineNet
import com.ixviZa.myapplication.MainActivity.Companion.productId
import com.ixviZa.myapplication.MainActivity.Companion.reqDevList
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.MainActivity.Companion.showAlert
import com.ixviZa.myapplication.MainActivity.Companion.showAlertRest
import com.ixviZa.myapplication.databinding.ActivityAddDeviceSqrBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.EnumMap

class AddDeviceSQRActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddDeviceSqrBinding
    /**
     * Main-thread scope shared by the polling, binding and step coroutines, so they can update
     * views directly; cancelling it in onDestroy stops all of them.
     */
    private val coroutineScope = MainScope()

    private lateinit var sn: String
    private lateinit var ssid: String
    private lateinit var pw: String
    private lateinit var token: String

    /**
     * Decimal byte counts padded to at least two digits, e.g. 7 bytes gives "07" and 12 bytes
     * gives "12".
     */
    private  lateinit var ssidLen: String
    private  lateinit var pwLen: String
    private  lateinit var tokenLen: String

    /**
     * Set in onDestroy and checked by the polling loop between requests.
     */
    var onDestroy: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_sqr)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT) // 设置Toolbar背景为透明
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing extra yields null, which toString turns into the literal text "null".
        sn = intent.getStringExtra("sn").toString()
        ssid = intent.getStringExtra("ssid").toString()
        pw = intent.getStringExtra("pw").toString()
        token = intent.getStringExtra("token").toString()

        // toByteArray encodes as UTF-8, so the prefix counts bytes, not characters: a
        // three-character Chinese name is 9 bytes and gives "09".
        val ssidBytes = ssid.toByteArray()
        ssidLen =
            if (ssidBytes.size < 10) "0${ssidBytes.size}" else "${ssidBytes.size}"

        val pwBytes = pw.toByteArray()
        pwLen =
            if (pwBytes.size < 10) "0${pwBytes.size}" else "${pwBytes.size}"

        val tokenBytes = token.toByteArray()
        tokenLen =
            if (tokenBytes.size < 10) "0${tokenBytes.size}" else "${tokenBytes.size}"

        Glide.with(this)
            .load(R.drawable.icons8_loadingyuan)
            .into(binding.addDevOneImg) //显示加载中

        showQRcode()
        getDevOnline()
    }
    fun showQRcode(){

        // Example: ssid "home", pw "12345678" and token "abc" give "04home0812345678" followed by
        // "03abc".
        val data = ssidLen + ssid + pwLen + pw + tokenLen + token
        try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            // The writer uses UTF-8 and the lowest error correction, producing a 300x300 matrix
            // with no quiet zone. On WriterException the image view keeps whatever it showed
            // before.
            hints[EncodeHintType.MARGIN] = 0 // 设置生成二维码的边距
            val writer = MultiFormatWriter()
            val bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 300, 300, hints)

            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)

            binding.qrcodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }
    private fun getDevOnline(){
        val jsB =  JSONObject().put("productId",productId)
        // put returns the same JSONObject, so jsB and dt are one object holding productId and sn.
        val dt = jsB.put("sn",sn)

        coroutineScope.launch {
            // The loop ends on an "error" reply (after an alert), on online == 1, or once the
            // activity is destroyed; otherwise it waits one second and asks again.
            while (true){
                val uR = meiJuACT().getString("DeviceState")
                val json = requestALL(
                    uR,
                    dt,
                    false,
                    true,
                    this@AddDeviceSQRActivity,
                    this@AddDeviceSQRActivity
                ) as JSONObject
                if (json.has("error")) {
                    val error = json.getString("error")
                    showAlert(this@AddDeviceSQRActivity, "查询设备状态失败", error)
                    break
                }else {
                    if (json.getInt("online")==1){
                        // Step 1 is complete, so the chain moves on to binding or straight to step
                        // 2.
                        getDevStateAP(1)
                        break
                    }else{
                        if(onDestroy)
                            break
                        delay(1000)
                    }
                }
            }
        }
    }
    fun bindingDevice(){
        val jsB =  JSONObject().put("productId",productId)
        // Sends productId, sn and a fixed device name to DeviceBind. Success advances to step 2.
        val dt = jsB.put("sn",sn).put("name","智能电池摄像机")//设备绑定

        coroutineScope.launch {
            //设备绑定
            val url = meiJuACT().getString("DeviceBind")
            val json = requestALL(
                url,
                dt,
                false,
                true,
                this@AddDeviceSQRActivity,
                this@AddDeviceSQRActivity
            ) as JSONObject
            if (json.has("error")) {
                val error = json.getString("error")
                val b =
                    showAlertRest(
                        this@AddDeviceSQRActivity,
                        "设备绑定失败",
                        error
                    ) as Boolean
                // When the alert returns true, the user goes back to MainActivity; when it returns
                // false, binding is retried after one second through a fresh coroutine.
                if (b) {
                    val intent = Intent(this@AddDeviceSQRActivity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP removes the activities above an existing
                    // MainActivity and reuses that instance instead of creating a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    finish()
                }else{
                    delay(1000)
                    bindingDevice()//重新绑定
                }
            }else
                getDevStateAP(2)
        }
    }

    /**
     * Adds a one-second pause between showing step 2 as done and completing step 3.
     */
    private fun devCommand(){  //延时后完成第三步
        coroutineScope.launch {
            delay(1000)
            getDevStateAP(3)
        }
    }

    /**
     * Each code marks its step with the success icon and the next step as loading. Codes 1 to 3
     * run in order through getDevOnline, bindingDevice and devCommand, and any other value does
     * nothing.
     */
    fun getDevStateAP(setCode:Int) {
        if(setCode ==1) {  //完成1
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevOneImg)
            Glide.with(this)
                .load(R.drawable.icons8_loadingyuan)
                .into(binding.addDevTowImg) //显示加载中

            // With oFFLineNet set, the bind request is skipped and step 2 is reported as done at
            // once.
            if (oFFLineNet) {
                getDevStateAP(2)
            } else {
                bindingDevice()
            }


        }else if(setCode ==2){
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevTowImg)

            Glide.with(this)
                .load(R.drawable.icons8_loadingyuan)
                .into(binding.addDevThereImg)//显示加载中

            devCommand()

        }else if (setCode == 3){
            Glide.with(this)
                .load(R.drawable.success_fill)
                .into(binding.addDevThereImg)

            coroutineScope.launch {
                // Sets the shared reqDevList flag, then waits one second so the final check mark
                // stays visible before returning to MainActivity.
                reqDevList = true //申请刷新
                delay(1000)
                val intent = Intent(this@AddDeviceSQRActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the flag before cancelling lets a polling iteration that is already past its
        // request exit without scheduling another.
        onDestroy = true
        coroutineScope.cancel()
    }
}
