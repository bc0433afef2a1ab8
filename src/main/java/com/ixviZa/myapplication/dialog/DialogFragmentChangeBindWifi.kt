/*
 * Shows a dialog with two text fields, ssid and password. Its confirm button packs both into a
 * JSONObject, passes it with the type to a DialogCallbackChangeBindWIFI, and then dismisses the
 * dialog. Callers set the title, the type and an optional ssid pre-fill through setDialogData
 * before showing. onCreateDialog then restores any saved copies over those values, inflates the
 * layout and fills the hints. Only the type "changeBindWifi" gets hints, a pre-fill and a working
 * confirm action. Cancelling closes the dialog without calling back.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixviZa.myapplication.R

import org.json.JSONException
import org.json.JSONObject

class DialogFragmentChangeBindWifi(private val dialogCallback: DialogCallbackChangeBindWIFI? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its callers pass the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallbackChangeBindWIFI
    /**
     * Used only for the ssid pre-fill; it stays empty when the two-argument setter is used.
     */
    private var valueData: String = ""
    private lateinit var dialogtitle: String
    private lateinit var type: String

    /**
     * Call before first showing, because onCreateDialog reads the lateinit title and type. The
     * value pre-fills the ssid field. All three are kept in the saved state, and a re-created
     * dialog reports to its activity.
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
        // Without these guards, saving before setDialogData would throw
        // UninitializedPropertyAccessException.
        if (::dialogtitle.isInitialized) outState.putString("dialogtitle", dialogtitle)
        if (::type.isInitialized) outState.putString("type", type)
        outState.putString("valueData", valueData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved values override the ones from setDialogData. A missing key keeps the current
        // value.
        savedInstanceState?.let { state ->
            state.getString("dialogtitle")?.let { dialogtitle = it }
            state.getString("type")?.let { type = it }
            valueData = state.getString("valueData", valueData)
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_change_bindwifi_fragment)

        // Set background drawable resource only if window is available
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog.findViewById<TextView>(R.id.textView15).text = dialogtitle

        val inputEditText = dialog.findViewById<EditText>(R.id.inputEditText)
        val inputEditText2 = dialog.findViewById<EditText>(R.id.inputEditText2)
        val confirmButton = dialog.findViewById<Button>(R.id.confirmButton)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
        val getCodeButton = dialog.findViewById<Button>(R.id.buttonGetCode)

        // Any other type keeps the layout's default hints and an empty field, and its confirm
        // click does nothing.
        when (type) {
            "changeBindWifi" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.dialogFragmentChangeBindWifi1)
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout2).hint = getString(R.string.xml_register_pw1)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }
        }

        confirmButton.setOnClickListener {
            // For ssid "Home" and password "abc", this builds {"ssid":"Home","pw":"abc"}. Empty
            // fields give empty strings, because nothing is validated.
            val inputText = JSONObject()
            inputText.put("ssid",inputEditText.text.toString())
            inputText.put("pw",inputEditText2.text.toString())
            when (type) {
                "changeBindWifi" -> setChangeType(inputText)
            }
        }

        cancelButton.setOnClickListener {
            onDismiss(dialog)
        }

        // Return the created Dialog instance
        return dialog
    }

    @Throws(JSONException::class)
    private fun setChangeType(inputText: JSONObject) {
            // If onDialog throws JSONException, dismiss is skipped and the dialog stays open.
            callback.onDialog(inputText, type)
            dismiss()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null) // Cancel any pending callbacks
    }
}
