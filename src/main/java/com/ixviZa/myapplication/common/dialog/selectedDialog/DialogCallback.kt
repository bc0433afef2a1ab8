/*
 * Receives the choice SelectedDialogFragment reports, "onlyLook" or "control", plus its type.
 */
package com.ixviZa.myapplication.common.dialog.selectedDialog

interface DialogCallback {
    fun onDialogPermission(action: String , type : String)
}
