/*
 * Shows a full-width dialog pinned to the bottom of the screen. When its type is "permission", it
 * offers two options. Each option reports its action through DialogCallback and then closes the
 * dialog. Call setCallback and setDialogData before the dialog is created, because onCreateDialog
 * reads the type. Only the type is kept in the saved state. After the system recreates the dialog,
 * the callback is null, so tapping an option just dismisses it.
 */
package com.ixviZa.myapplication.common.dialog.selectedDialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.R

class SelectedDialogFragment : DialogFragment(){
    /**
     * Stays null unless setCallback runs, and then the option taps only dismiss the dialog.
     */
    private var callback: DialogCallback? = null
    private lateinit var valueData: List<String>
    private lateinit var type: String

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    /**
     * valueData is not saved; type is kept in the saved state, so a dialog the system recreates
     * after a configuration change still has it.
     */
    fun setDialogData(type: String, value: List<String>) {
        this.type = type
        this.valueData = value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an unset lateinit property throws.
        if (::type.isInitialized) outState.putString("type", type)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.getString("type")?.let { type = it }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_selected_dialog)
        val window = dialog.window
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT
        )
        // Sets the width to MATCH_PARENT and the height to WRAP_CONTENT.
        window?.setLayout(layoutParams.width, layoutParams.height)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)


        val onlyLook = dialog.findViewById<TextView>(R.id.permissionText02)
        val control = dialog.findViewById<TextView>(R.id.permissionText01)

        // Any other type leaves both texts as they are in the layout, with no listeners, so only
        // cancel does anything.
        if (this.type == "permission"){
            onlyLook?.text = getString(R.string.only_look_text)
            onlyLook?.setOnClickListener {
                // The callback fires before dismiss, with the fixed action string and the current
                // type.
                callback?.onDialogPermission("onlyLook",this.type)
                dismiss()
            }

            control?.text = getString(R.string.control_text)
            control?.setOnClickListener {
                callback?.onDialogPermission("control",this.type)
                dismiss()
            }

        }

        val cancel = dialog.findViewById<TextView>(R.id.cancel)

        cancel?.setOnClickListener {
            dismiss()
        }

       return  dialog
    }

    override fun onPause() {
        super.onPause()
    }


}
