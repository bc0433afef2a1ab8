/*
 * Builds an input dialog from fragment_custom_dialog whose hint and prefilled text depend on a
 * type string supplied through setDialogData before the dialog is shown. Title, type and prefill
 * live in fields. onSaveInstanceState writes them and onCreateDialog reads them back before any
 * view uses them, so the dialog can be rebuilt with the same content. Confirm passes the typed
 * text to devNameAndLoc, which checks the length and then reports and dismisses.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * callback receives (input, type) only from confirm, and only after the length check passes.
 * Cancel never calls it. Title, type and value are kept in the saved state, and a re-created
 * dialog reports to its activity.
 */
class CustomDialogFragment(private val dialogCallback: DialogCallback? = null) : DialogFragment() {
    // A re-created dialog has no constructor argument; its caller passes the host activity.
    private val callback get() = dialogCallback ?: activity as DialogCallback

    /**
     * Defaults to empty, so the two-argument setDialogData leaves the input field blank.
     */
    private var valueData : String = ""
    /**
     * lateinit: if neither setDialogData nor saved state set it, reading it in onCreateDialog
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogtitle :String
    private lateinit var type: String
    /**
     * The no-argument Handler is tied to the Looper of the thread that creates the fragment.
     */
    private val handler = Handler()

    //传入数据
    fun setDialogData(title:String, type:String){
        // This overload leaves valueData as it was.
        dialogtitle = title
        this.type= type
    }
    //传入数据 并获取一些内容显示
    fun setDialogData(title:String, type:String,value:String){
        dialogtitle = title
        this.type= type
        valueData = value
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guards stop saving from throwing when setDialogData was never called.
        if (::dialogtitle.isInitialized) outState.putString("dialogtitle", dialogtitle)
        if (::type.isInitialized) outState.putString("type", type)
        outState.putString("valueData", valueData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring runs before the views are filled, so a rebuilt dialog shows the same title,
        // hint and text.
        savedInstanceState?.let { state ->
            state.getString("dialogtitle")?.let { dialogtitle = it }
            state.getString("type")?.let { type = it }
            // The default argument keeps the current value when the key is absent.
            valueData = state.getString("valueData", valueData)
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_custom_dialog)
        //设置dialog样式
        val window: Window? = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        //设置标题
        val title = dialog.findViewById<TextView>(R.id.textView15)//设置dialog的标题
        // Reading dialogtitle here throws if it was never set or restored.
        title.text = dialogtitle
        /**
         *从Xml中配置的组件,如果在onCreate内调用,则会出现空指针异常
         *可以通过dialog.findViewById<T>的方式获取,需要定义 T 的类型
         *可以自动提示导致类型不明确无法通过 编译
         */
        //这样获取输入框的内容
        val editText = dialog.findViewById<EditText>(R.id.inputEditText)
        val button = dialog.findViewById<Button>(R.id.confirmButton)
        val cansel = dialog.findViewById<Button>(R.id.cancelButton)

        // Each known type sets its own hint and prefills the same inputEditText view that editText
        // refers to. Any other type keeps the hint and text from the layout.
        when(type){
            "devName"->{
                val textLayout = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)
                textLayout.hint = "输入摄像机名称"
                val editvalue = dialog.findViewById<TextInputEditText>(R.id.inputEditText)
                editvalue.setText(valueData)
            }
            "devLoc"->{
                val textLayout = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)
                textLayout.hint = "输入使用位置"
                val editvalue = dialog.findViewById<TextInputEditText>(R.id.inputEditText)
                editvalue.setText(valueData)
            }
            "devgap"->{
                val textLayout = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)
                textLayout.hint = "间隔时间,范围10~300"
                val editvalue = dialog.findViewById<TextInputEditText>(R.id.inputEditText)
                editvalue.setText(valueData)
            }
            "osdStr"->{
                val textLayout = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)
                textLayout.hint = "输入通道名"
                val editvalue = dialog.findViewById<TextInputEditText>(R.id.inputEditText)
                editvalue.setText(valueData)
            }
        }

        button.setOnClickListener { //执行dialog成功数据回调
            val inputText = editText.text.toString()
            // All four known types share one length check. For any other type, confirm does
            // nothing.
            when(type){
                "devName"->{
                    devNameAndLoc(inputText)
                }
                "devLoc"->{
                    devNameAndLoc(inputText)
                }
                "devgap"->{
                    devNameAndLoc(inputText)
                }
                "osdStr"->{
                    devNameAndLoc(inputText)
                }
            }

        }

        cansel.setOnClickListener {
            // Closing through the onDismiss hook skips devNameAndLoc, so no input is reported.
            onDismiss(dialog)
        }
        return dialog
    }

    private fun devNameAndLoc(inputText:String) {
        // Length is counted in UTF-8 bytes, not characters. Example: 21 CJK characters at 3 bytes
        // each give 63 bytes and pass, 22 give 66 and are rejected, and 64 ASCII letters pass.
        val numl = inputText.toByteArray(Charsets.UTF_8)
        if (numl.size <=64 ){
            //TODO 验证非法输入,字符与位数,关键字

            // 执行回调
            callback.onDialog(inputText,type)
            // Dismissal comes after the callback, while the fragment is still attached and
            // activity can still be resolved. On rejected input the dialog stays open with its
            // text.
            dismiss()

        } else {
            // 显示错误提示信息
            Toast.makeText(requireContext(), "Exceeded maximum length", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
