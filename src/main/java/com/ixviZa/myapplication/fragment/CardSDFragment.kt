/*
 * Shows a device's SD card capacity and usage, and formats the card when the fragment is allowed
 * to. onCreate reads the arguments and sends a GETSD command through sendCmdSSC, and showSDInfo
 * turns the reply's status into text for two labels. The format button asks for confirmation and
 * opens a non-cancelable progress dialog. startFormatSD then sends the format command and, once it
 * is accepted, formatSDStatus polls SDSELECT until a final status, an error or onDestroy. Requests
 * run on the IO dispatcher, while replies are handled in MainScope coroutines that update the
 * dialog and labels.
 */
package com.ixviZa.myapplication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentCardSdBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CardSDFragment : Fragment() {

    private lateinit var binding: FragmentCardSdBinding
    private var settingData: String = ""
    private var sn: String = ""
    private var online: String = ""
    private var join = 0
    /**
     * Set in onDestroy and checked by the formatSDStatus loop before each poll, so polling stops
     * after the fragment is destroyed.
     */
    private var onDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingData = arguments?.getString("settingData").toString()
        // Calling toString() on a null String? gives the text "null", so a missing "sn" argument
        // is sent as that text rather than as an empty string.
        sn = arguments?.getString("sn").toString()
        // Defaults to 0 when there are no arguments; only the value 1 turns on the format button.
        join = arguments?.getInt("join") ?: 0

        // The SD query starts as soon as the fragment is created, before onCreateView inflates the
        // binding that showSDInfo writes to.
        getSDData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_sd,container,false)

        if(join == 1){
            binding.buttonSD.setOnClickListener {
                MainScope().launch {
                    // The progress dialog and the format command only follow when showAlertExt
                    // returns true.
                    if( MainActivity.showAlertExt(requireContext(),"提示","确认是否格式化 SD 卡")){
                        // 使用 AlertDialog.Builder
                        val builder = android.app.AlertDialog.Builder(requireContext())

                        // 设置加载视图
                        val inflater = layoutInflater
                        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
                        val loadingText = dialogView.findViewById<TextView>(R.id.LoadingText)
                        builder.setView(dialogView)
                        // The dialog can only be closed by the dismiss() calls in startFormatSD
                        // and formatSDStatus.
                        builder.setCancelable(false) // 禁止用户取消

                        // 创建并显示对话框
                        val alertDialog = builder.create()
                        alertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
                        alertDialog.show()

                        // 设置弹窗宽度
                        alertDialog.window?.let { window ->
                            val layoutParams = window.attributes
                            layoutParams.width = 200.dpToPx() // 200dp 转为 Pixels
                            window.attributes = layoutParams
                        }

                        loadingText.text = "准备格式化"
                        // The same label and dialog are passed on to the polling step, so every
                        // later status update and dismiss acts on this one dialog.
                        startFormatSD(loadingText, alertDialog)
                    }

                }
            }

        }else{
            binding.buttonSD.isEnabled = false
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroy = true
    }

    /**
     * 获取SD数据
     */
    private fun getSDData (){
        MainScope().launch {
            val playLoad = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("GETSD")).toString()
            val result = sendCmdSSC(sn, playLoad)
            // Stops if the fragment was detached while the request ran, before requireContext() or
            // the binding are used.
            if (!isAdded) return@launch

            // A reply with an "error" key counts as a failure; otherwise the card details are read
            // from its "data" object.
            if(!result.has("error")){
                val data = result.getJSONObject("data")
                showSDInfo(data)
            }else{
                MainActivity.showAlert(requireContext(),"获取SD信息失败",result.getString("error"))
            }
        }
    }

    /**
     * 显示SD信息
     */
    private fun showSDInfo (data: JSONObject){
        // Status 0 means no card, 1 checking, 2 ready with sizes, and 3 abnormal; any other value
        // leaves both labels unchanged.
        when(JSONObject(data.toString()).getInt("status")){
            0 -> {
                binding.apply {
                    textView47.text = "未插入SD卡"
                    textView48.text = "未插入SD卡"
                }
            }
            1 -> {
                binding.apply {
                    textView47.text = "检查中"
                    textView48.text = "检查中"
                }
            }
            2 -> {
                // The raw total is divided by 1000 and rounded HALF_UP to one decimal, so 31250
                // becomes 31.3 and the label shows "31.3GB".
                val SDTotal = BigDecimal(JSONObject(data.toString()).getInt("total")).divide(BigDecimal(1000),1,RoundingMode.HALF_UP).toDouble()
                val SDUsed = BigDecimal(JSONObject(data.toString()).getInt("used")).divide(BigDecimal(1000),1,RoundingMode.HALF_UP).toDouble()
                binding.apply {
                    textView47.text = SDTotal.toString() + "GB"
                    textView48.text = SDUsed.toString() + "GB"
                }
            }
            3 -> {
                binding.apply {
                    textView47.text = "异常"
                    textView48.text = "异常"
                }
            }
        }
    }

    /**
     * 点击格式化
     */
    private fun startFormatSD(loadingText: TextView, alertDialog: android.app.AlertDialog){
        val playLoad = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("GESHIHUASD")).toString()
        MainScope().launch {
            val result = sendCmdSSC(sn,playLoad)
            if(!result.has("error")){
                // An errcode of 0 means the device accepted the format command, and only then does
                // status polling start; any other code closes the dialog.
                if(result.getJSONObject("data").getInt("errcode") == 0){
                    loadingText.text = "开始格式化"
                    formatSDStatus(loadingText,alertDialog)
                }else{
                    alertDialog.dismiss()
                    MainActivity.showAlert(requireContext(),"提示","格式化失败")
                }
            }else{
                alertDialog.dismiss()
                MainActivity.showAlert(requireContext(),"提示","格式化错误，" + result.getString("error"))
            }
        }
    }

    /**
     * 开始格式化，刷SD状态
     */
    private fun formatSDStatus(loadingText: TextView, alertDialog: android.app.AlertDialog){
        val playLoad = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("SDSELECT")).toString()

        MainScope().launch {
            // Each pass sends SDSELECT again and acts on data.status; statuses 0, 2 and 3 and
            // every error path dismiss the dialog and break out of the loop.
            while(!onDestroy){
                val result = sendCmdSSC(sn,playLoad)
                if(!result.has("error")) {
                    if(result.getJSONObject("data").getInt("errcode") == 0){
                        when(result.getJSONObject("data").getInt("status")){
                            0 -> {
                                alertDialog.dismiss()
                                MainActivity.showAlert(requireContext(),"提示","空闲中")
                                break
                            }
                            1 -> {
                                // 格式化中
                                loadingText.text = "格式化中"
                                // Waits one second before the next poll while formatting is still
                                // in progress.
                                delay(1000)
                            }
                            2 -> {
                                // 成功
                                alertDialog.dismiss()
                                // Queries the SD details again so the labels show the sizes after
                                // formatting.
                                getSDData()
                                MainActivity.showAlert(requireContext(),"提示","格式化成功")
                                break
                            }
                            3 -> {
                                // 失败
                                alertDialog.dismiss()
                                MainActivity.showAlert(requireContext(),"提示","格式化失败")
                                break
                            }
                        }
                    }else{
                        // A nonzero errcode in a status reply ends polling as a failure.
                        alertDialog.dismiss()
                        MainActivity.showAlert(requireContext(),"提示","获取格式化状态失败")
                        break
                    }
                }else{
                    alertDialog.dismiss()
                    MainActivity.showAlert(requireContext(),"提示","获取状态错误，" + result.getString("error"))
                    break
                }
            }
        }
    }

    // 发送指令
    private suspend fun sendCmdSSC (sn: String,playLoad: String): JSONObject{
        // Runs the request on the IO dispatcher and wraps the device serial, the command payload
        // as a string and productId into a single body sent to the DeviceCommand address.
        return withContext(Dispatchers.IO) {
            val data = JSONObject().put("sn",sn).put("data",playLoad).put("productId",MainActivity.productId)
            val postUrl = MainActivity.meiJuACT().getString("DeviceCommand")
            // The request is made with post = false and a loading indicator, and the result is
            // cast to JSONObject, which callers check for an "error" key.
            MainActivity.requestALL(postUrl, data = data, post = false,
                showLoading = true, context = requireContext(),
                activity = requireActivity()) as JSONObject
        }
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel, so 200 at a density of
     * 2.75 gives 550.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).roundToInt()
}
