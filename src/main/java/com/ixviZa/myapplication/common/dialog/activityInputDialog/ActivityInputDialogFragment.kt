/*
 * Builds and shows a modal text-input dialog whose title, starting text and purpose are set
 * beforehand, then reports the result through DialogCallback. setDialogData must run before
 * showDialog, since the title and type are lateinit. On confirm, the entered text goes into the
 * "name" field of a JSON object, which is sent with the type only when the type is a known one and
 * the text fits in 64 UTF-8 bytes. Cancel sends a closeDialog result every time.
 */
package com.ixviZa.myapplication.common.dialog.activityInputDialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R

/**
 * Holds the context and callback; each showDialog call inflates a fresh view and builds a new
 * dialog.
 */
class ActivityInputDialogFragment(private val context: Context, private val callback: DialogCallback) {
    /**
     * Reading this before setDialogData throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogtitle: String
    /**
     * Picks the branch in the confirm handler; a value matching no branch makes confirm do
     * nothing.
     */
    private lateinit var type:String
    /**
     * Stays empty unless the three-argument overload is used, and keeps its earlier value across
     * later two-argument calls.
     */
    private var valueData: String = ""

    fun setDialogData(title: String, type: String) {
        dialogtitle = title
        this.type = type
    }
    fun setDialogData(title: String, type: String, value: String) {
        dialogtitle = title
        this.type = type
        valueData = value
    }

    fun showDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.fragment_activity_input_dialog, null)

        val title = dialogView.findViewById<TextView>(R.id.input_title)
        title.text = dialogtitle

        val inputEditText = dialogView.findViewById<EditText>(R.id.inputEditText)
        inputEditText.setText(valueData)
        val button1 = dialogView.findViewById<Button>(R.id.confirmButton)
        val cancelButton = dialogView.findViewById<Button>(R.id.cancelButton) // Обробка кнопки "Cancel"
        builder.setView(dialogView)

        val dialog = builder.create()
        // Back presses and outside taps don't close the dialog; only the two buttons dismiss it.
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.setOnCancelListener { }

        // The dialog closes only after a successful callback; a name that is too long leaves it
        // open with a toast so the user can edit the text.
        button1.setOnClickListener {
            val returnData = JSONObject()
            returnData["name"] = inputEditText.text.toString()


            // Every listed type gets the same 64-byte check and passes its own type back; an
            // unlisted type neither calls back nor closes.
            when(type){
                "changeDevName" -> {
                    // The limit counts UTF-8 bytes, not characters: 64 Latin letters pass, but 33
                    // Cyrillic letters at 2 bytes each give 66 and are rejected.
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }
                "changeName" -> {
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }
                "changePTZName" -> {
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }
                "savePTZPosition" -> {
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }

                "createFamilyName" -> {
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }
                "changeAccountName" -> {
                    val inputValueSizeArr = returnData.getString("name").toString().toByteArray(Charsets.UTF_8)
                    if(inputValueSizeArr.size <= 64){
                        callback.onDialog(returnData, type)
                        dialog.dismiss()
                    }else{
                        val toast_text = context.getString(R.string.input_length_error)
                        showToast(toast_text)
                    }
                }
            }
        }

        // Закриття діалогу при натисканні кнопки "Cancel"
        cancelButton.setOnClickListener {
            // Cancel uses closeDialog both as the name and as the type, so a receiver can tell it
            // from a confirmed input by the type.
            val returnData = JSONObject()
            returnData["name"] = "closeDialog"
            // "Cancel" завжди закриває діалог без змін
            callback.onDialog(returnData, "closeDialog")
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only onDialog is called here, but any implementer must still provide all four methods.
     */
    interface DialogCallback {
        fun onDialog(data: JSONObject, dialogType: String)
        fun onDialogPermission(permission: String, dialogType: String)
        fun onDialogSelected(selected: String, dialogType: String)
        fun onScanResult(qrCodeValue: String, dialogType: String)
    }
}
