package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.R

/**
 * Bottom dialog with two quality choices, reported through the callback.
 */
class QualityDialogFragment(private val callback: DialogCallback) : DialogFragment(){
    private lateinit var type : String
    private var valueData: List<String>? = null
    private val handler = Handler()

    /**
     * Must be called before showing, because onCreateDialog reads type and throws if it was never
     * set.
     */
    fun setDialogData(type: String, value: List<String>) {
        this.type = type
        this.valueData = value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_quality_fragment)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)


        val clickListener = dialog.findViewById<TextView>(R.id.ListText2)
        val clickListener2 = dialog.findViewById<TextView>(R.id.ListText1)
        // For any other type, both rows keep their layout text and respond to no taps. Only
        // endText closes the dialog.
        if (type == "Quality"){
            clickListener.text = "高清"
            clickListener.setOnClickListener{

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
        handler.removeCallbacksAndMessages(null)
    }


}
