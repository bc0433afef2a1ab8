/*
 * Shows a bottom sheet dialog that cannot be dismissed by the back key or by tapping outside. Its
 * full-width layout has one button that closes it and two text views. In each text view, a
 * substring taken from a string resource is coloured and made tappable. A tap reports "more_help"
 * or "connect_net" to the registered listener. The listener is read at tap time, so it can be set
 * before or after the dialog is shown.
 */
package com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RequiresApi

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixviZa.myapplication.R

class OfflineBottomSheet(context: Context) :
    BottomSheetDialog(context) {

    /**
     * Stays null until setOnSubmitClickListener is called; while null, taps on either link do
     * nothing.
     */
    private var submitClickListener: OnSubmitClickListener? = null

    // 回调接口，用于处理提交点击事件
    interface OnSubmitClickListener {
        fun onSubmitClick(action:String)
    }


    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        this.submitClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.M)
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With both cancel paths off, the action button's dismiss() is the only way this dialog
        // closes itself.
        this.setCancelable(false) // 禁止返回键取消
        this.setCanceledOnTouchOutside(false) // 防止点击外部关闭

        // 加载 XML 布局文件
        val inflater = LayoutInflater.from(context)
        val bottomSheetView = inflater.inflate(R.layout.fragment_offline_bottom_sheet, null)



        // 设置 BottomSheetDialog 的内容视图
        this.setContentView(bottomSheetView)

        // Forces the dialog window to span the screen width and size its height to the content; if
        // there is no window, the safe calls leave the defaults untouched.
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams

        // 设置内容视图中的点击事件
        val actionButton: Button = bottomSheetView.findViewById(R.id.buttonAction)
        actionButton.setOnClickListener {
            // 关闭 BottomSheetDialog
            dismiss()
        }

        val more_help = bottomSheetView.findViewById<TextView>(R.id.more_help)
        val moreHelpText = more_help.text.toString()
        // The view's text must contain the more_help string resource; otherwise indexOf returns -1
        // and setSpan throws. Example: text "abc Help" with resource "Help" gives start 4 and end
        // 8.
        val moreHelpIndexStart = moreHelpText.indexOf(context.getString(R.string.more_help))
        val moreHelpIndexEnd = moreHelpIndexStart + context.getString(R.string.more_help).length
        val moreHelpSpannable = SpannableString(moreHelpText)
        // The colour span and the click span cover the same range, so exactly the coloured words
        // react to taps.
        moreHelpSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#1e95ff")), moreHelpIndexStart, moreHelpIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        moreHelpSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 将点击交给监听器处理
                submitClickListener?.onSubmitClick("more_help")
            }
        }, moreHelpIndexStart, moreHelpIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        more_help.text = moreHelpSpannable
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        more_help.movementMethod = LinkMovementMethod.getInstance()


        val connect_net = bottomSheetView.findViewById<TextView>(R.id.connect_net)
        val connect_net_text = connect_net.text.toString()
        // Same substring lookup as above, with the same requirement that the connect_net resource
        // appears in the view's text.
        val connect_net_indexStart = connect_net_text.indexOf(context.getString(R.string.connect_net))
        val connect_net_indexEnd = connect_net_indexStart + context.getString(R.string.connect_net).length
        val connect_net_spannable = SpannableString(connect_net_text)
        connect_net_spannable.setSpan(ForegroundColorSpan(Color.parseColor("#1e95ff")), connect_net_indexStart, connect_net_indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        connect_net_spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 将点击交给监听器处理
                submitClickListener?.onSubmitClick("connect_net")
            }
        }, connect_net_indexStart, connect_net_indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        connect_net.text = connect_net_spannable
        connect_net.movementMethod = LinkMovementMethod.getInstance()

    }


    /**
     * Claims every touch that reaches the dialog itself, so no touch on the dialog falls through
     * to default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 返回 true，表示事件已经被处理
        return true
    }
}
