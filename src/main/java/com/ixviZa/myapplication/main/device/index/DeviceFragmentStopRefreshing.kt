/*
 * Performs the same steps as DeviceFragmentNetError in the same order: it stops the fragment's
 * refreshing, sets GlobalFlags.network to false, and shows the net_error toast.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags

internal class DeviceFragmentStopRefreshing(private val fragment:DeviceFragment){
    suspend fun run(){
        fragment.stopRefreshing()
        GlobalFlags.network = false
        IOTApplication.showToast(
            requestType = 2,
            context = fragment.requireContext(),
            message = fragment.getString(R.string.net_error)
        )
    }
}
