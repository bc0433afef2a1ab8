/*
 * Shows a QR code that a device can scan to get Wi-Fi credentials and a device key, and then
 * either returns to the main screen or binds the device. onCreate reads the serial, SSID and
 * password from the fragment arguments. In the JSON path it also reads a name and location.
 * onViewCreated then requests a device key for that serial from the server. showQRcode packs the
 * SSID, password and key into one length-prefixed string and draws it into the image view. A
 * checkbox gates the finish button, whose action depends on type.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.databinding.FragmentShowSqrBinding
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShowSQRFragment : Fragment() {
    private lateinit var binding: FragmentShowSqrBinding
    private lateinit var qrcodeImageView: ImageView

    /**
     * Coroutines launched here run on the main dispatcher; onDestroy cancels the scope, so
     * requests still pending when the fragment is destroyed are stopped.
     */
    private val coroutineScope = MainScope()

    /**
     * Assigned in onCreate before any view code reads them. devname and devlog are set only when
     * type is not "1", and bindingDevice, which reads them, is reached only in that same case.
     */
    lateinit var qrcode:String
    lateinit var devname:String
    lateinit var devlog:String
    lateinit var ssidname:String
    lateinit var ssidpw:String

    /**
     * "1" selects the flow with plain argument strings; any other value, including "null", selects
     * the JSON flow.
     */
    private var type = "0"

    var changeTextInterface: ChangeTextInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_sqr, container, false)

        qrcodeImageView = binding.qrcodeImageView

        // The finish button is enabled only while the checkbox is ticked.
        binding.checkBox2.setOnClickListener{
            binding.btDeviceEnd.isEnabled = binding.checkBox2.isChecked
        }

        binding.btDeviceEnd.setOnClickListener{
            if(type == "1"){
                val intent = Intent(requireContext(), MainActivity::class.java)
                // CLEAR_TOP with NEW_TASK brings MainActivity to the front and drops activities
                // above it; finishing the current activity then leaves MainActivity on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                requireActivity().finish()
            }else{
                bindingDevice()
            }

        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try{
            // If the host does not implement ChangeTextInterface, the field stays null and the
            // later changeText call is skipped by the safe call.
            changeTextInterface = context as ChangeTextInterface
        }catch (e: ClassCastException){
            changeTextInterface = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments

        // Calling toString on a null String gives the text "null", so a missing type falls into
        // the JSON branch.
        type = arguments?.getString("type").toString()

        if(type == "1"){
            changeTextInterface?.changeText(1)
            qrcode = arguments?.getString("qrcode").toString()
            ssidname = arguments?.getString("ssidname").toString()
            ssidpw = arguments?.getString("ssidpw").toString()
            Log.d("TAG","qrcode:" +  qrcode + " ssid: " + ssidname +" ssidpw: ***" +" ")
        }else{
            val data = arguments?.getString("data")

            // data must be a JSON object string; getString throws JSONException when any of the
            // five keys is missing.
            val jsonDict = JSONObject(data)

            qrcode = jsonDict.getString("qrcode")
            ssidname = jsonDict.getString("ssidname")
            ssidpw = jsonDict.getString("ssidpw")
            devname = jsonDict.getString("devname")
            devlog = jsonDict.getString("devlog")

            Log.d("TAG","qrcode:" +  qrcode + " ssid: " + ssidname +" ssidpw: ***" + " devname: " + devname + " devlog: " + devlog +" ")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action bar is hidden only in the JSON flow, and this cast requires the host to be
        // MainActivity.
        if(type != "1"){
            (activity as MainActivity).supportActionBar?.hide()
            (activity as MainActivity).supportActionBar?.setTitle("")
        }
        // The request starts only after onCreateView has assigned qrcodeImageView, which
        // showQRcode writes to.
        GetDeviceToken()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun GetDeviceToken(){
        val dt = JSONObject()
        dt.put("sn", qrcode)
        coroutineScope.launch {
            // The endpoint URL is looked up by key in MainActivity.meiJuACT(); an errcode of 0 in
            // the reply counts as success and supplies devkey.
            val urlString = MainActivity.meiJuACT().getString("Getdvetoken")
            val returnDict = MainActivity.requestALL(urlString, dt,false,true,requireContext()) as JSONObject

            requireActivity().runOnUiThread {
                if (returnDict.getInt("errcode") == 0) {
                    val devkey = returnDict.getString("devkey")
                    showQRcode(devkey)
                } else {
                    showAlert(requireActivity(), "提示", "获取密钥失败")
                }
            }
        }
    }

    private fun bindingDevice(){
        val dt = JSONObject()
        dt.put("sn", qrcode)
        dt.put("name", devname)
        dt.put("loc", devlog)

        coroutineScope.launch {
            val urlString = MainActivity.meiJuACT().getString("Bcmr")

            val returnDict = MainActivity.requestALL(urlString, dt,false,true,requireContext()) as JSONObject

            requireActivity().runOnUiThread {
                if (returnDict.getInt("errcode") == 0) {
                    // Pops back to titleFragment3 without removing it, so that destination becomes
                    // the visible one.
                    findNavController().popBackStack(R.id.titleFragment3, false)
                } else {
                    showAlert(requireActivity(), "提示", "设备绑定失败")
                }
            }
        }

    }

    fun showQRcode(devKey:String){
        // Each field is prefixed with its UTF-8 byte length, zero-padded to two digits
        val ssidnameLen = ssidname.toByteArray(Charsets.UTF_8)
        // For example, the 4-byte SSID "home" gives the prefix "04", and a 12-byte name gives
        // "12".
        var ssidnameLenStr = ssidnameLen.count().toString()
        if(ssidnameLen.count() < 10){
            ssidnameLenStr = "0" + ssidnameLen.count()
        }

        val ssidpwLen = ssidpw.toByteArray(Charsets.UTF_8)
        var ssidpwlLenStr = ssidpwLen.count().toString()
        if(ssidpwLen.count() < 10){
            ssidpwlLenStr = "0" + ssidpwLen.count()
        }

        val devkeyLen = devKey.toByteArray(Charsets.UTF_8)
        var devkeyLenStr = devkeyLen.count().toString()
        if(devkeyLen.count() < 10){
            devkeyLenStr = "0" + devkeyLen.count()
        }


        // With SSID "home", password "12345678" and a 16-byte key K, the result is
        // "04home0812345678" + "16" + K.
        val qrcodeStr = ssidnameLenStr + ssidname + ssidpwlLenStr + ssidpw + devkeyLenStr + devKey

        try {
            val hints: MutableMap<EncodeHintType, Any?> = EnumMap(EncodeHintType::class.java)
            // The UTF-8 hint makes the QR payload carry the same bytes that were counted for the
            // prefixes. Level L error correction and a zero margin go into a 300x300 matrix.
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 0

            val multiFormatWriter = MultiFormatWriter()
            val bitMatrix =
                multiFormatWriter.encode(qrcodeStr, BarcodeFormat.QR_CODE, 300, 300, hints)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)

            qrcodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    fun showAlert(context: Context,title:String, message: String) {
        // Builds a one-button dialog whose button just dismisses it.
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
}
