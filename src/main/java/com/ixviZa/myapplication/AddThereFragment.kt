/*
 * Lets the user pick a Wi-Fi network from a scan and enter its password, then either passes the
 * credentials to the next setup screen or sends them straight to a device. onCreate reads the mode
 * and device identifiers from the arguments, and onCreateView wires the buttons for that mode.
 * onViewCreated then either asks for location permission or scans at once. Scan results fill a
 * radio group, and the checked button sets SSIDName. In mode "2" a Wi-Fi command goes out through
 * requestALL on a coroutine, and the device's status is then polled with 8-second delays while a
 * non-cancelable progress dialog stays open.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.meiJuDev
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.databinding.FragmentAddThereBinding

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class AddThereFragment : Fragment() {
    companion object{
        private const val PERMISSION_REQUEST_CODE = 1001
    }

    private lateinit var binding:FragmentAddThereBinding

    /**
     * Counts status re-queries in getWifiStatus; it is never reset, so retries are shared across
     * repeated attempts while this fragment lives.
     */
    private var counter=0

    private lateinit var wifiManager: WifiManager
    private val wifiList = mutableListOf<ScanResult>()

    private var qrCodeName = ""
    private var SSIDName = ""
    private var SSIDPW = ""
    private var type ="0" // 1为无网络设备 2换网络设备
    /**
     * Device serial, filled only for modes "1" and "2"; used as the QR payload in mode "1" and as
     * the command target in mode "2".
     */
    private var sn =""

    // 创建一个 CoroutineScope 以管理协程的生命周期
    private val coroutineScope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_there, container, false)

        wifiManager = requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

//        刷新wifi列表
        binding.resetWIFI.setOnClickListener{
            scanWifi()
        }

        binding.btnThereToTow.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // type is already set here because onCreate runs before onCreateView; mode "2" hides both
        // navigation buttons and shows only the confirm button.
        if (type=="2"){
            binding.btnThereToTow.visibility=View.GONE
            binding.btnThereToFour.visibility=View.GONE
            binding.btnNetOnlineYes.visibility=View.VISIBLE
            binding.btnNetOnlineYes.setOnClickListener {
                SSIDPW = binding.editSSIDPWText.text.toString()
                NetOnlineSet()
            }
        }

        binding.btnThereToFour.setOnClickListener {
            SSIDPW = binding.editSSIDPWText.text.toString()
            // Mode "1" hands sn to ShowSQRFragment under the key "qrcode". Every other mode goes
            // to AddForeFragment with the scanned QR name instead.
            if (type == "1") {
//                无网络

                val fragmentB = ShowSQRFragment()
                val bundle = Bundle()
                bundle.putString("qrcode",sn)
                bundle.putString("ssidname",SSIDName)
                bundle.putString("ssidpw",SSIDPW)
                bundle.putString("type",type)
                fragmentB.arguments = bundle
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_netOnline, fragmentB)
                    .addToBackStack(null)
                    .commit()
            }else{
                val fragmentB = AddForeFragment()
                val bundle = Bundle()
                bundle.putString("qrCodeName",qrCodeName)
                bundle.putString("wifiSSID",SSIDName)
                bundle.putString("wifiPW",SSIDPW)
                fragmentB.arguments = bundle
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragmentB)
                    .addToBackStack(null)
                    .commit()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE
            )
        } else {
            // 权限已授予，可以启动WiFi扫描请求
            scanWifi()
        }
    }


    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling toString on a null String? gives the text "null", so a missing argument falls
        // into the else branch rather than leaving type empty.
        type= arguments?.getString("type").toString()
        if (type=="1"){
            sn=arguments?.getString("sn").toString()
        }else if (type =="2"){
            sn=arguments?.getString("sn").toString()
        }else{
            qrCodeName = arguments?.getString("qrCodeName").toString()
        }
    }

    private fun scanWifi() {
        Toast.makeText(context,"wifi列表刷新",Toast.LENGTH_SHORT).show()
        // scanResults is read right after startScan without waiting for a broadcast, so the list
        // reflects whatever results the system currently holds.
        wifiManager.startScan()

        val results = wifiManager.scanResults


        // 清空并重新填充 wifiList
        wifiList.clear()
        wifiList.addAll(results)

        // Clearing first keeps repeated refreshes from stacking several radio groups in the
        // layout.
        binding.wifiListLayout.removeAllViews()//动态删除视图
        // 显示数据
        val wifiListData = LayoutInflater.from(context).inflate(R.layout.wifilist_data, null)
        val radioGroup: RadioGroup = wifiListData.findViewById(R.id.radioGroupWifi)
        for (i in wifiList.indices){
            Log.d("TAG", "scanWifi:${wifiList[i]}")
            // Only entries below 4000 MHz are kept, which means 2.4 GHz networks such as 2437 pass
            // and 5 GHz ones such as 5180 are dropped. Entries with an empty SSID are skipped. An
            // SSID seen on several access points gets one button per entry.
            if (wifiList[i].frequency<4000&&wifiList[i].SSID.toString()!="") {
                val radioButton = RadioButton(requireContext())
                radioButton.id = View.generateViewId()
                radioButton.text = wifiList[i].SSID.toString()
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 20, 0, 0) // 设置上边距
                radioButton.layoutParams = layoutParams
                radioGroup.addView(radioButton)
            }
        }
        // If nothing is ever checked, SSIDName stays "" and is sent or forwarded as an empty name.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = wifiListData.findViewById<View>(checkedId) as RadioButton
            SSIDName= selectedRadioButton.text.toString()
        }
        binding.wifiListLayout.addView(wifiListData)
    }
    private fun NetOnlineSet(){
        val alert = AlertDialog.Builder(requireContext())
        val customLayout: View = this.layoutInflater.inflate(R.layout.progress_dialog, null)
        val LoadingText:TextView = customLayout.findViewById(R.id.LoadingText)
        alert.setView(customLayout)
        alert.setCancelable(false)
        val alertDialog = alert.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background) // 设置对话框背景
        alertDialog.show()

        val window = alertDialog.window
        val layoutParams = window?.attributes
        // The width is set after show(), since the window attributes are applied to the shown
        // dialog; at density 2.75 this gives 550 px.
        layoutParams?.width = dpToPx(200)//200dp
        window?.attributes = layoutParams

        LoadingText.text = "更换网络中"

        // The command code comes from the "WIFI" entry of meiJuDev, and the chosen SSID and typed
        // password are sent as ssid and key.
        val dt = JSONObject().put("cmd",meiJuDev().getInt("WIFI")).put("ssid",SSIDName).put("key",SSIDPW).toString()
        coroutineScope.launch {
            val result = sendCmdSSC(sn,dt)
            // sendCmdSSC suspends until requestALL returns, so the status query starts only after
            // the change command finishes; its reply is not inspected.
            getWifiStatus(LoadingText,alertDialog)
        }
    }
    private fun getWifiStatus(loadingText:TextView,dialog:AlertDialog){
        val getDt = JSONObject().put("cmd",meiJuDev().getInt("GETWIFI")).toString()
        // 在协程作用域内执行发送命令的操作
        coroutineScope.launch {
            val result = sendCmdSSC(sn,getDt)

            // A reply without errcode closes the dialog at once without retrying.
            if (result.has("errcode")) {
                if (result.getInt("errcode") == 0) {
                    // Success means the device reports the chosen SSID as its current wlan.
                    if (SSIDName != result.getJSONObject("payload").getString("wlan")) {
                        dialog.dismiss()
                        showAlert(requireContext(), "提示", "网络更改失败")
                    }else{
                        dialog.dismiss()
                        showAlert(requireContext(), "提示", "网络更改成功")
                    }
                }else{
                    // With counter starting at 0, re-queries happen at counter 0, 1, 2 and 3, so
                    // the device is asked at most five times, about 32 seconds of waiting, before
                    // failure is shown.
                    if (counter <4){
                        counter+=1
                        // The delayed call runs on the main thread and calls getWifiStatus again,
                        // which launches a new coroutine for the next query.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            // 延时后重新查询网络状态
                            getWifiStatus(loadingText,dialog)
                        },8000L)
                    }else{
                        dialog.dismiss()
                        showAlert(requireContext(), "提示", "网络更改失败")
                    }
                }
            } else {
                // result 中没有 errcode
                dialog.dismiss()
                Toast.makeText(requireContext(),"获取的值为空 2" , Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dialog is built on the given context and closes only when its confirm button is pressed.
     */
    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, _ ->
                // 点击确定按钮后关闭对话框
                dialog.dismiss()
            }
            .create()
            .show()
    }
    /**
     * The payload is put in as a String, so the outgoing object carries it as a JSON-encoded
     * string next to sn. The network call runs on the IO dispatcher, and its return value becomes
     * this function's result.
     */
    private suspend fun sendCmdSSC(sn: String,playLoad:String) = withContext(Dispatchers.IO) {
        val cmd = JSONObject().put("sn", sn).put("payload", playLoad)
        val actName = meiJuACT().getString("Command")
        requestALL(actName,cmd, act = false,use = true, requireContext())
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // roundToInt rounds to the nearest integer, so 200 dp at density 1.5 gives exactly 300 px,
        // and 1 dp at 2.625 gives 3.
        return (dp * density).roundToInt()
    }
}
