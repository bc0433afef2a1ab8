/*
 * Callback contract that passes a string value together with a string type tag.
 */
package com.ixviZa.myapplication.main.device.settings

interface DialogCallbackSettings {
    fun onDialog(value: String, type: String)
}
