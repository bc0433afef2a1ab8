/*
 * Declares the callback through which ChangeNameDialogFragment reports a fastjson2 JSONObject and
 * a type string.
 */
package com.ixviZa.myapplication.common.dialog.changeNameDialog

import com.alibaba.fastjson2.JSONObject

interface DialogCallbackName {
    fun onDialog(inputText: JSONObject,type:String)
}
