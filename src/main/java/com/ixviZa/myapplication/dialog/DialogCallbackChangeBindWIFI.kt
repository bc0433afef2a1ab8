/*
 * Receives entered fields as a JSONObject, together with the dialog type.
 */
package com.ixviZa.myapplication.dialog

import org.json.JSONException
import org.json.JSONObject

interface DialogCallbackChangeBindWIFI {
    @Throws(JSONException::class)
    fun onDialog(inputText: JSONObject, type: String)
}
