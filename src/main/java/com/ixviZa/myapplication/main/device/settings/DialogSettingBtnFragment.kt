/*
 * Shows a dialog of option buttons for one camera setting of device sn, chosen by type:
 * "lightSens" and "voiceAlarmDuration" use three buttons, "osdDateLocation" uses six. The host
 * calls setDialogData first, then onCreateDialog builds the views, highlights the option at index
 * status and wires each button. A click recolours the buttons at once and passes the button's
 * index to a private method. That method runs a CameraTools request in lifecycleScope: on errcode
 * 0 it reports the index to the callback, and on any other errcode or a null result it restores
 * the highlight to status.
 */
package com.ixviZa.myapplication.main.device.settings

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * Both constructor parameters have defaults, so Kotlin also generates a no-argument constructor.
 * The fragment framework uses that constructor when it re-creates the dialog, and in that case
 * both values are null.
 */
class DialogSettingBtnFragment(
    private val dialogCallback: DialogCallbackSettings? = null,
    private val callBackContext: Context? = null
) : DialogFragment() {
    // A re-created dialog has no constructor argument; both callers pass their host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallbackSettings

    /**
     * Built in onCreateDialog and used again later by the request methods to toggle outside-touch
     * cancelling, so none of them may run before onCreateDialog.
     */
    private lateinit var dialog: Dialog
    private lateinit var title: String
    private lateinit var type: String
    private lateinit var valueData: List<String>
    private lateinit var textInfo : TextView
    /**
     * Only setDialogData and the restore in onCreateDialog set this, and clicks never change it.
     * Every failure path therefore reverts the highlight to this starting index, even after
     * earlier successful changes.
     */
    private var status by Delegates.notNull<Int>()
    private lateinit var textBtn1 : TextView
    private lateinit var textBtn2 : TextView
    private lateinit var textBtn3 : TextView
    private lateinit var textBtn4 : TextView
    private lateinit var textBtn5 : TextView
    private lateinit var textBtn6 : TextView
    /**
     * Container for buttons 4 to 6; only the "osdDateLocation" branch makes it visible, and every
     * other type leaves it as the layout sets it.
     */
    private lateinit var thereToSix : LinearLayout
    private lateinit var sn : String
    /**
     * Has a default value, so it can be saved and restored without the initialisation check that
     * guards the other fields.
     */
    private var devType : String = "defaultType"

    /**
     * Must be called before the dialog is first shown, because onCreateDialog reads every field set
     * here and unset lateinit or notNull fields throw on first read. value needs at least 3
     * entries, or 6 for "osdDateLocation". status is the index of the option to highlight at start.
     * All of them are kept in the saved state, and a re-created dialog reports to its activity.
     */
    fun setDialogData(
        type: String, title: String, value: List<String>, status: Int, sn : String, devType : String = "defaultType") {
        this.type = type
        this.title = title
        this.valueData = value
        this.status = status
        this.sn = sn
        this.devType = devType
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // setDialogData sets all of these together, so a set type means the others are set too.
        if (::type.isInitialized) {
            outState.putString("type", type)
            outState.putString("title", title)
            outState.putStringArrayList("valueData", ArrayList(valueData))
            outState.putInt("status", status)
            outState.putString("sn", sn)
        }
        // Written outside the check because devType always holds a value, even if setDialogData
        // was never called.
        outState.putString("devType", devType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each key is restored only when present, so fields already set by setDialogData stay as
        // they are. A dialog with neither data nor saved state leaves title unset, and reading it
        // a few lines below throws.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            state.getString("title")?.let { title = it }
            state.getStringArrayList("valueData")?.let { valueData = it }
            // getInt returns 0 for a missing key, so without this check a missing status would
            // look like a saved 0 and highlight the first button.
            if (state.containsKey("status")) status = state.getInt("status")
            state.getString("sn")?.let { sn = it }
            // The two-argument getString falls back to the current devType when the key is absent.
            devType = state.getString("devType", devType)
        }
        // The dialog is built by hand from the layout, so every view is looked up on the dialog
        // and not on a fragment view.
        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_dialog_setting_btn)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        textInfo = dialog.findViewById(R.id.textViewInfo)
        textBtn1 = dialog.findViewById(R.id.textBtn1)
        textBtn2 = dialog.findViewById(R.id.textBtn2)
        textBtn3 = dialog.findViewById(R.id.textBtn3)
        thereToSix = dialog.findViewById(R.id.thereToSix)
        textBtn4 = dialog.findViewById(R.id.textBtn4)
        textBtn5 = dialog.findViewById(R.id.textBtn5)
        textBtn6 = dialog.findViewById(R.id.textBtn6)

        val titleTextView = dialog.findViewById<TextView>(R.id.textView15)
        titleTextView.text = title

        // A type not listed here leaves the buttons with their layout text and no listeners; the
        // dialog then only shows the title.
        when(type){
            "lightSens" ->
            {
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                // Any status outside 0..2 falls to else and highlights the third button. For
                // example, status 5 or -1 both highlight textBtn3.
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> {
                        textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                }
                // The new colours are applied before the request result is known. lightSens puts
                // the highlight back to status if the request fails.
                textBtn1.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    // The index is sent, not the button text: the first button always means 0,
                    // whatever valueData[0] says.
                    lightSens(0)
                }
                textBtn2.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    lightSens(1)
                }
                textBtn3.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    lightSens(2)
                }
            }
            "osdDateLocation" ->
            {
                // The extra row must be shown here, or buttons 4 to 6 stay hidden while their text
                // and listeners are still set.
                thereToSix.visibility = View.VISIBLE
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                textBtn4.text = valueData[3]
                textBtn5.text = valueData[4]
                textBtn6.text = valueData[5]
                // This when has no else, so a status outside 0..5 leaves all six buttons in their
                // layout colour.
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                // Each of the six handlers sets all six colours, so exactly one button holds the
                // highlight colour after any click.
                textBtn1.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(0)
                }
                textBtn2.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(1)
                }
                textBtn3.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(2)
                }
                textBtn4.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(3)
                }
                textBtn5.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(4)
                }
                textBtn6.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    osdDateLocation(5)
                }

            }
            "voiceAlarmDuration" ->
            {
                // Same three-button pattern as "lightSens", including the else that maps an
                // out-of-range status to the third button.
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> {
                        textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                }
                // Clicks only recolour and call voiceAlarmDuration; the saved status and valueData
                // stay unchanged.
                textBtn1.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    voiceAlarmDuration(0)
                }
                textBtn2.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    voiceAlarmDuration(1)
                }
                textBtn3.setOnClickListener{
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    voiceAlarmDuration(2)
                }
            }
        }
        return dialog
    }

    /**
     * Sends the chosen light-sensitivity index for sn and reports the outcome through a toast.
     * Only a result with errcode 0 reaches the callback; any other errcode or a null result
     * restores the three-button highlight from status.
     */
    private fun lightSens(value : Int)
    {
        // Outside-touch cancelling stays off while the request runs, and each branch below turns
        // it back on when it finishes.
        dialog.setCanceledOnTouchOutside(false)
        // lifecycleScope cancels this coroutine when the fragment is destroyed. A dialog dismissed
        // mid-request therefore never reaches the callback or the toasts.
        lifecycleScope.launch {
            // Unlike the other two request methods, this one always uses the fragment's own
            // context, even when callBackContext is set.
            val result = CameraTools.cameraSetLight(requireContext(), sn,null, null, value, null)
            if (result != null) {
                if (result.errcode == 0) {
                    // The callback gets the index as a string plus the type, for example "1" and
                    // "lightSens" after the second button succeeds.
                    callback.onDialog(value.toString(), type)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.settingWarnSuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.setCanceledOnTouchOutside(true)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                    // All three buttons are reset first, so only the button for status ends up
                    // highlighted.
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    // Here any status other than 0 or 1 highlights the third button, matching the
                    // else used when the dialog opened.
                    when (status) {
                        0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                        1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                        else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                    dialog.setCanceledOnTouchOutside(true)
                }
            }
            else {
                // A null result is treated like a non-zero errcode, except that no errcode exists
                // to inspect.
                Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                when (status) {
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Same flow as lightSens, but it sends the chosen index through cameraSetVoice and passes
     * callBackContext when one was given.
     */
    private fun voiceAlarmDuration(value : Int)
    {
        dialog.setCanceledOnTouchOutside(false)
        lifecycleScope.launch {
            // callBackContext comes from the constructor, so a re-created dialog has none and
            // falls back to the fragment's context.
            val result = CameraTools.cameraSetVoice(callBackContext ?: requireContext(), sn,null, null, null, value, null)
            if (result != null) {
                if (result.errcode == 0) {
                    // The type here is "voiceAlarmDuration", so the callback can tell this result
                    // apart from the other settings that share the dialog.
                    callback.onDialog(value.toString(), type)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.settingWarnSuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.setCanceledOnTouchOutside(true)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    // Any status outside 0..1 restores the third button, as when the dialog
                    // opened.
                    when (status) {
                        0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                        1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                        else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                    dialog.setCanceledOnTouchOutside(true)
                }
            }
            else {
                Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                when (status) {
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Sends the chosen position index (0..5) for sn through cameraOSD and handles six buttons
     * instead of three. On failure it also opens an alert on top of the toast.
     */
    private fun osdDateLocation(location : Int){
        dialog.setCanceledOnTouchOutside(false)
        lifecycleScope.launch {
            // Only the position index is passed besides sn and a null argument; the button text
            // plays no part in the request.
            val result = CameraTools.cameraOSD(callBackContext ?: requireContext(), sn,null, location)
            if (result != null) {
                if (result.errcode == 0) {
                    // Reports the position index with type "osdDateLocation", for example "4"
                    // after the fifth button succeeds.
                    callback.onDialog(location.toString(), type)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.settingWarnSuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.setCanceledOnTouchOutside(true)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    // As when the dialog opened, there is no else here: a status outside 0..5
                    // leaves all six buttons in the reset colour.
                    when(status){
                        0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                        1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                        2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                        3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                        4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                        5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                    dialog.setCanceledOnTouchOutside(true)
                    // Only the OSD path shows this alert, and it appears in addition to the
                    // failure toast shown above.
                    IOTApplication.showAlert(requireContext(), getString(R.string.cardSDFragment1), getString(R.string.settingWarnFail))
                }
            }
            else {
                Toast.makeText(requireContext(), getString(R.string.settingWarnFail), Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                // Same revert as the non-zero errcode branch: all six buttons are reset, then the
                // status button is highlighted if status is in 0..5.
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                dialog.setCanceledOnTouchOutside(true)
                // As in the errcode branch, the alert follows the toast, so a null result gives
                // the same two messages as a failed request.
                IOTApplication.showAlert(requireContext(), getString(R.string.cardSDFragment1), getString(R.string.settingWarnFail))
            }
        }
    }
}
