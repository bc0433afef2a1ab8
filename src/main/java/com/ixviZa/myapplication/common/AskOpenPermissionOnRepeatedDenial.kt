/*
 * Shows the open-permission popup with fixed title and button resources and the caller's warning
 * resource as its body, returning IOTApplication.permissiomPopup's result; the position argument
 * is left null.
 */
package com.ixviZa.myapplication.common

import android.content.Context
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

suspend fun Context.askOpenPermissionOnRepeatedDenial(permissionRefuseWarn: Int): Boolean {
    val mPreviewWindowTitle = getString(R.string.open_permission)
    // permissionRefuseWarn must be a string resource id, since getString throws for an id it
    // cannot resolve.
    val mPreviewWindowcontentText = getString(permissionRefuseWarn)
    val mPreviewWindowSelNotY = getString(R.string.xml_changembl_btnN)
    val mPreviewWindowSelY = getString(R.string.xml_changembl_btnY)
    // Same popup as askOpenPermissionIfRefusedBefore, but passes null instead of "center" for the
    // position.
    return IOTApplication.permissiomPopup(
        this,
        mPreviewWindowTitle,
        mPreviewWindowcontentText,
        mPreviewWindowSelNotY,
        mPreviewWindowSelY,
        null,
        true
    )
}
