/*
 * Shows a spinner of device names taken from a map passed in through fragment arguments.
 * newInstance stores the map in a Bundle under "device_map", and onCreateView reads it back into
 * deviceMap and binds each device's name to the spinner through an ArrayAdapter.
 */
package com.ixviZa.myapplication.common.myview.DeviceDropdownView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.fragment.app.Fragment

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.models.Device

import java.util.LinkedHashMap

class DeviceDropdownView : Fragment() {

    private lateinit var spinner: Spinner

    /**
     * Stays empty when there is no "device_map" argument, which leaves the spinner with no
     * entries.
     */
    private var deviceMap: LinkedHashMap<String, Device> = linkedMapOf()

    companion object {
        fun newInstance(devices: LinkedHashMap<String, Device>): DeviceDropdownView {
            val fragment = DeviceDropdownView()
            fragment.arguments = Bundle().apply {
                putSerializable("device_map", devices)
            }
            return fragment


        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.device_dropdown_view, container, false)
        spinner = view.findViewById(R.id.deviceSpinner)

        // 取出 Map
        arguments?.getSerializable("device_map")?.let {
            deviceMap = it as LinkedHashMap<String, Device>
        }

        // 取 Device 名稱列表
        val deviceNameList = deviceMap.values.map { it.name }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            deviceNameList
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        return view
    }
}
