/*
 * Receives the mobile and code JSONObject from DialogFragmentChangeMob, with its type.
 */
package com.ixviZa.myapplication.dialog

import org.json.JSONException
import org.json.JSONObject

interface DialogCallbackChangeMob {
    @Throws(JSONException::class)
    fun onDialog(inputText: JSONObject, type: String)
}
