package com.ixviZa.myapplication.main.device.add.blue;

import android.bluetooth.BluetoothDevice;

/**
 * Declared in Java so the scan data parameter has a platform type: observers may override it
 * as String or String?.
 */
public interface BleDiscoveryObserver {
    default void onDeviceDiscovered(BluetoothDevice device, String scanData) {
    }
}
