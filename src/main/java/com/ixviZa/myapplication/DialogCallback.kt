/*
 * Lets a dialog pass its chosen text back to the host.
 */
package com.ixviZa.myapplication

/**
 * Dialog的回调接口
 */
interface DialogCallback {
    fun onDialog(inputText: String, type: String)
    fun onDialogLiveCalendar(inputText: String)
    fun onDialogServer(inputText: String)
}
