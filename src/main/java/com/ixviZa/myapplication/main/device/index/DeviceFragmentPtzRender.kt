/*
 * Passes the fragment's current play item to getAndRenderPTZData, and does nothing when no item is
 * set.
 */
package com.ixviZa.myapplication.main.device.index

internal class DeviceFragmentPtzRender(private val fragment: DeviceFragment) {
    fun run() {
        fragment.currentPlayItem?.let {
            fragment.getAndRenderPTZData(it)
        }
    }
}
