/*
 * Shows the shared net_error toast for the profile fragment; requireContext requires the fragment
 * to be attached.
 */
package com.ixviZa.myapplication.main.profile

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal class DeleteAccountNetErrorToast(private val fragment: ProfileFragment) {
    fun show() {
        IOTApplication.showToast(2, fragment.requireContext(), fragment.getString(R.string.net_error))
    }
}
