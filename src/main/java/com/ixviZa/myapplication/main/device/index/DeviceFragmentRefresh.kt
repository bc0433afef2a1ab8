/*
 * Stops live playback first, then calls the fragment's refresh with true.
 */
package com.ixviZa.myapplication.main.device.index

internal class DeviceFragmentRefresh(private val fragment: DeviceFragment) {
    suspend fun run(){
        fragment.stopLivePlay()
        fragment.refresh(true)
    }
}
