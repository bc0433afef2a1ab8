/*
 * Shows a dialog whose type chooses between changing a mobile number and changing a password. For
 * "changeMob", it shows a mobile field, a code field and a get-code button. That button posts the
 * appid and the mobile through MainActivity.requestALL in a MainScope coroutine and locks itself
 * for 60 seconds on success. For "changePw", it hides the code field and the button, shrinks the
 * layout to 200dp and masks the first field. Confirm sends a mobile and code JSONObject with the
 * type to a DialogCallbackChangeMob and dismisses; onDestroy cancels the coroutine scope.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R

import kotlin.math.roundToInt

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class DialogFragmentChangeMob(private val dialogCallback: DialogCallbackChangeMob? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its callers pass the fragment that shows it
    // in this same fragment manager.
    private val callback get() = dialogCallback
        ?: parentFragmentManager.fragments.first { it is DialogCallbackChangeMob } as DialogCallbackChangeMob
    /**
     * Pre-fills the mobile field for "changeMob" only; "changePw" ignores it.
     */
    private var valueData: String = ""
    private lateinit var dialogtitle: String
    private lateinit var type: String

    /**
     * Leaves valueData unchanged, so the field keeps any earlier value or stays empty.
     */
    fun setDialogData(title: String, type: String) {
        dialogtitle = title
        this.type = type
    }

    /**
     * Call before showing, because onCreateDialog reads the lateinit title and type. All three are
     * kept in the saved state.
     */
    fun setDialogData(title: String, type: String, value: String) {
        dialogtitle = title
        this.type = type
        this.valueData = value
    }

    private val handler = Handler()
    /**
     * Runs on the main dispatcher and lives until onDestroy cancels it.
     */
    private val coroutineScope = MainScope()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is "dialogTitle", with a capital T, and the restore below reads that same key.
        outState.putString("dialogTitle", dialogtitle)
        outState.putString("type", type)
        outState.putString("valueData", valueData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring goes through the three-argument setter. A bundle without a title or type
        // throws NullPointerException through the !! operators.
        savedInstanceState?.let { state ->
            setDialogData(state.getString("dialogTitle")!!, state.getString("type")!!, state.getString("valueData", ""))
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_changembl_fragment)

        // Set background drawable resource only if window is available
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog.findViewById<TextView>(R.id.textView15).text = dialogtitle

        val inputEditText = dialog.findViewById<EditText>(R.id.inputEditText)
        val inputEditText2 = dialog.findViewById<EditText>(R.id.inputEditText2)
        val confirmButton = dialog.findViewById<Button>(R.id.confirmButton)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
        val getCodeButton = dialog.findViewById<Button>(R.id.buttonGetCode)

        when (type) {
            "changeMob" -> {
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.dialogFragmentChangeMob1)
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout2).hint = getString(R.string.xml_register_code1)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).setText(valueData)
            }
            "changePw" -> {
                // Confirm still reads the hidden code field, so "code" holds whatever it contains,
                // normally an empty string.
                inputEditText2.visibility = View.GONE
                getCodeButton.visibility = View.GONE
                val layoutParams = dialog.findViewById<View>(R.id.constraintLayout3).layoutParams
                // For example, at density 2.0 this gives 400 px, and at 2.625 it gives 525 px.
                layoutParams.height = dpToPx(200) // 设置为 200dp
                dialog.findViewById<View>(R.id.constraintLayout3).layoutParams = layoutParams
                dialog.findViewById<TextInputLayout>(R.id.textInputLayout).hint = getString(R.string.retrievepw2)
                dialog.findViewById<TextInputEditText>(R.id.inputEditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        getCodeButton.setOnClickListener {
            // Only an exactly empty mobile is rejected; whitespace still sends a request.
            if(inputEditText.text.toString() == ""){
                Toast.makeText(requireContext(),getString(R.string.dialogFragmentChangeMob2),Toast.LENGTH_SHORT).show()
            }else{
                val jsonS = JSONObject()
                jsonS.put("appid", MainActivity.sscAppID)
                jsonS.put("mobile",inputEditText.text.toString())
                coroutineScope.launch {
                    // The URL is the "Sendcode" entry of the object that MainActivity.meiJuACT()
                    // returns.
                    val url2 = MainActivity.meiJuACT().getString("Sendcode")
                    val response = MainActivity.requestALL(url2, jsonS, true, true,requireContext(),requireActivity())
                    // A response that is not a JSONObject throws ClassCastException here.
                    val jsonObject = response as JSONObject
                    // On error, the toast shows the message and the numeric code, and the button
                    // stays enabled so the user can retry.
                    if (jsonObject.has("error")) {
                        val errObj = jsonObject.getJSONObject("error")
                        Toast.makeText(requireContext(),getString(R.string.dialogFragmentChangeMob3)+","+errObj.getString("message") + "："+ errObj.getInt("code"),Toast.LENGTH_SHORT).show()
                    } else {
                        // UI操作在主线程
                         requireActivity().runOnUiThread {
                             getCodeButton.isEnabled = false
                             getCodeButton.text = getString(R.string.dialogFragmentChangeMob4)
                             // A fresh Handler is used, so onPause does not cancel this 60000 ms
                             // re-enable. The button's own context supplies the string in case the
                             // fragment is detached by then.
                             Handler().postDelayed({
                                 getCodeButton.isEnabled = true
                                 getCodeButton.text = getCodeButton.context.getString(R.string.xml_register_getcode)
                             }, 60000)
                             Toast.makeText(requireContext(),getString(R.string.dialogFragmentChangeMob5),Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        confirmButton.setOnClickListener {
            val inputText = JSONObject()
            // For mobile "123" and code "456", this builds {"mobile":"123","code":"456"}.
            inputText.put("mobile",inputEditText.text.toString())
            inputText.put("code",inputEditText2.text.toString())
            // Both types share one path, and the callback tells them apart by type.
            when (type) {
                "changeMob" -> changeMobile(inputText)
                "changePw" -> changeMobile(inputText)
            }
        }

        cancelButton.setOnClickListener {
            // Cancelling never calls the callback.
            onDismiss(dialog)
        }

        // Return the created Dialog instance
        return dialog
    }

    @Throws(JSONException::class)
    private fun changeMobile(inputText: JSONObject) {
            // dismiss runs only if onDialog returns without throwing.
            callback.onDialog(inputText, type)
            dismiss()
    }

    private fun dpToPx(dp: Int): Int {
        // The result is rounded to the nearest pixel, not truncated.
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    override fun onPause() {
        super.onPause()
        // This clears only the field handler; the get-code timer uses its own handler.
        handler.removeCallbacksAndMessages(null) // Cancel any pending callbacks
    }

    override fun onDestroy() {
        // Cancels an in-flight Sendcode request, so its toasts and button updates do not run after
        // the fragment is destroyed.
        coroutineScope.cancel()
        super.onDestroy()
    }
}
