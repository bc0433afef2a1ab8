/*
 * Declares callbacks for entered text, calendar and quality values.
 */
package com.ixviZa.myapplication.dialog

interface DialogCallback {
    fun onDialog(inputText: String, type: String)
    fun onDialogLiveCalendar(inputText:String)
    fun onDialogQuality(inputText: String, type: String)
}
