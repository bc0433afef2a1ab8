/*
 * Declares one callback that takes a value string and a type string.
 */
package com.ixviZa.myapplication.common.dialog.selectedConnectType

interface DialogCallbackSelectedType {
    fun onDialog(value : String , type : String)
}
