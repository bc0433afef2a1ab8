/*
 * Shows a dialog that sits at the bottom of the screen and slides up, for choosing a quality
 * level. When type is "Quality", the two rows read 高清 and 超清. Tapping one reports "high" or
 * "super", together with type, to the callback and then closes the dialog. The endText view closes
 * the dialog without reporting anything. type and the option list survive re-creation through the
 * saved state.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.R

class QualityDialogFragment(private val dialogCallback: DialogCallback? = null) : DialogFragment(){
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallback
    /**
     * Compared with "Quality" exactly. Any other value leaves both rows with the layout's text and
     * no listener.
     */
    private lateinit var type : String
    private var valueData: List<String>? = null
    private val handler = Handler()

    /**
     * Must be called before first showing, because onCreateDialog reads type and throws if it was
     * never set. Type and options are kept in the saved state, and a re-created dialog reports to
     * its activity.
     */
    fun setDialogData(type: String, value: List<String>) {
        this.type = type
        this.valueData = value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because reading an unset lateinit property throws.
        if (::type.isInitialized) outState.putString("type", type)
        valueData?.let { outState.putStringArrayList("valueData", ArrayList(it)) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restored values take precedence. If no list was saved, whatever setDialogData stored is
        // kept.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            valueData = state.getStringArrayList("valueData") ?: valueData
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_quality_fragment)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)


        // ListText2 is the 高清 row and ListText1 is the 超清 row.
        val clickListener = dialog.findViewById<TextView>(R.id.ListText2)
        val clickListener2 = dialog.findViewById<TextView>(R.id.ListText1)
        if (type == "Quality"){
            clickListener.text = "高清"
            clickListener.setOnClickListener{

                // Reports the choice first, then closes the dialog.
                callback.onDialogQuality("high",type)
                onDismiss(dialog)
            }

            clickListener2.text = "超清"
            clickListener2.setOnClickListener{

                callback.onDialogQuality("super",type)
                onDismiss(dialog)
            }



        }


        dialog.findViewById<TextView>(R.id.endText).setOnClickListener{

            onDismiss(dialog)
        }

        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Drops anything still queued on handler when the fragment pauses.
        handler.removeCallbacksAndMessages(null)
    }


}
