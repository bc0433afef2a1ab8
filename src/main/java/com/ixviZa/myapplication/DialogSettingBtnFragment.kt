/*
 * Shows a device-setting picker and applies the user's pick. onCreateDialog inflates the layout
 * and branches on type to label three or six buttons, highlight the one matching status, and bind
 * every button to one of six request methods. A click recolours the buttons at once and calls its
 * request method, which builds a small JSON command and launches a coroutine on coroutineScope.
 * sendCmdSSC runs the blocking send on the IO pool and hands the reply back on the main thread,
 * where errcode 0 reports the index to the host and any other errcode restores the highlight from
 * status. The view fields, dialog, status, sn and coroutineScope are shared by all these methods,
 * and onDestroy cancels the scope so no reply is handled afterwards.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Dialog that offers three or six preset choices for one device setting, sends the chosen index to
 * the device identified by sn, and reports the result through callback. setDialogData must run
 * before the dialog is first created, because onCreateDialog reads every field it sets; the fields
 * are kept in the saved state, so a re-created dialog gets them back.
 */
class DialogSettingBtnFragment(private val dialogCallback: DialogCallback? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; every caller passes its host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallback
    /**
     * Selects the branch in onCreateDialog and is passed back unchanged as the second argument of
     * every callback, so the host can tell which setting the reported index belongs to.
     */
    private lateinit var type:String
    private lateinit var title:String
    /**
     * Button labels in order: index i labels button i+1. The six-choice types read indices 0 to 5
     * and the three-choice types read 0 to 2, so a shorter list throws IndexOutOfBoundsException
     * while the dialog is being built.
     */
    private lateinit var valueData:List<String>
    /**
     * Zero-based index of the value in force when the dialog opened; it picks the highlighted
     * button at creation and the button restored after a failed request. An Int cannot be
     * lateinit, so Delegates.notNull gives the same throw-if-read-before-set rule. A successful
     * request does not change it, so a later failure in the same dialog goes back to this opening
     * value.
     */
    private var status:Int by Delegates.notNull()
    /**
     * Device identifier handed to sendCmdSSC with every command this dialog sends.
     */
    private lateinit var sn:String
    // 声明全局变量
    private lateinit var textInfo: TextView
    /**
     * Buttons one to three are labelled by every known type; their click listeners are set only
     * inside the branch for the current type.
     */
    private lateinit var textBtn1 : TextView
    private lateinit var textBtn2 : TextView
    private lateinit var textBtn3 : TextView
    /**
     * Made visible only by the six-choice branches; the three-choice branches leave it as the
     * layout inflates it.
     */
    private lateinit var thereToSix : LinearLayout
    private lateinit var textBtn4 : TextView
    private lateinit var textBtn5 : TextView
    private lateinit var textBtn6 : TextView
    /**
     * Held as a field so the request methods can switch dismissal by an outside touch off while a
     * command is pending and back on when the reply arrives.
     */
    private lateinit var dialog:Dialog
    private val handler = Handler()
    // 创建 CoroutineScope 实例
    private val coroutineScope = MainScope()
    /**
     * Stores the list reference as given. onCreateDialog also calls it to put the saved values
     * back when the fragment is re-created.
     */
    fun setDialogData(type: String, title: String, value:List<String>, status:Int, sn: String){
        this.type=type
        this.title=title
        this.valueData=value
        this.status=status
        this.sn=sn
    }

    /**
     * Reads every lateinit field, so a state save before setDialogData has run throws
     * UninitializedPropertyAccessException. The list is copied into an ArrayList because Bundle
     * only stores string lists of that type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
        outState.putString("title", title)
        outState.putStringArrayList("valueData", ArrayList(valueData))
        outState.putInt("status", status)
        outState.putString("sn", sn)
    }

    /**
     * Builds the dialog, looks up its views, then lets the when on type set labels, highlight the
     * button whose index equals status, and bind each button to its request method. A type that
     * matches no branch yields a dialog with only the title set and buttons with no labels or
     * listeners.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Non-null only when the system re-creates the fragment; each !! throws if a key written
        // by onSaveInstanceState is missing. On a first show this block is skipped and the values
        // from the earlier setDialogData call are used.
        savedInstanceState?.let { state ->
            setDialogData(state.getString("type")!!, state.getString("title")!!,
                state.getStringArrayList("valueData")!!, state.getInt("status"), state.getString("sn")!!)
        }
        // A plain Dialog holding the fragment's own layout, so every view below is found through
        // the dialog rather than through a fragment view.
        dialog = Dialog(requireContext()).apply {
            setContentView(R.layout.fragment_dialog_setting_btn)
            window?.setBackgroundDrawableResource(R.drawable.dialog_background)// 设置背景
        }
        // Each view is looked up once here; the request methods later recolour these same
        // references from inside their coroutines.
        textInfo = dialog.findViewById(R.id.textViewInfo)
        textBtn1 = dialog.findViewById(R.id.textBtn1)
        textBtn2 = dialog.findViewById(R.id.textBtn2)
        textBtn3 = dialog.findViewById(R.id.textBtn3)
        thereToSix = dialog.findViewById(R.id.thereToSix)
        textBtn4 = dialog.findViewById(R.id.textBtn4)
        textBtn5 = dialog.findViewById(R.id.textBtn5)
        textBtn6 = dialog.findViewById(R.id.textBtn6)

        // The title view is looked up locally because no other method touches it.
        val titleView = dialog.findViewById<TextView>(R.id.textView15)
        titleView.text=title
        // Three types use six buttons and four use three; the branches differ only in how many
        // labels they set, how they pick the highlighted button, and which request method a click
        // calls.
        when(type){
            "osdStrLocation" -> {
                // Example: with status 2 the third button gets the selected colour and the others
                // keep their colour from the layout; a status outside 0 to 5 highlights no button
                // at all.
                thereToSix.setVisibility(View.VISIBLE)
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                textBtn4.text=valueData[3]
                textBtn5.text=valueData[4]
                textBtn6.text=valueData[5]
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
                // Each listener recolours all six buttons so only the clicked one shows the
                // selected colour, then sends its zero-based index. The recolouring happens before
                // the device answers, and a failed reply undoes it.
                textBtn1.setOnClickListener {
                    textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))
                    textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                    textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                    // Index 0 for the first button; the six listeners in each six-choice branch
                    // pass 0 to 5 in button order.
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
            "intervalTime" -> {
                // Same six-button setup as the osdStrLocation branch, but every click goes to
                // intervalTime.
                thereToSix.setVisibility(View.VISIBLE)
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                textBtn4.text=valueData[3]
                textBtn5.text=valueData[4]
                textBtn6.text=valueData[5]
                // Same highlight chain as above: exactly one button for status 0 to 5, none
                // otherwise.
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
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
            "voiceAlarmDuration" -> {
                // Three-choice branch: thereToSix is not touched, and only the first three labels
                // are read.
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                // Unlike the six-choice chain, the final else highlights the third button for any
                // status other than 0 or 1, negative or larger values included.
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                // Traced for the second button: the index sent is 1, and once the device replies
                // with errcode 0 the host receives ("1", "voiceAlarmDuration").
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
            "osdDateLocation"->{
                // Six-choice branch bound to osdDateLocation, whose command shares its cmd key
                // with osdStrLocation; the two payloads differ only in the field name.
                thereToSix.setVisibility(View.VISIBLE)
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                textBtn4.text=valueData[3]
                textBtn5.text=valueData[4]
                textBtn6.text=valueData[5]
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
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
            "lightSens" -> {
                // Three-choice branch bound to lightSens, with the same highlight rule as
                // voiceAlarmDuration.
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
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
            "lightAlarmDuration" -> {
                // Three-choice branch bound to lightAlarmDuration, whose command uses the same cmd
                // key as lightSens.
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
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
                // Three-choice branch bound to detectionSensitivity, whose command uses the same
                // cmd key as intervalTime.
                textBtn1.text=valueData[0]
                textBtn2.text=valueData[1]
                textBtn3.text=valueData[2]
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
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
        }
        return dialog
    }

    /**
     * Sends a light sensitivity index. For the second button sens is 1, so the payload is a JSON
     * string whose cmd is the integer MainActivity.meiJuDev() holds under the key DENGGUANG and
     * whose sens is 1; on errcode 0 the host gets ("1", "lightSens").
     */
    private fun lightSens(sens: Int){
        // Outside taps cannot dismiss the dialog while the request is pending; both reply branches
        // switch this back on.
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
            .put("sens", sens).toString()
        // Each click launches its own coroutine on the main thread; only sendCmdSSC moves to the
        // IO pool, so the code after it can touch views and call requireContext.
        coroutineScope.launch {
            var resultJson = sendCmdSSC(sn, cmdDate)
            // org.json getInt throws JSONException when errcode is absent or not numeric; the
            // exception leaves the coroutine before either branch runs, so outside-touch dismissal
            // stays off.
            var errcode = resultJson.getInt("errcode")
            if (errcode==0){
                // The index goes back as a string together with type; the dialog is not dismissed
                // here and stays open for another choice.
                callback.onDialog(sens.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                // Clears the three buttons to the unselected colour, then re-highlights the one
                // matching status, undoing the recolouring the click listener did.
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Same request and reply handling as lightSens, with the cmd key YUYIN and the index sent in
     * an alarmDuration field.
     */
    private fun voiceAlarmDuration(alarmDuration: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("YUYIN"))
            .put("alarmDuration", alarmDuration).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(alarmDuration.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Same cmd key as lightSens, but the index travels in an alarmDuration field, so the field
     * name is what tells the two settings apart.
     */
    private fun lightAlarmDuration(alarmDuration: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("DENGGUANG"))
            .put("alarmDuration", alarmDuration).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(alarmDuration.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Six-choice request: the index is sent as strLocation under the OSDSTRING cmd key, and a
     * failure resets all six buttons before re-highlighting the one matching status.
     */
    private fun osdStrLocation(strLocation: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
            .put("strLocation", strLocation).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(strLocation.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                // All six are reset because the click may have coloured any of buttons four to
                // six.
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Uses the same OSDSTRING cmd key as osdStrLocation; only the dateLocation field differs.
     */
    private fun osdDateLocation(dateLocation: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("OSDSTRING"))
            .put("dateLocation", dateLocation).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(dateLocation.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                // For a status outside 0 to 5 this chain highlights nothing, matching how the
                // dialog looked when it opened.
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Six-choice request sending the index as gapDuration under the JIANCE cmd key.
     */
    private fun intervalTime(gapDuration: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("gapDuration", gapDuration).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(gapDuration.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn4.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn5.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn6.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==2){textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==3){textBtn4.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==4){textBtn5.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==5){textBtn6.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Three-choice request sending sens under the JIANCE cmd key, the key intervalTime also uses.
     */
    private fun detectionSensitivity(sens: Int){
        dialog.setCanceledOnTouchOutside(false)
        var cmdDate = JSONObject()
            .put("cmd", MainActivity.meiJuDev().getInt("JIANCE"))
            .put("sens", sens).toString()
        coroutineScope.launch {
            val resultJson = sendCmdSSC(sn, cmdDate)
            val errcode = resultJson.getInt("errcode")
            if (errcode==0){
                callback.onDialog(sens.toString(),type)
                Toast.makeText(requireContext(),"设定成功", Toast.LENGTH_SHORT).show()
                dialog.setCanceledOnTouchOutside(true)
            }else{
                Toast.makeText(requireContext(),"设定失败", Toast.LENGTH_SHORT).show()
                textBtn1.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn2.setBackgroundColor(Color.parseColor("#0EB04B"))
                textBtn3.setBackgroundColor(Color.parseColor("#0EB04B"))
                if (status==0){textBtn1.setBackgroundColor(Color.parseColor("#187EF9"))}
                else if (status==1){textBtn2.setBackgroundColor(Color.parseColor("#187EF9"))}
                else{textBtn3.setBackgroundColor(Color.parseColor("#187EF9"))}
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    // 在 IO 线程发送命令并返回设备的应答
    private suspend fun sendCmdSSC(sn: String, playLoad: String): JSONObject {
        // withContext runs the blocking sendCmdSSCBlock on the IO dispatcher and resumes the
        // caller on the main thread with its JSONObject. If the scope is cancelled meanwhile,
        // withContext ends with a CancellationException and the reply is not handled.
        return withContext(Dispatchers.IO) {
            sendCmdSSCBlock(sn,playLoad,this@DialogSettingBtnFragment)
        }
    }

    /**
     * Cancelling the scope before super.onDestroy keeps pending requests from running their reply
     * code, which uses views and requireContext, against a destroyed fragment.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }
}
