/*
 * Shows a bottom-sheet dialog for picking a power mode and reports each pick to a
 * DialogCallbackPowerWork as a request type, a powerType and a powerVal. setDialogData must run
 * before the dialog is created, because onCreateDialog renders the stored JSON and every pick
 * calls the stored callback. The radio buttons and the switch all lead into listRadio, which
 * clears the buttons, checks the matching one, shows or hides the 20s row and fires the callback.
 * retryOldData renders again after creation with isRequest cleared, so the callbacks it triggers
 * carry "noRequest" instead of "PowerWorkMode".
 */
package com.ixviZa.myapplication.common.dialog.settingListDialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.utils.LogUtil

class DialogPowerWorkFragment : DialogFragment()
{
    private lateinit var select01: LinearLayout
    private lateinit var select02: LinearLayout
    private lateinit var select03: LinearLayout
    private lateinit var select04: LinearLayout

    private lateinit var radio_button_01: RadioButton
    private lateinit var radio_button_02: RadioButton
    private lateinit var radio_button_03: RadioButton

    private lateinit var closebtn: TextView
    private lateinit var btn: Switch
    private lateinit var line3: View

    private lateinit var type: String  //请求类型
    /**
     * When true, listRadio leaves radio_button_02 checked instead of clearing it;
     * radio_button_02's listener sets it true and the other two radio listeners set it false.
     */
    private var switchState = false   //自动切换延迟20s的状态
    private lateinit var powerObjectVal: JSONObject

    private lateinit var callback: DialogCallbackPowerWork
    /**
     * Setting isChecked inside listRadio fires the listeners again, and they call listRadio; this
     * flag makes those nested calls return at once. For example, case 0 checks the switch, whose
     * listener would otherwise run listRadio(1).
     */
    private var isRadioChanging = false //标记是否正在改变RadioButton的选中状态
    /**
     * When false, the next listRadio reports "noRequest"; listRadio sets it back to true when it
     * ends.
     */
    private var isRequest = true

    // 提供一个方法来设置对话框的数据
    fun setDialogData(type: String, objectVal: JSONObject, callback: DialogCallbackPowerWork) {
        this.type = type
        this.powerObjectVal = objectVal
        this.callback = callback
    }

    /**
     * Must run after onCreateDialog has bound the views. By then the listeners are attached, so
     * checking a button here runs listRadio and the callback.
     */
    fun retryOldData(powerMode: Int, powerVal: Int) {
        val powerObject = JSONObject()
        powerObject["powerType"] = powerMode
        powerObject["powerVal"] = powerVal
        isRequest = false
        rederSelected(powerObject)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.power_work_dialog) // 加载布局文件

        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)  // 设置对话框在底部显示
        // 设置动画
        window?.setWindowAnimations(R.style.DialogAnimationSlideUp)  // 指定从下往上的动画
        // 设置对话框背景为 dialog_background.xml 中定义的背景
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        // 设置对话框的宽度为全屏
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度为屏幕宽度
        window?.attributes = params

        // 绑定控件
        select01 = dialog.findViewById<LinearLayout>(R.id.select01)
        select02 = dialog.findViewById<LinearLayout>(R.id.select02)
        select03 = dialog.findViewById<LinearLayout>(R.id.select03)
        select04 = dialog.findViewById<LinearLayout>(R.id.select04)

        radio_button_01 = dialog.findViewById<RadioButton>(R.id.radio_button_01)
        radio_button_02 = dialog.findViewById<RadioButton>(R.id.radio_button_02)
        radio_button_03 = dialog.findViewById<RadioButton>(R.id.radio_button_03)

        closebtn = dialog.findViewById<TextView>(R.id.close)
        btn = dialog.findViewById<Switch>(R.id.btn)
        line3 = dialog.findViewById<View>(R.id.line3)

        //先隐藏20s的选项
        select04.visibility = View.GONE
        line3.visibility = View.GONE
        // Reset so that a dialog created after an earlier retryOldData reports real requests. The
        // render below runs before any listener is attached, so restoring the saved state checks
        // buttons without calling listRadio or the callback.
        isRequest = true

        //renderer
        rederSelected(powerObjectVal)

        // 设置 radio_button_01 的点击事件监听器
        radio_button_01.setOnCheckedChangeListener { _, isChecked ->
            switchState = false
            if (isChecked) {
                listRadio(0)
            }
        }

        // 设置 radio_button_02 的点击事件监听器
        radio_button_02.setOnCheckedChangeListener { _, isChecked ->
            switchState = true
            if (isChecked) {
                listRadio(1)
            }
        }

        // 设置 radio_button_03 的点击事件监听器
        radio_button_03.setOnCheckedChangeListener { _, isChecked ->
            switchState = false
            if (isChecked) {
                listRadio(2)
            }
        }

        // Turning the switch on reports energy saving (0, 20); turning it off goes to case 3,
        // which reports (0, 0).
        btn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LogUtil.d("TAG", "自动省电01: ")
                listRadio(1)
            } else {
                LogUtil.d("TAG", "自动省电02: ")
                listRadio(3)
            }

        }

        closebtn.setOnClickListener {
            dismiss()
        }

        return dialog

    }

    private fun rederSelected(powerData: JSONObject) {

        // powerType 1 means normal mode. powerType 0 is chosen by powerVal: 0 gives energy saving
        // with the switch off, 100 gives super saving, and any other value gives energy saving
        // with the switch on. Any other powerType checks nothing.
        if (powerData.get("powerType") == 1) {
            radio_button_01.isChecked = true
        } else if (powerData.get("powerType") == 0) {
            when (powerData.get("powerVal")) {
                0 -> {
                    // From retryOldData, checking radio_button_02 runs listRadio(1), which sets
                    // isRequest back to true. Saving and restoring it here means the switch change
                    // that follows, which reaches case 3, also reports "noRequest".
                    val request = isRequest
                    radio_button_02.isChecked = true
                    switchState = true
                    select04.visibility = View.VISIBLE
                    line3.visibility = View.VISIBLE
                    isRequest = request
                    btn.isChecked = false
                }
                100 -> {
                    radio_button_03.isChecked = true
                }
                else -> {
                    radio_button_02.isChecked = true
                    switchState = true
                    select04.visibility = View.VISIBLE
                    line3.visibility = View.VISIBLE
                    btn.isChecked = true
                }
            }
        }

    }

    /**
     * Only selectedNumb 1 shows the row and its divider; any other value hides both, such as 0 or
     * 2 from listRadio.
     */
    private fun changeShowState(linearView: LinearLayout, view: View, selectedNumb: Int) {
        if (selectedNumb == 1) {
            linearView.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
        } else {
            linearView.visibility = View.GONE
            view.visibility = View.GONE
        }
    }

    /**
     * @param radioNum 0 :普通模式   1. 节能模式   2.超级节能   3.关闭自动切换
     * */
    private fun listRadio(radioNum: Int) {
        if (isRadioChanging) return  // 如果正在改变，直接返回
        isRadioChanging = true  // 设置为正在改变
        // While switchState is true, radio_button_02 stays checked, so toggling the switch in
        // energy-saving mode does not clear it.
        if (!switchState) {
            radio_button_02.isChecked = false
        }
        radio_button_01.isChecked = false
        radio_button_03.isChecked = false
        // The request type is chosen once per call, before any callback fires, so every callback
        // in this call carries the same type.
        if (!isRequest) {
            type = "noRequest"

        } else {
            type = "PowerWorkMode"
            isRequest = true
        }

        when (radioNum) {
            0 -> {
                radio_button_01.isChecked = true
                btn.isChecked = true
                changeShowState(select04, line3, 0)
                // 回调将 powerType 设置为 1, powerVal 设置为 0
                callback.onDialogPowerWorkSelected(type, 1, 0)

            }

            1 -> {
                radio_button_02.isChecked = true
                btn.isChecked = true
                // Energy saving is the only mode that shows the 20s switch row.
                changeShowState(select04, line3, 1)
                LogUtil.d("TAG", "listRadio01: ")
                // 节能模式对应 powerVal 为 20
                callback.onDialogPowerWorkSelected(type, 0, 20)
            }

            2 -> {
                radio_button_03.isChecked = true
                btn.isChecked = false
                changeShowState(select04, line3, 2)
                // 超级模式对应 powerVal 为 100
                callback.onDialogPowerWorkSelected(type, 0, 100)
            }

            3 -> {
                // Reports only while the switch is off. This case checks no other button, so
                // radio_button_02 stays checked and the 20s row stays visible.
                if (!btn.isChecked) {
                    radio_button_02.isChecked = true
                    LogUtil.d("TAG", "listRadio01: ")
                    // 关闭自动切换时 powerVal 为 0
                    callback.onDialogPowerWorkSelected(type, 0, 0)

                }

            }
        }
        // Restores the normal state after a "noRequest" call, so later user picks send
        // "PowerWorkMode" again.
        if (!isRequest) {
            type = "PowerWorkMode"
            isRequest = true
        }
        isRadioChanging = false
    }


}
