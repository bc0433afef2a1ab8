/*
 * Declares one callback that passes a selected value string and a type string.
 */
package com.ixviZa.myapplication.common.dialog.selectedDialog

interface DialogCallbackSelected {
    fun onDialog(value : String, type : String)
}
