/*
 * Guides the user to a device's QR code with a three-page illustrated pager, then scans the code
 * and checks the device with the server. Tapping the button runs the permission chain. Once camera
 * access is granted it launches the capture screen, and its result returns through
 * scanResultLauncher to scanCheck. A device-check request follows, then a device-key request in
 * getDeviceKey. On success the cleaned serial and the returned key are passed to
 * AddDeviceThereActivity. currentPermissionIndex is shared state: it only moves forward once a
 * permission is granted.
 */
package com.ixviZa.myapplication

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixviZa.myapplication.databinding.ActivityAddDeviceTowQrcodeBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddDeviceTowQRcodeActivity : AppCompatActivity() {

    private lateinit var binding:ActivityAddDeviceTowQrcodeBinding
    private  var sn:String?=null
    /**
     * Coroutines launched here run on the main dispatcher, so the dialogs and startActivity that
     * follow each suspending request stay on the UI thread.
     */
    private val coroutineScope = MainScope()
    /**
     * Holds one entry, so currentPermissionIndex only goes from 0 to 1. Nothing shown resets it,
     * so after the first grant later taps go straight to startScan.
     */
    private val permissions = arrayOf(
        android.Manifest.permission.CAMERA,
    )
    private var currentPermissionIndex = 0
    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * activity is started. Only RESULT_OK with a non-null SCAN_RESULT extra reaches scanCheck. A
     * cancelled scan is ignored.
     */
    private val scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("SCAN_RESULT")?.let {
                scanCheck(it)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_add_device_tow_qrcode
        )
        setSupportActionBar(binding.toolbar)
        // A ColorDrawable of 0 is fully transparent, so the layout behind shows through the
        // toolbar.
        binding.toolbar.background = ColorDrawable(0)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val viewPager2 = findViewById<ViewPager2>(R.id.ViewPager2)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Each inner list pairs two drawables for one pager page. Its position matches the
        // instruction text at the same position in describleList, giving three pages.
        var pagerList = listOf(
            listOf(
                R.drawable.xml_add_device_tow_qrcode1,
                R.drawable.lunbo_1
                  ),
            listOf(
                R.drawable.xml_add_device_tow_qrcode2,
                R.drawable.lunbo_2
            ),
            listOf(
                R.drawable.xml_add_device_tow_qrcode3,
                R.drawable.lunbo_3
            )
        )
        var describleList = listOf(
            "请旋转机身，查看机身外壳上是否贴有二维码。",
            "如在机身外壳上未找到二维码，请拆开机身胶塞，查看胶塞下是否贴有二维码。",
            "如在机身外壳和胶塞处均未找到二维码，请拆卸活动外壳，查看内部机身及活动外壳上是否贴有二维码。"
        )
        viewPager2.adapter = ViewPagerAdapter(pagerList,describleList)
        // The mediator makes one tab per page. The empty lambda sets no text or icon, so the tabs
        // only mark the current page.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager2) { tab, position ->

        }
        tabLayoutMediator.attach()
        binding.btnGetQR.setOnClickListener{
            requestPermissions()
        }
    }

    // Goes through the permission list one by one and starts the scan once all are granted
    private fun requestPermissions() {

        // Trace with camera already granted: index 0 is granted, so the index becomes 1, and the
        // recursive call finds 1 == size and calls startScan.
        if (currentPermissionIndex < permissions.size) {
            val permission = permissions[currentPermissionIndex]
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // An explanation dialog comes first. If the user does not confirm it, no system
                // request is made, and the chain waits for another tap.
                if(permission==android.Manifest.permission.CAMERA){
                    coroutineScope.launch {
                        var success = MainActivity.showAlertExt(
                            this@AddDeviceTowQRcodeActivity,
                            "",
                            "为了提供绑定设备扫码功能 需要摄像机的权限服务。\n" +
                                    "为了提供更好的服务设备需要摄像头权限完成设备扫码功能。不授权将影响您\n使用APP的扫码绑定设备功能的使用"
                        )
                        if (success) {
                            // Request code 1 is what onRequestPermissionsResult matches on. The
                            // array also lists Bluetooth and location permissions, but only the
                            // camera result is read.
                            ActivityCompat.requestPermissions(
                                this@AddDeviceTowQRcodeActivity,
                                arrayOf(
                                    Manifest.permission.BLUETOOTH_ADMIN,
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CAMERA
                                ),
                                1
                            )
                        }
                    }
                }
            } else {
                currentPermissionIndex++
                requestPermissions()
            }
        } else {

            startScan()
        }

    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera entry of grantResults is checked. Otherwise the index does not move, and
        // the chain stops until the button is tapped again.
        val cameraIndex = permissions.indexOf(Manifest.permission.CAMERA)
        // Example: with the four permissions requested above, cameraIndex is 3, so grantResults
        // must have at least four entries and entry 3 must be granted before the chain advances.
        if (requestCode == 1 && cameraIndex >= 0 && grantResults.size > cameraIndex && grantResults[cameraIndex] == PackageManager.PERMISSION_GRANTED) {
            currentPermissionIndex++
            requestPermissions()
        }

    }
    private fun startScan() {
        val intent = Intent(this, CustomCaptureActivity::class.java)
        scanResultLauncher.launch(intent)
    }
    private fun scanCheck(scanResult:String){
        // The body sends the product id and the scanned serial with CR and LF removed, so
        // "AB12\r\n" is sent as "AB12". The same cleaning is repeated for the getDeviceKey calls.
        var dt = JSONObject().put("productId",MainActivity.getProductId()).put("sn",scanResult.replace("\n","").replace("\r",""))
        coroutineScope.launch {
            var url = MainActivity.meiJuACT().getString("DeviceCheck")
            var res = MainActivity.requestALL(url,dt,
                autoToast = false,
                isShowSnack = true,
                activity = this@AddDeviceTowQRcodeActivity,
                lifecycleOwner = this@AddDeviceTowQRcodeActivity
            )
            // A response with an "error" key is shown as a failure alert. Otherwise the integer
            // status picks the next step.
            if(!res.has("error")){
                // Status 0 means the device was not found. Status 1 means it is already bound,
                // which continues only when getOFFLineNet is true. Status 2 continues to the key
                // lookup. Any other status does nothing.
                when (res.getInt("status")) {
                    0-> {
                        MainActivity.showAlert(this@AddDeviceTowQRcodeActivity,"设备校验失败","当前设备不存在")
                    }

                    1 -> {
                        if (MainActivity.getOFFLineNet()) {
                            getDeviceKey(scanResult.replace("\n","").replace("\r",""),dt)
                        } else {
                            MainActivity.showAlert(
                                this@AddDeviceTowQRcodeActivity,
                                "设备校验失败",
                                "当前设备已被绑定"
                            )
                        }
                    }
                    2 ->{
                        getDeviceKey(scanResult.replace("\n","").replace("\r",""),dt)
                    }
                    else ->{}
                }
            } else {
                MainActivity.showAlert(this@AddDeviceTowQRcodeActivity,"设备校验失败",res.getString("error"))
            }
        }
    }

    /**
     * Reuses the check request's body dt as the key request's body. The sn argument is used only
     * as the extra for the next screen.
     */
    internal fun getDeviceKey(sn:String,dt:JSONObject){
        coroutineScope.launch {
            val url = MainActivity.meiJuACT().getString("DeviceKey")
            val res = MainActivity.requestALL(url,dt,autoToast = false, isShowSnack = true,
                activity = this@AddDeviceTowQRcodeActivity, lifecycleOwner = this@AddDeviceTowQRcodeActivity)
            if(!res.has("error")){
                // The next screen receives the cleaned serial and the "key" string from the
                // response.
                val intent = Intent(this@AddDeviceTowQRcodeActivity,AddDeviceThereActivity::class.java)
                intent.putExtra("sn",sn)
                intent.putExtra("key",res.getString("key"))
                startActivity(intent)
            }else{
                MainActivity.showAlert(this@AddDeviceTowQRcodeActivity,"查询设备密钥失败",res.getString("error"))
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar's up arrow behave the same as the system back action.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
