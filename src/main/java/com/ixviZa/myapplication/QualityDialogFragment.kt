/*
 * Builds a dialog anchored to the bottom of the screen that slides up and shows rows chosen by a
 * setting type string. The caller passes the type and the row labels through setDialogData before
 * the dialog is shown. onSaveInstanceState writes both into the bundle, and onCreateDialog reads
 * them back before it builds any views. Each type decides which rows get labels from valueData and
 * which fixed code a row reports to the callback, together with the type. After reporting, the
 * dialog closes.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Dialog listing up to four options for one setting type. A click reports an option code plus the
 * type to the callback, then dismisses. Type and options are kept in the saved state, and a
 * re-created dialog reports to its activity.
 */
class QualityDialogFragment(private val dialogCallback: DialogCallback? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallback

    private val handler = Handler()

    /**
     * Stays unset until setDialogData runs or a saved state supplies it. onCreateDialog reads it
     * with no check, so a new dialog shown without setDialogData throws while it is being built.
     */
    private lateinit var type: String
    private lateinit var valueData: List<String>

    // 自定义方法用于设置参数
    fun setDialogData(type: String, value: List<String>) {

        // Must be called before the dialog is shown. Nothing is drawn here; onCreateDialog reads
        // these values later.
        this.type = type
        this.valueData = value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized checks skip any field that was never set, because reading an unset
        // lateinit throws. A dialog restored from such a state finds no keys and leaves the fields
        // unset.
        if (::type.isInitialized) outState.putString("type", type)
        // The value is copied into an ArrayList because the bundle stores only that list type.
        if (::valueData.isInitialized) outState.putStringArrayList("valueData", ArrayList(valueData))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring the fields here, before the when below, lets a re-created dialog rebuild the
        // same rows without a new call to setDialogData.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            state.getStringArrayList("valueData")?.let { valueData = it }
        }
        val dialog = Dialog(requireContext())

        dialog.setContentView(R.layout.fragment_quality_dialog)

        dialog.window?.setGravity( Gravity.BOTTOM)
        //设置动画
        dialog.window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        // The local names run opposite to the view IDs: ListText1 binds ListText4, ListText4 binds
        // ListText1, and so on. Types with two options fill only ListText3 and ListText4.
        // ListText1 and ListText2 are made visible only in the branches that use them.
        val ListText1: TextView = dialog.findViewById(R.id.ListText4)
        val ListText2: TextView = dialog.findViewById(R.id.ListText3)
        val ListText3: TextView = dialog.findViewById(R.id.ListText2)
        val ListText4: TextView = dialog.findViewById(R.id.ListText1)

        // A type that matches no branch leaves every row without text or a listener, so only the
        // close row responds.
        when (this.type) {
            "Quality" -> {
                // These labels are fixed strings, so this branch never reads valueData and the
                // list may be empty.
                ListText3.setText("高清");
                ListText3.setOnClickListener {
                    // The callback is resolved when the row is clicked, so a re-created dialog
                    // looks up its activity at that moment.
                    callback.onDialog("high", type)
                    onDismiss(dialog)
                };

                ListText4.setText("超清");
                ListText4.setOnClickListener {
                    callback.onDialog("super", type)
                    onDismiss(dialog)
                };
            }

            "ReplacementNetwork" -> {
                // valueData needs at least two entries here, or the indexing throws. The reported
                // codes are fixed and do not depend on the labels.
                ListText3.setText(valueData[0]);
                ListText3.setOnClickListener {
                    callback.onDialog("ONLineNet", type)
                    onDismiss(dialog)
                };


                ListText4.setText(valueData[1]);
                ListText4.setOnClickListener {
                    callback.onDialog("OFFLineNet", type)
                    onDismiss(dialog)
                };

            }

            "voiceLanguage" -> {
                ListText3.setText(valueData[0]);
                ListText3.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                };


                ListText4.setText(valueData[1]);
                ListText4.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                };

            }

            "singleTriggerDuration" -> {
                // This is the only branch that uses all four rows, so valueData needs four
                // entries. Row k reports code k as a string; for example, the row labelled
                // valueData[2] reports "2".
                ListText1.visibility = View.VISIBLE
                ListText2.visibility = View.VISIBLE

                ListText1.setText(valueData[0]);
                ListText1.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                };


                ListText2.setText(valueData[1]);
                ListText2.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                };



                ListText3.setText(valueData[2]);
                ListText3.setOnClickListener {
                    callback.onDialog("2", type)
                    onDismiss(dialog)
                };

                ListText4.setText(valueData[3]);
                ListText4.setOnClickListener {
                    callback.onDialog("3", type)
                    onDismiss(dialog)
                };

            }

            "operatingMode" -> {
                ListText3.setText(valueData[0]);
                ListText3.setOnClickListener {
                    callback.onDialog("Auto", type)
                    onDismiss(dialog)
                };


                ListText4.setText(valueData[1]);
                ListText4.setOnClickListener {
                    callback.onDialog("noAuto", type)
                    onDismiss(dialog)
                };

            }

            "notifyFrequency" -> {
                // Three rows are used: valueData[0] to valueData[2] map in order to the codes
                // 1800000, 7200000 and 43200000, which are passed as strings.
                ListText2.visibility = View.VISIBLE

                ListText2.setText(valueData[0]);
                ListText2.setOnClickListener {
                    callback.onDialog("1800000", type)
                    onDismiss(dialog)
                };


                ListText3.setText(valueData[1]);
                ListText3.setOnClickListener {
                    callback.onDialog("7200000", type)
                    onDismiss(dialog)
                };

                ListText4.setText(valueData[2]);
                ListText4.setOnClickListener {
                    callback.onDialog("43200000", type)
                    onDismiss(dialog)
                };

            }

            "lightMode" -> {
                ListText3.setText(valueData[0]);
                ListText3.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                };


                ListText4.setText(valueData[1]);
                ListText4.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                };

            }

            "powerMode" -> {
                ListText3.setText(valueData[0]);
                ListText3.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                };


                ListText4.setText(valueData[1]);
                ListText4.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                };

            }

            "recordDuration" -> {
                // Uses the same three-row layout as notifyFrequency but reports the index codes
                // "0" to "2".
                ListText2.visibility = View.VISIBLE

                ListText2.setText(valueData[0]);
                ListText2.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                };


                ListText3.setText(valueData[1]);
                ListText3.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                };

                ListText4.setText(valueData[2]);
                ListText4.setOnClickListener {
                    callback.onDialog("2", type)
                    onDismiss(dialog)
                };

            }
        }
        // The end row closes the dialog without calling the callback.
        val ListText5: TextView = dialog.findViewById(R.id.endText)
        ListText5.setOnClickListener {
            onDismiss(dialog)
        };
        // 返回对话框
        return dialog
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }


}
