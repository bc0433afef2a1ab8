/*
 * Shows a dialog of three or six option buttons for one device setting chosen by type, highlights
 * the option given by status, and sends a JSON command when another option is tapped.
 * setDialogData, or the saved state on re-creation, fills title, valueData, status, sn and type
 * before onCreateDialog builds the views and wires each button to one of seven private senders.
 * Each sender stops the dialog closing on an outside touch, builds a payload from a cmd code read
 * from MainActivity.meiJuDev() plus one option field, and awaits sendCmdSSC on a MainScope
 * coroutine. When the reply's errcode is 0 it passes the index, as text, with type to callback;
 * otherwise it puts the highlight back to status. onDestroy cancels the scope, so replies that
 * arrive later are dropped.
 */
package com.ixviZa.myapplication.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.dialog.DialogCallbackSettings
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * dialogCallback may be null. In that case callback casts the host activity on each use, so the
 * activity must implement DialogCallbackSettings, or the first successful reply throws
 * ClassCastException at callback.onDialog.
 */
class DialogSettingBtnFragment(private val dialogCallback: DialogCallbackSettings? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallbackSettings
    private val handler = Handler()
    /**
     * The scope runs on the main dispatcher, so each launched block resumes on the main thread
     * after sendCmdSSC returns. That is why the senders can recolour views and show toasts without
     * switching threads. onDestroy cancels it.
     */
    private val coroutineScope = MainScope()
    private lateinit var title: String
    private lateinit var valueData: List<String>
    /**
     * This is the index of the option the device uses now. Delegates.notNull makes any read before
     * setDialogData throw IllegalStateException. It is read for the first highlight in
     * onCreateDialog and again in every failure branch to restore that highlight.
     */
    private var status by Delegates.notNull<Int>()
    /**
     * The device identifier is passed unchanged as the first argument of every sendCmdSSC call.
     */
    private lateinit var sn: String
    /**
     * It picks the branch in onCreateDialog, and every success passes it back through
     * callback.onDialog, so the receiver can tell which setting the index belongs to.
     */
    private lateinit var type: String
    /**
     * It is built once in onCreateDialog. The senders switch its outside-touch cancelling off
     * before each request and back on when the reply is handled.
     */
    private lateinit var dialog : Dialog
    /**
     * Buttons 1 to 3 are used by every known type. Buttons 4 to 6 sit in thereToSix and are filled
     * and wired only for the six-option types.
     */
    private lateinit var textBtn1: TextView
    private lateinit var textBtn2: TextView
    private lateinit var textBtn3: TextView
    private lateinit var textBtn4: TextView
    private lateinit var textBtn5: TextView
    private lateinit var textBtn6: TextView

    private lateinit var textInfo: TextView
    /**
     * This row holds buttons 4 to 6. onCreateDialog sets it to VISIBLE only in the osdStrLocation,
     * osdDateLocation and intervalTime branches. The other types leave it in whatever state the
     * layout gives it.
     */
    private lateinit var thereToSix: LinearLayout

    /**
     * Must be called before the dialog is first created, because onCreateDialog reads every field
     * set here; they are kept in the saved state, so a re-created dialog gets them back. value
     * needs at least three entries for the three-option types and six for the six-option types,
     * or indexing throws IndexOutOfBoundsException.
     */
    fun setDialogData(type: String, title: String, value: List<String>, status: Int,sn:String) {
        this.type = type
        this.title = title
        this.valueData = value
        // Only the first highlight and the failure restores read status. Nothing in this class
        // assigns it after this point, so a restore always goes back to the value given here or
        // restored from the saved state.
        this.status = status
        this.sn = sn
    }

    /**
     * Writes the five setDialogData values under the keys that onCreateDialog reads back.
     * valueData is copied into an ArrayList because putStringArrayList takes that type. Calling
     * this before setDialogData has run throws, because the lateinit fields are still unset.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
        outState.putString("title", title)
        outState.putStringArrayList("valueData", ArrayList(valueData))
        outState.putInt("status", status)
        outState.putString("sn", sn)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-null state means the fragment is being re-created, so the stored values replace
        // whatever setDialogData set earlier. Each !! throws NullPointerException if its key is
        // missing. getInt returns 0 for a missing status, which would highlight the first button.
        savedInstanceState?.let { state ->
            setDialogData(state.getString("type")!!, state.getString("title")!!,
                state.getStringArrayList("valueData")!!, state.getInt("status"), state.getString("sn")!!)
        }
        // The content view must be set before the findViewById calls below, because they look the
        // buttons and the row up on this dialog's own layout.
        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_dialog_setting_btn)
        // window is null-checked, so when there is no window the custom background is skipped and
        // nothing is thrown.
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        textInfo = dialog.findViewById<TextView>(R.id.textViewInfo)
        textBtn1 = dialog.findViewById<TextView>(R.id.textBtn1)
        textBtn2 = dialog.findViewById<TextView>(R.id.textBtn2)
        textBtn3 = dialog.findViewById<TextView>(R.id.textBtn3)
        thereToSix = dialog.findViewById<LinearLayout>(R.id.thereToSix)
        textBtn4 = dialog.findViewById<TextView>(R.id.textBtn4)
        textBtn5 = dialog.findViewById<TextView>(R.id.textBtn5)
        textBtn6 = dialog.findViewById<TextView>(R.id.textBtn6)
        val titleTextView = dialog.findViewById<TextView>(R.id.textView15)
        titleTextView.text = title

        // A type that matches no branch gets only the title. The buttons keep whatever the layout
        // defines, no click listeners are set, and valueData and status are not read.
        when(type) {
            "lightSens" -> {
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                // For the three-option types, status 0 highlights button 1 and status 1 highlights
                // button 2. Any other value, including out-of-range ones such as 5 or -1, falls to
                // else and highlights button 3.
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                // Each tap first colours the tapped button with the highlight colour and the other
                // two with the base colour, and only then sends the request. The sender's failure
                // branch undoes this. For example, with status 1 a tap here highlights button 1
                // and calls lightSens(0). Each tap starts its own request, and nothing here waits
                // for an earlier one.
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    lightSens(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    lightSens(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    lightSens(2)
                }

            }
            "voiceAlarmDuration" -> {
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    voiceAlarmDuration(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    voiceAlarmDuration(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    voiceAlarmDuration(2)
                }

            }
            "lightAlarmDuration" -> {
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    lightAlarmDuration(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    lightAlarmDuration(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    lightAlarmDuration(2)
                }

            }
            "detectionSensitivity" -> {
                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    else -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    detectionSensitivity(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    detectionSensitivity(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    detectionSensitivity(2)
                }

            }
            "osdStrLocation" -> {
                // The six-option types show the second row and read valueData[0] to valueData[5].
                // A list shorter than six throws IndexOutOfBoundsException here, before any
                // listener is set.
                thereToSix.visibility = View.VISIBLE

                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                textBtn4.text = valueData[3]
                textBtn5.text = valueData[4]
                textBtn6.text = valueData[5]


                // Unlike the three-option types, this when has no else. A status outside 0 to 5,
                // such as 6, leaves all six buttons without a highlight.
                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }

                // Button n sends index n-1 after colouring itself with the highlight colour and
                // the other five with the base colour. For example, button 4 sends strLocation 3.
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdStrLocation(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdStrLocation(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdStrLocation(2)
                }
                textBtn4.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdStrLocation(3)
                }
                textBtn5.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdStrLocation(4)
                }
                textBtn6.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    osdStrLocation(5)
                }
            }
            "osdDateLocation" -> {
                // This has the same six-button layout and status mapping as osdStrLocation. Button
                // n sends dateLocation n-1 through osdDateLocation.
                thereToSix.visibility = View.VISIBLE

                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                textBtn4.text = valueData[3]
                textBtn5.text = valueData[4]
                textBtn6.text = valueData[5]

                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(2)
                }
                textBtn4.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(3)
                }
                textBtn5.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    osdDateLocation(4)
                }
                textBtn6.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    osdDateLocation(5)
                }
            }
            "intervalTime" -> {
                // This has the same six-button layout and status mapping. Button n sends
                // gapDuration n-1 through intervalTime, so button 6 sends 5.
                thereToSix.visibility = View.VISIBLE

                textBtn1.text = valueData[0]
                textBtn2.text = valueData[1]
                textBtn3.text = valueData[2]
                textBtn4.text = valueData[3]
                textBtn5.text = valueData[4]
                textBtn6.text = valueData[5]


                when(status){
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    intervalTime(0)
                }
                textBtn2.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    intervalTime(1)
                }
                textBtn3.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    intervalTime(2)
                }
                textBtn4.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    intervalTime(3)
                }
                textBtn5.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    intervalTime(4)
                }
                textBtn6.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    intervalTime(5)
                }
            }
        }
        // The dialog is returned to DialogFragment, which shows it and owns its lifecycle from
        // here on.
        return dialog
    }
    @SuppressLint("SuspiciousIndentation")
    private fun lightSens(sens: Int) {
        // Stops a touch outside from closing the dialog while the request is pending. The back key
        // is not covered by this flag. Both errcode branches turn it back on.
        dialog.setCanceledOnTouchOutside(false)
        // The payload is a JSON string holding the DENGGUANG code from MainActivity.meiJuDev()
        // under cmd and the tapped index under sens. For example, tapping button 3 sends sens 2.
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
            .put("sens",sens)
            .toString()
        coroutineScope.launch {
            // The coroutine suspends here while sendCmdSSC runs on the IO dispatcher, then resumes
            // on the main thread. The reply is read as a flat object with errcode at its top
            // level. getInt throws JSONException if errcode is missing.
            val device: JSONObject = sendCmdSSC(sn, playLoad)
            if (device.getInt("errcode") == 0) {
                // The index is sent as a string together with type, for example "2" and
                // "lightSens". With no constructor callback, this reaches the host activity.
                callback.onDialog(sens.toString(),type)
                Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            } else {
                Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
                // Failure resets all three buttons to the base colour. The status when then
                // highlights the option that was shown before the tap, using the same 0, 1, else
                // mapping as onCreateDialog.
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
     * This follows the flow of lightSens, but with the YUYIN cmd code and the alarmDuration key.
     * The success and restore steps are the same.
     */
    private fun voiceAlarmDuration(alarmDuration: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
            .put("alarmDuration",alarmDuration)
            .toString()
        coroutineScope.launch {
            // The reply is expected to be flat with a top-level errcode, the same shape lightSens
            // reads.
            val device: JSONObject = sendCmdSSC(sn, playLoad)
            if (device.getInt("errcode") == 0) {
                callback.onDialog(alarmDuration.toString(),type)
                Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            } else {
                Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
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
     * This uses the same DENGGUANG cmd code as lightSens. Only the alarmDuration field in the
     * payload tells this setting apart from sensitivity.
     */
    private fun lightAlarmDuration(alarmDuration: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
            .put("alarmDuration",alarmDuration)
            .toString()
        coroutineScope.launch {
            // The reply is read as a flat errcode object. A nonzero value restores the
            // three-button highlight from status.
            val device: JSONObject = sendCmdSSC(sn, playLoad)
            if (device.getInt("errcode") == 0) {
                callback.onDialog(alarmDuration.toString(),type)
                Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            } else {
                Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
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
     * The payload carries the OSDSTRING cmd code and strLocation. The reply is read differently
     * from the three-option senders: it has either an error key or a data object that holds
     * errcode.
     */
    private fun osdStrLocation(strLocation: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
            .put("strLocation", strLocation)
            .toString()
        coroutineScope.launch {
            // The coroutine resumes on the main thread with the parsed reply from sendCmdSSC.
            val result = sendCmdSSC(sn, playLoad)
            // When the reply has an error key, an alert is shown with that text appended to the
            // failure message, and data is not read.
            if (result.has("error")) {
                MainActivity.showAlert(requireContext(), "提示", "设定失败，"+result.getString("error"))
            } else {
                // Despite its name, this holds the data object, not the code. getJSONObject throws
                // JSONException if data is absent.
                val errcode = result.getJSONObject("data")
                if (errcode.getInt("errcode") == 0) {
                    // Success passes the index as text with type, for example "3" and
                    // "osdStrLocation".
                    callback.onDialog(strLocation.toString(),type)
                    Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                    dialog.setCanceledOnTouchOutside(true)
                } else {
                    Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
                    // All six buttons go back to the base colour. The status when then
                    // re-highlights using the 0 to 5 mapping, so an out-of-range status leaves
                    // every button unhighlighted.
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    when (status) {
                        0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                        1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                        2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                        3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                        4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                        5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                    dialog.setCanceledOnTouchOutside(true)
                }
            }
        }
    }
    /**
     * This uses the same OSDSTRING code and reply handling as osdStrLocation. Only the
     * dateLocation key differs, so button 6 sends dateLocation 5.
     */
    private fun osdDateLocation(dateLocation: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
            .put("dateLocation", dateLocation)
            .toString()
        coroutineScope.launch {
            val result = sendCmdSSC(sn, playLoad)
            if (result.has("error")) {
                // An error key in the reply shows an alert with its text. Otherwise errcode is
                // read from the nested data object.
                MainActivity.showAlert(requireContext(), "提示", "设定失败，"+result.getString("error"))
            } else {
                val errcode = result.getJSONObject("data")
                if (errcode.getInt("errcode") == 0) {
                    callback.onDialog(dateLocation.toString(),type)
                    Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                    dialog.setCanceledOnTouchOutside(true)
                } else {
                    Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
                    textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    when (status) {
                        0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                        1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                        2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                        3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                        4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                        5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                    }
                    dialog.setCanceledOnTouchOutside(true)
                }
            }
        }
    }
    /**
     * The payload carries the JIANCE cmd code with gapDuration. The reply is read as a flat
     * errcode object, as in the three-option senders.
     */
    private fun intervalTime(gapDuration: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("gapDuration",gapDuration)
            .toString()
        coroutineScope.launch {
            // Unlike the OSD senders, the errcode here is taken from the top level of the reply,
            // not from a data object.
            val device: JSONObject = sendCmdSSC(sn, playLoad)
            if (device.getInt("errcode") == 0) {
                callback.onDialog(gapDuration.toString(),type)
                Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            } else {
                Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
                // Failure resets all six buttons and re-highlights status with the 0 to 5 mapping.
                // A status outside that range leaves none highlighted.
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                when (status) {
                    0 -> textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    1 -> textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))
                    2 -> textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))
                    3 -> textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))
                    4 -> textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))
                    5 -> textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))
                }
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }
    /**
     * This uses the same JIANCE code as intervalTime and the same sens key as lightSens. The
     * device tells the setting apart by the pair of cmd code and key.
     */
    private fun detectionSensitivity(sens: Int) {
        dialog.setCanceledOnTouchOutside(false)
        val playLoad = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("sens",sens)
            .toString()
        coroutineScope.launch {
            // The reply is read as a flat errcode object. A nonzero value restores the
            // three-button highlight.
            val device: JSONObject = sendCmdSSC(sn, playLoad)
            if (device.getInt("errcode") == 0) {
                callback.onDialog(sens.toString(),type)
                Toast.makeText(requireContext(), "设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            } else {
                Toast.makeText(requireContext(), "设定失败", Toast.LENGTH_SHORT).show()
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
     * Cancelling the scope ends any sender still waiting. A reply that arrives afterwards is not
     * processed, so callback, the toasts and requireContext are not reached once the fragment is
     * gone.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }
    // Sends the command payload for the device off the main thread.
    private suspend fun sendCmdSSC(sn:String,playLoad:String): JSONObject {
        // Runs sendCmdSSCBody on the IO dispatcher with sn, the payload string and this fragment.
        // Its JSONObject result is handed back to the calling coroutine, which resumes on the main
        // thread.
        return withContext(Dispatchers.IO) {
            sendCmdSSCBody(sn,playLoad,this@DialogSettingBtnFragment)
        }
    }
}
