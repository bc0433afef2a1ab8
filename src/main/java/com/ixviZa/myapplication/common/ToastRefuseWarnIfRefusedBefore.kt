/*
 * Shows the permissionRefuseWarn string resource in a long Toast; the body calls nothing that
 * suspends.
 */
package com.ixviZa.myapplication.common

import android.content.Context
import android.widget.Toast

suspend fun Context.toastRefuseWarnIfRefusedBefore(permissionRefuseWarn: Int) {
    Toast.makeText(this, permissionRefuseWarn, Toast.LENGTH_LONG).show()
}
