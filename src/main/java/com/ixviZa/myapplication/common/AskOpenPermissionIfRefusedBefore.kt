/*
 * Builds the same centered permission popup as askOpenPermissionIfGrantedBefore, from a fixed
 * title, the caller's warning text and no/yes labels, and returns the Boolean that permissiomPopup
 * gives back.
 */
package com.ixviZa.myapplication.common

import android.content.Context
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

suspend fun Context.askOpenPermissionIfRefusedBefore(permissionRefuseWarn: Int): Boolean {
    // Ask the user to open the permission via a centered popup
    val mPreviewWindowTitle = getString(R.string.open_permission)
    // permissionRefuseWarn is resolved as a string resource ID and must exist.
    val mPreviewWindowcontentText = getString(permissionRefuseWarn)
    val mPreviewWindowSelNotY = getString(R.string.xml_changembl_btnN)
    val mPreviewWindowSelY = getString(R.string.xml_changembl_btnY)
    // Same arguments as askOpenPermissionIfGrantedBefore.
    return IOTApplication.permissiomPopup(
        this,
        mPreviewWindowTitle,
        mPreviewWindowcontentText,
        mPreviewWindowSelNotY,
        mPreviewWindowSelY,
        "center",
        true
    )
}
