/*
 * Declares one callback that receives a result as an org.json JSONObject plus a type string.
 */
package com.ixviZa.myapplication.common.dialog.changeBindWifi

import org.json.JSONObject

interface DialogCallbackChangeBindWIFI {
    fun onDialog(inputText: JSONObject,type:String)
}
