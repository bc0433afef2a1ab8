/*
 * Scans a code through CustomCaptureActivity, sends the scanned text as sn with the Checkcmr
 * command, and enables the next button when the reply's errcode is 0. The scan text is kept in
 * qrCodeName and passed to AddThereFragment when the next button is pressed. The request runs in a
 * MainScope that this fragment owns.
 */
package com.ixviZa.myapplication

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.databinding.FragmentAddTowBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddTowFragment : Fragment() {

    lateinit var binding: FragmentAddTowBinding

    /**
     * Cancelled in onDestroy, which stops any check still running once the fragment is destroyed.
     */
    private val coroutineScope = MainScope()

    /**
     * Stays empty until a scan returns RESULT_OK with a SCAN_RESULT extra, so until then the next
     * step receives an empty string.
     */
    private var qrCodeName: String = "" //二维码扫描结果


    /**
     * A dialog with one button that only closes it, used for the two rejected-check codes.
     */
    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_tow, container, false)

        binding.btnToShare.setOnClickListener {
            startScan()
        }

        binding.btnTowToOne.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.btnTowToThere.setOnClickListener {

            val fragment = AddThereFragment()
            val bundle = Bundle()
            bundle.putString("qrCodeName", qrCodeName)
            fragment.arguments = bundle
            parentFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).addToBackStack(null).commit()

        }

        return binding.root
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun startScan() {
        // 启动自定义扫码界面
        val intent = Intent(context, CustomCaptureActivity::class.java)
        scanResultLauncher.launch(intent)
    }
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val scanResult = data?.getStringExtra("SCAN_RESULT")
            if (scanResult != null) {
                qrCodeName = scanResult
                // 扫描结果作为 sn 发送校验
                val dt = JSONObject().put("sn", scanResult)
                coroutineScope.launch {
                    // 调用 requestALL 函数并在主线程处理返回结果
                    val response = MainActivity.requestALL(MainActivity.meiJuACT().getString("Checkcmr"), dt, false, true, requireContext())
                    requireActivity().runOnUiThread {
                        Handler(Looper.getMainLooper()).post {
                            // The fragment may have been detached while the request ran, and
                            // returning here keeps requireContext() from throwing.
                            if (!isAdded) return@post
                            // The cast and getInt throw unless the response is a JSONObject with
                            // an integer errcode.
                            val errCode = (response as JSONObject).getInt("errcode")
                            // Codes other than 0, 20001 and 20009 match no branch, so no message
                            // is shown and the button keeps its previous state.
                            when(errCode){
                                0 -> {
                                    Toast.makeText(requireContext(), "摄像机效验成功", Toast.LENGTH_SHORT).show()
                                    binding.btnTowToThere.isEnabled = true
                                }

                                20001 -> {
                                    showAlert(requireActivity(), "提示", "当前设备已被绑定。")
                                    binding.btnTowToThere.isEnabled = false
                                }

                                20009 -> {
                                    showAlert(requireActivity(), "提示", "当前设备无效。")
                                    binding.btnTowToThere.isEnabled = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
