/*
 * Collects a device name and log text on the last add-device step, merges them with the QR code
 * and Wi-Fi values passed in as arguments, and hands the result to the enclosing AdeviceFragment
 * as a JSON string. onCreate must run before any click builds the JSON, because the three lateinit
 * fields are only set there.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.databinding.FragmentAddForeBinding
import org.json.JSONObject

class AddForeFragment : Fragment() {

    private lateinit var binding: FragmentAddForeBinding
    private lateinit var qrCodeName: String //二维码获得到的信息
    private lateinit var ssidName: String //ssid 名称
    private lateinit var ssidPw: String //ssid 密码

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_fore, container, false)
        binding.btnForeToThere.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.btnForeToShowSQ.setOnClickListener {
            val devName = binding.deviceName.text.toString()
            val devLog = binding.deviceLog.text.toString()

            val resultJson = JSONObject().apply {
                put("qrcode", qrCodeName)
                put("ssidname", ssidName)
                put("ssidpw", ssidPw)
                put("devname", devName)
                put("devlog", devLog)
            }

            // The cast requires this fragment to be a child of AdeviceFragment; any other parent
            // makes it throw.
            val parentFragment = parentFragment as AdeviceFragment
            parentFragment.navigateToOtherFragment(resultJson.toString())
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes the text "null", because toString() on a null String? returns
        // that string.
        qrCodeName = arguments?.getString("qrCodeName").toString()
        ssidName = arguments?.getString("wifiSSID").toString()
        ssidPw = arguments?.getString("wifiPW").toString()
    }
}
