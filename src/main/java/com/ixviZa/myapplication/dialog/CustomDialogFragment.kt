package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixviZa.myapplication.R

/**
 * Single-field text dialog. On confirm, the callback receives the entered text together with the
 * type string given to setDialogData.
 */
class CustomDialogFragment(private val dialogCallback: DialogCallbackSettings? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallbackSettings
    private var valueData: String = ""
    private lateinit var dialogtitle: String
    private lateinit var type: String

    /**
     * Must be called before the dialog is first shown, because onCreateDialog reads the lateinit
     * title and type. Without a value, the field starts empty. All three are kept in the saved
     * state, and a re-created dialog reports to its activity.
     */
    fun setDialogData(title: String, type: String) {
        dialogtitle = title
        this.type = type
    }

    fun setDialogData(title: String, type: String, value: String) {
        dialogtitle = title
        this.type = type
        this.valueData = value
    }

    private val handler = Handler()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::dialogtitle.isInitialized) outState.putString("dialogtitle", dialogtitle)
        if (::type.isInitialized) outState.putString("type", type)
        outState.putString("valueData", valueData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { state ->
            state.getString("dialogtitle")?.let { dialogtitle = it }
            state.getString("type")?.let { type = it }
            valueData = state.getString("valueData", valueData)
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_custom_dialog)

        // Set background drawable resource only if window is available
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog.findViewById<TextView>(R.id.textView15).text = dialogtitle

        val inputEditText = dialog.findViewById<EditText>(R.id.inputEditText)
        val confirmButton = dialog.findViewById<Button>(R.id.confirmButton)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)

        // Set hint and initial value based on the dialog type
        when (type) {
            "devName" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.customDialogFragment1)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }
            "devLoc" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.customDialogFragment2)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }
            "osdStr" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.customDialogFragment3)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }
            "devgap" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.customDialogFragment4)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }

        }

        // Only the four known types reach devNameAndLoc. With any other type, confirm does nothing
        // and the dialog stays open.
        confirmButton.setOnClickListener {
            val inputText = inputEditText.text.toString()

            // Check for specific actions based on the dialog type
            when (type) {
                "devName" -> devNameAndLoc(inputText)
                "devLoc" -> devNameAndLoc(inputText)
                "osdStr" -> devNameAndLoc(inputText)
                "devgap" -> devNameAndLoc(inputText)
            }
        }

        cancelButton.setOnClickListener {
            onDismiss(dialog)
        }

        // Return the created Dialog instance
        return dialog
    }

    private fun devNameAndLoc(inputText: String){
        val inputBytes = inputText.toByteArray(Charsets.UTF_8)
        // The limit counts UTF-8 bytes, not characters. "abc" is 3 bytes, but a CJK character
        // takes 3, so 21 fit (63 bytes) and 22 do not (66). Exactly 64 is accepted.
        if(inputBytes.size <= 64){
            // The callback runs before dismiss, so it sees the dialog still attached.
            callback.onDialog(inputText, type)
            dismiss()
        }else{
            Toast.makeText(requireContext(),"Exceeded maximum length",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null) // Cancel any pending callbacks
    }
}
