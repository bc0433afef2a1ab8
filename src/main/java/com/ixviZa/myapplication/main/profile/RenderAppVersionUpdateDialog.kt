/*
 * Opens a warning dialog with the update_app_warn message, and its first button sends the user to
 * ExtendTools.goToUpdatePage.
 */
package com.ixviZa.myapplication.main.profile

import android.content.DialogInterface
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

internal class RenderAppVersionUpdateDialog(private val fragment: ProfileFragment) {
    fun show() {
        // The first button's listener calls requireContext again at click time, so the fragment
        // must still be attached then; the second button gets no listener.
        IOTApplication.showDialog(fragment.requireContext(), R.string.warn, R.string.update_app_warn, R.string.xml_changembl_btnY,
                { dialogInterface: DialogInterface, i: Int ->
                    ExtendTools.goToUpdatePage(fragment.requireContext())
                }, R.string.xml_changembl_btnN,
                null, Color.BLACK, Color.BLACK)
    }
}
