/*
 * Carries a dialog's JSON result and type string back; implementations may throw JSONException.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import org.json.JSONException
import org.json.JSONObject

//弹窗回调
interface DialogCallbackChangeBindWIFI {
    @Throws(JSONException::class)
    fun onDialog(inputText: JSONObject, type: String)
}
