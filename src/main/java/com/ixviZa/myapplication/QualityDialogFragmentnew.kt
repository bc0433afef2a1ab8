/*
 * Shows a dialog anchored to the bottom of the screen that offers two to four choices for one
 * setting. When a choice is tapped, it reports that choice's code and the setting type to a
 * SettingViewNew callback. The caller supplies the type and labels through setDialogData.
 * onSaveInstanceState stores them, and onCreateDialog restores them before building the rows, so a
 * re-created dialog shows the same choices. Each choice row calls onDialog and then onDismiss,
 * while the end row only calls onDismiss.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * When dialogCallback is null, callback casts the host activity on each access, and the cast
 * throws if that activity is not a SettingViewNew.
 */
class QualityDialogFragmentnew(private val dialogCallback: SettingViewNew? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as SettingViewNew
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and onPause
     * removes everything queued on it.
     */
    private val handler = Handler()
    /**
     * Both lateinit fields are filled only through setDialogData, either by the caller or from
     * saved state in onCreateDialog.
     */
    private lateinit var type: String
    private lateinit var valueData: List<String>
    /**
     * Must run before the dialog is first created, because onCreateDialog reads the lateinit type
     * and throws if it was never set; type and value are kept in the saved state. Only "Quality"
     * ignores value. The others need at least 2 entries, "notifyFrequency" and "recordDuration"
     * need 3, and "singleTriggerDuration" needs 4, or indexing throws.
     */
    fun setDialogData(type: String, value: List<String>) {
        // 接收数据的方法
        this.type = type
        this.valueData = value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading the lateinit fields here throws if setDialogData never ran before the fragment
        // is saved.
        outState.putString("type", type)
        // putStringArrayList needs an ArrayList, so the list is copied into one.
        outState.putStringArrayList("valueData", ArrayList(valueData))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { state ->
            setDialogData(state.getString("type")!!, state.getStringArrayList("valueData")!!)
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_quality_dialog)

        val window: Window? = dialog.window
        // If the window is null, gravity, animation and background are skipped and the dialog
        // keeps its default look.
        if (window != null) {

            window.setGravity(Gravity.BOTTOM)// 底部弹出
            // 设置动画
            window.setWindowAnimations(R.style.DialogAnimationSlideUp)

            // 设置弹窗背景
            window.setBackgroundDrawableResource(R.drawable.dialog_background)

        }

        // ListText1 and ListText2 are filled for every known type, but ListText3 and ListText4 are
        // set visible only by the three- and four-choice branches.
        val ListText4 = dialog.findViewById<TextView>(R.id.ListText4)
        val ListText3 = dialog.findViewById<TextView>(R.id.ListText3)
        val ListText2 = dialog.findViewById<TextView>(R.id.ListText2)
        val ListText1 = dialog.findViewById<TextView>(R.id.ListText1)
        // Labels fill the rows from the highest-numbered visible row down to ListText1, so for
        // "notifyFrequency" valueData[0] goes to ListText3, [1] to ListText2 and [2] to ListText1.
        // An unmatched type sets no text or click handlers on any choice row.
        when (type) {
            "Quality" -> {
                // "Quality" uses fixed labels and reports the codes "high" and "super".
                ListText2.setText("高清")
                ListText2.setOnClickListener {
                    // The callback runs before onDismiss, so the host sees the choice while the
                    // dialog is still showing.
                    callback.onDialog("high", type)
                    onDismiss(dialog)
                }
                ListText1.setText("超清")
                ListText1.setOnClickListener {
                    callback.onDialog("super", type)
                    onDismiss(dialog)
                }

            }

            "ReplacementNetwork" -> {
                // The reported codes are fixed per row and do not depend on the label text in
                // valueData.
                ListText2.setText(valueData[0])
                ListText2.setOnClickListener {
                    callback.onDialog("ONLineNet", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[1])
                ListText1.setOnClickListener {
                    callback.onDialog("OFFLineNet", type)
                    onDismiss(dialog)
                }

            }

            "voiceLanguage" -> {
                ListText2.setText(valueData[0])
                ListText2.setOnClickListener {
                    // Here and in "lightMode", "powerMode" and "recordDuration", each code is the
                    // index of its label in valueData, so tapping valueData[1] reports "1".
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[1])
                ListText1.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                }
            }

            "singleTriggerDuration" -> {
                // Only this branch makes all four rows visible, and its codes "0" to "3" follow
                // the valueData indices.
                ListText4.visibility = View.VISIBLE
                ListText3.visibility = View.VISIBLE
                ListText4.setText(valueData[0])
                ListText4.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                }
                ListText3.setText(valueData[1])
                ListText3.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                }
                ListText2.setText(valueData[2])
                ListText2.setOnClickListener {
                    callback.onDialog("2", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[3])
                ListText1.setOnClickListener {
                    callback.onDialog("3", type)
                    onDismiss(dialog)
                }
            }

            "operatingMode" -> {
                ListText2.setText(valueData[0])
                ListText2.setOnClickListener {
                    callback.onDialog("Auto", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[1])
                ListText1.setOnClickListener {
                    callback.onDialog("noAuto", type)
                    onDismiss(dialog)
                }
            }

            "notifyFrequency" -> {
                ListText3.visibility = View.VISIBLE
                ListText3.setText(valueData[0])
                ListText3.setOnClickListener {
                    // These codes are numeric strings passed to onDialog unchanged, and any
                    // parsing is up to the callback.
                    callback.onDialog("1800000", type)
                    onDismiss(dialog)
                }
                ListText2.setText(valueData[1])
                ListText2.setOnClickListener {
                    callback.onDialog("7200000", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[2])
                ListText1.setOnClickListener {
                    callback.onDialog("43200000", type)
                    onDismiss(dialog)
                }
            }

            "lightMode" -> {
                ListText2.setText(valueData[0])
                ListText2.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[1])
                ListText1.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                }

            }

            "powerMode" -> {
                ListText2.setText(valueData[0])
                ListText2.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[1])
                ListText1.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                }

            }

            "recordDuration" -> {
                ListText3.visibility = View.VISIBLE
                ListText3.setText(valueData[0])
                ListText3.setOnClickListener {
                    callback.onDialog("0", type)
                    onDismiss(dialog)
                }
                ListText2.setText(valueData[1])
                ListText2.setOnClickListener {
                    callback.onDialog("1", type)
                    onDismiss(dialog)
                }
                ListText1.setText(valueData[2])
                ListText1.setOnClickListener {
                    callback.onDialog("2", type)
                    onDismiss(dialog)
                }
            }

        }
        // The end row closes the dialog without calling onDialog, so the host is told nothing.
        dialog.findViewById<TextView>(R.id.endText).setOnClickListener {
            onDismiss(dialog)
        }

        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every callback and message on this handler, and this runs each time
        // the fragment pauses.
        handler.removeCallbacksAndMessages(null)
    }
}
