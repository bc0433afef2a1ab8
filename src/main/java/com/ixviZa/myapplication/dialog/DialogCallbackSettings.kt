/*
 * Receives CustomDialogFragment's confirmed text, at most 64 UTF-8 bytes, with its type.
 */
package com.ixviZa.myapplication.dialog

interface DialogCallbackSettings {
    fun onDialog(inputText: String, type: String)
}
