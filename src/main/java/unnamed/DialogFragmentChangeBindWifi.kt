/*
 * Shows a two-field dialog that collects an SSID and a password and returns them as a JSON object
 * to a callback. The host calls setDialogData before showing, because onCreateDialog reads the
 * lateinit title and type, while setCallback is optional. After recreation, the title, type and
 * prefill value come back from the saved Bundle, and the callback falls back to the hosting
 * activity when that activity implements DialogCallback. Confirm delivers the ssid and pw fields
 * with the type string and then dismisses; cancel dismisses without any callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixviZa.myapplication.R
import org.json.JSONException
import org.json.JSONObject

class DialogFragmentChangeBindWifi : DialogFragment() {

    interface DialogCallback {
        @Throws(JSONException::class)
        fun onDialogResult(data: JSONObject, type: String)
    }

    /**
     * Held only in memory, so it is lost across recreation unless it is set again or recovered
     * from the activity in onCreateDialog.
     */
    private var callback: DialogCallback? = null
    private lateinit var dialogTitle: String
    private var valueData: String = ""
    private lateinit var type: String
    fun setDialogData(title: String, type: String, value: String = "") {
        this.dialogTitle = title
        this.type = type
        this.valueData = value
    }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized checks let the state save run even if setDialogData was never called,
        // skipping keys that have no value.
        if (::dialogTitle.isInitialized) outState.putString("dialogTitle", dialogTitle)
        if (::type.isInitialized) outState.putString("type", type)
        outState.putString("valueData", valueData)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { state ->
            state.getString("dialogTitle")?.let { dialogTitle = it }
            state.getString("type")?.let { type = it }
            valueData = state.getString("valueData", valueData)
            // Keeps a callback that is already set, otherwise casts the activity; an activity that
            // does not implement DialogCallback leaves it null.
            callback = callback ?: activity as? DialogCallback
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_change_bindwifi_fragment)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        val dialogTitleTextView = dialog.findViewById<TextView>(R.id.textView15)
        dialogTitleTextView.text = dialogTitle

        val edittext1 = dialog.findViewById<EditText>(R.id.inputEditText)
        val edittext2 = dialog.findViewById<EditText>(R.id.inputEditText2)

        val confirmButton = dialog.findViewById<Button>(R.id.confirmButton)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)

        // Only this type gets these hints and the prefilled first field; any other type shows the
        // layout's own defaults.
        if (type == "changeBindWifi"){
            dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.dialogFragmentChangeBindWifi1)
            dialog.findViewById<TextInputLayout>(R.id.textInputLayout2).hint = getString(R.string.xml_register_pw1)
            dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
        }

        confirmButton.setOnClickListener {
            val ssid: String = edittext1.text.toString()
            val pw: String = edittext2.text.toString()
            val json = JSONObject().apply {
                put("ssid", ssid)
                put("pw", pw)
            }
            // Field text is passed through unchecked, so empty strings are sent; with a null
            // callback nothing is delivered, but the dialog still dismisses.
            callback?.onDialogResult(json, type)
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }

        return dialog
    }
}
