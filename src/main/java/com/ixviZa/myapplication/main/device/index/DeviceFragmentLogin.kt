/*
 * Sends a mobile login request with the trimmed mobile number and password, then passes any
 * response to loginResult on the main dispatcher.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceFragmentLogin(private val mobile: String?, private val fragment: DeviceFragment, private val password: String?) {
    suspend fun run() {
        val response = mobile?.let {
            ApiTools.mobileLogin(fragment.requireContext(), it.trim(), null,  password?.trim())
        }

        // A null mobile skips the request, so it also ends here and shows the operation_failed
        // toast; this branch stays on the caller's dispatcher.
        if (response == null) {
            IOTApplication.showToast(
                requestType = 2,
                context = fragment.requireContext(),
                msgId = R.string.operation_failed
            )
        } else {
            withContext(Dispatchers.Main) {
                loginResult(response, password, mobile, fragment)
            }
        }
    }
}
