package com.ixviZa.myapplication.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.SettingActivity

/**
 * The constructor callback lives only in this instance; when it is null, onCreateDialog falls back
 * to the host activity, cast to SettingActivity.
 */
class DialogSettingListFragment(private val callback: SettingActivity? = null) :
   DialogFragment() {
   
    /**
     * Chooses the branch of the when in onCreateDialog. A value that matches no branch leaves the
     * rows with their layout text and no click listeners.
     */
    private lateinit var type: String
    /**
     * Row labels in display order. The list must hold at least as many entries as the chosen
     * branch reads, such as four for singleTriggerDuration; fewer throws IndexOutOfBoundsException
     * when the dialog is built.
     */
    private lateinit var valueData: List<String>
    /**
     * Must be called before the dialog is first shown, because onCreateDialog reads both lateinit
     * fields and throws UninitializedPropertyAccessException if either is unset. Both are kept in
     * the saved state, and a re-created dialog reports to its activity.
     */
    fun setDialogData(type: String, value: List<String>) {
        this.type = type
        this.valueData=value
    }
    // 创建 Handler 实例
    private val handler = Handler()
    
    
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each key is written only if its field was set, so saving a fragment that was never given
        // data does not throw.
        if (::type.isInitialized) outState.putString("type", type)
        if (::valueData.isInitialized) outState.putStringArrayList("valueData", ArrayList(valueData))
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved values are restored before the when reads type, and they replace anything passed
        // to setDialogData on this instance.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            state.getStringArrayList("valueData")?.let { valueData = it }
        }
        // If no callback was passed and the host is not a SettingActivity, this cast throws.
        val callback = callback ?: activity as SettingActivity
        // The fragment builds a plain Dialog instead of inflating in onCreateView, so every view
        // below is looked up through dialog.findViewById.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_quality_dialog)
        // The window may be null, and then this styling is skipped; otherwise the dialog sits at
        // the bottom and slides up.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.DialogAnimationSlideUp)
            setBackgroundDrawableResource(com.ixviZa.myapplication.R.drawable.dialog_background)
        }
        // The highest-numbered row in use takes valueData[0], and ListText1 always takes the last
        // label. Branches that need ListText3 or ListText4 make them VISIBLE themselves.
        val ListText4: TextView = dialog.findViewById(R.id.ListText4)
        val ListText3: TextView = dialog.findViewById(R.id.ListText3)
        val ListText2: TextView = dialog.findViewById(R.id.ListText2)
        val ListText1: TextView = dialog.findViewById(R.id.ListText1)
        // Every row tap sends callback.onDialog(code, type) and then calls onDismiss, so the
        // activity receives the choice before dismissal. The code is either the label's index as a
        // string or a fixed token, depending on the branch.
        when(type){
           "voiceLanguage"->{
              ListText2.text=valueData[0]
              ListText2.setOnClickListener {
                 callback.onDialog("0",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[1]
              ListText1.setOnClickListener {
                 callback.onDialog("1",type)
                 onDismiss(dialog)
              }
           }
           "ReplacementNetwork"->{
              ListText2.text=valueData[0]
              ListText2.setOnClickListener {
                 // Here the codes are fixed tokens rather than indices, so the first label maps to
                 // "ONLineNet" and the second to "OFFLineNet".
                 callback.onDialog("ONLineNet",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[1]
              ListText1.setOnClickListener {
                 callback.onDialog("OFFLineNet",type)
                 onDismiss(dialog)
              }
           }
           "ReplacementNetworkOff"->{
              // This branch has a single option, so ListText2 is hidden and only one label is
              // read. The token sent is the same one the second row of ReplacementNetwork sends.
              ListText2.visibility=View.GONE
              ListText1.text=valueData[0]
              ListText1.setOnClickListener {
                 callback.onDialog("OFFLineNet",type)
                 onDismiss(dialog)
              }
           }
           "operatingMode"->{
              ListText2.text=valueData[0]
              ListText2.setOnClickListener {
                 callback.onDialog("Auto",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[1]
              ListText1.setOnClickListener {
                 callback.onDialog("noAuto",type)
                 onDismiss(dialog)
              }
           }
           "singleTriggerDuration"->{
              // Four rows are used, and label i sends code "i", so valueData[2] on ListText2
              // reports "2".
              ListText4.visibility=View.VISIBLE
              ListText3.visibility=View.VISIBLE
              ListText4.text=valueData[0]
              ListText4.setOnClickListener {
                 callback.onDialog("0",type)
                 onDismiss(dialog)
              }
              ListText3.text=valueData[1]
              ListText3.setOnClickListener {
                 callback.onDialog("1",type)
                 onDismiss(dialog)
              }
              ListText2.text=valueData[2]
              ListText2.setOnClickListener {
                 callback.onDialog("2",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[3]
              ListText1.setOnClickListener {
                 callback.onDialog("3",type)
                 onDismiss(dialog)
              }
           }
           "notifyFrequency"->{
              
              // Three rows are used here. ListText4 is never made visible by this branch.
              ListText3.visibility=View.VISIBLE
              ListText3.text=valueData[0]
              ListText3.setOnClickListener {
                 // The code sent is a fixed numeric string, not the row index, so tapping
                 // valueData[0] reports "1800000".
                 callback.onDialog("1800000",type)
                 onDismiss(dialog)
              }
              ListText2.text=valueData[1]
              ListText2.setOnClickListener {
                 callback.onDialog("7200000",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[2]
              ListText1.setOnClickListener {
                 callback.onDialog("43200000",type)
                 onDismiss(dialog)
              }
           }
           "recordDuration"->{
              
              
              // Same three-row layout as notifyFrequency, but the codes are the indices "0" to
              // "2".
              ListText3.visibility=View.VISIBLE
              ListText3.text=valueData[0]
              ListText3.setOnClickListener {
                 callback.onDialog("0",type)
                 onDismiss(dialog)
              }
              ListText2.text=valueData[1]
              ListText2.setOnClickListener {
                 callback.onDialog("1",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[2]
              ListText1.setOnClickListener {
                 callback.onDialog("2",type)
                 onDismiss(dialog)
              }
           }
           "lightMode"->{
              ListText2.text=valueData[0]
              ListText2.setOnClickListener {
                 callback.onDialog("0",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[1]
              ListText1.setOnClickListener {
                 callback.onDialog("1",type)
                 onDismiss(dialog)
              }
           }
           "powerMode"->{
              ListText2.text=valueData[0]
              ListText2.setOnClickListener {
                 callback.onDialog("0",type)
                 onDismiss(dialog)
              }
              ListText1.text=valueData[1]
              ListText1.setOnClickListener {
                 callback.onDialog("1",type)
                 onDismiss(dialog)
              }
           }
        }
        
        
        // The end text only dismisses the dialog, so the activity gets no onDialog call for a
        // cancel.
        val end = dialog.findViewById<View>(R.id.endText) as TextView
        end.setOnClickListener {
           onDismiss(dialog)
        }
        return dialog
    }
 
    
    override fun onPause() {
        super.onPause()
        
        // 取消所有未执行的 Runnable
        handler.removeCallbacksAndMessages(null)
    }

}
