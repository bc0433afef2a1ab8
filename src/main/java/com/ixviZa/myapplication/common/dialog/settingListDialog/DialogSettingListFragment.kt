/*
 * Shows a bottom-anchored dialog with up to four tappable rows for one settings choice. The type
 * string picks which rows appear, which valueData label each row shows, and which code string a
 * tap sends back. setDialogData must run before the fragment is shown, because onCreateDialog then
 * builds the rows from type and valueData. onSaveInstanceState stores type and the labels, so a
 * re-created fragment rebuilds the same list and uses its activity as the callback. A row tap
 * calls onDialogSelected(code, type) and then closes through onDismiss, while the close text
 * closes without reporting anything; in landscape, onStart and onDismiss apply immersive
 * full-screen flags.
 */
package com.ixviZa.myapplication.common.dialog.settingListDialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.R

class DialogSettingListFragment : DialogFragment() {
    /**
     * Receives the chosen code. It is set by setDialogData, or after re-creation it is cast from
     * the host activity, so that activity must implement DialogCallbackSettingList.
     */
    private lateinit var callback: DialogCallbackSettingList
    /**
     * Captured once in onCreateDialog, and read later by onStart and onDismiss, so the flags
     * follow the orientation the dialog was built in.
     */
    private var isLandscape: Boolean = false
    /**
     * Selects the branch in onCreateDialog and is passed back unchanged as the second argument of
     * every onDialogSelected call.
     */
    private lateinit var type :String
    /**
     * Row labels read by index. Each branch reads fixed indexes, so the list must be long enough
     * for the highest index that branch uses.
     */
    private lateinit var valueData :List<String>

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guards let state be saved without throwing if setDialogData was never
        // called.
        if (::type.isInitialized) outState.putString("type", type)
        // Copied into an ArrayList because putStringArrayList only accepts ArrayList.
        if (::valueData.isInitialized) outState.putStringArrayList("valueData", ArrayList(valueData))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs only on re-creation; on a first show both fields come from setDialogData.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            state.getStringArrayList("valueData")?.let { valueData = it }
            // The activity cast is used only when no callback survived, because a fresh fragment
            // instance has lost the one passed to setDialogData.
            if (!::callback.isInitialized) callback = activity as DialogCallbackSettingList
        }
        // Read here rather than in onStart so that onDismiss uses the same value even after the
        // fragment is detached.
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_setting_list_dialog)

        // The window is nullable, so a missing window just skips the bottom gravity, slide-up
        // animation and background.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        // The layout must contain these four ids. Rows a branch does not touch keep whatever text,
        // visibility and click behaviour the layout gives them.
        val ListText0 = dialog.findViewById<TextView>(R.id.ListText0)
        val ListText1 = dialog.findViewById<TextView>(R.id.ListText1)
        val ListText2 = dialog.findViewById<TextView>(R.id.ListText2)
        val ListText3 = dialog.findViewById<TextView>(R.id.ListText3)

        // An unmatched type falls through every branch, so only the layout's rows and the close
        // text remain, and no row reports a choice.
        when(type) {
            "powerMode" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    // Reports a code string, not the label, so the receiver does not depend on the
                    // translated text in valueData.
                    callback.onDialogSelected("0", type)
                    // Calls this fragment's own onDismiss override, not dismiss(), so the
                    // landscape flags below are re-applied to the activity when the row is tapped.
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
            }

            "operatingMode" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    // This branch reports the word codes "Auto" and "noAuto" instead of index
                    // strings.
                    callback.onDialogSelected("Auto", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("noAuto", type)
                    onDismiss(dialog)
                }
            }

            "voiceLanguage" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
            }

            "notifyFrequency" -> {
                ListText0.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                // This branch binds the labels in reverse: valueData[0] goes to ListText3 with
                // code "1800000", and valueData[2] goes to ListText1 with code "43200000".
                ListText3.text = valueData[0]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("1800000", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("7200000", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[2]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("43200000", type)
                    onDismiss(dialog)
                }
            }

            "lightMode" -> {
                ListText0.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText3.text = valueData[2]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "IBZ472LightMode" -> {
                ListText0.visibility = View.GONE
                // Hides both ListText0 and ListText1, so valueData[0] is never shown, but index 2
                // is still read, so the list needs at least three entries.
                ListText1.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText3.text = valueData[2]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "IBZ683LightMode" -> {
                // Skips index 2. ListText2 shows valueData[3] and reports "3", so the list needs
                // four entries even though only three rows appear.
                ListText3.visibility = View.GONE
                ListText0.text = valueData[0]
                ListText0.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[1]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[3]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("3", type)
                    onDismiss(dialog)
                }
            }

            "ChangeRecordEnableType" -> {
                ListText0.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText3.text = valueData[2]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "MoreScreenLightMode" -> {
               // ListText0 keeps its layout visibility here. ListText2 shows valueData[3] and
               // ListText3 shows valueData[2], and each code still matches the index of the label
               // it shows.
               ListText3.visibility = View.VISIBLE
                ListText0.text = valueData[0]
                ListText0.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[1]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[3]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("3", type)
                    onDismiss(dialog)
                }
                ListText3.text = valueData[2]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "MoreScreenLightModeV2" -> {
                // Skips index 1. ListText1 shows valueData[3] with code "3", and ListText2 shows
                // valueData[2] with code "2".
                ListText3.visibility = View.GONE
                ListText0.text = valueData[0]
                ListText0.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[3]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("3", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[2]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "QualityMode" -> {
                ListText0.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    // Reports the word codes "standard", "high" and "super" for valueData indexes
                    // 0 to 2.
                    callback.onDialogSelected("standard", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("high", type)
                    onDismiss(dialog)
                }
                ListText3.text = valueData[2]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("super", type)
                    onDismiss(dialog)
                }
            }

            "singleTriggerDuration" -> {
                // This is the only branch that explicitly shows all four rows. It needs four
                // labels, and row n reports code "n".
                ListText3.visibility = View.VISIBLE
                ListText0.visibility = View.VISIBLE
                ListText3.text = valueData[3]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("3", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[2]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[1]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText0.text = valueData[0]
                ListText0.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
            }

            "recordDuration" -> {
                ListText0.visibility = View.GONE
                ListText3.visibility = View.VISIBLE
                // Labels are reversed as in notifyFrequency, but the codes follow the label index:
                // ListText3 shows valueData[0] and reports "0".
                ListText3.text = valueData[0]
                ListText3.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                ListText1.text = valueData[2]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "ChangeRecordType" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
            }

            "MoreScreenAlarmType" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    callback.onDialogSelected("0", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("1", type)
                    onDismiss(dialog)
                }
                // Text is set before visibility here, unlike the other branches; the row ends up
                // the same either way.
                ListText3.text = valueData[2]
                ListText3.visibility = View.VISIBLE
                ListText3.setOnClickListener {
                    callback.onDialogSelected("2", type)
                    onDismiss(dialog)
                }
            }

            "ReplacementNetwork" -> {
                ListText0.visibility = View.GONE
                ListText1.text = valueData[0]
                ListText1.setOnClickListener {
                    // Reports the word codes "ONLineNet" and "OFFLineNet" rather than indexes.
                    callback.onDialogSelected("ONLineNet", type)
                    onDismiss(dialog)
                }
                ListText2.text = valueData[1]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("OFFLineNet", type)
                    onDismiss(dialog)
                }
            }

            "ReplacementNetworkOff" -> {
                ListText0.visibility = View.GONE
                ListText1.visibility = View.GONE
                // Shows a single row labelled valueData[0] that reports "OFFLineNet", the same
                // code as the second row of ReplacementNetwork, so one label is enough.
                ListText2.text = valueData[0]
                ListText2.setOnClickListener {
                    callback.onDialogSelected("OFFLineNet", type)
                    onDismiss(dialog)
                }
            }
        }

        val endText = dialog.findViewById<TextView>(R.id.endText)
        // Closing through the end text never calls the callback, so the receiver hears nothing
        // when the user leaves without choosing.
        endText.setOnClickListener {
            onDismiss(dialog)
        }
        return dialog
    }

    /**
     * Must be called before the dialog is shown. onCreateDialog reads all three fields, and an
     * unset lateinit throws UninitializedPropertyAccessException. type and valueData are written to
     * the saved state Bundle, and a re-created dialog reports to its activity.
     */
    fun setDialogData(type: String, value: List<String>, callback: DialogCallbackSettingList) {
        // Assigns the fields only; nothing is drawn until onCreateDialog reads them.
        this.type = type
        this.valueData = value
        this.callback = callback
    }

    /**
     * The dialog has its own window, so in landscape the immersive flags are set on that window's
     * decor view after super.onStart has shown it.
     */
    override fun onStart() {
        super.onStart()
        if (isLandscape) {
            // Safe calls skip the flags when the dialog, its window or its decor view is null.
            dialog?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Runs on every close path used here, since the row taps and the end text call it directly.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isLandscape) {
            // Sets the same immersive flags on the activity's window, so the host stays
            // full-screen in landscape after the dialog goes away; activity is null-checked
            // because the fragment may already be detached.
            activity?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
