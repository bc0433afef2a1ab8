/*
 * A no-argument function object that returns the platform's default Bluetooth adapter, or null
 * where Bluetooth is unsupported.
 */
package com.ixviZa.myapplication.main.device.add

import android.bluetooth.BluetoothAdapter

internal object DefaultBluetoothAdapter : () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? = 
        @Suppress("DEPRECATION")
        android.bluetooth.BluetoothAdapter.getDefaultAdapter()
}
