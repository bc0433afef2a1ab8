/*
 * Scans for Bluetooth LE advertisements and lists each device whose first advertising structure
 * carries a "model@serial" text payload. Scan results arrive in scanCallback, get parsed and
 * de-duplicated through devRecord, and become rows in devBluetoothList through setDevListView.
 * Tapping a row passes the serial to scanCheck, which asks the server to check it. A passing check
 * leads to getDeviceKey, which fetches a key and opens the next activity with the serial and key.
 */
package com.ixviZa.myapplication

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.ixviZa.myapplication.databinding.ActivityAddDeviceTowBluetoothBinding

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class AddDeviceTowBluetoothActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddDeviceTowBluetoothBinding

    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var bluetoothLeScanner: BluetoothLeScanner

    private val coroutineScope = MainScope()

    /**
     * Every payload already accepted by the byte-format check, whether or not it split into a row,
     * so repeat advertisements from the same device never add a second row.
     */
    private var devRecord: Array<String> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_add_device_tow_bluetooth
        )

        setSupportActionBar(binding.toolbar)
        // A ColorDrawable with value 0 is fully transparent, so the toolbar shows whatever is
        // behind it.
        binding.toolbar.background = ColorDrawable(0)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        Glide.with(this)
            .load(R.drawable.icons8_loading)
            .into(binding.imageView3)

        Glide.with(this)
            .load(R.drawable.icons8_loading)
            .into(binding.imageView5)

        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        val scanner: BluetoothLeScanner? = adapter?.bluetoothLeScanner
        // If no adapter or scanner is returned, the fields stay uninitialized and no scan starts;
        // onDestroy checks isInitialized for that case.
        if (adapter != null) bluetoothAdapter = adapter
        if (scanner != null) {
            bluetoothLeScanner = scanner
            startScanning()
        }
        binding.bottomText.visibility = View.VISIBLE

        binding.textView5.setOnClickListener {
            startActivity(Intent(this, AddDeviceTowQRcodeActivity::class.java))
        }
    }

    private fun startScanning() {
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_SCAN)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // On Android 12 and later, a missing BLUETOOTH_SCAN permission makes the activity skip
            // scanning silently, leaving the loading images showing.
            return
        }
        // No filters are given, so every advertisement reaches scanCallback and the byte checks
        // there do all the selection.
        bluetoothLeScanner.startScan(null, scanSettings, scanCallback)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result != null){

                val data = result.scanRecord?.bytes

                if (data != null && data.isNotEmpty()) {
                    // First AD structure must be manufacturer data (0xFF) terminated by CR LF
                    val nameLength = data[0].toInt()
                    if (nameLength in 2..63 && nameLength < data.size &&
                        data[1] == 255.toByte() &&
                        data[nameLength-1] == 13.toByte() &&
                        data[nameLength] == 10.toByte())
                    {
                        val devData = String(data, 2, nameLength-2)
                        if (!devRecord.contains(devData)){
                            devRecord += devData
                            // The device's string form is passed as the label shown after "Mac".
                            setDevListView(devData, result.device.toString())
                        }
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.e("BLE Scan", "扫描失败 code $errorCode")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDevListView(devData: String, mac: String) {
        val dv = devData.split("@")
        // Payloads without exactly one "@" are dropped here but stay in devRecord. For "M1@ABC",
        // dv[0] is the model "M1" and dv[1] is the serial "ABC".
        if (dv.count() == 2){
            // The first valid row hides the loading indicator and the Bluetooth image. Later rows
            // only append to the list.
            binding.imageView3.visibility = View.GONE
            binding.imageBluetooth.visibility = View.GONE

            val view = LayoutInflater.from(this).inflate(R.layout.bluetooth_list, null)

            view.findViewById<TextView>(R.id.textModel).text = dv[0]
            view.findViewById<TextView>(R.id.textSn).text = "S/N："+dv[1]
            view.findViewById<TextView>(R.id.textMac).text = "Mac："+mac

            view.findViewById<ConstraintLayout>(R.id.bluetoothDevice).setOnClickListener{
                scanCheck(dv[1])
            }

            binding.devBluetoothList.addView(view)
        }
    }

    private fun scanCheck(scanResult: String){

        // The serial is sent without the CR left over from parsing.
        val dt = JSONObject().put("productId", MainActivity.productId)
            .put("sn", scanResult.replace("\n", "").replace("\r",""))

        coroutineScope.launch {
            val url = MainActivity.meiJuACT().getString("DeviceCheck")
            // The cast throws if the response is not a JSONObject. An "error" key marks a failed
            // request.
            val data = MainActivity.requestALL(url, dt, false, true, this@AddDeviceTowBluetoothActivity, this@AddDeviceTowBluetoothActivity) as JSONObject
            if (!data.has("error")){
                // With status 1, the key is fetched only when MainActivity.oFFLineNet is set, and
                // otherwise an alert is shown. Status 2 goes straight to the key fetch. Status 0
                // shows an alert. Any other status does nothing.
                when(data.getInt("status")){
                    1 -> {
                        if(MainActivity.oFFLineNet){
                            getDeviceKey(scanResult.replace("\n", "").replace("\r",""), dt)
                        }else{
                            MainActivity.showAlert(this@AddDeviceTowBluetoothActivity, "设备校验失败", "当前设备已被绑定")
                        }
                    }
                    2 -> {
                        getDeviceKey(scanResult.replace("\n", "").replace("\r",""), dt)
                    }
                    0 -> {
                        MainActivity.showAlert(this@AddDeviceTowBluetoothActivity, "设备校验失败", "当前设备不存在")
                    }
                }
            }else{
                MainActivity.showAlert(this@AddDeviceTowBluetoothActivity, "设备校验失败", data.getString("error"))
            }
        }
    }

    /**
     * This reuses the same request body as the check call. The key in the response's "key" field
     * is forwarded with the cleaned serial to AddDeviceThereActivity.
     */
    fun getDeviceKey(sn: String, dt: JSONObject){
        coroutineScope.launch {
            val url = MainActivity.meiJuACT().getString("DeviceKey")
            val data = MainActivity.requestALL(url, dt, false, true, this@AddDeviceTowBluetoothActivity, this@AddDeviceTowBluetoothActivity) as JSONObject
            if (!data.has("error")){
                val intent = Intent(this@AddDeviceTowBluetoothActivity, AddDeviceThereActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("key", data.getString("key"))
                startActivity(intent)
            }else{
                MainActivity.showAlert(this@AddDeviceTowBluetoothActivity, "查询设备密钥失败", data.getString("error"))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without the scan permission on Android 12 and later, onDestroy returns before stopScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_SCAN)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (::bluetoothLeScanner.isInitialized) bluetoothLeScanner.stopScan(scanCallback)
    }
}
